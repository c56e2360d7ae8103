/*
 * Reads the return file of offline GeisWeb service invoices. It finds the issuer by the provider
 * CNPJ, matches each Nfse element to a stored document by its number, and marks that document as
 * authorised or cancelled offline. persist walks every Nfse element and then looks once more for
 * an Nfse nested under the root element, giving it the same update. updateDocument sets the
 * number, verification code, message code, status, receipt date and whole XML before one DAO
 * update. getChave builds a fixed-width key from the state code, issue date, CNPJ, series and
 * number.
 */
package com.evbenix.nfse.offline.typefactory.geisweb;

import com.evbenix.nfse.dao.AbstractNFSeDAOFactory;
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

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoGeisWebTypeFactory extends RetornoTypeFactory {

	Logger logger = Logger.getLogger(RetornoGeisWebTypeFactory.class);

	@Override
	public Type getTypeFor(String type) {
		return null;
	}

	@Override
	public void setTypeFor(String typeName, Type type) {

	}

	/**
	 * Takes the first Cnpj under the provider identification and parses it as a Long, so leading
	 * zeros drop and non-digit text throws. The issuer is then looked up by that number. A missing
	 * node yields null; a parse or lookup error is logged and also yields null.
	 */
	@Override
	public Emitente getEmitente(Document document, Document documentExtendido) {
		try {
			Node node = XPathAPI.selectSingleNode(document, "//PrestadorServico//IdentificacaoPrestador//Cnpj");
			if (node == null) {
				return null;
			}
			Long cnpj = Long.valueOf(node.getTextContent());
			return AbstractNFSeDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCNPJ(cnpj);
		} catch (Exception e) {
			logger.error("Erro ao localizar o emitente para GeisWeb OffLine ", e);
		}
		return null;
	}

	@Override
	public void persist(@SuppressWarnings("unused") Emitente emitente, Document doc, Document extendedDocument,
			@SuppressWarnings("unused") Fila fila, @SuppressWarnings("unused") boolean erroXSD, @SuppressWarnings("unused") String motivo)
			throws SQLException, ScanNaoHabilitadoException, DocumentoAutorizadoException {

		// One catch wraps every step, so any failure stops processing of the remaining Nfse
		// elements. It is logged and passed to the caller as an SQLException.
		try {
			NodeList rpsList = doc.getElementsByTagName("Nfse");
			if (rpsList.getLength() > 0) {
				DocumentoDAO<IDocumento> docDao = AbstractDAOFactory.getFactory().getDocumentoDAO();
				for (int i = 0; i < rpsList.getLength(); i++) {
					Element elRps = (Element) rpsList.item(i);
					Element elNumero = (Element) XPathAPI.selectSingleNode(elRps, "IdentificacaoNfse//Numero");
					// Non-numeric numbers are skipped without a log entry, and isNumeric is false
					// for empty text. An Nfse without a Numero element causes a null access, which
					// ends the whole call through the catch below.
					if (StringUtils.isNumeric(elNumero.getTextContent())) {
						Long numero = new Long(elNumero.getTextContent());
						final DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
						final NFSeJPADAO nfsedao = (NFSeJPADAO) factory.getDocumentoDAO();
						// A number is matched only among this issuer's documents in the four
						// offline statuses listed.
						NFSe documento = nfsedao.getDocumento(numero, emitente,
								new DocumentoStatus[] { DocumentoStatus.RECEBIDA_OFF_LINE, DocumentoStatus.REJEITADA,
										DocumentoStatus.AUTORIZADA_OFF_LINE,
										DocumentoStatus.CANCELADO_OFFLINE });

						if (documento != null) {
							// This is the same path as above, so numeroNFSe equals numero. A
							// missing CodigoVerificacao element throws and stops all further
							// processing.
							Element elNumeroNFSe = (Element) XPathAPI.selectSingleNode(elRps, "IdentificacaoNfse//Numero");
							Element elNumeroProtocolo = (Element) XPathAPI.selectSingleNode(elRps, "IdentificacaoNfse//CodigoVerificacao");
							Long numeroNFSe = new Long(elNumeroNFSe.getTextContent());
							String numeroProtocolo = elNumeroProtocolo.getTextContent();
							updateDocument(doc, extendedDocument, elRps, documento, docDao, numeroNFSe, numeroProtocolo);
						} else {
							logger.info("Tentativa de retorno e atualização para o RPS número: " + numero + " do emitente: " + emitente
									+ " falhou pois o documento não foi localizado");
						}
					}
				}
			}

			Element rps = (Element) XPathAPI.selectSingleNode(doc, "*//Nfse");
			if (rps != null) {
				// eval returns the node's string value, and here no isNumeric test guards the
				// conversion, so non-digit text throws.
				Long numero = new Long(XPathAPI.eval(rps, "IdentificacaoNfse//Numero").toString());
				final DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
				final NFSeJPADAO nfsedao = (NFSeJPADAO) factory.getDocumentoDAO();
				NFSe documento = nfsedao.getDocumento(numero, emitente,
						new DocumentoStatus[] { DocumentoStatus.RECEBIDA_OFF_LINE, DocumentoStatus.REJEITADA,
								DocumentoStatus.AUTORIZADA_OFF_LINE, DocumentoStatus.CANCELADO_OFFLINE });
				if (documento != null) {
					DocumentoDAO<IDocumento> docDao = AbstractDAOFactory.getFactory().getDocumentoDAO();
					Element elNumeroNFSe = (Element) XPathAPI.selectSingleNode(rps, "IdentificacaoNfse//Numero");
					Element elNumeroProtocolo = (Element) XPathAPI.selectSingleNode(rps, "IdentificacaoNfse//CodigoVerificacao");
					Long numeroNFSe = new Long(elNumeroNFSe.getTextContent());
					String numeroProtocolo = elNumeroProtocolo.getTextContent();
					updateDocument(doc, extendedDocument, rps, documento, docDao, numeroNFSe, numeroProtocolo);
				} else {
					logger.info(
							"Tentativa de retorno e atualização para o RPS número: " + numero + " do emitente: " + emitente + " falhou pois o documento não foi localizado");
				}
			}

		} catch (SQLException e) {
			logger.error(e.getMessage(), e);
			throw e;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new SQLException(e.getMessage(), e);
		}
	}

	/**
	 * Returns the first CodigoVerificacao anywhere in the document. The result is null when that
	 * element is absent or empty, or when the XPath fails.
	 */
	@SuppressWarnings("unused")
	private String getProtocolo(Document doc, Document extendedDocument) {
		try {
			Node autenticidade = XPathAPI.selectSingleNode(doc, "//CodigoVerificacao");
			if (autenticidade == null || autenticidade.getTextContent().isEmpty()) {
				return null;
			}
			return autenticidade.getTextContent();
		} catch (TransformerException e) {
			logger.error("Erro ao encontrar o codigo de autenticidade da nota padrão GeisWeb Offline! ", e);
			return null;
		}
	}

	/**
	 * parseLong throws on non-digit text, and that error is not caught here.
	 */
	@SuppressWarnings("unused")
	private Long getNumeroRPS(Document doc, Document extendedDocument) {
		try {
			Node numeroNF = XPathAPI.selectSingleNode(doc, "//IdentificacaoNfse//Numero");
			if (numeroNF == null || numeroNF.getTextContent().isEmpty()) {
				return null;
			}
			return Long.parseLong(numeroNF.getTextContent());
		} catch (TransformerException e) {
			logger.error("Erro ao encontrar numero da Nota padrão GeisWeb Offline! ", e);
			return null;
		}
	}

	/**
	 * Accepts every document and never writes to error.
	 */
	@Override
	public boolean validate(@SuppressWarnings("unused") ParametroEmitente parametro, @SuppressWarnings("unused") Document document,
			@SuppressWarnings("unused") StringBuffer error) {
		return true;
	}

	/**
	 * Worked example: state code 35 gives "35", CNPJ 123 gives eleven zeros then "123", the series
	 * "U" gives "0000U", and number 42 gives thirteen zeros then "42". The date part is the five
	 * characters from index 2 of DataEmissao, or "00000" when it is absent or empty. The key is
	 * always 41 characters. A value wider than its field makes substring throw, and so does a null
	 * number.
	 */
	@Override
	public String getChave(Document document, Document extendedDocument) {
		Emitente emitente = getEmitente(document, extendedDocument);
		if (emitente != null) {
			String uf = Byte.toString(emitente.getUf().byteValue());
			uf = "00".substring(0, 2 - uf.length()) + uf;

			String cnpj = Long.toString(emitente.getCnpj().longValue());
			cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
			// Each of the three calls here runs the XPath query again.
			String dataEmissao = (getDataEmissao(document, extendedDocument) != null && !getDataEmissao(document, extendedDocument).isEmpty())
					? getDataEmissao(document, extendedDocument).substring(2, 7)
					: "00000";
			String serie = getSerie(document, extendedDocument);
			if (serie != null) {
				serie = "00000".substring(0, 5 - serie.length()) + serie;
			} else {
				serie = "00000";
			}
			String numero = Long.toString(getNNFIni(document, extendedDocument).longValue());
			numero = "000000000000000".substring(0, 15 - numero.length()) + numero;

			return uf + dataEmissao + cnpj + serie + numero;
		}
		return "";
	}

	/**
	 * Returns the untrimmed text of the first DataEmissao anywhere in the document. A DataEmissao
	 * shorter than 7 characters makes the substring in getChave throw.
	 */
	private String getDataEmissao(Document document, @SuppressWarnings("unused") Document extendedDocument) {
		try {
			Node dataEmissao = XPathAPI.selectSingleNode(document, "//DataEmissao");
			if (dataEmissao == null) {
				return null;
			}

			return dataEmissao.getTextContent();
		} catch (TransformerException e) {
			logger.error("Erro ao pegar a data de Emissão do padrão GeisWeb offline!", e);
			return null;
		}
	}

	/**
	 * Ignores both documents, so the recorded receipt date is the moment of processing.
	 */
	@SuppressWarnings("unused")
	private Date getDataRecebimento(Document document, Document extendedDocument) {
		return new Date();
	}

	@Override
	public String getURLErro(@SuppressWarnings("unused") ParametroEmitente parametro) {
		return null;
	}

	/**
	 * Every document gets the fixed series "U", which getChave pads to "0000U".
	 */
	@Override
	public String getSerie(@SuppressWarnings("unused") Document doc, @SuppressWarnings("unused") Document extendedDocument) {
		return "U";
	}

	/**
	 * Uses the first IdentificacaoNfse/Numero in the whole document. Non-numeric text throws
	 * NumberFormatException, which is not caught here.
	 */
	@Override
	public Long getNNFIni(Document document, @SuppressWarnings("unused") Document extendedDocument) {
		try {
			Node numeroNF = XPathAPI.selectSingleNode(document, "//IdentificacaoNfse//Numero");
			if (numeroNF == null) {
				return null;
			}
			return Long.valueOf(numeroNF.getTextContent());
		} catch (TransformerException e) {
			logger.error("Erro ao pegar o numero da NFSe do padrão GLC consultoria offline!", e);
			return null;
		}
	}

	/**
	 * Each file is treated as a range of one number.
	 */
	@Override
	public Long getNNFFin(Document doc, Document extendedDocument) {
		return getNNFIni(doc, extendedDocument);
	}

	@Override
	public List<DadosEmail> getDadosEmail(@SuppressWarnings("unused") Document documentoExtendido) {
		return null;
	}

	/**
	 * Passes both documents through unchanged in a new two-element array.
	 */
	@Override
	public Document[] init(Document documento, Document documentoExtendido) {
		return new Document[] { documento, documentoExtendido };
	}

	@Override
	public String getDelimiter() {
		return null;
	}

	@Override
	public void adicionarQuebraLinha(@SuppressWarnings("unused") Emitente emitente, @SuppressWarnings("unused") Document documento,
			@SuppressWarnings("unused") Document documentoExtendido) {

	}

	/**
	 * Sets the authorised state first (code 100, AUTORIZADA_OFF_LINE) and switches to 101 and
	 * CANCELADO_OFFLINE only when isNotaCancelada holds. The stored XML is the whole returned
	 * document, not this element alone, so every document updated from one file receives the same
	 * bytes. getBytes uses the platform default charset.
	 */
	private void updateDocument(Document doc, Document exDoc, Element rps, NFSe documento, DocumentoDAO<IDocumento> docDao, Long numeroNFSe,
			String numeroProtocolo) throws TransformerException, SQLException {
		documento.setNumeroNFSe(numeroNFSe);
		documento.setProtocoloEnvio(numeroProtocolo);
		documento.setCodigoMensagemSefaz("100");
		documento.setStatus(DocumentoStatus.AUTORIZADA_OFF_LINE);
		documento.setDataRecebimento(getDataRecebimento(exDoc, exDoc));
		documento.setXmlDadosNFSe(FilaScanner.extractDocument(doc).getBytes());

		if (isNotaCancelada(rps)) {
			documento.setCodigoMensagemSefaz("101");
			documento.setStatus(DocumentoStatus.CANCELADO_OFFLINE);
		}

		docDao.update(documento);
	}

	/**
	 * Only a direct child named cancelada, matched case-sensitively, with text exactly "1" counts.
	 * Surrounding whitespace or any other value means not cancelled.
	 */
	private boolean isNotaCancelada(Element elRps) throws TransformerException {
		Node cancelada = XPathAPI.selectSingleNode(elRps, "cancelada");
		if (cancelada != null && "1".equals(cancelada.getTextContent())) {
			return true;
		}
		return false;
	}
}
