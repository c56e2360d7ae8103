/*
 * Maps the printer kinds exchanged over XML to their wire strings and back, using the string
 * stored on each constant.
 */
package com.evbenix.sped.ws.perfil;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;

@XmlEnum
public enum PrinterType {

	@XmlEnumValue("EPSON_9PIN_ESCP")
	EPSON_9_PIN_ESCP("EPSON_9PIN_ESCP"),
	NAO_MATRICIAL("NAO_MATRICIAL");

	private final String value;

	PrinterType(java.lang.String v) {
		value = v;
	}

	public java.lang.String value() {
		return value;
	}

	/**
	 * Scans the constants in declaration order; a string that matches none throws
	 * IllegalArgumentException carrying that string.
	 */
	public static PrinterType fromValue(java.lang.String v) {
		for (PrinterType c : PrinterType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v.toString());
	}

}
