/*
 * Builds a text fragment for a document model by joining fixed decoded pieces around the given
 * value, the layout number or the lowercased model name. The branch is picked by testing modelo in
 * a fixed order, so the first match decides the result.
 */
package com.evbenix.sped.webservice.util;

import com.evbenix.sped.model.Produto;

import unnamed.StringDecoder;

public final  class CabecMsg {
	/**
	 * modelo must not be null because equals is called on it. A null valor or lay does not fail:
	 * StringBuilder.append writes the text "null" in its place.
	 */
	public static String getCabecalho(String valor,String modelo,Byte lay){
		if(modelo.equals(StringDecoder.decode(""))){
			return new StringBuilder(StringDecoder.decode("")).append(valor).append(StringDecoder.decode("")).toString();
		}else if (modelo.equals(Produto.CTe.getModuleName())){
			StringBuilder sb = new StringBuilder("");
			sb.append(new StringBuilder(StringDecoder.decode("")).append(lay).append(StringDecoder.decode("")).toString());
			sb.append(new StringBuilder(StringDecoder.decode("")).append(valor).append(StringDecoder.decode("")).toString());
			return sb.toString();
		}else if (modelo.equals(Produto.NFSe.getModuleName())){
			// This branch ignores both valor and lay, so every call for this model returns the
			// same string.
			StringBuilder sb = new StringBuilder("");
			sb.append(StringDecoder.decode(""));
			sb.append(StringDecoder.decode(""));
			sb.append(StringDecoder.decode(""));
			sb.append(StringDecoder.decode(""));
			return sb.toString();
		}else if (modelo.equalsIgnoreCase(StringDecoder.decode(""))){
			StringBuilder sb = new StringBuilder("");
			sb.append(StringDecoder.decode(""));
			sb.append(new StringBuilder(StringDecoder.decode("")).append(valor).append(StringDecoder.decode("")).toString());
			sb.append(StringDecoder.decode(""));
			return sb.toString();
		}else if(modelo.equals(Produto.NFe.getModuleName())){
			StringBuilder sb = new StringBuilder("");
			sb.append(new StringBuilder(StringDecoder.decode("")).append(lay).append(StringDecoder.decode("")).toString());
			sb.append(new StringBuilder(StringDecoder.decode("")).append(valor).append(StringDecoder.decode("")).toString());
			return sb.toString();
		}else {
			// Any model not matched above lands here and has its own name, lowercased with the
			// default locale, embedded in the result.
			StringBuilder sb = new StringBuilder("");
			sb.append(new StringBuilder(StringDecoder.decode("")).append(modelo.toLowerCase()).append(StringDecoder.decode("")).toString());
			sb.append(new StringBuilder(StringDecoder.decode("")).append(valor).append(StringDecoder.decode("")).toString());
			sb.append(StringDecoder.decode(""));
			return sb.toString();
		}
	}
}
