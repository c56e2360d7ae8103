/*
 * Asks GINFES for the processing situation of a submitted RPS batch. sendData fills the getBody
 * template with the prestador CNPJ, its formatted municipal registration and the receipt number,
 * parses it into a DOM and signs the root with the emitente's signature. It then sends the result
 * through the inherited call using a fixed version-3 header, and parses the reply with the shared
 * BUILDER.
 */
package com.evbenix.nfse.ginfes.webservice;

import com.evbenix.nfse.util.Util;
import com.evbenix.nfse.webservice.recepcao.WSRetRecepcaoNFSe;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.MessageType;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WSRetRecepcaoNFSeGinfes extends WSRetRecepcaoNFSe {

	private static Logger logger = Logger.getLogger(WSRetRecepcaoNFSeGinfes.class);
	
	public WSRetRecepcaoNFSeGinfes(String url, Emitente emitente, String operationName, String serviceName) {
		super(url, emitente, operationName, serviceName);
	}
	
	/**
	 * Ignores both arguments and returns the same fixed version-3 header that sendData builds
	 * inline.
	 */
	protected String getHead(ParametroEmitente parametro, String version) {
		return "<ns2:cabecalho versao=\"3\" xmlns:ns2=\"http://www.ginfes.com.br/cabecalho_v03.xsd\">"
				+ "<versaoDados>3</versaoDados>"
				+ "</ns2:cabecalho>";
	}

	public Document sendData(ParametroEmitente parametro, String numeroRecibo, Number number) throws ServiceException,
			SAXException, IOException {
		logger.info("Iniciando solicitação de webservice de retorno de recepcao de lote Lote " + number);
		
		String head = "<ns2:cabecalho versao=\"3\" xmlns:ns2=\"http://www.ginfes.com.br/cabecalho_v03.xsd\">"
				+ "<versaoDados>3</versaoDados>"
				+ "</ns2:cabecalho>";
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		Document document = null;
		// Pads a numeric CNPJ with leading zeros to 14 digits, for example 1234567000189 becomes
		// 01234567000189.
		DecimalFormat df = new DecimalFormat("00000000000000");
		// Fills the positional placeholders: %1$s with the CNPJ, %2$s with the municipal
		// registration and %3$s with the receipt number.
		String body = String.format(
				getBody(),
				df.format(parametro.getEmitente().getCnpj()),
				Util.retornarInscricaoMunicipalFormatada(parametro.getEmitente().getCodigoMunicipio(), 
						parametro.getEmitente().getInscricaoEstadual()),
				numeroRecibo);
		
		try {
			// The body is converted with the platform default charset before parsing.
			document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
					new ByteArrayInputStream(body.getBytes()));
		} catch (ParserConfigurationException e) {
			logger.error(e.getMessage());
		}

		// Adapts the parametro's emitente to the provider interface expected by the signing API.
		IEmitenteProvider provider = new IEmitenteProvider() {
			@Override
			public Emitente getEmitente() {
				return parametro.getEmitente();
			}
		};

		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());

		try {
			// Signs the document root and writes the signed XML into baos; a signing failure is
			// rethrown as ParseException.
			documentSignature.assinarRaiz(provider, document, baos);
		} catch (SignatureException e) {
			throw new ParseException(e);
		}

		String bytesBodyAssinado = new String(baos.toByteArray());
		
		// Uses the inherited call with false for the last flag, RET_RECEPCAO as the message type
		// and the lot number as the message id.
		String call = call(parametro.getEmitente(), head, bytesBodyAssinado, operationName, Produto.NFSe.getModuleName(),
				 false, MessageType.RET_RECEPCAO, number.toString());
		
		logger.info("Retorno do webService de retorno de recepção de lote Lote " + number + " : " + call);
		
		ByteArrayInputStream bais = new ByteArrayInputStream(call.getBytes());
		Document returnDocument;
		// BUILDER is shared, and a DocumentBuilder is not thread-safe, so parsing is done under
		// its lock.
		synchronized(BUILDER) {
			returnDocument = BUILDER.parse(bais);
		}
		return returnDocument;	
	}
	
	/**
	 * The template for the situation request; placeholders %1$s to %3$s are filled by sendData via
	 * String.format.
	 */
	public String getBody() {
		StringBuffer body = new StringBuffer();

		body.append("<p:ConsultarSituacaoLoteRpsEnvio xmlns:p=\"http://www.ginfes.com.br/servico_consultar_situacao_lote_rps_envio_v03.xsd\" xmlns:p1=\"http://www.ginfes.com.br/tipos_v03.xsd\">");
		body.append("<p:Prestador>");
		body.append("<p1:Cnpj>%1$s</p1:Cnpj>");
		body.append("<p1:InscricaoMunicipal>%2$s</p1:InscricaoMunicipal>");
		body.append("</p:Prestador>");
		body.append("<p:Protocolo>%3$s</p:Protocolo>");
		body.append("</p:ConsultarSituacaoLoteRpsEnvio>");
		
		return body.toString();
	}
}
