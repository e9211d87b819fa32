/*
 * Maps each letter, in either case, and each digit to the phone keypad digit that carries it, as
 * boxed Integer values under Character keys. buildIndex uses it to turn names and pinyin into
 * keypad digit strings. A lookup must pass a char, not an int or a String, to find an entry, and a
 * character without an entry comes back as null.
 */
package com.brinofen.sxy.person;

import java.util.HashMap;

/**
 * T9键盘组合
 */
public final class T9KeyMap {
    public static HashMap T9_KEY_MAP = new HashMap();
    
    static {
    	// Keypad grouping: 2 abc, 3 def, 4 ghi, 5 jkl, 6 mno, 7 pqrs, 8 tuv, 9 wxyz.
    	T9_KEY_MAP.put('a', 2);
    	T9_KEY_MAP.put('b', 2);
        T9_KEY_MAP.put('c', 2);
        T9_KEY_MAP.put('d', 3);
        T9_KEY_MAP.put('e', 3);
        T9_KEY_MAP.put('f', 3);
        T9_KEY_MAP.put('g', 4);
        T9_KEY_MAP.put('h', 4);
        T9_KEY_MAP.put('i', 4);
        T9_KEY_MAP.put('j', 5);
        T9_KEY_MAP.put('k', 5);
        T9_KEY_MAP.put('l', 5);
        T9_KEY_MAP.put('m', 6);
        T9_KEY_MAP.put('n', 6);
        T9_KEY_MAP.put('o', 6);
        T9_KEY_MAP.put('p', 7);
        T9_KEY_MAP.put('q', 7);
        T9_KEY_MAP.put('r', 7);
        T9_KEY_MAP.put('s', 7);
        T9_KEY_MAP.put('t', 8);
        T9_KEY_MAP.put('u', 8);
        T9_KEY_MAP.put('v', 8);
        T9_KEY_MAP.put('w', 9);
        T9_KEY_MAP.put('x', 9);
        T9_KEY_MAP.put('y', 9);
        T9_KEY_MAP.put('z', 9);
        
        // Upper-case letters map to the same digits as lower-case ones, so names need no case
        // folding before lookup.
        T9_KEY_MAP.put('A', 2);
        T9_KEY_MAP.put('B', 2);
        T9_KEY_MAP.put('C', 2);
        T9_KEY_MAP.put('D', 3);
        T9_KEY_MAP.put('E', 3);
        T9_KEY_MAP.put('F', 3);
        T9_KEY_MAP.put('G', 4);
        T9_KEY_MAP.put('H', 4);
        T9_KEY_MAP.put('I', 4);
        T9_KEY_MAP.put('J', 5);
        T9_KEY_MAP.put('K', 5);
        T9_KEY_MAP.put('L', 5);
        T9_KEY_MAP.put('M', 6);
        T9_KEY_MAP.put('N', 6);
        T9_KEY_MAP.put('O', 6);
        T9_KEY_MAP.put('P', 7);
        T9_KEY_MAP.put('Q', 7);
        T9_KEY_MAP.put('R', 7);
        T9_KEY_MAP.put('S', 7);
        T9_KEY_MAP.put('T', 8);
        T9_KEY_MAP.put('U', 8);
        T9_KEY_MAP.put('V', 8);
        T9_KEY_MAP.put('W', 9);
        T9_KEY_MAP.put('X', 9);
        T9_KEY_MAP.put('Y', 9);
        T9_KEY_MAP.put('Z', 9);
        // Digits map to themselves, so a digit in a name stays the same digit in the keypad keys.
        T9_KEY_MAP.put('0', 0);
        T9_KEY_MAP.put('1', 1);
        T9_KEY_MAP.put('2', 2);
        T9_KEY_MAP.put('3', 3);
        T9_KEY_MAP.put('4', 4);
        T9_KEY_MAP.put('5', 5);
        T9_KEY_MAP.put('6', 6);
        T9_KEY_MAP.put('7', 7);
        T9_KEY_MAP.put('8', 8);
        T9_KEY_MAP.put('9', 9);
    }
}
