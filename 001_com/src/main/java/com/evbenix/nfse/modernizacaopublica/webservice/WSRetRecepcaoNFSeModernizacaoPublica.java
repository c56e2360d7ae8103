/*
 * Supplies the lot-query body as a format template, together with the ABRASF namespace used on its
 * root. The base class fills the template's positional slots, and the operation name goes to the
 * base constructor.
 */
package com.evbenix.nfse.modernizacaopublica.webservice;

import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.model.Emitente;

/**
 * Reply to a lot: Modernizacao Publica (ABRASF 2.02) answers it through ConsultarLoteRps.
 */
public class WSRetRecepcaoNFSeModernizacaoPublica extends WSRetRecepcaoNFSe {

	public WSRetRecepcaoNFSeModernizacaoPublica(String url, Emitente emitente) {
		// ConsultarLoteRps is passed to the base constructor together with the URL and emitter.
		super(url, emitente, "ConsultarLoteRps");
	}

	/**
	 * Positional format placeholders: 3 is the protocol, 4 the CNPJ and 5 the municipal
	 * registration. Slots 1 and 2 are not used.
	 */
	@Override
	protected String getBody() {
		final StringBuilder sb = new StringBuilder();
		// The root namespace comes from getXmlNsBody, so a subclass overriding only that method
		// gets the same body under another namespace.
		sb.append("<ConsultarLoteRpsEnvio xmlns=\"" + getXmlNsBody() + "\">");
		sb.append("<Prestador>");
		sb.append("<CpfCnpj><Cnpj>%4$s</Cnpj></CpfCnpj>");
		sb.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
		sb.append("</Prestador>");
		// Protocolo follows Prestador, matching the order of the element in the query body built
		// by WsConsultaLoteRPsModernizacaoPublica.
		sb.append("<Protocolo>%3$s</Protocolo>");
		sb.append("</ConsultarLoteRpsEnvio>");
		return sb.toString();
	}

	@Override
	protected String getXmlNsBody() {
		return "http://www.abrasf.org.br/nfse.xsd";
	}
}
