/*
 * Builds the offline distribution data as the parent factory does, then re-encodes its content
 * bytes as UTF-8 for the Sobral layout.
 */
package com.evbenix.nfse.sobral.typefactory;

import com.evbenix.nfse.offline.typefactory.NFSeOffLineTypeFactory;
import com.evbenix.sped.input.typefactory.DadosDistribuicao;

import java.io.UnsupportedEncodingException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class NFSeSobralOffLineTypeFactory extends NFSeOffLineTypeFactory {
	private static final Logger LOGGER = Logger.getLogger(NFSeSobralOffLineTypeFactory.class);

	@Override
	public DadosDistribuicao geraDocumentoDistribuicaoOffLine(Document xmlExtendido, Integer codEmi){
		DadosDistribuicao dadosDis = super.geraDocumentoDistribuicaoOffLine(xmlExtendido, codEmi);
		
    	//Passa o conteúdo do documento para UTF-8
		String dadosUtf8 = new String(dadosDis.getData());
		// The bytes were decoded with the platform default charset, so the text stays correct only
		// if the parent wrote them in that charset; on failure the error is logged and the
		// original bytes are kept.
		try {
			dadosDis.setData(dadosUtf8.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			LOGGER.error("Não foi possível converter os dados de distribuição offline para o charset UTF-8 do padrão SobralOffLine.", e);
		}
		
		return dadosDis;
	}
}
