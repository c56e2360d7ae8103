/*
 * Builds the XML batch sent to the municipal service for NFSe: a ProcessaRPS root holding
 * municipal registration, password, a date range and a version, followed by the RPS payload of one
 * received note. createDocument drives the work. createLoteDocument writes the header into a fresh
 * DOM, the loop imports one parsed payload under that root, concluirMontagemLote checks the batch
 * against the ENVIO_RPS schema, and the DOM is serialized to bytes. The caller's list is changed
 * in place, and a null result means validation or serialization failed.
 */
package com.evbenix.nfse.consist.monitor;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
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

public final class MontarLoteNFSeConsistMonitor extends MontarLoteNFSeMonitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeConsistMonitor.class);

	/**
	 * The root is appended to the empty document first, so the returned element is the document
	 * element. InsMunicipal takes the emitter's getInscricaoEstadual value and senha takes the
	 * parameter's getUsuarioUrl value. dataInicio is copied verbatim from the first note, so its
	 * format is whatever that note holds, while dataFim is always today's date as yyyyMMdd.
	 */
	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document,
			Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		
		String dataIni = getDataIni(documentosRecebidos);
		String dataFim = getDataFim();
		
		Element loteEnvio = document.createElement(getElementNodeName());
		document.appendChild(loteEnvio);
		
		Element elInsMunicipal = document.createElement("InsMunicipal");
		elInsMunicipal.setTextContent(emitente.getInscricaoEstadual());
		loteEnvio.appendChild(elInsMunicipal);
		
		Element elSenha = document.createElement("senha");
		elSenha.setTextContent(emitente.getParametro().getUsuarioUrl());
		loteEnvio.appendChild(elSenha);
		
		Element elDataInicio = document.createElement("dataInicio");
		elDataInicio.setTextContent(dataIni);
		loteEnvio.appendChild(elDataInicio);
		
		Element elDataFim = document.createElement("dataFim");
		elDataFim.setTextContent(dataFim);
		loteEnvio.appendChild(elDataFim);
		
		Element elVersao = document.createElement("versao");
		elVersao.setTextContent("1");
		loteEnvio.appendChild(elVersao);
		
		return loteEnvio;
	}

	private String getDataFim() {
		String dataFim = "";

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Date date = new Date();
		dataFim = sdf.format(date);
		return dataFim;
	}

	/**
	 * Reads the start date only from the first note's extended data. Returns an empty string when
	 * the list is null or empty, when the data does not parse, when no dtEmissaoRPS exists or when
	 * XPath fails, which is logged as a warning.
	 */
	private String getDataIni(List<NFSe> documentosRecebidos) {
		if (documentosRecebidos != null) {
			if (!documentosRecebidos.isEmpty()) {
				NFSe nfse = documentosRecebidos.get(0);
				Document doc = com.evbenix.sped.monitor.fila.FilaScanner.createDocument(new String(nfse.getDadosExtendidos()));
				
				if (doc != null) {
					try {
						// The path selects the root element and then searches its descendants, so
						// a dtEmissaoRPS that is itself the root is not found; the first match in
						// document order wins.
						Node nodeDataEmissao = XPathAPI.selectSingleNode(doc, "*//dtEmissaoRPS");
						
						if(nodeDataEmissao == null) {
							return "";
						}

						return nodeDataEmissao.getTextContent();
					} catch (TransformerException e) {
						LOGGER.warn(e);
					}
				}
			}
		}

		return "";
	}

	
	/**
	 * documentosRecebidos must be non-null and its iterator must support remove, because the loop
	 * removes from the caller's list; an unmodifiable list throws there, outside any try. A note
	 * whose payload fails to parse gets an ERRO history entry and is saved as ERRO_GERACAO; a
	 * database error there is only logged.
	 */
	@Override
	public byte[] createDocument(int loteNumber, List<NFSe> documentosRecebidos, DocumentoDAO<NFSe> documentoDAO, Emitente emitente) throws ParserConfigurationException, SAXException,
			IOException, TransformerFactoryConfigurationError, TransformerConfigurationException, TransformerException, CertificadoNotFoundException {
		Document document = XMLUtils.newDocument(true);
		Element node = createLoteDocument(loteNumber, documentosRecebidos, document, emitente);
				
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		Iterator<NFSe> it = documentosRecebidos.iterator();
		while (it.hasNext()) {
			NFSe documento = it.next();

			ByteArrayInputStream bais = new ByteArrayInputStream(documento.getDadosEnvio());
			
			Document nfeDoc;
            try {
                nfeDoc = XMLUtils.parse(bais);
            } catch (Exception e) {
                String mensagem = "Documento invalido para montagem de lote: " + new String(documento.getDadosEnvio());
                LOGGER.error(mensagem, e);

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
						
			// importNode with deep set to true copies the parsed root and its subtree into the
			// lote document; a node owned by nfeDoc cannot be appended to another Document
			// directly.
			Element documentoNode = (Element) document.importNode(nfeDoc.getDocumentElement(), true);
			node.appendChild(documentoNode);
			// The loop stops at the first document that parses, so only that one goes into the
			// batch. Documents before it that fail to parse are marked as errors and skipped; the
			// ones after it leave this lote and stay received for the next one.
			while (it.hasNext()) {
				it.next();
				it.remove();
			}
			break;
		}
		
			
		baos.reset();
		// Any failure here, including the IllegalStateException from concluirMontagemLote, is
		// logged and ends in a null return. If no note parsed, only the header reaches validation.
		try {
			LOGGER.debug("Antes de concluir montagem" + FilaScanner.extractDocument(document));
			document = this.concluirMontagemLote(document, emitente);			
			
			baos.reset();
			Transformer transformer = TRANSFORMER_FACTORY.newTransformer();
			DOMSource source = new DOMSource(document);
			StreamResult result = new StreamResult(baos);
			transformer.transform(source, result);

			return baos.toByteArray();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}

	
	/**
	 * Validation works on a serialized copy, encoded with the platform default charset and checked
	 * by XMLParser against ENVIO_RPS with the emitter's parameters; its messages collect in sb and
	 * go into the exception text. On success the same document object is returned.
	 */
	protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {
		String xml = FilaScanner.extractDocument(loteDocument);
		StringBuffer sb = new StringBuffer();
		if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xml.getBytes()), sb)) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
		}		
		return loteDocument;
	}
	
	@Override
	protected String getElementNodeName() {
		return "ProcessaRPS";
	}
	
}
