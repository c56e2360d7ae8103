/*
 * Sends one request per call to this module's web service through Axis2 and returns the text
 * inside the response. Each call builds a new service description, configuration context,
 * transport and client, so nothing is reused between calls. The operation element, named after
 * operationName in the namespace set at the top of call, carries the fixed header from
 * getCabecalho and the payload as text children. The request and reply envelopes are each recorded
 * with createSefazMessage, and registerProtocol picks the connection protocol from the reception
 * URL of the issuer's municipality.
 */
package com.evbenix.nfse.modernizacaopublica.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Prefeitura;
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

public class NFSeModernizacaoPublicaCallFactory extends NFSeCallFactoryProxy {

	private static final Logger LOGGER = Logger.getLogger(NFSeModernizacaoPublicaCallFactory.class);

	protected String call(Emitente emitente, String head, String body,
			String operationName, String moduleName, String xmlNs,
			String url, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException {
		String resultado;
		// Calls that share the same Emitente object run one at a time; calls for other issuers are
		// not blocked.
		synchronized (emitente) {
			MessageContext messageContext = null;
			xmlNs = "http://DefaultNamespace";
			try {
				// Registered first because the resulting protocol is passed to the client as
				// CUSTOM_PROTOCOL_HANDLER.
				Protocol protocol = registerProtocol(emitente);

				AxisService service = new AxisService("servico");
				OutInAxisOperation operation = new OutInAxisOperation();
				operation.setName(new QName(xmlNs, operationName));
				service.addOperation(operation);
				// Null repository and configuration paths make Axis2 use its default
				// configuration.
				ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

				// The transport is named from the issuer code, so code 7 gives emitente7, and it
				// shares its sender with the http description below.
				TransportOutDescription transport = new TransportOutDescription("emitente" + emitente.getCodigo());
				TransportSender sender = new CommonsHTTPTransportSender();
				transport.setSender(sender);

				TransportOutDescription httpTransport = new TransportOutDescription("http");
				httpTransport.setSender(sender);
				// Axis2 1.6's sender reads its transport description on every call, so it is initialised with it
				sender.init(configContext, httpTransport);

				configContext.getAxisConfiguration().addTransportOut(transport);

				ServiceClient serviceClient = new ServiceClient(configContext, service);

				configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));
				serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
				serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
				serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
				serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
				serviceClient.getOptions().setTo(new EndpointReference(url));
				serviceClient.getOptions().setUseSeparateListener(false);

				OperationClient operationClient = serviceClient.createClient(operation.getName());

				// The SOAP action is the endpoint URL plus /NFEServices/ and the operation, so URL
				// U and RecepcionarLoteRps give U/NFEServices/RecepcionarLoteRps.
				operationClient.getOptions().setAction(url + "/NFEServices/" + operationName);
				// A SOAP fault becomes an exception, which the catch below logs and rethrows.
				operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
				operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
				operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

				SOAPFactory soapFactory = getSOAPFactory(emitente);

				SOAPEnvelope env = soapFactory.getDefaultEnvelope();

				OMNamespace rootXmlNs = soapFactory.createOMNamespace(xmlNs, "nfse");

				// header and payload are sent as text content of the operation element
				OMElement cabecalho = soapFactory.createOMElement(new QName("Nfsecabecmsg"));
				cabecalho.setText(getCabecalho());
				
				OMElement dados = soapFactory.createOMElement(new QName("Nfsedadosmsg"));
				dados.setText(body);
				
				OMElement root = soapFactory.createOMElement(operationName, rootXmlNs);

				root.addChild(cabecalho);
				root.addChild(dados);

				env.getBody().addChild(root);
				env.build();

				serviceClient.addHeadersToEnvelope(env);

				messageContext = new MessageContext();
				messageContext.setEnvelope(env);

				operationClient.addMessageContext(messageContext);

				// The request is recorded before execute, so a call that then fails still leaves
				// its IN record; the reply is recorded only after a successful exchange.
				createSefazMessage(emitente, FlowType.IN, (messageContext.getEnvelope().toString()).getBytes(), messageType, url, messageId);
				// true makes execute block until the reply has been received.
				operationClient.execute(true);

				MessageContext returnMessageContext = operationClient.getMessageContext("In");

				SOAPEnvelope returnEnv = returnMessageContext.getEnvelope();


				OMElement retorno = returnEnv.getBody().getFirstElement()
						.getFirstElement();

				// The text of the first child of the first body element; when that inner element
				// is missing the result is an empty string.
				String result = retorno == null ? "" : retorno.getText();
				// Opening tags become escaped text, so "<Cooperativa>" turns into
				// "&lt;Cooperativa&gt;". Closing tags are left unchanged.
				result = result.replaceAll("<Cooperativa>", "&lt;Cooperativa&gt;").replaceAll("<Estimativa>", "&lt;Estimativa&gt;");


				createSefazMessage(emitente, FlowType.OUT, (returnEnv.toString()).getBytes(), messageType, url, messageId);
				resultado = result;
			} catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
				throw new RuntimeException(e);
			} finally {
				// Cleanup runs only once messageContext was created; a failure earlier in the try
				// skips it.
				if (messageContext != null) {
					messageContext.getTransportOut().getSender()
							.cleanup(messageContext);
				}

			}
		}
		// Always assigned when reached, since the catch never completes normally.
		return resultado;
	}

	@Override
	protected Protocol registerProtocol(Emitente emitente)
			throws CertificadoNotFoundException {
		Protocol ret = null;
		String urlPref = null;
		Integer codMunEmi = emitente.getCodigoMunicipio();
		
		Prefeitura prefeitura =  AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(codMunEmi);
		
		// Production uses the prefeitura's production reception URL; any other environment uses
		// the homologation one.
		if(emitente.getParametro().getTipoAmbiente() == TipoAmbiente.PRODUCAO){
			urlPref = prefeitura.getUrlProducaoRecepcao();
		} else {
			urlPref = prefeitura.getUrlHomologacaoRecepcao();
		}
		
		// certificate-based protocol only for HTTPS endpoints
		if(urlPref.toLowerCase().startsWith("https")){
			ret = super.registerProtocol(emitente);
		} else {
			ret = Protocol.getProtocol("http");
		}

		return ret;
	}

	private String getCabecalho() {
		StringBuilder stb = new StringBuilder();

		// The same 2.02 header is sent on every call; setText in call escapes it as character
		// data.
		stb.append("<cabecalho versao=\"2.02\" xmlns=\"http://www.abrasf.org.br/nfse.xsd\">");
		stb.append("<versaoDados>2.02</versaoDados>");
		stb.append("</cabecalho>");

		return stb.toString();
	}
}
