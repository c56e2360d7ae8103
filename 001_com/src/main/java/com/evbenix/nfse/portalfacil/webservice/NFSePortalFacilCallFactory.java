/*
 * Sends one SOAP request to the Portal Facil NFS-e service through Axis2 and returns the text of
 * the reply. Each call builds a fresh service description, configuration context and transport, so
 * calls share no client state. Calls for the same Emitente are serialized by locking on that
 * object. The request envelope is recorded before sending and the response envelope after it, both
 * through createSefazMessage with the same message id. Any failure is logged and rethrown as a
 * RuntimeException rather than the declared IOException.
 */
package com.evbenix.nfse.portalfacil.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.model.status.TipoAmbiente;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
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

public class NFSePortalFacilCallFactory extends NFSeCallFactoryProxy{
	
	private static final Logger LOGGER = Logger.getLogger(NFSePortalFacilCallFactory.class);
	
	@Override
	protected String call(final Emitente emitente,
			              final String head, final String body,
						  final String operationName, final String moduleName,
						  String xmlNs, final String url, final String soapAction,
						  final boolean useSoapHeader, final MessageType messageType,
						  final String messageId) throws IOException{
		// Locking on the Emitente means two threads working for the same issuer never run a
		// request at the same time, while different issuers proceed in parallel.
		synchronized (emitente) {
			String resultado = "";
			// The incoming xmlNs argument is ignored and replaced by the homologation or
			// production namespace, chosen from the issuer's environment setting.
			if(TipoAmbiente.HOMOLOGACAO.equals(emitente.getParametro().getTipoAmbiente())){
				xmlNs = "http://nfe.ipatinga.mg.gov.br/homologacao/webservice/nfse.wsdl";
			} else {
				xmlNs = "http://nfe.ipatinga.mg.gov.br/nfseserv/webservice/nfse.wsdl";
			}
			MessageContext messageContext = null;
			try {
				// This class's override returns the plain "http" protocol, so no client
				// certificate is looked up here.
				final Protocol protocol = registerProtocol(emitente);
				final AxisService service = new AxisService("servico");
				final OutInAxisOperation op = new OutInAxisOperation();
				op.setName(new QName(xmlNs, operationName));
				service.addOperation(op);
				// Null repository and axis2.xml paths give a default configuration; the transports
				// below are added to it by hand.
				final ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
				final TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
				final TransportSender sender = new CommonsHTTPTransportSender();
				transport.setSender(sender);
				// Both transport descriptions share one CommonsHTTPTransportSender: one is named
				// after the issuer code and the other is the generic "http" entry.
				final TransportOutDescription transportOut = new TransportOutDescription("http");
				transportOut.setSender(sender);
				configContext.getAxisConfiguration().addTransportOut(transport);
				configContext.getAxisConfiguration().addTransportOut(transportOut);
				@SuppressWarnings({ "deprecation" })
				final ServiceClient serviceClient = new ServiceClient(configContext, service);
				// Sets the SOAP 1.2 and proxy options, passing the per-issuer timeout.
				this.configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));
				serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
				serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
				// Forces HTTP/1.0 for the request instead of the Axis2 default protocol version.
				serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
				
				final EndpointReference endpointReference = new EndpointReference(url);
				serviceClient.getOptions().setTo(endpointReference);
				serviceClient.getOptions().setUseSeparateListener(false);
				final OperationClient operationClient = serviceClient.createClient(op.getName());
				// The SOAP action is the endpoint URL joined to the operation name, e.g.
				// "<url>#RecepcionarLoteRpsSincrono".
				operationClient.getOptions().setAction(url + "#" + operationName);
				// SOAP faults surface as exceptions, which the catch below wraps in a
				// RuntimeException.
				operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
				operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
				operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				messageContext = new MessageContext();
				final SOAPFactory factory = this.getSOAPFactory(emitente);
				// Only the wrapper element uses the "nfse" prefix; the two children are created
				// with no namespace.
				final OMNamespace omNs = factory.createOMNamespace(xmlNs, "nfse");
				final SOAPEnvelope env = factory.getDefaultEnvelope();
				env.declareNamespace(omNs);

				final OMElement rp = factory.createOMElement(operationName + "Request", omNs);

				final OMElement cabecalho = factory.createOMElement("nfseCabecMsg", null);
				// The header and the payload are set as text, so their XML markup is escaped
				// inside the envelope rather than nested as elements.
				cabecalho.setText(getCabecalho());
				rp.addChild(cabecalho);

				final OMElement dados = factory.createOMElement("nfseDadosMsg", null);
				dados.setText(body);
				rp.addChild(dados);

				env.getBody().addChild(rp);
				
				// Building the whole tree before the headers are added and the envelope is
				// serialized keeps the logged request identical to what is sent.
				env.build();
	
				serviceClient.addHeadersToEnvelope(env);
				messageContext = new MessageContext();
				messageContext.setEnvelope(env);
				
				operationClient.addMessageContext(messageContext);
				
				// The outgoing envelope is recorded as an IN message before execute, so it is
				// stored even when the call then fails.
				this.createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);
										
				operationClient.execute(true);
				
				// "In" is the label Axis2 gives to the reply message context of an out-in
				// operation.
				final MessageContext messageContextReturn = operationClient.getMessageContext("In");
				final SOAPEnvelope envRetorno = messageContextReturn.getEnvelope();
				// o resultado vem no primeiro filho do primeiro elemento do corpo
				final OMElement retorno = envRetorno.getBody().getFirstElement().getFirstElement();
				// If the first body element has no child element, the result is an empty string
				// rather than null.
				resultado = retorno != null ? retorno.getText() : "";
				
				this.createSefazMessage(emitente, FlowType.OUT, envRetorno.toString().getBytes(), messageType, url, messageId);
				
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
				throw new RuntimeException(e); 
			} finally {
				if (messageContext != null) {
					// Releases the sender's connection resources for this message context whether
					// or not the call succeeded.
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				}
			}
			return	resultado;
		}
	}
	
	private String getCabecalho(){
		// Fixed ABRASF header declaring data version 2.00, sent as the nfseCabecMsg text of every
		// request.
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><cabecalho xmlns=\"http://www.abrasf.org.br/nfse.xsd\" versao=\"2.00\"><versaoDados>2.00</versaoDados></cabecalho>";
	}
	
	@Override
	protected Protocol registerProtocol(Emitente emitente) throws CertificadoNotFoundException {
		// Returns the protocol already registered under "http" in commons-httpclient instead of
		// registering a certificate-based one.
		return Protocol.getProtocol("http");
	}
}
