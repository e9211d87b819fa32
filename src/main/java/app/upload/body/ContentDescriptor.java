/*
 * Describes an upload part's MIME type, charset, transfer encoding and length in bytes.
 */
package app.upload.body;

public abstract interface ContentDescriptor {
	public abstract String getMimeType();

	public abstract String getCharset();

	public abstract String getTransferEncoding();

	public abstract long getContentLength();
}
