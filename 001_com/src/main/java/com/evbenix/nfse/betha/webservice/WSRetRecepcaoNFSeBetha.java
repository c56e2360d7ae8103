package com.evbenix.nfse.betha.webservice;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;

/**
 * Classe responsável pela solicitação do Retorno de Recepção de Lote no WebService Betha.
 */
public final class WSRetRecepcaoNFSeBetha extends WSRetRecepcaoNFSe {

	/**
	 * Construtor da classe.
	 * @param url URL do webservice.
	 * @param emitente Objeto do emitente do documento.
	 */
	public WSRetRecepcaoNFSeBetha(String url, Emitente emitente) {
		super(url, emitente, "ConsultarSituacaoLoteRpsEnvio", "ConsultarSituacaoLoteRpsService");
	}

	@Override
	public String getBody() {
		// Positional template filled later: %3$s is the protocol, %4$s the Cnpj, %5$s the
		// InscricaoMunicipal. Positions 1 and 2 are not referenced here.
		StringBuffer body = new StringBuffer();
		body.append("<Prestador>");
		body.append("<Cnpj>%4$s</Cnpj>");
		body.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
		body.append("</Prestador>");
		body.append("<Protocolo>%3$s</Protocolo>");
		return body.toString();
	}

}
