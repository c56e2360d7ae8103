/*
 * Points the NFS-e service status check at this city's ConsultarSituacaoLoteRPS operation,
 * supplying its own request body and SOAP action prefix.
 */
package com.evbenix.nfse.webservice.status;

import com.evbenix.sped.model.Emitente;

/**
 * Classe de serviço {@link WsStatusServicoNFSe } referente ao webservice de
 * Consulta Status do Serviço.
 *
 */
public class WsStatusServicoNFSeSSA extends WsStatusServicoNFSe {

    @Override
    protected String getBody(String versao, int tipoAmbiente, byte uf) {
        StringBuffer body = new StringBuffer();
        body.append("<ConsultarSituacaoLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd\">");
        body.append("<Prestador>");
        body.append("<Cnpj>").append("76535111000326").append("</Cnpj>");
        body.append("<InscricaoMunicipal>").append("140100748855").append("</InscricaoMunicipal>");
        body.append("</Prestador>");
        body.append("<Protocolo>").append("634108988553022871").append("</Protocolo>");
        body.append("</ConsultarSituacaoLoteRpsEnvio>");

        return body.toString();
    }

    @Override
    protected String getSoapAction() {
        return "IConsultaSituacaoLoteRPS/";
    }

    public WsStatusServicoNFSeSSA(String urlServer, Emitente mainEmitente) {
        // The operation name passed up matches the root element built in getBody.
        super(urlServer, mainEmitente, "ConsultarSituacaoLoteRPS");
    }

}
