/*
 * Builds, for each RPS in a lot, a map of return data (status code, message, dates, protocol,
 * print URL, raw XML) from the city's XML response. When refazConsultaDocumento asks for it, the
 * lot is queried again through the consultaLote web service and that answer replaces the given
 * document; an unprocessed lot raises LoteNaoProcessadoException. For each RPS the raw response is
 * saved on the document, the RPS number is zero-padded to match the response, and error events are
 * gathered. With events, one code is chosen by priority; without them, the issued NFSe element is
 * located by RPS number, its data is read, and any NFSe it replaces is marked SUBSTITUIDA.
 */
package com.evbenix.nfse.tecnos.webservices;

import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.LoteNaoProcessadoException;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

@SuppressWarnings("serial")
public final class RetornoRpsTaskTecnos extends RetornoRPSTask {
	private static final Logger LOGGER = Logger.getLogger(RetornoRpsTaskTecnos.class);

	public RetornoRpsTaskTecnos(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
		// The RPS number is inserted as a string and compared as text, so it has to match the
		// response exactly, leading zeros included; this is why obterRetornoDocumentos pads it
		// first.
		return (Element) XPathAPI.selectSingleNode(doc, "*//CompNfse[Nfse/InfNfse/DeclaracaoPrestacaoServico/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Numero='" + numeroDocumento + "']");
	}

	protected String getUrlImpressao(Document document, Integer tipoAmbiente, Emitente emitente) {
		String linkNota = null;
		if (document != null) {
			try {
				// Takes the first LinkNota anywhere in the document; null is returned when there
				// is none, when the document is null, or when the XPath fails.
				Node nodeLinkNota = XPathAPI.selectSingleNode(document, "//Nfse/InfNfse/LinkNota");
				if (nodeLinkNota != null) {
					linkNota = nodeLinkNota.getTextContent();
				}
			} catch (TransformerException e) {
				LOGGER.error("Nao foi possivel recuperar a url de impressao.", e);
			}
		}

		return linkNota;
	}

	protected List<Map<String, Object>> obterRetornoDocumentos(Document xml, String moduleName, Lote<NFSe> lote) throws Exception {
		List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();

		Document doc = xml;
		Emitente emitente = lote.getEmitente();
		
		if (refazConsultaDocumento(doc)) {
			Map<String, Object> contexto = new HashMap<String, Object>();
			contexto.put("serviceName", "consultaLote");
			contexto.put("emitente", emitente);
			String url = ServiceLocator.getInstance().getURL(contexto);
			WsConsultaLote wsConsultaLoteRPs = AbstractWsFactory.getFactory(contexto).getWsConsultaLote(url, emitente);
			// Without a web service for this emitter the original document is used unchanged.
			if (wsConsultaLoteRPs != null) {
				String consultaLote = wsConsultaLoteRPs.consultaLote(lote);
				// A response lacking an XML declaration gets one prepended before parsing.
				if (consultaLote != null && !consultaLote.startsWith("<?xml version")) {
					consultaLote = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + consultaLote;
				}
				LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + consultaLote);
				// Entidades externas desabilitadas no parse do retorno da prefeitura
				DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
				documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				documentBuilderFactory.setXIncludeAware(false);
				documentBuilderFactory.setExpandEntityReferences(false);
				// A null response keeps the original document; otherwise the new answer replaces
				// it for everything below.
				doc = consultaLote == null ? doc : documentBuilderFactory.newDocumentBuilder().parse(new InputSource(new StringReader(consultaLote)));
				if (!isLoteProcessado(doc, lote)) {
					throw new LoteNaoProcessadoException();
				}
			}
		}

		List<NFSe> documentos = lote.retornarDocumentos();

		for (NFSe nfse : documentos) {
			Map<String, Object> dados = new HashMap<String, Object>();
			// The map is added before it is filled, so every RPS produces exactly one entry, even
			// when no data is found for it.
			ret.add(dados);
			long numeroDocumento = nfse.getNumeroDocumento();
			LOGGER.debug("Numero do Rps: " + nfse.getNumeroDocumento());
			@SuppressWarnings("unchecked")
			DocumentoDAO documentoDao = AbstractDAOFactory.getFactory().getDocumentoDAO();
			
			// Every document gets the whole response, converted with the platform default charset,
			// and is saved right away, before its status is worked out.
			nfse.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes());
			LOGGER.debug("Atualizados os dados de retorno da nfse para: \r\n"+FilaScanner.extractDocument(doc));
			documentoDao.update(nfse);

			String strNumeroRps = String.valueOf(numeroDocumento);

			String propriedade = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "DESABILITA_FORMATACAO_NUMERORPS");
			// Padding is on unless the city's DESABILITA_FORMATACAO_NUMERORPS property is "TRUE",
			// compared ignoring case and surrounding spaces.
			if (propriedade == null || !propriedade.trim().equalsIgnoreCase("TRUE")) {
				LOGGER.debug("Propriedade para Formatar o número do Rps não está desativada. Número será formatado!");
				// The length comes from the first RPS number found anywhere in the response,
				// counting digits only.
				Node nodeNumRpsRetornado = XPathAPI.selectSingleNode(doc, "*//IdentificacaoRps/Numero");
				if (nodeNumRpsRetornado != null && !nodeNumRpsRetornado.getTextContent().trim().replaceAll("\\D", "").isEmpty()) {
					Integer tamNumRpsRetornado = nodeNumRpsRetornado.getTextContent().trim().replaceAll("\\D", "").length();
					// Left-pads with zeros up to that length: returned "000000000000123" (15
					// digits) and local "123" give 12 zeros, "000000000000123"; if the returned
					// number is not longer, the pad is empty, and it is capped at 15 zeros.
					strNumeroRps = "000000000000000".substring(0, Math.max(0, Math.min(15, tamNumRpsRetornado - strNumeroRps.length()))) + strNumeroRps;
				}
				LOGGER.info("Número do Rps após formatação: " + strNumeroRps);
			}
			NodeList eventosNFSe = getListMensagensErro(doc, strNumeroRps);
			List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();
			for (int i = 0; i < eventosNFSe.getLength(); i++) {
				
				Element evento = (Element) eventosNFSe.item(i);
				String codigo = getCodigoEvento(evento);
				String mensagem = getMensagemEvento(evento);
				Map<String, String> historico = new HashMap<String, String>();
				historico.put("cStat", codigo);
				historico.put("motivo", mensagem);
				historicos.add(historico);
			}
			
			if (!historicos.isEmpty()) {
				String cStat = null;
				String motivo = null;
				// First choice is the first event whose trimmed code, or its first character, is
				// among getCodigosDuplicidade(); the untrimmed code and message are kept. cStatOk
				// makes sure the code is non-empty before substring(0, 1).
				for (Map<String, String> primeiraMensagem : historicos) {
					String cstat = primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0 ? primeiraMensagem.get("cStat").trim() : "";
					List<String> codigosDup = Arrays.asList(getCodigosDuplicidade());
					Boolean cStatOk = cstat != null && !cstat.trim().isEmpty();
					if (cStatOk && (codigosDup.contains(cstat) || codigosDup.contains(cstat.substring(0, 1)))) {
						cStat = primeiraMensagem.get("cStat");
						motivo = primeiraMensagem.get("motivo");
						break;

					}
				}
				if (cStat == null) {
					// Second choice is the first event whose code or first character isCodigoErro
					// accepts; this loop assigns cStat and motivo on every pass, so with no match
					// they keep the last event's trimmed values.
					for (Map<String, String> primeiraMensagem : historicos) {
						cStat = primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0 ? primeiraMensagem.get("cStat").trim() : "";
						motivo = primeiraMensagem.get("motivo") != null && primeiraMensagem.get("motivo").length() > 0 ? primeiraMensagem.get("motivo").trim() : "";
						Boolean cStatOk = cStat != null && !cStat.trim().isEmpty();
						if (cStatOk && (isCodigoErro(cStat) || isCodigoErro(cStat.substring(0, 1)))) {
							cStat = primeiraMensagem.get("cStat");
							motivo = primeiraMensagem.get("motivo");
							break;
						}
					}
				}
				if (cStat == null) {
					cStat = historicos.get(0).get("cStat");
					motivo = historicos.get(0).get("motivo");
				}

				dados.put("cStat", cStat);
				dados.put("codigoMensagem", cStat);
				dados.put("motivo", motivo);
				// The return date is the response's reception date parsed with getDateFormat; when
				// it is empty the map has no dtRetorno key.
				String dataEmissaoTxt = getDataRecebimento(doc.getDocumentElement());
				Date dataEmissao = (dataEmissaoTxt != null && !dataEmissaoTxt.isEmpty()) ? getDateFormat().parse(dataEmissaoTxt) : null;
				if (dataEmissao != null) {
					dados.put("dtRetorno", dataEmissao);
				}
			} else {
				LOGGER.debug("Irá busca o elemento da nfse no xml através do número do Rps: "+strNumeroRps+" no documento: \r\n"+FilaScanner.extractDocument(doc));
				// No error events means the RPS is treated as issued, and its CompNfse element is
				// located by the padded number.
				Element nfseElement = getNFSeElement(doc, strNumeroRps);
				if (nfseElement != null) {
					String dataEmissaoTxt = getDataEmissaoNFSe(nfseElement);
					Date dataEmissao = getDateFormat().parse(dataEmissaoTxt);
					String codigoVerificacao = getCodigoVerificacaoNFSe(nfseElement);
					String dadosExtendidos = FilaScanner.extractElement(nfseElement, Charset.defaultCharset().name());
					// Replaces every "utf-8" in the serialized element, in any letter case, with
					// "ISO-8859-1", including an encoding declaration when one is present.
					dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
					
					Node elNroNFSeSubs = XPathAPI.selectSingleNode(nfseElement, "*//NfseSubstituida");
					if (elNroNFSeSubs != null && elNroNFSeSubs.getTextContent() != null && !elNroNFSeSubs.getTextContent().equals("")) {
						// The replaced NFSe number must be numeric; non-numeric text throws out of
						// the whole method.
						long nroNFSeSubs = Long.parseLong(elNroNFSeSubs.getTextContent());
						DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
						NFSeDAO nfeDAO = ((NFSeDAO)factory.getDocumentoDAO());
						// Only an AUTORIZADA document of this emitter with that number is looked
						// up; when found it is set to SUBSTITUIDA, logged in its history and
						// saved.
						NFSe nfseSubs = nfeDAO.getDocumento(nroNFSeSubs, nfse.getEmitente(), new DocumentoStatus[] { DocumentoStatus.AUTORIZADA });
						if (nfseSubs != null) {
							nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
							factory.getHistoricoDAO().log(nfseSubs.getChave(), nfseSubs.getEmitente(), "NFSe foi substituida pelo documento "+ nfse.getChave(), HistoricoStatus.SUCESSO);
							factory.getDocumentoDAO().update(nfseSubs);
						}
					}
					
					dados.put("dtRetorno", dataEmissao);
					dados.put("numeroProtocolo", codigoVerificacao);
					// An issued RPS always gets the fixed code "100" with the verification code as
					// its protocol number.
					dados.put("cStat", "100");
					dados.put("codigoMensagem", "100");
					dados.put("motivo", "NFSe emitida pela Prefeitura");
					dados.put("dadosExtendidos", dadosExtendidos.getBytes());
					dados.put("codigoMensagem", "100");
					dados.put("urlImpressao", getUrlImpressao(doc, nfse.getAmbiente(), nfse.getEmitente()));
				} else {
					LOGGER.error("XML retornado pela prefeitura fora do padrao: "+FilaScanner.extractDocument(doc));
				}
			}
			
			// These keys are set for every RPS, including the case where the response matches no
			// expected structure.
			dados.put("chave", nfse.getChave());			
			dados.put("historicos", historicos);			
			dados.put("dadosRetorno", FilaScanner.extractDocument(doc).getBytes());
		}
		return ret;
	}
}
