/*
 * Queries the situation of a submitted RPS batch, using the NfseWSService service and
 * ConsultarSituacaoLoteRps operation by default. Both names can be overridden at construction. The
 * body is a format template with no xmlns attribute of its own, and its namespace comes from
 * getXmlNsBody.
 */
package com.evbenix.nfse.portalfacil2.webservice;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;

public class WSRetRecepcaoPortalFacil2 extends WSRetRecepcao {

	public WSRetRecepcaoPortalFacil2(final String url, final Emitente emitente) {
		super(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, "NfseWSService", "ConsultarSituacaoLoteRps", Produto.NFSe.getModuleName());
	}

	/**
	 * Keeps the default service name NfseWSService and only swaps the operation.
	 */
	public WSRetRecepcaoPortalFacil2(final String url, final Emitente emitente, final String operationName) {
		super(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, "NfseWSService", operationName, Produto.NFSe.getModuleName());
	}

	public WSRetRecepcaoPortalFacil2(final String url, final Emitente emitente, final String operationName, final String serviceName) {
		super(url, emitente, EnNFSeDocumentType.ALL, Produto.NFSe, serviceName, operationName, Produto.NFSe.getModuleName());
	}

	/**
	 * Wraps the Envio element in one named after the default operation, and puts Cnpj directly
	 * under Prestador with no CpfCnpj wrapper. The %3$s, %4$s and %5$s markers are filled by
	 * position.
	 */
	@Override
	protected String getBody() {
		StringBuilder sb = new StringBuilder();
		sb.append("<ConsultarSituacaoLoteRps>");
		sb.append("<ConsultarSituacaoLoteRpsEnvio>");
		sb.append("<Prestador>");
		sb.append("<Cnpj>%4$s</Cnpj>");
		sb.append("<InscricaoMunicipal>%5$s</InscricaoMunicipal>");
		sb.append("</Prestador>");
		sb.append("<Protocolo>%3$s</Protocolo>");
		sb.append("</ConsultarSituacaoLoteRpsEnvio>");
		sb.append("</ConsultarSituacaoLoteRps>");
		return sb.toString();
	}

	@Override
	protected String getXmlNsBody() {
		return "http://www.abrasf.org.br/nfse.xsd";
	}

}
