/*
 * Routes Equiplano cancellation records and recovers the data the cancellation flow needs. A
 * single shared instance maps the record name CANCELAMENTO to CancelamentoEquiplano. Later steps
 * read that record's XML. The cnpj and chave tags in the extended document find the original
 * document. The cnpj in the main document finds the issuer. Signing writes the signed root to a
 * stream. geraDocumentoCancelamento goes the other way and writes the text record that
 * CancelamentoEquiplano parses.
 */
package com.evbenix.nfse.equiplano.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.signature.DocumentSignature;
import com.evbenix.sped.signature.DocumentSignatureFactory;

import java.io.OutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class CancelamentoNFSeEquiplanoTypeFactory extends CancelamentoNFSeTypeFactory {
	/**
	 * The static map is filled in the static block when the class loads, so a lookup through this
	 * instance always finds it.
	 */
	private static CancelamentoNFSeEquiplanoTypeFactory INSTANCE = new CancelamentoNFSeEquiplanoTypeFactory();
	protected static final Map<String, Type> MAP_CANCELAMENTO_EQUIPLANO = new HashMap<String, Type>();
	static {
		MAP_CANCELAMENTO_EQUIPLANO.put("CANCELAMENTO", new CancelamentoEquiplano());
	}

	public static CancelamentoNFSeTypeFactory getInstance() {
		return INSTANCE;
	}

	@Override
	public Type getTypeFor(String type) {
		// Returns null for any record name other than CANCELAMENTO.
		return MAP_CANCELAMENTO_EQUIPLANO.get(type);
	}

	private static Logger logger = Logger.getLogger(CancelamentoNFSeEquiplanoTypeFactory.class);

	@Override
	public IDocumento getDocumento(Document doc, Document extendedDocument) {
		if (extendedDocument != null) {
			try {
				Node cnpj = XPathAPI.selectSingleNode(extendedDocument, "*//cnpj");
				Node chave = XPathAPI.selectSingleNode(extendedDocument, "*//chave");
				if (cnpj == null) {
					logger.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Cnpj no xml do Cancelamento!");
					return null;
				}
				if (chave == null) {
					logger.error("Não foi encontrado o documento do Cancelamento porque não existe a tag Chave no xml do Cancelamento!");
					return null;
				}
				try {
					// Both the issuer and the key are needed, because the key is looked up within
					// that issuer's documents.
					Emitente emi = AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.valueOf(cnpj.getTextContent()));
					return AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(chave.getTextContent(), emi);
				} catch (SQLException e) {
					logger.error("Não foi encontrado o emitente do Cancelamento, através das Tags Cnpj e do atributo Id do Elemento InfPedidoCancelamento do xml do cancelamento!");
					logger.error(e.getMessage(),e);
					return null;
				}
			} catch (TransformerException e) {
				logger.error("Erro ao abrir xml de cancelamento.", e);
			}
		}
		// Reached when there is no extended document or when XPath evaluation fails.
		logger.error("Não foi encontrado o xml do documento do Cancelamento!");
		return null;
	}

	@Override
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) throws ParseException {
		// Signs the root node. Any failure is logged and rethrown, so the caller gets an exception
		// instead of an empty or partly written baos.
		DocumentSignature documentSignature = DocumentSignatureFactory.getDocumentSignature(provider.getEmitente());
		try {
			// The signature is applied to the root node, which is the esCancelarNfseEnvio element
			// built by CancelamentoEquiplano.
			baos.write(documentSignature.assinarNohRaiz(provider, doc));
			baos.flush();
		} catch (Exception e) {
			logger.error("Erro ao assinar cancelamento padrão Equiplano.", e);
			throw new IllegalStateException("Erro ao assinar cancelamento padrão Equiplano.", e);
		}
	}

	@Override
	public String getChave(Document document, Document extendedDocument) {

		// Reuses the lookup in getDocumento, so the key comes from the stored document, not
		// straight from the chave tag.
		IDocumento documento = getDocumento(document, extendedDocument);
		if (documento != null) {
			return documento.getChave();
		}
		return null;

	}

	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			// Reads the main document, which also carries cnpj, so the issuer can be found even
			// without the extended document.
			Node node = XPathAPI.selectSingleNode(document, "*//cnpj");
			// A missing or empty cnpj tag returns null before any parse or database call.
			if (node == null || node.getTextContent().isEmpty()) {
				return null;
			}
			return AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(Long.parseLong(node.getTextContent()));
		} catch (SQLException e) {
			logger.error("Erro no acesso a base de dados", e);
			return null;
		} catch (NumberFormatException e) {
			logger.error("Erro ao retornar CNPJ", e);
			return null;
		} catch (TransformerException e) {
			logger.error("Erro ao encontar o campo CNPJ no xml padrão Equiplano", e);
			return null;
		}
	}

	@Override
	public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao, String chave, String protocolo, String motivo, String codigoMotivo,
	    Integer codigoEmitente) {
		String cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
		String numeroNFSe = String.valueOf(((NFSe) documento).getNumeroNFSe());
		// Produces two CRLF-separated lines, e.g. municipality 4106902 gives
		// "CODIGOMUNICIPIO|4106902" and then "CANCELAMENTO|cnpj|key|number|2|reason"; the second
		// line follows the field order that genNodes reads.
		return new StringBuilder().append("CODIGOMUNICIPIO|").append(String.valueOf(documento.getEmitente().getCodigoMunicipio())).append("\r\n").append("CANCELAMENTO|").append(cnpj).append("|")
		    .append(documento.getChave()).append("|").append(numeroNFSe).append("|2|").append(motivo).toString();
	}

}
