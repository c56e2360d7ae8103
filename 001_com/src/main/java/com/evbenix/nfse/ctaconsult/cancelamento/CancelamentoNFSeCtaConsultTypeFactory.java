/*
 * Cancellation factory for the CtaConsult layout. geraDocumentoCancelamento turns a stored NFSe
 * into two text records, a CODIGOMUNICIPIO line and a CANCELAMENTO line. The CANCELAMENTO line
 * carries the CNPJ, key and note number in the same order that CancelamentoCtaConsult reads them,
 * and getTypeFor maps that record name to a CancelamentoCtaConsult. The remaining methods work on
 * the extended XML that record produces: they find the issuer through cnpjEmitente, and the
 * document, key and series through chaveRps. singn writes the request out as ISO-8859-1 text
 * without adding a signature.
 */
package com.evbenix.nfse.ctaconsult.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class CancelamentoNFSeCtaConsultTypeFactory extends CancelamentoNFSeTypeFactory {
	
	private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSeCtaConsultTypeFactory.class);
	
	/**
	 * Static and shared by every instance; it holds only the CANCELAMENTO entry, so any other
	 * record name gets null from getTypeFor.
	 */
	protected static final Map<String, Type> MAP_CANCELAMENTO_CTACONSULT = new ConcurrentHashMap<String, Type>();
	
	static{
		MAP_CANCELAMENTO_CTACONSULT.put("CANCELAMENTO", new CancelamentoCtaConsult());
	}
	
	/**
	 * Retorna o tipo de registro do cancelamento 
	 */
	@Override
	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_CTACONSULT.get(type);
	}
	
	/* (non-Javadoc)
	 * @see com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory#geraDocumentoCancelamento(com.evbenix.sped.model.IDocumento, java.lang.Integer, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.String, java.lang.Integer)
	 */
	@Override
	public String geraDocumentoCancelamento(IDocumento documento,
			Integer codigoFila, String versao, String chave, String protocolo,
			String motivo, String codigoMotivo, Integer codigoEmitente) {
		
		IDocumento doc = documento;
		String cnpj = CNPJFormatter.formatCNPJ(doc.getEmitente().getCnpj());
		// "0" stays as the number whenever the stored XML cannot be parsed.
		String numeroNFSe = "0";
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Bloqueia DTD e entidades externas no XML armazenado
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			factory.setExpandEntityReferences(false);
			DocumentBuilder parser =  factory.newDocumentBuilder();
			
			// The document must be an NFSe, because its XML bytes are read through that cast and a
			// different type throws ClassCastException, which is not caught here.
			Document docNFSe = parser.parse(new ByteArrayInputStream(((NFSe)documento).getXmlDadosNFSe()));
			
			numeroNFSe = carregarNumeroNfse(docNFSe);
		} catch (SAXException e) {
			LOGGER.error(e.getMessage(),e);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(),e);
		} catch (ParserConfigurationException e) {
			LOGGER.error(e.getMessage(),e);
		}
		// Yields "CODIGOMUNICIPIO|<code>", a CRLF, then
		// "CANCELAMENTO|<cnpj>|<key>|<number>|<codigoMotivo>"; a null codigoMotivo is appended as
		// the text null.
		return new StringBuilder().append("CODIGOMUNICIPIO|").append(doc.getEmitente().getCodigoMunicipio()).append("\r\n")
								.append("CANCELAMENTO|").append(cnpj).append("|").append(doc.getChave()).append("|")
								.append(numeroNFSe).append("|")
								.append(codigoMotivo).toString();
				
	}

	/**
	 * Carrega o numero da NFSe
	 * @param docNFSe XML da NFSe
	 * @return numero da NFSe, ou "0" se nao for possivel carrega-lo
	 */
	private String carregarNumeroNfse(Document docNFSe) {
		String numeroNFSe = "0";
		try {
			numeroNFSe = XPathAPI.selectSingleNode(docNFSe, "*//numeroNota").getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(),e);
		}
		return numeroNFSe;
	}

	
	
	/**
	 * Busca o emitente pelo CNPJ do arquivo XML Extentido e retorna o objeto Emitente 
	 */
	@Override
	public Emitente getEmitente(Document document,
			Document documentExtendido) {

		Emitente emi = null;
		try {
			// Reads the cnpjEmitente that CancelamentoCtaConsult appended to the extended
			// document; if the element is absent, the method returns null without a database call.
			Node cnpj = XPathAPI.selectSingleNode(documentExtendido, "*//cnpjEmitente");
			if(null != cnpj){
				emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj.getTextContent()));
			}
		} catch (TransformerException e) {
			LOGGER.error("Não foi possível carregar o campo cnpjEmitente do XML estendido de cancelamento para identificar o emitente no padrão CtaConsult",e);
		} catch (SQLException e) {
			LOGGER.error("Não foi possível localizar o emitente para cancelamento do padrão CtaConsult",e);
		}
		
		return emi;
	}

	@Override
	public void singn(Document doc, IEmitenteProvider provider,
			OutputStream baos) {
		
		try {
			
			// The whole document is written as ISO-8859-1 bytes, so characters outside that set
			// are replaced. The stream is closed here, so the caller cannot write to it
			// afterwards.
			baos.write(FilaScanner.extractDocument(doc).getBytes(Charset.forName("ISO-8859-1")));
			baos.flush();
			baos.close();
			
		} catch (IOException e) {
			LOGGER.error(e.getMessage(),e);
		}
	}

	
	
	/**
	 * Carrega o documento a ser cancelado
	 */
	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
		IDocumento ret = null;
		try {
			// chaveRps is the document key that CancelamentoCtaConsult copied into the extended
			// XML.
			Node chaveRps = XPathAPI.selectSingleNode(extendedDocument, "*//chaveRps");
			
			if(chaveRps != null){
				// The lookup passes a null issuer and so searches by key alone.
				ret = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chaveRps.getTextContent(), null);
			}
		} catch (SQLException e) {
			LOGGER.error("Não foi possível localizar o documento para cancelamento para o padrão CtaConsult",e);
		} catch (TransformerException e) {
			LOGGER.error("Não foi possível carregar a chave documento para cancelamento para o padrão CtaConsult",e);
		}
		
		return ret;
	}

	/**
	 * Retorna a chave do documento
	 */
	@Override
	public String getChave(Document document, Document extendedDocument) {
		// Returns null when chaveRps is absent, and returns an empty string when the record had no
		// key.
		String ret = null;
		try {
			Node chaveRps = XPathAPI.selectSingleNode(extendedDocument, "*//chaveRps");
			
			if(chaveRps != null){
				ret = chaveRps.getTextContent();
			}
		} catch (TransformerException e) {
			LOGGER.error("Não foi possível carregar a chave documento para cancelamento para o padrão CtaConsult",e);
		}
		
		return ret;
	}

	/* (non-Javadoc)
	 * @see com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory#getSerie(org.w3c.dom.Document, org.w3c.dom.Document)
	 */
	@Override
	public String getSerie(Document doc, Document docExtendido) {
		String ret  = null;
		
		try {
			// The key is read through getChave, so a missing chaveRps or a document not found
			// gives a null series.
			String chave = this.getChave(doc, docExtendido);
			if(chave != null){
				IDocumento documento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, null);
				if(documento != null){
					ret = documento.getSerie();
				}
			}
			
		} catch (SQLException e) {
			LOGGER.error("Não foi possível obter a série do documento para cancelamento do padrão CtaConsult",e);
		}
		
		return ret;
	}

}
