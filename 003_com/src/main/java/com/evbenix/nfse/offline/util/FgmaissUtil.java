package com.evbenix.nfse.offline.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Static helpers for field formatting. Blank text fields come back as a single dot.
 */
public class FgmaissUtil {

	//Função para pegar o valor do campo com "," como separador decimal. 
	public static String getValue(String value) {
		//Substitui "." por ","
		value = value.replaceAll("\\.", ",");
		//retorna . caso o valor seja vazio
		if(!value.trim().isEmpty()){
	    	// Every dot becomes a comma, so 12.50 returns 12,50, and a blank value returns a
	    	// single dot. value must not be null.
	    	return value;
	    }
	    return ".";
	}

	// Retorna o código da cidade a partir do código IBGE
	public static String getCodigoCidadeByCodigoIBGE(int codigoIBGE) {
		Properties properties = new Properties();
		InputStream in = OffLineUtils.class.getClassLoader().getResourceAsStream("ibge_siafi.properties");
		try {
			properties.load(in);
			// Returns null when the code has no entry in ibge_siafi.properties.
			return properties.getProperty(String.valueOf(codigoIBGE));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	// Retorna o status do ISS retido (SIM/NAO)
	public static String getIssRetido(String valor) {
		if(valor != null && valor.equalsIgnoreCase("1")){
			return "SIM";
		}
		return "NAO";
	}

	//Função para pegar o valor do campo sendo alfanumérico. E usado o tamanho maximo como padrão a ser usado.
	public static String getText(String value, int size) {
	    if (value != null && !value.trim().isEmpty()) {
	    	if(value.length() > size){
	    		value = value.substring(0,size);
			}
	    	return value;
	    }
	    return ".";
	}

	
	/**
	 * Pads with zeros but never truncates: 42 with length 5 gives 00042, and null gives all zeros.
	 */
	public static String getNumber(String number, int numberLength){// Função para completar campos com zeros à esquerda
		String zero = "0";	
		
		if(number==null){
			number="";
		}
		if(number.length()<numberLength){		
			for(int i = number.length(); i < numberLength; i++){
				number = zero + number;
			}
			return number;
		}
		else{
			return number;
		}
	}

	//Função para pegar o valor somente númerico.
	public static String getOnlyNumberText(String value, int size) {
		// Keeps digits only, then cuts to size: 12.345-6 with size 4 gives 1234. Input with no
		// digits gives a dot.
		return getText(value!= null? value.replaceAll("\\D", "").trim():"",size);
	}
	

}
