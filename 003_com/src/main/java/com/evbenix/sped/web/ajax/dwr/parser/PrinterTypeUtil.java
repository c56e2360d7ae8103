/*
 * Translates printer types between enum constants and the two display labels "Jato de tinta/Laser"
 * and "Epson 9 pinos". It covers three separate PrinterType enums, from the login, perfil and fila
 * packages, with one overload or method for each. The stringValue overloads go from a constant or
 * a constant name to a label, and the printerTypeValue methods go back from a label to a constant.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.ws.login.PrinterType;

public class PrinterTypeUtil {

	/**
	 * Private constructor; the class is used only through its static methods.
	 */
	private PrinterTypeUtil() {
	}
	
	/**
	 * Null gives null. NAO_MATRICIAL and EPSON_9_PIN_ESCP give their labels, and any other
	 * constant falls through the default to the null at the end. The two overloads below repeat
	 * this for the perfil and fila enums.
	 */
	public static String stringValue(PrinterType value){
		if( value == null ){
			return null;
		}
		
		switch (value) {
		case NAO_MATRICIAL:
			return "Jato de tinta/Laser";
			
		case EPSON_9_PIN_ESCP:
			return "Epson 9 pinos";

		default:
			break;
		}
		
		return null;
	}
	
	public static String stringValue(com.evbenix.sped.ws.perfil.PrinterType value){
		if( value == null ){
			return null;
		}
		
		switch (value) {
		case NAO_MATRICIAL:
			return "Jato de tinta/Laser";
			
		case EPSON_9_PIN_ESCP:
			return "Epson 9 pinos";

		default:
			break;
		}
		
		return null;
	}
	
	public static String stringValue(com.evbenix.sped.ws.fila.PrinterType value){
		if( value == null ){
			return null;
		}
		
		switch (value) {
		case NAO_MATRICIAL:
			return "Jato de tinta/Laser";
			
		case EPSON_9_PIN_ESCP:
			return "Epson 9 pinos";

		default:
			break;
		}
		
		return null;
	}

	/**
	 * Matches constant names ignoring case, so "nao_matricial" gives "Jato de tinta/Laser"; a name
	 * that passes neither test gives null.
	 */
	public static String stringValue(String value){
		if( value.equalsIgnoreCase("NAO_MATRICIAL") ){
			return "Jato de tinta/Laser";
		} else if( value.equalsIgnoreCase("EPSON_9PIN_ESCP")){
			return "Epson 9 pinos";
		}
		
		return null;
	}
	
	/**
	 * Reverse of stringValue for the perfil enum. Null defaults to NAO_MATRICIAL, labels match
	 * ignoring case ("EPSON 9 PINOS" gives EPSON_9_PIN_ESCP), and an unknown label returns null
	 * rather than the default.
	 */
	public static com.evbenix.sped.ws.perfil.PrinterType printerTypeValue3(String value){
		if( value == null ){
			return com.evbenix.sped.ws.perfil.PrinterType.NAO_MATRICIAL;
		}
		
		if( value.equalsIgnoreCase("Jato de tinta/Laser")){
			return com.evbenix.sped.ws.perfil.PrinterType.NAO_MATRICIAL;
			
		} else if( value.equalsIgnoreCase("Epson 9 pinos")){
			return com.evbenix.sped.ws.perfil.PrinterType.EPSON_9_PIN_ESCP;
		}
		
		return null;
	}
	
	/**
	 * Same rules as printerTypeValue3, but for the login enum.
	 */
	public static PrinterType printerTypeValue2(String value){
		if( value == null ){
			return PrinterType.NAO_MATRICIAL;
		}
		
		if( value.equalsIgnoreCase("Jato de tinta/Laser")){
			return PrinterType.NAO_MATRICIAL;
			
		} else if( value.equalsIgnoreCase("Epson 9 pinos")){
			return PrinterType.EPSON_9_PIN_ESCP;
		}
		
		return null;
	}
	
	/**
	 * Same rules again, for the fila enum.
	 */
	public static com.evbenix.sped.ws.fila.PrinterType printerTypeValue(String value){
		if( value == null ){
			return com.evbenix.sped.ws.fila.PrinterType.NAO_MATRICIAL;
		}
		
		if( value.equalsIgnoreCase("Jato de tinta/Laser")){
			return com.evbenix.sped.ws.fila.PrinterType.NAO_MATRICIAL;
			
		} else if( value.equalsIgnoreCase("Epson 9 pinos")){
			return com.evbenix.sped.ws.fila.PrinterType.EPSON_9_PIN_ESCP;
		}
		
		return null;
	}
}
