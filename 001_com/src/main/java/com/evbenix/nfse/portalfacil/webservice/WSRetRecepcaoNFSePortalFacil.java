/*
 * Queries the status of a submitted lot through the ConsultarLoteRps operation. getBody returns a
 * format template, not finished XML: the protocol and the provider's CNPJ and municipal
 * registration go into the positional placeholders. getXmlNs picks the homologation or production
 * schema namespace from the issuer's environment.
 */
package com.evbenix.nfse.portalfacil.webservice;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.TipoAmbiente;

public class WSRetRecepcaoNFSePortalFacil extends WSRetRecepcaoNFSe{

	public WSRetRecepcaoNFSePortalFacil(String url, Emitente emitente){
		super(url, emitente, "ConsultarLoteRps");
	}

	/**
	 * Template body
	 */
	@Override
	protected String getBody(){
		// Only positions 3, 4 and 5 appear: %3$s is the protocol, %4$s the CNPJ, %5$s the
		// municipal registration; arguments 1 and 2 are not referenced.
		final StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarLoteRpsEnvio xmlns=\"").append(getXmlNs()).append("\">");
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
	protected String getXmlNs(){
		Emitente emitente = getEmitente();
		// Same rule as the factory: a missing emitente or any environment other than HOMOLOGACAO
		// gives the production namespace.
		if(emitente != null
				&& TipoAmbiente.HOMOLOGACAO.equals(emitente.getParametro().getTipoAmbiente())){
			return "http://nfe.ipatinga.mg.gov.br/homologacao/schema/nfse_v01.xsd";
		}
		return "http://nfe.ipatinga.mg.gov.br/nfseserv/schema/nfse_v01.xsd";
	}


}
