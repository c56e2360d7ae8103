/*
 * Sends one SOAP request through Axis2 and returns the reply body as a string. Each call builds
 * its own service, out-in operation, configuration context and HTTP transport. It wraps the body
 * in an element named after the operation, fixes the namespace and action, and executes
 * synchronously. The request envelope is recorded as FlowType.IN and the reply as FlowType.OUT
 * through createSefazMessage. Calls are serialized per emitente object, any failure is logged and
 * rethrown as a RuntimeException, and the transport sender is cleaned up afterwards.
 */
package com.evbenix.nfse.sigiss.webservices;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMElement;
import org.apache.axiom.soap.SOAPBody;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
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
import org.apache.log4j.Logger;

public class NFSeSigissCallFactory extends NFSeCallFactoryProxy {

  private static final String SEPERADOR = "#";
  private static final Logger LOGGER = Logger.getLogger(NFSeSigissCallFactory.class);

  @Override
  protected String call(Emitente emitente, String head, String body, String operationName, String moduleName, String xmlNs, String url, String soapAction,
      boolean useSoapHeader, MessageType messageType, String messageId) throws IOException {
    // Locking on the emitente instance makes two calls for the same emitente run one after
    // another, while calls for different emitentes may overlap.
    synchronized (emitente) {

      // The xmlNs argument is overwritten, so the operation QName and the SOAP action always use
      // this fixed namespace.
      xmlNs = "urn:sigiss_ws";

      // Retirando o cabeçalho XML da mensagem
      body = body.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"UTF\\-8\\\"\\?\\>", "");

      MessageContext messageContext = null;

      try {

        final Protocol protocol;

        AxisService axisService = new AxisService("servico");

        // define action operation
        OutInAxisOperation axisOperation = new OutInAxisOperation();

        axisOperation.setName(new QName(xmlNs, operationName));
        axisService.addOperation(axisOperation);

        // A new configuration context is built on every call, so the transports registered below
        // belong to this request only.
        ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

        // The transport name carries the emitente code, e.g. code 15 gives "emitente15".
        TransportOutDescription transportOutDescription = new TransportOutDescription("emitente" + emitente.getCodigo());

        TransportSender sender = new CommonsHTTPTransportSender();
        transportOutDescription.setSender(sender);
        configContext.getAxisConfiguration().addTransportOut(transportOutDescription);

        // A plain "http:" URL uses the plain http Protocol and also registers an "http" transport.
        // Other schemes, https included, take their protocol from registerProtocol.
        if (url.startsWith("http:")) {
          protocol = Protocol.getProtocol("http");

          TransportOutDescription transportOutDescription2 = new TransportOutDescription("http");
          transportOutDescription2.setSender(sender);
          configContext.getAxisConfiguration().addTransportOut(transportOutDescription2);
        } else {
          protocol = registerProtocol(emitente);
        }

        ServiceClient serviceClient = new ServiceClient(configContext, axisService);

        // Setando o Time Out
        this.configureProxySoap12(serviceClient.getOptions(), false, this.getSoapTimeOut(emitente));

        serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
        serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
        // CUSTOM_PROTOCOL_HANDLER hands the chosen Protocol to the commons-httpclient sender, so
        // non-http URLs use what registerProtocol set up for this emitente.
        serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);

        serviceClient.getOptions().setTo(new EndpointReference(url));

        // With no separate listener, the reply is read back on the same HTTP connection as the
        // request.
        serviceClient.getOptions().setUseSeparateListener(Boolean.FALSE);

        // Cria o cliente da operação
        OperationClient operationClient = serviceClient.createClient(axisOperation.getName());
        Options options = operationClient.getOptions();
        // The action is namespace, "#" and operation, e.g. operation ConsultarNota gives
        // "urn:sigiss_ws#ConsultarNota".
        options.setAction(xmlNs + SEPERADOR + operationName);

        // SOAP faults surface as exceptions, which the catch below wraps in a RuntimeException.
        options.setExceptionToBeThrownOnSOAPFault(Boolean.TRUE);

        options.setProperty("whttp:queryParameterSeparator", "&");
        options.setProperty("CHARACTER_SET_ENCODING", "UTF-8");

        SOAPFactory soapFactory = getSOAPFactory(emitente);
        SOAPEnvelope env = soapFactory.getDefaultEnvelope();

        // inserir os dados do xml no OMElement

        StringBuilder dados = new StringBuilder();

        dados.append("<").append(operationName).append(">");

        // Any <Temp> wrapper tags are stripped so their children sit directly under the operation
        // element, e.g. "<Temp><a/></Temp>" for operation Op becomes "<Op><a/></Op>".
        body = body.replace("<Temp>", "").replace("</Temp>", "");

        dados.append(body);

        dados.append("</").append(operationName).append(">");

        OMElement omBodyXml = AxiomUtil.stringToOM(dados.toString());

        env.getBody().addChild(omBodyXml);
        env.build();

        serviceClient.addHeadersToEnvelope(env);

        messageContext = new MessageContext();
        messageContext.setEnvelope(env);

        operationClient.addMessageContext(messageContext);
        // execute(true) blocks until the reply arrives, so the "In" context read below is already
        // filled.
        operationClient.execute(true);

        createSefazMessage(emitente, FlowType.IN, messageContext.getEnvelope().toString().getBytes(), messageType, url, messageId);

        // "In" is the label of the reply message in an out-in operation.
        MessageContext msgRetorno = operationClient.getMessageContext("In");
        SOAPEnvelope retornoEnv = msgRetorno.getEnvelope();

        SOAPBody soapBody = retornoEnv.getBody();

        // If the reply has no body an empty string is returned, though the reply envelope is still
        // recorded.
        String returnXml = "";
        if (soapBody != null) {
          returnXml = String.valueOf(soapBody);
        }

        createSefazMessage(emitente, FlowType.OUT, retornoEnv.toString().getBytes(), messageType, url, messageId);

        return returnXml;
      } catch (final Exception e) {
        LOGGER.error(e.getMessage(), e);
        throw new RuntimeException(e);
      } finally {
        if (messageContext != null) {
          // The cleanup releases what the sender holds for this message context; it is skipped
          // when the failure happened before the context was created.
          messageContext.getTransportOut().getSender().cleanup(messageContext);
        }
      }
    }
  }
}
