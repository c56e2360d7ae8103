/*
 * Builds the XML body for a service-status request by overriding getBody from WsStatusServicoNFSe,
 * while the constructor passes url, emitente and operationName straight to that parent.
 */
package com.evbenix.nfse.abase.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeAbase extends WsStatusServicoNFSe {

    public WSStatusServicoNFSeAbase(final String url, final Emitente emitente, String operationName) {
        super(url, emitente, operationName);
    }

    /**
     * All three parameters are ignored, so every call returns the same XML string whatever
     * version, environment or state is passed.
     */
    @Override
    protected String getBody(String versao, int tipoAmbiente, byte uf) {
        // The service status is checked with a fixed batch query
        StringBuffer sb = new StringBuffer();
        sb.append("<ConsultaLoteRpsEnvio xmlns=\"http://nfse.abase.com.br/nfse.xsd\">");
        sb.append("<Prestador>");
        sb.append("<CpfCnpj>");
        // The provider CNPJ, municipal registration and protocol are literals and are not taken
        // from the emitente.
        sb.append("<Cnpj>").append("11222333000181").append("</Cnpj>");
        sb.append("</CpfCnpj>");
        sb.append("<InscricaoMunicipal>").append("12345").append("</InscricaoMunicipal>");
        sb.append("</Prestador>");
        sb.append("<Protocolo>").append("101/2014").append("</Protocolo>");
        sb.append("</ConsultaLoteRpsEnvio>");
        return sb.toString();
    }

}
