package app.task;

import android.content.Context;
import android.os.AsyncTask;

import com.brinofen.sxy.http.CallbackHolder;
import com.brinofen.sxy.http.ResultCallback;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public final class HttpRequestManager {
    /**
     * Created on first use. getInstance has no synchronization.
     */
    private static HttpRequestManager instance = null;

    public AsyncTask task;

    public static HttpRequestManager getInstance() {
        if (instance == null) {
            instance = new HttpRequestManager();
        }
        return instance;
    }

    public final void uploadFile(Context paramContext, String apiUrl, Map paramList, File paramFile, String paramString, String paramString2, ResultCallback paramResultCallback) {
        // Every request shares one static callback, so a new request replaces the callback that
        // any earlier task will report to.
        CallbackHolder.callback = paramResultCallback;
        // Only the newest task is kept here, so cancelTask reaches just that one.
        this.task = new UploadTask(this, paramContext, apiUrl, paramList, paramFile, paramString, paramString2).execute(new String[]{""});
    }
    
    public final void postJson(Context paramContext, String apiUrl, JSONObject paramJSONObject, String paramString, ResultCallback paramResultCallback) {
        CallbackHolder.callback = paramResultCallback;
        this.task = new PostJsonTask(this, paramContext, apiUrl, paramJSONObject, paramString).execute(new String[]{""});
    }

    public final void postJsonSilently(Context paramContext, String apiUrl, JSONObject paramJSONObject, String paramString, ResultCallback paramResultCallback) {
        CallbackHolder.callback = paramResultCallback;
        this.task = new PostJsonSilentTask(this, paramContext, apiUrl, paramJSONObject, paramString).execute(new String[]{""});
    }
    
    /**
     * Returns true also when there is no task. cancel(true) may interrupt work already in the
     * background.
     */
    public final boolean cancelTask() {

        boolean bool;
        try {
            if (task != null) {
                task.cancel(true);
                task = null;
            }
            bool = true;
        } catch (Exception localException){
            localException.printStackTrace();
            bool = false;
        }
        return bool;
    }

}
