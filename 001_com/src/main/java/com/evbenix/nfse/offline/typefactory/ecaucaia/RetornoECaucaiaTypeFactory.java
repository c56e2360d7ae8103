/*
 * Updates an existing NFS-e record from one E-Caucaia return note. The emitter is fixed at
 * construction and getEmitente returns it whatever documents are passed. persist reads the RPS
 * number and series, finds the stored document in an offline received or authorized state, and
 * writes the note XML, a composed key, issue date and note number, marking it authorized with
 * message code "100". The field readers take the text of the first element with a given tag in
 * their first argument, and several interface methods are no-ops or return null or true.
 */
package com.evbenix.nfse.offline.typefactory.ecaucaia;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
import com.evbenix.sped.exception.PersistenceEventoException;
import com.evbenix.sped.exception.ScanNaoHabilitadoException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.typefactory.RetornoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.DadosEmail;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Interpreta o retorno do padrão E-Caucaia de Caucaia - CE.
 */
public class RetornoECaucaiaTypeFactory extends RetornoTypeFactory{

    /**
     * <strong>LOGGER</strong> do objeto.
     *
     * Utilize para depuração das ações comuns.
     */
    private static Logger LOGGER = Logger.getLogger(RetornoECaucaiaTypeFactory.class);
    
    /**
     * Read by getChave through getEmitente; persist instead uses its own emitente parameter for
     * the lookup.
     */
    private Emitente emitente = null;
    
    public RetornoECaucaiaTypeFactory(Emitente emitente){
    	this.emitente = emitente;
    }

    public Type getTypeFor(String type) {
    	return null;
    }

    public void setTypeFor(String type, Type instance) {
    }

    public Emitente getEmitente(Document documento, Document documentoExtendido) {
    	return emitente;
    }

    public void persist(Emitente emitente, Document doc, Document docExtendido, Fila fila, boolean validacaoXMLBoolean, String mensagemValidacao) throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException, PersistenceEventoException {
    	
    	Long numeroRPS = getNumeroRPS(doc, docExtendido);
    	String serie = getSerie(doc, docExtendido);
    	// Without an RPS number nothing is updated, only logged.
    	if (numeroRPS == null) {
    		LOGGER.error("Documento não possui informações do RPS para importação. > "+FilaScanner.extractDocument(doc));
    	}else {
	    	NFSeDAO nfseDAO = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
	    	
	    	// Only documents in one of these two states are matched, so an already authorized note
	    	// can be updated again.
	    	NFSe documentoDAO = nfseDAO.getDocumento(serie, numeroRPS, emitente, new DocumentoStatus[]{DocumentoStatus.RECEBIDA_OFF_LINE, DocumentoStatus.AUTORIZADA_OFF_LINE});
	    	if (documentoDAO != null) {
		    	documentoDAO.setXmlDadosNFSe(FilaScanner.extractDocument(doc).getBytes());
		        // The key and the receipt date are read from docExtendido, passed as both
		        // arguments, while the XML, RPS, series and note number come from doc.
		        documentoDAO.setChaveNFSe(getChave(docExtendido, docExtendido));
		        documentoDAO.setCodigoMensagemSefaz("100");
		        documentoDAO.setStatus(DocumentoStatus.AUTORIZADA_OFF_LINE);
		        documentoDAO.setDataRecebimento(getDataRecebimento(docExtendido, docExtendido));
		        documentoDAO.setNumeroNFSe(getNNFIni(doc, docExtendido));
		        nfseDAO.update(documentoDAO);
	    	}
    	}
    	
	}
    
    /**
     * E-Caucaia não utiliza a mesma numeração de RPS, tendo que inteirar sobre esses dois campos.
     */
    private Long getNumeroRPS(Document doc, Document docExtendido){
        
    	// The first numerorps element is used when its text is non-empty; if it exists but is
    	// empty, the first numero under a child of the root is used. With no numerorps element at
    	// all the result is null.
    	NodeList lista = doc.getElementsByTagName("numerorps");
    	
    	if(lista != null && lista.getLength() > 0){
			Node node = lista.item(0);
			if(node != null && !node.getTextContent().isEmpty()){
				// Non-numeric text throws NumberFormatException, which is not caught here.
				return Long.parseLong(node.getTextContent());
			}else{ //Não possui o campo com o número do RPS. Deve-se procurar no campo <numero>
				try {
					node = XPathAPI.selectSingleNode(doc, "*//numero");
					if(node !=null && !node.getTextContent().isEmpty()){
						return Long.parseLong(node.getTextContent()); 
					}
				} catch (TransformerException e) {
					LOGGER.error("Erro ao encontrar numero da Nota padrão E-Caucaia! ", e);
				}
			}
    	}
    	return null;
    }
    
    private String getDataEmissao(Document document, Document docExtendido){
        
    	NodeList lista = document.getElementsByTagName("datahoraemissao");
    	
    	if(lista != null && lista.getLength() > 0){
			Node node = lista.item(0);
			if(node != null){
				return node.getTextContent(); 
			}
    	}

    	return null;
    }
    
    /**
     * Parses the issue date first with the T separator, then with a space; if both fail it logs
     * and returns null.
     */
    private Date getDataRecebimento(Document document, Document docExtendido){
        
    	String dataEmissao = getDataEmissao(document, docExtendido);
    	if(dataEmissao != null){
			try {
				return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(dataEmissao);
			} catch (ParseException e) {
				try {
					return new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss").parse(dataEmissao);
				} catch (ParseException e1) {
					LOGGER.error(e, e.getCause());
				}
			}
    	}
    	return null;
    }

    public boolean validate(ParametroEmitente parametroEmitente, Document documento, StringBuffer errorList) {
    	return true;
    }

    public void adicionarQuebraLinha(Emitente emitente, Document doc, Document docExtendido) {
        /* Não possui nada para quebra de linha. */
    }
    
    public String getChave(Document doc, Document docExtendido) {
        
    	Emitente emitente = getEmitente(doc, docExtendido);
    	if(emitente != null){
    		
    		// Left-pads with zeros to a fixed width by prepending part of the zero string, e.g. a
    		// UF of 3 becomes "03".
    		String cUF = Byte.toString(emitente.getUf());
    		cUF = "00".substring(0,2-cUF.length())+cUF;
    		
    		String cnpj = Long.toString(emitente.getCnpj());
    		cnpj = "00000000000000".substring(0,14-cnpj.length())+cnpj;
    		
    		// From a value in yyyy-MM-dd form, characters 2 to 6 are the last two year digits, the
    		// hyphen and the month digits; without an issue date five zeros are used.
    		String aamm = getDataEmissao(doc, docExtendido) != null && !getDataEmissao(doc, docExtendido).isEmpty() ?
    				getDataEmissao(doc, docExtendido).substring(2,7) : "00000";
    				
    		String serie = getSerie(doc, docExtendido);
    		// A series of "1" becomes "00001"; a missing series becomes "00000".
    		serie = serie != null ? "00000".substring(0,5-serie.length())+serie : "00000";
    		
    		String nNF = Long.toString(getNNFIni(doc, docExtendido));
    		nNF = "000000000000000".substring(0,15-nNF.length())+nNF;
    		
    		// The key is 41 characters when every part fits its width: UF 2, date part 5, CNPJ 14,
    		// series 5, note number 15.
    		return cUF + aamm + cnpj + serie + nNF;
    	}
    	// Without an emitter the key is empty.
    	return "";
    }
    
    public String getDelimiter() {
        return null;
    }

    public Document[] init(Document documento, Document documentoExtendido) {
    	return new Document[]{documento, documentoExtendido};
    }

    public String getURLErro(ParametroEmitente parametroEmitente) {
        return null;
    }

    public String getSerie(Document doc, Document docExtendido) {
    	NodeList lista = doc.getElementsByTagName("codigoserie");
    	
    	if(lista != null && lista.getLength() > 0){
			Node node = lista.item(0);
			if(node != null){
				return node.getTextContent(); 
			}
    	}
    	
        return null;
    }

    public Long getNNFIni(Document doc, Document docExtendido) {
    	// Searches the whole document for numero, unlike the XPath fallback in getNumeroRPS;
    	// returns null when no such element exists.
    	NodeList lista = doc.getElementsByTagName("numero");
    	
    	if(lista != null && lista.getLength() > 0){
			Node node = lista.item(0);
			if(node != null){
				return Long.parseLong(node.getTextContent()); 
			}
    	}
        return null;
    }

    public Long getNNFFin(Document doc, Document extendedDocument) {
        // Each return carries a single note, so the final number equals the initial one.
        return getNNFIni(doc, extendedDocument);
    }
    
    public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
        return null;
    }
}
