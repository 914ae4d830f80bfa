/*
 * Singleton that turns text into pinyin with pinyin4j. The private constructor sets one shared
 * output format: lower case, no tone marks, and "v" for ü. getSelling walks the string one char at
 * a time, appending the first reading of each char pinyin4j knows and the char itself otherwise.
 * For example, "北京A" gives "beijingA".
 */
package com.example.sortlistview;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音: 每个汉字换成小写不带声调的拼音 (多音字取第一个读音), 其它字符原样保留.
 */
public class CharacterParser {
	/**
	 * Created eagerly when the class loads, so getInstance never returns null and needs no
	 * locking.
	 */
	private static CharacterParser characterParser = new CharacterParser();
	private final HanyuPinyinOutputFormat format;

	private CharacterParser() {
		format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static CharacterParser getInstance() {
		return characterParser;
	}

	/**
	 * 词组解析
	 * 
	 * @param chs 字符串
	 * @return 拼音
	 */
	public String getSelling(String chs) {
		StringBuilder buffer = new StringBuilder();
		// chs must be non-null; an empty string gives "".
		for (int i = 0; i < chs.length(); i++) {
			char c = chs.charAt(i);
			String[] pinyins = null;
			try {
				pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			// Chars with no reading give null or an empty array, and both keep the original char,
			// so digits, letters and punctuation pass through.
			if (pinyins != null && pinyins.length > 0) {
				buffer.append(pinyins[0]);
			} else {
				buffer.append(c);
			}
		}
		return buffer.toString();
	}
}
