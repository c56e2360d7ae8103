/*
 * Assembles a batch XML from a list of NFSe documents and serializes it to bytes. createDocument
 * starts a new DOM from the inherited shared DOCUMENT_BUILDER, lets createLoteDocument add the
 * header and an empty rps container, then parses each document's send data and appends a copy of
 * its root under rps. Documents whose data cannot be parsed are logged to history, marked
 * ERRO_GERACAO, saved through the DAO and left out. The finished DOM is written out with an
 * identity transform, and null is returned if that step fails.
 */
package com.evbenix.nfse.quality.monitor;

import com.evbenix.commons.formatter.CNPJFormatter;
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
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public final class MontarLoteNFSeQualityMonitor<T extends IDocumento> extends MontarLoteNFSeMonitor {

	private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeQualityMonitor.class);
	
	/**
	 * Builds the root enviorps with a cabecalho (formatted prestador CNPJ and batch number)
	 * followed by an empty rps element; documentosRecebidos is not read here. The returned root is
	 * the element that createDocument later searches for rps.
	 */
	@Override
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos,
			Document document,Emitente emitente)
			throws SAXException, IOException, ParserConfigurationException {

		Element elEnvioRps = document.createElement("enviorps");
		document.appendChild(elEnvioRps);

		Element elCabecalho = document.createElement("cabecalho");
        elEnvioRps.appendChild(elCabecalho);
        
        Element elCnpj = document.createElement("cnpjprestador");
        elCnpj.setTextContent(CNPJFormatter.formatCNPJ(emitente.getCnpj()));
        elCabecalho.appendChild(elCnpj);

        Element elLoteXml = document.createElement("lotexml");
        // The batch number is written as its decimal text, so 7 becomes "7".
        elLoteXml.setTextContent(loteNumber+"");
        elCabecalho.appendChild(elLoteXml);
        
        Element elRps = document.createElement("rps");
        elEnvioRps.appendChild(elRps);

		return elEnvioRps;
	}
	
	public byte[] createDocument(final int loteNumber, 
			final List<NFSe> documentosRecebidos,final DocumentoDAO<NFSe> documentoDAO,Emitente emitente) throws ParserConfigurationException, SAXException, IOException, TransformerFactoryConfigurationError, TransformerConfigurationException, TransformerException, CertificadoNotFoundException {

		Document document;
		// DocumentBuilder instances are not thread-safe, so access to the shared builder is
		// serialized across callers.
		synchronized (DOCUMENT_BUILDER) {
			document = DOCUMENT_BUILDER.newDocument();
		}
		Element node = createLoteDocument(loteNumber,documentosRecebidos, document,emitente);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		Iterator<NFSe> it = documentosRecebidos.iterator();
		while (it.hasNext()) {
			NFSe documento = it.next();
			
			ByteArrayInputStream bais = new ByteArrayInputStream(documento.getDadosEnvio());
			
			Document nfeDoc;
			try {
				// A new namespace-aware factory is created for every document, separate from the
				// shared builder.
				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				dbf.setNamespaceAware(true);
				// external entities are not resolved
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

				DocumentBuilder builder = dbf.newDocumentBuilder();
				nfeDoc = builder.parse(bais);
			} catch (Exception e) {
				String mensagem = "Documento invalido para montagem de lote: "+ new String(documento.getDadosEnvio());
				LOGGER.error(mensagem);
				HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
				try {
					historicoDAO.log(documento.getChave(),documento.getEmitente(),"Documento invalido para montagem de lote",HistoricoStatus.ERRO);
					documento.setStatus(DocumentoStatus.ERRO_GERACAO);
					documentoDAO.update(documento);
				} catch (SQLException e1) {
					LOGGER.error(e.getMessage(),e);
				}
				continue;
			}
			// A node owned by another Document cannot be appended directly, so a deep copy owned
			// by the batch document is made first.
			Element documentoNode = (Element) document.importNode(nfeDoc.getDocumentElement(), true);
			Node rpsNode = getRpsNode(node);
			// If no rps child is found, the parsed document is dropped without any error being
			// recorded.
			if(rpsNode!=null)
				rpsNode.appendChild(documentoNode);
		}
		try {
			LOGGER.debug("Antes de concluir montagem"+FilaScanner.extractDocument(document));
			baos.reset();
			
			TransformerFactory transFactory = TransformerFactory.newInstance();
			// A transformer built without a stylesheet copies the DOM unchanged into the byte
			// stream.
			Transformer transformer = transFactory.newTransformer();
			DOMSource source = new DOMSource( document );
			StreamResult result = new StreamResult( baos );
			transformer.transform( source, result );
			byte[] dados = baos.toByteArray();
			LOGGER.debug("Lote assinado: "+new String(dados));
			return dados;
		} catch (Exception e) {
			LOGGER.error(e.getMessage(),e);
		}
		// Reached only after a serialization failure, so callers receive null rather than an
		// exception.
		return null;
	}
	
	/**
	 * The relative path "rps" matches only direct children of the given element and returns the
	 * first match. An XPath error is logged and null is returned.
	 */
	private Node getRpsNode(final Element doc){
		Node node = null;
		try {
			node = XPathAPI.selectSingleNode(doc, "rps");
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(),e);
		}
		return node;
	}

}
