/*
 * Sends one SOAP 1.1 request to the service with Axis2 and returns the first element inside the
 * response body as text. call builds the operation element as a string, adding the user CPF and a
 * SHA-1/Base64 hash of the decoded password, then either the caller's raw content or an nfd
 * element whose text is set after parsing. It then creates a fresh Axis2 configuration, service
 * and operation client on every call, sends synchronously and releases the transport sender in
 * finally. registerProtocol supplies the protocol handler placed in the client options, and
 * subclasses can override it.
 */
package com.evbenix.nfse.siltecnologia.webservices;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.AxiomUtil;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.soap.SOAPBody;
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

import java.util.Base64;

public class NFSeSilTecnologiaCallFactory extends NFSeCallFactoryProxy {
    private static final Logger LOGGER = Logger.getLogger(NFSeSilTecnologiaCallFactory.class);
    /**
     * One shared SOAP 1.1 factory is used only to create the outgoing default envelope.
     */
    private static final SOAPFactory FACTORY = OMAbstractFactory.getSOAP11Factory();

    /**
     * Returns "" when the response's first body element has no child element. Every failure is
     * logged and rethrown as a RuntimeException, so IOException is never thrown from the body
     * itself.
     */
    protected String call(Emitente emitente, String cabecalho, String conteudo, String operacao, String versao, String uf,
                          String urlConexao, String acaoSoap, boolean habilitaReservaProxyWsdl) throws IOException {

        String nameSpace = "http://webservices.sil.com/";
        MessageContext _cnx = null;

        try {

            CommonsHTTPTransportSender sender;
            Protocol SSL;
            SSL = registerProtocol(emitente);

            //Obtendo o usuario e senha para realizar o hash da senha
            String cpfUsuario = emitente.getParametro().getUsuarioUrl();
            // The stored password is decoded before hashing, so getHashSenha receives the plain
            // value.
            String senha = Cripto.decode(emitente.getParametro().getSenhaUrl());

            //Criando o conteudo que sera passado para a requisicao do webservice
            StringBuffer conteudoPrepare = new StringBuffer();

            //web = tipo de requisicao wsdl
            conteudoPrepare.append("<web:").append(operacao).append(" xmlns:web=\"").append(nameSpace).append("\">");

            //Inserindo o usuario que sera usado para autenticar o acesso no WebService
            conteudoPrepare.append("<cpfUsuario>").append(cpfUsuario).append("</cpfUsuario>");

            //Inserindo o hash da senha do usuario que sera usado para autenticar o acesso no WebService
            conteudoPrepare.append("<hashSenha>").append(getHashSenha(senha)).append("</hashSenha>");

            // For nfdSaida the content is appended as markup and parsed with the wrapper. Every
            // other operation gets a fixed codigoMunicipio of 3 and an empty nfd placeholder
            // instead.
            if ("nfdSaida".equals(operacao)) {
                conteudoPrepare.append(conteudo);
            } else {
                Integer codigoMunicipio = 3;
                conteudoPrepare.append("<codigoMunicipio>").append(codigoMunicipio).append("</codigoMunicipio>");
                conteudoPrepare.append("<nfd></nfd>");
            }

            // The closing tag must match the opening one written with the same operacao, or
            // stringToOM cannot parse the string.
            conteudoPrepare.append("</web:").append(operacao).append(">");

            OMElement omElement = AxiomUtil.stringToOM(conteudoPrepare.toString());

            // The content is set as text on the parsed nfd node, so on serialization it is escaped
            // as character data rather than merged into the request as child elements. This only
            // runs for nfdEntrada, and for other operations the nfd element stays empty.
            if ("nfdEntrada".equals(operacao)) {
                omElement.getFirstChildWithName(new QName("nfd")).setText(conteudo);
            }

            AxisService service = new AxisService("servico");
            OutInAxisOperation operation = new OutInAxisOperation();
            operation.setName(new QName(nameSpace, operacao));
            service.addOperation(operation);

            // Passing null for both arguments builds the configuration without a repository or an
            // axis2.xml file. The transports therefore have to be registered by hand below.
            ConfigurationContext configCntx = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

            // The same sender is registered under an emitente-specific transport name and under
            // "http". The endpoint URL's scheme can then resolve to a transport in this
            // configuration.
            TransportOutDescription certificado = new TransportOutDescription("emitente" + emitente.getCodigo());
            sender = new CommonsHTTPTransportSender();
            certificado.setSender(sender);
            TransportOutDescription http = new TransportOutDescription("http");
            http.setSender(sender);
            configCntx.getAxisConfiguration().addTransportOut(certificado);
            configCntx.getAxisConfiguration().addTransportOut(http);

            ServiceClient client = new ServiceClient(configCntx, service);
            this.configureProxySoap12(client.getOptions());
            client.getOptions().setProperty("elementFormDefaultQualified", false);
            client.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
            // The handler returned by registerProtocol is handed to the HTTP sender through this
            // option. In this class it is the plain "http" protocol.
            client.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", SSL);
            client.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");

            client.getOptions().setTo(new EndpointReference(urlConexao));
            client.getOptions().setUseSeparateListener(false);

            OperationClient opClient = client.createClient(operation.getName());
            opClient.getOptions().setAction(acaoSoap);
            // A SOAP fault becomes an exception, which the catch block logs and rethrows instead
            // of returning the fault body.
            opClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
            opClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
            opClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

            SOAPEnvelope resultEnv;
            resultEnv = FACTORY.getDefaultEnvelope();
            resultEnv.getBody().addChild(omElement);
            resultEnv.build();

            // The client's configured headers are added after the envelope is built and before it
            // is attached to the message context.
            client.addHeadersToEnvelope(resultEnv);

            _cnx = new MessageContext();
            _cnx.setEnvelope(resultEnv);
            opClient.addMessageContext(_cnx);
            // execute(true) blocks until the response arrives, so the "In" message context can be
            // read right after it.
            opClient.execute(true);

            MessageContext response = opClient.getMessageContext("In");
            resultEnv = response.getEnvelope();
            SOAPBody body = resultEnv.getBody();
            OMElement _respEl = body.getFirstElement();
            String returnedDoc = _respEl.getFirstElement() != null ? _respEl.getFirstElement().toString() : "";

            return returnedDoc;

        } catch (Exception e) {
            LOGGER.error(e.getMessage(), e);
            throw new RuntimeException(e);
        } finally {
            // _cnx is null only when the failure came before the message context was created, so
            // there is no sender to clean up. Otherwise the sender's cleanup runs on success and
            // on failure.
            if (_cnx != null) {
                _cnx.getTransportOut().getSender().cleanup(_cnx);
            }
        }
    }

    /**
     * Returns the registered plain "http" protocol and ignores the emitente. The
     * CertificadoNotFoundException in the signature leaves room for overrides that look up a
     * certificate.
     */
    protected Protocol registerProtocol(Emitente emitente) throws CertificadoNotFoundException {
        Protocol SSL = Protocol.getProtocol("http");
        return SSL;
    }


    /**
     * A null or empty password yields "", and so does a failure of the digest or the encoding,
     * which is only logged.
     */
    private String getHashSenha(String senha) {

        if (senha == null || senha.isEmpty()) {
            return "";
        }

        try {
            // The password is uppercased before hashing, so "abc" and "ABC" give the same hash.
            senha = senha.toUpperCase();
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.reset();

            md.update(senha.getBytes("UTF8"));
            byte[] digest = md.digest();

            // SHA-1 yields 20 bytes, which Base64 turns into 28 characters. That stays under the
            // MIME encoder's 76-character line length, so no line break is inserted.
            Base64.Encoder codificador = Base64.getMimeEncoder();
            return codificador.encodeToString(digest);

        } catch (NoSuchAlgorithmException e) {
            LOGGER.error(e, e.getCause());
        } catch (UnsupportedEncodingException e) {
            LOGGER.error(e, e.getCause());
        }

        return "";
    }
}
