package com.evbenix.nfse.imap.monitor;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRpsAbrasf_2_01Task;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.LoteNaoProcessadoException;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoRpsNFSeImapTask extends RetornoRpsAbrasf_2_01Task {

	private static final Logger LOGGER = Logger
			.getLogger(RetornoRpsAbrasf_2_01Task.class);

	/**
	 * Representação da situação de erro
	 */
	private static final String SITUACAO_ERRO = String
			.valueOf(LoteStatus.PROCESSADO_COM_ERRO.ordinal());

	/**
	 * Representação de erro
	 */
	private static final String ERROS = "Erros: ";

	/**
	 * Representação da descrição do erro
	 */
	private static final String MENSAGEM = "mensagem";
	
	/**
	 * Encode para o xml de retorno
	 */
	private static final String ISOENCODE = "ISO-8859-1";



	public RetornoRpsNFSeImapTask(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	/**
	 * A missing or blank Situacao is read as the error status, so an unreadable response is never
	 * taken as success.
	 */
	@Override
	protected String getCodigoStatus(Document doc) {
		return StringUtils.defaultIfBlank(this.xpath(doc.getDocumentElement(),
				"Situacao"), SITUACAO_ERRO);
	}

	/**
	 * A blank or missing protocol becomes an empty string, never null.
	 */
	@Override
	protected String getProtocoloEnvio(Document doc) {
		return StringUtils.defaultIfBlank(this.xpath(doc.getDocumentElement(),
				"Protocolo"), StringUtils.EMPTY);
	}

	@Override
	protected Date getDataRecebimentoNFSeX(Document doc) throws DOMException,
			ParseException, TransformerException {
		// Takes the first DataEmissao at any depth below the root element. Returns null when it is
		// absent or empty.
		Node nodeDataEmissao = XPathAPI.selectSingleNode(doc,
				"*//DataEmissao");
		if (nodeDataEmissao == null || nodeDataEmissao.getTextContent().isEmpty()) {
			return null;
		}
		return this.getDateFormat().parse(nodeDataEmissao.getTextContent());
	}

	/**
	 * Paths are relative to the root element. Any DOM or XPath error is logged and yields an empty
	 * string, never null.
	 */
	private String xpath(Element root, String expressao) {
		String retorno = StringUtils.EMPTY;
		try {
			Node node = XPathAPI.selectSingleNode(root, expressao);
			if (node != null) {
				retorno = StringUtils.defaultIfBlank(node.getTextContent(),
						StringUtils.EMPTY);
			}
		} catch (DOMException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return retorno;
	}

	/**
	 * Metodo que pega o xpath para o retorno das Mensagens (erros/alertas)
	 * 
	 * @param numeroDocumento
	 *            o numero do documento
	 * @return o xpath para o retorno das Mensagens (erros/alertas)
	 */
	protected String getMensagemRetornoLoteXPath(String numeroDocumento) {
		// The document number is ignored, so every document reads the same Response path.
		return "*//xmlString/Response";
	}

	protected String getMensagemRetornoXPath(String numeroDocumento) {
		return "*//xmlString/Response";
	}

	protected String getMensagemEvento(Element evento) {
		return evento.getTextContent();
	}

	/**
	 * Adiciona o código/mensagem da lista de mensagens de retorno
	 * 
	 * @param document
	 *            o documento
	 * @param numeroRPS
	 *            o número do RPS do documento
	 * @return a lista com o mapa populado com o erro/mensagem
	 */
	protected List<Map<String, String>> getListaMensagemRetorno(
			Document document, long numeroRPS) {
		// Returns at most one map, or an empty list when neither Mensagem nor Erros exists. All
		// Erros texts are joined, and the prefix appears twice. For Erros "A" and "B" the value is
		// "Erros: Erros: AB".
		List<Map<String, String>> listaRetorno = new ArrayList<Map<String, String>>(
				0);
		try {
			Node mensagem = XPathAPI.selectSingleNode(document,
					"*//Mensagem");
			NodeList erros = XPathAPI.selectNodeList(document,
					"*//Erros");
			Map<String, String> historico = new ConcurrentHashMap<String, String>();

			if (erros != null && erros.getLength() > 0) {
				StringBuilder stbdr = new StringBuilder();
				stbdr.append(ERROS);
				for (int i = 0; i < erros.getLength(); i++) {
					stbdr.append(erros.item(i)
							.getTextContent());
				}
				historico.put("erro", ERROS + stbdr.toString());
			}
			if (mensagem != null) {
				historico.put(MENSAGEM, "Mensagem: "
						+ mensagem.getTextContent());
			}
			if (!historico.isEmpty()) {
				listaRetorno.add(historico);
			}
		} catch (TransformerException e) {
			LOGGER.error(
					"Erro ao adicionar o código/mensagem da lista de mensagens de retorno",
					e);
		}
		return listaRetorno;
	}

	/**
	 * Adiciona o código/mensagem da lista de mensagens de retorno do lote
	 * 
	 * @param document
	 *            o documento
	 * @param numeroRPS
	 *            o número do RPS do documento
	 * @return a lista com o mapa populado com o erro/mensagem
	 */
	protected List<Map<String, String>> getListaMensagemRetornoLote(
			Document document, long numeroRPS) {
		// Unlike the per-document variant, only the first Erros element is read.
		List<Map<String, String>> listaRetorno = new ArrayList<Map<String, String>>(
				0);
		try {
			Node mensagem = XPathAPI.selectSingleNode(document,
					"*//Mensagem");
			Node erro = XPathAPI.selectSingleNode(document,
					"*//Erros");
			Map<String, String> historico = new ConcurrentHashMap<String, String>();

			if (erro != null) {
				historico.put("erro", ERROS + erro.getTextContent());
			}
			if (mensagem != null) {
				historico.put(MENSAGEM, "Mensagem: "
						+ mensagem.getTextContent());
			}
			if (!historico.isEmpty()) {
				listaRetorno.add(historico);
			}
		} catch (TransformerException e) {
			LOGGER.error(
					"Erro ao adicionar o código/mensagem da lista de mensagens de retorno do lote",
					e);
		}
		return listaRetorno;
	}

	/**
	 * Retorna os dados contidos no documento que consta na lista de retorno pré
	 * configurada
	 * 
	 * @param document
	 *            o documento
	 * @param listaErros
	 *            os erros das mensagens
	 * @return o map com código/mensagem de erro
	 */
	protected Map<String, Object> processaDocumentoComErroDocumento(
			Document document, List<Map<String, String>> listaErros) {
		// Document errors are mapped exactly like lot errors.
		return processaDocumentoComErroLote(document, listaErros);
	}

	/**
	 * Retorna os dados contidos no documento que consta na lista de retorno pré
	 * configurada no lote
	 * 
	 * @param document
	 *            o documento
	 * @param listaErros
	 *            os erros das mensagens
	 * @return o map com código/mensagem de erro
	 */
	protected Map<String, Object> processaDocumentoComErroLote(Document document,
			List<Map<String, String>> listaErros) {
		// Only the first map is used. A missing key shows as "null" in motivo, for example "Erros:
		// X - null". ConcurrentHashMap rejects null values, so dtRetorno is put only when parsed.
		Map<String, Object> dados = new ConcurrentHashMap<String, Object>();
		if (listaErros != null && !listaErros.isEmpty()) {
			for (Map<String, String> mensagem : listaErros) {
				dados.put("cStat", "0");
				dados.put("codigoMensagem", "999");
				dados.put(
						"motivo",
						mensagem.get("erro") + " - "
								+ mensagem.get(MENSAGEM));
				break;
			}
		}
		try {
			// The date must be yyyy-MM-dd'T'HH:mm:ss. A parse failure is logged and dtRetorno is
			// left out.
			String dataEmissaoTxt = this
					.getDataRecebimento(document.getDocumentElement());
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd'T'HH:mm:ss");
			Date dataEmissao = dataEmissaoTxt != null && !dataEmissaoTxt.isEmpty() ? dateFormat
					.parse(dataEmissaoTxt) : null;
			if (dataEmissao != null) {
				dados.put("dtRetorno", dataEmissao);
			}
		} catch (ParseException e) {
			LOGGER.error(e.getMessage(), e);
		}

		return dados;
	}

	/**
	 * The lot query response replaces the given XML when available. An unprocessed lot throws
	 * before any document is updated.
	 */
	@Override
	protected List<Map<String, Object>> obterRetornoDocumentos(Document xml,
			String moduleName, Lote<NFSe> lote) throws Exception {
		// Verifica se o lote já foi processado.
		Document xmlConsultaLoteRps = this.obterXMLConsultaLoteRps(lote);
		if (xmlConsultaLoteRps != null) {
			xml = xmlConsultaLoteRps;
		}
		if (!this.isLoteProcessado(xml, lote)) {
			throw new LoteNaoProcessadoException();
		}
		List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
		
		List<NFSe> documentos = lote.retornarDocumentos();
		for (NFSe nfse : documentos) {
			// Each NFSe's map is added before it is filled, so ret keeps one entry per document,
			// in order.
			Map<String, Object> dados = new ConcurrentHashMap<String, Object>();
			ret.add(dados);
			if ( LOGGER.isDebugEnabled() ){
				LOGGER.debug("Numero do Rps: " + nfse.getNumeroDocumento());
			}
			DocumentoDAO<NFSe> documentoDao = AbstractDAOFactory
					.getFactory().getDocumentoDAO();
			// Every NFSe in the lot receives the whole response as ISO-8859-1 bytes. It is
			// persisted before errors are evaluated.
			nfse.setDadosRetorno(FilaScanner.extractDocument(xml)
					.getBytes(Charset.forName("ISO-8859-1")));
			if ( LOGGER.isDebugEnabled() ){
				LOGGER.debug("Atualizados os dados de retorno da nfse para: \r\n"+ FilaScanner.extractDocument(xml));
			}
			documentoDao.update(nfse);
			List<Map<String, String>> listaErrosHistorico = new ArrayList<Map<String, String>>(0);
			List<Map<String, String>> listaErrosLote = this
					.getListaMensagemRetornoLote(xml,
							nfse.getNumeroDocumento());
			List<Map<String, String>> listaErros = this
					.getListaMensagemRetorno(xml,
							nfse.getNumeroDocumento());
			if (listaErros != null && !listaErros.isEmpty()) {
				dados.putAll(processaDocumentoComErroDocumento(xml,
						listaErros));
			}

			// Lot error values are put after document error values and overwrite them on shared
			// keys.
			if (listaErrosLote != null && !listaErrosLote.isEmpty()) {
				dados.putAll(processaDocumentoComErroLote(xml,
						listaErrosLote));
			}
			// Authorized data is used only when no error data was collected. Null values are
			// skipped because ConcurrentHashMap rejects them.
			if(dados.isEmpty()) {
				Map<String,Object> newMap = this
						.processaDocumentoAutorizado(xml, nfse);
				for (Iterator<Map.Entry<String, Object>> iterator = newMap.entrySet()
						.iterator(); iterator.hasNext();) {
					Map.Entry<String, Object> map = iterator.next();
					if(map.getValue() != null) {
						dados.put(map.getKey(), map.getValue());
					}
				}
			}
			dados.put("chave", nfse.getChave());
			// The history list is always empty here.
			dados.put("historicos", listaErrosHistorico);
			dados.put("dadosRetorno", FilaScanner.extractDocument(xml)
					.getBytes(Charset.forName(ISOENCODE)));
		}
		return ret;
	}

}
