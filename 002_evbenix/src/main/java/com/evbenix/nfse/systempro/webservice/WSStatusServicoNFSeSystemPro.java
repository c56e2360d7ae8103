/*
 * Checks service status by sending a ConsultarNfseFaixa query. getBody returns the same literal
 * request on every call: a one-page range query whose start and end numbers are equal. The check
 * therefore depends only on whether the service answers that request.
 */
package com.evbenix.nfse.systempro.webservice;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeSystemPro extends WsStatusServicoNFSe {
	 
	public WSStatusServicoNFSeSystemPro(String url, Emitente emitente) {
		// Operation name passed to the parent; the body below must match it.
		super(url, emitente, "ConsultarNfseFaixa");
	}
	 
	protected String getBody(String versao, int tipoAmbiente, byte uf) {
		StringBuffer sb = new StringBuffer();
        sb.append("<ConsultarNfseFaixaEnvio xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
        sb.append("<Prestador>");
        sb.append("<CpfCnpj>");
        sb.append("<Cnpj>11222333000181</Cnpj>");
        sb.append("</CpfCnpj>");
        sb.append("<InscricaoMunicipal>6038</InscricaoMunicipal>");
        sb.append("</Prestador>");
        sb.append("<Faixa>");
        sb.append("<NumeroNfseInicial>248</NumeroNfseInicial>");
        sb.append("<NumeroNfseFinal>248</NumeroNfseFinal>");
        sb.append("</Faixa>");
        sb.append("<Pagina>1</Pagina>");
        sb.append("</ConsultarNfseFaixaEnvio>");
        return sb.toString();
	}
}
