/*
 * Sends a multipart form upload off the main thread and reports the reply body back on the UI
 * thread. upload adds every parameter as a text part and the file as a binary part. It runs the
 * request with a fresh HTTP client that is shut down afterwards. Any failure becomes an empty
 * string, which onPostExecute treats as a failed connection. The callback is taken from the shared
 * holder when the task is constructed.
 */
package app.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import app.upload.MultipartEntity;
import app.upload.body.FileBody;
import app.upload.body.TextBody;

import com.brinofen.sxy.http.CallbackHolder;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.core.CommonUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Off the main thread, posts the parameters and an optional file as multipart form data to
 * CommonUtils.apiUrl plus the relative url.
 */
final class UploadTask extends AsyncTask {
  private boolean done;
  private File file;
  private String fileField;
  private String url;
  private Map params;
  private Context context;
  private ResultCallback callback = CallbackHolder.callback;
  private String extra;

  public UploadTask(HttpRequestManager manager, Context context, String apiUrl, Map params, File file, String fileField, String extra) {
    this.url = apiUrl;
    this.params = params;
    this.file = file;
    this.fileField = fileField;
    this.done = false;
    this.extra = extra;
    this.context = context;
  }

  private String upload() {
    String str = "";
    HttpClient client = null;
    try {
      client = new DefaultHttpClient();
      // The stored url is appended to the shared base address, so it must be relative to that
      // base.
      HttpPost post = new HttpPost(CommonUtils.apiUrl + this.url);
      // 参数摘要，仅拼接不输出
      StringBuffer summary = new StringBuffer();
      MultipartEntity entity = new MultipartEntity();
      if (this.params != null && this.params.size() > 0) {
        new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) this.params.entrySet()) {
          // Keys and values are sent through toString. A null value throws NullPointerException,
          // which the outer catch turns into an empty result.
          String key = entry.getKey().toString();
          String value = entry.getValue().toString();
          summary.append(key + "=" + value + "\r\n");
          entity.addPart(key, new TextBody(value));
        }
      }
      // With no file, only text parts are sent; fileField supplies the name of the file part.
      if (this.file != null) {
        summary.append(this.fileField + "is file.fileName=" + this.file.getName() + ",fileSize=" + this.file.length() + "\r\n");
        entity.addPart(this.fileField, new FileBody(this.file));
      }
      post.setEntity(entity);
      HttpEntity responseEntity = client.execute(post).getEntity();
      if (responseEntity != null) {
        InputStream content = responseEntity.getContent();
        // The reply is decoded as UTF-8, whatever charset the server declares.
        BufferedReader reader = new BufferedReader(new InputStreamReader(content, "utf-8"));
        String result = "";
        String line;
        try {
          while ((line = reader.readLine()) != null) {
            // Lines are joined without separators, so a reply of "a\nb" becomes "ab".
            result = result + line;
            Log.e("line = ", "line = " + line);
          }
        } finally {
          reader.close();
        }
        str = result;
      } else {
        str = "";
      }
    } catch (Exception e) {
      // Any exception leaves str at its initial empty string.
      e.printStackTrace();
    } finally {
      if (client != null) {
        // Each upload creates its own client, so shutting down its connection manager releases
        // this request's connections.
        client.getConnectionManager().shutdown();
      }
    }

    if (str == "") {
      return "";
    }
    return str;
  }

  @Override
  protected final Object doInBackground(Object[] args) {
    return upload();
  }

  @Override
  protected final void onPostExecute(Object result) {
    String str = (String) result;
    super.onPostExecute(str);
    // A non-empty reply goes to this request's callback. Otherwise open dialogs are dismissed and a
    // retry toast is shown.
    if (!"".equals(str)) {
      this.callback.onResult(str);
    } else {
      CommonUtils.dismissDialogs();
      Toast.makeText(this.context, "连接失败，请重新尝试", Toast.LENGTH_SHORT).show();
    }
  }
}
