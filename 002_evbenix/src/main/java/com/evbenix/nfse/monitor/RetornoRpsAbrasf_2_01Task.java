/*
 * Reads a municipality's answer to a lot of RPS in the ABRASF 2.01 layout and turns it into one
 * result map per NFSe of the lot. obterRetornoDocumentos first tries to fetch a fresh answer
 * through the lot-query web service and falls back to the XML it was given. It then stops the
 * whole lot with LoteNaoProcessadoException when isLoteProcessado finds code E178. For each NFSe
 * it stores the raw answer, logs lot and per-document messages to the history, and fills the map
 * from the error paths or, failing those, from the issued CompNfse element.
 */
package com.evbenix.nfse.monitor;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.monitor.LoteNaoProcessadoException;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Keeps the constructor arguments and the flow of the superclass and replaces only the XML lookups
 * and the decisions on codes.
 */
public class RetornoRpsAbrasf_2_01Task extends RetornoRPSTask {

	/**
	 * Used only by the two message-list readers to log parse failures they swallow.
	 */
	private static Logger logger = Logger.getLogger(RetornoRpsAbrasf_2_01Task.class);
	
	public RetornoRpsAbrasf_2_01Task(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}
	
	/**
	 * Returns one map per document of the lot, in lot order, each always holding chave, historicos
	 * and dadosRetorno alongside whatever the processing paths added.
	 */
	@Override
	protected List<Map<String, Object>> obterRetornoDocumentos(Document xml, final String moduleName, Lote<NFSe> lote) throws Exception {
		// vai tentar obter o xml de retorno pela consulta do lote de RPS
		Document xmlConsultaLoteRps = obterXMLConsultaLoteRps(lote);
		// A null consultation result means no lot-query service was found or it returned nothing,
		// and the XML passed in is used instead.
		if (xmlConsultaLoteRps != null) {
			xml = xmlConsultaLoteRps;
		}

		// verifica erros no lote que impedem de processar o mesmo
		if (!isLoteProcessado(xml, lote)) {
			// Thrown before any document is touched, so no NFSe is updated when the lot is
			// rejected.
			throw new LoteNaoProcessadoException();
		}
		
		List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
		
		List<NFSe> documentos = lote.retornarDocumentos();
		for (NFSe nfse : documentos) {
			Map<String, Object> dados = new HashMap<String, Object>();
			ret.add(dados);
			
			LOGGER.debug("Numero do Rps: " + nfse.getNumeroDocumento());
			// Atualiza os dados de retorno da NFSe
			final DocumentoDAO<NFSe> documentoDao = com.evbenix.sped.dao.AbstractDAOFactory.getFactory().getDocumentoDAO();
			// Every NFSe of the lot gets the same whole-answer bytes, because the answer is per
			// lot and not split per RPS.
			nfse.setDadosRetorno(FilaScanner.extractDocument(xml).getBytes());
			LOGGER.debug("Atualizados os dados de retorno da nfse para: \r\n" + FilaScanner.extractDocument(xml));
			documentoDao.update(nfse);
			
			// lista com todos os dados de histórico incluindo mensagens de erro do lote
			List<Map<String, String>> listaErrosHistorico = new ArrayList<Map<String,String>>(0);
			
			// Lot messages are matched to this RPS by its number inside IdentificacaoRps, so
			// messages for other RPS of the lot are not picked up here.
			List<Map<String, String>> listaErrosLote = getListaMensagemRetornoLote(xml, nfse.getNumeroDocumento());
			if (listaErrosLote != null && !listaErrosLote.isEmpty()) {
				listaErrosHistorico.addAll(listaErrosLote);
				for (Map<String, String> map : listaErrosLote) {
					AbstractDAOFactory.getFactory().getHistoricoDAO().log(nfse.getChave(), nfse.getEmitente(), map.get("codigo") + " - " + map.get("mensagem"), HistoricoStatus.ERRO);
				}
			}
			
			// The RPS number is ignored by getMensagemRetornoXPath, so every document of the lot
			// reads the first ListaMensagemRetorno of the answer.
			List<Map<String, String>> listaErros = getListaMensagemRetorno(xml, nfse.getNumeroDocumento());
			if (listaErros != null && !listaErros.isEmpty()) {
				listaErrosHistorico.addAll(listaErros);
				for (Map<String, String> map : listaErros) {
					AbstractDAOFactory.getFactory().getHistoricoDAO().log(nfse.getChave(), nfse.getEmitente(),												
																			map.get("codigo") + " : " + map.get("mensagem") +
																			" Correção: " + map.get("correcao"), HistoricoStatus.ERRO);
				}
			}
			
			if (listaErros != null && !listaErros.isEmpty()) {
				dados.putAll(processaDocumentoComErroDocumento(xml, listaErros));
			}
			// Runs after the document-error path, so any key both paths set, such as cStat, ends
			// with the lot value.
			if (listaErrosLote != null && !listaErrosLote.isEmpty()) {
				dados.putAll(processaDocumentoComErroLote(xml, listaErrosLote));
			}
			
			// Reached also when messages exist but none matched a known code and no receipt date
			// was found, in which case the document goes down the authorized path.
			if (dados.isEmpty()) {
				dados.putAll(processaDocumentoAutorizado(xml, nfse));	
			}
			
			dados.put("chave", nfse.getChave());
			dados.put("historicos", listaErrosHistorico);
			// Set last so these three keys override anything the processing paths returned under
			// the same names.
			dados.put("dadosRetorno", FilaScanner.extractDocument(xml).getBytes());
						
		}
		
		return ret;
	}

	/**
	 * Método que faz uma chamada na prefeitura para obter o xml de retorno
	 * pela consulta do lote de RPS.
	 */
	protected Document obterXMLConsultaLoteRps(Lote<NFSe> lote) throws SAXException, IOException, ParserConfigurationException, ServiceException {
		// The same context, service name plus emitente, selects both the endpoint URL and the
		// web-service factory.
		Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put("serviceName", "consultaLote");
		contexto.put("emitente", lote.getEmitente());
		String url = ServiceLocator.getInstance().getURL(contexto);
		
		WsConsultaLote wsConsultaLoteRPs = AbstractWsFactory.getFactory(contexto).getWsConsultaLote(url, lote.getEmitente());
		if (wsConsultaLoteRPs != null) {
			String consultaLote = wsConsultaLoteRPs.consultaLote(lote);
			if (consultaLote == null) {
				return null;
			}
			// A missing declaration is added; any text already
			// starting with "<?xml version" is left as it is.
			if (!consultaLote.startsWith("<?xml version")) {
				// The declared encoding has no effect on decoding here, because the parser reads
				// characters from a StringReader and the SAX rules make it ignore the declaration
				// for character streams.
				consultaLote = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + consultaLote;
			}
			LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + consultaLote );
			DocumentBuilderFactory builderFactory = javax.xml.parsers.DocumentBuilderFactory.newInstance();
			// impede DOCTYPE e entidades externas no xml recebido
			builderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			return builderFactory.newDocumentBuilder().parse( new InputSource( new StringReader( consultaLote )));
		} else {
			return null;
		}
	}
	
	/**
	 * Takes the first message whose code isCodigoErro accepts and turns it into cStat,
	 * codigoMensagem and motivo. For example, mensagem "X" with correcao "Y" gives motivo "X -
	 * Correção: Y". Lot messages carry no correcao key, so their motivo is the message alone.
	 */
	protected Map<String, Object> processaDocumentoComErroLote(Document document, List<Map<String, String>> listaErros) {
		Map<String, Object> dados = new HashMap<String, Object>();
		
		if (listaErros != null && !listaErros.isEmpty()) {
			for (Map<String, String> mensagem : listaErros) {
				if (isCodigoErro(mensagem.get("codigo"))) {
					dados.put("cStat", mensagem.get("codigo"));
					dados.put("codigoMensagem", mensagem.get("codigo"));
					dados.put("motivo", mensagem.get("mensagem") + ((mensagem.get("correcao") != null) ? " - Correção: " + mensagem.get("correcao") : ""));
					break;
				}
			}
		}
		
		// A missing or unparsable receipt date is logged and skipped, so the error fields above
		// are still returned.
		try {
			String dataEmissaoTxt = getDataRecebimento(document.getDocumentElement());
			Date dataEmissao = dataEmissaoTxt != null && !dataEmissaoTxt.isEmpty() ? DATE_FORMAT.parse(dataEmissaoTxt) : null;
			if (dataEmissao != null) {
				dados.put("dtRetorno", dataEmissao);
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		return dados;
	}
	
	/**
	 * A duplicate code wins over the other codes and yields only cStat and codigoMensagem, with no
	 * motivo or date. Otherwise the general error path is used.
	 */
	protected Map<String, Object> processaDocumentoComErroDocumento(Document document, List<Map<String, String>> listaErros) {
		Map<String, Object> dados = new HashMap<String, Object>();
		
		for (Map<String, String> mensagem : listaErros) {
			if (isCodigoDuplicidade(mensagem.get("codigo"))) {
				dados.put("cStat", mensagem.get("codigo"));
				dados.put("codigoMensagem", mensagem.get("codigo"));
				break;
			}
		}
		
		if (!dados.isEmpty()) {
			return dados;
		}
		
		return processaDocumentoComErroLote(document, listaErros);
	}

	/**
	 * Any exception is logged and swallowed. A missing CompNfse therefore yields an empty map, and
	 * a later failure yields the keys set up to that point.
	 */
	protected Map<String, Object> processaDocumentoAutorizado(Document document, NFSe nfse) {

		Map<String, Object> dados = new HashMap<String, Object>();
		
		try {
			
			long numeroDocumento = nfse.getNumeroDocumento();
			
			// busca o elemento compnfse, para o numero do rps
			String strNumeroRps = String.valueOf(numeroDocumento);
			LOGGER.debug("Irá busca o elemento da nfse no xml através do número do Rps: " + strNumeroRps + " no documento: \r\n" + FilaScanner.extractDocument(document));
			// The element is found by matching the RPS number, e.g. "45", against
			// Rps/IdentificacaoRps/Numero nested inside the CompNfse.
			Element nfseElement = getNFSeElement(document, strNumeroRps);
			if (nfseElement == null) {
				throw new Exception("XML retornado pela prefeitura fora do padrao: "+ FilaScanner.extractDocument(document));
			}
			
			/* 
			 * Coloca como NFSe substituta da NFSe com este numero 
			 * verifica se existe essa tag presente no xml para poder retornar a nota substituida
			 */
			Element elNroNFSeSubs = getNfseSubstituidaElement(nfseElement);
			// The replaced note is looked up by number among this emitente's AUTORIZADA documents.
			// If none exists, nothing changes. If the text is not a whole number, parseLong throws
			// and the rest of this method is skipped.
			if (elNroNFSeSubs != null && !elNroNFSeSubs.getTextContent().isEmpty()) {
				long nroNFSeSubs = Long.parseLong( elNroNFSeSubs.getTextContent());
				
				final DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
				
				NFSe nfseSubs = ((NFSeDAO) factory.getDocumentoDAO()).getDocumento( nroNFSeSubs, nfse.getEmitente(), DocumentoStatus.AUTORIZADA);
				if (nfseSubs != null) {
					nfseSubs.setStatus( DocumentoStatus.SUBSTITUIDA);
					
					factory.getHistoricoDAO().log( nfseSubs.getChave(), nfseSubs.getEmitente(), "NFSe foi substituida pelo documento "+ nfse.getChave(), HistoricoStatus.SUCESSO);
					factory.getDocumentoDAO().update( nfseSubs);
				}
			}
			
			
			String dadosExtendidos = FilaScanner.extractElement(nfseElement, "ISO-8859-1");
			// The pattern matches any case of the label, e.g. "utf-8" or "UTF-8". The XML text
			// then declares the same charset that getBytes below uses.
			dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
			
			/* prepara dados adicionais e historicos para cada rps */
			dados.put("dtRetorno", getDataEmissaoNFSeX(nfseElement));
			dados.put("numeroProtocolo", getCodigoVerificacaoNFSe(nfseElement));
			dados.put("cStat", "100");
			dados.put("codigoMensagem", "100");
			dados.put("motivo", "NFSe emitida pela Prefeitura");
			dados.put("dadosExtendidos", dadosExtendidos.getBytes(Charset.forName("ISO-8859-1")));
			
			dados.put("codigoMensagem", "100");
			dados.put("DataEmissao", getDataEmissaoNFSeX(nfseElement));
			dados.put("CodigoVerificacao", getCodigoVerificacaoNFSe(nfseElement));
			// These two are read from the whole answer and not from this NFSe's element.
			dados.put("DataRecebimento", getDataRecebimentoNFSeX(document));
			dados.put("ProtocoloEnvio", getProtocoloEnvio(document));
			dados.put("urlImpressao", getUrlImpressao(document, nfse.getAmbiente(), nfse.getEmitente()));
			
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		return dados;
	}
	
	/**
	 * Each matching lot list yields one map with codigo and mensagem. Any XPath or cast failure is
	 * logged and ends in the messages gathered so far, possibly an empty list, never null.
	 */
	protected List<Map<String, String>> getListaMensagemRetornoLote(Document document, long numeroRPS) {
		List<Map<String, String>> listaRetorno = new ArrayList<Map<String,String>>(0);
		
		try {
			
			NodeList lista = XPathAPI.selectNodeList(document, getMensagemRetornoLoteXPath(String.valueOf(numeroRPS)));
			if (lista != null && lista.getLength() > 0) {
				for (int i = 0; i < lista.getLength(); i++) {
					// The cast assumes the XPath selects only elements, which holds because it
					// ends in a named element step.
					Element item = (Element) lista.item(i);
					
					Map<String, String> historico = new HashMap<String, String>();
					historico.put("codigo", getCodigoEvento(item));
					historico.put("mensagem", getMensagemEvento(item));
					listaRetorno.add(historico);
				}
			}
			
		} catch (Exception e) {
			logger.error("Erro ao adicionar o código/mensagem da lista de mensagens de retorno do lote", e);
		}
		
		return listaRetorno;
	}
	
	/**
	 * Reads the element children of the first ListaMensagemRetorno, skipping text and whitespace
	 * nodes, into maps with codigo, mensagem and correcao.
	 */
	protected List<Map<String, String>> getListaMensagemRetorno(Document document, long numeroRPS) {
		List<Map<String, String>> listaRetorno = new ArrayList<Map<String,String>>(0);
		
		try {
			
			NodeList lista = document.getElementsByTagName(getMensagemRetornoXPath(String.valueOf(numeroRPS)));
			if (lista != null && lista.getLength() > 0) {
				Node listaMensagemRetorno = lista.item(0);
				if (listaMensagemRetorno.hasChildNodes()) {
					lista = listaMensagemRetorno.getChildNodes();
					if (lista != null && lista.getLength() > 0) {
						for (int i = 0; i < lista.getLength(); i++) {
							if (!(lista.item(i) instanceof Element)) {
								continue;
							}
							Element item = (Element) lista.item(i);
							
							Map<String, String> historico = new HashMap<String, String>();
							historico.put("codigo", getCodigoEvento(item));
							historico.put("mensagem", getMensagemEvento(item));
							historico.put("correcao", getMensagemCorrecao(item));
							listaRetorno.add(historico);
						}
					}
				}
			}
			
		} catch (Exception e) {
			logger.error("Erro ao adicionar o código/mensagem da lista de mensagens de retorno", e);
		}
		
		return listaRetorno;
	}
	
	@Override
	protected boolean isCodigoErro(String cStat) {
		// contains matches a listed entry anywhere in the code, so an entry "E1" would also accept
		// "E178".
		for (String prefixoErro : getCodigosErro()) {
			if (cStat.contains(prefixoErro)) {
				return true;
            }
		}
		
		return false;
	}
	
	protected boolean isCodigoDuplicidade(String cStat) {
		for (String prefixoErro : getCodigosDuplicidade()) {
			if (cStat.contains(prefixoErro)) {
				return true;
            }
		}
		
		return false;
	}
	
	@Override
	protected String getMensagemRetornoXPath(String numeroDocumento) {
		return "ListaMensagemRetorno";
	}
	
	@Override
	protected String getMensagemRetornoLoteXPath(String numeroDocumento) {
		return new StringBuilder().append( "*//ListaMensagemRetornoLote[MensagemRetorno[IdentificacaoRps/Numero='")
											.append( numeroDocumento)
											.append( "']" ).append( "]" ).toString();
	}
	
	protected String getMensagemCorrecao(Element evento) {
		// A message without Correcao gives null.
		Node correcao = evento.getElementsByTagName("Correcao").item(0);
		return correcao != null ? correcao.getTextContent() : null;
	}
	
	@Override
	protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
		return (Element) XPathAPI.selectSingleNode(doc, new StringBuilder().append("*//CompNfse[Nfse/InfNfse/DeclaracaoPrestacaoServico/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Numero='")
																			.append(numeroDocumento).append("']").toString());
	}
	
	protected Date getDataEmissaoNFSeX(Element nfseElement) throws DOMException, ParseException, TransformerException {
		Node nodeDataEmissao = XPathAPI.selectSingleNode(nfseElement, "*//DataEmissao");
		if (nodeDataEmissao != null && !nodeDataEmissao.getTextContent().isEmpty()) {
			return DATE_FORMAT.parse( nodeDataEmissao.getTextContent());
		}
		
		return null;
	}
	
	protected Date getDataRecebimentoNFSeX(Document doc) throws DOMException, ParseException, TransformerException {
		// Searches the whole answer, so the first DataRecebimento anywhere under the root element
		// is used.
		Node nodeDataRecebimento = XPathAPI.selectSingleNode(doc, "*//DataRecebimento");
		if (nodeDataRecebimento != null && !nodeDataRecebimento.getTextContent().isEmpty()) {
			return DATE_FORMAT.parse(nodeDataRecebimento.getTextContent());
		}
		
		return null;
	}
	
	protected Element getNfseSubstituidaElement(Element compNFSe) throws TransformerException {
		return (Element) XPathAPI.selectSingleNode(compNFSe, "*//NfseSubstituida");
	}
	
	/**
	 * Takes the first Protocolo anywhere in the answer, or null when there is none.
	 */
	protected String getProtocoloEnvio(Document doc)
	{
		Node protocolo = doc.getElementsByTagName("Protocolo").item(0);
		return protocolo != null ? protocolo.getTextContent() : null;
	}

	@Override
	protected boolean isLoteProcessado(Document xml, Lote<NFSe> lote) {
		// The number 0 restricts the check to lot lists whose message names RPS number 0.
		List<Map<String, String>> listaMensagens = getListaMensagemRetornoLote(xml, 0L);
		if (listaMensagens != null && !listaMensagens.isEmpty()) {
			for (Map<String, String> map : listaMensagens) {
				if ("E178".equals(map.get("codigo"))) {
					return false;
				}
			}
		}
		return true;
	}

	@Override
	protected String getCodigoStatus(Document doc) {
		// Reads the first Situacao element anywhere in the answer.
		return doc.getElementsByTagName("Situacao").item(0).getTextContent();
		
	}
}
