/*
 * Status check for the Cetil NFS-e service, sent as a situation query for a batch.
 */
package com.evbenix.nfse.cetil.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public final class WSStatusServicoNFSeCetil extends WsStatusServicoNFSe {

    public WSStatusServicoNFSeCetil(final String uri, final Emitente emitente) {
        super(uri, emitente);
    }

    /**
     * Builds a ConsultarSituacaoLoteRpsEnvio request whose CNPJ, municipal registration and
     * protocol are fixed literals, so every call produces the same body.
     */
    protected String getBody(final String nomeMunicipio, final int municipioCodigo, final byte nomeServico) {
        final StringBuffer buffer = new StringBuffer();

        buffer.append("<ConsultarSituacaoLoteRpsEnvio>");

        buffer.append("<Prestador>");

        buffer.append("<Cnpj>11111111111111</Cnpj>");
        buffer.append("<InscricaoMunicipal>123456</InscricaoMunicipal>");

        buffer.append("</Prestador>");

        buffer.append("<Protocolo>A1B2C3D4</Protocolo>");

        buffer.append("</ConsultarSituacaoLoteRpsEnvio>");

        return buffer.toString();
    }
}
