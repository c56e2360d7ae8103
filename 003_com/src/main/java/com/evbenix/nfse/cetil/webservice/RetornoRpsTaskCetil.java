/*
 * Polls the city for the outcome of an RPS lot and turns the answer into one result map per
 * document, holding status code, message, dates, protocol and raw XML for the parent return task.
 * obterRetornoDocumentos first re-queries the lot through the consultaLote service and parses the
 * reply with a factory that reads no external entities. It then either picks the most relevant
 * error message or extracts the issued NFSe and applies any substitution it declares.
 * isCodigoErro, retornarStatusLote and retornarStatusDocumento map the city's codes to lot and
 * document statuses.
 */
package com.evbenix.nfse.cetil.webservice;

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
import com.evbenix.sped.model.status.LoteStatus;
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

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class RetornoRpsTaskCetil extends RetornoRPSTask {
	private static final Logger LOGGER = Logger.getLogger(RetornoRpsTaskCetil.class);
	
	/**
	 * Construtor da tarefa que obtem o retorno do documento
	 */
	public RetornoRpsTaskCetil(Integer intervalo, boolean forcar) {
		super(intervalo, forcar);
	}
	
	/**
	 * The incoming doc is used only when no lot-query client is found or the query returns null.
	 * Otherwise the new reply replaces it for every document in the lot, and one map per document
	 * is added in the order retornarDocumentos gives.
	 */
	@Override
	protected List<Map<String, Object>> obterRetornoDocumentos(Document doc, String xmlDocumento, Lote<NFSe> lote)
			throws Exception {
		
		List<Map<String, Object>> retornoDocumentos = new ArrayList<Map<String, Object>>();
		Document xmlRetornoConsulta = doc;
		Emitente emitente = lote.getEmitente();

		// Se consegue consultar os documentos, irá apresentar os erros que ocorreram
		Map<String, Object> servicoParametros = new HashMap<String, Object>();
		servicoParametros.put("serviceName", "consultaLote");
		servicoParametros.put("emitente", emitente);
		
		String url = ServiceLocator.getInstance().getURL(servicoParametros);
		
		// Chamada de método para consultar o lote no site da prefeitura
		WsConsultaLote wsConsulta = AbstractWsFactory.getFactory(servicoParametros).getWsConsultaLote(url,
				emitente);
		
		// Executar o método de acordo com a refência a ser utilizada
		if (wsConsulta != null) {
			String retornoConsulta = wsConsulta.consultaLote(lote);
			
			// Replies lacking an XML declaration get an ISO-8859-1 declaration prepended before
			// parsing.
			if (retornoConsulta != null && !retornoConsulta.startsWith("<?xml version")) {
				retornoConsulta = new StringBuilder().append("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>")
						.append(retornoConsulta).toString();
			}
			
			LOGGER.info(new StringBuilder()
					.append("Retorno da consulta dos documentos na prefeitura: ")
					.append(retornoConsulta).toString());
			
			// A null reply keeps the document that was passed in.
			xmlRetornoConsulta = retornoConsulta == null ? xmlRetornoConsulta : criarDocumentBuilderFactory()
					.newDocumentBuilder()
					.parse(new InputSource(new StringReader(retornoConsulta)));
		}
		
		// Percorrer os documentos
		NFSe documento;
		for (Object doc2 : lote.retornarDocumentos()) {
			documento = (NFSe) doc2;
			
			Map<String, Object> retornoDocumento = new HashMap<String, Object>();
			retornoDocumentos.add(retornoDocumento);
			
			long lRpsNum = documento.getNumeroDocumento();
			StringBuilder dadosExtendidos;
			
			// Gravando os dados de retorno no documento
			DocumentoDAO documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();
			// The raw reply is stored on each document and saved before its result is examined, so
			// it is kept even when later steps throw.
			documento.setDadosRetorno(FilaScanner.extractDocument(xmlRetornoConsulta).getBytes());
			documentoDAO.update(documento);
			
			List<Map<String, String>> eventos = new ArrayList<Map<String, String>>();
			
			// Looks for ListaMensagemRetorno anywhere beneath the root element. Because the search
			// runs on the whole reply, every document in the lot receives the same message events.
			Element eltListaNfse = (Element) XPathAPI.selectSingleNode(
					xmlRetornoConsulta, "*//ListaMensagemRetorno");
			
			if (eltListaNfse != null) {
				String txtCodigoErro = getCodigoEvento(eltListaNfse);
				String txtMensagemErro = getMensagemEvento(eltListaNfse);
				Map<String, String> eventoNfse = new HashMap<String, String>();
				eventoNfse.put("cStat", txtCodigoErro);
				eventoNfse.put("motivo", txtMensagemErro);
				eventos.add(eventoNfse);
				
				// A Correcao element adds a second event with the same code and the correction
				// text as its message.
				NodeList nodeListaCorrecao = eltListaNfse.getElementsByTagName("Correcao");
				
				if (nodeListaCorrecao != null && nodeListaCorrecao.getLength() > 0) {
					Map<String, String> eventoCorrecao = new HashMap<String, String>();
					eventoCorrecao.put("cStat", txtCodigoErro);
					eventoCorrecao.put("motivo", nodeListaCorrecao.item(0).getTextContent());
					eventos.add(eventoCorrecao);
				}
			}
			
			// Verificando se há erro
			if (!eventos.isEmpty()) {
				String cStat;
				String motivo;
				cStat = null;
				motivo = null;
				
				// Picks the event to report in three passes: first one whose code or first
				// character is in the duplicity list, then one that isCodigoErro accepts, else the
				// first event. For example, with no duplicity match, "E160" is chosen in the
				// second pass because E is an error code.
				for (Map<String, String> evento : eventos) {
					String eventoCStat = (evento.get("cStat") != null && 
							evento.get("cStat").length() > 0) ? 
							evento.get("cStat").trim() : "";
					List<String> duplicidades = Arrays.asList(getCodigosDuplicidade());
					
					// Blank codes are skipped, which also keeps substring(0, 1) from failing on an
					// empty string.
					if (Boolean.valueOf(eventoCStat != null && !eventoCStat.trim().isEmpty()) &&
							(duplicidades.contains(eventoCStat) 
							|| duplicidades.contains(eventoCStat.substring(0, 1)))) {
						cStat = evento.get("cStat");
						motivo = evento.get("motivo");
						break;
					}
				}
				
				if(cStat == null){
					for (Map<String, String> evento : eventos) {
						String eventoCStat = (evento.get("cStat") != null && 
								evento.get("cStat").length() > 0) ? 
								evento.get("cStat").trim() : "";
						
						if (Boolean.valueOf(eventoCStat != null && !eventoCStat.trim().isEmpty()) && 
								(isCodigoErro(eventoCStat) || 
								isCodigoErro(eventoCStat.substring(0, 1)))) {
							cStat = evento.get("cStat");
							motivo = evento.get("motivo");
							break;
						}
					}
				}
				
				if (cStat == null) {
					cStat = eventos.get(0).get("cStat");
					motivo = eventos.get(0).get("motivo");
				}
				
				retornoDocumento.put("cStat", cStat);
				retornoDocumento.put("codigoMensagem", cStat);
				retornoDocumento.put("motivo", motivo);
				
				// The receipt date is optional. When present, it is parsed with the parent's
				// DATE_FORMAT and stored as dtRetorno.
				String dtRecb = super.getDataRecebimento(xmlRetornoConsulta.getDocumentElement());
				
				Date dataRetorno = (dtRecb == null || dtRecb.isEmpty()) ? null : DATE_FORMAT.parse(dtRecb);
				if (dataRetorno != null) {
					retornoDocumento.put("dtRetorno", dataRetorno);
				}
			} else {
				// Obtendo XML Retornoo
				Element eltNFSeXML = super.getNFSeElement(xmlRetornoConsulta, String.valueOf(lRpsNum));
				// Without messages, the reply must contain the NFSe for this RPS number; otherwise
				// the method throws with the whole reply in the message.
				if(eltNFSeXML == null){
					throw new Exception( new StringBuilder().append(
							"XML retornado pela prefeitura fora do padrao: ")
							.append(FilaScanner.extractDocument(xmlRetornoConsulta)).toString());					
				}
				
				String dtEmissaoXML = super.getDataEmissaoNFSe(eltNFSeXML);
				Date dtRet = DATE_FORMAT.parse(dtEmissaoXML);
				
				String txtProtocolo = super.getCodigoVerificacaoNFSe(eltNFSeXML);
				
				// Serialises the NFSe element in the platform default charset and rewrites any
				// UTF-8 label, in any letter case, to ISO-8859-1.
				dadosExtendidos = new StringBuilder()
						.append(FilaScanner.extractElement(eltNFSeXML, Charset.defaultCharset().name())
								.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1"));

				// When the NFSe names a replaced note, the authorised NFSe of this emitente with
				// that number is marked SUBSTITUIDA, logged in its history and saved. A
				// non-numeric value makes Long.parseLong throw, and a missing match is ignored.
				Node nfseSubstituida = XPathAPI.selectSingleNode(eltNFSeXML, "*//NfseSubstituida");
				if(nfseSubstituida != null){
					if(nfseSubstituida.getTextContent()!=null && !nfseSubstituida.getTextContent().equals("")){
						
						long incNFSeSubstituta = Long.parseLong(nfseSubstituida.getTextContent());
						DAOFactory factory = AbstractDAOFactory.getFactory();
						NFSeDAO nfseDAO 	 = (NFSeDAO) factory.getDocumentoDAO();
						
						//Procurando substituida
						NFSe nfseSubstituta = nfseDAO.getDocumento(
						incNFSeSubstituta, documento.getEmitente(), 
								new DocumentoStatus[] { 
									DocumentoStatus.AUTORIZADA 
		                      });
						
						if(nfseSubstituta != null){
							nfseSubstituta.setStatus(DocumentoStatus.SUBSTITUIDA);
							
							factory.getHistoricoDAO().log(nfseSubstituta.getChave(), nfseSubstituta.getEmitente(),
									new StringBuilder().append( "NFSe foi substituida pelo documento " )
									.append( documento.getChave() ).toString(),
									HistoricoStatus.SUCESSO);
							
							factory.getDocumentoDAO().update(nfseSubstituta);
						}						
					}					
				}				
				
				retornoDocumento.put("dtRetorno", dtRet);
				retornoDocumento.put("numeroProtocolo", txtProtocolo);
				// Success is reported with code 100 and a fixed message, using the emission date
				// as dtRetorno and the verification code as the protocol number.
				retornoDocumento.put("cStat", "100");
				retornoDocumento.put("codigoMensagem", "100");
				retornoDocumento.put("motivo", "NFSe emitida pela Prefeitura");
				retornoDocumento.put("dadosExtendidos", dadosExtendidos.toString().getBytes());

				retornoDocumento.put("codigoMensagem", "100");
			}

			// These three keys are set for both outcomes. historicos holds the events list, which
			// is empty on success.
			retornoDocumento.put("chave", documento.getChave());
			retornoDocumento.put("historicos", eventos);
			retornoDocumento.put("dadosRetorno", FilaScanner.extractDocument(xmlRetornoConsulta).getBytes());
		}

		return retornoDocumentos;
	}
	
	/**
	 * Disables external general and parameter entities, external DTD loading, XInclude and entity
	 * expansion, and turns on secure processing, so parsing the city's reply reads no outside
	 * resources.
	 */
	private static DocumentBuilderFactory criarDocumentBuilderFactory() throws ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
		factory.setXIncludeAware(false);
		factory.setExpandEntityReferences(false);
		return factory;
	}
	
	@Override
	protected boolean isCodigoErro(String codigo) {
		// Matches when the first one or two characters are in getCodigosErro. For example, "CE01"
		// fails on "C" but matches "CE", and "e12" matches "e". Null or blank codes return false.
		if (codigo != null && !codigo.trim().isEmpty()) {
			List<String> codigosErro = Arrays.asList(getCodigosErro());

			if (codigosErro.contains(codigo.substring(0, 1))
					|| (codigo.length() > 1 && codigosErro.contains(codigo.substring(0, 2))))
				return true;
		}

		return false;
	}
	
	@Override
	protected LoteStatus retornarStatusLote(Document doc) {
		// "erro" in any letter case maps to PROCESSADO_COM_ERRO. Any other code must be numeric,
		// or Integer.valueOf throws.
		String codigoStatus = getCodigoStatus(doc);
		
		if(!codigoStatus.isEmpty() && codigoStatus.equalsIgnoreCase("erro")){
			return LoteStatus.PROCESSADO_COM_ERRO;
		}
		else {
			int codRetorno = Integer.valueOf(codigoStatus);
			
			// Status 0 is treated as 3, so 0, 3 and 4 give PROCESSADO_COM_SUCESSO, 1 gives
			// A_ENVIAR, 2 gives RECEBIDO_COM_SUCESSO, and any other number gives null.
			if (codRetorno == 0) {
				codRetorno = 3;
			}
			
			LoteStatus loteStatus = null;
			switch (codRetorno) {
			case 1:
				loteStatus = LoteStatus.A_ENVIAR;
				break;
			case 2:
				loteStatus = LoteStatus.RECEBIDO_COM_SUCESSO;
				break;
			case 3:
			case 4:
				loteStatus = LoteStatus.PROCESSADO_COM_SUCESSO;
				break;
			}
			return loteStatus;
		}
	}
	
	@Override
	public String[] getCodigosErro() {
		return new String[] { "E", "e", "L", "l", "CE" };
	}
	
	@Override
	protected DocumentoStatus retornarStatusDocumento(String codigo) {
		// Codes beginning with E, L, B, S or CE map to REJEITADA and all others to AUTORIZADA. The
		// prefix check is case-sensitive, so a lowercase code such as e12 maps to AUTORIZADA here.
		return (codigo.startsWith("E") || codigo.startsWith("L") || 
				codigo.startsWith("B") || codigo.startsWith("S") || 
				codigo.startsWith("CE")) ? DocumentoStatus.REJEITADA : DocumentoStatus.AUTORIZADA;
	}
}
