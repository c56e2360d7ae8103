/*
 * Sends one SOAP request to a Memory-standard NFS-e web service and returns the text of the
 * reply's result element. call builds a new Axis2 configuration, service, operation and client on
 * each request. It writes the operation element by hand from the operation name, the body and the
 * emitter's municipality, CNPJ and hash, then runs it synchronously. It records the request and
 * response envelopes through createSefazMessage and finally releases the transport sender.
 */
package com.evbenix.nfse.memory.webservice;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.OperationClient;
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
import org.apache.log4j.Logger;

public class NFSeMemoryCallFactory extends NFSeCallFactoryProxy {
	
	private static final Logger LOGGER = Logger.getLogger( NFSeMemoryCallFactory.class );
	
	protected String call( Emitente emitente, String head,
			String body, String operationName, String moduleName, String xmlNs, final String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId ) throws IOException {

		// Locking on the Emitente object serializes concurrent calls made with the same instance;
		// two distinct instances do not block each other.
		synchronized (emitente) {

			// The namespace argument is replaced, so every operation is qualified with
			// urn:loterpswsdl, which also prefixes the SOAP action below.
			xmlNs = "urn:loterpswsdl";
			
			MessageContext messageContext = null;

			try {

				Protocol protocol = Protocol.getProtocol( "http" );

				AxisService service = new AxisService( "servico" );

				OutInAxisOperation operation = new OutInAxisOperation( );
				operation.setName( new QName( xmlNs, operationName ) );

				service.addOperation( operation );

				// A fresh default configuration context is created per call, so the two transports
				// added below, which share one HTTP sender, belong to this request only.
				ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem( null, null );

				TransportOutDescription transport = new TransportOutDescription( "emitente" + emitente.getCodigo( ) );

				TransportSender sender = new CommonsHTTPTransportSender( );
				transport.setSender( sender );

				TransportOutDescription httpTransport = new TransportOutDescription( "http" );
				httpTransport.setSender( sender );

				configContext.getAxisConfiguration( ).addTransportOut( transport );
				configContext.getAxisConfiguration( ).addTransportOut( httpTransport );

				ServiceClient serviceClient = new ServiceClient( configContext, service );

				configureProxySoap12( serviceClient.getOptions( ), true, getSoapTimeOut( emitente ) );

				serviceClient.getOptions( ).setProperty( "elementFormDefaultQualified", false );

				serviceClient.getOptions( ).setProperty( "CHARACTER_SET_ENCODING", "UTF-8" );

				serviceClient.getOptions( ).setProperty( "CUSTOM_PROTOCOL_HANDLER", protocol );
				serviceClient.getOptions( ).setProperty( "__HTTP_PROTOCOL_VERSION__", "HTTP/1.0" );
				serviceClient.getOptions( ).setProperty( "__HTTP_PROTOCOL_VERSION__", "HTTP/1.0" );

				serviceClient.getOptions( ).setTo( new EndpointReference( url ) );

				serviceClient.getOptions( ).setUseSeparateListener( false );

				OperationClient operationClient = serviceClient.createClient( operation.getName( ) );

				// Example: for tm_lote_rps_service.consultarNFSE the action becomes
				// urn:loterpswsdl#tm_lote_rps_service.consultarNFSE.
				operationClient.getOptions( ).setAction( xmlNs + "#" + operationName );

				// SOAP faults surface as exceptions, which the catch block below logs and wraps.
				operationClient.getOptions( ).setExceptionToBeThrownOnSOAPFault( true );

				operationClient.getOptions( ).setProperty( "whttp:queryParameterSeparator", "&" );
				operationClient.getOptions( ).setProperty( "CHARACTER_SET_ENCODING", "UTF-8" );

				// cria a messageContext que será passado o conteúdo SOAP.
				messageContext = new MessageContext( );

				SOAPEnvelope env = getSOAPFactory( emitente ).getDefaultEnvelope( );

				StringBuilder sb = new StringBuilder();
				// The request element is named after the operation and its first child depends on
				// it, e.g. consultarNFSE with body 42 gives numeroNFSE holding 42, followed by
				// codMunicipio, cnpjPrestador and hashValidador; in these branches body is
				// appended as raw text, so it must parse as XML content.
				sb.append("<").append(operationName).append(">");

				if ("tm_lote_rps_service.consultarLoteRPS".equals(operationName)) {
					sb.append("<protocolo>").append(body).append("</protocolo>");
				} else if ("tm_lote_rps_service.consultarNFSE".equals(operationName) || "tm_lote_rps_service.cancelarNFSE".equals(operationName)) {
					sb.append("<numeroNFSE>").append(body).append("</numeroNFSE>");
				} else if ("tm_lote_rps_service.consultarRPS".equals(operationName)) {
					sb.append("<numeroRPS>").append(body).append("</numeroRPS>");
				} else {
					// Any other operation, importarLoteRPS included, gets an empty xml placeholder
					// that is filled after parsing.
					sb.append("<xml></xml>");
				}


				sb.append("<codMunicipio>").append(emitente.getCodigoMunicipio()).append("</codMunicipio>");
				sb.append("<cnpjPrestador>").append(CNPJFormatter.formatCNPJ(emitente.getCnpj().longValue())).append("</cnpjPrestador>");
				sb.append("<hashValidador>").append(emitente.getParametro().getUsuarioUrl()).append("</hashValidador>");
				sb.append("</").append(operationName).append(">");

				OMElement nodeBody = AxiomUtil.stringToOM(sb.toString());
				OMElement elXml = nodeBody.getFirstElement();

				// setText inserts the body as text instead of markup, so a whole XML batch travels
				// escaped inside the xml element; only the default branch puts xml first.
				if ("xml".equals(elXml.getLocalName())) {
					elXml.setText(body);
				}

				env.getBody( ).addChild( nodeBody );

				env.build( );

				serviceClient.addHeadersToEnvelope( env );

				messageContext = new MessageContext( );
				messageContext.setEnvelope( env );

				operationClient.addMessageContext( messageContext );
				// Passing true makes execute block until the response has arrived.
				operationClient.execute( true );

				// The outgoing envelope is recorded with FlowType.IN and the reply further down
				// with FlowType.OUT.
				createSefazMessage( emitente, FlowType.IN, messageContext.getEnvelope( ).toString( ).getBytes( ), messageType, url, messageId );

				MessageContext returnMessageContext = operationClient.getMessageContext( "In" );

				SOAPEnvelope env2 = returnMessageContext.getEnvelope( );

				String resultStr = "";
				
				// pega a resposta do webservice
				OMElement retorno = env2.getBody( ).getFirstElement( ).getFirstElement();

				// The result is the text of the first child of the body's first element, or an
				// empty string without that child; a body with no element at all raises an
				// exception that is wrapped like any other.
				if(retorno != null){
					resultStr = retorno.getText( );
				}

				createSefazMessage( emitente, FlowType.OUT, env2.toString( ).getBytes( ), messageType, url, messageId );

				return resultStr;

			} catch (Exception e) {
				// Every failure is logged and rethrown unchecked, so callers never receive the
				// declared IOException directly from this method.
				LOGGER.error(e.getMessage(), e);
				throw new RuntimeException(e);
			} finally {
				// libera os recursos do transporte usados no envio
				if( messageContext != null ) {
				    // messageContext is set early in message building, so a failure before that
				    // point skips this cleanup.
				    messageContext.getTransportOut( ).getSender().cleanup( messageContext );
				}
			}
		}
	}
}
