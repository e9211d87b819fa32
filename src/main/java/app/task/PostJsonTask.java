/*
 * Posts a JSON object off the main thread and delivers a non-empty reply to the captured callback
 * on the UI thread. An empty reply counts as a network failure, and open dialogs are closed first.
 * On the screen named LogoAty, the user then sees a dialog whose close exits the app; elsewhere
 * they get a short toast.
 */
package app.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.brinofen.sxy.IconferenceApplication;
import com.brinofen.sxy.http.CallbackHolder;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.http.HttpPoster;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.core.NetLogoDialog;

import org.json.JSONObject;

final class PostJsonTask extends AsyncTask {
  private boolean done;
  private JSONObject json;
  private String tag;
  private String url;
  private Context context;
  private ResultCallback callback = CallbackHolder.callback;

  public PostJsonTask(HttpRequestManager manager, Context context, String url, JSONObject json, String tag) {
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
    if (!"".equals(str)) {
      // The callback of the request that started this task.
      this.callback.onResult(str);
    } else {
      CommonUtils.dismissDialogs();
      // The class name of the context passed in decides the path, so the same failure behaves
      // differently depending on which screen started the request.
      if ("LogoAty".equals(CommonUtils.getSimpleClassName(context))){
    	  NetLogoDialog dialog = new NetLogoDialog(IconferenceApplication.topActivity,new RetryListener(this),"网络异常，请稍后重试！","提示");
          dialog.show();
      }else{
           Toast.makeText(this.context, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show(); 
      }
    }
  }

}
