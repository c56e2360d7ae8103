/*
 * Assembles a synchronous NFSe batch for Osasco. createDocument builds a tem:Emitir/tem:request
 * envelope and rewrites each note's Homologacao flag to match the issuer's environment. It then
 * skips rejected notes, imports each remaining note's XML under the request, and validates and
 * serializes the result. Validation runs on a copy with the namespace prefixes stripped, but the
 * returned bytes still carry the prefixed document. Notes whose XML can't be parsed are recorded
 * with ERRO_GERACAO, and a failure while rewriting the flag rejects the note.
 */
package com.evbenix.nfse.osasco.monitor;

import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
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
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.parser.xml.XMLParser;
import com.evbenix.sped.retorno.RetornoFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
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

public class MontarLoteNFSeOsascoSincMonitor extends MontarLoteNFSeMonitor {

    /**
     * Serves both as the error log text and as the rejection reason stored on the note.
     */
    private static final String ERRO_NO_PROCESSAMENTO_DO_ARQUIVO_DE_LOTE = "Erro no processamento do arquivo de lote";

    private static final Logger LOGGER = Logger.getLogger(MontarLoteNFSeOsascoSincMonitor.class);
    /*
     * (non-Javadoc)
     * 
     * @see com.evbenix.nfse.monitor.MontarLoteNFSeMonitor#createLoteDocument(int, java.util.List,
     * org.w3c.dom.Document, com.evbenix.sped.model.Emitente)
     */

    @Override
    protected Element createLoteDocument(int loteNumber, List<NFSe> documentosRecebidos, Document document, Emitente emitente)
	    throws SAXException, IOException, ParserConfigurationException {
	// The namespace is declared through a plain xmlns:tem attribute on the root. Notes are
	// appended to the returned tem:request child, not to the root.
	Element element = document.createElement("tem:Emitir");
	element.setAttribute("xmlns:tem", "http://tempuri.org/");
	document.appendChild(element);
	Element el = document.createElement("tem:request");
	element.appendChild(el);
	return el;
    }

    @Override
    public byte[] createDocument(int loteNumber, List<NFSe> documentosRecebidos, DocumentoDAO<NFSe> documentoDAO, Emitente emitente)
	    throws ParserConfigurationException, SAXException, IOException, TransformerFactoryConfigurationError, TransformerException,
	    CertificadoNotFoundException {
	Document document = XMLUtils.newDocument();
	Element node = createLoteDocument(loteNumber, documentosRecebidos, document, emitente);
	ByteArrayOutputStream baos = new ByteArrayOutputStream();

	for (Iterator<NFSe> it = documentosRecebidos.iterator(); it.hasNext();) {
	    NFSe nfse = it.next();
	    
	    // This must run before the status check, because a failure while rewriting the flag marks
	    // the note REJEITADA and the check then skips it. The rewrite also saves the note.
	    corrigeTagAmbiente(documentoDAO, emitente, nfse);
	    if (nfse.getStatus() == DocumentoStatus.REJEITADA) {
		continue;
	    }
	    
	    ByteArrayInputStream bais = new ByteArrayInputStream(nfse.getDadosEnvio());

	    Document nfSeDoc = null;
	    try {
		nfSeDoc = XMLUtils.parse(bais);
	    } catch (Exception e) {
		// An unparsable payload is logged to the history, marked ERRO_GERACAO and left out of the
		// batch. If saving that fails, the note is still skipped, with only a log entry.
		String mensagem = "Documento invalido para montagem de lote: " + nfse.getDadosEnvio();
		LOGGER.error(mensagem, e);
		HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
		try {
		    historicoDAO.log(nfse.getChave(), nfse.getEmitente(), "Documento invalido para montagem de lote", HistoricoStatus.ERRO);
		    nfse.setStatus(DocumentoStatus.ERRO_GERACAO);
		    documentoDAO.update(nfse);
		    continue;
		} catch (SQLException sE) {
		    LOGGER.error(sE.getMessage(), sE);
		    continue;
		}
	    }

	    // A deep import copies the note's root and its subtree into the batch document, since
	    // nodes can't move between documents.
	    Element documentoNode = (Element) document.importNode(nfSeDoc.getDocumentElement(), true);
	    node.appendChild(documentoNode);
	}

	baos.reset();
	try {
	    LOGGER.debug("Antes de concluir montagem" + FilaScanner.extractDocument(document));
	    // Throws IllegalStateException when XSD validation fails. That error and any serialization
	    // error land in the catch below, so callers get null instead of an exception.
	    document = concluirMontagemLote(document, emitente);
	    baos.reset();

	    Transformer transformer = TRANSFORMER_FACTORY.newTransformer();

	    DOMSource source = new DOMSource(document);
	    StreamResult result = new StreamResult(baos);

	    transformer.transform(source, result);

	    return baos.toByteArray();
	} catch (Exception e) {
	    LOGGER.error(e.getMessage(), e);
	    return null;
	}
    }

    @Override
    protected Document concluirMontagemLote(Document loteDocument, Emitente emitente) {
	
	// Prefixes are removed by plain text replacement, so <eis1:Valor> becomes <Valor>, and any
	// text content containing "tem:" or "eis:" changes too. Replacing "eis:" first leaves "eis1:"
	// and "eis2:" intact, since neither contains that substring.
	String xml = FilaScanner.extractDocument(loteDocument, "UTF-8");
	LOGGER.debug("Finalização XML Osasco: " + xml);
	
	xml = xml.replace("xmlns:tem=\"http://tempuri.org/\"", "");
	xml = xml.replace("tem:", "");
	xml = xml.replace("eis:", "");
	xml = xml.replace("eis1:", "");
	xml = xml.replace("eis2:", "");
	
	StringBuffer sb = new StringBuffer();

	// xml is encoded as UTF-8. sb receives the validation messages.
	if(!XMLParser.parse(emitente.getParametro(), EnNFSeDocumentType.ENVIO_RPS, new ByteArrayInputStream(xml.getBytes(Charset.forName("UTF-8"))), sb)) {
	    throw new IllegalStateException("Lote em nao conformidade com o padrao XSD: " + sb.toString());
	}

	// The stripped string is used only for validation; the document returned is the one passed in,
	// with its prefixes unchanged.
	return loteDocument;
    }
    
    private void corrigeTagAmbiente(DocumentoDAO<NFSe> documentoDAO, Emitente emitente, NFSe nfse) {
  
	// The text written into Homologacao is "true" only for the HOMOLOGACAO environment and "false"
	// for any other.
	final String homologacao = emitente.getParametro().getTipoAmbiente() == TipoAmbiente.HOMOLOGACAO ? "true" : "false";
	
	if (nfse.getDadosEnvio() != null) {
	    
	    nfse.setDadosEnvio(corrigeTagAmbiente(nfse.getDadosEnvio(), homologacao, nfse));
	}
	
	if (nfse.getDadosExtendidos() != null) {
	    nfse.setDadosExtendidos(corrigeTagAmbiente(nfse.getDadosExtendidos(), homologacao, nfse));
	}

	// The rewritten payloads are saved at once. A SQL failure is only logged, and the batch
	// carries on with the in-memory note.
	try {
	    documentoDAO.update(nfse);
	} catch (SQLException e) {
	    LOGGER.error(e.getMessage(), e);
	}
    }
    private byte[] corrigeTagAmbiente(byte[] documentoArray, final String homologacao, NFSe nfse) {
	Document documento = null;
	try {
	    String xml = new String(documentoArray, Charset.forName("UTF-8"));
	    
	    documento = FilaScanner.createDocument(xml);

	    // local-name() matches Homologacao under any namespace prefix. Only the first match in
	    // document order is changed, and a payload without the tag is re-serialized as it was.
	    Node tagHomologacao = XPathAPI.selectSingleNode(documento, "//*[local-name()='Homologacao']");
	    
	    if (tagHomologacao != null) {
		tagHomologacao.setTextContent(homologacao);
	    }
	    
	}catch (Exception e) {
		LOGGER.error(ERRO_NO_PROCESSAMENTO_DO_ARQUIVO_DE_LOTE, e);
		// Any parse or XPath failure rejects the note, and the status check in createDocument then
		// drops it from the batch.
		retornarRejeicaoNFSe(nfse, ERRO_NO_PROCESSAMENTO_DO_ARQUIVO_DE_LOTE);
	}
	
	return FilaScanner.extractDocument(documento).getBytes(Charset.forName("UTF-8"));
    }
    
    private void retornarRejeicaoNFSe(NFSe nfse, String motivo) {
	nfse.setMotivo(motivo);
	nfse.setStatus(DocumentoStatus.REJEITADA);

	try {
	    HistoricoDAO historicoDAO = AbstractDAOFactory.getFactory().getHistoricoDAO();
	    historicoDAO.log(nfse.getChave(), nfse.getEmitente(), ERRO_NO_PROCESSAMENTO_DO_ARQUIVO_DE_LOTE, HistoricoStatus.ERRO);

	    NFSeDAO nfeDAO = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
	    nfeDAO.update(nfse);
	} catch (SQLException e) {
	    LOGGER.error("Erro ao atualizar o documento", e);
	}

	// Runs the return handling whether or not the database update succeeded.
	RetornoFactory.getRetornoDocumento(nfse, false).run();
    }
}
