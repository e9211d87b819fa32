/*
 * Queues a RegThreadConn on the shared thread pool to connect and register, either with the
 * credentials passed in or with the operator and password currently held in CommonUtils.
 */
package com.brinofen.sxy.source;

import com.brinofen.sxy.core.CommonUtils;

import org.brinofen.utils.thread.ThreadPoolManager;

public class Connection {
	static String num = "";
	static String psw = "";

	public static void Conn(String num, String psw) {

		RegThreadConn pTcpThread = new RegThreadConn(num, psw);
		ThreadPoolManager pMgr = ThreadPoolManager.getInstance();
		pMgr.addTask(pTcpThread);

	}

	public static void conn() {

		num = CommonUtils.operator;
		psw = CommonUtils.password;
		RegThreadConn pTcpThread = new RegThreadConn(num, psw);
		ThreadPoolManager pMgr = ThreadPoolManager.getInstance();
		pMgr.addTask(pTcpThread);
	}

}
