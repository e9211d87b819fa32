/*
 * Upload part that streams a file's bytes as application/octet-stream with binary transfer
 * encoding and no charset. Its filename is the file's own name.
 */
package app.upload.body;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileBody extends AbstractContentBody {
	private final File file;
	private final String filename;
	private final String charset;

	public FileBody(File file) {
		this(file, "application/octet-stream");
	}

	private FileBody(File file, String mimeType) {
		super(mimeType);
		if (file == null)
			throw new IllegalArgumentException("File may not be null");
		this.file = file;
		this.filename = file.getName();
		this.charset = null;
	}

	@Override
	public final void writeTo(OutputStream out) {
		try {
			if (out == null)
				throw new IllegalArgumentException("Output stream may not be null");
			InputStream in = new FileInputStream(this.file);
			try {
				byte[] buffer = new byte[4096];
				int i;
				// Copies in 4096-byte chunks until read returns -1. The output stream is flushed
				// but left open for the caller, while the file stream is always closed.
				while ((i = in.read(buffer)) != -1)
					out.write(buffer, 0, i);
				out.flush();
			} finally {
				in.close();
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
		// Read from the file on each call, so it gives the size at that moment, and 0 if the file
		// does not exist.
		return this.file.length();
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
