package app.upload.body;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileBody extends AbstractContentBody {
	private final File file;
	private final String filename;
	private final String charset;

	/**
	 * Files are always sent as application/octet-stream, with no charset and the file's own name.
	 */
	public FileBody(File paramFile) {
		this(paramFile, "application/octet-stream");
	}

	private FileBody(File paramFile, String paramString) {
		super(paramString);
		if (paramFile == null)
			throw new IllegalArgumentException("File may not be null");
		this.file = paramFile;
		this.filename = paramFile.getName();
		this.charset = null;
	}

	@Override
	public final void writeTo(OutputStream paramOutputStream) {
		try {
			if (paramOutputStream == null)
				throw new IllegalArgumentException("Output stream may not be null");
			// Each call opens a fresh stream, so the file is read again every time. The stream is
			// closed even when a write fails.
			InputStream localInputStream = new FileInputStream(this.file);
			try {
				byte[] arrayOfByte = new byte[4096];
				int i;
				while ((i = localInputStream.read(arrayOfByte)) != -1)
					paramOutputStream.write(arrayOfByte, 0, i);
				paramOutputStream.flush();
			} finally {
				localInputStream.close();
			}
		} catch (Throwable thrown) {
			// the interface declares no IOException, so rethrow unchanged
			throw FileBody.<RuntimeException>rethrow(thrown);
		}
	}

	@Override
	public final String getFilename() {
		return this.filename;
	}

	@Override
	public final String getCharset() {
		return this.charset;
	}

	@Override
	public final String getTransferEncoding() {
		return "binary";
	}

	@Override
	public final long getContentLength() {
		// Read on each call, so a file changed after construction reports its current size.
		return this.file.length();
	}

	/**
	 * The cast to T is erased, so checked exceptions pass through unwrapped. The return type only
	 * lets callers write throw.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
