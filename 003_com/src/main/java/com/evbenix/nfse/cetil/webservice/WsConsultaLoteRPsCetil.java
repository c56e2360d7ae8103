/*
 * Queries the state of an RPS batch that was already sent. The overriding consultaLote builds a
 * ConsultarLoteRpsEnvio body from the batch's Emitente and receipt number, then hands it to the
 * two-argument overload. That overload posts it under the operation name given at construction and
 * returns the answer text.
 */
package com.evbenix.nfse.cetil.webservice;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public final class WsConsultaLoteRPsCetil extends WsConsultaLoteRPs {

    private static final Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsCetil.class);
    /**
     * Kept from the constructor because the send overload passes it to call as the operation.
     */
    private final String operationName;

    public WsConsultaLoteRPsCetil(final String uri, final Emitente emitente, final String operationName) {
        super(uri, emitente, operationName);
        this.operationName = operationName;
    }

    @Override
    public String consultaLote(final Lote<?> lote) throws ServiceException, IOException {
        final Emitente emitente = lote.getEmitente();

        StringBuilder xml = new StringBuilder();
        xml.append("<ConsultarLoteRpsEnvio xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">");
        xml.append("<Prestador>");

        // CNPJ
        xml.append("<Cnpj>");
        // Leading zeros lost by Long.toString are restored so the CNPJ has 14 digits; for example,
        // a 13-digit number gets one zero, while more than 14 digits makes substring throw.
        String cnpj = Long.toString(emitente.getCnpj().longValue());
        cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;

        xml.append(cnpj);
        xml.append("</Cnpj>");

        // InscricaoMunicipal
        xml.append("<InscricaoMunicipal>");
        xml.append(emitente.getInscricaoEstadual());
        xml.append("</InscricaoMunicipal>");
        xml.append("</Prestador>");

        // Protocolo
        xml.append("<Protocolo>");
        // The receipt number stored on the batch is sent as the protocol that identifies it to the
        // service.
        xml.append(lote.getNumeroRecibo());
        xml.append("</Protocolo>");
        xml.append("</ConsultarLoteRpsEnvio>");

        return consultaLote(lote, xml.toString());
    }

    /**
     * Can also be called directly with a prebuilt body; the emitter is still taken from the batch.
     */
    public String consultaLote(final Lote<?> lote, final String xmlBody) throws ServiceException, IOException {
        final Emitente emitente = lote.getEmitente();

        LOGGER.info("Iniciando solicitação de webservice de consulta do Lote " + lote.getNumber());

        final String result = call(emitente, null, xmlBody, operationName, Produto.NFSe.getModuleName(), false);

        // The reply's root element holds the answer as text, and that text is returned without
        // further parsing.
        final String resp = StringUtil.StringToXmlDocumentISO_8859_1(result).getDocumentElement().getTextContent();

        LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + resp);

        return resp;
    }

}
