/*
 * Plugs the Governa2 cancellation record into the generic NFS-e cancellation flow. A single shared
 * instance maps the tag CANCELAMENTO to CancelamentoGoverna2. The lookup methods read the Cnpj and
 * Chave elements that this record adds to the extended document, then resolve the emitter and the
 * stored document through the DAO factories. geraDocumentoCancelamento goes the other way: it
 * builds the two-line pipe text whose CANCELAMENTO line lists the fields in the order genNodes
 * reads them, taking the NFS-e number from the stored XML.
 */
package com.evbenix.nfse.governa2.cancelamento;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.NFSeDAOFactory;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class CancelamentoNFSeGoverna2TypeFactory extends CancelamentoNFSeTypeFactory {

	private static Logger LOGGER = Logger
			.getLogger(CancelamentoNFSeGoverna2TypeFactory.class);
	private static CancelamentoNFSeGoverna2TypeFactory INSTANCE 
			= new CancelamentoNFSeGoverna2TypeFactory();
	
	/**
	 * Only CANCELAMENTO is registered, and one CancelamentoGoverna2 instance serves every lookup;
	 * getTypeFor returns null for any other tag.
	 */
	protected static final Map<String, Type> MAP_CANCELAMENTO_GOVERNA 
			= new HashMap<String, Type>();
	static {
		MAP_CANCELAMENTO_GOVERNA.put("CANCELAMENTO", new CancelamentoGoverna2());
	}
	
	public static CancelamentoNFSeTypeFactory getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Type getTypeFor(String tipo) {
		return MAP_CANCELAMENTO_GOVERNA.get(tipo);
	}

	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos)
			throws ParseException {
		try {
			// The text is written with the platform default charset, and the stream is closed
			// here, so callers must not write to it afterwards.
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
		// Without an extended document, or when the lookup throws, control reaches the final log
		// and returns null, so a caught exception yields two log entries.
		if (extendedDocument != null) {
			try {
				Node chave = XPathAPI.selectSingleNode(extendedDocument, "*//Chave");
				return AbstractDAOFactory.getFactory().getDocumentoDAO().
						getDocumento(chave.getTextContent(), this.getEmitente(doc, extendedDocument));
			} catch (Exception e) {
				LOGGER.error("Erro ao encontrar o documento", e);
			}
		} 
		LOGGER.error("Não foi encontrado o xml do documento do Cancelamento!");
		return null;
	}

	@Override
	public String getChave(Document document, Document extendedDocument) {
		try {
			Node chave = XPathAPI.selectSingleNode(extendedDocument, "*//Chave");
			// Returns null both when no Chave element exists and when XPath evaluation fails.
			if (chave == null) {
				return null;
			}
			return chave.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(documentExtendido, "*//Cnpj");
			// A missing or empty Cnpj yields null without a database call; a non-numeric value or
			// a database error also yields null after logging.
			if (node == null || node.getTextContent().isEmpty()) {
				return null;
			}
			NFSeDAOFactory factory = AbstractNFSeDAOFactory.getFactory();
			EmitenteDAO emitenteDAO = factory.getEmitenteDAO();
			Long cnpj = Long.parseLong(node.getTextContent());
			return emitenteDAO.getEmitenteByCNPJ(cnpj);
		} catch (SQLException e) {
			LOGGER.error("Erro no acesso a base de dados", e);
			return null;
		} catch (NumberFormatException e) {
			LOGGER.error("Erro ao retornar CNPJ", e);
			return null;
		} catch (TransformerException e) {
			LOGGER.error("Erro ao retornar CNPJ", e);
			return null;
		} 
	}

	@Override
	public String geraDocumentoCancelamento(
			IDocumento documento, 
			Integer codigoFila,
			String versao, 
			String chave, 
			String protocolo, 
			String motivo, 
			String codigoMotivo,
			final Integer codigoEmitente) {
		
		String cnpj = String.valueOf(documento.getEmitente().getCnpj());
		// Left-pads with zeros to 14 digits: 123456789 has 9 digits, takes substring(0, 5) and
		// becomes 00000123456789; a value longer than 14 digits gets no zeros.
		cnpj = "00000000000000".substring(0, 14 - (cnpj.length() > 14 ? 14 : cnpj.length())) + cnpj;
		// Stays "0" when parsing the stored XML or the XPath lookup fails with a caught exception.
		String numeroNFSe = "0";
		try {
			final DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
			// external entities are not resolved while parsing the stored XML
			builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builderFactory.setExpandEntityReferences(false);
			// The bytes come from getXmlDadosNFSe, so documento must be an NFSe or the cast fails.
			final Document docNFSe = builderFactory
					    .newDocumentBuilder().parse(new ByteArrayInputStream(((NFSe)documento).getXmlDadosNFSe()));
			try {
				// Reads tsNumNot under tcInfRetRps at any depth below the root element.
				numeroNFSe = XPathAPI.selectSingleNode(docNFSe, "*//tcInfRetRps/tsNumNot").getTextContent(); 
			} catch (TransformerException e) {
				LOGGER.error(e.getMessage(), e);
			}
		} catch (SAXException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (ParserConfigurationException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		// CODIGOMUNICIPIO|[codigoMunicipio] then CANCELAMENTO|[CNPJ]|[chave]|[numeroNFSe]|2|[motivo]|[codigoMotivo]
		return new StringBuilder()
				.append("CODIGOMUNICIPIO")
				.append("|")
				.append(String.valueOf(documento.getEmitente().getCodigoMunicipio()))
				.append("\r\n")
				.append("CANCELAMENTO")
				.append("|")
				.append(cnpj) 
				.append("|")
				.append(documento.getChave())
				.append("|")
				.append(numeroNFSe) 
				.append("|")
				.append("2")
				.append("|")
				.append(motivo)
				.append("|")
				.append(codigoMotivo).toString();
	}
}
