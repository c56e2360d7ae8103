/*
 * Builds the cancellation text for a SilTecnologia NFSe and finds the note being cancelled. It
 * reads the note number and the emitter CNPJ from the extended XML, then looks up the emitter and
 * the document through the DAO factory. getChave fills the emitente and iDocumento fields, which
 * getEmitente, getDocumento and getSerie then return, so getChave must run first on the same
 * instance. Because that state is per instance, a later call can see values left by an earlier
 * one.
 */
package com.evbenix.nfse.siltecnologia.typefactory;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.siltecnologia.cancelamento.CancelamentoSilTecnologia;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;
import com.evbenix.sped.signature.exception.SignatureException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class CancelamentoNFSeSilTecnologiaTypeFactory extends CancelamentoNFSeTypeFactory {
	
	/**
	 * Registry of cancellation types keyed by type name, filled once in the static block and
	 * shared by every instance.
	 */
	protected static final Map<String, Type> MAP_CANCELAMENTO_SILTECNOLOGIA 	= new ConcurrentHashMap<String, Type>();
	private static final Logger LOGGER 											= Logger.getLogger(CancelamentoNFSeSilTecnologiaTypeFactory.class);
	
	static {
		// "CANCELAMENTO" is the only key, so getTypeFor returns null for any other name.
		MAP_CANCELAMENTO_SILTECNOLOGIA.put("CANCELAMENTO", new CancelamentoSilTecnologia());
	}

	private String chaveRps;
	private String serieRps;
	
	/**
	 * Set by getEmitente and kept when a later lookup finds no cnpjEmitente node or fails, so it
	 * can hold an emitter from an earlier call.
	 */
	private Emitente emitente;
	/**
	 * Set only in getChave and read by getDocumento and getSerie.
	 */
	private IDocumento	iDocumento;

	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_SILTECNOLOGIA.get(type);
	}

	/**
	 * documento must be an NFSe, since its XML data is read through a cast. If parsing fails, the
	 * note number stays "0" and the text is still built.
	 */
	@Override
	public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao, String chave, String protocolo,  String motivo, String codigoMotivo, Integer codigoEmitente){
		String cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
		String numeroNFSe = "0";
		
		try {
			org.w3c.dom.Document docNFSe = XMLUtils.parse(new ByteArrayInputStream(((NFSe)documento).getXmlDadosNFSe()));
			numeroNFSe = this.carregarNumeroNfse(docNFSe, "*//NumeroNota");
		} catch (SAXException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		// Yields two CRLF-separated lines: with municipality 1234, key "ABC", note 15 and reason
		// 2, the result is "CODIGOMUNICIPIO|1234\r\nCANCELAMENTO|<formatted cnpj>|ABC|15|2".
		return new StringBuilder().append("CODIGOMUNICIPIO|").append(documento.getEmitente().getCodigoMunicipio()).append("\r\n")
			   .append("CANCELAMENTO|").append(cnpj).append("|").append(documento.getChave()).append("|").append(numeroNFSe).append("|").append(codigoMotivo).toString();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory#getNNFFin(org.w3c.dom.Document, org.w3c.dom.Document)
	 */
	@Override
	public Long getNNFFin(org.w3c.dom.Document doc, org.w3c.dom.Document docExtendido){
		// Start and end both read the same numeronf value, so the range covers a single note.
		// Non-numeric text makes parseLong throw NumberFormatException.
		return Long.parseLong(carregarNumeroNfse(docExtendido, "*//numeronf"));
	}

	/*
	 * (non-Javadoc)
	 * @see com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory#getNNFIni(org.w3c.dom.Document, org.w3c.dom.Document)
	 */
	@Override
	public Long getNNFIni(org.w3c.dom.Document doc, org.w3c.dom.Document docExtendido){
		 return Long.parseLong(carregarNumeroNfse(docExtendido, "*//numeronf"));
	}

	/**
	 * @param docNFSe
	 * @param xPath
	 * @return
	 */
	private String carregarNumeroNfse(org.w3c.dom.Document docNFSe, String xPath) {
		// Returned unchanged when the XPath evaluation throws TransformerException.
		String numeroNFSe = "0";
		try {
			numeroNFSe = XPathAPI.selectSingleNode(docNFSe, xPath).getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return numeroNFSe;
	}

	/**
	 * Signs under the "nfd" tag and writes the output to baos. SignatureException is wrapped in
	 * ParseException.
	 */
	public void singn(org.w3c.dom.Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException{
      DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
	  try {
	      doc = documentSignature.assinarDocumento(provider, doc, baos, "nfd");
	  } catch (SignatureException e) {
		  throw new ParseException(e);
	  }
	}

	/*
	 * (non-Javadoc)
	 * @see com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory#getEmitente(org.w3c.dom.Document, org.w3c.dom.Document)
	 */
	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			// The node text must be digits only, because Long.valueOf rejects a punctuated CNPJ.
			Node cnpj = XPathAPI.selectSingleNode(documentExtendido, "*//cnpjEmitente");
		
			if(cnpj != null){
				emitente = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj.getTextContent()));
			}
		} catch (TransformerException e) {
			LOGGER.error("Não foi possível carregar o campo cnpjEmitente do XML estendido de cancelamento para identificar o emitente no padrão SilTecnologia", e);
		} catch (SQLException e) {
			LOGGER.error("Não foi possível localizar o emitente para cancelamento do padrão SilTecnologia", e);
		}

		return emitente;
	}

	/*
	 * (non-Javadoc)
	 * @see com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory#getDocumento(org.w3c.dom.Document, org.w3c.dom.Document)
	 */
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
		return iDocumento;
	}

	/*
	 * (non-Javadoc)
	 * @see com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory#getChave(org.w3c.dom.Document, org.w3c.dom.Document)
	 */
	@Override
	public String getChave(org.w3c.dom.Document document, org.w3c.dom.Document extendedDocument) {
		// Called for its side effect of setting the emitente field, which the document lookup
		// below needs.
		getEmitente(document, extendedDocument);
		
		if(extendedDocument != null){
			// getElementsByTagName searches the whole document. item(0) is null when no numeronf
			// exists, and that case becomes note number 0.
			Node elNumNota 	 = extendedDocument.getElementsByTagName("numeronf").item(0);
			String vlNumNota = elNumNota == null ? null : elNumNota.getTextContent();
			// A missing value parses as 0. Non-numeric text throws NumberFormatException.
			Long numeroNfse  = Long.parseLong(vlNumNota == null ? "0" : vlNumNota);
			
			if(emitente != null){
				try {
					iDocumento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(numeroNfse, emitente);
				} catch (SQLException e) {
					LOGGER.error("Não foi possível carregar a NFSe a ser cancelada para o padrão SilTecnologia", e);
				}
			}
		}
		// With no extended document, no emitente or a failed query, iDocumento keeps what an
		// earlier call left. If that is still null, this throws IllegalStateException.
		if(iDocumento == null){
			throw new IllegalStateException("Não foi possível localizar a NFSe a ser cancelada para o padrão SilTecnologia");
		}
		return iDocumento.getChave();
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory#getSerie(org.w3c.dom.Document, org.w3c.dom.Document)
	 */
	public String getSerie(Document doc, Document docExtendido){
		// Needs iDocumento set by an earlier getChave call on this instance.
		serieRps = iDocumento.getSerie();
		return serieRps;
	}

}
