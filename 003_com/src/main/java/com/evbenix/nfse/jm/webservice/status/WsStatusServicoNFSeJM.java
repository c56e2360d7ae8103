/*
 * Supplies the parent status service with its request body through the getBody hook, as a
 * lot-status query envelope.
 */
package com.evbenix.nfse.jm.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public class WsStatusServicoNFSeJM extends WsStatusServicoNFSe {

	public WsStatusServicoNFSeJM(String codMunicipio, Emitente emitente) {
		super(codMunicipio, emitente);
	}

	/**
	 * The arguments are not read, so every call returns the same envelope with the provider and
	 * protocol written as literals.
	 */
	@Override
	protected String getBody(String tipoNComercial, int tipoEmitente, byte coMunicipiosPesquisar) {
		StringBuffer xml = new StringBuffer();
		
		xml.append("<Prestador>");
			xml.append("<Cnpj>").append("76535111000326").append("</Cnpj>");
			xml.append("<InscricaoMunicipal>").append("140100748855").append("</InscricaoMunicipal>");
		xml.append("</Prestador>");
		xml.append("<Protocolo>").append("634108988553022871").append("</Protocolo>");
		
		// Wraps the buffered provider block and protocol in the root element, keeping that order
		// inside it.
		return new StringBuilder().append("<ConsultarSituacaoLoteRpsEnvio>").append(xml).append("</ConsultarSituacaoLoteRpsEnvio>").toString();
	}	
}
