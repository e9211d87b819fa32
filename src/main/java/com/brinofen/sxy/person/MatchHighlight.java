package com.brinofen.sxy.person;

import java.util.ArrayList;

/**
 * 搜索匹配高亮
 *
 */
public final class MatchHighlight { 
    /**
     * Name hits fill startIndex/endIndex, full pinyin hits fill pinyinStart/pinyinEnd, and
     * abbreviation or partial hits fill segments. Fields a kind does not use stay -1 or null.
     */
    public int startIndex = -1;
    public int endIndex = -1;
    public int pinyinStart = -1;
    public int pinyinEnd = -1;
    public int tokenCount = 0;
    public int flags = 0;
    /**
     * Holds Span objects. The list can still grow after construction because search keeps
     * appending to the same list.
     */
    public ArrayList segments = null;


    public MatchHighlight() {}


    /**
     *	全拼匹配
     *
     * @param start 匹配起始位置
     * @param end 匹配终止位置
     */
    public MatchHighlight(int start, int end) {
        pinyinStart = start;
        pinyinEnd = end;
        tokenCount = 0;
        flags = 0;
    }
    
    /**
     * 姓名字串匹配
     *
     * @param start 匹配起始位置
     * @param end 匹配终止位置
     * @param b 区分构造函数的占位参数
     */
    public MatchHighlight(int start, int end, byte b) {        
        startIndex = start;
        endIndex = end;
        flags = 0;
    }
    
    /**
     *  简拼及部分拼音匹配
     *
     * @param list 匹配的位置片段
     */
    public MatchHighlight(ArrayList list) {
        segments = list;
        flags = 0;
    }
    
}
