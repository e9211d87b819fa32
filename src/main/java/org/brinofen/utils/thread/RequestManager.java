/*
 * Singleton that starts one AsyncTask per request and tracks the latest one in currentTask, so
 * that killTask can cancel it. Each request method stores its ResultCallback in
 * CallbackHolder.callback before building the task, and the task's field initializer copies it
 * during construction. doInBackground calls HttpPoster off the UI thread. onPostExecute runs on
 * the UI thread and passes a successful body to the callback. On failure, the outcome depends on
 * the task: a dialog, a toast, or nothing.
 */
package org.brinofen.utils.thread;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.brinofen.sxy.IconferenceApplication;
import com.brinofen.sxy.http.ResultCallback;
import com.brinofen.sxy.http.CallbackHolder;
import com.brinofen.sxy.http.HttpPoster;
import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.sxy.util.LogoOneDialog;
import com.brinofen.sxy.util.OneDialog;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class RequestManager{
	
	/**
	 * Holds only the most recently started task; a new request overwrites it without cancelling
	 * the previous one.
	 */
	public AsyncTask currentTask = null;
	
	private static RequestManager instance=null;
	
	
	/**
	 * Created lazily on the first call.
	 */
	public static RequestManager getInstance(){
		if(instance == null){
			instance = new RequestManager();
		} 
		return instance;
	}
	
	/**
	 * Returns true when no task is held as well; cancel(true) lets the running background thread
	 * be interrupted. Returns false only if cancelling throws.
	 */
	public final boolean killTask() {
		try {
			if (currentTask != null) {
				currentTask.cancel(true);
				currentTask = null;
			}
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}
	
	
	
	public final void requestBaseInfo(String URL,boolean iscollect,String collect_id,ResultCallback iHandleBase) {
		// Each task keeps the handler handed over here, so each request reports to its own.
		CallbackHolder.callback = iHandleBase;
		// The "" argument is never read; every doInBackground here ignores its params.
		currentTask = new TaskBaseInfo(URL,iscollect,collect_id).execute("");
	}
	
	
	public final void requestNewBaseInfo(Context context,String URL,JSONObject param,boolean iscollect,String collect_id,ResultCallback iHandleBase) {
		CallbackHolder.callback = iHandleBase;
		// The holder must be set before the constructor runs, because the task's callback field is
		// initialised from it then.
		currentTask = new TaskNewBaseInfo(context,URL,param,iscollect,collect_id).execute("");
	}
	
	
	public final void requestTalkBaseInfo(Context context,String URL,JSONObject param,boolean iscollect,String collect_id,ResultCallback iHandleBase) {
		CallbackHolder.callback = iHandleBase;
		currentTask = new TaskTalkBaseInfo(context,URL,param,iscollect,collect_id).execute("");
	}
	
	
	public final void requestFaceNewBaseInfo(Context context,String URL,Map<String, String> param,File contentFilename,String contentFieldName,boolean iscollect,String collect_id,ResultCallback iHandleBase) {
		CallbackHolder.callback = iHandleBase;
		currentTask = new TaskFaceNewBaseInfo(context,URL,param,contentFilename,contentFieldName,iscollect,collect_id).execute("");
	}
	
	/**
	 * Sends the URL alone; a null body is treated as failure.
	 */
	class TaskBaseInfo extends AsyncTask<String, String, String> {
		private ResultCallback callback = CallbackHolder.callback;
		private String url;
		private boolean iscollect;
		private String collect_id;
		
		public TaskBaseInfo(String URL,boolean iscollect,String collect_id) {
			this.url = URL;
			this.iscollect = iscollect;
			this.collect_id = collect_id;
		}
		
		@Override
		protected String doInBackground(String... params) {
			String result = HttpPoster.httppost(url);
			if (result != null) {
				return result;
			} else {
				return null;
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				callback.onResult(result);
			}else{
				CommonUtils.dismissDialogs();
				// The dialog is shown on the application's top activity. Its button cancels
				// whatever task currentTask holds at that moment, which may be a newer request.
				new OneDialog(IconferenceApplication.topActivity, new OneDialog.OnBcakDialogListener() {
					@Override
					public void backButton() {
						getInstance().killTask();
					}
				},"连接失败，请重新尝试",
				"提示").show();
			}
		}
	}
	
	/**
	 * Posts the JSON object; an empty string body is treated as failure.
	 */
	class TaskNewBaseInfo extends AsyncTask<String, String, String> {
		private ResultCallback callback = CallbackHolder.callback;
		private Context context;
		private String url;
		private JSONObject jObject;
		private boolean iscollect;
		private String collect_id;
		
		public TaskNewBaseInfo(Context context,String URL,JSONObject param,boolean iscollect,String collect_id) {
			this.url = URL;
			this.jObject = param;
			this.iscollect = iscollect;
			this.collect_id = collect_id;
			this.context = context;
		}
		@Override
		protected String doInBackground(String... params) {
			String result = HttpPoster.post(url,jObject);
			if (result != "") {
				return result;
			} else {
				return "";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (!"".equals(result)) {
				callback.onResult(result);
			}else{
				CommonUtils.dismissDialogs();
				// Chooses by the context's simple class name. From LogoAty the dialog's button
				// exits the app; from any other context a short toast appears instead.
				if("LogoAty".equals(CommonUtils.getSimpleClassName(context))){
					new LogoOneDialog(IconferenceApplication.topActivity, new LogoOneDialog.OnBcakDialogListener() {
						@Override
						public void backButton() {
							CommonUtils.exitApp(IconferenceApplication.topActivity);
						}
					},"网络异常，请稍后重试！",
					"提示").show();
				}else{
					Toast.makeText(context, "网络异常，请稍后重试！", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
	
	
	/**
	 * Same request as TaskNewBaseInfo. On an empty body, onPostExecute does nothing: no dialog is
	 * dismissed and no message is shown.
	 */
	class TaskTalkBaseInfo extends AsyncTask<String, String, String> {
		private ResultCallback callback = CallbackHolder.callback;
		private Context context;
		private String url;
		private JSONObject jObject;
		private boolean iscollect;
		private String collect_id;
		
		public TaskTalkBaseInfo(Context context,String URL,JSONObject param,boolean iscollect,String collect_id) {
			this.url = URL;
			this.jObject = param;
			this.iscollect = iscollect;
			this.collect_id = collect_id;
			this.context = context;
		}
		@Override
		protected String doInBackground(String... params) {
			String result = HttpPoster.post(url,jObject);
			if (result != "") {
				return result;
			} else {
				return "";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (!"".equals(result)) {
				callback.onResult(result);
			}
		}
	}
	
	/**
	 * Sends the map entries together with the file under uploadFileField.
	 */
	class TaskFaceNewBaseInfo extends AsyncTask<String, String, String>{
		private ResultCallback callback = CallbackHolder.callback;
		private Context context;
		private String url;
		private Map<String, String> map;
		private File uploadFile;
		private String uploadFileField;
		private boolean iscollect;
		private String collect_id;
		
		public TaskFaceNewBaseInfo(Context context,String URL,Map<String, String> param,File contentFilename,String contentFieldName,boolean iscollect,String collect_id) {
			this.url = URL;
			this.map = param;
			this.uploadFile = contentFilename;
			this.uploadFileField = contentFieldName;
			this.iscollect = iscollect;
			this.collect_id = collect_id;
			this.context = context;
		}
		
		@Override
		protected String doInBackground(String... params) {
			String result = "";
			try {
				// Any exception is printed and leaves result as "", which onPostExecute reports
				// with the failure toast.
				result = HttpPoster.httpPost(url, map,uploadFile,uploadFileField);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (result != "") {
				return result;
			} else {
				return "";
			}
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (!"".equals(result)) {
				callback.onResult(result);
			}else{
				CommonUtils.dismissDialogs();
				Toast.makeText(context, "连接失败，请重新尝试", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
