/*
 * Reads Fiorilli return lines, where the first two characters pick the record type and only "99"
 * is mapped. It then rebuilds the matching NFSe's stored send and extended data as return
 * documents. init takes the provider CPF/CNPJ and the RPS number from the parsed document, finds
 * the emitente, then finds the NFSe in an offline received or authorised status. It parses both
 * stored payloads, converts each with criaDocumentoRetorno, and copies values across through the
 * numero/serie XPath pairs. A failed lookup or a caught exception yields null.
 */
package com.evbenix.nfse.offline.typefactory.fiorilli;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.offline.typefactory.NFSeOfflineRetornoTypeFactory;
import com.evbenix.nfse.offline.typefactory.fiorilli.types.RetFiorilli;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class RetornoFiorilliTypeFactory extends NFSeOfflineRetornoTypeFactory {

	Logger logger = Logger.getLogger(RetornoFiorilliTypeFactory.class);

	private static Map<String, Type> TYPES = new HashMap<String, Type>();
	/**
	 * Each entry pairs two XPath expressions, numeroRPS with InfNfse/Numero and serieRPS with
	 * InfNfse/Serie, and is passed to replaceTagValues in init.
	 */
	private static final List<String[]> LIST_REPLACE_VALUES_FIORILLI = new ArrayList<String[]>(0);
	
	static {
		TYPES.put("99", new RetFiorilli());
		LIST_REPLACE_VALUES_FIORILLI.add(new String[] {"*//numeroRPS","*//InfNfse/Numero"});
		LIST_REPLACE_VALUES_FIORILLI.add(new String[] {"*//serieRPS","*//InfNfse/Serie"});
	}
	
	@Override
	public Type getTypeFor(String linha) {
		// A line starting "99" resolves to RetFiorilli, and any other two-character code gives
		// null.
		return TYPES.get(linha.subSequence(0, 2));
	}

	@Override
	public String getDelimiter() {
		return null;
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		try {
			
			String cpfCnpjPrestador = XPathAPI.selectSingleNode(documento, "*//cpfCnpjPrestador").getTextContent();
			String numeroRPS = XPathAPI.selectSingleNode(documento, "*//numeroRPS").getTextContent();
			
			// A CPF/CNPJ or RPS number that is not numeric throws NumberFormatException, which is
			// logged below and gives null.
			Emitente emitente = AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cpfCnpjPrestador));
			
			if (emitente == null) {
				logger.error("Não foi possivel localizar o emitente com CPF/CNPJ: " + cpfCnpjPrestador);
				return null;
			}

			// Only an NFSe in one of these two offline statuses is matched for this emitente and
			// RPS number.
			NFSe nfse = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO().getDocumento(Long.valueOf(numeroRPS), emitente, new DocumentoStatus[] { DocumentoStatus.AUTORIZADA_OFF_LINE, DocumentoStatus.RECEBIDA_OFF_LINE });
			
			if (nfse == null) {
				logger.error("Não foi possivel localizar os documentos para emitente " + emitente.getCodigo() + " - "
						+ emitente.getRazaoSocial() + " | CHAVE: " + getChave(documento, documentoExtendido));
				return null;
			}

			Document dadosEnvio = FilaScanner.createDocument(new String(((IDocumento) nfse).getDadosEnvio()));
			Document dadosExtendidos = FilaScanner.createDocument(new String(((IDocumento) nfse).getDadosExtendidos()));
			
			// Each stored payload is converted first and then filled from its own parsed
			// counterpart: documento feeds the send data and documentoExtendido feeds the extended
			// data.
			dadosEnvio = criaDocumentoRetorno(dadosEnvio);
			dadosEnvio = replaceTagValues(documento, dadosEnvio, LIST_REPLACE_VALUES_FIORILLI);
			dadosExtendidos = criaDocumentoRetorno(dadosExtendidos);
			dadosExtendidos = replaceTagValues(documentoExtendido, dadosExtendidos,LIST_REPLACE_VALUES_FIORILLI);
			
			return new Document[] { dadosEnvio, dadosExtendidos };
			
		} catch (DOMException e) {
			logger.error(e, e.getCause());
		} catch (TransformerException e) {
			logger.error(e, e.getCause());
		} catch (NumberFormatException e) {
			logger.error(e, e.getCause());
		} catch (SQLException e) {
			logger.error(e, e.getCause());
		}
		return null;
	}

	@Override
	public String getSerieNFSe(Document doc, Document docExtendido) {
		try {
			// The series comes from a B/Serie element, and a missing element gives null rather
			// than an exception.
			Node node = XPathAPI.selectSingleNode(doc, "*//B/Serie");
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (TransformerException e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		return null;
	}

}
