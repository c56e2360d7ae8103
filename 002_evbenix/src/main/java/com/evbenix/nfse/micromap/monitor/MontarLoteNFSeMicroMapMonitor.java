/*
 * Builds a batch XML for a list of NFSe documents and returns it as bytes. createDocument first
 * has createLoteDocument create a root "transmissao" element holding a "key" and an empty
 * "mensagem" element. It then parses each document's send data and copies its root element under
 * "mensagem". Documents that fail to parse are skipped and marked as errors. Finally
 * concluirMontagemLote validates the whole batch against the ENVIO_RPS schema, and the result is
 * serialized, with the signing step overridden to leave the document untouched.
 */
package com.evbenix.nfse.micromap.monitor;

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
import java.util.Iterator;
import java.util.List;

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

public final class MontarLoteNFSeMicroMapMonitor extends MontarLoteNFSeMonitor {
	
	private final Logger LOGGER = Logger.getLogger(MontarLoteNFSeMicroMapMonitor.class);
	/**
	 * Appends the root directly to the given document, so that document must still be empty, since
	 * DOM allows only one document element. The returned root is what createDocument searches for
	 * "mensagem".
	 */
	protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente) throws SAXException, IOException, ParserConfigurationException {
    	Element transmissao = document.createElement("transmissao");
        document.appendChild(transmissao);
        
        Element key = document.createElement("key");
        key.setTextContent(emitente.getParametro().getChavePrivada()); //CONFIRMAR QUAL CONTEÚDO INSERIR
    	transmissao.appendChild(key);
        
    	Element mensagem = document.createElement("mensagem"); 
    	transmissao.appendChild(mensagem);    	
    	return transmissao;
	}
	
	/**
	 * Validates a text extraction of the batch, with sb collecting the parser's messages. A
	 * failure throws IllegalStateException, which createDocument catches, so the caller receives
	 * null instead of the exception.
	 */
	protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {
		StringBuffer sb = new StringBuffer();
		if (!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, 
			new ByteArrayInputStream(FilaScanner.extractDocument(loteDocument).getBytes()), sb)) {
          throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
		}
		
		return loteDocument;
	}
	
    /**
     * No signature is applied for this variant; the document passes through as given.
     */
    @Override
	protected Document assinarDocumentoDeEnvio(Emitente emitente, List<NFSe> documentosRecebidos,
		Document document) throws Exception {
    	return document;
	}

    public byte[] createDocument(int loteNumber, List<NFSe> documentosRecebidos, DocumentoDAO<NFSe> documentoDAO, Emitente emitente) 
    throws ParserConfigurationException, SAXException, IOException, TransformerFactoryConfigurationError, TransformerConfigurationException, TransformerException, CertificadoNotFoundException {
    	
    	Document document;
    	// The builder is shared, and DocumentBuilder is not thread-safe, so creation is serialized
    	// on it.
    	synchronized (getDOCUMENT_BUILDER()) {
    		document = getDOCUMENT_BUILDER().newDocument();
    	}
    	
    	Element node = createLoteDocument(loteNumber, documentosRecebidos, document, emitente);
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	Iterator<NFSe> it = documentosRecebidos.iterator();
    	while (it.hasNext()) {
    		NFSe documento = it.next();

    		ByteArrayInputStream bais = new ByteArrayInputStream(documento.getDadosEnvio());
    		Document nfeDoc;
    		try {
    			// External entities are not resolved for received documents
    			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
    			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    			factory.setXIncludeAware(false);
    			factory.setExpandEntityReferences(false);
    			nfeDoc = factory.newDocumentBuilder().parse(bais);
    		}
    		catch(Exception e) {
    			// The full raw payload is logged, and a history entry is written with the status
    			// ERRO_GERACAO. SQL failures here are only logged. Skipping the document lets the
    			// batch continue, which can leave "mensagem" empty if every document fails.
    			String mensagem = "Documento invalido para montagem de lote: " + new String(documento.getDadosEnvio());
    			LOGGER.error(mensagem);
	 			HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
	 			try {
					historicoDAO.log(documento.getChave(), documento.getEmitente(), "Documento invalido para montagem de lote", HistoricoStatus.ERRO);
		 			documento.setStatus(DocumentoStatus.ERRO_GERACAO);
		 			documentoDAO.update(documento);
				}
				catch (SQLException e1) {
					LOGGER.error(e1.getMessage(), e1);
				}
	 			continue;
    		}
    		
    		// Nodes owned by another Document cannot be appended directly, so a deep copy is
    		// imported into the batch document.
    		Element documentoNode = (Element) document.importNode(nfeDoc.getDocumentElement(), true);    		
    		// The relative path is resolved from the root, so it finds the "mensagem" child
    		// created by createLoteDocument.
    		Node elMensagem = XPathAPI.selectSingleNode(node, "mensagem");
    		elMensagem.appendChild(documentoNode);
    	}
    	
    	baos.reset();    	
    	try {
    		// The lote carries the private key, so its content is not logged
    		LOGGER.debug("Antes de concluir montagem");
    		// A schema failure thrown here jumps to the catch below and skips serialization.
    		document = concluirMontagemLote(document, emitente); 
    		
    		baos.reset();
        	
        	// Transform the Document into bytes
        	TransformerFactory transFactory = TransformerFactory.newInstance();
        	// A transformer with no stylesheet copies the DOM unchanged into the byte stream.
        	Transformer transformer = transFactory.newTransformer();

            DOMSource source = new DOMSource(document);
            StreamResult result = new StreamResult(baos);
            transformer.transform(source, result);
            byte[] dados = baos.toByteArray();
        	
            LOGGER.debug("Lote assinado: " + dados.length + " bytes");
                	
        	return dados;
    	}
    	catch (Exception e) {
			// Any failure from validation or serialization is only logged, and the method returns
			// null, so callers must check for it.
			LOGGER.error(e.getMessage(), e);
		}
    	return null;	
   }
}
