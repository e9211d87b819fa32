/*
 * Carries the highlight for one search result: a name range, a phone range or a list of
 * per-syllable ranges, with unset ints at -1 and the list null.
 */
package com.brinofen.sxy.person;

import java.util.ArrayList;

/**
 * 联系人高亮设置
 */
public class SimpleContactHighLight {

    public int nameBegin=-1;
    public int nameEnd=-1;
    public int phoneBegin=-1;
    public int phoneEnd=-1;
    public int phoneIndex=0;
    public  int timesContacted=0;
    public ArrayList<NameHighLight> namehlList=null;

    public SimpleContactHighLight()
    {
    }
    /**
     * Name range; contactsSearch uses it for plain name matches.
     */
    public SimpleContactHighLight(int b,int e,int t)
    {
        this.nameBegin=b;
        this.nameEnd=e;
        this.timesContacted=t;
    }
    /**
     * Phone range, not name, though it takes just one argument more.
     */
    public SimpleContactHighLight(int b,int e,int p,int t)
    {
        this.phoneBegin=b;
        this.phoneEnd=e;
        this.phoneIndex=p;
        this.timesContacted=t;
    }
    public SimpleContactHighLight(int n1,int n2,int p1,int p2,int t)
    {
        this.nameBegin=n1;
        this.nameEnd=n2;
        this.phoneBegin=p1;
        this.phoneEnd=p2;
        this.timesContacted=t;
    }
    public SimpleContactHighLight(int n1,int n2,int p1,int p2,ArrayList<NameHighLight> l,int t)
    {
        this.nameBegin=n1;
        this.nameEnd=n2;
        this.phoneBegin=p1;
        this.phoneEnd=p2;
        this.namehlList=l;
        this.timesContacted=t;
    }
    /**
     * Keeps the given list itself, so later additions to it show here.
     */
    public SimpleContactHighLight(ArrayList<NameHighLight> l,int t)
    {
        this.namehlList=l;
        this.timesContacted=t;
    }
}
