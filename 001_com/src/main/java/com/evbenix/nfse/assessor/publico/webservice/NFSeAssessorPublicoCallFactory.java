/*
 * Sends one NFS-e request as a SOAP 1.2 call through Axis2 and returns the first element of the
 * response as text. call builds a throwaway Axis2 configuration with one "Execute" operation. It
 * then wraps the payload in an Nfse.Execute element carrying the operation name, the issuer's user
 * and an MD5 hex hash of its decoded password. It posts this over HTTP/1.0 with the protocol from
 * registerProtocol, records both envelopes with createSefazMessage, and cleans up the transport
 * afterwards. getHashSenha produces the password hash, returning an empty string when there is no
 * password or hashing fails.
 */
package com.evbenix.nfse.assessor.publico.webservice;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.FlowType;
import com.evbenix.sped.model.status.MessageType;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.xml.namespace.QName;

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
import org.apache.axis2.transport.TransportSender;
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.log4j.Logger;

public class NFSeAssessorPublicoCallFactory extends NFSeCallFactoryProxy {

  private static final Logger LOGGER = Logger.getLogger(NFSeAssessorPublicoCallFactory.class);

  @Override
  protected String call(final Emitente emitente, final String head, final String body, final String operationName, final String moduleName,
                                               final String xmlNs, final String url, final String soapAction, final boolean useSoapHeader,
                                               final MessageType messageType, final String messageId) throws IOException {
    String resposta;
    // Calls sharing the same Emitente object run one at a time, so the per-issuer transport setup
    // and message recording never interleave for that issuer.
    synchronized (emitente) {
    MessageContext _mc = null;

    try {
      // registerProtocol is protected so a subclass can supply a different handler; here it is
      // only read back later as CUSTOM_PROTOCOL_HANDLER.
      final Protocol _protocolo = registerProtocol(emitente);
      final AxisService service = new AxisService("servico");
      final OutInAxisOperation operation = new OutInAxisOperation();
      operation.setName(new QName("Execute"));
      service.addOperation(operation);

      // With both arguments null, a default configuration is built without a repository or
      // axis2.xml, fresh on every call.
      final ConfigurationContext configContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

      // Two transport descriptions share the single sender: one named per issuer code, for example
      // "emitente42" for code 42, and the standard "http" one.
      final TransportOutDescription tt = new TransportOutDescription("emitente" + emitente.getCodigo());

      final TransportSender sender = new CommonsHTTPTransportSender();

      tt.setSender(sender);

      final TransportOutDescription ht = new TransportOutDescription("http");
      ht.setSender(sender);
      // Axis2 1.6's sender reads its transport description on every call, so it is initialised with it
      sender.init(configContext, ht);

      configContext.getAxisConfiguration().addTransportOut(tt);
      configContext.getAxisConfiguration().addTransportOut(ht);

      final ServiceClient serviceClient = new ServiceClient(configContext, service);
      // Timeout comes from the issuer; the true flag and SOAP 1.2 settings are handled by the
      // proxy base class.
      this.configureProxySoap12(serviceClient.getOptions(), true, getSoapTimeOut(emitente));
      serviceClient.getOptions().setProperty("elementFormDefaultQualified", false);
      serviceClient.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");
      serviceClient.getOptions().setProperty("CUSTOM_PROTOCOL_HANDLER", _protocolo);
      serviceClient.getOptions().setProperty("__HTTP_PROTOCOL_VERSION__", "HTTP/1.0");

      serviceClient.getOptions().setTo(new EndpointReference(url));
      serviceClient.getOptions().setUseSeparateListener(false);

      final OperationClient op = serviceClient.createClient(operation.getName());
      // The action header is fixed for every operation; the operation name travels inside the
      // body's Operacao element instead.
      op.getOptions().setAction("nfseaction/ANFSE.Execute");
      // SOAP faults become exceptions, which the catch below logs and rethrows wrapped in
      // RuntimeException.
      op.getOptions().setExceptionToBeThrownOnSOAPFault(true);
      op.getOptions().setProperty("whttp:queryParameterSeparator", "&");
      op.getOptions().setProperty("CHARACTER_SET_ENCODING", "UTF-8");

      final SOAPFactory fac = this.getSOAPFactory(emitente);
      final SOAPEnvelope env = fac.getDefaultEnvelope();

      // Request body shape: Nfse.Execute containing Operacao, Usuario, Senha and Webxml, in that
      // order, all unqualified QNames.
      final OMElement nodeNfseExecute = fac.createOMElement(new QName("Nfse.Execute"));
      final OMElement nodeOperacao = fac.createOMElement(new QName("Operacao"));
      nodeOperacao.setText(operationName);
      nodeNfseExecute.addChild(nodeOperacao);

      final String usuario = emitente.getParametro().getUsuarioUrl();
      final OMElement nodeUsuario = fac.createOMElement(new QName("Usuario"));
      nodeUsuario.setText(usuario);
      nodeNfseExecute.addChild(nodeUsuario);

      // The stored password is decoded first and only its MD5 hex hash is sent; an empty or null
      // decoded password yields an empty Senha element.
      final String senha = Cripto.decode(emitente.getParametro().getSenhaUrl());
      final OMElement nodeHashSenha = fac.createOMElement(new QName("Senha"));
      nodeHashSenha.setText(getHashSenha(senha));
      nodeNfseExecute.addChild(nodeHashSenha);

      final OMElement nodeWebxml = fac.createOMElement(new QName("Webxml"));
      // body is set as text content, so on serialization its XML markup is escaped rather than
      // nested as elements.
      nodeWebxml.setText(body);
      nodeNfseExecute.addChild(nodeWebxml);

      env.getBody().addChild(nodeNfseExecute);

      env.build();
      serviceClient.addHeadersToEnvelope(env);

      _mc = new MessageContext();
      _mc.setEnvelope(env);

      // execute(true) blocks until the response arrives; only after that are the request and reply
      // recorded, so a failed send leaves no recorded messages.
      op.addMessageContext(_mc);
      op.execute(true);

      // salva a mensagem de envio
      createSefazMessage(emitente, FlowType.IN, _mc.getEnvelope().toString().getBytes(), messageType, url, messageId);

      final MessageContext retorno = op.getMessageContext("In");
      final SOAPEnvelope returnEnv = retorno.getEnvelope();
      // Takes the first child of the first body element, for example the result node inside an
      // ExecuteResponse wrapper. An empty SOAP body makes getFirstElement null and the chained
      // call throws, ending up as RuntimeException.
      final OMElement res = returnEnv.getBody().getFirstElement().getFirstElement();
      // String.valueOf on an Axiom element serializes it as XML; a missing inner element gives "".
      final String result = res != null ? String.valueOf(res) : "";

      // salva a mensagem de retorno
      createSefazMessage(emitente, FlowType.OUT, returnEnv.toString().getBytes(), messageType, url, messageId);

      resposta = result;
    } catch (final Exception e) {
      // Every failure, including the declared IOException cases, leaves this method as an
      // unchecked RuntimeException after being logged.
      LOGGER.error(e.getMessage(), e);
      throw new RuntimeException(e);
    } finally {
      // _mc is only assigned after the envelope is built, so failures during setup skip cleanup;
      // after a send, the sender used for the exchange is asked to release its connection.
      if (_mc != null) {
        _mc.getTransportOut().getSender().cleanup(_mc);
      }
    }
    }
    return resposta;
  }

  protected Protocol registerProtocol(final Emitente emitente) throws CertificadoNotFoundException {
        return Protocol.getProtocol("http");
    }

  /**
   * Hex-encodes the MD5 of the UTF-8 bytes, 32 lowercase characters. On a missing algorithm or
   * charset it logs and returns "".
   */
  private String getHashSenha(final String senha) {

        String result = "";
        if (senha == null || senha.isEmpty()) {
          return result;
        }

        try {
            final MessageDigest cript = MessageDigest.getInstance("MD5");
            final byte[] mdbytes = cript.digest(senha.getBytes("UTF-8"));

            // Converte em Hexadecimal
            final StringBuffer sb = new StringBuffer();
            for (int i = 0; i < mdbytes.length; i++) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading one,
                // keeping zero padding: byte 0x0a gives 266, then "10a", then "0a"; byte 0xff
                // gives 511, then "1ff", then "ff".
                sb.append(Integer.toString((mdbytes[i] & 0xff) + 0x100, 16).substring(1));
            }

            result = sb.toString();

        } catch (final NoSuchAlgorithmException ex) {
            LOGGER.error(ex, ex.getCause());
        } catch (final UnsupportedEncodingException e) {
            LOGGER.error(e, e.getCause());
        }

        return result;
    }
}
