/*
 * Runs the superclass's signed RPS-based note query for issuer parameters of the
 * ParametroEmitenteEntrada kind. It reuses the inherited getBody and extrairRetorno. Only two
 * things differ: the version is looked up through XMLEntradaParser, and the issuer given to call
 * comes from getEmitenteParametroEntrada.
 */
package com.evbenix.nfse.ginfes.webservice;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.parser.xml.XMLEntradaParser;
import com.evbenix.sped.signature.DocumentSignature;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaDocumentoNFSeGinfesEntrada extends WsConsultaDocumentoNFSeGinfes {

	/**
	 * Holds the same reference the superclass stores; the anonymous signing provider in sendData
	 * reads this copy.
	 */
	private final Emitente emitente;
	
	
	public WsConsultaDocumentoNFSeGinfesEntrada(String urlWebService, Emitente emitente) {
		super(urlWebService, emitente);
		this.emitente = emitente;
	}

	private static final Logger LOGGER = Logger.getLogger(WsConsultaDocumentoNFSeGinfesEntrada.class);
	
	/**
	 * An overload rather than an override of the superclass sendData, so this path runs only when
	 * it is called with a ParametroEmitenteEntrada and the extra Boolean.
	 */
	public Map<String, Object> sendData(ParametroEmitenteEntrada parametroEmitente, String chaveAcesso, Boolean consultaPorLoteRps) throws ServiceException, SAXException, IOException {
		LOGGER.info("Iniciando solicitação de webservice " + this.getServiceName());
		String versao = XMLEntradaParser.getDocumentVersion(this.getDocumentType().getConsultaDocumento(), parametroEmitente);
		String CABECALHO = "<ns2:cabecalho versao=\"3\" xmlns:ns2=\"http://www.ginfes.com.br/cabecalho_v03.xsd\"><versaoDados>3</versaoDados></ns2:cabecalho>";
		String envioXML = String.format(this.getBody(chaveAcesso), versao, parametroEmitente.getTipoAmbiente());
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		IEmitenteProvider emitenteProvider = new IEmitenteProvider() {
			public Emitente getEmitente() {
				return WsConsultaDocumentoNFSeGinfesEntrada.this.emitente;
			}
		};
		Document doc = null;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(envioXML.getBytes()));
		} catch (ParserConfigurationException e) {
			LOGGER.error(e.getMessage());
		}
		DocumentSignature.assinarRaiz(emitenteProvider, doc, saida);
		String resultadoConsulta = new String(saida.toByteArray());
		// The call is made for the issuer from the entrada parameters, while signing used this
		// object's own issuer.
		String retornoWebService = this.call(parametroEmitente.getEmitenteParametroEntrada(), CABECALHO, resultadoConsulta, this.getOperationName(), getModulo().getModuleName(), false);
		LOGGER.info("Retorno do webService " + this.getServiceName() + ": " + retornoWebService);
		ByteArrayInputStream inputRetornoWebService = new ByteArrayInputStream(retornoWebService.getBytes());
		Document docXmlRetorno = null;
		synchronized (this.getBUILDER()) {
			docXmlRetorno = this.getBUILDER().parse(inputRetornoWebService);
		}
		if (docXmlRetorno != null) {
			return this.extrairRetorno(docXmlRetorno);
		} else
			return null;
	}
	
}
