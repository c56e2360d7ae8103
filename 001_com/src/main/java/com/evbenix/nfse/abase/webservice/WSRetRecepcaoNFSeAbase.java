/*
 * Builds the request body for the lote status query (ConsultaLoteRps) with a fixed body namespace
 * and SOAP action.
 */
package com.evbenix.nfse.abase.webservice;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;

public class WSRetRecepcaoNFSeAbase extends WSRetRecepcaoNFSe {

	public WSRetRecepcaoNFSeAbase(String url, Emitente emitente) {
		super(url, emitente,"ConsultaLoteRps");
	}
	
	/**
	 * Returns a template rather than final XML: positional String.format arguments 3, 4 and 5 land
	 * in Protocolo, Cnpj and InscricaoMunicipal, so formatting it with fewer than five arguments
	 * throws.
	 */
	protected String getBody() {
		
		StringBuilder sb = new StringBuilder();
		
		sb.append("<ConsultarLoteRpsEnvio xmlns=\"" + getXmlNsBody() + "\" >");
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
	
	@Override
	protected String getSoapAction() {
		return "ConsultaLoteRpsEnvio";
	}
	
	@Override
	protected String getXmlNsBody() {
		return "http://nfse.abase.com.br/nfse.xsd";
	}

}
