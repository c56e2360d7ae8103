/*
 * Reads returned offline service-invoice XML, fetching the issuer CNPJ, RPS number, authentication
 * code, issue date and note number by XPath, and marks the matching stored NFSe as authorized
 * offline. persist looks up the issuer's NFSe by RPS number among the two offline statuses. If it
 * finds one, it fills in the protocol, raw XML, key, receipt date and note number before a single
 * update. getChave builds the key from the issuer's state and CNPJ, part of the issue date, the
 * fixed series and the note number. Several inherited hooks do nothing and return null, true or
 * the inputs unchanged.
 */
package com.evbenix.nfse.offline.typefactory.commands;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.exception.DocumentoAutorizadoException;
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

public class RetornoSigIssWebTypeFactory extends RetornoTypeFactory {

	Logger logger = Logger.getLogger(RetornoSigIssWebTypeFactory.class);
	
	public Type getTypeFor(String type) {
		return null;
	}

	public void setTypeFor(String typeName, Type type) {
	}

	/**
	 * Strips every non-digit from the PRESTADOR cnpj_cpf text, so "12.345.678/0001-90" becomes
	 * 12345678000190, then looks the issuer up by that number. A missing node gives null; any
	 * exception, including text with no digits at all, is logged and also gives null.
	 */
	public Emitente getEmitente(Document document, Document documentExtendido) {
		try{
			Node node = XPathAPI.selectSingleNode(document, "//PRESTADOR/cnpj_cpf");
			if(node == null){
				return null;
			}
			
			Long cnpj = Long.valueOf(node.getTextContent().replaceAll("\\D+", ""));
			
			return AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
		}catch(Exception e){
			logger.error("Erro ao localizar o emitente para Sig Iss Web OffLine ", e);
			return null;
		}
	}
	
	/**
	 * Only updates an NFSe already stored for this issuer with this RPS number and status
	 * RECEBIDA_OFF_LINE or AUTORIZADA_OFF_LINE; when none matches, nothing is written and no error
	 * is raised. The fila, erroXSD and motivo arguments are not read.
	 */
	public void persist(Emitente emitente, Document doc, Document extendedDocument, Fila fila, boolean erroXSD, String motivo) throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException {
		
		Long numeroRPS = getNumeroRPS(doc, extendedDocument);
		
		if(numeroRPS == null){
			logger.error("Documento não possui informações do RPS para importação. > " + FilaScanner.extractDocument(doc));
			return;
		}
		
		NFSeDAO nfseDAO = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
		NFSe nfse = nfseDAO.getDocumento(numeroRPS, emitente, new DocumentoStatus[]{DocumentoStatus.RECEBIDA_OFF_LINE, DocumentoStatus.AUTORIZADA_OFF_LINE});
		
		if(nfse != null){
			// The same codigo text fills both the sending and the receiving protocol.
			nfse.setProtocoloEnvio(getProtocolo(doc, extendedDocument));
			nfse.setProtocoloRecebimento(getProtocolo(doc, extendedDocument));
			nfse.setXmlDadosNFSe(FilaScanner.extractDocument(doc).getBytes());
			nfse.setChaveNFSe(getChave(extendedDocument, extendedDocument));
			nfse.setCodigoMensagemSefaz("100");
			nfse.setStatus(DocumentoStatus.AUTORIZADA_OFF_LINE);	
			// Receipt date is the issue date parsed as dd/MM/yyyy, or null when it is absent or
			// unparseable.
			nfse.setDataRecebimento(getDataRecebimento(extendedDocument, extendedDocument));
			nfse.setNumeroNFSe(getNNFIni(doc, extendedDocument));
			nfseDAO.update(nfse);
		}
		
	}
	
	/**
	 * Returns null for a missing or empty codigo node, and also after a logged XPath error.
	 */
	private String getProtocolo(Document doc, Document extendedDocument) {
		try {
			Node autenticidade = XPathAPI.selectSingleNode(doc, "//codigo");
			if(autenticidade == null ||  autenticidade.getTextContent().isEmpty()){
				return null;
			}
			return autenticidade.getTextContent();
			
		} catch (TransformerException e) {
			logger.error("Erro ao encontrar o codigo de autenticidade da nota padrão Sig Iss Web Offline! ", e);
		}
		return null;
	}
	
	/**
	 * Missing or empty rps text gives null, which makes persist skip the document. Non-numeric
	 * text throws NumberFormatException out of this method, since only TransformerException is
	 * caught.
	 */
	private Long getNumeroRPS(Document doc, Document extendedDocument){

		try {
			Node numeroRps = XPathAPI.selectSingleNode(doc, "//rps");
			if(numeroRps == null ||  numeroRps.getTextContent().isEmpty()){
				return null;
			}
			return Long.parseLong(numeroRps.getTextContent());
		} catch (TransformerException e) {
			logger.error("Erro ao encontrar numero da Nota padrão Sig Iss Web Offline! ", e);
		}
		return null;
	}

	public String getURLErro(ParametroEmitente parametro) {
		return null;
	}

	public void adicionarQuebraLinha(Emitente emitente, Document documento, Document documentoExtendido) {
		
	}

	public boolean validate(ParametroEmitente parametro, Document document, StringBuffer error) {
		
		return true;
	}

	/**
	 * Concatenates state (2), five issue-date characters, CNPJ (14), series (5) and note number
	 * (15), each left-padded with zeros, for 41 characters in all. An issuer that cannot be found
	 * yields an empty string.
	 */
	public String getChave(Document document, Document extendedDocument) {
		Emitente emitente = getEmitente(document, extendedDocument);
		
		if(emitente != null){
			
			String uf = Byte.toString(emitente.getUf());
			// Pads to two digits, so state 5 becomes "05"; the same substring padding is used for
			// the CNPJ, series and number.
			uf = "00".substring(0, 2 - uf.length()) + uf;
			
			String cnpj = Long.toString(emitente.getCnpj());
			cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
			
			// Takes the characters at positions 2 to 6 of the raw date text; a missing or empty
			// date becomes "00000".
			String dataEmissao = (getDataEmissao(document, extendedDocument) == null || getDataEmissao(document, extendedDocument).isEmpty()) ? "00000" :  getDataEmissao(document, extendedDocument).substring(2, 7);

			
			String serie = getSerie(document, extendedDocument);
			// With the fixed series "NFSe" this gives "0NFSe".
			serie = serie != null ? "00000".substring(0, 5 - serie.length()) + serie:"00000";
			
			Long nNF = getNNFIni(document, extendedDocument);
			// A missing note number pads to fifteen zeros.
			String numero = nNF != null ? Long.toString(nNF) : "";
			numero = "000000000000000".substring(0, 15 - numero.length()) + numero;
			
			return uf + dataEmissao + cnpj + serie + numero; 
		}
		
		return "";
	}
	
	/**
	 * Returns the raw data_emissao text, which may be empty; the callers deal with the empty case.
	 */
	private String getDataEmissao(Document document, Document extendedDocument){
		try {
			
			Node dataEmissao = XPathAPI.selectSingleNode(document, "//data_emissao");
			
			if(dataEmissao == null){
				return null;
			}
			return dataEmissao.getTextContent();
		} catch (TransformerException e) {
			logger.error("Erro ao pegar a data de Emissão do padrão Sig Iss Web offline!", e);
		}
		return null;
	}
	
	private Date getDataRecebimento(Document document, Document extendedDocument){
		String dataEmissao = getDataEmissao(document, extendedDocument);
		if(dataEmissao != null){
			try {
				return new SimpleDateFormat("dd/MM/yyyy").parse(dataEmissao);
			} catch (ParseException e1) {
				logger.error(e1, e1.getCause());
			}
		}
		return null;
	}

	public String getSerie(Document doc, Document extendedDocument) {
		return "NFSe";
	}

	/**
	 * Non-numeric numero_nf text throws NumberFormatException to the caller; a missing node or an
	 * XPath error gives null.
	 */
	public Long getNNFIni(Document document, Document extendedDocument) {
		
		try {
			Node numeroNF = XPathAPI.selectSingleNode(document, "//numero_nf");
			
			if(numeroNF == null){
				return null;
			}
			
			return Long.valueOf(numeroNF.getTextContent());
		} catch (TransformerException e) {
			logger.error("Erro ao pegar o numero da NFSe do padrão Sig Iss Web offline!", e);
		}
		return null;
	}

	/**
	 * The final number is the same value as the initial one, read from the same numero_nf node.
	 */
	public Long getNNFFin(Document doc, Document extendedDocument) {
		return getNNFIni(doc, extendedDocument);
	}

	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		return null;
	}

	/**
	 * Returns both documents unchanged and in their given order.
	 */
	public Document[] init(Document documento, Document documentoExtendido) {
		return new Document[] {documento,documentoExtendido};
	}

	public String getDelimiter() {
		return null;
	}

}
