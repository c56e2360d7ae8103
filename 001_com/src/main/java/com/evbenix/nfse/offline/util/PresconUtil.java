/*
 * Picks the municipality name and state for a service taker. A tomadorEstrangeiro of 1 gives
 * "EXTERIOR" and "EX". Any other value gives Util.getMunicipioByCodigoIBGE's name and the given
 * UF.
 */
package com.evbenix.nfse.offline.util;

import com.evbenix.nfse.util.Util;

import org.apache.log4j.Logger;

public class PresconUtil {
	private static Logger logger = Logger.getLogger(PresconUtil.class);
	
	public static String getDescricaoMunicipio(int codigoIBGE, int tomadorEstrangeiro) {
		String descricao = "EXTERIOR";
		if(tomadorEstrangeiro != 1) {
			descricao = Util.getMunicipioByCodigoIBGE(codigoIBGE);
		}
		
		return descricao;
	}
	
	public static String getUf(String uf, int tomadorEstrangeiro) {
		String ufRetorno = "EX";
		if(tomadorEstrangeiro != 1) {
			ufRetorno = uf;
		}
		
		return ufRetorno;
	}
}
