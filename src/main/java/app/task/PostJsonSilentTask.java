package app.task;

import android.content.Context;
import android.os.AsyncTask;

import com.brinofen.sxy.http.CallbackHolder;
import com.brinofen.sxy.http.HttpPoster;

import org.json.JSONObject;

/**
 * Sends the same request as PostJsonTask, but an empty reply is dropped with no dialog, toast or
 * callback.
 */
final class PostJsonSilentTask extends AsyncTask {
  private boolean done;
  private JSONObject json;
  private String tag;
  private String url;
  private Context context;

  public PostJsonSilentTask(HttpRequestManager paramHttpRequestManager, Context paramContext, String paramString1, JSONObject json, String paramString2) {
    this.url = paramString1;
    this.json = json;
    this.done = false;
    this.tag = paramString2;
    this.context = paramContext;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject) {
    HttpPoster localHttpPoster = new HttpPoster();
    String str = localHttpPoster.post(this.url, this.json);
    if (str == "") {
      return "";
    }
    return str;
  }

  @Override
  protected final void onPostExecute(Object paramObject) {
    String str = (String) paramObject;
    super.onPostExecute(str);
    // The callback only runs on success, so callers cannot tell a failure from a request still
    // pending.
    if (!"".equals(str)) {
      CallbackHolder.callback.onResult(str);
    }
  }
}
