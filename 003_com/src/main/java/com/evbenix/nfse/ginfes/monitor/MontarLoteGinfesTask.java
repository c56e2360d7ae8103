/*
 * Assembles a batch of RPS documents into one signed lot. createDocument builds the lot skeleton
 * through createLoteDocument, imports each RPS's stored XML under ListaRps, and strips its
 * signature and ids with removerAssinatura. An RPS whose XML fails to parse is marked as a
 * generation error and left out. concluirMontagemLote then reparses the whole lot namespace-aware,
 * fills in the RPS count, puts every RPS element under the tipos prefix, signs LoteRps and
 * validates the result against the send schema. The serialized bytes are returned, or null if any
 * finishing step fails.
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
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.signature.DocumentSignature;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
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

@SuppressWarnings("restriction")
public class MontarLoteGinfesTask extends MontarLoteNFSeMonitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteGinfesTask.class);

	@Override
	protected Element createLoteDocument(int number, List<NFSe> documentosGerados, Document docArquivo, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
		// Elements are made with createElement, so prefixes and xmlns declarations are plain names
		// and attributes until concluirMontagemLote reparses the serialized tree namespace-aware.
		Element rootNode = docArquivo.createElement(this.getElementNodeName());
		rootNode.setAttribute("xmlns:tipos", "http://www.ginfes.com.br/tipos_v03.xsd");
		rootNode.setAttribute("xmlns", "http://www.ginfes.com.br/servico_enviar_lote_rps_envio_v03.xsd");
		docArquivo.appendChild(rootNode);

		Element elementLoteRPS = docArquivo.createElement("LoteRps");
		// The same lot number fills both the Id attribute and NumeroLote.
		elementLoteRPS.setAttribute("Id", String.valueOf(number));
		rootNode.appendChild(elementLoteRPS);

		Element elementNumeroLote = docArquivo.createElement("tipos:NumeroLote");
		elementNumeroLote.setTextContent(String.valueOf(number));
		elementLoteRPS.appendChild(elementNumeroLote);

		Element elementCnpj = docArquivo.createElement("tipos:Cnpj");
		String cnpjS = Long.toString(emitente.getCnpj());
		// The CNPJ is held as a long, which drops leading zeros, so it is left-padded to 14
		// digits; for example, 1234567000189 (13 digits) becomes 01234567000189.
		elementCnpj.setTextContent("00000000000000".substring(0, 14 - cnpjS.length()) + cnpjS);
		elementLoteRPS.appendChild(elementCnpj);

		String inscricaoEmitente = Util.retornarInscricaoMunicipalFormatada(emitente.getCodigoMunicipio(), emitente.getInscricaoEstadual());
		// A missing municipal registration is only logged; the element is omitted and the later
		// schema validation decides whether the lot passes.
		if(inscricaoEmitente != null) {
			Element elementInscricaoMunicipal = docArquivo.createElement("tipos:InscricaoMunicipal");
			elementInscricaoMunicipal.setTextContent(inscricaoEmitente);
			elementLoteRPS.appendChild(elementInscricaoMunicipal);
		} else 
			LOGGER.error("Emitente sem inscrição municipal/estadual cadastrada");

		// Left empty here; concluirMontagemLote fills it once the final Rps count is known.
		Element elementQuantidadeRPS = docArquivo.createElement("tipos:QuantidadeRps");
		elementLoteRPS.appendChild(elementQuantidadeRPS);

		Element elementListaRPS = docArquivo.createElement("tipos:ListaRps");
		elementListaRPS.removeAttributeNS(elementListaRPS.getNamespaceURI(), "xmlns:tipos");
		elementListaRPS.removeAttributeNS(elementListaRPS.getNamespaceURI(), "xmlns");
		elementLoteRPS.appendChild(elementListaRPS);
		// ListaRps is returned as the parent under which createDocument appends each imported RPS.
		return elementListaRPS;
	}

	@Override
	protected Document concluirMontagemLote(Document document, final Emitente emitente) {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		DocumentBuilder db;
		try {
			// The serialized lot is reparsed namespace-aware so tipos and xmlns become real
			// namespaces for the prefixing and signing below, and DOCTYPE declarations are
			// rejected. On a parse failure the error is only logged and the original tree is kept.
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			db = dbf.newDocumentBuilder();
			document = db.parse(new ByteArrayInputStream(FilaScanner.extractDocument(document).getBytes()));
		} catch (ParserConfigurationException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (SAXException e) {
			e.printStackTrace();
		} catch(IOException e) {
			e.printStackTrace();
		}

		NodeList listaRps = document.getElementsByTagName("Rps");
		// The count is taken from the Rps elements actually present and before any renaming, so an
		// RPS skipped in createDocument is not counted.
		int totalRPSs = listaRps.getLength();
		// Relies on createLoteDocument having created exactly this QuantidadeRps element.
		document.getElementsByTagName("tipos:QuantidadeRps").item(0).setTextContent(String.valueOf(totalRPSs));
		OutputStream outputStream = new ByteArrayOutputStream();
		// The anonymous provider hands the signer the given emitente without any lookup.
		IEmitenteProvider emitenteProvider = new IEmitenteProvider(){@Override public Emitente getEmitente(){return emitente;}};
		// The NodeList is live, and an Rps renamed to tipos:Rps drops out of it, so iterating from
		// the end keeps the remaining indices valid. Each subtree gets the prefix, and its own
		// xmlns:tipos declaration is removed because the lot root already declares it.
		for (int i=listaRps.getLength()-1; i>=0; i--) {
			Node rpsNode = listaRps.item(i);
			adicionarPrefixo("tipos", rpsNode);
			((Element)rpsNode).removeAttributeNS(rpsNode.getNamespaceURI(), "xmlns:tipos");
		}
		// Signs the LoteRps element for this emitente; the bytes written to outputStream are what
		// is schema-checked next.
		document = DocumentSignature.assinarDocumento(emitenteProvider, document, outputStream, "LoteRps");
		String lote = new String(((ByteArrayOutputStream)outputStream).toByteArray());
		StringBuffer descricaoErro = new StringBuffer();
		// A lot that does not conform throws instead of being returned, and createDocument turns
		// that into a null result.
		if(!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(lote.getBytes()), descricaoErro))
			throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + descricaoErro.toString());
		return document;
	}

	/**
	 * Sets the prefix on each element and recurses into all of its children; text and other
	 * non-element nodes are left untouched.
	 */
	private void adicionarPrefixo(String prefixo, Node no) {
		if(no instanceof Element) {
			no.setPrefix(prefixo);
			for(int i=0; i<no.getChildNodes().getLength(); i++)
				adicionarPrefixo(prefixo, no.getChildNodes().item(i));
		}
	}

	@Override
	protected void removerAssinatura(Element element) {
		// Declares the tipos namespace on the copied RPS root before the base class removes the
		// signature.
		element.setAttribute("xmlns:tipos", "http://www.ginfes.com.br/tipos_v03.xsd");
		super.removerAssinatura(element);
		// Uses the first InfRps in the copy and removes xmlns and both spellings of Id, so the lot
		// carries no per-RPS ids or namespace overrides.
		Node elementNfse = element.getElementsByTagName("InfRps").item(0);
		if(elementNfse.getAttributes() != null) {
			if(elementNfse.getAttributes().getNamedItem("xmlns") != null) elementNfse.getAttributes().removeNamedItem("xmlns");
			if(elementNfse.getAttributes().getNamedItem("Id") != null) elementNfse.getAttributes().removeNamedItem("Id");
			if(elementNfse.getAttributes().getNamedItem("id") != null) elementNfse.getAttributes().removeNamedItem("id");
		}
	}

	@Override
	public byte[] createDocument(int number, List<NFSe> documentosGerados, DocumentoDAO<NFSe> nfseDAO, Emitente emitente) throws ParserConfigurationException, SAXException, IOException, TransformerFactoryConfigurationError, TransformerConfigurationException, TransformerException, CertificadoNotFoundException {
		Document docArquivo;
		// The document builder comes from the parent and is shared, so creating the document is
		// synchronized on it.
		synchronized(this.getDOCUMENT_BUILDER()) { docArquivo = this.getDOCUMENT_BUILDER().newDocument(); }
		Element rpsElement = this.createLoteDocument(number, documentosGerados, docArquivo, emitente);
		OutputStream outputStream = new ByteArrayOutputStream();
		Iterator<NFSe> documentos = documentosGerados.iterator();
		while (documentos.hasNext()) {
			NFSe nfse = (NFSe)documentos.next();
			ByteArrayInputStream xmlIs = new ByteArrayInputStream(nfse.getDadosEnvio());
			Document nfseDocument = null;
			try {
				// Each RPS's stored XML is parsed with a fresh factory that is not namespace-aware
				// and rejects DOCTYPE declarations.
				DocumentBuilderFactory nfseFactory = DocumentBuilderFactory.newInstance();
				nfseFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				nfseDocument = nfseFactory.newDocumentBuilder().parse(xmlIs);
			} catch (Exception e) {
				String msg = "Documento invalido para montagem de lote: " + new String(nfse.getDadosEnvio());
				LOGGER.error(msg);
				HistoricoDAO hDao = AbstractDAOFactory.getFactory().getHistoricoDAO();
				try {
					hDao.log(nfse.getChave(), nfse.getEmitente(), "Documento invalido para montagem de lote", HistoricoStatus.ERRO);
					nfse.setStatus(DocumentoStatus.ERRO_GERACAO);
					nfseDAO.update(nfse);
				} catch (SQLException e1) {
					LOGGER.error(e1.getMessage(), e1);
				}

				continue;
			}
			// importNode deep-copies the RPS into the lot document, and signature removal runs on
			// that attached copy.
			Element copiaDocumento = (Element)docArquivo.importNode(nfseDocument.getDocumentElement(), true);
			rpsElement.appendChild(copiaDocumento);
			this.removerAssinatura(copiaDocumento);
		}
		((ByteArrayOutputStream)outputStream).reset();
		// Any failure while finishing, signing, validating or serializing is logged, and the
		// method returns null instead of throwing.
		try {
			LOGGER.debug("Antes de concluir montagem" + FilaScanner.extractDocument(docArquivo));
			docArquivo = this.concluirMontagemLote(docArquivo, emitente);
			((ByteArrayOutputStream)outputStream).reset();
			DOMSource source = new DOMSource(docArquivo);
			// A default identity transformer serializes the signed DOM into the byte buffer that
			// is returned.
			Transformer tran = TransformerFactory.newInstance().newTransformer();
			tran.transform(source, new StreamResult(outputStream));
			byte[] lote = ((ByteArrayOutputStream)outputStream).toByteArray();
			LOGGER.debug("Lote assinado: " + new String(lote));
			return lote;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}
}
