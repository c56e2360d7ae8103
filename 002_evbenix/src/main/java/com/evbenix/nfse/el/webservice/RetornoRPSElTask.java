/*
 * Builds per-document results for an RPS lot and works out the lot status. It asks the city hall
 * once per lot through the consultaLote web service and parses the reply with external entities
 * turned off. It then fills one result map per NFSe from the messages in the reply or, when there
 * are none, from the matching notasFiscais entry. The lot status comes from getCodigoStatus.
 * Message codes pass through getCodigoEvento, which turns any non-numeric code into "999", and
 * retornarStatusDocumento maps "999" to REJEITADA.
 */
package com.evbenix.nfse.el.webservice;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.StringReader;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Task que deve processar a fila de RPs e ir atualizando os status de acordo
 * com o seu andamento.
 */
public class RetornoRPSElTask extends RetornoRPSTask {
	/**
	 * Pads to fourteen digits, so 123 becomes "00000000000123"; getNFSeElement uses this form on
	 * its second lookup.
	 */
	private static NumberFormat NUMBER_FORMAT_14D = new DecimalFormat("00000000000000");

	public RetornoRPSElTask(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	/**
	 * Returns the trimmed text of the first situacaoLoteRps element if it is not blank. Otherwise
	 * it returns "3" when any mensagens element exists under the root, and "erro" in every other
	 * case, including a null doc.
	 */
	protected String getCodigoStatus(Document doc) {
		Node item = null;
		if (doc != null && doc.getElementsByTagName("situacaoLoteRps") != null
				&& doc.getElementsByTagName("situacaoLoteRps").item(0) != null) {
			item = doc.getElementsByTagName("situacaoLoteRps").item(0);
		}

		if (item != null && !item.getTextContent().trim().isEmpty()) {
			return item.getTextContent().trim();
		}

		int length = 0;
		if (doc != null && doc.getDocumentElement().getElementsByTagName("mensagens") != null
				&& doc.getDocumentElement().getElementsByTagName("mensagens").getLength() > 0) {
			length = doc.getDocumentElement().getElementsByTagName("mensagens").getLength();
		}

		if (length > 0) {
			// retornarStatusLote maps "3" to PROCESSADO_COM_SUCESSO, so a reply that holds only
			// messages counts as a processed lot.
			return "3";
		}

		return "erro";
	}

	/**
	 * Consulta a prefeitura 1 vez apenas, e "assume" que o mesmo retorno vale
	 * para todos os outros documentos do mesmo lote
	 */
	public List<Map<String, Object>> obterRetornoDocumentos(Document docXmlParam, String moduleName, Lote<NFSe> lote)
			throws Exception {
		List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();

		Document doc = null;
		Emitente emitente = lote.getEmitente();
		Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put("serviceName", "consultaLote");
		contexto.put("emitente", emitente);

		String url = ServiceLocator.getInstance().getURL(contexto);

		WsConsultaLote wsConsultaLoteRPs = AbstractWsFactory.getFactory(contexto).getWsConsultaLote(url, emitente);
		if (wsConsultaLoteRPs != null) {
			String consultaLote = wsConsultaLoteRPs.consultaLote(lote);
			// A prolog declaring ISO-8859-1 is added only when the reply does not already start
			// with an XML declaration.
			if (consultaLote != null && !consultaLote.startsWith("<?xml version")) {
				consultaLote = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + consultaLote;
			}

			LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + consultaLote);

			// Entidades externas desabilitadas na leitura do XML da prefeitura
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			doc = factory.newDocumentBuilder()
					.parse(new InputSource(new StringReader(consultaLote)));
		}

		List<NFSe> documentos = lote.retornarDocumentos();
		// The single reply is applied to every NFSe in the lot. Each document's dadosRetorno is
		// set to the reply and stored before its result map is built.
		for (NFSe nfse : documentos) {
			Map<String, Object> dados = new HashMap<String, Object>();
			ret.add(dados);
			long numeroDocumento = nfse.getNumeroDocumento();
			DocumentoDAO<IDocumento> documentoDao = AbstractDAOFactory.getFactory().getDocumentoDAO();
			nfse.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes());
			documentoDao.update(nfse);

			List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();
			// Messages are read by index from the "return" root element; a pair whose code or
			// message is null is left out of the history.
			Element evento = (Element) XPathAPI.selectSingleNode(doc, "/return");
			if (evento != null) {
				NodeList lista = evento.getElementsByTagName("mensagens");
				if (lista != null && lista.getLength() > 0) {
					for (int i = 0; i < lista.getLength(); i++) {
						String codigo = this.getCodigoEvento(evento, i);
						String mensagem = this.getMensagemEvento(evento, i);
						Map<String, String> historico = new HashMap<String, String>();
						if (codigo != null && mensagem != null) {
							historico.put("cStat", codigo);
							historico.put("motivo", mensagem);

							historicos.add(historico);
						}
					}
				}
			}

			if (!historicos.isEmpty()) {
				String cStat = null;
				String motivo = null;

				// A code listed by getCodigosDuplicidade is chosen first. Failing that, the first
				// error code is chosen, and dadosRetorno is replaced by the input XML. Failing
				// both, the first message is used.
				for (Map<String, String> primeiraMensagem : historicos) {
					String cstat = primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0 ? primeiraMensagem
							.get("cStat").trim() : "";

					List<String> codigosDup = Arrays.asList(getCodigosDuplicidade());
					if (codigosDup.contains(cstat)) {
						cStat = primeiraMensagem.get("cStat");
						motivo = primeiraMensagem.get("motivo");
						break;
					}
				}

				// procura a primeira mensagem com codigo de erro
				if (cStat == null) {
					for (Map<String, String> primeiraMensagem : historicos) {
						String codigoMensagem = primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0 ? primeiraMensagem
								.get("cStat").trim() : "";

						if (isCodigoErro(codigoMensagem)) {
							cStat = primeiraMensagem.get("cStat");
							motivo = primeiraMensagem.get("motivo");

							nfse.setDadosRetorno(FilaScanner.extractDocument(docXmlParam).getBytes());
							break;
						}
					}
				}

				// pegando o código do primeiro item
				if (cStat == null) {
					cStat = historicos.get(0).get("cStat");
					motivo = historicos.get(0).get("motivo");
				}

				dados.put("cStat", cStat);
				dados.put("codigoMensagem", cStat);
				dados.put("motivo", motivo);

				// dtRetorno is set only when getDataRecebimento yields non-empty text, which
				// DATE_FORMAT then parses.
				String dataEmissaoTxt = getDataRecebimento(doc.getDocumentElement());
				Date dataEmissao = dataEmissaoTxt != null && !dataEmissaoTxt.isEmpty() ? DATE_FORMAT
						.parse(dataEmissaoTxt) : null;
				if (dataEmissao != null) {
					dados.put("dtRetorno", dataEmissao);
				}

			} else {
				// With no messages, the lot reply must hold a notasFiscais entry for this RPS
				// number; otherwise an exception ends the whole method and no result list is
				// returned.
				Element nfseElement = getNFSeElement(doc, String.valueOf(numeroDocumento));
				if (nfseElement == null) {
					throw new Exception("XML retornado pela prefeitura fora do padrao: "
							+ FilaScanner.extractDocument(doc));
				}

				// The return date here is the current time, not a value taken from the reply.
				Date dataEmissao = new Date();
				
				String codigoVerificacao = getCodigoVerificacaoNFSe(nfseElement);
				String dadosExtendidos = FilaScanner.extractElement(nfseElement, Charset.defaultCharset().name());
				
				// Any case of "utf-8" in the serialized element, such as "Utf-8", is replaced by
				// "ISO-8859-1" before the text is turned into bytes with the default charset.
				dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
				
				dados.put("dtRetorno", dataEmissao);
				dados.put("numeroProtocolo", codigoVerificacao);
				dados.put("cStat", "100");
				dados.put("codigoMensagem", "100");
				dados.put("motivo", "NFSe emitida pela Prefeitura");
				dados.put("dadosExtendidos", dadosExtendidos.getBytes());
				dados.put("codigoMensagem", "100");
			}

			dados.put("chave", nfse.getChave());
			dados.put("historicos", historicos);
			// dadosRetorno in the result map is always the input XML, not the city hall reply.
			dados.put("dadosRetorno", FilaScanner.extractDocument(docXmlParam).getBytes());
		}

		return ret;
	}

	/**
	 * Takes the first four characters of the indexed mensagens text. "1234 - texto" gives "1234",
	 * while "E160 - texto" is not numeric and gives "999". It returns null for blank text or a
	 * missing item.
	 */
	protected String getCodigoEvento(Element evento, int indexItem) {
		String codigo = null;
		if (evento.getElementsByTagName("mensagens").item(indexItem) != null) {
			codigo = evento.getElementsByTagName("mensagens").item(indexItem)
					.getTextContent();
			if (codigo == null || codigo.trim().isEmpty()) {
				return null;
			}
			codigo = codigo.trim().substring(0, 4);
			// codigos nao numericos sao normalizados para 999
			if (!StringUtils.isNumeric(codigo.trim())) {
				codigo= "999";
			}

		}
		return codigo;
	}

	protected String getMensagemEvento(Element evento, int indexItem) {
		String mensagem = null;
		if (evento.getElementsByTagName("mensagens").item(indexItem) != null) {
			mensagem = evento.getElementsByTagName("mensagens").item(indexItem).getTextContent();
			if (mensagem == null || mensagem.trim().isEmpty()) {
				return null;
			}
			// Uma mensagem com codigo 999 nao possui o prefixo do codigo
			// e e usada sem cortes
			if(!"999".equals(getCodigoEvento(evento, indexItem))){
				// For example, "1234 - texto" becomes "texto".
				mensagem = mensagem.trim().substring(7);
			}
			return mensagem.trim();
		}
		return null;
	}

	/**
	 * True for a non-blank code that starts with "EL" or equals "999"; the prefix check uses the
	 * code untrimmed.
	 */
	protected boolean isCodigoErro(String cStat) {
		if (cStat != null && !cStat.trim().isEmpty() && (cStat.startsWith("EL") || "999".equals(cStat))) {
			return true;
		}
		return false;
	}

	protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
		// Matches a notasFiscais element that has any descendant rpsNumero equal to the number as
		// text. If none matches, it tries again with the fourteen-digit zero-padded form.
		Node node = XPathAPI.selectSingleNode(doc, "//notasFiscais[.//rpsNumero='" + numeroDocumento + "']");
		if (node == null) {
			numeroDocumento = NUMBER_FORMAT_14D.format(Long.valueOf(numeroDocumento));
			node = XPathAPI.selectSingleNode(doc, "//notasFiscais[.//rpsNumero='" + numeroDocumento + "']");
		}

		return (Element) node;
	}

	protected String getCodigoVerificacaoNFSe(Element nfseElement) {
		// Takes the text of the first idNota; if there is none, item(0) is null and a
		// NullPointerException leaves obterRetornoDocumentos.
		return nfseElement.getElementsByTagName("idNota").item(0).getTextContent();
	}

	protected Node getNumeroNFSeNode(Document dadosExtendidos) throws TransformerException {
		return XPathAPI.selectSingleNode(dadosExtendidos, "//notasFiscais/numero");
	}

	protected Node getChaveNFSeNode(Document dadosExtendidos) throws TransformerException {
		return null;
	}

	@Override
	protected LoteStatus retornarStatusLote(Document doc) {
		// "erro" maps to PROCESSADO_COM_ERRO. Any other code is parsed as an integer, so
		// non-numeric text throws NumberFormatException. Then 1–2 mean received, 3–4 mean
		// processed, and any other number returns null.
		if (!getCodigoStatus(doc).isEmpty() && getCodigoStatus(doc).equalsIgnoreCase("erro")) {
			return LoteStatus.PROCESSADO_COM_ERRO;

		}
		int situacao = Integer.valueOf(getCodigoStatus(doc));
		LoteStatus status = null;
		switch (situacao) {
		case 1:
		case 2:
			status = LoteStatus.RECEBIDO_COM_SUCESSO;
			break;
		case 3:
		case 4:
			status = LoteStatus.PROCESSADO_COM_SUCESSO;
			break;

		default:
			break;
		}
		return status;
	}

	@Override
	protected DocumentoStatus retornarStatusDocumento(String codigo) {
		if ("999".equals(codigo)) {
			return DocumentoStatus.REJEITADA;
		} else {
			return super.retornarStatusDocumento(codigo);
		}
	}

	@Override
	public Boolean isCancelada(Document document) {
		if(document != null) {
			try {
				// Only the first situacao element in document order is checked, and it must be
				// exactly "C". An XPath error is logged, and a null document gives false.
				Node nodeSituacao = XPathAPI.selectSingleNode(document, "//situacao");
				
				if(nodeSituacao!= null && nodeSituacao.getTextContent().equals("C")) {
					return true;
				}
			} catch (TransformerException e) {
				LOGGER.error("Erro ao verificar informações do cancelamento no xml vindo da prefeitura!", e);
			}
		}
		
		return false;
	}

}
