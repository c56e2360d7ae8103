/*
 * Turns one pipe-delimited cancellation record into an NFSE/IDENTIFICACAO element tree for the
 * main document and a copy for the extended document. The emitter is found by the CNPJ in the
 * first field, and the stored document is found by the key in the second field. That document's
 * stored return XML is parsed to supply LOTE and SEQUENCIA. The extended copy also carries the key
 * in a CHAVE element, which the type factory later reads back.
 */
package com.evbenix.nfse.assessor.publico.cancelamento;

import com.evbenix.commons.exceptions.CNPJInvalidoException;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.input.text.types.intf.AbstractType;
import com.evbenix.sped.input.text.types.intf.DocumentRecord;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.SQLException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public final class CancelamentoAssessorPublico implements AbstractType, DocumentRecord {

	private static final Logger LOGGER = Logger
			.getLogger(CancelamentoAssessorPublico.class);
	/**
	 * Minimum field count for a record; only fields 0 (CNPJ) and 1 (document key) are read.
	 */
	private static final int TAMANHO_CANCELAMENTO = 4;

	/**
	 * Returns the two trees unattached: the first is owned by document and the second by
	 * extendedDocument, so the caller must append each to its own document.
	 */
	public Node[] genNodes(Document document, Document extendedDocument,
			String... values) {
		if ((values.length >= TAMANHO_CANCELAMENTO)) {
			String inscricao = null;
			IDocumento doc = null;
			Document dadosRetorno = null;

			// Lookup and parse failures are logged; without parsed return data the record is
			// rejected below.
			try {
				Long cnpj = CNPJFormatter.parse(values[0]);

				DAOFactory<NFSe> factory = AbstractNFSeDAOFactory.getFactory();
				Emitente emitente = factory.getEmitenteDAO().getEmitenteByCNPJ(
						cnpj);

				doc = AbstractDAOFactory.getFactory().getDocumentoDAO()
						.getDocumento(values[1], emitente);

				// The return data stored with the found document is the source of LOTE and
				// SEQUENCIA below.
				ByteArrayInputStream bais = new ByteArrayInputStream(doc
						.getDadosRetorno());
				// Parser sem resolucao de entidades externas
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				dbf.setExpandEntityReferences(false);
				dadosRetorno = dbf.newDocumentBuilder().parse(bais);

				// An unknown emitter is only logged; the record is still built, with INSCRICAO
				// left without text.
				if (emitente == null) {
					LOGGER.error("Emitente nao encontrado para: " + values[0]);
				} else {
					inscricao = emitente.getInscricaoEstadual();
				}
			} catch (CNPJInvalidoException e) {
				LOGGER.error(
						"CNPJ invalido para cancelamento: " + values[0], e);
			} catch (SQLException e) {
				LOGGER.error(e.getMessage(), e);
			} catch (SAXException e) {
				LOGGER.error(e.getMessage(), e);
			} catch (IOException e) {
				LOGGER.error(e.getMessage(), e);
			} catch (ParserConfigurationException e) {
				LOGGER.error(e.getMessage(), e);
			}

			// This is reached after any caught failure in the block above, so a bad CNPJ, a
			// database error or unparseable return data all end here.
			if (dadosRetorno == null) {
				throw new IllegalStateException(
						"Dados de retorno indisponiveis para cancelamento: " + values[1]);
			}

			Element elNFSe = document.createElement("NFSE");
			Element elIdentificacao = document.createElement("IDENTIFICACAO");
			elNFSe.appendChild(elIdentificacao);

			Element elInscricao = document.createElement("INSCRICAO");
			elInscricao.setTextContent(inscricao);
			elIdentificacao.appendChild(elInscricao);
			
			// Only the first LOTE element anywhere in the return XML is used; the same applies to
			// SEQUENCIA below.
			Node nodoLote = dadosRetorno.getElementsByTagName(
					"LOTE").item(0);
			Element elLote = document.createElement("LOTE");
			elLote.setTextContent(nodoLote.getTextContent());
			elIdentificacao.appendChild(elLote);

			Node nodoSequencia = dadosRetorno.getElementsByTagName(
					"SEQUENCIA").item(0);
			Element elSequencia = document.createElement("SEQUENCIA");
			elSequencia.setTextContent(nodoSequencia.getTextContent());
			elIdentificacao.appendChild(elSequencia);
			
			// Deep-copies the finished tree into extendedDocument, so the main tree never receives
			// CHAVE.
			Node extendido = extendedDocument.importNode(elNFSe, true);
			Element elChave = extendedDocument.createElement("CHAVE");
			elChave.setTextContent(values[1]);
			// The first child of the copied NFSE is IDENTIFICACAO, so CHAVE becomes its last
			// child, after SEQUENCIA.
			extendido.getFirstChild().appendChild(elChave);
			
			return new Node[] { elNFSe, extendido };
		}

		throw new IllegalArgumentException(
				"Registro de cancelamento por quantidade de campos invalida");
	}

	/**
	 * Accepts any parent node.
	 */
	public boolean isChildOf(Node node) {
		return true;
	}
}
