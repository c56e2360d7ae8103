/*
 * Sends an NFS-e cancellation to DBSeller through the inherited call, after optionally checking
 * the header and body XML against the document type's schemas. The document type, operation name
 * and module name are kept in fields for use by sendCancelamento.
 */
package com.evbenix.nfse.dbseller.webservice;

import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.webservice.cancelamento.WSCancelamento;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;

public class WsCancelamentoNFSeDbSeller extends WSCancelamento {

    private static final Logger logger = Logger.getLogger(WsCancelamentoNFSeDbSeller.class);
    private final EnDocumentType documentType;
    private final String operationName;
    private final String moduleName;

    public WsCancelamentoNFSeDbSeller(final String url, final Emitente emitente,
            final EnDocumentType documentType,
            final String serviceName, final String operationName,
            final String moduleName) {
        super(url, emitente, documentType, serviceName, operationName, moduleName);
        this.documentType = documentType;
        this.operationName = operationName;
        this.moduleName = moduleName;
    }

    public String sendCancelamento(final Cancelamento cancelamento, final String header,
            final String body)
            throws ServiceException, IOException {
        logger.info("Iniciando solicitação de webservice de cancelamento");
        // These checks are assert statements, so XMLParser.parse runs only when assertions are
        // enabled; otherwise the header and body are sent without this check. getBytes uses the
        // platform default charset.
        assert XMLParser.parse(cancelamento.getEmitente().getParametro(),
                this.documentType.getCabecalho(),
                new ByteArrayInputStream(header.getBytes()), null);
        assert XMLParser.parse(cancelamento.getEmitente().getParametro(),
                this.documentType.getCancelamento(),
                new ByteArrayInputStream(body.getBytes()), null);
        // The cancellation key is passed as the message id; the reply text is logged and returned
        // unchanged.
        final String ret = super.call(cancelamento.getEmitente(), header,
                body, this.operationName,
                this.moduleName, false,
                MessageType.CANCELAMENTO,
                cancelamento.getChave());
        logger.info("Retorno do webService de cancelamento: " + ret);
        return ret;
    }
}
