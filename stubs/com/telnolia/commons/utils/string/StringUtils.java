package com.telnolia.commons.utils.string;

/**
 * Stand-in for the maker's commons string utilities (no registry serves them): only the member
 * the ABRASF 2.02 call factory calls.
 */
public final class StringUtils {

	private StringUtils() {
	}

	/**
	 * The text made safe inside a CDATA section: each "]]>" is split across two sections.
	 */
	public static String escapeCDATA(String text) {
		return text == null ? null : text.replace("]]>", "]]]]><![CDATA[>");
	}
}
