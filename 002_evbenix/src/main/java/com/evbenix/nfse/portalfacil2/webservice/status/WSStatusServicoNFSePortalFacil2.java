/*
 * Gives the parent status-service client a request body that queries an RPS batch, built as one
 * literal XML string.
 */
package com.evbenix.nfse.portalfacil2.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public class WSStatusServicoNFSePortalFacil2 extends WsStatusServicoNFSe {
	
	/**
	 * Hands the endpoint, issuer and operation name straight to the parent constructor.
	 */
	public WSStatusServicoNFSePortalFacil2(String url, Emitente emitente, String operationName) {
		super(url, emitente, operationName);
	}

	/**
	 * Ignores versao, tipoAmbiente and uf, so every call returns identical XML.
	 */
	protected String getBody(final String versao, int tipoAmbiente, byte uf) {
		//<ConsultarLoteRpsEnvio>   
		StringBuffer body = new StringBuffer();
        // This default namespace applies to every nested element, since none carries a prefix.
        body.append("<ConsultarLoteRpsEnvio xmlns=\"http://nfevaladares.portalfacil.com.br/homologacao/schema/nfse_v201.xsd\" >");
        body.append("<Prestador>");
        body.append("<CpfCnpj>");
        body.append("<Cnpj>" + "11111111111111") .append("</Cnpj>");
        body.append("</CpfCnpj>");
        body.append("<InscricaoMunicipal>" + "111111111111").append("</InscricaoMunicipal>");
        body.append("</Prestador>");
        body.append("<Protocolo>" + "111111111111111111").append("</Protocolo>");
        body.append("</ConsultarLoteRpsEnvio>");
		return body.toString();
	}
	
}
