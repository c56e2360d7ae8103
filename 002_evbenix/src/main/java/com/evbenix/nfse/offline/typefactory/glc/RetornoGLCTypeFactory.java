/*
 * Interprets one GLC offline return note, reading its fields by XPath and applying them to an NFSe
 * that is already stored. The emitter is looked up by CNPJ_PRESTADOR. persist uses NUMERO_NF to
 * find the matching document and marks it authorised offline, filling in protocol, XML, key,
 * receipt date and number. Hooks for type lookup, line breaks and delimiter do nothing, and
 * validation always passes, so the document is used as it is.
 */
package com.evbenix.nfse.offline.typefactory.glc;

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

public class RetornoGLCTypeFactory extends RetornoTypeFactory {

	Logger logger = Logger.getLogger(RetornoGLCTypeFactory.class);
	
	@Override
	public Type getTypeFor(String type) {
		return null;
	}

	@Override
	public void setTypeFor(String typeName, Type type) {
		
	}
	
	/**
	 * Any failure, including a non-numeric CNPJ or a DAO error, is logged and gives null, as does
	 * a document without CNPJ_PRESTADOR.
	 */
	@Override
	public Emitente getEmitente(Document document, Document extendedDocument) {
		try {
			Node node = XPathAPI.selectSingleNode(document, "//CNPJ_PRESTADOR");
			if (node == null) {
				return null;
			}
			Long cnpj = Long.valueOf(node.getTextContent());
			return AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
		} catch (Exception e) {
			logger.error("Erro ao localizar o emitente para G.L.C Consultoria OffLine ", e); return null;
		}
	}
	
	@Override
	public void persist(Emitente emitente, Document doc, Document extendedDocument,
			Fila fila, boolean erroXSD, String motivo)
			throws SQLException, ScanNaoHabilitadoException,
			DocumentoAutorizadoException {

		Long numeroRPS = this.getNumeroRPS(doc, extendedDocument);
		
		// Without a note number there is nothing to match against, so the document is only logged
		// and dropped.
		if (numeroRPS == null) {
			logger.error("Documento não possui informações do RPS para importação. > " + FilaScanner.extractDocument(doc));
			return;
		}
		
		NFSeDAO nfseDAO = AbstractNFSeDAOFactory.getFactory().getDocumentoDAO();
		
		// Only documents in RECEBIDA_OFF_LINE or AUTORIZADA_OFF_LINE match, so a note already
		// authorised offline is overwritten with the current return data; when nothing matches,
		// nothing is updated.
		NFSe nfse = nfseDAO.getDocumento(numeroRPS, emitente, new DocumentoStatus[] { 
				DocumentoStatus.RECEBIDA_OFF_LINE, DocumentoStatus.AUTORIZADA_OFF_LINE });
		
		if (nfse != null) {
			// The AUTENTICIDADE_NF value is used for both the send protocol and the receipt
			// protocol.
			nfse.setProtocoloEnvio(this.getProtocolo(doc, extendedDocument));
			nfse.setProtocoloRecebimento(this.getProtocolo(doc, extendedDocument));
			nfse.setXmlDadosNFSe(FilaScanner.extractDocument(doc).getBytes());
			// getChave does its own emitter lookup by CNPJ from the document, separate from the
			// emitente passed in.
			nfse.setChaveNFSe(getChave(doc, extendedDocument));
			nfse.setCodigoMensagemSefaz("100");
			nfse.setStatus(DocumentoStatus.AUTORIZADA_OFF_LINE);
			nfse.setDataRecebimento(this.getDataRecebimento(doc, extendedDocument));
			nfse.setNumeroNFSe(getNNFIni(doc, extendedDocument));
			nfseDAO.update(nfse);
		}
		
	}

	/**
	 * A missing or empty AUTENTICIDADE_NF gives null rather than an empty string.
	 */
	private String getProtocolo(Document doc, Document extendedDocument) {
		try {
			Node autenticidade = XPathAPI.selectSingleNode(doc, "//AUTENTICIDADE_NF");
			if (autenticidade == null || autenticidade.getTextContent().isEmpty()) {
				return null;
			}
			return autenticidade.getTextContent();
		} catch (TransformerException e) {
			logger.error("Erro ao encontrar o codigo de autenticidade da nota padrão G.L.C Consultoria Offline! ", e); return null;
		}
	}

	/**
	 * Reads the same NUMERO_NF as getNNFIni, but maps empty text to null instead of trying to
	 * parse it.
	 */
	private Long getNumeroRPS(Document doc, Document extendedDocument) {
		try {
			Node numeroNF = XPathAPI.selectSingleNode(doc, "//NUMERO_NF");
			if (numeroNF == null || numeroNF.getTextContent().isEmpty()) {
				return null;
			}
			return Long.parseLong(numeroNF.getTextContent());
		} catch (TransformerException e) {
			logger.error("Erro ao encontrar numero da Nota padrão G.L.C Consultoria Offline! ", e); return null;
		}
	}

	@Override
	public boolean validate(ParametroEmitente parametro, Document document,
			StringBuffer error) {
		return true;
	}
	
	@Override
	public String getChave(Document document, Document extendedDocument) {
		// The key is a 2-digit UF, five characters of the emission text, a 14-digit CNPJ, a
		// 5-character series and a 15-digit number, each left-padded with zeros; an unknown
		// emitter gives an empty string.
		Emitente emitente = getEmitente(document, extendedDocument);
		if (emitente != null) {
			String uf = Byte.toString(emitente.getUf());
	    	// UF 5 becomes 05. The same slicing of a zero string pads the CNPJ to 14 digits and
	    	// the number to 15, so 123 becomes twelve zeros followed by 123.
	    	uf = "00".substring(0, 2 - uf.length()) + uf;
	    	
	    	String cnpj = Long.toString(emitente.getCnpj());
	    	cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
	    	
	    	// Takes characters 2 to 6 of the DTCADASTRO_NF text; a missing or empty value gives
	    	// 00000.
	    	String dataEmissao = getDataEmissao(document, extendedDocument) != null && !getDataEmissao(document, extendedDocument).isEmpty() ? getDataEmissao(document, extendedDocument).substring(2, 7) : "00000";
	    	
	    	String serie = getSerie(document, extendedDocument);
	    	// getSerie returns NFSe here, so this segment becomes 0NFSe.
	    	serie = serie != null ? "00000".substring(0, 5 - serie.length()) + serie: "00000";
	    	
	    	String numero = Long.toString(getNNFIni(document, extendedDocument));
	    	numero = "000000000000000".substring(0, 15 - numero.length()) + numero;
	    	
	    	return uf + dataEmissao + cnpj + serie + numero;
		}
    	return "";
	}

	private String getDataEmissao(Document document, Document extendedDocument) {
		try {
			Node dataEmissao = XPathAPI.selectSingleNode(document, "//DTCADASTRO_NF");
			if (dataEmissao == null) {
				return null;
			}
			return dataEmissao.getTextContent();
		} catch (TransformerException e) {
			logger.error("Erro ao pegar a data de Emissão do padrão GLC consultoria offline!", e); return null;
		}
	}

	/**
	 * The issue timestamp from DTCADASTRO_NF also serves as the receipt date; text not in
	 * day/month/year hour:minute:second form is logged and gives null.
	 */
	private Date getDataRecebimento(Document document, Document extendedDocument) {
		String dataEmissao = this.getDataEmissao(document, extendedDocument);
		if (dataEmissao != null) {
			try {
				return new SimpleDateFormat("dd/MM/yyyy' 'HH:mm:ss").parse(dataEmissao);
			} catch (ParseException e1) {
				logger.error(e1, e1.getCause());
				return null;
			}
		}
		return null;
	}

	@Override
	public String getURLErro(ParametroEmitente parametro) {
		return null;
	}

	@Override
	public String getSerie(Document doc, Document extendedDocument) {
		return "NFSe";
	}

	@Override
	public Long getNNFIni(Document document, Document extendedDocument) {
		try {
			Node numeroNF = XPathAPI.selectSingleNode(document, "//NUMERO_NF");
			if (numeroNF == null) {
				return null;
			}
			return Long.valueOf(numeroNF.getTextContent());
		} catch (TransformerException e) {
			logger.error("Erro ao pegar o numero da NFSe do padrão GLC consultoria offline!", e); return null;
		}
	}

	/**
	 * Each return document holds one note, so the final number equals the initial one.
	 */
	@Override
	public Long getNNFFin(Document doc, Document extendedDocument) {
		return this.getNNFIni(doc, extendedDocument);
	}

	@Override
	public List<DadosEmail> getDadosEmail(Document documentoExtendido) {
		return null;
	}

	/**
	 * Both documents are passed through unchanged.
	 */
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		return new Document[] { documento, documentoExtendido };
	}

	@Override
	public void adicionarQuebraLinha(Emitente emitente, Document documento,
			Document documentoExtendido) {
		
	}

	@Override
	public String getDelimiter() {
		return null;
	}

}
