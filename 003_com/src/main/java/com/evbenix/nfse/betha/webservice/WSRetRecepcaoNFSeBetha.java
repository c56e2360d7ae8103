/*
 * Supplies the Betha body template for the lot-status query; the service and operation names are
 * fixed in the constructor.
 */
package com.evbenix.nfse.betha.webservice;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;

/**
 * Solicita o webservice de retorno de recepção
 */
public final class WSRetRecepcaoNFSeBetha extends WSRetRecepcaoNFSe {
	
	public WSRetRecepcaoNFSeBetha(String url, Emitente dadosEmitente) {
		super(url, dadosEmitente, "ConsultarSituacaoLoteRpsEnvio", "ConsultarSituacaoLoteRpsService");
	}
	
	/**
	 * Returns a format template, not finished XML. %3$s is the protocol, %4$s the CNPJ and %5$s
	 * the registration, as positional specifiers, so the arguments of the later format call must
	 * keep that order.
	 */
	public String getBody() {
		StringBuffer xml = new StringBuffer();
		xml.append("<Prestador>");
		xml.append("<Cnpj>%4$s</Cnpj>");
		xml.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
		xml.append("</Prestador>");
		xml.append("<Protocolo>%3$s</Protocolo>");
		return xml.toString();
	}
}
