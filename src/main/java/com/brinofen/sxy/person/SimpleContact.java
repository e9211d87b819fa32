/*
 * Holds one contact's name and number with the spelling forms pyFormat writes and contactsSearch
 * reads. Getters and setters store and return values as given, arrays and lists by reference, with
 * no checks.
 */
package com.brinofen.sxy.person;

import java.util.ArrayList;
import java.util.List;

public class SimpleContact {

	private static final long serialVersionUID = -787064304911924747L;

	// 联系人名称
	private String name;

	// 联系人号码
	private String phoneNum;

	// 全拼名称
	private String[] qpName;

	// 全拼名称，各音节首字母大写
	private String qpNameStr;

	// 简拼名称
	private String jpName;

	// 全拼号码
	private String[] qpNumber;

	// 简拼号码
	private String jpNumber;

	// 特殊字段处理.
	private transient List<NameHighLight> namehlList = new ArrayList<NameHighLight>();

	// 特殊字段处理.
	private int phoneBegin = -1;
	/**
	 * -1 marks no phone range set.
	 */
	private int phoneEnd = -1;
	private int phoneIndex;

	/**
	 * -1 marks no name range set.
	 */
	private int nameBegin = -1;
	private int nameEnd = -1;

	/******
	 * 设置 get / set 方法
	 ******/

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String[] getQpName() {
		return qpName;
	}

	/**
	 * contactsSearch indexes this array by positions in jpName, so it needs one entry per initial,
	 * as pyFormat builds it.
	 */
	public void setQpName(String[] qpName) {
		this.qpName = qpName;
	}

	public String getQpNameStr() {
		return qpNameStr;
	}

	/**
	 * Syllables joined without spaces, each capitalized, e.g. "ZhangSan".
	 */
	public void setQpNameStr(String queanPinName) {
		this.qpNameStr = queanPinName;
	}

	public String getJpName() {
		return jpName;
	}

	public void setJpName(String jpName) {
		this.jpName = jpName;
	}

	public List<NameHighLight> getNamehlList() {
		return namehlList;
	}

	public void setNamehlList(List<NameHighLight> namehlList) {
		this.namehlList = namehlList;
	}

	public int getPhoneBegin() {
		return phoneBegin;
	}

	public void setPhoneBegin(int phoneBegin) {
		this.phoneBegin = phoneBegin;
	}

	public int getPhoneEnd() {
		return phoneEnd;
	}

	public void setPhoneEnd(int phoneEnd) {
		this.phoneEnd = phoneEnd;
	}

	public int getPhoneIndex() {
		return phoneIndex;
	}

	public void setPhoneIndex(int phoneIndex) {
		this.phoneIndex = phoneIndex;
	}

	public String getJpNumber() {
		return jpNumber;
	}

	/**
	 * One key digit per syllable, matched against digit-only search keys.
	 */
	public void setJpNumber(String jpNumber) {
		this.jpNumber = jpNumber;
	}

	public String[] getQpNumber() {
		return qpNumber;
	}

	/**
	 * One digit string per syllable, in step with qpName; used for prefix matching when the key is
	 * all digits.
	 */
	public void setQpNumber(String[] qpNumber) {
		this.qpNumber = qpNumber;
	}

	public int getNameBegin() {
		return nameBegin;
	}

	public void setNameBegin(int nameBegin) {
		this.nameBegin = nameBegin;
	}

	public int getNameEnd() {
		return nameEnd;
	}

	public void setNameEnd(int nameEnd) {
		this.nameEnd = nameEnd;
	}

}
