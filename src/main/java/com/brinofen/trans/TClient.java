/*
 * Wraps a native library handle. init creates the handle once. Each command method packs its
 * arguments into a JSON string, or passes a directory path, and sends it with an OperaterID code
 * and one integer parameter through operate to the native Operate call. Commands return -1 when
 * JSON building fails or the handle is zero, so init must come first. destroy, also run from
 * finalize, releases the handle and drops the listener that OnTNotify relays to.
 */
package com.brinofen.trans;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class TClient {
	private TClientNotify			mNotify;
	/**
	 * Native handle returned by Init. Zero means there is no handle, and operate then returns -1
	 * without calling native code.
	 */
	private int						mPtr = 0;
	static {
		// Loads the native library once, when the class is first initialized, before any native
		// method can run.
		System.loadLibrary("tmprivate");
    }
	
	public void init(TClientNotify notify) {
		mNotify = notify;
		// A second init only replaces the listener and never creates another handle.
		if(0 == mPtr)
			mPtr = Init();
	}
	
	public void destroy() {
		mNotify = null;
		if(0 != mPtr) {
			Destroy(mPtr);
			// Zeroing the handle after Destroy makes a later destroy, such as the one in finalize,
			// do nothing instead of releasing the handle twice.
			mPtr = 0;
		}
	}
	
	public int ConnectSvr(String lan_ip, int lan_port, String www_ip, int www_port) {
		JSONObject obj = new JSONObject();
		String strJson = null;
		try {
			obj.put("lan_ip", lan_ip);
			obj.put("lan_port", lan_port);
			obj.put("www_ip", www_ip);
			obj.put("www_port", www_port);
			strJson = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return -1;
		}
		
		return operate(
				OperaterID.Connect,
				
				0, 
		 
				strJson);
	}
	
	public int Drop() {
		
		return operate(
				OperaterID.Drop,
				
				0,
				
				null);
	}
	
	
	/**
	 * Fields go under the single-letter keys t, m, s, n and b, the same keys TClientNotify reads
	 * back from incoming messages.
	 */
	public int SendMsg(boolean frame_type, int msg_type, int session_id
			, int msg_no, String msg_body) {
		JSONObject obj = new JSONObject();
		String strJson = null;
		try {
			Log.e("SendMsg", "----------->SendMsg");
			obj.put("t", frame_type);
			obj.put("m", msg_type);
			obj.put("s", session_id);
			obj.put("n", msg_no);
			obj.put("b", msg_body);
			strJson = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return -1;
		}
		return operate(
				OperaterID.SendMsg,
				
				0,
		 
				strJson);
	}
	
	/**
	 * The enabled flag travels as the integer parameter (1 or 0), and idle and interval go in the
	 * JSON. For example, (true, 60, 10) sends 1 with IdleSecs 60 and ContSecs 10.
	 */
	public int SetKeepAlive(boolean enabled, int idle, int interval) {
		JSONObject obj = new JSONObject();
		String strJson = null;
		try {
			obj.put("IdleSecs", idle);
			obj.put("ContSecs", interval);
			strJson = obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			return -1;
		}
		
		return operate(
				OperaterID.SetKeepAlive,
				
				enabled ? 1 : 0, 
		 
				strJson);
	}
	
	/**
	 * The directory string itself, not JSON, is passed as the string parameter.
	 */
	public int EnableFileLog(String dir) {
		return operate(
				OperaterID.EnableFileLog,
				
				0, 
		 
				dir);
	}
	
	/**
	 * Returns the listener's result, or -1 when no listener is set, including after destroy.
	 */
	private int OnTNotify(int notify_type, int result, String msg) {
		int ret = -1;
		if(null != mNotify) {
			ret = mNotify.OnNotify(notify_type, result, msg);
		}
		
		return ret;
	}

	
	@Override
	protected void finalize() throws Throwable {
		destroy();
		super.finalize();
	}
	
	private int operate(int op, int sParam, String strParam) {
		int ret = -1;
		if(0 != mPtr)
			ret = Operate(mPtr, op, sParam, strParam);
		
		return ret;
	}

    private native int		Init();
	private native void		Destroy(int ptr);
	private native int		Operate(int ptr, int op, int sParam, String strParam);
}
