/*
 * Interprets a municipal web service reply to a batch of RPS and applies it to the batch's NFSe
 * records. The reply counts as success, code "100", only when it has a notas element with
 * children. Otherwise it is "E99", and its erro and aviso texts form the message, which also
 * decides the batch status. For each embedded nota/xml document, every NFSe of the batch is
 * matched to a CompNfse by RPS number and saved with the reply, any NFSe it replaces is marked
 * substituted, and a map of return values is collected.
 */
package com.evbenix.nfse.memory.webservice;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.StringUtil;

import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoRpsTaskMemory extends RetornoRPSTask {

	private static final Logger LOGGER = Logger.getLogger(RetornoRpsTaskMemory.class);

	public RetornoRpsTaskMemory(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	/**
	 * Only the presence of a non-empty notas element is checked, so an empty notas, a missing one
	 * or an XPath failure all give "E99".
	 */
	@Override
	protected String getCodigoStatus(Document retDocument) {
		try {
			Node notas = XPathAPI.selectSingleNode(retDocument, "//notas");
			if (notas != null && notas.hasChildNodes()) {
				return "100";
			} else
				return "E99";
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return "E99";
		}
	}

	/**
	 * Success yields a fixed message. Otherwise the text of every erro element, then every aviso
	 * element, is joined with a trailing space after each, so errors "A" and "B" give "A B ". An
	 * XPath failure returns whatever was gathered so far, possibly an empty string.
	 */
	@Override
	protected String getMotivo(Document retDocument) {
		StringBuilder sb = new StringBuilder();
		try {
			Node notas = XPathAPI.selectSingleNode(retDocument, "//notas");
			if (notas != null && notas.hasChildNodes()) {
				sb.append("Nota emitida pela prefeitura!");
			} else {
				NodeList lista = XPathAPI.selectNodeList(retDocument, "//erro");
				if (lista != null && lista.getLength() > 0) {
					for (int i = 0; i < lista.getLength(); i++) {
						Node node = lista.item(i);
						if (node != null) {
							sb.append(node.getTextContent()).append(" ");
						}
					}
				}
				lista = XPathAPI.selectNodeList(retDocument, "//aviso");
				if (lista != null && lista.getLength() > 0) {
					for (int i = 0; i < lista.getLength(); i++) {
						Node node = lista.item(i);
						if (node != null) {
							sb.append(node.getTextContent()).append(" ");
						}
					}
				}
			}
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return sb.toString();
	}

	/**
	 * Only an "E99" reply whose message contains the retry phrase, in any letter case, leaves the
	 * batch as received. Every other reply, errors included, marks it processed.
	 */
	@Override
	protected LoteStatus retornarStatusLote(Document doc) {
		if ("E99".equals(getCodigoStatus(doc)) && getMotivo(doc).toUpperCase().
				contains("AGUARDE ALGUNS MINUTOS E TENTE NOVAMENTE"))
			return LoteStatus.RECEBIDO_COM_SUCESSO;
		else
			return LoteStatus.PROCESSADO_COM_SUCESSO;
	}

	/**
	 * Builds one map per pair of embedded document and batch NFSe, adding it before matching, so
	 * an NFSe with no matching CompNfse leaves an empty map. Two nota/xml nodes and three NFSe
	 * give six maps. A non-numeric NfseSubstituida text throws NumberFormatException out of this
	 * method.
	 */
	@Override
	protected List<Map<String, Object>> obterRetornoDocumentos(Document xml, String moduleName, Lote<NFSe> lote)
			throws Exception {
		List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
		NodeList listaXmls = XPathAPI.selectNodeList(xml, "//nota/xml");
		if (listaXmls != null && listaXmls.getLength() > 0) {
			for (int i = 0; i < listaXmls.getLength(); i++) {
				Node nodeXml = listaXmls.item(i);
				Document doc = StringUtil.StringToXmlDocumentISO_8859_1(
						StringUtil.cleanXml(nodeXml.getTextContent()));
				List<NFSe> documentos = lote.retornarDocumentos();
				for (NFSe nfse : documentos) {
					Map<String, Object> dados = new HashMap<String, Object>();
					ret.add(dados);
					LOGGER.debug("Numero do Rps: " + nfse.getNumeroDocumento());

					DocumentoDAO<NFSe> documentoDao = AbstractDAOFactory.getFactory().getDocumentoDAO();

					LOGGER.debug("Irá busca o elemento da nfse no xml através do número do Rps: "
							+ nfse.getNumeroDocumento() + " no documento: \r\n" + FilaScanner.extractDocument(doc));
					Element nfseElement = getNFSeElement(doc, String.valueOf(nfse.getNumeroDocumento()));

					if (nfseElement != null) {
						// Seta os dados do retorno na nfse.
						nfse.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes());
						LOGGER.debug("Atualizados os dados de retorno da nfse para: \r\n"
								+ FilaScanner.extractDocument(doc));
						documentoDao.update(nfse);
						Date dataEmissao = getDataEmissao(nfseElement);
						String codigoVerificacao = getCodigoVerificacaoNFSe(nfseElement);
						String dadosExtendidos = FilaScanner.extractElement(nfseElement,
								Charset.defaultCharset().name());
						// The element was serialized under the platform charset name. Any UTF-8
						// declaration, whatever its case, is rewritten to ISO-8859-1 so it matches
						// the bytes stored below.
						dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");

						Node elNroNFSeSubs = XPathAPI.selectSingleNode(nfseElement, "*//NfseSubstituida");
						if (elNroNFSeSubs != null) {
							long nroNFSeSubs = Long.parseLong(elNroNFSeSubs.getTextContent());
							// Zero or negative numbers mean no replaced note. Otherwise only an
							// AUTORIZADA NFSe of the same emitente with that number is moved to
							// SUBSTITUIDA, logged in its history and saved.
							if (nroNFSeSubs > 0) {
								DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
								NFSeDAO nfseDao = (NFSeDAO) factory.getDocumentoDAO();
								NFSe nfseSubs = nfseDao.getDocumento(nroNFSeSubs, nfse.getEmitente(),
										new DocumentoStatus[] {
												DocumentoStatus.AUTORIZADA
								});
								if (nfseSubs != null) {
									nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
									factory.getHistoricoDAO().log(nfseSubs.getChave(), nfseSubs.getEmitente(), 
											"NFSe foi substituida pelo documento " + nfse.getChave(), HistoricoStatus.SUCESSO);
									factory.getDocumentoDAO().update(nfseSubs);
								}
							}
						}

						dados.put("dtRetorno", dataEmissao);
						dados.put("numeroProtocolo", codigoVerificacao);
						dados.put("cStat", "100");
						dados.put("codigoMensagem", "100");
						dados.put("motivo", "NFSe emitida pela Prefeitura");
						dados.put("dadosExtendidos", dadosExtendidos.getBytes(Charset.forName("ISO-8859-1")));
						dados.put("codigoMensagem", "100");
						dados.put("chave", nfse.getChave());
						dados.put("dadosRetorno", FilaScanner.extractDocument(doc).getBytes());
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Matches the NumeroRps text exactly against the string form of the number, so number 42 gives
	 * the predicate NumeroRps='42' and a value stored as '042' is not found. Returns null when
	 * nothing matches.
	 */
	protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
		return (Element) XPathAPI.selectSingleNode(doc, "//CompNfse[Nfse/InfNfse/NumeroRps='" + numeroDocumento + "']");
	}

	/**
	 * Reads the first CodigoVerificacao below the element, or null when there is none.
	 */
	protected String getCodigoVerificacaoNFSe(Element nfseElement) {
		Node node = nfseElement.getElementsByTagName("CodigoVerificacao").item(0);
		if (node != null) {
			return node.getTextContent();
		} else {
			return null;
		}
	}

	/**
	 * Expects day/month/four-digit-year text, and any text after the date is ignored by the parse.
	 * A missing element gives null, and unparsable text gives null after being logged.
	 */
	protected Date getDataEmissao(Element nfseElement) {
		Node node = nfseElement.getElementsByTagName("DataEmissao").item(0);
		if (node != null) {
			try {
				return new SimpleDateFormat("dd/MM/yyyy").parse(node.getTextContent());
			} catch (DOMException e) {
				LOGGER.error("", e);
				return null;
			} catch (ParseException e) {
				LOGGER.error("", e);
				return null;
			}
		} else {
			return null;
		}
	}

}
