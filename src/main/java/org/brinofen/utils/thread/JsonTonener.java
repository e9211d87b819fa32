/*
 * Strips a leading U+FEFF byte-order mark. The result is returned and also left in static out;
 * null passes through unchanged.
 */
package org.brinofen.utils.thread;

public class JsonTonener {
	public static   String out;
    public static String   JSONTokener(String in)
    {
        if (in != null && in.startsWith("\uFEFF"))
        {
            out =  in.substring(1);
        }
        else
        {
        	out= in;
        }
        return out;
        
    }
}
