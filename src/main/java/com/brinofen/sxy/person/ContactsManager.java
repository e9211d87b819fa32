/*
 * Derives pinyin and T9 key forms of contact names and searches contacts by them. pyFormat fills
 * each contact's spelling fields from its name, and contactsSearch reads those fields, so contacts
 * must be formatted first or only the name and number tests can match them. A search tests each
 * contact against one kind of match at most and files it in one of four buckets with a highlight
 * record. It then joins the buckets into the result and, in the same order, into the caller's
 * highlight list.
 */
package com.brinofen.sxy.person;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

public class ContactsManager {

	private static ContactsManager instance;
	/**
	 * Toneless pinyin with ü written as v, built on the first pyFormat call and reused after.
	 */
	private HanyuPinyinOutputFormat format = null;

	public static ContactsManager getInstance() {
		if (instance == null) {
			instance = new ContactsManager();
		}
		return instance;
	}

	public void pyFormat(SimpleContact c) {

		String name = "";
		try {
			name = c.getName();

			if (name == null || name.trim().length() == 0) {
				return;
			}

			name = name.trim();

			if (format == null) {
				format = new HanyuPinyinOutputFormat();
				format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
				format.setVCharType(HanyuPinyinVCharType.WITH_V);
			}

			StringBuilder qp = new StringBuilder();
			StringBuilder qpName = new StringBuilder();
			StringBuilder qpNumber = new StringBuilder();
			StringBuilder jp = new StringBuilder();
			StringBuilder jpNumber = new StringBuilder();

			// A name whose byte count in the default charset differs from its length holds
			// multi-byte characters and is read per character through pinyin4j; otherwise it is
			// split into space-separated words.
			if (name.getBytes().length != name.length()) {
				int len = name.length();
				String[] strArray = null;
				for (int n = 0; n < len; ++n) {
					try {
						strArray = PinyinHelper.toHanyuPinyinStringArray(name.charAt(n), format);
						// A null result means the character has no pinyin reading; it is kept as
						// itself, and its digit is taken from the T9 map or is the character
						// itself.
						if (strArray == null) {
							char charWithoutPinyin = name.charAt(n);
							if (' ' == charWithoutPinyin)
								continue;
							qpName.append(charWithoutPinyin);
							Integer num = (Integer) T9KeyMap.T9_KEY_MAP.get(charWithoutPinyin);
							qpNumber.append(num == null ? String.valueOf(charWithoutPinyin) : num);
							qpNumber.append(" ");
							jpNumber.append(num == null ? String.valueOf(charWithoutPinyin) : num);
							qp.append(String.valueOf(charWithoutPinyin).toLowerCase());
							qp.append(" ");
							jp.append(String.valueOf(charWithoutPinyin).toLowerCase());
						} else {
							// Only the first reading of a character with several is used. A
							// reading "zhang" adds "zhang " to qp, one digit per letter plus a
							// space to qpNumber, "z" to jp, its digit to jpNumber and "Zhang" to
							// qpName.
							String pinyin = strArray[0];
							int pyLen = pinyin.length();
							for (int i = 0; i < pyLen; ++i) {
								qpNumber.append(T9KeyMap.T9_KEY_MAP.get(pinyin.charAt(i)));
							}
							char fc = pinyin.charAt(0);
							qpNumber.append(" ");
							jp.append(fc);
							jpNumber.append(T9KeyMap.T9_KEY_MAP.get(fc));
							qp.append(pinyin);
							qp.append(" ");
							qpName.append(String.valueOf(fc).toUpperCase());
							qpName.append(pinyin.subSequence(1, pinyin.length()));
						}
					} catch (Exception e) {
						// The remaining characters are dropped, but the partial strings built so
						// far are still stored.
						e.printStackTrace();
						break;
					}

				}
				// Lowercase syllables separated by spaces; the trailing space is removed by the
				// trim below.
				name = qp.toString();
			} else {
				// Each space-separated word counts as one syllable. A run of spaces is one
				// separator, so no word is empty.
				String[] names = name.split(" +");
				int nameLen = 0;
				for (String subName : names) {
					nameLen = subName.length();
					for (int j = 0; j < nameLen; ++j) {
						qpNumber.append(T9KeyMap.T9_KEY_MAP.get(subName.charAt(j)) == null ? String.valueOf(subName
								.charAt(j)) : T9KeyMap.T9_KEY_MAP.get(subName.charAt(j)));
					}
					char firstCharacter = subName.charAt(0);
					qpNumber.append(" ");
					jpNumber.append(T9KeyMap.T9_KEY_MAP.get(firstCharacter) == null ? String
							.valueOf(firstCharacter) : T9KeyMap.T9_KEY_MAP.get(firstCharacter));
					jp.append(String.valueOf(firstCharacter).toLowerCase());
					qpName.append(String.valueOf(firstCharacter).toUpperCase());
					qpName.append(subName.subSequence(1, subName.length()));
				}
				// Words are lowercased only after qpName kept their case: "Tom Lee" gives
				// syllables tom and lee, initials "tl" and "TomLee".
				for (int i = 0, len = names.length; i < len; ++i)
					names[i] = names[i].toLowerCase();
				name = TextUtils.join(" ", names);
			}

			String jp1 = jp.toString();
			String jp2 = jpNumber.toString();
			String qp2 = qpNumber.toString();
			String qp1 = qpName.toString();

			// Fields stay unchanged when nothing was produced, e.g. when the lookup for the first
			// character throws.
			if (name.length() > 0) {
				c.setQpName(name.trim().split(" "));
				c.setQpNumber(qp2.trim().split(" "));
				c.setJpNumber(jp2.trim());
				c.setJpName(jp1);
				c.setQpNameStr(qp1.trim());
				c.setQpNumber(qp2.trim().split(" "));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null for a null list or empty key, else the matching contacts: phone matches, then
	 * name, then initials, then syllable prefixes. searchHlContactList must be non-null; one
	 * highlight per returned contact is appended to it in the same order, without clearing it.
	 */
	public List<SimpleContact> contactsSearch(List<SimpleContact> searchContactList, String key,
			ArrayList<SimpleContactHighLight> searchHlContactList) {

		if (searchContactList == null || key == null || key.length() == 0) {
			return null;
		}

		key = key.toLowerCase();

		List<SimpleContact> simpleContactJP = new ArrayList<SimpleContact>();
		ArrayList<SimpleContactHighLight> simpleContactHighLightJP = new ArrayList<SimpleContactHighLight>();
		List<SimpleContact> simpleContactNAME = new ArrayList<SimpleContact>();
		ArrayList<SimpleContactHighLight> simpleContactHighLightNAME = new ArrayList<SimpleContactHighLight>();
		List<SimpleContact> simpleContactQP = new ArrayList<SimpleContact>();
		ArrayList<SimpleContactHighLight> simpleContactHighLightQP = new ArrayList<SimpleContactHighLight>();
		List<SimpleContact> simpleContactJPNUMBER = new ArrayList<SimpleContact>();
		ArrayList<SimpleContactHighLight> simpleContactHighLightNUM = new ArrayList<SimpleContactHighLight>();

		List<SimpleContact> sortedValues = new ArrayList<SimpleContact>();

		String qp[];
		int qpNameToKeyCount = 0;
		int nameBegin;
		int nameMid;
		int nameEnd;
		String curName;
		int begin;
		int end;
		for (SimpleContact c : searchContactList) {
			try {
				String name = c.getName();
				String phoneNum = c.getPhoneNum();
				// A key of digits is typed on the T9 keys: it matches the keys of the initials and syllables.
				boolean t9 = key.matches("[0-9]+");
				String jpName = t9 ? c.getJpNumber() : c.getJpName();
				qp = t9 ? c.getQpNumber() : c.getQpName();

				ArrayList<NameHighLight> namehlList = new ArrayList<NameHighLight>();
				if (name != null && name.toLowerCase().contains(key)) {

					begin = name.toLowerCase().indexOf(key);
					end = begin + key.length();
					simpleContactNAME.add(c);
					simpleContactHighLightNAME.add(new SimpleContactHighLight(begin, end, 0));
				} else if (jpName != null && jpName.contains(key)) {
					// jpName has one character per syllable, so the match index is a syllable
					// index; summing earlier syllable lengths turns it into an offset in the
					// joined spelling. With syllables zhang, san, feng and key "sf", the start is
					// 1, the offset 5, and the highlights are (5,6) and (8,9).
					nameBegin = jpName.indexOf(key);
					nameEnd = nameBegin + key.length();
					nameMid = 0;
					for (int i = 0; i < nameBegin; i++) {
						nameMid += c.getQpName()[i].length();
					}
					simpleContactJP.add(c);
					// highlight the first letter of each matched syllable
					for (int i = nameBegin; i < nameEnd; i++) {
						NameHighLight tn = new NameHighLight(nameMid, nameMid + 1);
						namehlList.add(tn);
						nameMid += c.getQpName()[i].length();
					}
					simpleContactHighLightJP.add(new SimpleContactHighLight(namehlList, 0));

				} else if (phoneNum != null && phoneNum.contains(key)) {
					nameBegin = phoneNum.indexOf(key);
					nameEnd = nameBegin + key.length();
					simpleContactJPNUMBER.add(c);
					simpleContactHighLightNUM.add(new SimpleContactHighLight(nameBegin, nameEnd, 0, 0));
				} else if (qp != null) {
					// A syllable whose first character does not match is passed over with no
					// highlight. With syllables zhang, san and key "zhas", "zha" is consumed as
					// (0,3), then "s" as (5,6) completes the key; "zhangx" stops at 5 of 6
					// characters and is not added.
					int plen = qp.length;
					int cnum = key.length();
					qpNameToKeyCount = 0;
					nameEnd = 0;
					// match the key against consecutive syllable prefixes
					for (int j = 0; j < plen; j++) {
						curName = qp[j];
						if (qpNameToKeyCount >= cnum) {
							break;
						}
						nameMid = 0;
						while (curName.charAt(nameMid) == key.charAt(qpNameToKeyCount)) {
							qpNameToKeyCount++;
							nameMid++;
							if (qpNameToKeyCount >= cnum) {
								simpleContactQP.add(c);
								// The record shares namehlList, so the range added right after the
								// break still shows in it.
								simpleContactHighLightQP.add(new SimpleContactHighLight(namehlList, 0));
								break;
							}
							if (nameMid >= curName.length()) {
								break;
							}
						}
						if (nameMid > 0) {
							namehlList.add(new NameHighLight(nameEnd, nameMid + nameEnd));
						}
						nameEnd += curName.length();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		sortedValues.addAll(simpleContactJPNUMBER);
		searchHlContactList.addAll(simpleContactHighLightNUM);

		sortedValues.addAll(simpleContactNAME);
		searchHlContactList.addAll(simpleContactHighLightNAME);

		sortedValues.addAll(simpleContactJP);
		searchHlContactList.addAll(simpleContactHighLightJP);

		sortedValues.addAll(simpleContactQP);
		searchHlContactList.addAll(simpleContactHighLightQP);

		return sortedValues;
	}

}
