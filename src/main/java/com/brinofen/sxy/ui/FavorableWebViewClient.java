/*
 * Intercepts each link followed in the Center_Favorable web page, extracts share data from the
 * URL, and loads the URL in the same WebView itself.
 */
package com.brinofen.sxy.ui;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.task.ThreadPoolManager;

import com.brinofen.sxy.core.CommonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

final class FavorableWebViewClient extends WebViewClient {
    final Center_Favorable favorable;

    FavorableWebViewClient(Center_Favorable center_favorable) {
        super();
        favorable = center_favorable;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s) {
        Log.d("url--", (new StringBuilder("url--")).append(s).toString());
        // Fields are read by position after splitting on '&': segment 1 holds the title, 2 the
        // URL, 3 the id and 4 the image URL, each value being the text after its '='. For
        // a?x=0&t=Hi&u=...&i=7&p=..., the title is Hi.
        try {
            // share data is carried in the query parameters of the clicked URL
            CommonUtils.shareTitle = URLDecoder.decode(s.split("&")[1].split("=")[1], "UTF-8");
            CommonUtils.shareUrl = URLDecoder.decode(s.split("&")[2].split("=")[1], "UTF-8");
            CommonUtils.shareId = s.split("&")[3].split("=")[1];
            CommonUtils.shareImageUrl = URLDecoder.decode(s.split("&")[4].split("=")[1], "UTF-8");
            // The image loads on the thread pool, so shareBitmap is set some time after this
            // method returns.
            ShareImageLoader shareimageloader = new ShareImageLoader(favorable, (byte)0);
            ThreadPoolManager.getInstance().execute(shareimageloader);
        }
        catch(UnsupportedEncodingException unsupportedencodingexception) {
            unsupportedencodingexception.printStackTrace();
        }
        catch(ArrayIndexOutOfBoundsException arrayindexoutofboundsexception) {
            // Fewer than five segments, or a segment without '=', ends up here; any fields
            // assigned before the failure keep their new values.
            Log.d("url--", "no share parameters in url");
        }
        // historyDepth counts the pages opened this way, and the second title button is shown once
        // any link is followed.
        favorable.historyDepth++;
        favorable.rightTitleButton2.setVisibility(View.VISIBLE);
        webview.loadUrl(s);
        // Returning true tells the WebView the load was already handled here.
        return true;
    }
}
