/*
 * Abstract listener that dispatches a notification by type. TCN_TCPChl goes straight to
 * OnTcpStatus, and TCN_NewMsg has its JSON text parsed into the fields passed to OnRecvMsg.
 */
package com.brinofen.trans;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TClientNotify {
	public static final int				TCN_TCPChl = 1000;
	public static final int				TCN_NewMsg = 1001;
	

	public abstract int OnRecvMsg(boolean frame_type, int msg_type, int session_id,
			int msg_no, String msg_body);
	public abstract int OnTcpStatus(int result, String msg);
	
	public int OnNotify(int what, int result, String msg) {
		int ret = -1;
		switch(what) {
		case TCN_TCPChl:
			ret = OnTcpStatus(result, msg);
			break;
		case TCN_NewMsg:
			Log.e("", "底层回值" + msg);
			JSONObject obj;
			// A missing key or malformed JSON is caught here, so OnRecvMsg is skipped and -1
			// returned, as for unknown types.
			try {
				obj = new JSONObject(msg);
				ret = OnRecvMsg(obj.getBoolean("t"), obj.getInt("m"), obj.getInt("s"),
						obj.getInt("n"), obj.getString("b"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		return ret;
	}
}
