/*
 * Builds bracketed text. formatField appends "[nome=valor]" to one shared builder and skips blank
 * values, and getText returns everything appended so far. formatItem and formatItens only return
 * "[[valor" or "{valor}" (or an empty string for blank input) and never touch the builder.
 */
package com.evbenix.nfse.betha.util;

import org.apache.commons.lang3.StringUtils;

public class CampoDiscriminacao {
	private static final String FORMATITENS = "{%1$s}";
	private static final String FORMATFIELD = "[%1$s=%2$s]"; 
	private static final String FORMATITEM = "[[%1$s"; 
	
	private final StringBuilder builder = new StringBuilder();
 
	public void formatField(String nome, String valor) {		
		if(StringUtils.isNotBlank(valor)) {
			builder.append(String.format(FORMATFIELD, nome, valor));
		}
	}
	
	public String formatItem(String valor) {
		String item = "";		
		if(StringUtils.isNotBlank(valor)) {
			item = String.format(FORMATITEM, valor);
		}
		return item;
	}
	
	public String formatItens(String valor) {
		String itens = "";		
		if(StringUtils.isNotBlank(valor)) {
			itens = String.format(FORMATITENS, valor);
		}
		return itens;
	}
	
	public String getText() {
		return builder.toString(); 
	}
}
