/*
 * Sends one SOAP 1.2 request through Axis2 and returns the response payload as a string. `call`
 * builds a single out-in operation and a fresh configuration context with a per-emitente HTTP
 * transport. It sets client options and wraps the header and the XML as text inside an element
 * named after the operation. It then runs the exchange synchronously and reads the first child of
 * the response wrapper. Any failure is logged and rethrown unchecked, and the outgoing message
 * context's transport sender is cleaned up in every case.
 */
package com.evbenix.nfse.fintel.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.util.AxiomUtil;

import java.io.IOException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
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
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

/**
 * <code>NFSeFintelCallFactory</code>.
 *
 */
@SuppressWarnings( {
    "unchecked", "rawtypes"
})
public class NFSeFintelCallFactory extends NFSeCallFactoryProxy {
    
    private static final Logger LOGGER = Logger.getLogger(NFSeFintelCallFactory.class);
    // Shared SOAP 1.2 factory; its default envelope matches the SOAP 1.2 URI set on the options
    // below.
    private final static SOAPFactory FACTORY = OMAbstractFactory.getSOAP12Factory();
    
    @Override
    protected String call(Emitente g2Emitente, String cabecalho, String xml, String operationName, String moduleName, String nameSpace, String urlWebService, String soapAction, boolean useSoapHeader, MessageType messageType, String messageId) throws IOException {
        String targetNamespace = "https://iss.pontagrossa.pr.gov.br";
        // Declared outside the try so the finally block can release the transport of whichever
        // context was last assigned.
        MessageContext outMsgCtx = null;
      try {
            // The protocol obtained from the parent is handed to Axis2 below as
            // CUSTOM_PROTOCOL_HANDLER.
            final Protocol customProtocol = registerProtocol(g2Emitente);
            
            AxisService axisService = new AxisService("servico");
            OutInAxisOperation axisOperation = new OutInAxisOperation();
            axisOperation.setName(new QName(targetNamespace, operationName));
            axisService.addOperation(axisOperation);
            
            // A new configuration context is created on every call, so no transport or service
            // state is kept between requests.
            final ConfigurationContext configurationContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem( null, null);
            // The transport is named from the emitente code, e.g. code 15 gives "emitente15".
            final TransportOutDescription transportOut = new TransportOutDescription(new StringBuilder("emitente").append(g2Emitente.getCodigo()).toString() );
            transportOut.setSender(new CommonsHTTPTransportSender());

            configurationContext.getAxisConfiguration().addTransportOut(transportOut);
            final ServiceClient serviceClient = new ServiceClient(configurationContext, axisService);
            configureProxySoap12(serviceClient.getOptions(), true, 40000);

            // These options are read after configureProxySoap12, so values set here on the same
            // keys take precedence.
            final Options options =	serviceClient.getOptions();
            options.setProperty("elementFormDefaultQualified", false);
            options.setProperty("CHARACTER_SET_ENCODING", "UTF-8");
            options.setProperty("CUSTOM_PROTOCOL_HANDLER", customProtocol);
            options.setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
            options.setSoapVersionURI("http://www.w3.org/2003/05/soap-envelope");
            options.setTo(new EndpointReference(urlWebService));
            options.setUseSeparateListener(false);

            final OperationClient operationClient =serviceClient.createClient(axisOperation.getName());
            // For operationName "ConsultarLoteRps" the action becomes targetNamespace +
            // "/ServicesSoap/ConsultarLoteRpsRequest".
            operationClient.getOptions().setAction(new StringBuilder(targetNamespace)
                    
                    .append("/ServicesSoap/")
                    .append(operationName)
                    .append("Request")
                    .toString()
            );
          // A SOAP fault then surfaces as an exception and reaches the catch block below.
          operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
          operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
          operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");	
            
            OMElement result = null;
            outMsgCtx = new MessageContext();
            SOAPEnvelope envelope;
          envelope = FACTORY.getDefaultEnvelope();

          // For "RecepcionarLoteRps" this parses to <RecepcionarLoteRps
          // xmlns=...><cabecalho></cabecalho><xml></xml></RecepcionarLoteRps>. Because setText
          // stores the payloads as text, they travel escaped, which is why callers take
          // getTextContent of the parsed reply.
          result = AxiomUtil.stringToOM(new StringBuilder()
                  .append("<")
                  .append(operationName)
                  .append(" xmlns=\"https://iss.pontagrossa.pr.gov.br\">")
                  .append("<cabecalho></cabecalho>")
                  .append("<xml></xml>")
                  .append("</")
                  .append(operationName)
                  .append(">").toString());

          // primeiro filho recebe o cabecalho, o segundo recebe o xml
          result.getFirstElement().setText(getCabecalho());
          ((OMElement) result.getFirstElement().getNextOMSibling()).setText(xml);


          envelope.getBody().addChild(result);
          // Builds the whole tree before headers are added and before the message is sent.
          envelope.build();
          serviceClient.addHeadersToEnvelope(envelope);
          outMsgCtx = new MessageContext();
          outMsgCtx.setEnvelope(envelope);
          operationClient.addMessageContext(outMsgCtx);
          // Passing true blocks until the response message has arrived.
          operationClient.execute(true);
          MessageContext inMsg = operationClient.getMessageContext("In");
          // The body's first element is the response wrapper, and its first child is returned. An
          // empty wrapper yields "", while a body with no element at all fails and ends in the
          // catch.
          OMElement  resposta = inMsg.getEnvelope().getBody().getFirstElement().getFirstElement();
            return resposta != null ? resposta.toString() : "";
        } catch (Exception err) {
            NFSeFintelCallFactory.LOGGER.error(err.getMessage(), err);
            throw new RuntimeException(err);
        }  finally {
            if (outMsgCtx != null) {
                outMsgCtx.getTransportOut().getSender().cleanup(outMsgCtx);
            }
        }
    }
    /** cabecalho */
    private String getCabecalho() {
      // A fixed header with data version 2.0; call always places this in the first child, whatever
      // header the caller passes.
      final StringBuffer xml = new StringBuffer();
      xml.append("<cabecalho versao=\"ver2.0\" xmlns=\"http://iss.pontagrossa.pr.gov.br/Arquivos/nfse.xsd\">");
      xml.append("<versaoDados>2.0</versaoDados>");
      xml.append("</cabecalho>");

      return xml.toString();

    }
      
}
