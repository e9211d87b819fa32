package app.upload;

import app.upload.body.ContentBody;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.entity.AbstractHttpEntity;

/**
 * multipart/form-data entity: each part gets a Content-Disposition (name, and filename when the
 * body names a file), Content-Type and Content-Transfer-Encoding header, in the order added.
 */
public class MultipartEntity extends AbstractHttpEntity {
	private final String boundary = UUID.randomUUID().toString();
	private final List<String> names = new ArrayList<String>();
	private final List<ContentBody> bodies = new ArrayList<ContentBody>();

	public MultipartEntity() {
		setContentType("multipart/form-data; boundary=" + boundary);
	}

	public void addPart(String name, ContentBody body) {
		names.add(name);
		bodies.add(body);
	}

	private byte[] header(int i) {
		ContentBody body = bodies.get(i);
		return ("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + names.get(i) + "\""
				+ (body.getFilename() == null ? "" : "; filename=\"" + body.getFilename() + "\"")
				+ "\r\nContent-Type: " + body.getMimeType()
				+ (body.getCharset() == null ? "" : "; charset=" + body.getCharset())
				+ "\r\nContent-Transfer-Encoding: " + body.getTransferEncoding() + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
	}

	private byte[] end() {
		return ("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public long getContentLength() {
		long length = end().length;
		for (int i = 0; i < bodies.size(); i++) {
			length += header(i).length + bodies.get(i).getContentLength() + 2;
		}
		return length;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		for (int i = 0; i < bodies.size(); i++) {
			out.write(header(i));
			bodies.get(i).writeTo(out);
			out.write("\r\n".getBytes(StandardCharsets.UTF_8));
		}
		out.write(end());
		out.flush();
	}

	@Override
	public InputStream getContent() {
		throw new UnsupportedOperationException("Multipart form entity does not implement #getContent()");
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}

	@Override
	public boolean isStreaming() {
		return false;
	}
}
