/*
 * Assembles a lote XML from a list of NFSe documents. createLoteDocument builds the NFSE root with
 * its IDENTIFICACAO block and returns the empty NOTAS node. createDocument then parses each
 * document's send data and stamps its NOTA/LOTE with the lote number. It imports each note under
 * NOTAS and serializes the result to bytes. Documents that fail to parse are marked as errors
 * through the DAOs and left out. A serialization failure yields null.
 */
package com.evbenix.nfse.assessor.publico.monitor;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public final class MontarLoteNFSeAssessorPublicoMonitor<T extends IDocumento> extends MontarLoteNFSeMonitor {
	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeAssessorPublicoMonitor.class);

	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		// Both stay empty when the list is null or empty, when the first document has no
		// NOTA/COMPETENCIA, or when the XPath lookup fails.
		String anoComp = "";
		String mesComp = "";
		if(documentosRecebidos != null && !documentosRecebidos.isEmpty()) {
			// tenta retirar competencia do primeiro documento da lista
			NFSe nfse = documentosRecebidos.get(0);
			// Only the first document's extended data is read, so the whole lote is labeled with
			// its COMPETENCIA. The bytes are decoded with the platform default charset.
			Document doc = FilaScanner.createDocument(new String(nfse.getDadosExtendidos()));
			if(doc != null) {
				try {
					Node nodeCompetencia = XPathAPI.selectSingleNode(doc, "NOTA/COMPETENCIA");
					if(nodeCompetencia != null) {
						String competencia = nodeCompetencia.getTextContent();
						// Expects the year in characters 0-3 and the month in characters 5-6, as
						// in text shaped YYYY-MM. Text shorter than seven characters throws
						// StringIndexOutOfBoundsException, which the catch below does not handle.
						anoComp = competencia.substring(0, 4);
						mesComp = competencia.substring(5, 7);
					}
				} catch (TransformerException e) {
					LOGGER.warn(e);
				}
			}
		}

		// <!ELEMENT NFSE (IDENTIFICACAO, NOTAS?)>
		Element elNFSe = document.createElement("NFSE");
		// A DOM document holds only one root element, so the document passed in must still be
		// empty.
		document.appendChild(elNFSe);

		// <!ELEMENT IDENTIFICACAO (MESCOMP, ANOCOMP, INSCRICAO, VERSAO)>
		Element elIdentificacao = document.createElement("IDENTIFICACAO");
		elNFSe.appendChild(elIdentificacao);

		Element elMesComp = document.createElement("MESCOMP");
		elMesComp.setTextContent(mesComp);
		elIdentificacao.appendChild(elMesComp);

		Element elAnoComp = document.createElement("ANOCOMP");
		elAnoComp.setTextContent(anoComp);
		elIdentificacao.appendChild(elAnoComp);

		Element elInscricao = document.createElement("INSCRICAO");
		// emitente must be non-null here.
		elInscricao.setTextContent(emitente.getInscricaoEstadual());
		elIdentificacao.appendChild(elInscricao);

		// <VERSAO>1.00</VERSAO>
		Element elVersao = document.createElement("VERSAO");
		elVersao.setTextContent("1.00");
		elIdentificacao.appendChild(elVersao);

		Element elNotas = document.createElement("NOTAS");
		elNFSe.appendChild(elNotas);

		// The caller appends each note under NOTAS, which is the node returned here.
		return elNotas;
	}

	@Override
	public byte[] createDocument(int loteNumber, List<NFSe> documentosRecebidos, DocumentoDAO<NFSe> documentoDAO, Emitente emitente) throws ParserConfigurationException, SAXException, IOException, TransformerFactoryConfigurationError, TransformerConfigurationException, TransformerException, CertificadoNotFoundException {
		Document document = XMLUtils.newDocument(true);
		Element node = createLoteDocument(loteNumber, documentosRecebidos, document, emitente);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// documentosRecebidos must be non-null here, unlike in createLoteDocument, which reads it
		// only when present.
		Iterator<NFSe> it = documentosRecebidos.iterator();
		while(it.hasNext()) {
			NFSe documento = it.next();
			ByteArrayInputStream bais = new ByteArrayInputStream(documento.getDadosEnvio());
			Document nfeDoc = null;
			try {
				nfeDoc = XMLUtils.parseNS(bais);
			} catch (Exception e) {
				LOGGER.debug(e);
				String mensagem = "Documento invalido para montagem de lote: " + new String(documento.getDadosEnvio());
				LOGGER.error(mensagem);
				HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
				try {
					historicoDAO.log(documento.getChave(), documento.getEmitente(), "Documento invalido para montagem de lote", HistoricoStatus.ERRO);
					documento.setStatus(DocumentoStatus.ERRO_GERACAO);
					documentoDAO.update(documento);
				} catch (SQLException e1) {
					LOGGER.error(e1.getMessage(), e1);
				}
				continue;
			}

			// define numero do lote
			Node lote = XPathAPI.selectSingleNode(nfeDoc,"NOTA/LOTE");
			// Each parsed document must contain NOTA/LOTE. The lote number replaces whatever text
			// it held; for lote 42 the text becomes "42".
			lote.setTextContent(Integer.toString(loteNumber));

			// The deep import copies the note root out of its own parsed document into the lote
			// document, as appendChild requires.
			Element documentoNode = (Element) document.importNode(nfeDoc.getDocumentElement(), true);
			node.appendChild(documentoNode);
		}

		try {
			LOGGER.debug("Antes de concluir montagem" + FilaScanner.extractDocument(document));

			baos.reset();
			// No output properties are set on this transformer here, so serialization uses its
			// defaults.
			Transformer transformer = TRANSFORMER_FACTORY.newTransformer();

			DOMSource source = new DOMSource(document);
			StreamResult result = new StreamResult(baos);
			transformer.transform(source, result);

			byte[] dados = baos.toByteArray();

			LOGGER.debug("Lote assinado: " + new String(dados));

			return dados;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		return null;
	}
}
