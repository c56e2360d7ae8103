/*
 * Sends one SOAP 1.2 request for this municipal NFS-e service and returns the text carried in the
 * reply. The header and body XML are escaped and placed as text inside child elements of an
 * operation element, so the server receives them as strings rather than as nested XML. Each call
 * builds its own Axis2 service, configuration context and transport, holding the emitente's lock
 * for the whole exchange. The request envelope and then the reply envelope are recorded through
 * createSefazMessage before the result is returned.
 */
package com.evbenix.nfse.saojose.webservice;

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
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.log4j.Logger;

public class NFSeSaojoseCallFactory extends NFSeCallFactoryProxy {

	private static final Logger LOGGER = Logger.getLogger(NFSeSaojoseCallFactory.class);

	protected String call(Emitente emitente, String head, String body, String operationName, String moduleName, String xmlNs, String url, String soapAction,
                          boolean useSoapHeader, MessageType messageType, String messageId) throws IOException {

		// Locking on the emitente object makes concurrent calls for the same emitente run one
		// after another, including protocol registration and the per-emitente transport setup.
		synchronized (emitente) {
            // The xmlNs argument is replaced, so the namespace a caller passes has no effect on
            // the operation element or its QName.
            xmlNs = "http://nfe.sjp.pr.gov.br";
			// Only the first declaration written exactly with double quotes and UTF-8 is removed;
			// any other form stays inside the escaped body text.
			body = body.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>", "");
			MessageContext messageContext = null;
			try {
				// The protocol is registered before anything else and is later handed to the
				// client as CUSTOM_PROTOCOL_HANDLER.
				Protocol protocol = registerProtocol(emitente);

				moduleName = moduleName.toLowerCase();

				OMElement bodyElement = null;
				OMElement bodyArg0 = null;
				OMElement inputXML = null;

				// The comparison ignores case but needs the whole name to match. A matching name
				// sends only the body child, and every other name sends a header child followed by
				// a body child.
				if (!operationName.equalsIgnoreCase("CancelarNfse")) {

					bodyElement = AxiomUtil.stringToOM("<ns1:" + operationName + " xmlns:ns1=\"" + xmlNs + "\"></ns1:" + operationName + ">");

					String arg0 = "arg0";
					String arg1 = "arg1";
					// For municipality code 2304400 the children are renamed. For example,
					// "RecepcionarLoteRpsV3" becomes "RecepcionarLoteRpsEnvio" and then
					// "EnviarLoteRpsEnvio", and "ConsultarLoteRpsV3" becomes
					// "ConsultarLoteRpsEnvio". Other codes keep arg0 and arg1.
					if(emitente.getCodigoMunicipio().intValue() == 2304400){
                        arg0 = "Cabecalho";
                        arg1 = operationName.replace("V3","") + "Envio";
						if("RecepcionarLoteRpsEnvio".equals(arg1)){
							arg1 = "EnviarLoteRpsEnvio";
						}
					}

					// Escaping the XML markup makes stringToOM read the header XML as text content,
					// not as child elements.
					bodyArg0 = AxiomUtil.stringToOM("<" + arg0 + ">" +
							StringEscapeUtils.escapeXml10(head) +
							"</" + arg0 + ">");
					bodyElement.addChild(bodyArg0);

					inputXML = AxiomUtil.stringToOM("<" + arg1 + ">" +
							StringEscapeUtils.escapeXml10(body) +
							"</" + arg1 + ">");
					bodyElement.addChild(inputXML);
				} else {
                    String arg0 = "arg0";
					// With code 2304400 the single child is named after the operation, so
					// "CancelarNfse" gives "CancelarNfseEnvio". Otherwise it stays arg0.
					if(emitente.getCodigoMunicipio().intValue() == 2304400){
                        arg0 = operationName + "Envio";
					}
					bodyElement = AxiomUtil.stringToOM("<ns1:" + operationName + " xmlns:ns1=\"" + xmlNs + "\"></ns1:" + operationName + ">");
					inputXML = AxiomUtil.stringToOM("<" + arg0 + ">" +
							StringEscapeUtils.escapeXml10(body) +
							"</" + arg0 + ">");
					bodyElement.addChild(inputXML);
                }

				// The service and operation exist only for this call. The client created below
				// looks the operation up by the same QName.
				AxisService service = new AxisService("servico");

				OutInAxisOperation operation = new OutInAxisOperation();
				operation.setName(new QName(xmlNs, operationName));

				service.addOperation(operation);

				ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
				// The transport name includes the emitente's code, so each emitente registers a
				// differently named HTTP sender.
				TransportOutDescription transport = new TransportOutDescription("emitente"+emitente.getCodigo());

				transport.setSender(new CommonsHTTPTransportSender());
				configContext.getAxisConfiguration().addTransportOut(transport);

				ServiceClient serviceClient = new ServiceClient(configContext, service);

				configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));
				serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);

				serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
				serviceClient.getOptions().setTo(new EndpointReference(url));

				OperationClient operationClient = serviceClient.createClient(operation.getName());
				// A SOAP fault then surfaces as an exception, which the catch below logs and
				// wraps.
				operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
				operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
				operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				messageContext = new MessageContext();
				SOAPEnvelope env = getSOAPFactory(emitente).getDefaultEnvelope();
				env.getBody().addChild(bodyElement);
				// The envelope is fully built before the client's headers are added and before it
				// is attached to the message context.
				env.build();
				serviceClient.addHeadersToEnvelope(env);
				messageContext.setEnvelope(env);
				operationClient.addMessageContext(messageContext);
				// Passing true makes execute block until the reply has arrived, so the "In"
				// context read below is populated.
				operationClient.execute(true);
				createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);
				MessageContext returnMessageContext = operationClient.getMessageContext("In");
				SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();

				// The result is the text of the first child of the first body element, so XML
				// returned inside that element comes back unparsed as a string.
				OMElement element = returnEnv.getBody().getFirstElement().getFirstElement();
				String result = element.getText();

				createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);
				return result;
			} catch (Exception f) {
				LOGGER.error(f.getMessage(), f);
				throw new RuntimeException(f);
			} finally {
				// Cleanup runs only when the message context was created, so failures before that
				// point skip it.
				if (messageContext != null) {
					messageContext.getTransportOut().getSender().cleanup(messageContext);
				}
			}
		}
	}
}
