/*
 * Builds the WebGoverno ConsultarLoteRpsEnvio request, which asks for the processing result of a
 * submitted batch, then delegates sending to the inherited consultaLote(lote, xml). The provider
 * data comes from the batch's own issuer, and the protocol is the receipt number stored on the
 * batch.
 */
package com.evbenix.nfse.webgoverno.webservices;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

public class WsConsultaLoteRPsWebGoverno extends WsConsultaLoteRPs {

    public WsConsultaLoteRPsWebGoverno(String url, Emitente emitente, String operationName) {
        super(url, emitente, operationName);
    }

    /**
     * Expects the batch to hold its submission receipt; a null receipt is appended as the text
     * "null".
     */
    public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
        StringBuilder sb = new StringBuilder();
        // The default namespace is xmldsig, so every complex-type child carries the ns2 prefix
        // explicitly.
        sb.append("<ns2:ConsultarLoteRpsEnvio xmlns=\"http://www.w3.org/2000/09/xmldsig#\" xmlns:ns2=\"http://tempuri.org/tipos_complexos.xsd\" xmlns:ns3=\"http://tempuri.org/servico_consultar_lote_rps_envio.xsd\">");
        sb.append("<ns3:Prestador>");
        sb.append("<ns2:Cnpj>").append(CNPJFormatter.formatCNPJ(lote.getEmitente().getCnpj().longValue())).append("</ns2:Cnpj>");
        sb.append("<ns2:InscricaoMunicipal>").append(lote.getEmitente().getInscricaoEstadual()).append("</ns2:InscricaoMunicipal>");
        sb.append("</ns3:Prestador>");
        sb.append("<ns3:Protocolo>").append(lote.getNumeroRecibo()).append("</ns3:Protocolo>");
        sb.append("</ns2:ConsultarLoteRpsEnvio>");
        return consultaLote(lote, sb.toString());
    }
}
