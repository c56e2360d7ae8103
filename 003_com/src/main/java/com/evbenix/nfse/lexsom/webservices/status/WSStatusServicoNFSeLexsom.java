/*
 * Checks the Lexsom service status by sending a fixed lot-situation query. The body ignores the
 * version, environment and emission arguments and always carries the same literal prestador and
 * protocol values. It uses the same operation name as the lot-return request.
 */
package com.evbenix.nfse.lexsom.webservices.status;

import com.evbenix.nfse.webservice.status.WsStatusServicoNFSe;
import com.evbenix.sped.model.Emitente;

/**
 * Classe de implementão específica de serviço para obter Status de Serviço da
 * Nota Fiscal de serviço Parametrizada.
 * 
 */
public final class WSStatusServicoNFSeLexsom extends WsStatusServicoNFSe {

    public WSStatusServicoNFSeLexsom(final String urlWs,
            final Emitente emitente) {
        super(urlWs, emitente);
    }

    /** {@inheritDoc} */
    @Override
    protected String getBody(final String versao, final int tipoAmbiente,
            final byte emissao) {

        final StringBuffer body = new StringBuffer();
        // Every call builds an identical message because no parameter is read here.
        body.append("<ConsultarSituacaoLoteRpsEnvio xmlns=\"http://www.abrasf.org.br/ABRASF/arquivos/nfse.xsd\">");
        body.append("<Prestador>");
        body.append("<Cnpj>11111111111111</Cnpj>");
        body.append("<InscricaoMunicipal>123456</InscricaoMunicipal>");
        body.append("</Prestador>");
        body.append("<Protocolo>1234</Protocolo>");
        body.append("</ConsultarSituacaoLoteRpsEnvio>");

        return body.toString();
    }

    /** {@inheritDoc} */
    @Override
    protected String getOperationName() {
        return "ConsultarSituacaoLoteRPS";
    }

}
