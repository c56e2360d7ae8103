/*
 * Imports one cancellation record from an XML stream into the persistence layer. importar parses
 * the stream, reads the issuer's CNPJ and the key of the cancelled document, and resolves both
 * through the DAO factory. It then either loads the stored cancellation with the same code, when
 * lookup is enabled, or builds a new one. Each optional element is copied onto the cancellation
 * only when its trimmed text is non-empty, so blank elements leave stored values untouched on an
 * update. After the insert or update, an authorised cancellation marks the linked document as
 * cancelled, and any exception is logged and swallowed, so the caller gets no failure signal.
 */
package com.evbenix.nfse.util.migracaobase.importadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.util.migracaobase.importadores.IImportador;

import java.io.InputStream;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import unnamed.StringDecoder;

public class ImportadorCancelamento implements IImportador{
	
	private static final Logger logger = Logger.getLogger(ImportadorCancelamento.class);

	// when true, an already stored cancellation with the same key is updated instead of inserted
	private final boolean lookupExisting;

	
	public ImportadorCancelamento(boolean lookupExisting) {
		this.lookupExisting = lookupExisting;		
	}

	/**
	 * Each selected element is dereferenced at once, so a missing element makes getTextContent
	 * throw. The catch block then logs the error and ends the import with nothing written.
	 */
	@Override
	public void importar(InputStream input) {
		try {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// external entities are not resolved when parsing imported files
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setExpandEntityReferences(false);
		DocumentBuilder builder;

		builder = factory.newDocumentBuilder();
		Document document = builder.parse(input);

		Element eCancelamento = (Element) XPathAPI.selectSingleNode(document, StringDecoder.decode(""));

		Element eEmitente = (Element) XPathAPI.selectSingleNode(eCancelamento, StringDecoder.decode(""));
		// Long.valueOf throws NumberFormatException on non-numeric text, which aborts the import
		// before any DAO write.
		Long cnpj = Long.valueOf(eEmitente.getTextContent());
		
		Emitente emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
		
		Element eChave = (Element)XPathAPI.selectSingleNode(eCancelamento, StringDecoder.decode(""));
		String chave = eChave.getTextContent();
		
		// The document found here with the original key is the one later marked cancelled, even
		// when a replacement key below changes the document linked to the cancellation.
		IDocumento documento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
	
		Cancelamento cancelamento = null;
		
		Element eCodigo = (Element) XPathAPI.selectSingleNode(eCancelamento, StringDecoder.decode(""));
		String codigo = eCodigo.getTextContent();
		
		List<Fila> filas = AbstractDAOFactory.getFactory().getFilaDAO().retornarFilas();
		
		// Without any queue the import stops before creating or updating anything. The issuer and
		// document lookups above have already run by this point.
		if (filas == null || filas.isEmpty()) {
			logger.debug(new StringBuilder(StringDecoder.decode("")).append(codigo)
					.append(StringDecoder.decode("")).toString());
			return;
		}
		
		if (lookupExisting){
			cancelamento = AbstractDAOFactory.getFactory().getCancelamentoDAO().getCancelamento(codigo, emitente);
		}
		
		// Records whether the object came from newInstance, which decides between insert and
		// update at the end.
		boolean novo = false;
		if (cancelamento == null){
			cancelamento = AbstractDAOFactory.getFactory().getCancelamentoDAO().newInstance();
			cancelamento.setEmitente(emitente);
			cancelamento.setChave(codigo);
			cancelamento.setDocumento(documento);
			novo = true;
		}	
		
		Element eChaveCancelamento= (Element)XPathAPI.selectSingleNode(eCancelamento, StringDecoder.decode(""));
		// The replacement key is read only when this element has text. The link changes only if a
		// document with that key exists for the same issuer; otherwise the original document stays
		// linked.
		if (!eChaveCancelamento.getTextContent().trim().isEmpty()){
			chave = ((Element)XPathAPI.selectSingleNode(eCancelamento, StringDecoder.decode(""))).getTextContent();	
			if (chave != null && !chave.trim().isEmpty() ){
				IDocumento documentoNovo = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
				if (documentoNovo != null){
					cancelamento.setDocumento(documentoNovo);
				}
			}			
		}
		
		Element eDataRecebimento = (Element)XPathAPI.selectSingleNode(eCancelamento, StringDecoder.decode(""));
		if (!eDataRecebimento.getTextContent().trim().isEmpty()){
			// The text is read as milliseconds since the epoch, so "0" gives the epoch itself.
			cancelamento.setDataRecebimento(new Date(Long.valueOf(eDataRecebimento.getTextContent())));
		}
		
		Element eAmbiente = (Element)XPathAPI.selectSingleNode(eCancelamento, StringDecoder.decode(""));
		if (!eAmbiente.getTextContent().trim().isEmpty()){
			cancelamento.setTipoAmbiente(Integer.valueOf(eAmbiente.getTextContent()));
		}
			
		// The first queue returned is always assigned, replacing any queue a stored cancellation
		// had.
		cancelamento.setFila(filas.get(0));
						
		Element eMotivoCancelamento = (Element)XPathAPI.selectSingleNode(eCancelamento, StringDecoder.decode(""));
		if (!eMotivoCancelamento.getTextContent().trim().isEmpty()){
			cancelamento.setMotivo(eMotivoCancelamento.getTextContent());
		}
		
		Element eProtocolo = (Element)XPathAPI.selectSingleNode(eCancelamento, StringDecoder.decode(""));
		if (!eProtocolo.getTextContent().trim().isEmpty()){
			cancelamento.setProtocolo(eProtocolo.getTextContent());
		}
		
		Element eSerie= (Element)XPathAPI.selectSingleNode(eCancelamento, StringDecoder.decode(""));
		if (!eSerie.getTextContent().trim().isEmpty()){
			cancelamento.setSerie(eSerie.getTextContent());
		}
		
		Element eSignature = (Element)XPathAPI.selectSingleNode(eCancelamento, StringDecoder.decode(""));
		if (!eSignature.getTextContent().trim().isEmpty()){
			cancelamento.setSignature(eSignature.getTextContent());
		}	
				
		Element eStatus = (Element)XPathAPI.selectSingleNode(eCancelamento, StringDecoder.decode(""));
		if (!eStatus.getTextContent().trim().isEmpty()){
			// valueOf needs the exact constant name. Any other text throws
			// IllegalArgumentException, and the whole import is aborted and logged.
			cancelamento.setStatus(CancelamentoStatus.valueOf(eStatus.getTextContent()));
		}
		
		Element eStatusSefaz= (Element)XPathAPI.selectSingleNode(eCancelamento, StringDecoder.decode(""));
		if (!eStatusSefaz.getTextContent().trim().isEmpty()){
			cancelamento.setStatusSefaz(eStatusSefaz.getTextContent());
		}
		
		// The email attempt counter is cleared on both new and updated cancellations.
		cancelamento.setTentativasEmail(null);
		
		Element eUF = (Element)XPathAPI.selectSingleNode(eCancelamento, StringDecoder.decode(""));
		if (!eUF.getTextContent().trim().isEmpty()){
			cancelamento.setUf(Integer.valueOf(eUF.getTextContent()));
		}
		
		Element eVersao = (Element)XPathAPI.selectSingleNode(eCancelamento, StringDecoder.decode(""));	
		if (!eVersao.getTextContent().trim().isEmpty()){
			cancelamento.setVersao(eVersao.getTextContent());
		}
		
		Element eVersaoAplicativo = (Element)XPathAPI.selectSingleNode(eCancelamento, StringDecoder.decode(""));
		if (!eVersaoAplicativo.getTextContent().trim().isEmpty()){
			cancelamento.setVersaoAplicativo(eVersaoAplicativo.getTextContent());		
		}
				
		Element eXML =(Element)XPathAPI.selectSingleNode(eCancelamento, StringDecoder.decode(""));
		if (!eXML.getTextContent().trim().isEmpty()){
			cancelamento.setXmlEnvio(eXML.getTextContent().getBytes());
		}
		
		Element eXMLExtendido = (Element)XPathAPI.selectSingleNode(eCancelamento, StringDecoder.decode(""));
		if (!eXMLExtendido.getTextContent().trim().isEmpty()){
			cancelamento.setXmlEnvioExtendido(eXMLExtendido.getTextContent().getBytes());
		}
		
		Element eRetorno = (Element)XPathAPI.selectSingleNode(eCancelamento, StringDecoder.decode(""));
		if (!eRetorno.getTextContent().trim().isEmpty()){
			cancelamento.setXmlRetorno(eRetorno.getTextContent().getBytes());
		}		
		// All parsing happens before this write, so a failure in any field above leaves this
		// record unchanged in the database.
		if (novo){
			AbstractDAOFactory.getFactory().getCancelamentoDAO().insert(cancelamento);
		}else{
			AbstractDAOFactory.getFactory().getCancelamentoDAO().update(cancelamento);
		}
		
		// Runs only after a successful insert or update. When no document matched the original
		// key, documento is null and no document status changes.
		if (cancelamento.getStatus() == CancelamentoStatus.CANCELAMENTO_AUTORIZADO && documento != null){
			documento.setStatus(DocumentoStatus.CANCELADO);
			AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
		}
		
		}catch (Exception e) {
			// Swallows every failure, including parse, lookup and DAO errors, so a batch caller
			// continues with its next input.
			logger.error(e.getMessage(), e);
		}		
	}
}
