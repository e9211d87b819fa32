/*
 * Routes links tapped inside a push message's web page. The static block fills a 22-entry string
 * table once, at class load. shouldOverrideUrlLoading then matches each URL against prefixes and
 * suffixes from that table and, depending on the match, starts another app, keeps loading in the
 * WebView, or builds a share intent. The external, in-view and share paths report action 1016 with
 * a formatted text. The page-lifecycle callbacks only defer to WebViewClient.
 */
package cn.jpush.android.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.jpush.android.AppContextHolder;
import cn.jpush.android.a.DownloadRequest;
import cn.jpush.android.c.Logger;
import cn.jpush.android.service.ServiceInterface;

public final class PushWebViewClient extends WebViewClient {

    private static final String[] decodedStrings;
    
    // Decodes the obfuscated string table
    static {
        // strings and target refer to the same 22-slot array. Characters are transformed one
        // position at a time, using a key that repeats every five positions.
        String[] strings;
        String[] target = strings = new String[22];
        int index = 0;
        String encoded = "";
        int step = -1;
        outer: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            // pos counts the characters already transformed in the current string and restarts at
            // 0 for each new string.
            int pos = 0;
            int decoded;
            if (length <= 1) {
                decoded = 0;
            } else {
                decoded = 1;
            }
            while (true) {
                if (decoded == 0) {
                    char[] original = chars;
                    int charIndex = pos;
                    while (true) {
                        char ch = chars[charIndex];
                        int key;
                        // The key repeats every five positions: positions 0 and 5 use the same
                        // key, as do 1 and 6, and so on.
                        switch (pos % 5) {
                            case 0:
                                key = 95;
                                break;
                            case 1:
                                key = 16;
                                break;
                            case 2:
                                key = 18;
                                break;
                            case 3:
                                key = 42;
                                break;
                            default:
                                key = 60;
                                break;
                        }
                        chars[charIndex] = (char) (ch ^ key);
                        pos++;
                        // After one character this break exits, so each pass of the outer branch
                        // transforms exactly one position before the end test below.
                        if (length != 0) {
                            break;
                        }
                        chars = original;
                        charIndex = length;
                    }
                    chars = original;
                    decoded = 1;
                    continue;
                }
                // When pos reaches length the string is complete and is stored in the slot given
                // by index.
                if (length <= pos) {
                    String value = new String(chars).intern();
                    // step k stores into index k + 1 and moves on to the next slot. The first
                    // string (step -1) goes to index 0, and step 20 fills index 21, the last slot.
                    switch (step) {
                        case 0:
                            target[index] = value;
                            encoded = "";
                            target = strings;
                            step = 1;
                            index = 2;
                            continue outer;
                        case 1:
                            target[index] = value;
                            encoded = "";
                            target = strings;
                            step = 2;
                            index = 3;
                            continue outer;
                        case 2:
                            target[index] = value;
                            encoded = "";
                            target = strings;
                            step = 3;
                            index = 4;
                            continue outer;
                        case 3:
                            target[index] = value;
                            encoded = "";
                            target = strings;
                            step = 4;
                            index = 5;
                            continue outer;
                        case 4:
                            target[index] = value;
                            encoded = "";
                            target = strings;
                            step = 5;
                            index = 6;
                            continue outer;
                        case 5:
                            target[index] = value;
                            encoded = "";
                            target = strings;
                            step = 6;
                            index = 7;
                            continue outer;
                        case 6:
                            target[index] = value;
                            encoded = "";
                            target = strings;
                            step = 7;
                            index = 8;
                            continue outer;
                        case 7:
                            target[index] = value;
                            encoded = "";
                            target = strings;
                            step = 8;
                            index = 9;
                            continue outer;
                        case 8:
                            target[index] = value;
                            encoded = "";
                            target = strings;
                            step = 9;
                            index = 10;
                            continue outer;
                        case 9:
                            target[index] = value;
                            encoded = "";
                            target = strings;
                            step = 10;
                            index = 11;
                            continue outer;
                        case 10:
                            target[index] = value;
                            encoded = "";
                            target = strings;
                            step = 11;
                            index = 12;
                            continue outer;
                        case 11:
                            target[index] = value;
                            encoded = "";
                            target = strings;
                            step = 12;
                            index = 13;
                            continue outer;
                        case 12:
                            target[index] = value;
                            encoded = "";
                            target = strings;
                            step = 13;
                            index = 14;
                            continue outer;
                        case 13:
                            target[index] = value;
                            encoded = "";
                            target = strings;
                            step = 14;
                            index = 15;
                            continue outer;
                        case 14:
                            target[index] = value;
                            encoded = "";
                            target = strings;
                            step = 15;
                            index = 16;
                            continue outer;
                        case 15:
                            target[index] = value;
                            encoded = "";
                            target = strings;
                            step = 16;
                            index = 17;
                            continue outer;
                        case 16:
                            target[index] = value;
                            encoded = "";
                            target = strings;
                            step = 17;
                            index = 18;
                            continue outer;
                        case 17:
                            target[index] = value;
                            encoded = "";
                            target = strings;
                            step = 18;
                            index = 19;
                            continue outer;
                        case 18:
                            target[index] = value;
                            encoded = "";
                            target = strings;
                            step = 19;
                            index = 20;
                            continue outer;
                        case 19:
                            target[index] = value;
                            encoded = "";
                            target = strings;
                            step = 20;
                            index = 21;
                            continue outer;
                        case 20:
                            target[index] = value;
                            // The table becomes visible to shouldOverrideUrlLoading only here,
                            // after all 22 slots are filled.
                            decodedStrings = strings;
                            break outer;
                        default:
                            target[index] = value;
                            encoded = "";
                            target = strings;
                            step = 0;
                            index = 1;
                            continue outer;
                    }
                }
                decoded = 0;
            }
        }
    }

	/**
	 * The message whose page is shown. Its openExternally flag and messageId decide how links are
	 * handled and what is reported.
	 */
	private final DownloadRequest pushMessage;

	public PushWebViewClient(DownloadRequest pushMessage) {
        this.pushMessage = pushMessage;
    }

    /**
     * Only defers to WebViewClient, as do onPageFinished and onPageStarted below.
     */
    public final void onLoadResource(WebView paramWebView, String paramString)
    {
        super.onLoadResource(paramWebView, paramString);
    }

    public final void onPageFinished(WebView paramWebView, String paramString)
    {
        super.onPageFinished(paramWebView, paramString);
    }

    public final void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
    {
        super.onPageStarted(paramWebView, paramString, paramBitmap);
    }

    /**
     * Branches are tried in order and the first match wins: external opening when the message asks
     * for it, two suffix checks that hand the URL to another app with a fixed MIME type, a prefix
     * that keeps loading in this WebView, and a prefix that builds a share intent. Returning true
     * tells the WebView the app has taken the URL. It returns false only for the in-view branch
     * and when nothing matches.
     */
    public final boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
    {
        // Stays false unless a branch hands the URL elsewhere or an exception is caught.
        boolean result = false;
        Context localContext = paramWebView.getContext();
        new StringBuilder(decodedStrings[2]).append(paramString);
        Logger.logVerbose();
        try
        {
            // The report text is entry 9 with the URL formatted into it. It is built before
            // branching so every reporting branch sends the same text.
            String statisticsMsg = String.format(decodedStrings[9], paramString);
            // With openExternally set, every URL goes to an intent whose action is entry 8, with
            // the URL as data, and the checks below are skipped.
            if (this.pushMessage.openExternally)
            {
                Intent vIntent = new Intent(decodedStrings[8], Uri.parse(paramString));
                localContext.startActivity(vIntent);
                // The report is sent after the activity starts. If startActivity throws, the catch
                // below skips the report but still returns true.
                ServiceInterface.reportActionResult(this.pushMessage.messageId, 1016, statisticsMsg, AppContextHolder.appContext);
                result = true;
            }
            else if (paramString.endsWith(decodedStrings[0]))
            {
                Intent localIntent = new Intent(decodedStrings[8]);
                // setDataAndType sets the data and the MIME type together; separate setData and
                // setType calls would each clear the other.
                localIntent.setDataAndType(Uri.parse(paramString), decodedStrings[5]);
                paramWebView.getContext().startActivity(localIntent);
                result = true;
            }
            else if ((paramString.endsWith(decodedStrings[17])) || (paramString.endsWith(decodedStrings[12])))
            {
                Intent opPdf = new Intent(decodedStrings[8]);
                opPdf.setDataAndType(Uri.parse(paramString), decodedStrings[7]);
                paramWebView.getContext().startActivity(opPdf);
                result = true;
            }
            else if (paramString.startsWith(decodedStrings[6]))
            {
                // The URL keeps loading in this same WebView and is reported, while result stays
                // false.
                paramWebView.loadUrl(paramString);
                ServiceInterface.reportActionResult(this.pushMessage.messageId, 1016, statisticsMsg, AppContextHolder.appContext);
            }
            else if ((paramString != null) && (paramString.startsWith(decodedStrings[10])))
            {
                String str;
                if ((paramString.lastIndexOf(decodedStrings[14]) >= 0) || (paramString.startsWith(decodedStrings[10])))
                {
                    str = paramString;
                }
                else
                {
                    if (paramString.indexOf("") > 0) {
                        str = paramString + decodedStrings[16];
                    } else {
                        str = paramString + decodedStrings[19];
                    }
                    str.lastIndexOf(decodedStrings[14]);
                }
                int mask = str.indexOf("");
                String imgsLnk = str.substring(0, mask);
                String imgMsg = str.substring(mask);
                new StringBuilder(decodedStrings[1]).append(imgsLnk);
                Logger.logDebug();
                new StringBuilder(decodedStrings[4]).append(imgMsg);
                Logger.logDebug();

                String[] imgUrls = null;
                Intent shareIntent = null;

                // A share intent is built only when the link part starts with entry 10 and splits
                // into exactly two pieces. Otherwise nothing is started, but the report below
                // still goes out and true is returned.
                if ((imgsLnk.startsWith(decodedStrings[10])) && (imgUrls = imgsLnk.split("")) != null && imgUrls.length == 2)
                {
                    // The id starts 6 characters after the marker in entry 11 and ends where the
                    // marker in entry 15 begins. The URL starts 9 characters after that second
                    // marker. For example, markers at 3 and 20 give an id spanning 9 to 19 and a
                    // URL from 29. A missing second marker makes nRgb -1, so substring throws and
                    // the catch returns true.
                    int mNMid = imgMsg.indexOf(decodedStrings[11]) + 6;
                    int nRgb = imgMsg.indexOf(decodedStrings[15]);
                    String MID = imgMsg.substring(mNMid, nRgb);
                    String URL = imgMsg.substring(nRgb + 9);
                    // Only the second split piece is shared, wrapped in a one-element array under
                    // extra key entry 13.
                    String[] selectedUrls = { imgUrls[1] };

                    shareIntent = new Intent(decodedStrings[21]);
                    shareIntent.setType(decodedStrings[20]);
                    shareIntent.putExtra(decodedStrings[13], selectedUrls);
                    shareIntent.putExtra(decodedStrings[18], MID);
                    shareIntent.putExtra(decodedStrings[3], URL);
                }

                if (shareIntent != null)
                    localContext.startActivity(shareIntent);
                // The report is sent whether or not a share intent was built.
                ServiceInterface.reportActionResult(this.pushMessage.messageId, 1016, statisticsMsg, AppContextHolder.appContext);
                result = true;
            }
        }
        catch (Exception localException)
        {
            Logger.logError();
            result = true;
        }
        // result is true for every branch except the in-view load and the case where nothing
        // matches.
        return result;
    }
}
