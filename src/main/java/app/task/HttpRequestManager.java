/*
 * Starts background HTTP requests from the UI thread. Each public method stores the caller's
 * callback in CallbackHolder before building the upload or JSON-post task, because the task reads
 * that holder while it is constructed. It then runs the task. Only the most recently started task
 * is remembered, so cancelTask reaches just that one.
 */
package app.task;

import android.content.Context;
import android.os.AsyncTask;

import com.brinofen.sxy.http.CallbackHolder;
import com.brinofen.sxy.http.ResultCallback;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public final class HttpRequestManager {
    private static HttpRequestManager instance = null;

    /**
     * Every request overwrites this, so it holds only the latest task, and earlier tasks keep
     * running untracked.
     */
    public AsyncTask task;

    public static HttpRequestManager getInstance() {
        if (instance == null) {
            instance = new HttpRequestManager();
        }
        return instance;
    }

    public final void uploadFile(Context context, String apiUrl, Map params, File file, String fileField, String extra, ResultCallback callback) {
        // The task keeps the callback handed over here, so each request reports to its own.
        CallbackHolder.callback = callback;
        // The single empty-string argument is never read by the task's doInBackground.
        this.task = new UploadTask(this, context, apiUrl, params, file, fileField, extra).execute(new String[]{""});
    }
    
    public final void postJson(Context context, String apiUrl, JSONObject json, String tag, ResultCallback callback) {
        CallbackHolder.callback = callback;
        this.task = new PostJsonTask(this, context, apiUrl, json, tag).execute(new String[]{""});
    }

    public final void postJsonSilently(Context context, String apiUrl, JSONObject json, String tag, ResultCallback callback) {
        CallbackHolder.callback = callback;
        this.task = new PostJsonSilentTask(this, context, apiUrl, json, tag).execute(new String[]{""});
    }
    
    /**
     * Returns false only if cancel throws. With no task stored, it still returns true and does
     * nothing.
     */
    public final boolean cancelTask() {

        boolean bool;
        try {
            if (task != null) {
                task.cancel(true);
                task = null;
            }
            bool = true;
        } catch (Exception e){
            e.printStackTrace();
            bool = false;
        }
        return bool;
    }

}
