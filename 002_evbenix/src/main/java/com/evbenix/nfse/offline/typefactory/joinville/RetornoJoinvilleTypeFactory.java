/*
 * Reads Joinville NFS-e return XML and writes the outcome onto stored NFSe records. init reparses
 * both incoming documents, getEmitente finds the issuer from the prestador document number, and
 * persist walks the returned nota entries and any rps element. For each entry it finds the
 * matching record and marks it authorized or cancelled through updateDocument and isNotaCancelada.
 * Most other base-factory hooks here return null or false, or do nothing.
 */
package com.evbenix.nfse.offline.typefactory.joinville;

import com.evbenix.nfse.dao.jpa.NFSeJPADAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.typefactory.RetornoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import java.io.ByteArrayInputStream;
import java.sql.SQLException;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Return-processing factory that only handles issuer lookup and status updates; the text-type
 * registry and numbering hooks are left empty.
 */
public class RetornoJoinvilleTypeFactory extends RetornoTypeFactory{

	private static final Logger LOGGER = Logger.getLogger(RetornoJoinvilleTypeFactory.class);

	@Override
	public Type getTypeFor(String type) {
		return null;
	}

	@Override
	public void setTypeFor(String typeName, Type type) {
		
	}

	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		
		// If either parse fails, the exception is only logged and the affected argument is
		// returned as it came in. When only the second parse fails, the first is still replaced.
		try {

			// Reparse without resolving external entities
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setXIncludeAware(false);
			dbf.setExpandEntityReferences(false);

			// Each document is serialized through FilaScanner.extractDocument and converted to
			// bytes with the platform default charset before reparsing.
			documento = dbf
			.newDocumentBuilder()
			.parse(new ByteArrayInputStream(FilaScanner.extractDocument(documento).getBytes()));
			
			documentoExtendido = dbf
			.newDocumentBuilder()
			.parse(new ByteArrayInputStream(FilaScanner.extractDocument(documentoExtendido).getBytes()));
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		// Order is kept: index 0 is the main document and index 1 is the extended one.
		return new Document[] {documento, documentoExtendido};
	}

	@Override
	public boolean validate(ParametroEmitente parametro, Document document, StringBuffer error) {
		// No validation is done here; every document is reported as invalid.
		return false;
	}

	@Override
	public String getChave(Document document, Document extendedDocument) {
		return null;
	}

	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {

		try {
			// The path is relative to the document node, so the root element must be lote. Any
			// other root gives null.
			Node emitente = XPathAPI.selectSingleNode(document, "lote/prestador/documento");
			
			if(emitente == null)
				return null;
			
			// The text is parsed as a Long, so "0123" becomes 123. Text that is not a number
			// throws, is logged below, and the method returns null.
			String imEmitente = emitente.getTextContent();
			
			return AbstractDAOFactory.getFactory().getEmitenteDAO()
			.getEmitenteByCNPJ(new Long(imEmitente));
		
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void persist(Emitente emitente, Document doc,Document extendedDocument, Fila fila, 
	boolean erroXSD, String motivo) throws SQLException, ScanNaoHabilitadoException,
	DocumentoAutorizadoException{
		
		// Any exception ends the whole run: later nota entries and the rps block are skipped, the
		// error is logged and passed to the caller as an SQLException.
		try{
						
			//Retorno Lote de RPS
			NodeList rpsList = doc.getElementsByTagName("nota");
			
			// getElementsByTagName finds nota elements at any depth, in document order.
			if(rpsList.getLength() > 0){
				
				DocumentoDAO<IDocumento> docDao = AbstractDAOFactory.getFactory().getDocumentoDAO();				
				
				for (int i = 0; i < rpsList.getLength(); i++) {
					Element elRps = (Element)rpsList.item(i);
				
					// A nota without numero_rps gives a null element. The resulting exception
					// aborts the whole persist call.
					Element elNumero = (Element) XPathAPI.selectSingleNode(elRps, "numero_rps");
					Element elSerie = (Element) XPathAPI.selectSingleNode(elRps, "serie_rps");
					
					//RPS Aceito
					if(StringUtils.isNumeric(elNumero.getTextContent())){
						
						Long numero = new Long(elNumero.getTextContent());
						String serie = elSerie.getTextContent();
						
						DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
						NFSeJPADAO nfsedao = (NFSeJPADAO) factory.getDocumentoDAO();
						// Only records in these four states are matched. An already authorized or
						// cancelled record is therefore updated again if the same RPS returns.
						NFSe documento = nfsedao.getDocumento(serie,	numero,  emitente,
								new DocumentoStatus[]{
								DocumentoStatus.RECEBIDA_OFF_LINE, 
								DocumentoStatus.REJEITADA,
								DocumentoStatus.AUTORIZADA_OFF_LINE,
								DocumentoStatus.CANCELADO_OFFLINE
								});
						
						if(documento != null){
							
							// In a nota entry, numero holds the NFS-e number and
							// codigo_verificacao is stored as the protocol. The rps block uses
							// different tag names.
							Element elNumeroNFSe = (Element) XPathAPI.selectSingleNode(elRps, "numero");
							Element elNumeroProtocolo = (Element) XPathAPI.selectSingleNode(elRps, "codigo_verificacao");
							
							Long numeroNFSe = new Long(elNumeroNFSe.getTextContent());
							String numeroProtocolo = elNumeroProtocolo.getTextContent();
							
							updateDocument(doc, elRps, documento, docDao, numeroNFSe, numeroProtocolo);
							
						}else{
							
							LOGGER.info("Tentativa de retorno e atualização para o RPS número: " +
									numero + " série: "+ serie+
									" do emitente: "+emitente+
									" falhou pois o documento não foi localizado");
						}
						
					}
					
				}
					
			}
			
			//Retorno de RPS
			Element rps = (Element)XPathAPI.selectSingleNode(doc, "*//rps");

			if(rps != null){
				
				// eval yields the string value, so a missing numero becomes an empty string and
				// throws NumberFormatException.
				Long numero = new Long((XPathAPI.eval(rps, "numero")).toString());
				String serie = (XPathAPI.eval(rps, "serie")).toString();
				
				DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
				NFSeJPADAO nfsedao = (NFSeJPADAO) factory.getDocumentoDAO();
				NFSe documento = nfsedao.getDocumento(serie,	numero,  emitente,
						new DocumentoStatus[]{
						DocumentoStatus.RECEBIDA_OFF_LINE, 
						DocumentoStatus.REJEITADA,
						DocumentoStatus.AUTORIZADA_OFF_LINE,
						DocumentoStatus.CANCELADO_OFFLINE
						});
				
				if(documento != null){

					DocumentoDAO<IDocumento> docDao = AbstractDAOFactory.getFactory().getDocumentoDAO();
					
					// For a single rps return, the NFS-e number and verification code come from
					// the nfem_ prefixed children.
					Element elNumeroNFSe = (Element) XPathAPI.selectSingleNode(rps, "nfem_numero");
					Element elNumeroProtocolo = (Element) XPathAPI.selectSingleNode(rps, "nfem_codigo_verificacao");
					
					Long numeroNFSe = new Long(elNumeroNFSe.getTextContent());
					String numeroProtocolo = elNumeroProtocolo.getTextContent();
					
					updateDocument(doc, rps, documento, docDao, numeroNFSe, numeroProtocolo);
					
				}else{
					
					LOGGER.info("Tentativa de retorno e atualização para o RPS número: " +
							numero + " série: "+ serie+
							" do emitente: "+emitente+
							" falhou pois o documento não foi localizado");
				}
			}
		
		} catch(Exception e){
			LOGGER.error(e.getMessage(), e);
			// SQLExceptions pass through unchanged; every other exception is wrapped with its
			// message and cause.
			if(e instanceof SQLException)
				throw (SQLException) e;
			throw new SQLException(e.getMessage(), e);
		}
		
	}
	
	private void updateDocument(Document doc, Element rps, NFSe documento, 
	DocumentoDAO<IDocumento> docDao,
	Long numeroNFSe, String numeroProtocolo)
	throws TransformerException, SQLException{
		
		// Each record gets the full return document as dadosRetorno. In a batch, every updated
		// record stores the whole batch XML, not just its own nota.
		documento.setNumeroNFSe(numeroNFSe);
		documento.setProtocoloEnvio(numeroProtocolo);
		documento.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes());
		// Code 100 and authorized status are the default. They are overwritten with 101 and
		// cancelled when the entry is flagged as cancelled.
		documento.setCodigoMensagemSefaz("100");
		documento.setStatus(DocumentoStatus.AUTORIZADA_OFF_LINE);
		
		if(isNotaCancelada(rps)){
			documento.setCodigoMensagemSefaz("101");
			documento.setStatus(DocumentoStatus.CANCELADO_OFFLINE);
		}
		docDao.update(documento);
	}
	
	private boolean isNotaCancelada(Element elRps) throws TransformerException{
		Node cancelada = XPathAPI.selectSingleNode(elRps, "cancelada");
		
		// Only the exact text "1" counts as cancelled; a missing element, "0", or " 1" with spaces
		// does not.
		if(cancelada != null && "1".equals(cancelada.getTextContent()))
			return true;
		else 
			return false;
	}
	
	@Override
	public Long getNNFFin(Document doc, Document docExtendido) {
		// Number ranges and series are not read from Joinville returns, so these getters return
		// null.
		return null;
	}

	@Override
	public Long getNNFIni(Document doc, Document docExtendido) {
		return null;
	}

	@Override
	public String getSerie(Document doc, Document docExtendido) {
		return null;
	}

	@Override
	public String getURLErro(ParametroEmitente parametro) {
		return null;
	}

	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document documento,Document documentoExtendido) {
		
	}

	@Override
	public String getDelimiter() {
		
		// The character class makes the dot literal when this delimiter is used as a regular
		// expression.
		return "[.]";
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		// No e-mail data is built from Joinville returns.
		return null;
	}
}
