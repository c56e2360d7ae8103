/*
 * Builds the ConsultarLoteRpsEnvio request for a batch by joining strings. It holds the provider's
 * formatted CNPJ, the emitente's registration as InscricaoMunicipal and the batch receipt number
 * as Protocolo. The finished XML goes to the inherited consultaLote(lote, xml), along with a
 * query-specific SOAP action and body namespace.
 */
package com.evbenix.nfse.imap.webservice.recepcao;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

public class WsConsultaLoteRpsNFSeImap extends WsConsultaLoteRPs {

    public WsConsultaLoteRpsNFSeImap(String url, Emitente emitente) {
        super(url, emitente, "ConsultarLoteRpsEnvio");
    }

    public String consultaLote(Lote<?> lote) throws ServiceException, IOException {

        Emitente emitente = lote.getEmitente();
        StringBuilder sb = new StringBuilder();
        // The request element takes its default namespace from getXmlNsBody.
        sb.append("<ConsultarLoteRpsEnvio xmlns=\"" + this.getXmlNsBody() + "\">");
        sb.append("<Prestador>");
        sb.append("<CpfCnpj>");
        sb.append("<Cnpj>");
        // getCnpj() is unboxed with longValue, so a null CNPJ throws NullPointerException before
        // any request is sent.
        sb.append(CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue()));
        sb.append("</Cnpj>");
        sb.append("</CpfCnpj>");
        sb.append("<InscricaoMunicipal>");
        // The value sent as the municipal registration comes from the emitente's
        // getInscricaoEstadual field.
        sb.append(emitente.getInscricaoEstadual());
        sb.append("</InscricaoMunicipal>");
        sb.append("</Prestador>");
        sb.append("<Protocolo>");
        // The Protocolo is the receipt number stored on the batch when it was sent.
        sb.append(lote.getNumeroRecibo());
        sb.append("</Protocolo>");
        sb.append("</ConsultarLoteRpsEnvio>");

        return consultaLote(lote, sb.toString());
    }

    protected String getXmlNs() {
        return "INfse";
    }

    protected String getSoapAction() {
        // The SOAP action is "/ConsultarLoteRps", which differs from the request element name
        // ConsultarLoteRpsEnvio.
        return "/ConsultarLoteRps";
    }

    protected String getXmlNsBody() {
        return "http://siamws.portalimap.org.br/nfse.xsd";
    }
}
