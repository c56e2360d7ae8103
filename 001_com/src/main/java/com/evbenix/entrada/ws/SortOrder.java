/*
 * Lists three sort directions, and value and fromValue use the constant name as the XML text.
 */
package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlEnum;

@XmlEnum
public enum SortOrder {

	ASCENDING, DESCENDING, UNSORTED;

	public String value() {
		return name();
	}

	public static SortOrder fromValue(String v) {
		return valueOf(v);
	}

}
