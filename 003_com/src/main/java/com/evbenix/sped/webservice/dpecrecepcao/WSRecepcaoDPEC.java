/*
 * Sends a DPEC document through the generated Axis2 stub instead of the inherited call.
 * sendDocumento first calls the inherited registerProtocol for the emitente and, when assertions
 * are on, checks the header and data strings. It then creates a fresh ConfigurationContext with an
 * HTTP transport sender named after the emitente's code. The header string becomes the version
 * data of the SOAP header element, and the data string is turned into an AXIOM element. The stub's
 * result element is returned as text. Each call creates its own context and terminates it when the
 * call ends.
 */
package com.evbenix.sped.webservice.dpecrecepcao;

import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.input.text.EnDocumentType;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.util.AxiomUtil;
import com.evbenix.sped.webservice.util.WSUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.rpc.ServiceException;
import javax.xml.stream.XMLStreamException;

import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.description.TransportOutDescription;
import org.apache.axis2.transport.http.CommonsHTTPTransportSender;
import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class WSRecepcaoDPEC extends WSUtils {

	private final String namespace;

	private static Logger log = Logger.getLogger(WSRecepcaoDPEC.class);

	private final EnDocumentType documentType;

	private final String operationName;

	private final Emitente emitente;

	/**
	 * The namespace and operation name are fixed here, so getXmlNs and getSoapAction ignore any
	 * per-service values.
	 */
	public WSRecepcaoDPEC(String url, Emitente emitente,
			EnDocumentType documentType, String nomeModulo) {
		super(url, emitente, nomeModulo);
		this.documentType = documentType;
		this.emitente = emitente;
		this.namespace = "";
		this.operationName = "";
	}

	@Override
	protected String getXmlNs() {
		return super.getXmlNs() + namespace;
	}

	@Override
	protected String getSoapAction() {
		return super.getSoapAction() + namespace + StringDecoder.decode("")
				+ operationName;
	}

	public String sendDocumento(String cabecalho, String dados)
			throws ServiceException, IOException {
		try {
			registerProtocol(emitente);
		} catch (CertificadoNotFoundException ex) {
			// A missing certificate surfaces as an IOException, so callers only handle the
			// declared exceptions.
			throw new IOException();
		}
		// The parameters come from the emitente given to the constructor, not from an argument.
		ParametroEmitente parametro = emitente.getParametro();

		log.info(StringDecoder.decode(""));

		// Both checks run only with assertions enabled, against the document type's header and
		// DPEC-receipt types.
		assert (XMLParser.parse(parametro, documentType.getCabecalho(),
				new ByteArrayInputStream(cabecalho.getBytes()), null));

		assert (XMLParser.parse(parametro, documentType.getDPECRecebimento(),
				new ByteArrayInputStream(dados.getBytes()), null));
		// Create a ConfigurationContext without a repository or axis2.xml path

		ConfigurationContext configContext = ConfigurationContextFactory
				.createConfigurationContextFromFileSystem(null, null);

		// The finally block releases the context even when the stub call fails. Creating the
		// context sits outside the try, so if that fails there is nothing to terminate.
		try {
			//Create a TransportOutDescription with the name given
			TransportOutDescription transportOut = new TransportOutDescription(
					StringDecoder.decode("") + emitente.getCodigo());

			//Specify the Desired Sender(CommonsHTTPTransportSender) for the TranportOutDescription
			transportOut.setSender(new CommonsHTTPTransportSender());

			//Add the TransportOutDescription to AxisConfiguration
			configContext.getAxisConfiguration().addTransportOut(transportOut);

			// The stub is bound to this context, so it sends through the transport registered
			// above, to the inherited URL.
			SCERecepcaoRFBStub stub = new SCERecepcaoRFBStub(configContext,
					getURL());

			SCERecepcaoRFBStub.SceCabecMsgE cabecalhoWsdl = new SCERecepcaoRFBStub.SceCabecMsgE();

			SCERecepcaoRFBStub.SceCabecMsg cabecalhoWsdl2 = new SCERecepcaoRFBStub.SceCabecMsg();

			// The whole header argument is stored as the versaoDados value. It is not parsed or
			// split here.
			cabecalhoWsdl2.setVersaoDados(cabecalho);

			cabecalhoWsdl.setSceCabecMsg(cabecalhoWsdl2);

			SCERecepcaoRFBStub.SceDadosMsg sceDadosMsg = new SCERecepcaoRFBStub.SceDadosMsg();

			try {
				// Data that is not well-formed XML fails here and is rethrown as an IOException
				// with the parse error as its cause.
				sceDadosMsg.setExtraElement(AxiomUtil.stringToOM(dados));
			} catch (XMLStreamException ex) {
				throw new IOException(ex);
			}

			SCERecepcaoRFBStub.SceRecepcaoDPECResult result = stub
					.sceRecepcaoDPEC(sceDadosMsg, cabecalhoWsdl);

			// The reply's extra element is serialized with toString and returned without further
			// parsing.
			String xml = result.getExtraElement().toString();

			log.info(StringDecoder.decode("") + xml);

			return xml;
		} finally {
			configContext.terminate();
		}
	}

}
