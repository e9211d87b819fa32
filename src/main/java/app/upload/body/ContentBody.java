/*
 * An upload part that can write itself to a stream and may carry a filename.
 */
package app.upload.body;

import java.io.OutputStream;

public abstract interface ContentBody extends ContentDescriptor {
	public abstract void writeTo(OutputStream out);

	public abstract String getFilename();
}
