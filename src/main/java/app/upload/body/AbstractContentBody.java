/*
 * Base for upload parts that keeps a MIME type, rejects null, and splits the type into type and
 * subtype.
 */
package app.upload.body;

public abstract class AbstractContentBody
  implements ContentBody
{
  private final String mimeType;
  private final String subtype;
  private final String type;

  public AbstractContentBody(String mimeType)
  {
    if (mimeType == null)
      throw new IllegalArgumentException("MIME type may not be null");
    this.mimeType = mimeType;
    // Splits at the first slash. "image/png" gives type image and subtype png, while "text" alone
    // gives type text and a null subtype.
    int i = mimeType.indexOf('/');
    if (i != -1)
    {
      this.type = mimeType.substring(0, i);
      this.subtype = mimeType.substring(i + 1);
      return;
    }
    this.type = mimeType;
    this.subtype = null;
  }

  @Override
  public final String getMimeType()
  {
    return this.mimeType;
  }
}
