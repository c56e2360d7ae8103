/*
 * Queries the processing result of a submitted RPS batch at FISS-LEX. consultaLote(Lote) builds a
 * Consultarloterpsenvio envelope from the batch's emitter and receipt number, then hands it to
 * consultaLote(Lote, String). That method performs the SOAP call with the operation name given at
 * construction and returns the text of the response's root element without parsing it further.
 */
package com.evbenix.nfse.fisslex.webservice;

import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.util.StringUtil;

import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public final class WsConsultaLoteRPsFissLex extends WsConsultaLoteRPs {
	private static final Logger LOGGER = Logger.getLogger(WsConsultaLoteRPsFissLex.class);

    /**
     * The operation name passed to call in consultaLote; it is set once by the constructor.
     */
    private final String operationName;

    public WsConsultaLoteRPsFissLex(String urlKeyBase, Emitente emitente, String operation) {
        super(urlKeyBase, emitente, operation);
        this.operationName = operation;
    }

    @Override
    public String consultaLote(Lote<?> lote) throws ServiceException, IOException {
        Emitente emitente = lote.getEmitente();
        StringBuilder xml = new StringBuilder();
		xml.append("<fiss:Consultarloterpsenvio xmlns:fiss=\"FISS-LEX\">");
        xml.append("<Prestador>");
        xml.append("<Cnpj>");
        // As in the document lookup, the Long form loses leading zeros and the padding below
        // restores 14 digits. For example, 98765432000110 stays as is, while 1234567000190 gains
        // one zero. More than 14 digits makes substring throw.
        final String cnpj = Long.toString(emitente.getCnpj().longValue());
        // pads the CNPJ with leading zeros to 14 digits
        final String tratamento = "00000000000000".substring(0, 14 - cnpj.length());
        xml.append(tratamento + cnpj);
        xml.append("</Cnpj>");
        xml.append("<InscricaoMunicipal>").append(emitente.getInscricaoEstadual()).append("</InscricaoMunicipal>");
        xml.append("</Prestador>");
        // The batch's receipt number is sent as the protocol that identifies the batch to the
        // service.
        xml.append("<Protocolo>").append(lote.getNumeroRecibo()).append("</Protocolo>");
        xml.append("</fiss:Consultarloterpsenvio>");
        return consultaLote(lote, xml.toString());
    }

    @Override
    public String consultaLote(Lote<?> lote, String request) throws ServiceException, IOException {
        Emitente emitente = lote.getEmitente();
        LOGGER.info("Iniciando solicitação de webservice de consulta do Lote " + lote.getNumber());
        Document response = StringUtil.StringToXmlDocumentISO_8859_1(call(emitente, null, request, operationName,
                Produto.NFSe.getModuleName(), false));
        // The root element's text is returned as a plain string for the caller to interpret;
        // unlike the document lookup, no second XML parse happens here.
        String s = response.getDocumentElement().getTextContent();
        LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + s);
        return s;
    }
    
    @Override
	protected String getSoapAction() {
		return "FISS-LEXaction/AWS_CONSULTALOTERPS.Execute";
	}
    
}
