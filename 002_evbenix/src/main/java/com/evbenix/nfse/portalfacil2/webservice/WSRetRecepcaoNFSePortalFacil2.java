/*
 * Builds the request body for querying a submitted RPS batch by protocol, and picks the schema
 * namespace from the emitter's environment.
 */
package com.evbenix.nfse.portalfacil2.webservice;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.TipoAmbiente;

public class WSRetRecepcaoNFSePortalFacil2 extends WSRetRecepcaoNFSe {

	public WSRetRecepcaoNFSePortalFacil2(String url, Emitente emitente) {
		super(url, emitente, "ConsultarLoteRps");
	}

	/**
	 * The %3$s, %4$s and %5$s markers are positional format specifiers, so the third to fifth
	 * arguments fill them only when the text goes through a formatter.
	 */
	@Override
	protected String getBody() {
		StringBuilder sb = new StringBuilder();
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

	/**
	 * Homologation selects the test schema. A null emitter or any other environment falls through
	 * to the production schema.
	 */
	@Override
	protected String getXmlNs() {
		Emitente emitente = getEmitente();
		if (emitente != null && emitente.getParametro().getTipoAmbiente() == TipoAmbiente.HOMOLOGACAO) {
			return "http://nfevaladares.portalfacil.com.br/homologacao/webservice/schema/nfse_v201.xsd";
		}
		return "http://nfevaladares.portalfacil.com.br/nfseserv/webservice/schema/nfse_v201.xsd";
	}

}
