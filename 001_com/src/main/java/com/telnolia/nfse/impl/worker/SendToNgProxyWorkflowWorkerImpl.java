/*
 * Sends a queued outbound document to a SOAP proxy service and records the result. processWorkflow
 * loads the OutputQueue entry named by the workflow's target id. buildSoap gzips and
 * Base64-encodes that entry's message and fills the envelope template from configuration and the
 * matching NFSe record, and executePost sends the envelope over HTTP. A 2xx reply marks both the
 * workflow and the queue entry as processed. Any exception in these steps flags a communication
 * error and stores the exception message on the queue entry, and the workflow is saved at the end
 * in either case.
 */
package com.telnolia.nfse.impl.worker;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.OutputQueue;
import com.evbenix.sped.model.status.QueueStatus;
import com.evbenix.sped.util.GZIP;
import com.telnolia.fw.impl.exception.PersistenceException;
import com.telnolia.nfse.api.persistence.NfseManager;
import com.telnolia.nfse.api.persistence.OutputQueueManager;
import com.telnolia.nfse.api.worker.SendToNgProxyWorkflowWorker;
import com.telnolia.sped.model.WorkflowStatus;
import com.telnolia.sped.model.to.WorkflowTO;

import java.util.Date;

import javax.inject.Inject;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.w3c.tools.codec.Base64Decoder;

/**
 * Klasse responsavel por enviar para o NGProxy
 * 
 *
 */
@Service
@Scope("prototype")
public class SendToNgProxyWorkflowWorkerImpl extends AbstractWorkflowWorker implements SendToNgProxyWorkflowWorker {

    private static final Logger LOG = Logger.getLogger(SendToNgProxyWorkflowWorkerImpl.class);

    @Inject
    private NfseManager nfseManager;

    /**
     * NGPROXY PROPS
     */
    private static final String URL_NGPROXY_KEY = "NGPROXY_WS_URL";

    private static final String USER_NGPROXY_KEY = "NGPROXY_WS_USER";

    private static final String PASSWORD_NGPROXY_KEY = "NGPROXY_WS_PASSWORD";

    /**
     * Nine %s placeholders are filled by position in buildSoap, so the argument order there must
     * follow the element order here, from companyCode to systemUser, or values land in the wrong
     * elements.
     */
    private static final String TEMPLATE = "<soapenv:Envelope xmlns:neog=\"http://www.telnolia.com\" xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\"><soapenv:Header/><soapenv:Body><neog:sendFromNgV2><neog:messageSystemV2><neog:companyCode>%s</neog:companyCode><neog:companyCodeType>%s</neog:companyCodeType><neog:connServiceName>%s</neog:connServiceName><neog:docContentGZip>%s</neog:docContentGZip><neog:docType>%s</neog:docType><neog:format>%s</neog:format><neog:originalFilename>%s</neog:originalFilename><neog:password>%s</neog:password><neog:systemUser>%s</neog:systemUser></neog:messageSystemV2></neog:sendFromNgV2></soapenv:Body></soapenv:Envelope>";

    /**
     * OUTPUTQUEUE MANAGER
     */
    @Inject
    private OutputQueueManager outputQueueManager;

    /**
     * CONSTRUCTOR
     * 
     * @param workflow
     */
    public SendToNgProxyWorkflowWorkerImpl(WorkflowTO workflow) {
        super(workflow);
    }

    /**
     * PROCESS WORKFLOW
     */
    @Override
    @Transactional(propagation = Propagation.REQUIRES_NEW, rollbackFor = PersistenceException.class)
    public void processWorkflow() throws PersistenceException {
        // The workflow's target id is used as the OutputQueue key. This lookup sits outside the
        // try, so a failure here propagates instead of being recorded on a queue entry.
        OutputQueue outputQueue = (OutputQueue) this.outputQueueManager.findOne(this.workflow.getTargetid());
        // Exceptions from building the envelope, posting it or a non-2xx status all go to the
        // catch below, which reports them through the queue status.
        try {
            String soap = this.buildSoap(outputQueue.getOutputQueueDoc().getMessage());
            this.executePost(soap, outputQueue);
            this.processCommunicationSuccess();
            // The queue entry is set to processed only after executePost returned without
            // throwing, which means the reply status was 2xx.
            this.outputQueueManager.updateStatus(outputQueue, QueueStatus.MSG_STATUS_PROCESSED, null);
        }
        catch (final Exception e) {
            super.processCommunicationError();
            // The exception text is stored on the queue entry, for example "NGProxy respondeu com
            // status HTTP 500" for a server error.
            this.outputQueueManager.updateStatus(outputQueue, QueueStatus.MSG_STATUS_ERROR, e.getMessage());
        }
        // A PersistenceException from this save is caught and only logged. It therefore never
        // leaves the method, so the rollbackFor rule does not undo the queue status set above.
        try {
            this.workflowManager.save(this.workflow);
        }
        catch (PersistenceException e) {
            LOG.error(e.getMessage(), e);
        }
    }

    /**
     * SET UP COMMUNICATION SUCCESS
     */
    private void processCommunicationSuccess() {
        // The timestamp and PROCESSED status are set on the workflow object, which processWorkflow
        // saves again afterwards.
        final Date now = new Date();
        this.workflow.setLastUpdate(now);
        this.workflow.setStatus(WorkflowStatus.PROCESSED);
        try {
            this.workflowManager.save(this.workflow);
        }
        catch (final PersistenceException e) {
            LOG.error(e.getMessage(), e);
        }
    }

    /**
     * EXECUTE POST SOAP
     * 
     * @param soap
     * @param outputQueue
     * @throws Exception
     */
    private void executePost(String soap, OutputQueue outputQueue) throws Exception {
        //@formatter:off
        final String url = ConfigCache.INSTANCE.getString(URL_NGPROXY_KEY);
        this.validateProperty(URL_NGPROXY_KEY, url);
        final PostMethod post = new PostMethod(url);
        final HttpClient client = new HttpClient();       
        post.addRequestHeader("Content-Type", "text/xml; charset=utf-8");        
        final RequestEntity entity = new StringRequestEntity(soap, null, null);
        post.setRequestEntity(entity);
        LOG.info("Invocando a operação sendFromNgV2 do webservice: " + url);
        // the password is masked so it never reaches the log
        LOG.info("NGProxy REQUEST: " + soap.replaceAll("(?s)<neog:password>.*?</neog:password>", "<neog:password>***</neog:password>"));
        // executeMethod returns the HTTP status code. The body is read from the connection's
        // stream, so it must be read before releaseConnection.
        final int result = client.executeMethod(post);
        LOG.info("Status da resposta: " + result);
        final byte[] response = IOUtils.toByteArray(post.getResponseBodyAsStream()); 
        LOG.info("NGProxy RESPONSE: " + new String(response));
        post.releaseConnection();
        // The status is checked only after the body has been logged, so failed replies are still
        // logged. Codes 200 to 299 pass: 204 succeeds, while 302 or 500 throw.
        if (result < 200 || result >= 300) {
            throw new Exception("NGProxy respondeu com status HTTP " + result);
        }
        //@formatter:on
    }

    /**
     * VALIDATE PROPERTY
     * 
     * @param propertyKey
     * @param propertyValue
     */
    private void validateProperty(final String propertyKey, final String propertyValue) {
        // StringUtils.isEmpty is true only for null or "", so a value made only of spaces passes.
        // The error is flagged on the workflow before throwing, and the exception then reaches the
        // catch in processWorkflow.
        if (StringUtils.isEmpty(propertyValue)) {
            LOG.info("Para o envio ao proxy voce deve preencher a propriedade: " + propertyKey);
            this.processCommunicationError();
            throw new IllegalArgumentException("Propriedade " + propertyKey + " deve ser preenchida");
        }
    }

    /**
     * BUILD SOAP REQUEST
     * 
     * @param message
     * @return
     */
    private String buildSoap(final byte[] message) {

        // User and password are checked before any NFSe lookup or compression, so missing
        // configuration fails before any other work is done.
        final String systemUser = ConfigCache.INSTANCE.getString(USER_NGPROXY_KEY);
        final String password = ConfigCache.INSTANCE.getString(PASSWORD_NGPROXY_KEY);

        this.validateProperty(USER_NGPROXY_KEY, systemUser);
        this.validateProperty(PASSWORD_NGPROXY_KEY, password);

        //@formatter:off
        final String companyCodeType = "CNPJ";
        final String connServiceName = "NFS-e - NGProxy";
        // format is always sent as an empty element.
        final String format = "";
        String soap = "";

        // The workflow's properties are passed as the key argument. The key of the NFSe found also
        // becomes originalFilename below.
        final NFSe nfse = nfseManager.findByEmitenteAndChave(workflow.getEmitente(), workflow.getProperties());
    
        // Any failure while gathering the fields is wrapped in IllegalStateException. This
        // includes a null NFSe, which fails in getTipoDocumento.
        try {
            final String companyCode = workflow.getEmitente().getParametro().getCnpjEdi();
            // processString Base64-decodes the configured password before it goes into the
            // envelope.
            final Base64Decoder decoder = new Base64Decoder(password);
            final String docType = getTipoDocumento(nfse);
            final String originalFilename = nfse.getChave();           
            // The message bytes are gzip-compressed and then Base64-encoded, so binary content
            // fits in an XML text element.
            final String docContentGZip = new String(Base64.encodeBase64(GZIP.compress(message)));

            soap = String.format(TEMPLATE, companyCode, companyCodeType, connServiceName, docContentGZip, docType, format, originalFilename, decoder.processString(), systemUser);        
        } catch (Exception exception) {
            LOG.error("Erro ao criar documento de retorno para o NGProxy", exception);
            throw new IllegalStateException("Erro ao criar documento de retorno para o NGProxy", exception);
        }
        //@formatter:on          

        return soap;
    }

    private String getTipoDocumento(NFSe nfse) {
        String tipoDocumentoEdi;
        // A cancellation record on the NFSe selects the emitter's cancellation document type.
        // Without one, the emission document type is used.
        if (nfse.getCancelamento() != null) {
            tipoDocumentoEdi = nfse.getEmitente().getParametro().getTipoDocumentoCancelamentoEdi();
        } else {
            tipoDocumentoEdi = nfse.getEmitente().getParametro().getTipoDocumentoEmissaoEdi();
        }
        return tipoDocumentoEdi;
    }
}
