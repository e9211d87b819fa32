package app.upload.body;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * A text part: the string as UTF-8 text/plain, with no file name.
 */
public final class TextBody extends AbstractContentBody {
	private final byte[] content;

	public TextBody(String text) {
		super("text/plain");
		this.content = text.getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public final void writeTo(OutputStream out) {
		try {
			out.write(this.content);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public final String getFilename() {
		return null;
	}

	@Override
	public final String getCharset() {
		return "UTF-8";
	}

	@Override
	public final String getTransferEncoding() {
		return "8bit";
	}

	@Override
	public final long getContentLength() {
		return this.content.length;
	}
}
