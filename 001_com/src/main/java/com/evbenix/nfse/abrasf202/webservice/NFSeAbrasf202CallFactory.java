/*
 * Sends one SOAP request per call to an NFS-e web service of this standard through Axis2, and
 * returns the text of the reply's main element. call stores the per-call values in instance
 * fields: the namespace comes from the Prefeitura found by municipality code, or the default one.
 * It then builds the envelope, configures a one-off OperationClient that sends it synchronously,
 * and reads the "In" message context. The sent envelope is recorded with FlowType.IN and the
 * reply, or the error text, with FlowType.OUT. Subclasses adjust behaviour by overriding the
 * protected hooks, such as header use, body encapsulation, charset, XML declaration handling and
 * certificate use.
 */
package com.evbenix.nfse.abrasf202.webservice;

import com.evbenix.nfse.util.EncapsulamentoDados;
import com.evbenix.nfse.util.UtilizaCertificado;
import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.sql.SQLException;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLStreamException;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.impl.OMNamespaceImpl;
import org.apache.axiom.om.xpath.AXIOMXPath;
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
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.jaxen.JaxenException;

public class NFSeAbrasf202CallFactory extends NFSeCallFactoryProxy {

	private static final Logger LOGGER = Logger.getLogger(NFSeAbrasf202CallFactory.class);
	
	/**
	 * Used whenever the emitente's Prefeitura is missing or has a blank namespace.
	 */
	private static final String NAMESPACE_PADRAO = "http://tempuri.org/";
	private static final String HTTPS = "https";
	private static final String ABRASF_VERSION = "2.02";
	private static final String BODY_MESSAGE_TAG_NAME = "xmlEnvio";
	
	/**
	 * Per-call values written by configurarUrlsPorPrefeitura and configurarMensagens and read
	 * later by montarEnvelope, finalizarConfiguracaoClienteWs and the recording methods. Each call
	 * overwrites them, so they are only valid inside the synchronized block of call.
	 */
	private String namespace;
	private String operation;
	private String xmlns;
	private String action;
	private String callUrl;
	private String soapMessageId;
	private MessageType soapMessageType;
	
    /**
     * Runs the whole exchange in order: configure state, build the envelope, send, read the reply.
     * Any AxisFault, CertificadoNotFoundException, XMLStreamException or JaxenException is logged
     * and rethrown as an IOException carrying the original as cause.
     */
    protected String call( final Emitente emitente, 
    					   final String head, 
    					   final String body, 
    					   final String operationName, 
    					   final String moduleName, 
    					   final String xmlNs, 
    					   final String url, 
    					   final String soapAction, 
    					   final boolean useSoapHeader, 
    					   final MessageType messageType, 
    					   final String messageId ) throws IOException {
    	
    	// Calls on this factory run one at a time. The lock is the factory itself, because the
    	// call state is kept in its instance fields.
    	synchronized (this) {
    		
    		// Stays null only when an exception escapes, so a normal return is the reply text or
    		// "".
    		String s = null;
    		
	        // Must run before montarEnvelope, which reads the namespace and operation set here.
	        configurarUrlsPorPrefeitura( emitente, operationName, soapAction, url );
	        
	        configurarMensagens( messageId, messageType );
	        
	        // Created before the try so the finally block can release whatever the operation
	        // client attached to it, even when building the envelope fails.
	        MessageContext messageContext = new MessageContext();
	        try {
	            final SOAPEnvelope envelope = montarEnvelope( emitente, body );
	            final OperationClient clienteWs = configurarClienteWs( emitente, url, envelope, messageContext  );
	            s = buscarRetorno( emitente, clienteWs );
	            
	        } catch (final AxisFault e) {
	        	LOGGER.error(e.getMessage(), e);
	            throw new IOException( e.getMessage(), e );
	        } catch ( CertificadoNotFoundException e) {
        		LOGGER.error(e.getMessage(), e);
        		throw new IOException( e.getMessage(), e );
			} catch ( XMLStreamException e ) {
				LOGGER.error( "Erro durante a criação do envelope SOAP: " + e.getMessage(), e );
				throw new IOException( e.getMessage(), e );
            } catch ( JaxenException e) {
            	LOGGER.error(e.getMessage(), e);
				throw new IOException(e.getMessage(), e);
			} finally {
            	// Cleans up the sender and terminates the ConfigurationContext created for this
            	// call. The null checks cover failures that happen before the context was attached
            	// to the operation client.
            	if ( messageContext.getTransportOut() != null && messageContext.getTransportOut().getSender() != null ) {
            		messageContext.getTransportOut().getSender().cleanup(messageContext);
            	}
            	if ( messageContext.getConfigurationContext() != null ) {
            		messageContext.getConfigurationContext().terminate();
            	}
            }
	        
	        return s;
		}//synchronized
    	
    }
  
    /*
	* Configura as variáveis de instância necessárias para execução da chamada ao Webservice.
	*/
	protected void configurarUrlsPorPrefeitura( final Emitente emitente,final String operationName,final String soapAction, final String url ) {
	
		// The namespace is reset first so a value from a previous call cannot carry over when this
		// emitente has no Prefeitura.
		Prefeitura prefeitura = buscarPrefeituraEmitente(emitente);
		this.namespace = null;
		
		if ( prefeitura != null ) {
			this.namespace = prefeitura.getNamespace();
			if ( LOGGER.isDebugEnabled() ){
				LOGGER.debug( "Configurando o namespace: "+ prefeitura.getNamespace() );
			}
		}
		
		// A namespace that is null, "" or only spaces all fall back to the default.
		if ( StringUtils.isBlank( getNamespace() ) ) {
			this.namespace = NAMESPACE_PADRAO;
			if ( LOGGER.isDebugEnabled() ){
				LOGGER.debug( "Configurando o namespace padrão: "+ NAMESPACE_PADRAO );
			}
		}
		
		this.action      = soapAction;
		this.operation   = operationName;
		this.callUrl     = url;
		
	}//configurarUrlsPorPrefeitura
    
	/**
	 * Returns null for a null emitente; otherwise returns whatever the DAO finds for the
	 * emitente's IBGE municipality code.
	 */
	protected Prefeitura buscarPrefeituraEmitente(final Emitente emitente) {
		Prefeitura prefeitura;
		if ( emitente == null ) {
			prefeitura = null;
			LOGGER.debug( "Não foi possível localizar a prefeitura pois o emitente é nulo." );
		} else {
			prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE( emitente.getCodigoMunicipio() );
			if ( LOGGER.isDebugEnabled() ){
				LOGGER.debug( "Foi encontrada a prefeitura " + prefeitura + " para o emitente " + emitente);
			}
		}
		
		return prefeitura;
	}
	
	/**
	 * These values are only used to tag the messages recorded by gravaMensagemEntrada and
	 * gravaMensagemSaida.
	 */
	protected void configurarMensagens( final String messageId, final MessageType messageType ){
		this.soapMessageId = messageId;
		this.soapMessageType = messageType;
	}
	
	/**
     * Configura o envelope a ser enviado pelo cliente de webservice.
     * 
     * @param body corpo da mensagem
     * @return modelo de envelope SOAP
     * @throws XMLStreamException exceção de erro com um arquivo XML
     */
	protected SOAPEnvelope montarEnvelope( final Emitente emitente, final String body) throws XMLStreamException {
		final SOAPFactory soapFactory = getSOAPFactory( emitente );
        SOAPEnvelope env = soapFactory.getDefaultEnvelope();
        // Every element created below uses this namespace with the prefix "ws".
        final OMNamespaceImpl nmspace = new OMNamespaceImpl( getNamespace(), "ws" );
        env.declareNamespace(nmspace);
        
        // Adds ws:cabecalho containing ws:versaoDados with the version text; subclasses returning
        // false from utilizaCabecalhoSoap leave the header empty.
        if ( utilizaCabecalhoSoap() ){
        	final OMFactory headFactory = env.getHeader().getOMFactory();
        	final OMElement cabecalho = headFactory.createOMElement( "cabecalho", nmspace );
        	
        	final OMElement versao = headFactory.createOMElement( "versaoDados", nmspace );
        	versao.setText( getAbrasfVersion() );
        	
        	cabecalho.addChild( versao );
        	env.getHeader().addChild( cabecalho );
        }
        
	    final OMFactory bodyFactory = env.getOMFactory();
        // The operation name becomes the element wrapping the payload inside the SOAP body.
        final OMElement bodyElement = bodyFactory.createOMElement( getOperation(), nmspace );
        env.getBody().addChild(bodyElement);
        
        // The payload is normalised before wrapping, so it always carries an XML declaration
        // unless removerXmlVersion is overridden to return true.
        final String bodyMessage = tratarXmlVersion(body);
  
        // 0: escape CDATA, 1: sem encapsulamento, 2: XML como elemento filho
        switch ( getEncapsulamentoDados().getIndice() ){
			// The escaped payload goes in as text of the xmlEnvio element.
			case 0:
				final String cDataBody = com.telnolia.commons.utils.string.StringUtils.escapeCDATA( bodyMessage );
				concluirMontagemEnvelope( env, bodyFactory, nmspace, bodyElement, cDataBody );
				break;
				
			case 1:
				// The payload string is set as text unchanged.
				concluirMontagemEnvelope( env, bodyFactory, nmspace, bodyElement, bodyMessage );
				break;
				
			case 2:
				
				// The payload is parsed into a tree and added directly under the operation
				// element, without the xmlEnvio wrapper; malformed XML fails here. An index other
				// than 0, 1 or 2 leaves the operation element empty.
				final OMElement bodyElementOm = AxiomUtil.stringToOM(bodyMessage);
				bodyElement.addChild(bodyElementOm);
				env.build();
				
				break;
		}
        
        return env;
            
	}//montarEnvelope
	
	/**
	 * Hook; the default always adds the cabecalho header.
	 */
	protected boolean utilizaCabecalhoSoap(){
		return true;
	}
	
	/**
	 * Hook for the text placed in versaoDados; default "2.02".
	 */
	protected String getAbrasfVersion(){
		return ABRASF_VERSION;
	}
	
	/**
	 * Wraps the given text in the element named by getBodyMessageTagName, in the ws namespace,
	 * under the operation element.
	 */
	protected void concluirMontagemEnvelope( SOAPEnvelope env, OMFactory bodyFactory, OMNamespaceImpl nmspace, OMElement bodyElement, String escapedBody ){
		final OMElement bodytagName = bodyFactory.createOMElement( getBodyMessageTagName(), nmspace );
		bodytagName.setText(escapedBody);
		bodyElement.addChild( bodytagName );
        env.build();
	}
	
	/**
     * Configurar cliente WS.
     * 
     * @param emitente emitente da chamada
     * @param url endereço do webservice
     * @param envelope
     * @param contextoEnvio
     * @return Cliente WS completamente configurado para enviar uma mensagem.
     * @throws AxisFault Exceção lançada durante a configuração do cliente do serviço
 	 * @throws CertificadoNotFoundException 
     */
    protected OperationClient configurarClienteWs( final Emitente emitente, final String url, final SOAPEnvelope envelope, final MessageContext contextoEnvio) throws AxisFault, CertificadoNotFoundException {
        try {
        	// Certificate lookup and protocol choice happen before any Axis2 objects are built.
        	Protocol protocolo = registerProtocol( emitente, url );
            return finalizarConfiguracaoClienteWs( emitente, url, envelope, contextoEnvio, protocolo );
        } catch ( AxisFault e) {
        	LOGGER.error(e.getMessage(), e);
            // Send failures also arrive here because the request is executed inside
            // finalizarConfiguracaoClienteWs, so the fault text is recorded as the outgoing-flow
            // message before rethrowing.
            gravaMensagemSaida( emitente, getBytes(e.toString()) );
            throw new AxisFault(e.getMessage(), e);
        } catch ( CertificadoNotFoundException e) {
        	LOGGER.error(e.getMessage(), e);
        	throw new CertificadoNotFoundException(e.getMessage(), e);
		}
    }//configurarClienteWs
    
    protected OperationClient finalizarConfiguracaoClienteWs( final Emitente emitente, final String url, final SOAPEnvelope envelope, final MessageContext contextoEnvio, Protocol protocolo ) throws AxisFault{
    	// An out-in operation makes the client wait for a response message after sending.
    	final OutInAxisOperation axisOperation = new OutInAxisOperation();
        axisOperation.setName( new QName( getXmlns(), getOperation() ) );
        final AxisService service = new AxisService("servico");
        service.addOperation(axisOperation);
        
        // A new ConfigurationContext, built without repository or configuration file paths, is
        // made for every call and terminated in call's finally block.
        final ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem( null, null );
        
        TransportOutDescription httpTransport;
        CommonsHTTPTransportSender sender = new CommonsHTTPTransportSender();
        // Compared by identity with the registered "http" protocol. Any other protocol gets a
        // transport named after the emitente, e.g. codigo 15 gives "emitente15".
        if ( protocolo == Protocol.getProtocol( "http" ) ){
        	httpTransport = new TransportOutDescription("http");
        } else {
            httpTransport = new TransportOutDescription("emitente" + emitente.getCodigo());
        }
        
        httpTransport.setSender(sender);
        // Axis2 1.6's sender reads its transport description on every call, so it is initialised with it
        sender.init(configContext, httpTransport);
        
        configContext.getAxisConfiguration().addTransportOut(httpTransport);
        
        ServiceClient serviceClient = new ServiceClient(configContext, service);
        Options serviceClientOptions = serviceClient.getOptions();
        configureProxySoap12( serviceClientOptions, true, getSoapTimeOut( emitente ) ); 
        serviceClientOptions.setProperty( "elementFormDefaultQualified", false );
        // With the default charset this sets "UTF-8".
        serviceClientOptions.setProperty( "CHARACTER_SET_ENCODING", getCharset().displayName() );
        
        // Plain HTTP is forced to HTTP/1.0; otherwise the Protocol chosen by registerProtocol
        // handles the connection.
        if ( protocolo == Protocol.getProtocol( "http" ) ) { 
        	serviceClientOptions.setProperty( "__HTTP_PROTOCOL_VERSION__", "HTTP/1.0" );
        } else {
        	serviceClientOptions.setProperty( "CUSTOM_PROTOCOL_HANDLER", protocolo );
        }
        
        serviceClientOptions.setTo(new EndpointReference( url ));
        // The response is read on the same connection rather than through a separate listener.
        serviceClientOptions.setUseSeparateListener( false );
        
        OperationClient operationClient = serviceClient.createClient( axisOperation.getName() );
        Options operationClientOptions = operationClient.getOptions();
        operationClientOptions.setAction( getAction() );
        // SOAP faults in the reply become AxisFault, which configurarClienteWs records and
        // rethrows.
        operationClientOptions.setExceptionToBeThrownOnSOAPFault( true );
        operationClientOptions.setProperty( "whttp:queryParameterSeparator", "&" );
        operationClientOptions.setProperty( "CHARACTER_SET_ENCODING", getCharset().displayName() );
        
        // Headers are added before the envelope is set on the context, so the recorded message
        // below contains them.
        serviceClient.addHeadersToEnvelope( envelope );
        contextoEnvio.setEnvelope( envelope );
        operationClient.addMessageContext( contextoEnvio );
        
        // The request is recorded before execute, so it is stored even when sending fails.
        gravaMensagemEntrada( emitente, converteEnvelope( contextoEnvio.getEnvelope() ) );
        // Blocks until the response arrives or the send fails.
        operationClient.execute( true );
        
        return operationClient;
    }
    
    protected String buscarRetorno( final Emitente emitente, final OperationClient clienteWs ) throws AxisFault, JaxenException {
    	SOAPEnvelope envelopeRetorno = null;
		try {
			// "In" is the response side of the out-in exchange filled by execute.
			final MessageContext contextoRetorno = clienteWs.getMessageContext( "In" );
	        envelopeRetorno = contextoRetorno.getEnvelope();
	        gravaMensagemSaida( emitente, converteEnvelope(envelopeRetorno) );
	        // An empty XPath selects the default lookup in getOMElementFromReturn.
	        final OMElement retorno = getOMElementFromReturn( envelopeRetorno, "" );
	        
	        // getText returns only the text nodes directly inside the chosen element. The text is
	        // "" when no element was found.
	        return retorno==null ? "" : retorno.getText();
		
		} catch (AxisFault e) {
			gravaMensagemSaida(emitente, getBytes(e.getMessage()));
			throw new AxisFault(e.getMessage(), e);
		} catch (JaxenException e) {
			// The XPath failure is rethrown with a descriptive message and the original as cause.
			throw new JaxenException("Não foi possível buscar a mensagem do envelope SOAP através de expressão xPath", e);
		}
        
    }
    
    protected byte[] converteEnvelope( final SOAPEnvelope envelope  ) {
        // A null envelope is recorded as an empty byte array.
        final String conteudo = (envelope==null ? "" : envelope.toString());
        return getBytes(conteudo);
    }//converteEnvelope
    
    /**
     * Hook; returning true strips the UTF-8 declaration in tratarXmlVersion instead of adding one.
     */
    protected boolean removerXmlVersion(){
    	return false;
    }

    /**
     * The input must not be null. Only the exact declaration with double quotes and "UTF-8" is
     * removed. Without removal, a payload not starting with "<?xml" is prefixed, e.g. "<A/>"
     * becomes "<?xml version=\"1.0\" encoding=\"UTF-8\"?><A/>".
     */
    protected String tratarXmlVersion( final String xml ){
    	String ret = xml;
    	if ( removerXmlVersion() ) {
    		ret = xml.replace("<?xml version=\"1.0\" encoding=\"UTF-8\"?>", "");
    	} else if (!xml.startsWith("<?xml")) {
    		ret =  "<?xml version=\"1.0\" encoding=\"" + getCharset().displayName()+ "\"?>" + ret;
    	}
    	return ret;
    }
    
    /**
     * Retorna o charset do documento, por padrão é o UTF-8.
     * @return charset do documento
     */
    protected Charset getCharset(){
    	// Overriding this changes the encoding named in the added declaration, the bytes of
    	// recorded messages and the transport's CHARACTER_SET_ENCODING.
    	return Charset.forName("UTF-8");
    }

    /**
     * Records the outgoing envelope with FlowType.IN, tagged with this call's message type, URL
     * and id.
     */
    private void gravaMensagemEntrada( final Emitente emitente, byte[] mensagem ){
        createSefazMessage( emitente, FlowType.IN, mensagem, this.getSoapMessageType(), this.getCallUrl(), this.getSoapMessageId() );
        if ( LOGGER.isDebugEnabled() ){
        	LOGGER.debug( "Dados da mensagem SOAP a serem enviados para o WS: " + new String( mensagem ) );
        }
    }
    
    /**
     * Records replies and error texts with FlowType.OUT, using the same call tags as the outgoing
     * message.
     */
    protected void gravaMensagemSaida( final Emitente emitente, final byte[] mensagem ) {
        createSefazMessage(emitente, FlowType.OUT, mensagem, this.getSoapMessageType(), getCallUrl(), getSoapMessageId()); 
    	if ( LOGGER.isDebugEnabled() ){
			LOGGER.debug( "Dados da mensagem SOAP retornados pelo WS: " + new String( mensagem ) );
		}
    }
    
    protected byte[] getBytes( final String toByteArray ){
    	// Encodes with getCharset so recorded bytes match the declared encoding.
    	return toByteArray.getBytes( getCharset() );
    }
    
    protected String getAction() {
		// Concatenated without separators, so the soapAction value must supply its own trailing
		// "/" when one is needed.
		return this.getNamespace()+this.action+this.getOperation();
	}

	protected String getOperation() {
		return operation;
	}

	protected String getXmlns() {
		return xmlns;
	}
	
	protected String getCallUrl() {
		return callUrl;
	}

	protected String getNamespace() {
		return namespace;
	}
	
	private String getSoapMessageId() {
		return soapMessageId;
	}

	private MessageType getSoapMessageType() {
		return soapMessageType;
	}

	/**
	 * Hook read by registerProtocol; the default uses a certificate only when the emitente has one
	 * registered.
	 */
	protected UtilizaCertificado utilizaCertificadoAutenticacao(){
		return UtilizaCertificado.OPCIONAL;
	}
	
	/**
	 * Chooses the connection protocol from the URL scheme and the certificate policy. The emitente
	 * must not be null, since its codigo is read first. Any "http..." URL not starting with
	 * "https" in any letter case gets the plain "http" protocol. For HTTPS, OBRIGATORIO always
	 * uses the emitente's certificate protocol from the superclass. OPCIONAL uses it only when a
	 * certificate is registered and otherwise uses plain "https", as NAO_UTILIZADO does.
	 */
	protected Protocol registerProtocol( final Emitente emitente, String urlPref ) throws CertificadoNotFoundException{
		
		Protocol ret = null;
		AnexoEmitente anexoEmi = null;
		
		try {
			anexoEmi = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo( emitente.getCodigo() );
		} catch (SQLException e) {
			// A database failure is only logged and treated as having no registered certificate,
			// so OPCIONAL falls back to plain HTTPS.
			LOGGER.error("Não foi possível recuperar o certificado digital do emitente " + emitente, e);
		}

		if ( urlPref.toLowerCase().startsWith(HTTPS) ){
			
			if ( utilizaCertificadoAutenticacao() == UtilizaCertificado.OBRIGATORIO) {
				
				ret = super.registerProtocol(emitente);
				
			} else if (utilizaCertificadoAutenticacao() == UtilizaCertificado.OPCIONAL) {

				if( anexoEmi != null && anexoEmi.hasCertificateRegisteredInTheSystem() ){
					
					ret = super.registerProtocol(emitente);	
					
				} else {
					
					ret = Protocol.getProtocol( HTTPS );
				}
				
			} else if (utilizaCertificadoAutenticacao() == UtilizaCertificado.NAO_UTILIZADO) {
				
				ret = Protocol.getProtocol( HTTPS );

			}
		
		} else {
			ret = Protocol.getProtocol( "http" );
		}
		
		return ret;
	}
	
	/**
	 * With an empty xPath, it takes the first grandchild of the SOAP body, e.g. the <XResult>
	 * inside <XResponse>. If there is none, it falls back to the body's first child and then to
	 * the body itself, so the result is never null. A non-empty xPath is evaluated against the
	 * whole envelope and returns null when nothing matches.
	 */
	protected OMElement getOMElementFromReturn( SOAPEnvelope envelope, String xPath ) throws JaxenException {
		OMElement omElement;
		
		if (xPath.isEmpty()) {
			final OMElement primeiroElemento = envelope.getBody().getFirstElement();
			omElement = primeiroElemento != null ? primeiroElemento.getFirstElement() : null;
			
			//Os prestadores não retornam todos os elementos entre as tags padrões
			if ( omElement == null )
				omElement = envelope.getBody().getFirstElement();
			
			//Os prestadores não retornam nada no corpo SOAP
			if ( omElement == null )
				omElement = envelope.getBody();
		   
		} else {
			AXIOMXPath axPath = new AXIOMXPath( xPath );
	         omElement = (OMElement) axPath.selectSingleNode( envelope );
		}
		
		return omElement;
	}
	
    /*
     * Implementações padrão
     */
    protected EncapsulamentoDados getEncapsulamentoDados() {
    	// Subclasses override this to pick a different branch of the encapsulation switch in
    	// montarEnvelope.
    	return EncapsulamentoDados.ESCAPE;
    }

	protected String getBodyMessageTagName() {
		// Default name of the element that wraps the escaped payload.
		return BODY_MESSAGE_TAG_NAME;
	}
	
 }//NFSeAbrasf202CallFactory
