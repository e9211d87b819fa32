/*
 * Indexes contact names for pinyin and keypad search and ranks the contacts that match a keyword.
 * buildIndex runs per contact and stores on its ContactEntry the pinyin segments, abbreviation,
 * keypad digits and initials; it converts Chinese with pinyin4j and splits ASCII names into words.
 * search tests each contact against the name, the abbreviation, the full pinyin and finally
 * segment prefixes, and keeps only the first kind that fits. Results come back grouped as
 * full-pinyin, name, abbreviation, then segment matches, with a highlight for each appended to the
 * caller's list in the same order.
 */
package com.brinofen.sxy.person;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

/**
 *	联系人A-Z 中文以及汉语拼音搜索
 */
public final class ContactSearcher {
	private static ContactSearcher instance = null;   // 单例
	private HanyuPinyinOutputFormat pinyinFormatter = null;
    
    public static ContactSearcher getInstance() {
    	if(instance == null){
    		instance = new ContactSearcher();
    	}
    	return instance;
    }

    /**
     * search
     * 根据关键字搜索联系人
     * @param contactList 搜索源
     * @param keyWord 关键字
     * @param matches 将匹配结果中加入的高亮显示标记组
     *
     * @return List	线性结果集
     */
    public static List<ContactEntry> search(List<ContactEntry> contactList, String keyWord, ArrayList<MatchHighlight> matches) {
        
    	// Null or empty input returns null rather than an empty list, and matches is left
    	// unchanged.
    	if (null == contactList || keyWord == null || 0 == keyWord.length()) {
            return null;
        }
        
        // 转为小写
        keyWord = keyWord.toLowerCase();
        
        // 全拼匹配
        List<ContactEntry> fullPinyinMatches = new ArrayList<ContactEntry>();
        // Each match kind keeps a contact list and a highlight list filled side by side, so
        // position n in one belongs to position n in the other.
        ArrayList<MatchHighlight> fullPinyinMatchesHighlight = new ArrayList<MatchHighlight>();
        
        // 姓名字串匹配
        List<ContactEntry> nameMatches = new ArrayList<ContactEntry>();
        ArrayList<MatchHighlight> nameMatchesHighlight = new ArrayList<MatchHighlight>();
        
        // 简拼匹配
        List<ContactEntry> abbreviationMatches = new ArrayList<ContactEntry>();
        ArrayList<MatchHighlight> abbreviationMatchesHighlight = new ArrayList<MatchHighlight>();
        
        // 部分拼音匹配
        List<ContactEntry> segmentMatches = new ArrayList<ContactEntry>();
        ArrayList<MatchHighlight> segmentMatchesHighlight = new ArrayList<MatchHighlight>();
        
        // 搜索结果线性集
        List<ContactEntry> resultList = new ArrayList<ContactEntry>();
        
        // An exception while testing one contact is printed, and the loop goes on with the next
        // contact.
        for (ContactEntry ce : contactList) {
        	try {
        			String name = ce.getName();		//姓名
	                String fullPinyin = ce.getFullPinyin();		//姓名全拼
	                String abbreviation = ce.getAbbreviation();	//简拼
	                String[] segments = ce.getPinyinSegments();
	                ArrayList<Span> spans = new ArrayList<Span>();
	                
	                if (null != name && name.toLowerCase().contains(keyWord)) {
	                	// 匹配姓名字串
	                	int nameIndex = name.toLowerCase().indexOf(keyWord);
	                	nameMatches.add(ce);
	                	// Offsets are character positions in the name; the byte argument only
	                	// selects the constructor that fills startIndex and endIndex.
	                	nameMatchesHighlight.add(new MatchHighlight(nameIndex, nameIndex + keyWord.length(), (byte) 0));
	                } else if (null != abbreviation && abbreviation.contains(keyWord)) {
	                	// 匹配简拼
	                    int abbreviationIndex = abbreviation.indexOf(keyWord);
	                    // abbreviation has one character per segment, so its index i also names
	                    // segment i; pinyinStart sums the lengths of the segments before the match
	                    // to give its offset in the segments joined without spaces.
	                    int index = abbreviationIndex + keyWord.length();
	                    int pinyinStart = 0;
	                    	for (int i = 0; i < abbreviationIndex; i++) {
	                    		pinyinStart = pinyinStart + ce.getPinyinSegments()[i].length();
	                    	}
	                    abbreviationMatches.add(ce);
	                    for (int i = abbreviationIndex; i < index; i++) {
	                    	// Each matched initial gets a one-character span at the start of its
	                    	// segment: segments zhang, san, feng with keyword "sf" give spans 5-6
	                    	// and 8-9.
	                    	spans.add(new Span(pinyinStart, pinyinStart + 1));
	                        pinyinStart = pinyinStart + ce.getPinyinSegments()[i].length();
	                    }
	                    abbreviationMatchesHighlight.add(new MatchHighlight(spans));
	                } else if (null != fullPinyin && fullPinyin.contains(keyWord)) {
	                	// 匹配全拼
	                    int index = fullPinyin.indexOf(keyWord);
	                    fullPinyinMatches.add(ce);
	                    fullPinyinMatchesHighlight.add(new MatchHighlight(index, index + keyWord.length()));
	                } else if (null != segments) {
	                	// 匹配部分拼音
	                	int keyWordStart = 0;
	                    // keyWordStart counts how much of the keyword is consumed and pinyinStart
	                    // is the offset of the current segment. The keyword is matched greedily
	                    // against the start of each segment in turn, and a segment that matches
	                    // nothing is skipped rather than ending the match.
	                    int pinyinStart = 0;
	                    int segmentsLength = segments.length;
	                    
		                	for (int counter = 0; counter < segmentsLength; counter++) {
		                		
		                		String segment = segments[counter];
			                        if (keyWordStart >= keyWord.length()) {
			                            break;
			                        }
			                        int tmp = 0;
			                            // Compares keyword characters with the segment from its
			                            // first character until one differs, the keyword runs out
			                            // or the segment ends; a segment whose first character
			                            // differs adds no span.
			                            while (segment.charAt(tmp) == keyWord.charAt(keyWordStart)) {
			                                keyWordStart++;
				                                tmp++;
				                                if (keyWordStart >= keyWord.length()) {
				                                    segmentMatches.add(ce);
				                                    // The highlight holds the spans list itself, so the
				                                    // span for this last segment, added below after the
				                                    // break, still appears in it: segments zhang, san
				                                    // with keyword "zhs" end with spans 0-2 and 5-6.
				                                    segmentMatchesHighlight.add(new MatchHighlight(spans));
				                                    break;
				                                }
				                                if (tmp >= segment.length()) {
				                                    break;
				                                }
			                            }
			                        // A contact whose segments run out before the keyword is
			                        // consumed is not added, and its spans are discarded with the
			                        // local list.
			                        if (tmp > 0) {
			                            spans.add(new Span(pinyinStart, pinyinStart + tmp));
			                        }
			                        pinyinStart = pinyinStart + segment.length(); 
		                	}
	                }
        	} catch (Exception e) {
        		e.printStackTrace();
        	}
        }
        
        // 按匹配类型顺序生成结果线性集
        resultList.addAll(fullPinyinMatches);
        // Highlights are appended in the same four-group order as the contacts; index n of matches
        // belongs to result n only if matches started empty.
        matches.addAll(fullPinyinMatchesHighlight);
        resultList.addAll(nameMatches);
        matches.addAll(nameMatchesHighlight);
        resultList.addAll(abbreviationMatches);
        matches.addAll(abbreviationMatchesHighlight);
        resultList.addAll(segmentMatches);
        matches.addAll(segmentMatchesHighlight);
        return resultList;
    }
    
    /**
     * buildIndex
     * 创建联系人全拼、首字符等索引
     * 若为英文，按空格拆分为单词建立索引
     * @param ceToIndex
     */
    public final void buildIndex(ContactEntry ceToIndex) {
    	try {
    		String nameToIndex = ceToIndex.getName();
			if (nameToIndex == null || nameToIndex.trim().length() == 0) {
			    return;
			}
			nameToIndex = nameToIndex.trim();
			
			// Created on the first call and reused by later ones: pinyin without tones, with v
			// standing for ü.
			if (pinyinFormatter == null) {
			    pinyinFormatter = new HanyuPinyinOutputFormat();
			    pinyinFormatter.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
			    pinyinFormatter.setVCharType(HanyuPinyinVCharType.WITH_V);
			}
			
			StringBuilder pinyinSegmentsString = new StringBuilder();
			StringBuilder initialsStringBuffer = new StringBuilder();
			StringBuilder numericKeysBuffer = new StringBuilder();
			StringBuilder abbreviationBuffer = new StringBuilder();
			StringBuilder numericKeyText = new StringBuilder();

	        // With Android's UTF-8 default charset, the byte count equals the character count only
	        // when every character is ASCII, so any non-ASCII character sends the whole name to
	        // the pinyin branch.
	        if (nameToIndex.getBytes().length == nameToIndex.length()) {
	        	
	        	// 英文
	        	final String[] words = nameToIndex.split(" +");
	            for (final String word : words) {
	                final int wordLen = word.length();

	                for (int i = 0; i < wordLen; i++) {
	                    numericKeysBuffer.append(
	                    	T9KeyMap.T9_KEY_MAP.get(word.charAt(i)) == null ?
	                    	(String.valueOf(word.charAt(i))) :
	                    	T9KeyMap.T9_KEY_MAP.get(word.charAt(i)));
	                }
	                	
	                // Words are never empty here, since a run of spaces is split as one separator.
	                final char initial = word.charAt(0);
	                numericKeysBuffer.append(" ");
	                numericKeyText.append(T9KeyMap.T9_KEY_MAP.get(initial) == null ?
	                                  String.valueOf(initial) :
	                                  T9KeyMap.T9_KEY_MAP.get(initial));
	                abbreviationBuffer.append(String.valueOf(initial).toLowerCase());
	                initialsStringBuffer.append(String.valueOf(initial).toUpperCase()).append(word.subSequence(1, word.length()));
	            }
	            
	            for (int i = 0, length = words.length; i < length; i++) {
	                words[i] = words[i].toLowerCase();
	                pinyinSegmentsString.append(words[i]).append(" ");
	            }	
	            nameToIndex = pinyinSegmentsString.toString();
	        	  
	    	} else {
		    	// 中文
		        final int length = nameToIndex.length();
		        for (int i = 0; i < length; i++) {
		            
		            try {
		            	// pinyin4j returns the readings of a Chinese character, or null for any
		            	// other character; only the first reading is used, so a character with
		            	// several readings is indexed by one of them.
		            	String[] unicodePinyinArray = PinyinHelper.toHanyuPinyinStringArray(nameToIndex.charAt(i), pinyinFormatter);
		            
		            	if (unicodePinyinArray != null) {
		            	
		            		// E.g. 张三 gives zhang and san, hence numeric keys 94264 726, numeric
		            		// key text 97, abbreviation zs, initials ZhangSan and segments zhang,
		            		// san.
		            		String unicodePinyin = unicodePinyinArray[0];
		            		int unicodePinyinLen = unicodePinyin.length();
		            	
		            		// 得到相应的9键键盘数字
		            		for (int j = 0; j < unicodePinyinLen; j++) {
		            			numericKeysBuffer.append(
		            				T9KeyMap.T9_KEY_MAP.get(unicodePinyin.charAt(j)));
		            		}
		            	
		            		final char initial = unicodePinyin.charAt(0);
		            	
		            		numericKeysBuffer.append(" ");
		            		abbreviationBuffer.append(initial);
		            		numericKeyText.append(T9KeyMap.T9_KEY_MAP.get(initial));
		            		pinyinSegmentsString.append(unicodePinyin).append(" ");
		            		initialsStringBuffer.append(String.valueOf(initial).toUpperCase()).append(unicodePinyin.subSequence(1, unicodePinyin.length()));
		            
		            	} else {
		            		// 若无组合编码，则直接为原字符
		            	
		            		final char originalChar = nameToIndex.charAt(i);
		            		// Spaces are dropped; every other non-Chinese character becomes a
		            		// one-character segment and one abbreviation character, which keeps
		            		// the one-to-one match between them that search depends on.
		            		if (' ' != originalChar) {
		            			initialsStringBuffer.append(originalChar);
		            			Integer num = (Integer) T9KeyMap.T9_KEY_MAP.get(originalChar);
		            			numericKeysBuffer.append(num == null ? String.valueOf(originalChar) : num).append(" ");
		            			numericKeyText.append(num == null ? String.valueOf(originalChar) : num);
		            			pinyinSegmentsString.append(String.valueOf(originalChar).toLowerCase()).append(" ");
		            			abbreviationBuffer.append(String.valueOf(originalChar).toLowerCase());
		            		}
		            	}
		            } catch (Exception e) {
		            	// An error on one character stops the loop there; what was built for the
		            	// earlier characters is still stored below.
		            	e.printStackTrace();
		            	break;
		            }
		        } // end of for loop
		        nameToIndex = pinyinSegmentsString.toString();
	        } // end of else
	        
	        String initialString = abbreviationBuffer.toString();
	        String numericKeyTextString = numericKeyText.toString();
	        String numericKeysString = numericKeysBuffer.toString();
	        String initialsString = initialsStringBuffer.toString();

	        // 有效数据写入
	        if (nameToIndex.length() > 0) {
	        	// For ASCII names nameToIndex is the space-joined lowercased words, so segments
	        	// are those words. For other names it is the space-joined pinyin.
	        	ceToIndex.setPinyinSegments(nameToIndex.trim().split(" "));	// 拼音数组
	        	ceToIndex.setNumericKeys(numericKeysString.trim().split(" "));	// 9键数字数组
	        	ceToIndex.setNumericKeyText(numericKeyTextString.trim());	// 9键首字母组成的字符串
	        	ceToIndex.setAbbreviation(initialString);	// 拼音首字母组成的字符串
	        	ceToIndex.setInitials(initialsString.trim()); // 首字母大写的拼音拼接串
	        	ceToIndex.setNumericKeys(numericKeysString.trim().split(" "));	// 拆解9键数字
	        }
    	} catch (Exception e) {
    		// Failures are printed and not rethrown, so the caller cannot tell an unindexed entry
    		// from an indexed one.
    		e.printStackTrace();
    	}
    }
}
