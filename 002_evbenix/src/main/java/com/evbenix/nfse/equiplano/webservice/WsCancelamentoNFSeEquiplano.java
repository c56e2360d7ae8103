/*
 * Sends an Equiplano cancellation request, built from a header and body the caller has already
 * prepared, through the inherited call method. The response comes wrapped, and only the text
 * content of its root element is returned, still unparsed.
 */
package com.evbenix.nfse.equiplano.webservice;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.StringUtil;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

/**
 * Realiza a comunicação com o WEBService das prefeituras para o serviço de CANCELAMENTO de documentos baseados no
 * layout EILM (Equiplano).
 *
 */
public class WsCancelamentoNFSeEquiplano extends WSCancelamento {

    /**
     * Logger
     */
    private static final Logger logger = Logger.getLogger(WsCancelamentoNFSeEquiplano.class);

    /**
     * Tipo do documento.
     */
    private final EnDocumentType documentType;

    /**
     * Nome da operação.
     */
    private final String operationName;

    /**
     * Nome do módulo.
     */
    private final String moduleName;

    /**
     * Construtor padrão.
     */
    public WsCancelamentoNFSeEquiplano(final String url, final Emitente emitente, final EnDocumentType documentType,
            final String serviceName, final String operationName, final String moduleName) {
        super(url, emitente, documentType, serviceName, operationName, moduleName);
        // Kept here as well as passed to the superclass, because sendCancelamento reads these
        // three values directly.
        this.documentType = documentType;
        this.operationName = operationName;
        this.moduleName = moduleName;
    }

    /**
     * Envia o documento cancelamento para o webservice.
     *
     * @param cancelamento
     *            Dados do cancelamento.
     * @param header
     *            Cabeçalho no documento.
     * @param body
     *            Corpo no documento.
     * @return Conteúdo do retorno da prefeitura.
     * @throws javax.xml.rpc.ServiceException
     * @throws java.io.IOException
     */
    public String sendCancelamento(final Cancelamento cancelamento, final String header, final String body)
            throws ServiceException, IOException {
        logger.info("Iniciando solicitação de webservice de cancelamento");

        // Both checks parse the header and body against the document type's cabecalho and
        // cancelamento layouts. They run only when the JVM has assertions enabled; otherwise
        // XMLParser.parse is never called and the input goes straight to the service. getBytes
        // uses the platform default charset.
        assert XMLParser.parse(cancelamento.getEmitente().getParametro(), documentType.getCabecalho(),
                new ByteArrayInputStream(header.getBytes()), null);
        assert XMLParser.parse(cancelamento.getEmitente().getParametro(), documentType.getCancelamento(),
                new ByteArrayInputStream(body.getBytes()), null);

        // The cancellation key labels the call, which is logged under MessageType.CANCELAMENTO.
        String ret = super.call(cancelamento.getEmitente(), header, body, operationName, moduleName, false,
                MessageType.CANCELAMENTO, cancelamento.getChave());

        // retorna XML ISO_8859_1
        Document doc = StringUtil.StringToXmlDocumentISO_8859_1(ret);
        // Unwraps the response: the root element's text is the actual reply XML, and it is
        // returned as a string.
        ret = doc.getDocumentElement().getTextContent();

        logger.info("Retorno do webService de cancelamento: " + ret);

        return ret;
    }
}
