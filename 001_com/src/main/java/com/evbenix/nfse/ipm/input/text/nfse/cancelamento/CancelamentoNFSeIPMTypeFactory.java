/*
 * Adapts the generic NFS-e cancellation factory to the IPM layout. geraDocumentoCancelamento
 * writes the CODIGOCIDADE and CANCELAMENTO text lines, getTypeFor hands the CANCELAMENTO token to
 * Cancelamento, and getChave and getDocumento read back the chaveRPS element that Cancelamento
 * leaves in the extended document. getEmitente resolves the issuer from nfse/prestador/cpfcnpj.
 * singn either signs through DocumentSignatureG2KA or writes the unsigned XML, depending on the
 * issuer's municipality settings. Lookup failures are logged and turned into null.
 */
package com.evbenix.nfse.ipm.input.text.nfse.cancelamento;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.input.text.cancelamento.CancelamentoNFSeTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.exception.ParseException;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IEmitenteProvider;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.signature.DocumentSignatureG2KA;
import com.evbenix.sped.signature.exception.SignatureException;
import com.evbenix.sped.validation.AbstractValidatorFactory;

import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class CancelamentoNFSeIPMTypeFactory extends CancelamentoNFSeTypeFactory {
	
	/**
	 * Shared by all instances and filled once in the static block; getTypeFor returns null for any
	 * token other than CANCELAMENTO.
	 */
	private static final Map<String, Type> MAP_CANCELAMENTO_IPM = new HashMap<String, Type>();
	private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSeIPMTypeFactory.class);
	
	static {
		MAP_CANCELAMENTO_IPM.put("CANCELAMENTO", new Cancelamento());
	}
	
	@Override
	public Type getTypeFor(String tokens) {
		return MAP_CANCELAMENTO_IPM.get(tokens);
	}

	@Override
	public String getChave(Document document, Document extendedDocument) {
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
	public void singn(Document doc, IEmitenteProvider provider, OutputStream baos) {
		// Municipality settings decide the branch; on the signing path a document is signed only
		// when the issuer's attachment exists and has a registered certificate.
		if (this.utilizaCertificadoDigital(provider.getEmitente())) {
			try {
				AnexoEmitente anexoEmitente = AbstractDAOFactory.getFactory().getAnexoEmitenteDAO().getAnexoEmitenteByCodigo(provider.getEmitente().getCodigo());
				if (anexoEmitente != null && anexoEmitente.hasCertificateRegisteredInTheSystem()) {
					LOGGER.debug("Iniciando assinatura digital de documento para o padrão IPM");
					DocumentSignatureG2KA.getInstance().assinarDocumento(provider, doc, baos, "nfse");
					LOGGER.debug("Concluindo assinatura digital de documento para o padrão IPM");
				}
				baos.flush();
				baos.close();
			} catch (SQLException e) {
				LOGGER.error("Não foi possível recuperar o anexo do emitente padrão IPM.", e);
			} catch (SignatureException e) {
				LOGGER.error("Não foi possível assinar o documento do padrão IPM.", e);
				// Only signing failures propagate, as ParseException; SQL and I/O errors are
				// logged and the method returns normally.
				throw new ParseException(e);
			} catch (IOException e) {
				LOGGER.error(e);
			}
		} else {
			try {
				// String.getBytes() encodes with the platform default charset.
				baos.write(FilaScanner.extractDocument(doc).getBytes());
				baos.flush();
				baos.close();
			} catch (IOException e) {
				throw new ParseException(e);
			}
		}
	}

	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(document, "nfse/prestador/cpfcnpj");
			if (node == null) return null;
			// The text must be digits only, such as "12345678000199"; a punctuated value throws
			// NumberFormatException and yields null.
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
	public String geraDocumentoCancelamento(IDocumento documento, Integer codigoFila, String versao, 
										    String chave, String protocolo, String motivo, 
										    String codigoMotivo, Integer codigoEmitente) {
		
		String cnpj = CNPJFormatter.formatCNPJ(documento.getEmitente().getCnpj());
		// The cast assumes an NFSe; any other IDocumento type throws ClassCastException.
		Long numeroNFSe = ((NFSe) documento).getNumeroNFSe();
		
		StringBuilder builder = new StringBuilder();
		
		builder.append("CODIGOCIDADE|").append(documento.getEmitente().getCodigoMunicipio())
			   .append("\r\n");
		
		// The fields after CANCELAMENTO line up with Cancelamento's args as CNPJ, RPS key and
		// invoice number, and the CNPJ is parsed there with Long.parseLong; the fixed trailing 2
		// is not read by Cancelamento.
		builder.append("CANCELAMENTO|").append(cnpj).append("|")
			   .append(documento.getChave()).append("|").append(numeroNFSe)
			   .append("|").append("2");
		
		return builder.toString();
		
	}

	@Override
	public Document geraDocumentoDistribuicao(com.evbenix.sped.model.Cancelamento<NFSe> cancelamento) {
		String xmlRetorno = null;
		// Null or empty return bytes leave xmlRetorno null, and it is passed to
		// FilaScanner.createDocument as is.
		if (cancelamento.getXmlRetorno() != null && cancelamento.getXmlRetorno().length > 0) {
			xmlRetorno = new String(cancelamento.getXmlRetorno());
			// new String decodes with the platform default charset, and replace swaps every
			// occurrence of UTF-8 in the text, not only the one in the XML declaration.
			xmlRetorno = xmlRetorno.replace("UTF-8", "ISO-8859-1");
		}
		return FilaScanner.createDocument(xmlRetorno);
	}
	
	private boolean utilizaCertificadoDigital(Emitente emitente) {
		return AbstractValidatorFactory.getFactory(Collections.singletonMap("codigoMunicipio", emitente.getCodigoMunicipio()))
				.getEmitenteValidadorConfiguracaoComunicao().utilizaCertificadoDigital(emitente);
	}

}
