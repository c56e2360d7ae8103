package com.telnolia.commons.utils.string;

/**
 * Stand-in for the maker's string helper (com.telnolia.commons), which no registry serves: makes a
 * text safe to sit inside a CDATA section.
 */
public final class StringUtils {

	private StringUtils() {
	}

	/**
	 * Splits every "]]>" so that it can no longer close the section; null stays null.
	 */
	public static String escapeCDATA(String text) {
		return text == null ? null : text.replace("]]>", "]]]]><![CDATA[>");
	}
}
