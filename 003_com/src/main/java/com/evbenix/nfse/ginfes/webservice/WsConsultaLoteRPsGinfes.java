/*
 * Queries the GINFES service for the state of a submitted RPS batch. consultaLote(Lote) builds a
 * ConsultarLoteRpsEnvio request from the batch's issuer and receipt number, then hands it to
 * consultaLote(Lote, String). That method parses the request, signs its root with the same issuer
 * and sends it with the fixed version-3 header under the operation name given at construction. It
 * returns the reply text without parsing it. Both signing and the call use the batch's issuer.
 */
package com.evbenix.nfse.ginfes.webservice;

import com.evbenix.nfse.util.Util;
import com.evbenix.nfse.webservice.recepcao.WsConsultaLoteRPs;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.signature.DocumentSignature;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public class WsConsultaLoteRPsGinfes extends WsConsultaLoteRPs {

	private static final Logger LOGGER = Logger.getLogger(WsRecepcaoLoteNFSeGinfes.class);
	/**
	 * Operation name supplied by the caller and used for every call; no default is applied here.
	 */
	private final String operationName;
	protected String xmlNs;

	public WsConsultaLoteRPsGinfes(String urlWebService, Emitente emitente, String operationName, String xmlns) {
		super(urlWebService, emitente, Produto.NFSe.getModuleName());
	    this.operationName = operationName;
		this.xmlNs = xmlns;
	}

	@Override
	public String consultaLote(final Lote<?> lote) throws ServiceException, IOException {
		final Emitente emitente = lote.getEmitente();
		StringBuilder consultaLote = new StringBuilder();
		consultaLote.append("<?xml version='1.0' encoding='UTF-8'?>");
		consultaLote.append("<p:ConsultarLoteRpsEnvio xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\" xmlns:p=\"http://www.ginfes.com.br/servico_consultar_lote_rps_envio_v03.xsd\" xmlns:p1=\"http://www.ginfes.com.br/tipos_v03.xsd\">");
		consultaLote.append("<p:Prestador>");
		consultaLote.append("<p1:Cnpj>");
		String cnpjPrestador = Long.toString(emitente.getCnpj());
		StringBuilder cnpjPrestadorFormatado = new StringBuilder();
		// Applies the same 14-digit zero padding as the document query, so a CNPJ longer than 14
		// digits throws.
		cnpjPrestadorFormatado.append("00000000000000".substring(0, 14 - cnpjPrestador.length()));
		cnpjPrestadorFormatado.append(cnpjPrestador);
		consultaLote.append(cnpjPrestadorFormatado);
		consultaLote.append("</p1:Cnpj>");
		consultaLote.append("<p1:InscricaoMunicipal>");
		consultaLote.append(Util.retornarInscricaoMunicipalFormatada(emitente.getCodigoMunicipio(), emitente.getInscricaoEstadual()));
		consultaLote.append("</p1:InscricaoMunicipal>");
		consultaLote.append("</p:Prestador>");
		consultaLote.append("<p:Protocolo>");
		consultaLote.append(lote.getNumeroRecibo());
		consultaLote.append("</p:Protocolo>");
		consultaLote.append("</p:ConsultarLoteRpsEnvio>");
		return this.consultaLote(lote, consultaLote.toString());
	}

	/**
	 * Accepts any prebuilt request XML. Parse errors are printed to standard error, and execution
	 * continues to signing.
	 */
	public String consultaLote(final Lote<?> lote, final String loteXml) throws ServiceException, IOException {
	    final Emitente emitente = lote.getEmitente();
		LOGGER.info("Iniciando solicitação de webservice de consulta do Lote " + lote.getNumber());
		ByteArrayOutputStream saida = new ByteArrayOutputStream();
		Document doc = null;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(loteXml.getBytes()));
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		}
		DocumentSignature.assinarRaiz(new IEmitenteProvider() {
			public Emitente getEmitente() {
				return emitente;
			}
		}, doc, saida);
		String retornoConsultaLote = new String(saida.toByteArray());
		String CABECALHO = "<ns2:cabecalho versao=\"3\" xmlns:ns2=\"http://www.ginfes.com.br/cabecalho_v03.xsd\"><versaoDados>3</versaoDados></ns2:cabecalho>";
		// The raw reply string is returned as is; interpreting it is left to the caller.
		String retornoWebService = this.call(emitente, CABECALHO, retornoConsultaLote, this.operationName, Produto.NFSe.getModuleName(), false);
		LOGGER.info("Retorno do webService de consulta do lote " + lote.getNumber() + " : " + retornoWebService);
		return retornoWebService;
	}

}
