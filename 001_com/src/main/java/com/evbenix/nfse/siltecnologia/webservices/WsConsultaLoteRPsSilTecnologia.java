/*
 * Queries the processing result of a sent RPS batch. The one-argument consultaLote builds a body
 * from the batch's stored receipt and the issuer's registration, then delegates to the
 * two-argument form. That form calls the service under the operation name given at construction
 * and returns the text content of the response's root element.
 */
package com.evbenix.nfse.siltecnologia.webservices;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Classe para consultar o Resultado do Processamento do Lote de Rps enviados.
 * 
 */
public final class WsConsultaLoteRPsSilTecnologia extends WsConsultaLoteRPs {

    private static final Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsSilTecnologia.class);
    /**
     * Kept locally so the call below names the operation chosen by the creator of this instance.
     */
    private final String operationName;

    public WsConsultaLoteRPsSilTecnologia(String url, Emitente emitente, String operationName) {
        super(url, emitente, operationName);
        this.operationName = operationName;
    }

    @Override
    public String consultaLote(Lote<?> lote) throws ServiceException, IOException {

        Emitente emitente = lote.getEmitente();

        byte[] xmlRecibo = lote.getXmlRecibo();
        String recibo = new String(xmlRecibo);
        // The receipt is escaped so it is sent as element text, for example "<x>" becomes
        // "&lt;x&gt;".
        recibo = recibo.replace("<", "&lt;").replace(">", "&gt;");
        StringBuilder sb = new StringBuilder();
        sb.append("<inscricaoMunicipal>").append(emitente.getInscricaoEstadual()).append("</inscricaoMunicipal>");
        sb.append("<recibo>").append(recibo).append("</recibo>");
        return consultaLote(lote, sb.toString());
    }

    /**
     * Accepts a ready-made body, so a caller can send a custom request while keeping the same call
     * and unwrapping.
     */
    public String consultaLote(Lote<?> lote, String body) throws ServiceException, IOException {

        Emitente emitente = lote.getEmitente();

        LOGGER.info("Iniciando solicitação de webservice de consulta do Lote " + lote.getNumber());
        // The batch number serves as the identifier passed to the call.
        String ret = call(emitente, null, body, operationName, Produto.NFSe.getModuleName(), false, MessageType.CONSULTA_LOTE, String.valueOf(lote.getNumber()));
        Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
        // The returned value is the inner response text, not the raw envelope.
        ret = doc.getDocumentElement().getTextContent();
        LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + ret);
        return ret;
    }
}
