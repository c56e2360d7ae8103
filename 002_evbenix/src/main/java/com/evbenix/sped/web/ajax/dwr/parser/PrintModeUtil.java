/*
 * Translates PrintMode values to their user-facing labels and back. The five private label
 * constants are the single table that both directions read, so a mode turned into a label and
 * parsed again gives back the same mode.
 */
package com.evbenix.sped.web.ajax.dwr.parser;

import com.evbenix.sped.ws.fila.PrintMode;

public class PrintModeUtil {
	
	private static final String EVENTOS = "Somente eventos";
	private static final String DOCUMENTO_FISCAL = "Somente DANFe";
	private static final String DOCUMENTO_AUXILIAR = "Somente documentos auxiliares";
	private static final String TODOS = "Todos";
	private static final String LAYOUT_UNICO = "RPS Layout \u00c3\u0161nico";

	/**
	 * Private constructor
	 */
	private PrintModeUtil(){}
	
	/**
	 * 
	 * @param printMode
	 * @return
	 */
	public static String getString(PrintMode printMode){
		if (printMode == null)
			return null;
		
		// Each case label names a PrintMode constant, but each returned name resolves to the
		// String field of the same name. A mode that is not listed here gives an empty string, not
		// null.
		switch(printMode){
			case DOCUMENTO_AUXILIAR: return DOCUMENTO_AUXILIAR;
			case DOCUMENTO_FISCAL: return DOCUMENTO_FISCAL;
			case EVENTOS: return EVENTOS;
			case LAYOUT_UNICO: return LAYOUT_UNICO;
			case TODOS: return TODOS;
			default: return "";
		}			
	}
	
	/**
	 * 
	 * @param printMode
	 * @return
	 */
	public static PrintMode getPrintMode(String printMode){
	
		if (printMode == null)
			return null;
		
		// Matching is exact and case-sensitive, so a label with different case or extra spaces
		// falls through to null, the same as an unknown label.
		if (printMode.equals(TODOS))
			return PrintMode.TODOS;
		if (printMode.equals(DOCUMENTO_AUXILIAR))
			return PrintMode.DOCUMENTO_AUXILIAR;
		if (printMode.equals(DOCUMENTO_FISCAL))
			return PrintMode.DOCUMENTO_FISCAL;
		if (printMode.equals(EVENTOS))
			return PrintMode.EVENTOS;
		if (printMode.equals(LAYOUT_UNICO))
			return PrintMode.LAYOUT_UNICO;
		
		return null;
	}
}
