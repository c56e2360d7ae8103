/*
 * Checks service status by sending a batch-situation query under the ConsultarSituacaoLoteRps
 * operation. getBody ignores its cnpj, cUF and ambiente arguments, so every status request carries
 * the same body whatever the emitter.
 */
package com.evbenix.nfse.tiplan.webservice.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

public class WsStatusServicoNFSeTiplan extends WsStatusServicoNFSe {

    public WsStatusServicoNFSeTiplan(String urlWs, Emitente emitente) {
        super(urlWs, emitente, "ConsultarSituacaoLoteRps");
    }

    // Consulta fixa usada apenas para verificar a disponibilidade do serviço
    @Override
    protected String getBody(String cnpj, int cUF, byte ambiente) {
        StringBuffer xml = new StringBuffer();
        // This body starts with an XML declaration, unlike the batch query built in
        // WsConsultaLoteRPsTiplan.
        xml.append("<?xml version='1.0' encoding='UTF-8'?>");
        xml.append("<ConsultarSituacaoLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd\">");
        xml.append("<Prestador>");
        // The prestador and protocol values are constants written into the body, not data taken
        // from the emitter.
        xml.append("<Cnpj>11222333000181</Cnpj>");
        xml.append("<InscricaoMunicipal>1234567</InscricaoMunicipal>");
        xml.append("</Prestador>");
        xml.append("<Protocolo>750</Protocolo>");
        xml.append("</ConsultarSituacaoLoteRpsEnvio>");

        return xml.toString();

    }

}
