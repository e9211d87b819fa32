package com.brinofen.sxy.person;

import java.io.Serializable;

/**
 * 索引内容标识，例 起始位置
 *
 */
public final class Span implements Serializable {

    /*
     * Fields.
     */
    public int start = -1;
    /**
     * Offsets into the pinyin segments joined without spaces, end exclusive. (5,8) covers "san" in
     * "zhangsanfeng", and -1 means unset.
     */
    public int end = -1;
    
    /*
     * Constructors.
     */
    public Span() {}
    
    /**
     * Span
     * 
     * @param start 起始位置
     * @param end 终止位置
     */
    public Span(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
