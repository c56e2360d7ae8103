/*
 * Supplies the request body for a service-status check, reusing the parent class's URL and emitter
 * handling and overriding only the XML payload it sends.
 */
package com.evbenix.nfse.publica.webservices.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSePublica extends WsStatusServicoNFSe {

    public WSStatusServicoNFSePublica(String url, Emitente emitente) {
        super(url, emitente);
    }

    // Fixed query with placeholder data, sent only to check whether the service responds.
    @Override
    protected String getBody(String versao, int tipoAmbiente, byte uf) {
        // The versao, tipoAmbiente and uf arguments are ignored, so every call returns the
        // identical body.
        StringBuffer sb = new StringBuffer();

        // The namespace is declared once on the root element, so the child elements inherit it.
        sb.append("<ConsultarSituacaoLoteRpsEnvio xmlns=\"http://www.publica.inf.br\">");
        sb.append("<Prestador>");
        sb.append("<Cnpj>11111111111111</Cnpj>");
        sb.append("<InscricaoMunicipal>123456</InscricaoMunicipal>");
        sb.append("</Prestador>");
        sb.append("<Protocolo>A1B2C3D4</Protocolo>");
        sb.append("</ConsultarSituacaoLoteRpsEnvio>");

        return sb.toString();
    }

}
