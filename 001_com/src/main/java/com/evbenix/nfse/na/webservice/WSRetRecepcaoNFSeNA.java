/*
 * Builds the batch-query request for ConsultarLoteRps as a format template that carries the
 * provider's CNPJ, its municipal registration and the protocol number.
 */
package com.evbenix.nfse.na.webservice;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;

public class WSRetRecepcaoNFSeNA extends WSRetRecepcaoNFSe {
	
	public WSRetRecepcaoNFSeNA(String url, Emitente emitente) {
		super(url, emitente, "ConsultarLoteRps");
	}
	
	protected String getBody() {
		
		final StringBuilder sb = new StringBuilder();
		
		// The placeholders are positional: %3$s is the protocol, %4$s the CNPJ and %5$s the
		// registration, so the formatting arguments must come in that order.
		sb.append( "<ConsultarLoteRpsEnvio xmlns=\"" + getXmlNsBody() + "\" >");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj>");
		sb.append("<Cnpj>%4$s</Cnpj>");
		sb.append("</CpfCnpj>");
		sb.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>%3$s</Protocolo>");
		sb.append("</ConsultarLoteRpsEnvio>");
        
		return sb.toString();
    }
	
	protected String getSoapAction() {
        return "ConsultarLoteRpsEnvio";
    }
	
}
