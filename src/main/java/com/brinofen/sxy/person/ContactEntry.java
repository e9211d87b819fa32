/*
 * Holds one contact's name and the search keys derived from it. ContactSearcher.buildIndex fills
 * the segments, numeric keys, numeric key text, abbreviation and initials, while fullPinyin is set
 * only through its setter. ContactSearcher.search reads the name, fullPinyin, abbreviation and
 * segments.
 */
package com.brinofen.sxy.person;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装联系人信息
 *
 */
public final class ContactEntry {
	private String name;
	private String fullPinyin;
	/**
	 * One lowercase entry per pinyin syllable or word; search relies on abbreviation having
	 * exactly one character per entry.
	 */
	private String pinyinSegments[];
	private String[] numericKeys;
    /**
     * Keypad digits of each segment's first character, e.g. "97" for the segments zhang and san.
     */
    private String numericKeyText;
    private String abbreviation;
    /**
     * Segments with their first letter upper-cased and joined with no separator, e.g. "ZhangSan".
     */
    private String initials;
	private transient List tokens = new ArrayList();
	private int matchStart = -1;
	private int matchEnd = -1;
    private int position = -1;
    private int rank = -1;

    public final String getName() {
    	return name;
    }
    
    public final void setName(String name) {
    	this.name = name;
    }
    
    public final void setPinyinSegments(String[] pinyinSegments) {
    	this.pinyinSegments = pinyinSegments;
    }
    
    public final String getFullPinyin() {
    	return fullPinyin;
    }
    
    public final void setFullPinyin(String fullPinyin) {
    	this.fullPinyin = fullPinyin;
    }
    
    public final void setNumericKeys(String[] numericKeys) {
    	this.numericKeys = numericKeys;
    }
    
    public final void setInitials(String initials) {
    	this.initials = initials;
    }
    
    public final String[] getPinyinSegments() {
    	return pinyinSegments;
    }
    
    public final String getInitials() {
    	return initials;
    }
    
    public final void setAbbreviation(String abbreviation) {
    	this.abbreviation = abbreviation;
    }
    
    public final String getAbbreviation() {
    	return abbreviation;
    }
    
    public final void setNumericKeyText(String numericKeyText) {
    	this.numericKeyText = numericKeyText;
    }
}
