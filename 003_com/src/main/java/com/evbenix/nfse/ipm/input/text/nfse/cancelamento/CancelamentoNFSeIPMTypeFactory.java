/*
 * Plugs the IPM cancellation format into the shared NFSe cancellation factory. Loading the class
 * registers a `Cancelamento` handler under the record name `CANCELAMENTO`. The lookups that follow
 * use the two documents that handler builds. The issuer comes from `nfse/prestador/cpfcnpj` in the
 * send document, and the document key comes from the `chaveRPS` element that exists only in the
 * return document. The factory can also write the cancellation text line that feeds that record
 * and rebuild a DOM from a stored return XML.
 */
package com.evbenix.nfse.ipm.input.text.nfse.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class CancelamentoNFSeIPMTypeFactory extends CancelamentoNFSeTypeFactory{
	
	private final static Logger LOGGER = Logger.getLogger(CancelamentoNFSeIPMTypeFactory.class);
	static{
		// Runs once on class load and puts the handler into the `MAP` inherited from the
		// superclass. After that, `CANCELAMENTO` records resolve to `Cancelamento`.
		MAP.put("CANCELAMENTO", new Cancelamento());
	}
	
	@Override
	public String getChave(Document documentoEnvio, Document documentoRetorno) {
		try{
			return XPathAPI.selectSingleNode(documentoRetorno, "*//chaveRPS").getTextContent();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	@Override
	public IDocumento getDocumento(Document documentoEnvio, Document documentoRetorno) {
		try {
			// Both lookups must succeed. A null issuer is passed straight to the DAO, while a
			// missing `chaveRPS` throws and gives null.
			Emitente emitente = getEmitente(documentoEnvio, documentoRetorno);
			String chave = XPathAPI.selectSingleNode(documentoRetorno, "*//chaveRPS").getTextContent();
			return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		}
	}

	@Override
	public void singn(Document documentoEnvio, IEmitenteProvider emitenteProvider, OutputStream out) throws ParseException {
		try {
			// Writes the serialized send document with the platform default charset, then flushes
			// and closes the caller's stream. The stream cannot be reused afterwards.
			out.write(FilaScanner.extractDocument(documentoEnvio).getBytes());
			out.flush();
			out.close();
		} catch (IOException e) {
			throw new ParseException(e);
		}
	}

	@Override
	public Emitente getEmitente(Document documentoEnvio, Document documentoRetorno) {
		try {
			Node node = XPathAPI.selectSingleNode(documentoEnvio, "nfse/prestador/cpfcnpj");
			// A send document without a `prestador` CNPJ gives null rather than an exception.
			if(node==null) 
				return null;
			
			// The value is the 14-digit zero-padded text written by `Prestador`, so leading zeros
			// parse away without trouble.
			long cnpj = Long.parseLong(node.getTextContent());
			return AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
		} catch(NumberFormatException excNumberFormat){
			LOGGER.error("CNPJ do Emitente com formato incorreto");
			return null;
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return null;
		} catch (SQLException e) {
			LOGGER.error("Erro ao retornar emitente: " + e.getMessage(), e);
			return null;
		}
	}

	public String geraDocumentoCancelamento(IDocumento documento, Integer codigoCancelamento, String cancelarCidade, String cancelarRazao, String cancelarExibir, String cancelarInformacoes, String emailPrestador, Integer identificadorNota) {
		String cnpj = String.valueOf(documento.getEmitente().getCnpj());
		// Left-pads the CNPJ to 14 digits. For example, 1234567000190 has 13 digits, so one zero
		// is added to give `01234567000190`. A value longer than 14 takes an empty prefix and
		// stays unchanged.
		cnpj = "00000000000000".substring(0, 14-(cnpj.length() > 14 ? 14 : cnpj.length())) + cnpj;
		// `documento` must be an `NFSe`, or the cast throws `ClassCastException`.
		Long numeroNota = ((NFSe)documento).getNumeroNFSe();
		// Two CRLF-separated lines. After the record name, the `CANCELAMENTO` line carries the
		// CNPJ, the key and the invoice number, in the same order that `Cancelamento.genNodes`
		// reads its first three params.
		return "CODIGOCIDADE|"+documento.getEmitente().getCodigoMunicipio()+"\r\nCANCELAMENTO|"+cnpj+"|"+documento.getChave()+"|"+ numeroNota +"|2";
	}


	public Document geraDocumentoDistribuicao(com.evbenix.sped.model.Cancelamento<?> cancelamento) {
		String xml = null;
		if(cancelamento.getXmlRetorno()!=null && cancelamento.getXmlRetorno().length>0){
			// The bytes are decoded with the default charset, and every `UTF-8` text, such as the
			// one in the XML declaration, is replaced by `ISO-8859-1`. When the stored return is
			// null or empty, `xml` stays null.
			xml = new String(cancelamento.getXmlRetorno()).replace("UTF-8", "ISO-8859-1");
		}
		return FilaScanner.createDocument(xml);
	}
	
	
}
