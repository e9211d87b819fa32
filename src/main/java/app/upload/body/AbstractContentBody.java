package app.upload.body;

public abstract class AbstractContentBody
  implements ContentBody
{
  private final String mimeType;
  private final String subtype;
  private final String type;

  /**
   * Splits the MIME type at the first slash. Without a slash, the whole string is the type and
   * subtype stays null.
   */
  public AbstractContentBody(String paramString)
  {
    if (paramString == null)
      throw new IllegalArgumentException("MIME type may not be null");
    this.mimeType = paramString;
    int i = paramString.indexOf('/');
    if (i != -1)
    {
      this.type = paramString.substring(0, i);
      this.subtype = paramString.substring(i + 1);
      return;
    }
    this.type = paramString;
    this.subtype = null;
  }

  @Override
  public final String getMimeType()
  {
    return this.mimeType;
  }
}
