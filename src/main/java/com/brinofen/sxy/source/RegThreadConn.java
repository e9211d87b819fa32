/*
 * A pool task that opens a TClient connection to the server set in CommonUtils. It publishes the
 * client through CommonUtils and the connect result through Source, and on success it sends a
 * registration request with the number and password.
 */
package com.brinofen.sxy.source;

import com.brinofen.sxy.core.CommonUtils;
import com.brinofen.trans.TClient;
import com.brinofen.trans.TClientNotify;

import org.brinofen.utils.thread.JsonTonener;
import org.brinofen.utils.thread.SimpleTask;
import org.json.JSONException;
import org.json.JSONObject;

class RegThreadConn extends SimpleTask {
	String num = "";
	String psw = "";

	public RegThreadConn(String num, String psw) {
		this.num = num;
		this.psw = psw;
	}

	@Override
	public void run() {
		TClient pTcp = new TClient();
		// Published before connecting so that other code can reach the same client.
		CommonUtils.setpTcp(pTcp);
		TClientNotify pNotify = new TClientNotify() {
			@Override
			public int OnTcpStatus(int eStatus, String sDescription) {
				// 发起注册（发送CMD_ID 8092包）
				String pJsonReq = "{\"hostnumber\":" + JSONObject.quote(num) + "," + "\"loginpwd\":" + JSONObject.quote(psw) + "}";
				pTcp.SendMsg(false, 1, 3, 8092, pJsonReq);
				return 0;
			}

			@Override
			public int OnRecvMsg(boolean bRequest, int iTransSrc, int iServiceCode, int iCmdID, String sMsgPacketBody) {
				// 解析json包
				JSONObject pJson;
				try {
					pJson = new JSONObject(JsonTonener.JSONTokener(sMsgPacketBody));
					pJson.getString("result");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				return 0;
			}
		};
		pTcp.init(pNotify);

		// 发起连接
		int ret = pTcp.ConnectSvr(CommonUtils.serverIp, CommonUtils.port, CommonUtils.serverIp, CommonUtils.port);
		Source.setnStatus(ret);

		// A zero return counts as success, and the registration request goes out through the same
		// callback.
		if (0 == ret) {
			pNotify.OnTcpStatus(0, CommonUtils.serverIp);
		}
	};

};
