/*
 * Sends a Thema NFSe cancellation request, given its header and body, through the parent's call,
 * and returns the reply XML as text.
 */
package com.evbenix.nfse.thema.webservice;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Classe responsavel por fazer a chamada ao webservice de cancelamento de NFSe da Thema.
 */
public class WsCancelamentoNFSeThema extends WSCancelamento {

    private static final Logger logger = Logger.getLogger(WsCancelamentoNFSeThema.class);

    /**
     * Copies of constructor arguments that also go to the parent; sendCancelamento uses them for
     * validation and for the call.
     */
    private final EnDocumentType documentType;
    private final String operationName;
    private final String moduleName;

    public WsCancelamentoNFSeThema(String wsdlURL, Emitente emitente, EnDocumentType documentType, String nomeServico, String operationName, String moduleName) {
        super(wsdlURL, emitente, documentType, nomeServico, operationName, moduleName);
        this.documentType = documentType;
        this.operationName = operationName;
        this.moduleName = moduleName;
    }

    @Override
    public String sendCancelamento(ParametroEmitente parametro, String xmlCabecalho, String xmlCancelamento) throws ServiceException, IOException {
        logger.info("Iniciando solicitação de webservice de cancelamento");

        // Both schema checks run only when assertions are enabled; otherwise the XML is sent
        // without them.
        assert XMLParser.parse(parametro, this.documentType.getCabecalho(), new ByteArrayInputStream(xmlCabecalho.getBytes()), null);
        assert XMLParser.parse(parametro, this.documentType.getCancelamento(), new ByteArrayInputStream(xmlCancelamento.getBytes()), null);
        String xmlRetorno = super.call(parametro.getEmitente(), xmlCabecalho, xmlCancelamento, operationName, moduleName, false);
        Document document = StringUtil.StringToXmlDocumentISO_8859_1(xmlRetorno);
        // The useful XML is the text content of the response root, and the unwrapped string is
        // returned unparsed, so callers must parse it themselves.
        xmlRetorno = document.getDocumentElement().getTextContent();
        logger.info("Retorno do webService de cancelamento: " + xmlRetorno);
        return xmlRetorno;
    }
}
