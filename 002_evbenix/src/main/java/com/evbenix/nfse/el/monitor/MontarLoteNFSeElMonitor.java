/*
 * Assembles an E&L RPS batch (LoteRps) for one emitter. createDocument first builds the header and
 * gets back the ListaRps element. It then parses each NFSe's send data and appends a copy under
 * that list with its Signature elements removed. A document that fails to parse is logged to
 * history, marked ERRO_GERACAO, saved and skipped. After the loop, concluirMontagemLote fills the
 * RPS count, which is why it must run only once every RPS is appended, and the batch is serialized
 * to bytes.
 */
package com.evbenix.nfse.el.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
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

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public final class MontarLoteNFSeElMonitor extends MontarLoteNFSeMonitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeElMonitor.class);

	/**
	 * documento data is not read here; the header depends only on the batch number and the
	 * emitter.
	 */
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente)
			throws SAXException, IOException, ParserConfigurationException {
		
		Element loteRps = document.createElement("LoteRps");
		// The namespace is written as a plain attribute on the root element.
		loteRps.setAttribute("xmlns", "http://www.el.com.br/nfse/xsd/el-nfse.xsd");
		document.appendChild(loteRps);
		
		String strLoteNumber = String.valueOf(loteNumber);
		// Left-pads the batch number with zeros to 32 characters, e.g. 57 becomes 30 zeros
		// followed by "57".
		String idLote = "00000000000000000000000000000000".substring(0, 32 - strLoteNumber.length()) + strLoteNumber;
		Element id = document.createElement("Id");
		id.setTextContent(idLote);
		loteRps.appendChild(id);
		
		Element numeroLote = document.createElement("NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);
		
		// Left empty as a placeholder; concluirMontagemLote writes the count once the RPS elements
		// are in place.
		Element quantidade = document.createElement("QuantidadeRps");
		loteRps.appendChild(quantidade);
		
		Element identificacaoPrestador = document.createElement("IdentificacaoPrestador");
		loteRps.appendChild(identificacaoPrestador);
		
		Element cnpj = document.createElement("CpfCnpj");
		cnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
		identificacaoPrestador.appendChild(cnpj);

		Element indicacaoCpfCnpj = document.createElement("IndicacaoCpfCnpj");
		indicacaoCpfCnpj.setTextContent("2");
		identificacaoPrestador.appendChild(indicacaoCpfCnpj);
		
		// The emitter's inscricaoEstadual fills InscricaoMunicipal; when it is null the element is
		// omitted and only an error is logged.
		String inscricao = emitente.getInscricaoEstadual();
		if (inscricao!=null) {
			Element inscricaoMunicipal = document.createElement("InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			identificacaoPrestador.appendChild(inscricaoMunicipal);
		} else {
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}
		
		Element lista = document.createElement("ListaRps");
		loteRps.appendChild(lista);
		
		// Returned so the caller appends each RPS under ListaRps.
		return lista;
	}

		
	/* 
	 * Atualiza quantidade de rps no cabeçalho do lote
	 */
	protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {
		// The document is serialized and parsed again; if the reparse throws, the exception is
		// printed and the original document is kept.
		String xml = FilaScanner.extractDocument(loteDocument);
		
		try {
			ByteArrayInputStream bais = new ByteArrayInputStream(xml.getBytes());
			loteDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(bais);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		// Recupera quantidade de Rps's e atualiza a quantidade no cabeçalho
		NodeList rpss = loteDocument.getElementsByTagName("Rps");
		// Counts every element named Rps anywhere in the batch, e.g. three appended RPS give "3".
		int qtdRPs = rpss.getLength();
		// The first QuantidadeRps element is the header placeholder created in createLoteDocument.
		loteDocument.getElementsByTagName("QuantidadeRps").item(0).setTextContent(String.valueOf(qtdRPs));
			
			
		xml = FilaScanner.extractDocument(loteDocument);
		
		// Returns the reparsed document, which the caller must use in place of the one it passed
		// in.
		return loteDocument;
	}


	protected void removerAssinatura(Element rpsDoc) {
		
		// Matches descendants by exact tag name, so a prefixed name such as ds:Signature would not
		// be found.
		NodeList signatures = rpsDoc.getElementsByTagName("Signature");
		
		// a lista é viva: remove do fim para não pular elementos
		for (int j = signatures.getLength() - 1; j >= 0; j--) {
			Node signature = signatures.item(j);
			signature.getParentNode().removeChild(signature);
		}
	}
		
	public byte[] createDocument(int loteNumber, List<NFSe> documentosRecebidos, 
				DocumentoDAO<NFSe> documentoDAO, Emitente emitente)
			throws ParserConfigurationException, SAXException, IOException,
			TransformerFactoryConfigurationError, TransformerConfigurationException, 
			TransformerException, CertificadoNotFoundException {
		
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		// não resolve entidades externas dos documentos recebidos
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// Used only for the empty batch document; each RPS is parsed by its own builder from the
		// same factory.
		DocumentBuilder DOCUMENT_BUILDER = dbf.newDocumentBuilder();
		
		Document document = DOCUMENT_BUILDER.newDocument();
		Element node = createLoteDocument(loteNumber, documentosRecebidos, document, emitente);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		ENOTAS: for(NFSe documento : documentosRecebidos) {
			ByteArrayInputStream bais = new ByteArrayInputStream(documento.getDadosEnvio());
			Document nfeDoc;
			try {
				DocumentBuilder builder = dbf.newDocumentBuilder();
				nfeDoc = builder.parse(bais);
			}catch (Exception e) {
				String mensagem = "Documento invalido para montagem de lote do RPS: " + documento.getChave();
				LOGGER.error(mensagem);
				HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
				try {
					historicoDAO.log(documento.getChave(), 
							documento.getEmitente(), 
							"Documento invalido para montagem de lote", 
							HistoricoStatus.ERRO);
					
					documento.setStatus(DocumentoStatus.ERRO_GERACAO);
					documentoDAO.update(documento);
				} catch (SQLException e1) {
					LOGGER.error(e1.getMessage(), e1);
				}
				continue ENOTAS;
			}
			
			// The root is deep-copied into the batch, so removing signatures below does not change
			// the parsed source document.
			Element documentoNode = (Element) document.importNode(nfeDoc.getDocumentElement(), true);
			node.appendChild(documentoNode);
			this.removerAssinatura(documentoNode);
		}
		
		baos.reset();
		try {
			LOGGER.debug("Antes de concluir montagem" + FilaScanner.extractDocument(document));
			// Runs after the loop because the RPS count is taken from the elements appended above.
			document = this.concluirMontagemLote(document, emitente);
			
			baos.reset();
			//monta o resultado
			TransformerFactory transFactory = TransformerFactory.newInstance();
			Transformer transformer = transFactory.newTransformer();
			DOMSource source = new DOMSource(document);
			StreamResult result = new StreamResult(baos);
			// A default Transformer performs an identity copy of the DOM into the byte buffer.
			transformer.transform(source, result);
			byte[] dados = baos.toByteArray();
			LOGGER.debug("Lote assinado: " + new String(dados));
			return dados;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// Any failure while finishing or serializing is logged and returns null rather than
			// throwing.
			return null;
		}
	}

}
