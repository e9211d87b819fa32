/*
 * Sends HTTP POST requests with the Apache HttpClient and returns each response body as one
 * string. The lines of the body are joined with no separators. Each call builds its own
 * DefaultHttpClient and shuts its connection manager down in a finally block, so calls share no
 * connection state. The three senders differ in body and in failure handling: a URL-encoded JSON
 * form field gives "" on error, a raw pre-encoded form body gives null, and a multipart upload
 * lets its exceptions reach the caller.
 */
package com.brinofen.sxy.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.source.Source;

import app.upload.MultipartEntity;
import app.upload.body.FileBody;
import app.upload.body.TextBody;

public final class HttpPoster {
	private final String charset = "UTF-8";
	private final int timeout = 15000;

  public static String post(String host, JSONObject json) {
    String result = "";
    HttpClient client = null;
    try {
      client = new DefaultHttpClient();
      // Connect and read timeouts are both 15000 ms; a slower server makes execute throw, and the
      // catch below turns that into the empty result.
      client.getParams().setParameter("http.connection.timeout", Integer.valueOf(15000));
      client.getParams().setParameter("http.socket.timeout", Integer.valueOf(15000));
      HttpPost post = new HttpPost(CommonUtils.apiUrl + host);
      List nameValuePairs = new ArrayList();
      // The whole JSON object travels as the value of one form field named requestparams, which
      // the entity URL-encodes as UTF-8.
      nameValuePairs.add(new BasicNameValuePair("requestparams", json.toString()));
      post.setEntity(new UrlEncodedFormEntity(nameValuePairs, "utf-8"));
      HttpResponse response = client.execute(post);
      HttpEntity entity = response.getEntity();
      if (entity != null) {
        InputStream is = entity.getContent();
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"));
        try {
          String line;
          while ((line = reader.readLine()) != null) {
            // readLine strips line breaks, so a body of two lines "a" and "b" comes back as "ab".
            result = result + line;
            Log.e("line = ", "line = " + line);
          }
        } finally {
          reader.close();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      Log.e("e = ", "e = " + e.toString());
    } finally {
      // client is null only when the DefaultHttpClient constructor itself failed, and then there
      // is nothing to shut down.
      if (client != null) {
        client.getConnectionManager().shutdown();
      }
    }
    return result;
  }

  /** Legacy form: posts the query string to the client_req page of Source's host; null on failure. */
  public static String httppost(String query) {
    HttpClient client = null;
    try {
      HttpPost post = new HttpPost("http://" + Source.getHost() + "/client_req.php");
      // The query is sent as-is under a form content type, so it should already be name=value
      // pairs joined by & with the values encoded.
      post.setEntity(new StringEntity(query, "utf-8"));
      post.setHeader("Content-Type", "application/x-www-form-urlencoded");
      client = new DefaultHttpClient();
      return read(client.execute(post).getEntity());
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } finally {
      if (client != null) {
        client.getConnectionManager().shutdown();
      }
    }
  }

  /** Multipart: the map as text parts, then the file under its field; "" on failure. */
  public static String httpPost(String host, Map<String, String> params, File file, String field) throws Exception {
    // Nothing here catches, so a missing file, a network error or a timeout propagates to the
    // caller; only a response without an entity becomes "".
    HttpPost post = new HttpPost(CommonUtils.apiUrl + host);
    MultipartEntity entity = new MultipartEntity();
    for (Map.Entry<String, String> entry : params.entrySet()) {
      entity.addPart(entry.getKey(), new TextBody(entry.getValue()));
    }
    // The file part is added after all the text parts, so it is the last part of the body.
    entity.addPart(field, new FileBody(file));
    post.setEntity(entity);
    HttpClient client = new DefaultHttpClient();
    String result;
    try {
      result = read(client.execute(post).getEntity());
    } finally {
      // Shutdown runs even when execute or read throws, before the exception leaves the method.
      client.getConnectionManager().shutdown();
    }
    return result == null ? "" : result;
  }

  /**
   * Reads the entity as UTF-8 line by line; a null result means the response carried no entity,
   * and each caller maps that to its own empty value.
   */
  private static String read(HttpEntity entity) throws Exception {
    if (entity == null) {
      return null;
    }
    BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent(), "utf-8"));
    StringBuilder result = new StringBuilder();
    try {
      String line;
      while ((line = reader.readLine()) != null) {
        result.append(line);
      }
    } finally {
      reader.close();
    }
    return result.toString();
  }
}
