/*
 * Adapts the Ginfes factory to Fortaleza by returning three helpers. Status checks are built as a
 * lot-situation query for the issuer. Return polling uses a Fortaleza task. Lot returns use a
 * client bound to the ConsultarSituacaoLoteRpsV3 operation.
 */
package com.evbenix.nfse.cgeti.fortaleza.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.cgeti.fortaleza.webservice.retorno.RetornoRPSCGetiFortalezaTask;
import com.evbenix.nfse.ginfes.status.WsStatusServicoNFSeGinfes;
import com.evbenix.nfse.ginfes.webservice.NFSeGinfesWsFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.status.WSStatusServico;

public class NFSeCGetiWsFactory extends NFSeGinfesWsFactory {

    public WSStatusServico<NFSe> getWsStatusServico(String url, Emitente emitente) {
        // The status check reuses the Ginfes status client and replaces only the request body.
        return new WsStatusServicoNFSeGinfes(url, emitente) {

            @Override
            protected String getBody(String versao, int tipoAmbiente, byte uf) {
                StringBuffer body = new StringBuffer();
                body.append(
                        "<p:ConsultarSituacaoLoteRpsEnvio xmlns:p=\"http://www.ginfes.com.br/servico_consultar_situacao_lote_rps_envio_v03.xsd\" xmlns:p1=\"http://www.ginfes.com.br/tipos_v03.xsd\">");
                body.append("<p:Prestador>");
                // The Cnpj comes formatted from its long value, and the municipal registration is
                // read from the issuer's state-registration field.
                body.append("<p1:Cnpj>").append(CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue())).append("</p1:Cnpj>");
                body.append("<p1:InscricaoMunicipal>").append(emitente.getInscricaoEstadual()).append("</p1:InscricaoMunicipal>");
                body.append("</p:Prestador>");
                body.append("<p:Protocolo>78127</p:Protocolo>");
                body.append("</p:ConsultarSituacaoLoteRpsEnvio>");
                return body.toString();
            }

        };
    }

    /**
     * Each call creates a new task with the given environment and scan flag.
     */
    public RetornoTask<NFSe> getRetornoTask(Integer tipoAmbiente, boolean scan) {
        return new RetornoRPSCGetiFortalezaTask(tipoAmbiente, scan);
    }

    @Override
    public WSRetRecepcao getWsRetRecepcao(String url, Emitente emitente) {
        return new WSRetRecepcaoNFSeCGite(url, emitente, "ConsultarSituacaoLoteRpsV3", "ServiceGinfesImplService");
    }

}
