/*
 * Posts a JSON object to a URL off the main thread. Back on the UI thread, it hands a non-empty
 * reply to the callback that was current when the task was built. An empty reply is dropped with
 * no message or dialog.
 */
package app.task;

import android.content.Context;
import android.os.AsyncTask;

import com.brinofen.sxy.http.CallbackHolder;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.http.HttpPoster;

import org.json.JSONObject;

final class PostJsonSilentTask extends AsyncTask {
  private boolean done;
  private JSONObject json;
  private String tag;
  private String url;
  private Context context;
  private ResultCallback callback = CallbackHolder.callback;

  public PostJsonSilentTask(HttpRequestManager manager, Context context, String url, JSONObject json, String tag) {
    this.url = url;
    this.json = json;
    this.done = false;
    this.tag = tag;
    this.context = context;
  }

  @Override
  protected final Object doInBackground(Object[] args) {
    String str = HttpPoster.post(this.url, this.json);
    if (str == "") {
      return "";
    }
    return str;
  }

  @Override
  protected final void onPostExecute(Object result) {
    String str = (String) result;
    super.onPostExecute(str);
    // This check is the only failure handling here; the callback never receives an empty string.
    if (!"".equals(str)) {
      this.callback.onResult(str);
    }
  }
}
