/*
 * Sends one SOAP 1.2 request over plain HTTP to the NFS-e endpoint at url and returns the reply as
 * text. call builds a fresh Axis2 configuration, service and client on every request and registers
 * one HTTP sender under two transport names. It then wraps Operacao, Usuario, Senha and Webxml in
 * a Nfse.Execute body element and runs the Execute operation in blocking mode. The password from
 * the emitter parameters is decoded with Cripto and sent only as the hex hash that getHashSenha
 * produces. Every failure is logged and rethrown unchecked, and the finally block asks the
 * transport sender to clean up the outgoing message context.
 */
package com.evbenix.nfse.assessor.publico.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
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

public class NFSeAssessorPublicoCallFactory extends NFSeCallFactoryProxy {

    private static final Logger LOGGER = Logger.getLogger(NFSeAssessorPublicoCallFactory.class);
    /**
     * Shared by all calls; envelopes built from it are SOAP 1.2, matching the SOAP 1.2 proxy
     * options set on the client.
     */
    private static final SOAPFactory FACTORY = OMAbstractFactory.getSOAP12Factory();

    @Override
    protected String call(final Emitente emitente, final String chave, final String webxml, final String operacao,
                          final String wsdl, final String certificado, String url, final String xmlns,
                          final boolean utilizarHTTP) throws IOException {
        // Declared outside the try so the finally block can reach it; it stays null if the failure
        // happens before the message context is created, and then cleanup is skipped.
        MessageContext out = null;
        try {
            // Obtained first; the returned protocol is later installed as CUSTOM_PROTOCOL_HANDLER,
            // and with the registerProtocol below it is always plain HTTP.
            final Protocol protocol = registerProtocol(emitente);
            //
            // Instancia a configuração do serviço
            //
            AxisService service = null;
            service = new AxisService("servico");
            // Cria a operação
            final OutInAxisOperation operation = new OutInAxisOperation();
            // Define o nome da operação
            operation.setName(new QName("Execute"));
            // Adiciona ao serviço a operação
            service.addOperation(operation);
            //
            // Instancia a configuração do Axis
            //
            ConfigurationContext configurationContext = null;
            // No repository path and no configuration file path are given, so the context comes
            // from Axis2 defaults; it is rebuilt on every call and never reused.
            configurationContext =  ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
            //
            // Definindo o transport para o HTTP.
            //
            final TransportOutDescription transportOutEmitente = 
            		new TransportOutDescription("emitente" + emitente.getCodigo());
            // One sender instance backs both the emitter-specific transport and the "http"
            // transport, so whichever name Axis2 resolves, the same sender sends the message and
            // is asked to clean up afterwards.
            final CommonsHTTPTransportSender senderEmitente = new CommonsHTTPTransportSender();
            transportOutEmitente.setSender(senderEmitente);
            final TransportOutDescription transportOutHTTP = new TransportOutDescription("http");;
            transportOutHTTP.setSender(senderEmitente);
            // Inclui o transport nas configurações
            configurationContext.getAxisConfiguration().addTransportOut(transportOutEmitente);
            configurationContext.getAxisConfiguration().addTransportOut(transportOutHTTP);
            //
            // Cria um cliente do serviços
            //
            final ServiceClient client = new ServiceClient(configurationContext, service);
            //
            // Configura o proxy para SOAP 1.2
            //
            configureProxySoap12(client.getOptions());
            //
            // Define a propriedade que é utilizado em namespaces
            //
            client.getOptions().setProperty("elementFormDefaultQualified", false);
            // Define o character set
            client.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
            // Define o protocolo de comunicação
            client.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", protocol);
            // Define o versão HTTP
            client.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");
            //
            // Define o EndPointReference do Web Services
            //
            client.getOptions().setTo(new EndpointReference(url));
            //
            // Não utiliza listener separado para a resposta
            //
            client.getOptions().setUseSeparateListener(false);
            //
            // Realiza a conexão com o WebService
            //
            final OperationClient operationClient = client.createClient(operation.getName());
            // Define a ação SOAP
            operationClient.getOptions().setAction("nfseaction/ANFSE.Execute");
            // SOAP faults from the server surface as exceptions here, and the catch block below
            // converts them to RuntimeException.
            operationClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
            operationClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
            // Define o character set
            operationClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
            // Instancia o envelope do SOAP (SOAP ENVELOPE), utilizado pela classe ServiceClient
            final SOAPEnvelope env = FACTORY.getDefaultEnvelope();
            //
            // Define o XML de entrada, ou seja, o que será enviado para o webservice
            //
            final OMElement omXml = FACTORY.createOMElement(new QName("Nfse.Execute"));
            //
            // <Operacao>String</Operacao>
            //
            OMElement omSubElement = FACTORY.createOMElement(new QName("Operacao"));
            omSubElement.setText(operacao);
            omXml.addChild(omSubElement);

            // <Usuario>String</Usuario>
            final String strUsuario = emitente.getParametro().getUsuarioUrl();
            omSubElement = FACTORY.createOMElement(new QName("Usuario"));
            omSubElement.setText(strUsuario);
            omXml.addChild(omSubElement);

            // <Senha>String</Senha>
            final String senhaDecoded = Cripto.decode(emitente.getParametro().getSenhaUrl());
            omSubElement = FACTORY.createOMElement(new QName("Senha"));
            omSubElement.setText(this.getHashSenha(senhaDecoded));
            omXml.addChild(omSubElement);

            // <Webxml>String</Webxml>
            omSubElement = FACTORY.createOMElement(new QName("Webxml"));
            omSubElement.setText(webxml);
            omXml.addChild(omSubElement);

            // Adiciona no body do envelope o xml de entrada
            env.getBody().addChild(omXml);
            // Constrói o envelope baseado em todos os informações.
            env.build();
            //
            // Envio do envelope.
            //
            client.addHeadersToEnvelope(env);
            // Define o SOAP a contextualização do envelope SOAP.
            out = new MessageContext();
            out.setEnvelope(env);
            operationClient.addMessageContext(out);
            // A blocking call waits in this thread for the reply, so the "In" message context can
            // be read immediately afterwards.
            boolean canalBloqueante = true;
            operationClient.execute(canalBloqueante);
            // Retorno.
            final MessageContext msgInCert = operationClient.getMessageContext("In");
            // Takes the first child of the first body element. If that child is missing, "" is
            // returned; if the body has no element at all, the resulting exception is caught and
            // rethrown.
            final OMElement firtOMElementReq = msgInCert.getEnvelope().getBody().getFirstElement().getFirstElement();
            return firtOMElementReq != null ? String.valueOf(firtOMElementReq) : "";
            
        } catch (final Exception e) {
            
            LOGGER.error(e.getMessage(), e);

            // Every exception, including SOAP faults and I/O errors, reaches callers as an
            // unchecked RuntimeException with the original as its cause, never as the declared
            // IOException.
            throw new RuntimeException(e);
            
        } finally {
            
            if (out != null) {
                
                out.getTransportOut().getSender().cleanup(out);
            }
        }
    }

	@Override
	protected Protocol registerProtocol(final Emitente emitente) throws CertificadoNotFoundException {
        // Ignores the emitter and returns the plain HTTP protocol, so no certificate-based socket
        // factory is registered for these calls.
        return Protocol.getProtocol("http");
	}
	
	/**
     * Gera o hash MD5, em hexadecimal, da senha em maiúsculas.
     */
    private String getHashSenha(final String senha) {
        // A null or empty password skips hashing, and an empty Senha element is sent.
        if (senha != null && !senha.isEmpty()) {
            try {
                final String senhaMaiuscula = senha.toUpperCase();
                final byte[] senhaCode = MessageDigest.getInstance("MD5").digest(senhaMaiuscula.getBytes("UTF-8"));
                byte[] hash = senhaCode;
                final StringBuffer buffSenha = new StringBuffer();
                for (int i = 0; i < hash.length; i++) {
                    // Adding 0x100 forces three hex digits, and substring(1) keeps the last two,
                    // so each byte yields exactly two characters: byte -1 gives 0x1ff, "1ff",
                    // "ff"; byte 5 gives 0x105, "105", "05".
                    buffSenha.append(Integer.toString((hash[i] & 0xff) + 0x100, 16).substring(1));
                }
                return buffSenha.toString();
            } catch (NoSuchAlgorithmException e) {
                LOGGER.error(e, e.getCause());
                // A digest or encoding failure does not stop the request; the Senha element is
                // sent empty instead.
                return "";
            } catch (UnsupportedEncodingException e) {
                LOGGER.error(e, e.getCause());
                return "";
            }
        } else {
            return "";
        }
    }
}
