/*
 * Converts printer types between display labels and three separate web-service enums, each with
 * NAO_MATRICIAL and EPSON_9_PIN_ESCP constants. The stringValue overloads turn an enum, or a name
 * given as text, into a label. The printerTypeValue methods turn a label back into one of the
 * three enum types. The label texts are repeated in every method, so a change to one label must be
 * made everywhere or conversions stop matching in both directions.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.ws.login.PrinterType;

public class PrinterTypeUtil {
	
	/**
	 * The private constructor blocks instantiation, so the class is only used through its static
	 * methods.
	 */
	private PrinterTypeUtil(){}

	/**
	 * A null argument returns null, and so does any constant other than the two handled cases.
	 */
	public static String stringValue(PrinterType printerType) {
		if(printerType == null) {
			return null;
		}
		switch (printerType) {
		case NAO_MATRICIAL:
			return "Jato de tinta/Laser";
		case EPSON_9_PIN_ESCP:
			return "Epson 9 pinos";	
		default:
			return null;
		}
	}
	
	public static String stringValue(com.evbenix.sped.ws.perfil.PrinterType printerType) {
		if(printerType == null) {
			return null;
		}
		switch (printerType) {
		case NAO_MATRICIAL:
			return "Jato de tinta/Laser";
		case EPSON_9_PIN_ESCP:
			return "Epson 9 pinos";	
		default:
			return null;
		}
	}
	
	public static String stringValue(com.evbenix.sped.ws.fila.PrinterType printerType) {
		if(printerType == null) {
			return null;
		}
		switch (printerType) {
		case NAO_MATRICIAL:
			return "Jato de tinta/Laser";
		case EPSON_9_PIN_ESCP:
			return "Epson 9 pinos";	
		default:
			return null;
		}
	}
	
	/**
	 * The argument must be non-null, because equalsIgnoreCase is called on it and a null receiver
	 * throws NullPointerException. The match ignores case and compares against the exact literals
	 * below.
	 */
	public static String stringValue(String number) {
		if (number.equalsIgnoreCase("NAO_MATRICIAL")) {
			return "Jato de tinta/Laser";
		} else if (number.equalsIgnoreCase("EPSON_9PIN_ESCP")) {
			return "Epson 9 pinos";	
		} else
			return null;
	}
	
	/**
	 * A null label defaults to NAO_MATRICIAL, but an unrecognized label returns null, so callers
	 * must handle both outcomes. For example, "epson 9 PINOS" gives EPSON_9_PIN_ESCP because the
	 * comparison ignores case.
	 */
	public static com.evbenix.sped.ws.perfil.PrinterType printerTypeValue3(String value) {
		if(value == null) {
			return com.evbenix.sped.ws.perfil.PrinterType.NAO_MATRICIAL;
		}
		if (value.equalsIgnoreCase("Jato de tinta/Laser")) {
			return com.evbenix.sped.ws.perfil.PrinterType.NAO_MATRICIAL;
		} else if (value.equalsIgnoreCase("Epson 9 pinos")) {
			return com.evbenix.sped.ws.perfil.PrinterType.EPSON_9_PIN_ESCP;
		} else {
			return null;
		}
	}
	
	/**
	 * Works like printerTypeValue3 but returns the login package's enum, with the same null
	 * default and the same null result for an unknown label.
	 */
	public static PrinterType printerTypeValue2(String value) {
		if(value == null) {
			return PrinterType.NAO_MATRICIAL;
		}
		if (value.equalsIgnoreCase("Jato de tinta/Laser")) {
			return PrinterType.NAO_MATRICIAL;
		} else if (value.equalsIgnoreCase("Epson 9 pinos")) {
			return PrinterType.EPSON_9_PIN_ESCP;
		} else {
			return null;
		}
	}
	
	public static com.evbenix.sped.ws.fila.PrinterType printerTypeValue(String value) {
		if(value == null) {
			return com.evbenix.sped.ws.fila.PrinterType.NAO_MATRICIAL;
		}
		if (value.equalsIgnoreCase("Jato de tinta/Laser")) {
			return com.evbenix.sped.ws.fila.PrinterType.NAO_MATRICIAL;
		} else if (value.equalsIgnoreCase("Epson 9 pinos")) {
			return com.evbenix.sped.ws.fila.PrinterType.EPSON_9_PIN_ESCP;
		} else {
			return null;
		}
	}
}
