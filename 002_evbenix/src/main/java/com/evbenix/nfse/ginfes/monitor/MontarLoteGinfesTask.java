/*
 * Builds, signs and validates a GINFES batch of RPS documents. createDocument creates an empty DOM
 * and asks createLoteDocument for the header, which ends in the ListaRps element. Each queued
 * NFSe's stored XML is then parsed, imported into that list and stripped of its signature; entries
 * that fail to parse are marked as errors and skipped. concluirMontagemLote then reparses the
 * batch namespace-aware, fills in the RPS count, puts the tipos prefix on every RPS element, signs
 * LoteRps and checks the result against the XSD. createDocument finally serializes the document
 * and returns the bytes, or null when any step after assembly throws.
 */
package com.evbenix.nfse.ginfes.monitor;

import com.evbenix.nfse.input.text.EnNFSeDocumentType;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.MontarLoteNFSeMonitor;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.exception.CertificadoNotFoundException;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Iterator;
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

public class MontarLoteGinfesTask extends MontarLoteNFSeMonitor {
	private static final Logger LOGGER = Logger.getLogger(MontarLoteGinfesTask.class);
	
	
	/**
	 * Returns the ListaRps element, where the caller appends the RPS documents. QuantidadeRps is
	 * left empty here and is filled in by concluirMontagemLote.
	 */
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, final Document document, final Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		Element loteEnvio = document.createElement(getElementNodeName());
		// These namespaces are written as ordinary attributes; they become real namespace bindings
		// when concluirMontagemLote reparses the serialized text with a namespace-aware parser.
		loteEnvio.setAttribute("xmlns:tipos", "http://www.ginfes.com.br/tipos_v03.xsd");
		loteEnvio.setAttribute("xmlns", "http://www.ginfes.com.br/servico_enviar_lote_rps_envio_v03.xsd");
		document.appendChild(loteEnvio);
		
		Element loteRps = document.createElement("LoteRps");
		// The batch number is used both as the LoteRps Id and as NumeroLote.
		loteRps.setAttribute("Id", String.valueOf(loteNumber));
		loteEnvio.appendChild(loteRps);
		
		Element numeroLote = document.createElement("tipos:NumeroLote");
		numeroLote.setTextContent(String.valueOf(loteNumber));
		loteRps.appendChild(numeroLote);
		
		Element cnpj = document.createElement("tipos:Cnpj");
		String cnpjTexto = Long.toString(emitente.getCnpj());
		// Long.toString drops leading zeros, so they are restored to 14 digits; for example,
		// 1234567000190 becomes "01234567000190".
		cnpjTexto = "00000000000000".substring(0, 14-cnpjTexto.length())+cnpjTexto;
		cnpj.setTextContent(cnpjTexto);
		loteRps.appendChild(cnpj);
		
		String inscricao = Util.retornarInscricaoMunicipalFormatada(emitente.getCodigoMunicipio(), emitente.getInscricaoEstadual());
		// A missing inscription only logs an error and the element is omitted, leaving the outcome
		// to the later XSD validation.
		if(inscricao != null) {
			Element inscricaoMunicipal = document.createElement("tipos:InscricaoMunicipal");
			inscricaoMunicipal.setTextContent(inscricao);
			loteRps.appendChild(inscricaoMunicipal);
		} else {
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");
		}
		
		Element quantidade = document.createElement("tipos:QuantidadeRps");
		loteRps.appendChild(quantidade);
		
		Element lista = document.createElement("tipos:ListaRps");
		lista.removeAttributeNS(lista.getNamespaceURI(), "xmlns:tipos");
		lista.removeAttributeNS(lista.getNamespaceURI(), "xmlns");
		loteRps.appendChild(lista);
		
		return lista;
	}

	protected Document concluirMontagemLote(Document loteDocument, final Emitente emitente) {
		//Certifica-se que está tudo com o namespace válido
		DocumentBuilderFactory newInstance = DocumentBuilderFactory.newInstance();
		newInstance.setNamespaceAware(true);
		try {
			DocumentBuilder docbuilder = newInstance.newDocumentBuilder();
			// Round-trips the DOM through UTF-8 text so that the prefixed names and xmlns
			// attributes are read as namespaces; if that fails, the error is logged and the
			// original document is kept.
			loteDocument = docbuilder.parse(new ByteArrayInputStream(FilaScanner.extractDocument(loteDocument, "UTF-8").getBytes("UTF-8")));
		} catch (ParserConfigurationException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		
		NodeList rpss = loteDocument.getElementsByTagName("Rps");
		
		int qtdRPs = rpss.getLength();
		// The lookup matches the qualified name; for example, three Rps elements set the text to
		// "3".
		loteDocument.getElementsByTagName("tipos:QuantidadeRps")
					.item(0).setTextContent(String.valueOf(qtdRPs));
		
		//Assinando os documentos gerados
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		// Wraps the emitente in the provider interface that the signature API expects.
		IEmitenteProvider provider = new IEmitenteProvider() {
			public Emitente getEmitente() {
				return emitente;
			}
		};
		
		// The NodeList is live and matches by name, and giving an Rps the tipos prefix drops it
		// from the list; walking backwards keeps the indexes that are still to be visited stable.
		for(int i = rpss.getLength() - 1; i >= 0; i--) {
			Node nodeXmlRps = rpss.item(i);
			adicionarPrefixo("tipos", nodeXmlRps);
			((Element) nodeXmlRps).removeAttributeNS(nodeXmlRps.getNamespaceURI(), "xmlns:tipos");
		}
		
		// The signer is chosen from the emitente. It signs the LoteRps element and also writes the
		// signed XML to baos.
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		try {
			// Signature errors surface as ParseException.
			loteDocument = documentSignature.assinarDocumento(provider, loteDocument, baos, "LoteRps");
		} catch (SignatureException e) {
			throw new ParseException(e);
		}
		
		
		// The text that gets validated is the signer's output in baos, not the returned DOM.
		String xml = new String(baos.toByteArray());
		StringBuffer sb = new StringBuffer();
		// Validation messages collect in sb, and a failure stops the batch with an
		// IllegalStateException.
		if(!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xml.getBytes()), sb)) {
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: "+sb.toString());
		}
		
		return loteDocument;
	}
	
	/**
	 * Applies the prefix recursively to the given element and to every element beneath it, passing
	 * over text and other non-element nodes.
	 */
	private void adicionarPrefixo(String prefix, Node element) {
		if(element instanceof Element) {
			element.setPrefix(prefix);
			
			for(int i = 0; i < element.getChildNodes().getLength(); i++) {
				Node filho = element.getChildNodes().item(i);
				adicionarPrefixo(prefix, filho);
			}
		}
	}
	
	/**
	 * Declares tipos on each RPS root before the base removal runs, so that the prefix added after
	 * the reparse has a binding. It then removes xmlns and both spellings of the Id attribute from
	 * the first InfRps.
	 */
	protected void removerAssinatura(Element rpsDoc) {
		rpsDoc.setAttribute("xmlns:tipos", "http://www.ginfes.com.br/tipos_v03.xsd");
		super.removerAssinatura(rpsDoc);
		
		Node item = rpsDoc.getElementsByTagName("InfRps").item(0);
		
		if((item != null) && (item.getAttributes() != null)) {
			if(item.getAttributes().getNamedItem("xmlns") != null) {
				item.getAttributes().removeNamedItem("xmlns");
			}
			if(item.getAttributes().getNamedItem("Id") != null) {
				item.getAttributes().removeNamedItem("Id");
			}
			if(item.getAttributes().getNamedItem("id") != null) {
				item.getAttributes().removeNamedItem("id");
			}
		}
	}
	
	/**
	 * Returns the signed batch bytes, or null if finishing, signing, validating or serializing
	 * throws; the exceptions declared are not thrown for bad input documents.
	 */
	public byte[] createDocument(int loteNumber, List<NFSe> documentosRecebidos, DocumentoDAO<NFSe> documentoDAO, Emitente emitente) 
			throws ParserConfigurationException, SAXException, IOException, TransformerFactoryConfigurationError, TransformerConfigurationException,
			TransformerException, CertificadoNotFoundException {
		//Montando cabecalho do lote
		final Document document;
		// The shared DocumentBuilder is not thread-safe, so newDocument runs under its lock.
		synchronized (getDOCUMENT_BUILDER()) {
			document = getDOCUMENT_BUILDER().newDocument();
		}
		
		Element node = createLoteDocument(loteNumber, documentosRecebidos, document, emitente);
		
		//removendo cabecalho das NF-es
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		for (Iterator<NFSe> it = documentosRecebidos.iterator(); it.hasNext();) {
			NFSe documento = it.next();
			
			ByteArrayInputStream bais = new ByteArrayInputStream(documento.getDadosEnvio());
			Document nfeDoc;
			
			try {
				//Desabilita entidades externas na leitura do documento recebido
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				// Each received document is parsed with external general and parameter entities
				// and entity-reference expansion turned off.
				factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				factory.setExpandEntityReferences(false);
				nfeDoc = factory.newDocumentBuilder().parse(bais);
			} catch(Exception e) {
				String mensagem = "Documento invalido para montagem de lote: "+documento.getDadosEnvio();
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
			
			// The root must be imported because it belongs to the parsed document; it is appended
			// before the signature is removed.
			Element documentoNode = (Element) document.importNode(nfeDoc.getDocumentElement(), true);
			node.appendChild(documentoNode);
			removerAssinatura(documentoNode);
		}
		
		baos.reset();
		
		try {
			LOGGER.debug("Antes de concluir montagem"+FilaScanner.extractDocument(document));
			
			// May replace the document with the reparsed and signed one, so the serialization
			// below uses its result.
			Document doc = concluirMontagemLote(document, emitente);
			baos.reset();
			// A default identity transform writes the finished DOM into the reset buffer.
			TransformerFactory transFactory = TransformerFactory.newInstance();
			Transformer transformer = transFactory.newTransformer();
			DOMSource source = new DOMSource(doc);
			StreamResult result = new StreamResult(baos);
			transformer.transform(source, result);
			byte[] dados = baos.toByteArray();
			LOGGER.debug("Lote assinado: "+new String(dados));
			
			return dados;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		return null;
	}
}
