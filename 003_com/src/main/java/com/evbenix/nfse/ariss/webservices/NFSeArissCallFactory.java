/*
 * Sends one request to an ARISS NFSe SOAP 1.2 service through Axis2 and returns the reply as text.
 * For each request, call builds a new Axis2 configuration, service and out-in operation. It fills
 * a body with the city code, the note, the provider identifier and the decoded password, runs the
 * exchange synchronously and returns the first inner element of the reply body. The city code
 * comes from retornaCodigoMunicipio, which loads a bundled properties file into the
 * cidadesArissProp field and maps IBGE codes through it. SOAP faults come back as text starting
 * with "Erro:", while other failures are logged and rethrown unchecked.
 */
package com.evbenix.nfse.ariss.webservices;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.model.Emitente;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.soap.SOAPEnvelope;
import org.apache.axiom.soap.SOAPFactory;
import org.apache.axis2.AxisFault;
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

/**
 * Fabrica de chamada aos Web Services de NFSe ARISS
 */
public class NFSeArissCallFactory extends NFSeCallFactoryProxy {

    private static final Logger LOGGER = Logger.getLogger(NFSeArissCallFactory.class);
    private static final SOAPFactory FACTORY = OMAbstractFactory.getSOAP12Factory();
    private Properties cidadesArissProp;


    @Override
    protected String call(Emitente emitente, String amb, String notaFiscal, String operacao, String namespace, String action, String endereco, String ns2, boolean isHTTPClient ) throws IOException {
        namespace = "http://susesu.com.br/";
        // Declared outside the try so that the finally block can release the transport once a
        // message context exists.
        MessageContext va = null;
        try {

            Protocol tls = Protocol.getProtocol("http");

            AxisService service = new AxisService("servico");
            OutInAxisOperation out = new OutInAxisOperation();
            out.setName(new QName(namespace, operacao));

            service.addOperation(out);

            // Each call builds its own configuration context with two transports, one named after
            // the emitter code and one named http, and both share a single sender.
            ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
            TransportOutDescription transportEmitente = new TransportOutDescription("emitente" + emitente.getCodigo());
            CommonsHTTPTransportSender sender = new CommonsHTTPTransportSender();

            transportEmitente.setSender(sender);
            TransportOutDescription transportHTTP = new TransportOutDescription("http");
            transportHTTP.setSender(sender);

            configContext.getAxisConfiguration().addTransportOut(transportEmitente);
            configContext.getAxisConfiguration().addTransportOut(transportHTTP);

            ServiceClient client = new ServiceClient(configContext, service);

            configureProxySoap12(client.getOptions());
            
            client.getOptions().setProperty("elementFormDefaultQualified", false);
            client.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
            client.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", tls);
            // Requests go out as HTTP/1.0 in UTF-8, and because no separate listener is used, the
            // reply is read back on the same connection.
            client.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
            client.getOptions().setSoapVersionURI("http://www.w3.org/2003/05/soap-envelope");
            client.getOptions().setTo(new EndpointReference(endereco));
            client.getOptions().setUseSeparateListener(false);

            OperationClient op = client.createClient(out.getName());
            // The SOAP action is the namespace followed directly by the operation name, with no
            // separator between them.
            op.getOptions().setAction(namespace + operacao);
            // With this flag a SOAP fault surfaces as an AxisFault, and the catch below turns it
            // into an error string instead of throwing.
            op.getOptions().setExceptionToBeThrownOnSOAPFault(true);
            op.getOptions().setProperty("whttp:queryParameterSeparator", "&");
            op.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

            SOAPEnvelope sopEnv = FACTORY.getDefaultEnvelope();

            // The root and its children are created without a namespace, and the namespace is
            // written only as a plain xmlns attribute on the root.
            OMElement root = FACTORY.createOMElement(new QName(operacao));
            root.addAttribute("xmlns", namespace, null);
            
            OMElement element = FACTORY.createOMElement(new QName("codPrefeitura"));
            // An IBGE city code that is missing from the mapping gives an empty codPrefeitura
            // element rather than an error.
            element.setText(retornaCodigoMunicipio(Integer.toString(emitente.getCodigoMunicipio())));
            root.addChild(element);

            element = FACTORY.createOMElement(new QName("notaFiscal"));
            element.setText(notaFiscal);
            root.addChild(element);

            element = FACTORY.createOMElement(new QName("cnpjPrestador"));
            // cnpjPrestador and senhaNFD are always added to the body, and are left empty when the
            // emitter has no parameters or no stored value.
            if (emitente.getParametro() != null && emitente.getParametro().getUsuarioUrl() != null) {
                element.setText(emitente.getParametro().getUsuarioUrl());
            }
            root.addChild(element);

            element = FACTORY.createOMElement(new QName("senhaNFD"));
            if (emitente.getParametro() != null && emitente.getParametro().getSenhaUrl() != null) {
                element.setText(Cripto.decode(emitente.getParametro().getSenhaUrl()));
            }
            root.addChild(element);

            sopEnv.getBody().addChild(root);
            sopEnv.build();
            
            client.addHeadersToEnvelope(sopEnv);

            va = new MessageContext();
            va.setEnvelope(sopEnv);
            op.addMessageContext(va);
            op.execute(true);

            MessageContext response = op.getMessageContext("In");
            SOAPEnvelope env = response.getEnvelope();

            // The result is the first child of the first body element. A body with no element
            // raises a NullPointerException, which ends in the RuntimeException below.
            OMElement nfsRep = env.getBody().getFirstElement().getFirstElement();

            // A reply element with no children gives an empty string instead of null.
            return nfsRep != null ? String.valueOf(nfsRep) : "";
        } catch (AxisFault axisFault) {
            return "Erro:" + axisFault.getMessage();
        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RuntimeException(e);
        } finally {
            if (va != null) {
                // Releases the sender's resources for this message context after the exchange,
                // whether it succeeded or failed.
                va.getTransportOut().getSender().cleanup(va);
            }
        }
    }
    
    
    private String retornaCodigoMunicipio(String codigoIBGECidade){
        try{
            // The mapping is loaded lazily on first use and kept for the life of this factory
            // instance.
            if(cidadesArissProp == null){
                cidadesArissProp = new Properties();
                InputStream is = this.getClass().getClassLoader().getResourceAsStream("cidades_ariss.properties");
                cidadesArissProp.load(is);
            }
            // The key is the decimal string of the emitter's municipality code, and a key that is
            // not found returns an empty string.
            return cidadesArissProp.getProperty(codigoIBGECidade, "");
        }catch(IOException e){
            // A read failure is only logged, and the caller gets an empty city code.
            LOGGER.error(e, e.getCause());
        }
        return "";
    }


}
