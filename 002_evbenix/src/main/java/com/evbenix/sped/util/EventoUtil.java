package com.evbenix.sped.util;

import com.evbenix.sped.model.Emitente;

public class EventoUtil {

	/**
	 * Maps the emitter's UF code to its SVC name. Codes in neither group give null.
	 */
	public static String getSVCDesc(Emitente emitente){
		String tipoEmissao = null;
		switch (emitente.getUf()) {
		case 11: // Rondônia
		case 12: // Acre
		case 13: // Amazonas
		case 15: // Pará
		case 17: // Tocantins
		case 21: // Maranhão
		case 22: // Piauí
		case 23: // Ceará
		case 24: // R.G.N.
		case 25: // Paraíba
		case 27: // Alagoas
		case 28: // Sergipe
		case 29: // Bahia
		case 32: // Espírito Santo
		case 33: // Rio de Janeiro
		case 41: // Paraná
		case 42: // Santa Catarina
		case 43: // Rio Grande do Sul
		case 52: // Goiás
		case 53: // Distrito Federal
			tipoEmissao = "SVC_SP";
			break;
		case 14: // Roraima
		case 16: // Amapá
		case 26: // Pernambuco
		case 31: // Minas Gerais
		case 35: // São Paulo
		case 50: // Mato Grosso do Sul
		case 51: // Mato Grosso
			tipoEmissao = "SVC_RS";
			break;
		}
		return tipoEmissao;
	}
	
	/**
	 * Uses the same UF grouping as getSVCDesc, which must stay identical. It returns the UF code
	 * the description names: 35 (São Paulo) for SVC_SP and 43 (Rio Grande do Sul) for SVC_RS.
	 * Unlisted codes give null.
	 */
	public static Byte getSVCCod(Emitente emitente){
		Byte tipoEmissao = null;
		switch (emitente.getUf()) {
		case 11: // Rondônia
		case 12: // Acre
		case 13: // Amazonas
		case 15: // Pará
		case 17: // Tocantins
		case 21: // Maranhão
		case 22: // Piauí
		case 23: // Ceará
		case 24: // R.G.N.
		case 25: // Paraíba
		case 27: // Alagoas
		case 28: // Sergipe
		case 29: // Bahia
		case 32: // Espírito Santo
		case 33: // Rio de Janeiro
		case 41: // Paraná
		case 42: // Santa Catarina
		case 43: // Rio Grande do Sul
		case 52: // Goiás
		case 53: // Distrito Federal
			tipoEmissao = (byte) 35;
			break;
		case 14: // Roraima
		case 16: // Amapá
		case 26: // Pernambuco
		case 31: // Minas Gerais
		case 35: // São Paulo
		case 50: // Mato Grosso do Sul
		case 51: // Mato Grosso
			tipoEmissao = (byte) 43;
			break;
		}
		return tipoEmissao;
	}
}
