/*
 * Holds app-wide state as static fields with plain getters and setters, so any value lasts for the
 * process and each caller sees the last write. This covers login credentials, the connect status,
 * meeting-group lists and selections, record details and fixed HTTP header values. Lists are
 * stored by reference. encodeUnicode is the only member that computes a result.
 */
package com.brinofen.sxy.source;

import android.app.NotificationManager;

import java.util.ArrayList;

public class Source {

	/**
	 * Starts as null, unlike most string fields here, which start empty, so callers must check
	 * before using it.
	 */
	private static String theme;// 主题
	private static String tel = "";
	private static String psw = "";
	private static String numName = "";
	private static String nameNum = "";
	private static NotificationManager n;
	/**
	 * RegThreadConn writes the connect return code here. Zero is both the default and what that
	 * task treats as success, so a zero alone cannot show whether a connect has happened.
	 */
	private static int nStatus = 0;
	
	private static String HistoryXiangqing_Data = ""; // 选择要查看哪个数据的详情
	
	private static String MyHuiQun_ZiQun = "";
	private static String luyinS="";
	
	private static String cidS = "";
	private static String themessS = "";
	private static String memberS = "";
	private static String dateS="";
	private static String timeS="";
	 
	 //会群 信息
		private static ArrayList<String> Arraynum = new ArrayList<String>();
		private static ArrayList<String> Arrayname = new ArrayList<String>();
		/**
		 * Have no initial list, so getNumArrList and getNameArrList return null until their
		 * setters run.
		 */
		private static ArrayList<String> arrayNumList;
		private static ArrayList<String> arrayNameList;
		private static String phoneNameNum = "";
		private static String teamNameNum = "";
		private static String telNum = "";
		private static int personTeamNum =0;
		
		private static int total; // 获取到的会群共有几个
		private static String icontheme = "";
 
		/**
		 * Flags kept as text, so compare them with equals rather than as numbers.
		 */
		private static String linearLayout_state = "0";
 
		private static String pop_id = "0";
		// 会群成员发生变化的标识
		private static int checkMemberChange = 0;
		
		/**
		 * Has a getter but no setter, so it stays "1" unless code in this class changes it.
		 */
		private static String channel = "1";
		
		private static String sd_id ="";
		//本地版本号
		private static String localversion="2.0 Beta(001)";
		
		
	public static String getTheme() {
		return theme;
	}

	public static void setTheme(String theme) {
		Source.theme = theme;
	}

	public static String getNumName() {
		return numName;
	}

	public static void setNumName(String numName) {
		Source.numName = numName;
	}

	/**
	 * Starts true, so the flag reads as set until something clears it.
	 */
	private static boolean yuyue = true;

	public static boolean isYuyue() {
		return yuyue;
	}

	public static void setYuyue(boolean yuyue) {
		Source.yuyue = yuyue;
	}

	public static NotificationManager getN() {
		return n;
	}

	public static void setN(NotificationManager n) {
		Source.n = n;
	}

	public static int getnStatus() {
		return nStatus;
	}

	public static void setnStatus(int nStatus) {
		Source.nStatus = nStatus;
	}

	public static String getTel() {
		return tel;
	}

	public static void setTel(String tel) {
		Source.tel = tel;
	}

	public static String getPsw() {
		return psw;
	}

	public static void setPsw(String psw) {
		Source.psw = psw;
	}

	public static int getCheckMemberChange() {
		return checkMemberChange;
	}

	public static void setCheckMemberChange(int checkMemberChange) {
		Source.checkMemberChange = checkMemberChange;
	}

 
	public static int getTotal() {
		return total;
	}

	public static void setTotal(int total) {
		Source.total = total;
	}

 
 

	public static String getNameNum() {
		return nameNum;
	}

	public static void setNameNum(String nameNum) {
		Source.nameNum = nameNum;
	}

	public static String getIcontheme() {
		return icontheme;
	}

	public static void setIcontheme(String icontheme) {
		Source.icontheme = icontheme;
	}

	public static String getTeamNameNum() {
		return teamNameNum;
	}

	public static void setTeamNameNum(String teamNameNum) {
		Source.teamNameNum = teamNameNum;
	}

	 
	public static String getPhoneNameNumber() {
		return phoneNameNumber;
	}

	public static void setPhoneNameNumber(String phoneNameNumber) {
		Source.phoneNameNumber = phoneNameNumber;
	}

	/**
	 * Declared after its accessors; this is legal because static fields are set up when the class
	 * loads, before any getter can run.
	 */
	private static String phoneNameNumber = "";
	private static String phoneNameNumberAdd = "";
	public static String getPhoneNameNumberAdd() {
		return phoneNameNumberAdd;
	}

	public static void setPhoneNameNumberAdd(String phoneNameNumberAdd) {
		Source.phoneNameNumberAdd = phoneNameNumberAdd;
	}

	public static int getPersonTeamNum() {
		return personTeamNum;
	}

	public static void setPersonTeamNum(int personTeamNum) {
		Source.personTeamNum = personTeamNum;
	}

	public static String getLocalversion() {
		return localversion;
	}

	public static void setLocalversion(String localversion) {
		Source.localversion = localversion;
	}

	public static String getCidS() {
		return cidS;
	}

	public static void setCidS(String cidS) {
		Source.cidS = cidS;
	}

	public static String getThemessS() {
		return themessS;
	}

	public static void setThemessS(String themessS) {
		Source.themessS = themessS;
	}

	public static String getMemberS() {
		return memberS;
	}

	public static void setMemberS(String memberS) {
		Source.memberS = memberS;
	}
	
	public static String getDateS() {
		return dateS;
	}

	public static void setDateS(String dateS) {
		Source.dateS = dateS;
	}

	public static String getTimeS() {
		return timeS;
	}

	public static void setTimeS(String timeS) {
		Source.timeS = timeS;
	}
	
	public static String getPhoneNameNumberMember() {
		return phoneNameNumberMember;
	}

	public static void setPhoneNameNumberMember(String phoneNameNumberMember) {
		Source.phoneNameNumberMember = phoneNameNumberMember;
	}

	
	/**
	 * Declared below its accessors for the same reason; it starts empty, not null.
	 */
	private static String phoneNameNumberMember = "";

	public static String getPhoneNameNum() {
		return phoneNameNum;
	}

	public static void setPhoneNameNum(String phoneNameNum) {
		Source.phoneNameNum = phoneNameNum;
	}

	public static String getTelNum() {
		return telNum;
	}

	public static void setTelNum(String telNum) {
		Source.telNum = telNum;
	}

	public static String getLinearLayout_state() {
		return linearLayout_state;
	}

	public static void setLinearLayout_state(String linearLayout_state) {
		Source.linearLayout_state = linearLayout_state;
	}

	public static String getPop_id() {
		return pop_id;
	}

	public static void setPop_id(String pop_id) {
		Source.pop_id = pop_id;
	}

	public static String getSd_id() {
		return sd_id;
	}

	public static void setSd_id(String sd_id) {
		Source.sd_id = sd_id;
	}
	

	public static String getChannel() {
		return channel;
	}

	
	public static String getHistoryXiangqing_Data() {
		return HistoryXiangqing_Data;
	}

	/**
	 * Assigns without the class prefix because the parameter differs from the field only in the
	 * case of its first letter, so the names do not clash.
	 */
	public static void setHistoryXiangqing_Data(String historyXiangqing_Data) {
		HistoryXiangqing_Data = historyXiangqing_Data;
	}

	public static String getMyHuiQun_ZiQun() {
		return MyHuiQun_ZiQun;
	}

	public static void setMyHuiQun_ZiQun(String myHuiQun_ZiQun) {
		MyHuiQun_ZiQun = myHuiQun_ZiQun;
	}

	public static String getLuyinS() {
		return luyinS;
	}

	public static void setLuyinS(String luyinS) {
		Source.luyinS = luyinS;
	}

	
	/**
	 * Stores both references as given, so Source and the caller share the same lists from then on.
	 */
	public static void Copy(ArrayList<String> name, ArrayList<String> num) {
		Arrayname = name;
		Arraynum = num;
	}

	public static ArrayList<String> PushArrayname() {
		return Arrayname;
	}

	public static ArrayList<String> PushArraynum() {
		return Arraynum;
	}

	public static String encodeUnicode(String gbString) {
		char[] utfBytes = gbString.toCharArray();
		String unicodeBytes = "";
		for (int i = 0; i < utfBytes.length; i++) {
			String hexB = Integer.toHexString(utfBytes[i]);
			while (hexB.length() < 4) {
				hexB = "0" + hexB;
			}
			unicodeBytes = unicodeBytes + "\\u" + hexB;
		}
		return unicodeBytes;
	}

	/**
	 * Fixed values for building HTTP requests; none has a setter, so they keep their initial
	 * values.
	 */
	private static String api_v = "0201";
	/**
	 * Holds the path together with the protocol version, so it reads as the tail of a request
	 * line, not as a bare path.
	 */
	private static String URL = "/client_req.php HTTP/1.1";
	private static String User_Agent = "huiliao/2.0.1";
	private static String Host = "203.0.113.10:8082";
	private static String Content_Type = "application/x-www-form-urlencoded";
	private static String Content_Length = "<len>";
	private static String del_huiqun_member = "";
	public static String getapi_v() {
		return api_v;
	}

	public static String getURL() {
		return URL;
	}

	public static String getUser_Agent() {
		return User_Agent;
	}

	public static String getHost() {
		return Host;
	}

	public static String getContent_Type() {
		return Content_Type;
	}

	public static String getContent_Length() {
		return Content_Length;
	}

	/**
	 * These two are instance methods, so they need a Source object, although they read and write
	 * the shared static field.
	 */
	public String getDel_huiqun_member() {
		return del_huiqun_member;
	}

	public void setDel_huiqun_member(String del_huiqun_member) {
		Source.del_huiqun_member = del_huiqun_member;
	}

	/**
	 * Start as null, unlike cre, which starts as "0".
	 */
	private static String ci;
	private static String su;
	private static String st;
	private static String pc;
	private static String ru;
	private static String cre = "0";

	public static String getCi() {
		return ci;
	}

	public static void setCi(String ci) {
		Source.ci = ci;
	}

	public static String getSu() {
		return su;
	}

	public static void setSu(String su) {
		Source.su = su;
	}

	public static String getSt() {
		return st;
	}

	public static void setSt(String st) {
		Source.st = st;
	}

	public static String getPc() {
		return pc;
	}

	public static void setPc(String pc) {
		Source.pc = pc;
	}

	public static String getRu() {
		return ru;
	}

	public static void setRu(String ru) {
		Source.ru = ru;
	}

	public static String getCre() {
		return cre;
	}

	public static void setCre(String cre) {
		Source.cre = cre;
	}

	/**
	 * Starts as null, and the getter returns null until the setter runs; activity, huiqunid and
	 * member below behave the same way.
	 */
	private static String cg_id;

	public static String getCg_id() {
		return cg_id;
	}

	public static void setCg_id(String cg_id) {
		Source.cg_id = cg_id;
	}

	private static String activity;

	public static String getActivity() {
		return activity;
	}

	public static void setActivity(String activity) {
		Source.activity = activity;
	}

	private static String huiqunid;
	private static String member;

	public static String getHuiqunid() {
		return huiqunid;
	}

	public static void setHuiqunid(String huiqunid) {
		Source.huiqunid = huiqunid;
	}

	public static String getMember() {
		return member;
	}

	public static void setMember(String member) {
		Source.member = member;
	}

	// 用来储存会群人名和号码

	public static void setNumArrList(ArrayList<String> arrList) {
		// Keeps the caller's list reference; passing null makes getNumArrList return null again.
		arrayNumList = arrList;
	}

	public static ArrayList<String> getNumArrList() {
		return arrayNumList;
	}

	public static void setNameArrList(ArrayList<String> arrList) {
		// Works like setNumArrList, storing the reference that getNameArrList returns.
		arrayNameList = arrList;
	}

	public static ArrayList<String> getNameArrList() {
		return arrayNameList;
	}

}
