/*
 * Interprets the XML that the municipal service returns for a lot of RPS documents.
 * obterRetornoDocumentos checks every NFSe in the lot against the same response. For each one it
 * stores and persists the raw reply and turns every erro element into a history entry. It then
 * either picks one code and message from those entries, or, when there are none and numeroNota is
 * present, records an issued note with code 100. The smaller overrides read the status, messages,
 * note number and print link from fixed retornoNfseLote paths, and retornarStatusLote maps the
 * status code to the lot outcome.
 */
package com.evbenix.nfse.ctaconsult.webservices;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoRPSCtaConsultTask extends RetornoRPSTask {

	private static final Logger LOGGER = Logger
			.getLogger(RetornoRPSCtaConsultTask.class);
	private static final String DFHHMM = "yyyy-MM-dd'T'HH:mm";
	private static final String DFDEFAULT = "yyyy-MM-dd'T'HH:mm:ss";
	private static final String STRDATEFORMAT = "yyyy-MM-dd'T'HH:mm";
	private static final String ISOENCODE = "ISO-8859-1";
	private static final String CSTAT = "cStat";
	private static final String CODIGOMENSAGEM = "codigoMensagem";
	private static final String MOTIVO = "motivo";

	public RetornoRPSCtaConsultTask(Integer tipoAmbiente,
			boolean isNfceContigencia) {
		super(tipoAmbiente, isNfceContigencia);
	}

	@Override
	protected String getMotivo(final Document retDocument) {
		// Joins the text of every error descricao, each followed by a space, so two errors give "a
		// b ". A DOM or XPath failure is logged and whatever text was gathered so far is returned.
		StringBuilder builder = new StringBuilder();

		try {
			NodeList erros = XPathAPI.selectNodeList(retDocument,
					"//retornoNfseLote/erros/erro/descricao");

			if (erros != null && erros.getLength() > 0) {
				for (int itr = 0; itr < erros.getLength(); itr++) {
					Node node = erros.item(itr);

					if (node != null) {
						builder.append(node.getTextContent());
					}

					builder.append(" ");
				}
			}

		} catch (DOMException e) {
			LOGGER.error(e);
		} catch (TransformerException e) {
			LOGGER.error(e);
		}

		return builder.toString();
	}

	@Override
	protected String getCodigoStatus(Document doc) {
		// Prefers the lot codigoStatus and falls back to the first erro codigo, so a reply without
		// codigoStatus reports its first error code instead. The result is null when neither
		// element exists.
		String ret = xpath(doc.getDocumentElement(),
				"//retornoNfseLote/codigoStatus");
		if (ret == null) {
			ret = xpath(doc.getDocumentElement(),
					"//retornoNfseLote/erros/erro/codigo");
		}
		return ret;
	}

	@Override
	@SuppressWarnings("unchecked")
	protected List<Map<String, Object>> obterRetornoDocumentos(Document xml,
			String moduleName, Lote<NFSe> lote) throws Exception {
		List<Map<String, Object>> ret = new ArrayList<>();

		Document doc = xml;
		lote.getEmitente();
		List<NFSe> documentos = lote.retornarDocumentos();

		for (NFSe nfse : documentos) {
			// ConcurrentHashMap rejects null keys and values, so a put with a null value throws
			// NullPointerException instead of storing it.
			Map<String, Object> dados = new ConcurrentHashMap<>();
			ret.add(dados);

			long numeroDocumento = nfse.getNumeroDocumento();

			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Numero do Rps: " + nfse.getNumeroDocumento());
			}

			DocumentoDAO documentoDao = AbstractDAOFactory.getFactory()
					.getDocumentoDAO();
			// The raw reply is stored as ISO-8859-1 bytes and saved through the DAO before any of
			// it is parsed, so it is persisted even if a later parse step throws.
			nfse.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes(
					Charset.forName(RetornoRPSCtaConsultTask.ISOENCODE)));
			if (LOGGER.isDebugEnabled()) {
				LOGGER.debug("Atualizados os dados de retorno da nfse para: \r\n"
						+ FilaScanner.extractDocument(doc));
			}
			documentoDao.update(nfse);
			
			String strNumeroRps = String.valueOf(numeroDocumento);

			// The RPS number is passed on but not used by the XPath, so every NFSe in the lot gets
			// the same list of erro entries.
			NodeList eventosNFSe = this.getListMensagensErro(doc, strNumeroRps);

			List<Map<String, String>> historicos = new ArrayList<>();
			
			for (int i = 0; i < eventosNFSe.getLength(); i++) {
				Element evento = (Element) eventosNFSe.item(i);
				
				String codigo = this.getCodigoEvento(evento);
				String mensagem = this.getMensagemEvento(evento);

				Map<String, String> historico = new ConcurrentHashMap<String, String>();
				historico.put(CSTAT, codigo);
				historico.put(MOTIVO, mensagem);
				historicos.add(historico);
			}
			
			if (!historicos.isEmpty()) {
				String cStat = null;
				String motivo = null;
				// Verificar se existe mensagemm de duplicidade
				for (Map<String, String> primeiraMensagem : historicos) {
					// First pass: an entry wins if its trimmed code, or the code's first
					// character, is a duplicity code. For example "E12" is checked as "E12" and
					// then as "E". Empty codes are skipped, which keeps substring(0, 1) from
					// failing.
					String cstat = (primeiraMensagem.get(CSTAT) != null && primeiraMensagem
							.get(CSTAT).length() > 0) ? primeiraMensagem.get(
							CSTAT).trim() : "";

					List<String> codigosDup = Arrays
							.asList(this.getCodigosDuplicidade());

					Boolean cStatOk = cstat != null
							&& !cstat.trim().isEmpty();

					if (cStatOk && (codigosDup.contains(cstat) || codigosDup.contains(cstat.substring(0, 1)))) {
						cStat = primeiraMensagem.get(CSTAT);
						motivo = primeiraMensagem.get(MOTIVO);
						break;
					}
				}

				// inserir regras de prioridade para validar as mensagens de erro
				if (cStat == null) {
					for (Map<String, String> primeiraMensagem : historicos) {
						// Second pass, run only when no duplicity code matched, uses isCodigoErro
						// with the same first-character rule. If nothing matches, cStat and motivo
						// keep the trimmed values of the last entry, or "" when a field is empty.
						cStat = (primeiraMensagem.get(CSTAT) != null && primeiraMensagem
								.get(CSTAT).length() > 0) ? primeiraMensagem.get(
								CSTAT).trim() : "";

						motivo = (primeiraMensagem.get(MOTIVO) != null && primeiraMensagem
								.get(MOTIVO).length() > 0) ? primeiraMensagem
								.get(MOTIVO).trim() : "";

						Boolean cStatOk = cStat != null
								&& !cStat.trim().isEmpty();

						if (cStatOk &&
								(this.isCodigoErro(cStat)|| this.isCodigoErro(cStat.substring(0, 1)))) {
							cStat = primeiraMensagem.get(CSTAT);
							motivo = primeiraMensagem.get(MOTIVO);
							break;
						}
				}
				}

				if (cStat == null) {
					cStat = historicos.get(0).get(CSTAT);
					motivo = historicos.get(0).get(MOTIVO);
				}
				dados.put(CSTAT, cStat);
				dados.put(CODIGOMENSAGEM, cStat);
				dados.put(MOTIVO, motivo);
				
				// Only the error path takes dtRetorno from the reception date, parsed with
				// seconds. A text without seconds makes parse throw ParseException, which leaves
				// this method.
				String dataEmissaoTxt = this
						.getDataRecebimento(doc.getDocumentElement());

				if (dataEmissaoTxt != null) {
					dados.put(
							"dtRetorno",
							new SimpleDateFormat(
									RetornoRPSCtaConsultTask.DFDEFAULT, 
									Locale.getDefault())
									.parse(dataEmissaoTxt));
				}
			} else {
				if (LOGGER.isDebugEnabled()) {
					LOGGER.debug("Irá buscar o elemento da nfse no xml através do número do Rps: "
							+ strNumeroRps
							+ " no documento: \r\n"
							+ FilaScanner.extractDocument(doc));
				}

				// No erro elements were found, so success is decided only by whether the reply has
				// a numeroNota.
				Element nfseElement = getNFSeElement(doc, strNumeroRps);

				if (nfseElement == null) {
					LOGGER.error("XML retornado pela prefeitura fora do padrao: "
							+ FilaScanner.extractDocument(doc));
				} else {
					String dataEmissaoTxt = this
							.getDataEmissaoNFSe(nfseElement);
					// getDataEmissaoNFSe formats the current clock time, so dtRetorno here is the
					// moment of processing, truncated to the minute.
					Date dataEmissao = new SimpleDateFormat(
							RetornoRPSCtaConsultTask.DFHHMM, 
							Locale.getDefault()).parse(dataEmissaoTxt);

					String codigoVerificacao = this
							.getCodigoVerificacaoNFSe(nfseElement);
					String dadosExtendidos = FilaScanner.extractElement(nfseElement, Charset.defaultCharset().name());
					// Replaces the encoding label anywhere in the extracted text, in any letter
					// case. For example encoding="UTF-8" becomes encoding="ISO-8859-1", which
					// matches the bytes produced just below.
					dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8", ISOENCODE);

					dados.put("dtRetorno", dataEmissao);
					dados.put("numeroProtocolo", codigoVerificacao);
					dados.put(CSTAT, "100");
					dados.put(CODIGOMENSAGEM, "100");
					dados.put(MOTIVO, "NFSe emitida pela Prefeitura");
					dados.put(
							"dadosExtendidos",
							dadosExtendidos.getBytes(Charset
									.forName(RetornoRPSCtaConsultTask.ISOENCODE)));
					String urlImpressao = this.getUrlImpressao(xml, nfse.getAmbiente(),
							nfse.getEmitente());
					if (urlImpressao != null) {
						dados.put("urlImpressao", urlImpressao);
					}
				}
			}

			// Added on both paths; historicos is stored even when it is empty.
			dados.put("chave", nfse.getChave());
			dados.put("historicos", historicos);
			dados.put(
					"dadosRetorno",
					FilaScanner.extractDocument(doc).getBytes(
							Charset.forName(RetornoRPSCtaConsultTask.ISOENCODE)));
		}
		return ret;
	}

	@Override
	protected String getMensagemRetornoXPath(String numeroDocumento) {
		// Both message XPaths ignore the document number and select every error description in the
		// reply.
		return "*//erros/erro/descricao";
	}

	@Override
	protected String getMensagemRetornoLoteXPath(String numeroDocumento) {
		return "*//erros/erro/descricao";
	}

	@Override
	 protected Node getNumeroNFSeNode(Document dadosExtendidos) throws
	 TransformerException {
		Node numeroNfse = null;
		try {
			numeroNfse = XPathAPI.selectSingleNode(dadosExtendidos,
					"//retornoNfseLote/numeroNota");
		} catch (TransformerException e) {
			LOGGER.error(e);
		}
		
		return numeroNfse == null ? null : numeroNfse;
	}
	
	@Override
	protected Element getNFSeElement(final Document doc, final String numeroDocumento) throws
			TransformerException {
		String numeroNfse = xpath(doc.getDocumentElement(), "//retornoNfseLote/numeroNota");
		Element ret = null;
		
		if(numeroNfse != null) {
			ret = doc.getDocumentElement();
		}
		
		return ret;
	}

	@Override
	public String[] getCodigosErro() {
		return new String[]{"101","999"};
	}
	
	@Override
	public boolean refazConsultaDocumento(Document doc) {
		return false;
	}
	
	@Override
	protected String getUrlImpressao(Document document, Integer tipoAmbiente,
			Emitente emitente) {
		
		String ret = null;

		try {
			Node urlNode = XPathAPI.selectSingleNode(document,
					"//retornoNfseLote/linkPdfNota");

			StringBuilder builder = new StringBuilder();
			builder.append("http://");
			if (urlNode != null) {
				builder.append(urlNode.getTextContent());
				ret = builder.toString();
			}

		} catch (TransformerException e) {
			LOGGER.error(e);
		}

		return ret;
	}

	@Override
	protected LoteStatus retornarStatusLote(Document doc, Lote<NFSe> lote) {
		// Status codes "999", "101" and "2" mark the lot as received with errors. Any other value,
		// including a missing status, counts as processed successfully.
		LoteStatus status = LoteStatus.PROCESSADO_COM_SUCESSO;
		
		String statusSefaz = getCodigoStatus(doc);
		
		List<String> rejeitados = new ArrayList<>();
		rejeitados.add("999");
		rejeitados.add("101");
		rejeitados.add("2");
		
		if (statusSefaz != null && rejeitados.contains(statusSefaz)) {
			status = LoteStatus.RECEBIDO_COM_ERRO;
		}
		
		return status;
	}

	/**
	 * Returns the text of the first node matching the expression, or null when none matches. DOM
	 * and XPath errors are rethrown unchecked, so unlike the other readers a bad expression stops
	 * the caller.
	 */
	protected String xpath(Element element, String expression) {
		try {
			Node node = XPathAPI.selectSingleNode(element, expression);
			if (node == null) {
				return null;
			}
			return node.getTextContent();
		} catch (DOMException e) {
			throw new RuntimeException(e);
		} catch (TransformerException e) {
			throw new RuntimeException(e);
		}
	}
	
	protected String getDataEmissaoNFSe(Element nfseElement){
		// The element is not read; the result is always the current time in the minute-precision
		// format.
		return new SimpleDateFormat(RetornoRPSCtaConsultTask.DFHHMM, 
				Locale.getDefault())
				.format(Calendar.getInstance().getTime());
	}

	protected String getCodigoVerificacaoNFSe(Element nfseElement){
		// Reads the first chaveSeguranca element below nfseElement, which the caller stores as
		// numeroProtocolo.
		return nfseElement.getElementsByTagName("chaveSeguranca").item(0).getTextContent();
	}

	protected NodeList getListMensagensErro(final Document doc, 
			final String strNumeroRps) throws TransformerException{
		NodeList ret = null;
		try {
			ret = XPathAPI.selectNodeList(doc,
					"*//erro");
		} catch (TransformerException e) {
			LOGGER.error("Não foi possível obter a lista de erros do XML de retorno do padrão CtaConsult", e);
		}
		
		return ret;
	}
	
	protected String getCodigoEvento(final Element evento){
		// Reads the text of the first codigo child; a missing element throws NullPointerException.
		return evento.getElementsByTagName("codigo").item(0).getTextContent();
	}
	
	protected String getMensagemEvento(final Element evento){
		// First descricao child; a missing element throws NullPointerException.
		return evento.getElementsByTagName("descricao").item(0).getTextContent();
	}
	
	
}
