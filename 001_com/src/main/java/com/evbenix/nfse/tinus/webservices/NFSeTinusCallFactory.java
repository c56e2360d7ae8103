/*
 * Sends one NFS-e SOAP request for an emitente through Axis2 and returns the first element of the
 * reply body as text. call locks on the emitente and first fills this object's fields (namespace,
 * operation, action, URL, message id and type) from the prefeitura of the emitente's municipality.
 * It then wraps the children of the given body XML in an operation element, builds a fresh Axis2
 * client for that operation and sends the request in blocking mode. Later steps read those fields,
 * so they must be set before the envelope and client are built. The outgoing envelope and the
 * reply, or the fault text, are recorded through createSefazMessage.
 */
package com.evbenix.nfse.tinus.webservices;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.OperationClient;
import org.apache.axis2.client.Options;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.description.AxisService;
import org.apache.axis2.description.OutInAxisOperation;
import org.apache.axis2.description.TransportOutDescription;
import org.apache.axis2.transport.TransportSender;
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class NFSeTinusCallFactory extends NFSeCallFactoryProxy {

    private static final Logger LOGGER = Logger.getLogger(NFSeTinusCallFactory.class);

    /**
     * Namespace used when the emitente's prefeitura is not found or has a blank namespace; it also
     * prefixes the SOAP action.
     */
    private static final String NAMESPACE_PADRAO = "http://www.tinus.com.br";

    // Atributos comuns de acesso
    private String action;
    /**
     * Operation name from the caller; it names the body wrapper element and the Axis2 operation
     * QName.
     */
    private String operation;
    /**
     * Always copied from namespace, and used as the xmlns of the body wrapper element and as the
     * SOAP action prefix.
     */
    private String xmlns;
    /**
     * URL of the current call, stored with every recorded message.
     */
    private String callUrl;

    // Atributos específicos deste POJO
    private String namespace;

    // Atributos usados para atribuir dados de conexão
    private String soapMessageId;
    /**
     * Message id and type passed to call, attached to the request and reply records of the same
     * call.
     */
    private MessageType soapMessageType;

    /**
     * Sets the fields, builds the envelope, sends it and reads the reply, in that order. Any
     * exception is logged and rethrown as a RuntimeException. The connection and module parameters
     * that are not used here are left to the parent class's contract.
     */
    @Override
    protected String call(Emitente emitente, String head, String body, String operationName, String moduleName, String xmlNs, String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId)
            throws IOException {
        String string = "";
        // Calls for the same emitente run one at a time.
        synchronized (emitente) {
            configurarUrlsPorPrefeitura(emitente, operationName, url);
            configurarMensagens(messageId, messageType);
            // Created before the try so the finally block can clean up its transport sender once
            // the reply has been read.
            MessageContext messageContext = new MessageContext();
            try {
                SOAPEnvelope env = montarEnvelope(emitente, body);
                OperationClient clientWs = configurarClienteWs(emitente, 
                                                               url, 
                                                               env, 
                                                               messageContext);
                // The reply is read here, before cleanup in finally releases the transport.
                string = buscarRetorno(emitente, clientWs);
            } catch (Exception f) {
                LOGGER.error(f.getMessage(), f);
                // Wraps AxisFault and CertificadoNotFoundException alike, so callers see only
                // unchecked exceptions besides the declared IOException.
                throw new RuntimeException(f);
            } finally {
                messageContext.getTransportOut().getSender().cleanup(messageContext);
            }
        }
        // Empty only when the reply body has no element, because every failure throws instead.
        return string;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getXmlns() {
        return xmlns;
    }

    public void setXmlns(String xmlns) {
        this.xmlns = xmlns;
    }

    public String getCallUrl() {
        return callUrl;
    }

    public void setCallUrl(String callUrl) {
        this.callUrl = callUrl;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getSoapMessageId() {
        return soapMessageId;
    }

    public void setSoapMessageId(String soapMessageId) {
        this.soapMessageId = soapMessageId;
    }

    public MessageType getSoapMessageType() {
        return soapMessageType;
    }

    public void setSoapMessageType(MessageType soapMessageType) {
        this.soapMessageType = soapMessageType;
    }

    /**
     * Configura os atributos URLs/Metodos para chamada SOAP
     */
    private void configurarUrlsPorPrefeitura(Emitente emitente, String operationName, String url) {
        Prefeitura prefeitura = buscarPrefeituraEmitente(emitente);

        setNamespace(prefeitura != null ? prefeitura.getNamespace() : null);

        // The namespace falls back to the default when it is blank or when no prefeitura is found.
        if (StringUtils.isBlank(getNamespace())) {
            setNamespace(NAMESPACE_PADRAO);
        }

        setOperation(operationName);
        setXmlns(getNamespace());

        setAction(getXmlns() + "/WSNFSE." + getOperation() + "." + getOperation());
        setCallUrl(url);
    }

    /**
     * Looks up the prefeitura by the emitente's IBGE municipality code; a null emitente yields
     * null, which leads to the default namespace.
     */
    private Prefeitura buscarPrefeituraEmitente(Emitente emitente) {
        Prefeitura prefeitura;
        if (emitente == null) {
            prefeitura = null;
        } else {
            prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(emitente.getCodigoMunicipio());
        }
        return prefeitura;
    }

    private void configurarMensagens(String messageId, MessageType messageType) {
        setSoapMessageId(messageId);
        setSoapMessageType(messageType);
    }

    /**
     * Monta envelope SOAP
     */
    private SOAPEnvelope montarEnvelope(Emitente emitente, String body) {
        // The SOAP factory, and with it the SOAP version, comes from the parent class for this
        // emitente.
        SOAPFactory soapFactory = getSOAPFactory(emitente);
        SOAPEnvelope env = soapFactory.getDefaultEnvelope();

        OMElement bodyElement = montaBody(body);
        env.getBody().addChild(bodyElement);
        // Forces the whole tree to be built, so later serialization of the envelope for logging
        // and sending sees the complete body.
        env.build();

        return env;
    }

    /**
     * Drops the root element of the given XML and keeps only its children. Example:
     * "<x><a/><b/></x>" with operation "Op" and namespace "ns" becomes "<Op
     * xmlns=\"ns\"><Arg><a/><b/></Arg></Op>".
     */
    private OMElement montaBody(String body) {
        Document doc = FilaScanner.createDocument(body);
        StringBuilder bodyAux = new StringBuilder();
        NodeList lista = doc.getDocumentElement().getChildNodes();
        for (int i = 0; i < lista.getLength(); i++) {
            bodyAux.append(FilaScanner.extractElement((Element)lista.item(i)));
        }
        // Removes only this exact declaration text, which may appear once for each child that was
        // serialized.
        String finalBody = bodyAux.toString().replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");
        
        // Montagem do XML a ser incluido no body
        StringBuilder stb = new StringBuilder();
        stb.append("<").append(getOperation()).append(" xmlns=\"").append(getXmlns()).append("\">");
        stb.append("<Arg>").append(finalBody).append("</Arg>");
        stb.append("</").append(getOperation()).append(">");
        
        OMElement bodyElement = null;
        // Construção o body a partir do body da mensagem
        try {
            // If the wrapped text is not well-formed XML, the error is logged and null is returned
            // to montarEnvelope.
            bodyElement = AxiomUtil.stringToOM(stb.toString());
        } catch (XMLStreamException e) {
            LOGGER.error("Não foi possível concluir a criação do envelope SOAP. O conteúdo será enviado null.", e);
            LOGGER.debug("Parâmetros recebidos para criação do body do envelope SOAP:");
            LOGGER.debug("[Operação: " + getOperation() + "]");
            LOGGER.debug("[Namespace: " + getXmlns() + "]");
            LOGGER.debug("[XML Body após formatação: " + finalBody + "]");
        }
        return bodyElement;
    }

    /**
     * Builds all Axis2 objects from scratch on every call: a one-operation service, a default
     * configuration context, and two outgoing transports that share one HTTP sender. It records
     * the request before sending, then executes and blocks until the reply arrives. On an
     * AxisFault it records the fault message as the outgoing flow and rethrows it.
     */
    private OperationClient configurarClienteWs(Emitente emitente, String url, SOAPEnvelope envelope, MessageContext contextoEnvio) throws CertificadoNotFoundException,
            AxisFault {
        OperationClient operationClient = null;
        try {
            Protocol protocol = Protocol.getProtocol("http");

            OutInAxisOperation axisOperation = new OutInAxisOperation();
            axisOperation.setName(new QName(getXmlns(), getOperation()));

            AxisService service = new AxisService("servico");
            service.addOperation(axisOperation);

            // Null repository and axis2.xml paths give Axis2's default configuration.
            ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

            // Transport named after the emitente's code, registered alongside the plain "http"
            // transport.
            TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
            TransportSender sender = new CommonsHTTPTransportSender();
            transport.setSender(sender);
            TransportOutDescription httpTransport = new TransportOutDescription("http");
            httpTransport.setSender(sender);
            configContext.getAxisConfiguration().addTransportOut(transport);
            configContext.getAxisConfiguration().addTransportOut(httpTransport);

            ServiceClient serviceClient = new ServiceClient(configContext, service);

            Options serviceClientOptions = serviceClient.getOptions();
            // The parent class applies SOAP 1.2 and proxy settings with this emitente's timeout.
            configureProxySoap12(serviceClientOptions, true, getSoapTimeOut(emitente));
            serviceClientOptions.setProperty("elementFormDefaultQualified", false);
            serviceClientOptions.setProperty("CHARACTER_SET_ENCODING", "UTF-8");
            serviceClientOptions.setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
            // Requests go out as HTTP/1.0.
            serviceClientOptions.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
            serviceClientOptions.setTo(new EndpointReference(url));
            // The reply is read on the same connection instead of a separate listener.
            serviceClientOptions.setUseSeparateListener(false);
            operationClient = serviceClient.createClient(axisOperation.getName());

            Options operationClientOptions = operationClient.getOptions();
            operationClientOptions.setAction(getAction());
            // SOAP faults in the reply surface as AxisFault, which the catch below records.
            operationClientOptions.setExceptionToBeThrownOnSOAPFault(true);
            operationClientOptions.setProperty("whttp:queryParameterSeparator", "&");
            operationClientOptions.setProperty("CHARACTER_SET_ENCODING", "UTF-8");

            // Headers are added before the envelope is attached, so the recorded request includes
            // them.
            serviceClient.addHeadersToEnvelope(envelope);
            contextoEnvio.setEnvelope(envelope);
            operationClient.addMessageContext(contextoEnvio);

            // The request is recorded before execute, so it is kept even when sending fails.
            gravaMensagemEntrada(emitente, converteEnvelope(contextoEnvio.getEnvelope()));

            // Passing true marks this as the last message of the exchange; the call blocks until
            // the response is received.
            operationClient.execute(true);
        } catch (AxisFault e) {
            LOGGER.error(e.getMessage(), e);
            gravaMensagemSaida(emitente, getBytes(e.getMessage()));
            throw new AxisFault(e.getMessage(), e);
        }

        return operationClient;
    }

    /**
     * A null envelope is recorded as an empty byte array.
     */
    private byte[] converteEnvelope(SOAPEnvelope envelope) {
        String conteudo = envelope == null ? "" : envelope.toString();
        return getBytes(conteudo);
    }

    /**
     * Encodes as ISO-8859-1; characters outside that set become '?'.
     */
    private byte[] getBytes(String toByteArray) {
        return toByteArray.getBytes(Charset.forName("ISO-8859-1"));
    }

    /**
     * Records the request under FlowType.IN, with this call's message type, URL and id.
     */
    private void gravaMensagemEntrada(Emitente emitente, byte[] mensagem) {
        createSefazMessage(emitente, 
                           FlowType.IN, 
                           mensagem, 
                           getSoapMessageType(), 
                           getCallUrl(), 
                           getSoapMessageId());
    }

    /**
     * Records the reply or fault text under FlowType.OUT.
     */
    private void gravaMensagemSaida(Emitente emitente, byte[] mensagem) {
        createSefazMessage(emitente, 
                           FlowType.OUT, 
                           mensagem, 
                           getSoapMessageType(), 
                           getCallUrl(), 
                           getSoapMessageId());
    }

    /**
     * Reads the message context labelled "In", which holds the reply after execute, and records
     * the whole reply envelope. It returns the first child of the SOAP body as text, or an empty
     * string when there is none.
     */
    private String buscarRetorno(Emitente emitente, OperationClient clienteWs) throws AxisFault {
        SOAPEnvelope envelopeRetorno = null;
        try {
            MessageContext contextoRetorno = clienteWs.getMessageContext("In");
            envelopeRetorno = contextoRetorno.getEnvelope(); 

            gravaMensagemSaida(emitente, converteEnvelope(envelopeRetorno));
            
            OMElement retorno = envelopeRetorno.getBody().getFirstElement();
            return retorno == null ? "" : retorno.toString();

        } catch (AxisFault e) {
            LOGGER.error(e.getMessage(), e);
            gravaMensagemSaida(emitente, getBytes(e.getMessage()));
            throw new AxisFault(e.getMessage(), e);
        }
    }
}
