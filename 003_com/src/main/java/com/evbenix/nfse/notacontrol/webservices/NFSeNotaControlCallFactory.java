/*
 * Sends one SOAP 1.2 request to the NotaControl service and returns the response as text. On every
 * call, call builds a new Axis2 service, configuration and HTTP transport. It fills the body with
 * the user, a password hash and one of two field sets chosen by the operation name, then runs the
 * exchange synchronously. getHashSenha produces the password value that is sent.
 * retornaCodigoMunicipio maps the municipality code through a properties file that is cached in
 * cidadesNotaControlProp.
 */
package com.evbenix.nfse.notacontrol.webservices;

import com.evbenix.nfse.webservice.NFSeCallFactoryProxy;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.model.status.TipoAmbiente;

import g2ka.nfe.encode.cripto.Cripto;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Properties;

import javax.xml.namespace.QName;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMNamespace;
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

import java.util.Base64;

public class NFSeNotaControlCallFactory extends NFSeCallFactoryProxy {

	private static final Logger LOGGER = Logger.getLogger(NFSeNotaControlCallFactory.class);

    private static final SOAPFactory FACTORY = OMAbstractFactory.getSOAP12Factory();
    
    /**
     * Stays null until the first retornaCodigoMunicipio call loads it, and that loaded copy is
     * reused on later calls of the same instance.
     */
    private Properties cidadesNotaControlProp = null;

	@Override
	protected String call(Emitente emitente, String identificador, String numeroRecibo, String nomeOperacao, String complemento,
			String versao, String endpoint, String soapAction, boolean responseXML, MessageType messageType, String messageId) throws IOException {
		
		// This URI is the namespace of the operation QName, and also the nfd-prefixed namespace of
		// every body element.
		final String target = "http://www.issnetonline.com.br/webservice/nfd";
		// Declared outside the try so that the finally block can release its transport. It stays
		// null if anything fails before the message context is created.
		MessageContext out = null;
		
		try {
			
			Protocol protocol = registerProtocol(emitente);
			
			AxisService svc = new AxisService("servico");
            OutInAxisOperation httpOp = new OutInAxisOperation();
            httpOp.setName(new QName(target, nomeOperacao));
            svc.addOperation(httpOp);
            ConfigurationContext config = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);
            // Two transport-out descriptions share one sender. One is named after the emitente
            // code (for example, code 12 gives "emitente12") and the other is the standard "http"
            // one. Both are registered in this per-call configuration.
            TransportOutDescription trsOut = new TransportOutDescription("emitente" + emitente.getCodigo());
            CommonsHTTPTransportSender sender = new CommonsHTTPTransportSender();
            trsOut.setSender(sender);
            TransportOutDescription trsOut2 = new TransportOutDescription("http");
            trsOut2.setSender(sender);
            // Axis2 1.6's sender reads its transport description on every call, so it is initialised with it
            sender.init(config, trsOut2);

            config.getAxisConfiguration().addTransportOut(trsOut);
            config.getAxisConfiguration().addTransportOut(trsOut2);
            
            ServiceClient sctx = new ServiceClient(config, svc);

            configureProxySoap12(sctx.getOptions());

            sctx.getOptions().setProperty("elementFormDefaultQualified", false);
            sctx.getOptions().setProperty(org.apache.axis2.Constants.Configuration.CHARACTER_SET_ENCODING, "UTF-8");
            sctx.getOptions().setProperty(org.apache.axis2.transport.http.HTTPConstants.CUSTOM_PROTOCOL_HANDLER, protocol);
            sctx.getOptions().setProperty(org.apache.axis2.transport.http.HTTPConstants.HTTP_PROTOCOL_VERSION, org.apache.axis2.transport.http.HTTPConstants.HEADER_PROTOCOL_10);
            sctx.getOptions().setTo(new EndpointReference(endpoint));

            sctx.getOptions().setUseSeparateListener(false);
            OperationClient opClient = sctx.createClient(httpOp.getName());
            opClient.getOptions().setAction(soapAction);
            // SOAP faults therefore surface as AxisFault, which the catch below turns into a
            // returned "Erro:" string instead of an exception.
            opClient.getOptions().setExceptionToBeThrownOnSOAPFault(true);
            opClient.getOptions().setProperty("whttp:queryParameterSeparator", "&");
            opClient.getOptions().setProperty(org.apache.axis2.Constants.Configuration.CHARACTER_SET_ENCODING, "UTF-8");
			
			final SOAPEnvelope envl = FACTORY.getDefaultEnvelope();
			
			final OMNamespace omNs = FACTORY.createOMNamespace(target, "nfd");
			envl.declareNamespace(omNs);

			OMElement omElementConsultaNFSe = FACTORY.createOMElement(nomeOperacao, omNs);
			
			// The match ignores case, so "nfdsaida" also takes this branch. The order of the
			// addChild calls is the order the elements appear in the request.
			if ("NfdSaida".equalsIgnoreCase(nomeOperacao)) {				
				
				final String usuario = emitente.getParametro().getUsuarioUrl();
				
				final OMElement cpfUsuario = FACTORY.createOMElement("cpfUsuario", omNs);
				cpfUsuario.setText(usuario);
				
				// The stored URL password is decoded with Cripto and then only its hash is placed
				// in the envelope.
				final String senha = Cripto.decode(emitente.getParametro().getSenhaUrl());
				
				final OMElement hashSenha = FACTORY.createOMElement("hashSenha", omNs);
				hashSenha.setText(getHashSenha(senha));
				
				final OMElement inscricaoMunicipal = FACTORY.createOMElement("inscricaoMunicipal", omNs);
				inscricaoMunicipal.setText(emitente.getInscricaoEstadual());
				
				final OMElement recibo = FACTORY.createOMElement("recibo", omNs);				
				recibo.setText(numeroRecibo);
				
				omElementConsultaNFSe.addChild(cpfUsuario);
				omElementConsultaNFSe.addChild(hashSenha);
				omElementConsultaNFSe.addChild(inscricaoMunicipal);
				omElementConsultaNFSe.addChild(recibo);
			
			}else{
				
				final String usuario = emitente.getParametro().getUsuarioUrl();
				
				final OMElement CpfUsuario = FACTORY.createOMElement("CpfUsuario", omNs);
				CpfUsuario.setText(usuario);
				
				final String senha = Cripto.decode(emitente.getParametro().getSenhaUrl());
				
				final OMElement HashSenha = FACTORY.createOMElement("HashSenha", omNs);
				HashSenha.setText(getHashSenha(senha));
				
				// Outside production the fixed default is sent. In production the emitente's
				// municipality code is translated through the properties file, and a code that is
				// not listed there gives an empty element.
				String codigoMunicipio = "999";
				if(emitente.getParametro().getTipoAmbiente().getCode() == TipoAmbiente.PRODUCAO.getCode()){
					String codgioMuniicpio = emitente.getCodigoMunicipio() != null ? emitente.getCodigoMunicipio().toString() : "";
					codigoMunicipio = retornaCodigoMunicipio(codgioMuniicpio);
				}
				
				final OMElement CodigoMunicipio = FACTORY.createOMElement("CodigoMunicipio", omNs);
				CodigoMunicipio.setText(codigoMunicipio);
				
				final OMElement Nfd = FACTORY.createOMElement("Nfd", omNs);				
				Nfd.setText(numeroRecibo);
				
				omElementConsultaNFSe.addChild(CpfUsuario);
				omElementConsultaNFSe.addChild(HashSenha);
				omElementConsultaNFSe.addChild(CodigoMunicipio);
				omElementConsultaNFSe.addChild(Nfd);
			}
			
			envl.getBody().addChild(omElementConsultaNFSe);
			
			envl.build();
			
			sctx.addHeadersToEnvelope(envl);
			
			// Criar o MessageContext para sair
			out = new MessageContext();
			out.setEnvelope(envl);
			opClient.addMessageContext(out);
			// Passing true marks this as the final outgoing message. With no separate listener,
			// the call blocks until the response arrives.
			opClient.execute(true);
			
			final MessageContext in = opClient.getMessageContext("In");
			
			final SOAPEnvelope envlRet = in.getEnvelope();
			
			// The response is read two levels down: the first element of the body, then its first
			// child. That child's XML is returned as text, or an empty string if there is none.
			final OMElement result = envlRet.getBody().getFirstElement().getFirstElement();
			
			return result != null ? String.valueOf(result) : "";
			
		} catch (AxisFault e) {
			// The fault message is returned with an "Erro:" prefix.
			// RetornoEnvioLoteProcessorNotaControl checks for that same prefix in a root element's
			// text.
			return "Erro:" + e.getMessage();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// Every other failure is logged and rethrown unchecked, so the declared IOException
			// never leaves this method directly.
			throw new RuntimeException(e);
		} finally { 
			 if (out != null) { 
				 // Releases the sender's resources for this message context, whether the exchange
				 // succeeded or failed.
				 out.getTransportOut().getSender().cleanup(out);
			 }
		}
	}

	@Override
	protected Protocol registerProtocol(Emitente emitente) throws CertificadoNotFoundException {
		// The emitente is not consulted, so every call uses the standard HTTP protocol
		// registration.
		return Protocol.getProtocol("http");
	}
	
	/**
	 * Upper-cases the password, hashes its UTF-8 bytes with SHA-1 and Base64-encodes the 20-byte
	 * digest as 28 characters, which is short enough that the MIME encoder adds no line break.
	 * Null or empty input gives an empty string, and so does a missing algorithm or charset.
	 */
	private String getHashSenha(String senha){
		if(senha == null || senha.isEmpty()){
			return "";
		}
		try {
			senha = senha.toUpperCase();
            MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
            sha1.reset();
			sha1.update(senha.getBytes("UTF8"));
			byte[] digest = sha1.digest();
            Base64.Encoder encoder = Base64.getMimeEncoder();
            return encoder.encodeToString(digest);
		} catch (NoSuchAlgorithmException e) {
			LOGGER.error(e, e.getCause());
		} catch (UnsupportedEncodingException e) {
			LOGGER.error(e, e.getCause());
		}
		return "";
	}
	
	/**
	 * Returns the value listed for the given code in the classpath properties file, or an empty
	 * string if the key is missing or reading the file fails. The file is read only on the first
	 * call for each instance.
	 */
	private String retornaCodigoMunicipio(String codigoSPED) {
		try {
			if(this.cidadesNotaControlProp == null) {
				this.cidadesNotaControlProp = new Properties();
				InputStream is = this.getClass().getClassLoader().getResourceAsStream("cidades_ notacontrol.properties");
				cidadesNotaControlProp.load(is);
			}	
			return this.cidadesNotaControlProp.getProperty(codigoSPED,"");
		} catch (IOException e) {
			LOGGER.error(e, e.getCause());
			return "";
		}
	}

}
