/*
 * Cancellation type factory that maps the "CANCELAMENTO" record to CancelamentoMicroMap and
 * recovers the issuer, access key and stored document from the extended XML that record produces.
 * getDocumento chains getEmitente and getChave before a single DAO lookup.
 * geraDocumentoCancelamento goes the other way, building a two-line text record from a stored
 * NFSe, with the fields after the CANCELAMENTO tag in the order CancelamentoMicroMap reads
 * values[0] to values[4]. Signing does nothing for this layout.
 */
package com.evbenix.nfse.micromap.cancelamento;

import com.evbenix.commons.exceptions.CNPJInvalidoException;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CancelamentoNFSeMicroMapTypeFactory extends CancelamentoNFSeTypeFactory {
	
	/**
	 * Only one key is registered, so getTypeFor returns null for any other type name.
	 */
	private static final Map<String, Type> MAP_CANCELAMENTO_MICROMAP = new HashMap<String, Type>();
	
	static {	
		MAP_CANCELAMENTO_MICROMAP.put("CANCELAMENTO", new CancelamentoMicroMap());
	}
	
	private static CancelamentoNFSeMicroMapTypeFactory INSTANCE = new CancelamentoNFSeMicroMapTypeFactory();
	
	private static Logger LOGGER = Logger.getLogger(CancelamentoNFSeMicroMapTypeFactory.class);
	
	public static CancelamentoNFSeTypeFactory getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_MICROMAP.get(type);
	}

	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		Emitente emitente = null;
		Long cnpj = null;
		// Both stay null when their nodes are missing or unreadable, and the database lookup below
		// still runs with them.
		String inscricaoMunicipal = null;
		
		try {
			Node nodeCnpj = XPathAPI.selectSingleNode(documentExtendido, "*//CNPJ");
			if(nodeCnpj != null) {
				// An invalid CNPJ text is logged and leaves cnpj null.
				cnpj = CNPJFormatter.parse(nodeCnpj.getTextContent());
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao recuperar node do CNPJ do xml de envio do cancelamento padrão MicroMap", e);
		} catch (CNPJInvalidoException e) {
			LOGGER.error("CNPJ do xml de envio do cancelamento padrão MicroMap é invalido.", e);
		}
		
		try {
			Node nodeInscricaoMunicipal = XPathAPI.selectSingleNode(documentExtendido, "*//InscricaoMunicipal");
			if(nodeInscricaoMunicipal != null) {
				inscricaoMunicipal = nodeInscricaoMunicipal.getTextContent();
			}
		} catch (TransformerException e) {
			LOGGER.error("Erro ao recuperar node do InscricaoMunicipal do xml de envio do cancelamento padrão MicroMap", e);
		}
		
		try {
			// A node with empty text, as genNodes writes when it found no issuer, yields "" rather
			// than null and so takes the combined registration-and-CNPJ lookup.
			if(inscricaoMunicipal != null) {
				emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitente(inscricaoMunicipal, cnpj);
			} else {
				emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
			}
		} catch (SQLException e) {
			LOGGER.error("Erro ao localizar emitente do xml de cancelamento padrão MicroMap", e);
		}
		
		return emitente;
	}

	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
		IDocumento documento = null;
		
		Emitente emitente = getEmitente(doc, extendedDocument);
		String chave = getChave(doc, extendedDocument);
		
		try {
			// emitente or chave may be null here if their lookups failed; a SQL error is logged
			// and null is returned.
			documento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
		} catch (SQLException e) {
			LOGGER.error("Erro ao localizar o documento padrão MicroMap.", e);
		}
		
		return documento;
	}

	@Override
	public void singn(Document doc, IEmitenteProvider provider,
			OutputStream baos) throws ParseException {
		//Não fazer nada
	}

	@Override
	public String geraDocumentoCancelamento(IDocumento documento,
			Integer codigoFila, String versao, String chave,
			String protocolo, String motivo, String codigoMotivo,
			Integer codigoEmitente) {
		String cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
		// These "0" values stay in the record when the stored NFS-e XML cannot be parsed or either
		// node is missing, because every exception below is only logged.
		String numeroNFSe = "0";
		String cnpjTom = "0";
		
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// desabilita entidades externas na leitura do xml
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			// The cast requires documento to be an NFSe; any other IDocumento throws
			// ClassCastException, which the catch logs.
			Document docNFSe = factory.newDocumentBuilder().parse(new ByteArrayInputStream(((NFSe)documento).getXmlDadosNFSe()));
			numeroNFSe = XPathAPI.selectSingleNode(docNFSe, "//nNFS-e").getTextContent();
			// The path is relative to the document node, so it matches only when rps is the root
			// element.
			cnpjTom = XPathAPI.selectSingleNode(docNFSe, "rps/cpfCnpjTomador").getTextContent();
		} catch(Exception e) {
			LOGGER.error("Erro ao recuperar o numero da NFSe padrão MicroMap.", e);
		}
		
		return 
			new StringBuilder("CODIGOMUNICIPIO|").append(String.valueOf(documento.getEmitente().getCodigoMunicipio())).append("\r\n")
			.append("CANCELAMENTO|").append(cnpj).append("|")
			.append(documento.getChave()).append("|").append(numeroNFSe)
			.append("|").append(cnpjTom).append("|")
			.append(motivo).append("|").append(codigoMotivo)
			.toString();
	}

	@Override
	public String getChave(Document document, Document extendedDocument) {
		try {
			// Reads the first ChaveAcesso, which genNodes fills from values[1], and returns null
			// when the extended document has none.
			Element element = (Element)extendedDocument.getElementsByTagName("ChaveAcesso").item(0);
			if(element == null) {
				return null;
			}
			return element.getTextContent();
		} catch(DOMException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}

}
