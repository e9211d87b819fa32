/*
 * Holds one highlighted span of a name's spelling as begin and end offsets, end exclusive, both -1
 * until set.
 */
package com.brinofen.sxy.person;

import java.io.Serializable;

/**
 * 名字删选
 */
public class NameHighLight implements Serializable {

	private static final long serialVersionUID = 1L;
	public int begin=-1;
    public int end=-1;

    public NameHighLight()
    {
    }
    public NameHighLight(int begin,int end)
    {
        this.begin=begin;
        this.end=end;
    }
}
