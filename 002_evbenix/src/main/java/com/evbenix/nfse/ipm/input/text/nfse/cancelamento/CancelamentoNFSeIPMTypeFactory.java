/*
 * Handles IPM NFS-e cancellation: it maps the line type CANCELAMENTO to its parser, finds the
 * emitter by the provider's CPF/CNPJ, and finds the stored document by the chaveRPS of the
 * extended document. It then writes a two-line pipe-delimited cancellation request and turns the
 * returned XML bytes into a DOM document. getDocumento calls getEmitente, so both lookups need the
 * emitter to exist in the DAO, and lookup failures are logged and returned as null rather than
 * thrown.
 */
package com.evbenix.nfse.ipm.input.text.nfse.cancelamento;

import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class CancelamentoNFSeIPMTypeFactory extends CancelamentoNFSeTypeFactory {

	/**
	 * Lookup from line type to parser, filled once in the static block; a type that is not in it
	 * makes getTypeFor return null.
	 */
	private static final Map<String, Type> MAP_CANCELAMENTO_IPM = new HashMap<String, Type>();

	private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSeIPMTypeFactory.class);

	static {
		MAP_CANCELAMENTO_IPM.put("CANCELAMENTO", new Cancelamento());
	}

	@Override
	public Type getTypeFor(String type) {
		return MAP_CANCELAMENTO_IPM.get(type);
	}

	@Override
	public String getChave(Document doc, Document extendedDocument) {
		// Any failure, including a missing chaveRPS node, is caught and logged, and the method
		// returns null.
		try {
			return XPathAPI.selectSingleNode(extendedDocument, "*//chaveRPS").getTextContent();
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}

	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
		try {
			Emitente emitente = this.getEmitente(doc, extendedDocument);
			String chave = XPathAPI.selectSingleNode(extendedDocument, "*//chaveRPS").getTextContent();
			return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave, emitente);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		return null;
	}

	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		try {
			// No signature is applied: the document is serialized as is with the platform default
			// charset, and the stream is closed here, so the caller cannot write to it afterwards.
			baos.write(FilaScanner.extractDocument(doc).getBytes());
			baos.flush();
			baos.close();
		} catch (IOException e) {
			throw new ParseException(e);
		}
	}

	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(document, "nfse/prestador/cpfcnpj");
			if (node == null) {
				return null;
			}
			// Parsed as a number, so leading zeros are dropped; text with dots, slashes or letters
			// goes to the NumberFormatException branch.
			long cnpj = Long.parseLong(node.getTextContent());
			EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
			return emitenteDAO.getEmitenteByCNPJ(cnpj);
		} catch (NumberFormatException e) {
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

	@Override
	public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao, String chave,
			String protocolo, String motivo, String codigoMotivo, Integer codigoEmitente) {
		String cnpj = String.valueOf(documento.getEmitente().getCnpj());
		int t = 14;
		// Left-pads the CNPJ with zeros to 14 digits, e.g. 123456789 becomes 00000123456789; a
		// value of 14 or more digits is kept unchanged.
		cnpj = "00000000000000".substring(0, t - (cnpj.length() > t ? t : cnpj.length())) + cnpj;
		Long numeroNFSe = ((NFSe) documento).getNumeroNFSe();

		// Result has the form CODIGOCIDADE|municipio CRLF CANCELAMENTO|cnpj|chave|numeroNFSe|2.
		String ret = new StringBuilder().append("CODIGOCIDADE|").append(documento.getEmitente().getCodigoMunicipio()).append("\r\n")
				.append("CANCELAMENTO|")
				.append(cnpj).append("|").append(documento.getChave()).append("|").append(numeroNFSe).append("|2").toString();
		return ret;
	}

	@Override
	public Document geraDocumentoDistribuicao(com.evbenix.sped.model.Cancelamento<NFSe> cancelamento) {
		String xmlRetorno = null;
		if (cancelamento.getXmlRetorno() != null && cancelamento.getXmlRetorno().length > 0) {
			xmlRetorno = new String(cancelamento.getXmlRetorno());
			// Every occurrence of UTF-8 in the text is replaced, including an encoding named in
			// the XML declaration.
			xmlRetorno = xmlRetorno.replace("UTF-8", "ISO-8859-1");
		}
		Document documentoRetorno = FilaScanner.createDocument(xmlRetorno);
		return documentoRetorno;
	}
}
