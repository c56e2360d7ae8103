/*
 * Sends one NFSe request to the São Paulo city web service as a hand-built SOAP 1.1 call over
 * Axis2 and returns the text of the reply. The call method wraps the given payload in a
 * <method>Request element and builds a fresh Axis2 service, configuration context and HTTP sender
 * for each call. It then posts the envelope and reads the text of the first child of the first
 * body element. The method is synchronized, so calls on one instance run one at a time. Any
 * failure is logged and rethrown as a RuntimeException, and the finally block runs the sender
 * cleanup and liberarCliente either way.
 */
package com.evbenix.nfse.sp.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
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
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

public class NFSeSPCallFactory extends NFSeCallFactoryProxy {

	/**
	 * One SOAP 1.1 factory shared by all calls; it builds the envelope and its namespace
	 * declarations, matching the SOAP 1.1 envelope URI set on the options below.
	 */
	private static final SOAPFactory FACTORY = OMAbstractFactory.getSOAP11Factory();
	private static final Logger LOGGER = Logger.getLogger(NFSeSPCallFactory.class);

	@Override
	protected synchronized String call(final Emitente empresa,
									   final String moduloNFe,
									   final String data,
									   String metodoNFe,
									   final String urlSchema,
									   final String urlSchemaVersao,
									   final String targetSchemaUrl,
									   String soapAction,
									   final boolean schemaSoap12) throws IOException {

        // Used both as the xmlns of the request element and as the namespace of the operation
        // QName, so the two always agree.
        final String namespaceImp = "http://www.prefeitura.sp.gov.br/nfe";
		// Declared outside the try so finally can clean up the sender, but only once a message
		// context exists; it stays null if the call fails earlier.
		MessageContext mc = null;

        // Tipo de ambiente 1 = produção; demais usam o serviço de teste
        if(metodoNFe.equalsIgnoreCase("EnvioLoteRPS")){
        	// For example, a tipoAmbiente of 2 turns the call into TesteEnvioLoteRPS, so the body
        	// element becomes TesteEnvioLoteRPSRequest with the test SOAP action. Any other method
        	// name keeps the name and SOAP action it was given.
        	if(empresa.getParametro().getTipoAmbiente() == 1){
                metodoNFe = "EnvioLoteRPS";
                soapAction = "http://www.prefeitura.sp.gov.br/nfe/ws/envioLoteRPS";
            }else{
                metodoNFe = "TesteEnvioLoteRPS";
                soapAction = "http://www.prefeitura.sp.gov.br/nfe/ws/testeenvio";
            }
        }

		Protocol myhttps = null;
		ConfigurationContext configctx = null;
		ServiceClient serviceClient = null;

		try {
			// The returned protocol is handed to the client below as CUSTOM_PROTOCOL_HANDLER.
			myhttps = registerProtocol(empresa);
			urlSchema.toLowerCase();
			OMElement sipmpElement = null;

            // For metodoNFe "ConsultaNFe" this yields <ConsultaNFeRequest
            // xmlns=...><VersaoSchema>1</VersaoSchema><MensagemXML></MensagemXML></ConsultaNFeRequest>.
            // The next statement takes the sibling after the first child, which is MensagemXML,
            // and sets data as its text, so the payload goes as character content rather than as
            // child elements.
            sipmpElement = AxiomUtil.stringToOM("<" + metodoNFe +
                    "Request xmlns=\"" + namespaceImp +
                    "\"><VersaoSchema>1</VersaoSchema><MensagemXML></MensagemXML></" + metodoNFe + "Request>");

            ((OMElement) sipmpElement.getFirstElement().getNextOMSibling()).setText(data);

			final AxisService service = new AxisService("servico");
			final OutInAxisOperation operation = new OutInAxisOperation();
			operation.setName(new QName(namespaceImp, metodoNFe));
			service.addOperation(operation);
			// Each call builds its own configuration context with no repository or config path,
			// and registers a transport-out named after the emitter code, e.g. "emitente42". Both
			// are released in finally.
			configctx = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
			final TransportOutDescription transport = new TransportOutDescription("emitente" + empresa.getCodigo());
			final CommonsHTTPTransportSender sender = new CommonsHTTPTransportSender();
			transport.setSender(sender);
			configctx.getAxisConfiguration().addTransportOut(transport);
			serviceClient = new ServiceClient(configctx, service);

			configureProxySoap12(serviceClient.getOptions(), false, 60000);

			serviceClient.getOptions().setProperty("elementFormDefaultQualified", Boolean.valueOf(false));
			serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
			serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", myhttps);
			serviceClient.getOptions().setTo(new EndpointReference(targetSchemaUrl));
			serviceClient.getOptions().setUseSeparateListener(false);
			// SOAP 1.1 envelope namespace, consistent with FACTORY.
			serviceClient.getOptions().setSoapVersionURI("http://schemas.xmlsoap.org/soap/envelope/");

			final OperationClient operationClient = serviceClient.createClient(operation.getName());
			operationClient.getOptions().setAction(soapAction);
			// Turns SOAP faults into exceptions, which end in the catch below.
			operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
			operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
			operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
			mc = new MessageContext();
			final SOAPEnvelope env = FACTORY.getDefaultEnvelope();
			env.getBody().addChild(sipmpElement);
			final OMNamespace omNs = FACTORY.createOMNamespace(
					"http://www.w3.org/2001/XMLSchema-instance", "xsi");
			env.declareNamespace(FACTORY.createOMNamespace(
					"http://www.w3.org/2001/XMLSchema", "xsd"));
			env.declareNamespace(omNs);
			// The envelope is fully built before the client's headers are added and it is attached
			// to the message context.
			env.build();
			serviceClient.addHeadersToEnvelope(env);
			mc.setEnvelope(env);
			operationClient.addMessageContext(mc);
			// Blocking execution; the reply is then read from the "In" message context.
			operationClient.execute(true);
			final MessageContext response = operationClient.getMessageContext("In");

			// Reads the text of the first child of the first body element. A reply without those
			// elements throws here and takes the RuntimeException path.
			final String resultado = response.getEnvelope().getBody().getFirstElement().getFirstElement().getText();

			return resultado;
		} catch (final Exception e) {
			LOGGER.error(e.getMessage(), e);
			throw new RuntimeException(e);
		} finally {
            if(mc != null){
                // Runs the transport sender's cleanup for this message context.
                mc.getTransportOut().getSender().cleanup(mc);
            }
            // Runs on success and on failure, so serviceClient and configctx may still be null
            // here.
            liberarCliente(serviceClient, configctx);
        }
	}

}
