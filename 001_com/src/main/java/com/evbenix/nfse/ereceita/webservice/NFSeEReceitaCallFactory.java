/*
 * Sends one SOAP request to the NFSe webservice through Axis2 and returns the text of the reply.
 * call holds the emitter's lock while it stores the per-call namespace, action, operation, URL,
 * message id and message type in instance fields. It then builds the envelope, configures and runs
 * a new Axis2 client, and reads the reply. The private helpers read those fields through getters,
 * so configurarUrlsPorPrefeitura and configurarMensagens must run before them. The request is
 * recorded with FlowType.IN and the reply or error text with FlowType.OUT, and certificate or
 * Axis2 failures reach the caller as IOException.
 */
package com.evbenix.nfse.ereceita.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamConstants;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.impl.llom.OMTextImpl;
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

/**
 * <p>Configura as chamadas ao webservice E-Receita</p>
 *
 *
 * @see NFSeCallFactoryProxy
 *
 */
public class NFSeEReceitaCallFactory extends NFSeCallFactoryProxy {

    /** Logger */
    private static final Logger LOGGER = Logger.getLogger(NFSeEReceitaCallFactory.class);

    /** Mensagem default de cabeçalho */
    private static final String CABECALHO = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
            + "<cabecalho versao=\"%s\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns=\"http://www.abrasf.org.br/nfse.xsd\">"
            + "<versaoDados>%s</versaoDados>" + "</cabecalho>";

    /** Versão */
    private static final String VERSAO = "2.02";

    /** Formato para apontar para a operação */
    private static final String REQUISICAO = "nfse:%sRequest";

    /** Namespace padrão */
    private static final String NAMESPACE_PADRAO = "http://www.ereceita.net.br";

    /** Ação do webservice */
    private String action;

    /** Nome da operação */
    private String operation;

    /** Prefixo do namespace para montar a mensagem */
    private String xmlns;

    /** URL para chamada */
    private String callUrl;

    /** Utilizar namespace padrão e/ou personalizado de acordo com a prefeitura */
    private String namespace;

    /** Id da mensagem soap */
    private String soapMessageId;

    /** Tipo da mensagem soap */
    private MessageType soapMessageType;

    @Override
    protected String call(final Emitente emitente, final String head, final String body, final String operationName,
        final String moduleName, final String xmlNs, final String url, final String soapAction, final boolean useSoapHeader,
        final MessageType messageType, final String messageId) throws IOException {
        String resposta;
        // The lock is the Emitente object itself, so calls that share one instance run one at a
        // time while they fill and read the instance fields.
        synchronized (emitente) {
            // Must come before montarEnvelope and configurarClienteWs, which read the xmlns,
            // action and operation set here.
            configurarUrlsPorPrefeitura(emitente, operationName, xmlNs, soapAction, url);
            configurarMensagens(messageId, messageType);

            // Created outside the try so that the finally block can clean up its transport even
            // when building or sending fails.
            final MessageContext messageContext = new MessageContext();
            try {
                final SOAPEnvelope envelope = montarEnvelope(emitente, body);

                final OperationClient clienteWs = configurarClienteWs(emitente, url, envelope, messageContext);

                resposta = buscarRetorno(emitente, clienteWs);

            } catch (final CertificadoNotFoundException e) {
                LOGGER.error(e.getMessage(), e);
                // Both checked failures are logged and rethrown as IOException with the cause
                // kept, which fits the method's throws clause.
                throw new IOException(e.getMessage(), e);
            } catch (final AxisFault e) {
                LOGGER.error(e.getMessage(), e);
                throw new IOException(e.getMessage(), e);
            } finally {
                // The outgoing transport may still be unset if the failure came before sending,
                // hence the null checks before cleanup.
                if (messageContext.getTransportOut() != null && messageContext.getTransportOut().getSender() != null) {
                    messageContext.getTransportOut().getSender().cleanup(messageContext);
                }
            }
        }
        return resposta;
    }

    /**
     * Monta o envelope SOAP com o cabeçalho e os dados da mensagem.
     */
    private SOAPEnvelope montarEnvelope(final Emitente emitente, final String body) {
        final SOAPFactory soapFactory = this.getSOAPFactory(emitente);
        final SOAPEnvelope env = soapFactory.getDefaultEnvelope();
        // The prefix nfse is declared on the envelope and bound to xmlns. The elements below use
        // it by name with no namespace object, so they rely on that declaration.
        env.addAttribute("xmlns:nfse", this.getXmlns(), null);

        // Cria o elemento
        final OMFactory bodyFactory = env.getBody().getOMFactory();
        // The request wrapper is named from the operation, so an operation X gives nfse:XRequest.
        final OMElement bodyElement = bodyFactory.createOMElement(String.format(REQUISICAO, this.getOperation()), null);
        env.getBody().addChild(bodyElement);

        final OMElement elCabecMsg = bodyFactory.createOMElement("nfse:nfseCabecMsg", null);
        bodyElement.addChild(elCabecMsg);
        // The header document goes in as CDATA text, and both %s in CABECALHO are filled with
        // VERSAO, so the versao attribute and versaoDados carry the same value.
        final OMTextImpl elCabec = (OMTextImpl) bodyFactory.createOMText(elCabecMsg,
                String.format(CABECALHO, VERSAO, VERSAO), XMLStreamConstants.CDATA);
        elCabecMsg.addChild(elCabec);

        final OMElement elDadosMsg = bodyFactory.createOMElement("nfse:nfseDadosMsg", null);
        bodyElement.addChild(elDadosMsg);
        // The batch XML in body also goes in as CDATA, so it travels as text and not as child
        // elements of nfseDadosMsg.
        final OMTextImpl elDados = (OMTextImpl) bodyFactory.createOMText(elDadosMsg, body, XMLStreamConstants.CDATA);
        elDadosMsg.addChild(elDados);
        // The whole tree is built before Axis2 receives the envelope and before it is serialized
        // for the record.
        env.build();
        return env;
    }

    /**
     * Configura o cliente do webservice e executa a chamada.
     *
     * @throws CertificadoNotFoundException
     * @throws AxisFault
     */
    private OperationClient configurarClienteWs(final Emitente emitente, final String url, final SOAPEnvelope envelope,
            final MessageContext contextoEnvio) throws CertificadoNotFoundException, AxisFault {
        try {
            // Called first, so a CertificadoNotFoundException from an overriding registerProtocol
            // stops the call before any Axis2 setup.
            final Protocol protocol = this.registerProtocol(emitente);

            final OutInAxisOperation axisOperation = new OutInAxisOperation();
            // The operation's QName uses the resolved xmlns, and the same name later selects the
            // client in createClient.
            axisOperation.setName(new QName(this.getXmlns(), this.getOperation()));

            final AxisService service = new AxisService("servico");
            service.addOperation(axisOperation);

            // A new configuration context is built on every call, with null repository and
            // configuration paths.
            final ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null,
                    null);
            // The transport name includes the emitter code, so code 12 gives emitente12, and it
            // shares one sender with the http transport created next.
            final TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
            final TransportSender sender = new CommonsHTTPTransportSender();
            transport.setSender(sender);
            final TransportOutDescription httpTransport = new TransportOutDescription("http");
            httpTransport.setSender(sender);
            // Axis2 1.6's sender reads its transport description on every call, so it is initialised with it
            sender.init(configContext, httpTransport);

            configContext.getAxisConfiguration().addTransportOut(transport);
            configContext.getAxisConfiguration().addTransportOut(httpTransport);

            final ServiceClient serviceClient = new ServiceClient(configContext, service);
            final Options serviceClientOptions = serviceClient.getOptions();
            // The timeout passed here comes from getSoapTimeOut for this emitter.
            configureProxySoap12(serviceClientOptions, true, getSoapTimeOut(emitente));

            serviceClientOptions.setProperty("elementFormDefaultQualified", false);
            serviceClientOptions.setProperty("CHARACTER_SET_ENCODING", "UTF-8");
            // Hands the Protocol returned by registerProtocol, which a subclass may override, to
            // the HTTP transport.
            serviceClientOptions.setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
            serviceClientOptions.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
            serviceClientOptions.setTo(new EndpointReference(url));

            // With no separate listener, the reply arrives on the same exchange and fills the In
            // message context that buscarRetorno reads.
            serviceClientOptions.setUseSeparateListener(false);

            final OperationClient operationClient = serviceClient.createClient(axisOperation.getName());

            final Options operationClientOptions = operationClient.getOptions();
            // The action is the namespace joined to the soapAction argument by
            // configurarUrlsPorPrefeitura.
            operationClientOptions.setAction(this.getAction());
            // A SOAP fault in the reply then surfaces as AxisFault, which the catch below logs and
            // records.
            operationClientOptions.setExceptionToBeThrownOnSOAPFault(true);
            operationClientOptions.setProperty("whttp:queryParameterSeparator", "&");
            operationClientOptions.setProperty("CHARACTER_SET_ENCODING", "UTF-8");
            serviceClient.addHeadersToEnvelope(envelope);

            contextoEnvio.setEnvelope(envelope);
            // The request context has to be added before execute, which sends the envelope it
            // carries.
            operationClient.addMessageContext(contextoEnvio);

            // The request is recorded before sending, so it is kept even if execute fails.
            this.gravaMensagemEntrada(emitente, this.converteEnvelope(contextoEnvio.getEnvelope()));

            // execute(true) blocks until the exchange completes, so the In context is ready when
            // buscarRetorno runs.
            operationClient.execute(true);

            return operationClient;
        } catch (final CertificadoNotFoundException e) {
            // On failure, the exception message is recorded as the OUT flow and a new exception of
            // the same type wraps the original one.
            LOGGER.error(e.getMessage(), e);
            this.gravaMensagemSaida(emitente, this.getBytes(e.getMessage()));
            throw new CertificadoNotFoundException(e.getMessage(), e);
        } catch (final AxisFault e) {
            LOGGER.error(e.getMessage(), e);
            this.gravaMensagemSaida(emitente, this.getBytes(e.getMessage()));
            throw new AxisFault(e.getMessage(), e);
        }
    }

    /**
     * Lê o conteúdo da resposta do webservice.
     *
     * @throws AxisFault
     */
    private String buscarRetorno(final Emitente emitente, final OperationClient clienteWs) throws AxisFault {
        SOAPEnvelope envelopeRetorno = null;
        try {
            final MessageContext contextoRetorno = clienteWs.getMessageContext("In");

            envelopeRetorno = contextoRetorno.getEnvelope();
            // The full reply is recorded before anything is taken out of it, so it is kept even
            // when its body has an unexpected shape.
            this.gravaMensagemSaida(emitente, this.converteEnvelope(envelopeRetorno));

            // Takes the first element of the body, which is the response wrapper, and then that
            // wrapper's first child. A wrapper whose first child holds abc returns abc, and a
            // wrapper with no child element returns an empty string.
            final OMElement retorno = envelopeRetorno.getBody().getFirstElement().getFirstElement();
            return retorno == null ? "" : retorno.getText();
        } catch (final AxisFault e) {
            LOGGER.error(e.getMessage(), e);
            this.gravaMensagemSaida(emitente, this.getBytes(e.getMessage()));
            throw new AxisFault(e.getMessage(), e);
        }
    }

    /**
     * Converte o envelope em bytes.
     */
    private byte[] converteEnvelope(final SOAPEnvelope envelope) {
        // A null envelope is recorded as zero bytes.
        final String conteudo = (envelope == null ? "" : envelope.toString());
        return this.getBytes(conteudo);
    }

    /**
     * Cria o protocolo.
     *
     * @param emitente
     * @return protocolo.
     * @throws CertificadoNotFoundException
     *             Quando ocorre erro ao gerar o protocolo.
     */
    protected Protocol registerProtocol(final Emitente emitente) throws CertificadoNotFoundException {
        // Returns the registered plain http protocol. Subclasses can override it, and the declared
        // CertificadoNotFoundException lets an override fail when it finds no certificate.
        return Protocol.getProtocol("http");
    }

    /**
     * @param operationName
     * @param xmlNs
     * @param soapAction
     * @param url
     */
    private void configurarUrlsPorPrefeitura(final Emitente emitente, final String operationName, final String xmlNs,
            final String soapAction, final String url) {
        // The prefeitura is looked up by the emitter's municipality code. A null emitter or no
        // match leaves the namespace null.
        final Prefeitura prefeitura = this.buscarPrefeituraEmitente(emitente);
        if (prefeitura != null) {
            this.namespace = prefeitura.getNamespace();
        } else {
            this.namespace = null;
        }
        // A null or blank namespace falls back to NAMESPACE_PADRAO, so the concatenations below
        // never start from null.
        if (StringUtils.isBlank(this.getNamespace())) {
            this.namespace = NAMESPACE_PADRAO;
        }

        // Both values are plain concatenations: namespace N with soapAction /Op gives N/Op, and
        // with xmlNs /ns gives N/ns.
        this.action = this.getNamespace().concat(soapAction);
        this.xmlns = this.getNamespace().concat(xmlNs);
        this.operation = operationName;
        // The stored URL is read only by the message records, while the request itself uses the
        // url argument passed to configurarClienteWs.
        this.callUrl = url;
    }

    /**
     * Localiza a prefeitura do emitente
     *
     * @param emitente
     * @return prefeitura
     */
    private Prefeitura buscarPrefeituraEmitente(final Emitente emitente) {
        final Prefeitura prefeitura;
        if (emitente == null) {
            prefeitura = null;
        } else {
            prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(emitente.getCodigoMunicipio());
        }
        return prefeitura;
    }

    /**
     * Grava a mensagem de entrada.
     *
     * @param emitente
     * @param mensagem
     */
    private void gravaMensagemEntrada(final Emitente emitente, final byte[] mensagem) {
        // Each record carries the message type, URL and id that call stored for this request.
        this.createSefazMessage(emitente, FlowType.IN, mensagem, this.getSoapMessageType(), this.getCallUrl(), this.getSoapMessageId());
    }

    /**
     * Grava a mensagem de saída.
     *
     * @param mensagem
     *            Mensagem a ser gravada.
     */
    private void gravaMensagemSaida(final Emitente emitente, final byte[] mensagem) {
        this.createSefazMessage(emitente, FlowType.OUT, mensagem, this.getSoapMessageType(), this.getCallUrl(), this.getSoapMessageId());
    }

    /**
     * Configura mensagens
     *
     * @param messageId
     * @param messageType
     */
    private void configurarMensagens(final String messageId, final MessageType messageType) {
        // Stored in fields so that every record written during this call carries the same id and
        // type.
        this.soapMessageId = messageId;
        this.soapMessageType = messageType;
    }

    /**
     * Converte o texto em bytes ISO-8859-1.
     *
     * @param texto
     *            Texto a converter.
     * @return bytes do texto.
     */
    private byte[] getBytes(final String texto) {
        // Characters outside ISO-8859-1 are replaced by the charset's substitute byte, because
        // String.getBytes does not fail on input it cannot map.
        return texto.getBytes(Charset.forName("ISO-8859-1"));
    }

    /**
     * @return o action
     */
    private String getAction() {
        return this.action;
    }

    /**
     * @return o operation
     */
    private String getOperation() {
        return this.operation;
    }

    /**
     * @return o xmlns
     */
    private String getXmlns() {
        return this.xmlns;
    }

    /**
     * @return o callUrl
     */
    private String getCallUrl() {
        return this.callUrl;
    }

    /**
     * @return o namespace
     */
    private String getNamespace() {
        return this.namespace;
    }

    /**
     * @return o soapMessageId
     */
    private String getSoapMessageId() {
        return this.soapMessageId;
    }

    /**
     * @return o soapMessageType
     */
    private MessageType getSoapMessageType() {
        return this.soapMessageType;
    }

}
