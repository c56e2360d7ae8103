/*
 * Turns a municipal NFSe batch reply into per-document result maps for the RPS return monitor by
 * overriding hooks of RetornoRPSTask. obterRetornoDocumentos may replace the incoming reply with a
 * fresh lote query, repeated while the reply carries erro code 1060, and then requires
 * isLoteProcessado to accept it. Each NFSe of the lote is then stored with the raw reply and
 * mapped either to a chosen error code or to code 100, using the data read by the NOTA_FISCAL
 * accessor methods at the end. getMotivo and getCodigoStatus classify replies through the same tag
 * names.
 */
package com.evbenix.nfse.notacontrol.webservices;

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

public class RetornoRPSTaskNotaControl extends RetornoRPSTask  {
	/** LOGGER. */
	private final static Logger LOGGER = Logger.getLogger(RetornoRPSTaskNotaControl.class);
	
	public RetornoRPSTaskNotaControl(Integer sleep, boolean onlyOnce) {
		super(sleep, onlyOnce);
	}

	/**
	 * Builds the reason text from the lote status that retornarStatusLote decides. For a
	 * successful lote, the Mensagem texts inside the first ListaMensagemRetorno are joined with no
	 * separator. For a failed lote, the nfderro texts inside the first tbnfd are joined by "
	 * [quebra] " and the first Obs text is appended directly, so errors "A" and "B" with Obs "C"
	 * give "A [quebra] BC". Any other status returns its enum name.
	 */
	@Override
	protected String getMotivo(Document documento) {
		LoteStatus loteStatus = retornarStatusLote(documento);
		
		switch(loteStatus) {
			case A_ENVIAR:
				return "Lote não Recebido";
				
			case RECEBIDO_COM_SUCESSO:
				return "Lote não processado";
				
			case PROCESSADO_COM_SUCESSO:
				Element element = (Element) documento.getElementsByTagName("ListaMensagemRetorno").item(0);
				if (element != null) {
					StringBuilder sb = new StringBuilder();
					NodeList mensagens = element.getElementsByTagName("Mensagem");
					for (int i = 0; i < mensagens.getLength(); i++) {
						sb.append(mensagens.item(i).getTextContent());
					}
					return sb.toString();
				}
				return "Lote Processado com sucesso";
				
			case PROCESSADO_COM_ERRO:
				element = (Element) documento.getElementsByTagName("tbnfd").item(0);
				if (element != null) {
					StringBuilder sb = new StringBuilder();
					NodeList mensagens = element.getElementsByTagName("nfderro");
					Node obs = element.getElementsByTagName("Obs").item(0);
					for (int i = 0; i < mensagens.getLength(); i++) {
						// A null text adds nothing, not even the separator, and the last message
						// gets no trailing separator.
						sb.append(mensagens.item(i).getTextContent() == null ? "" : mensagens.item(i).getTextContent()+ (i == mensagens.getLength() - 1 ? "" : " [quebra] "));
					}
					if (obs != null) {
						sb.append(obs.getTextContent());
					}
					return sb.toString();
				}
				return "Lote Processado com erro";
	
			default:
				return loteStatus.name();
		}
	}
	
	/**
	 * Gives code 4 when a NOTA_FISCAL element sits anywhere below the root element, and 3 when the
	 * root element itself is nfd. Otherwise the superclass decides, and it also decides when the
	 * XPath evaluation fails, since that error is only logged.
	 */
	@Override
	protected String getCodigoStatus(Document documento) {
		try {
			if(XPathAPI.selectSingleNode(documento, "*//NOTA_FISCAL") != null) {	
				return "4";
			} else
			if(XPathAPI.selectSingleNode(documento, "nfd") != null) {
				return "3";
			}
		} catch (TransformerException e) {
			LOGGER.error(e, e.getCause());
		}
		
		return super.getCodigoStatus(documento);		
	}

	@Override
	protected List<Map<String, Object>> obterRetornoDocumentos(Document documento, String codeRetorno, Lote<NFSe> lote) throws Exception {
		List<Map<String, Object>> listRetorno = new ArrayList<Map<String,Object>>();
		
		// The passed reply is used as it is unless a lote query client is available for the
		// emitente.
		Document retornoXml = documento;
		
		Emitente emitente = lote.getEmitente();
		// The serviceName and emitente pair selects both the endpoint URL and the factory that
		// builds the query client.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("serviceName", "consultaLote");
		params.put("emitente", emitente);
		
		String url = ServiceLocator.getInstance().getURL(params);
		
		WsConsultaLote wsConsultaLote = AbstractWsFactory.getFactory(params).getWsConsultaLote(url, emitente);
		
		// Without a query client there is no retry and no isLoteProcessado check, and the incoming
		// document is mapped directly.
		if(wsConsultaLote != null) {
			boolean loteNaoAcessivel;
			do {
				loteNaoAcessivel = false;
				//Buscando retorno através do webservice de consulta.
				String retornoWsConsultaLote = wsConsultaLote.consultaLote(lote);
				// The check is case-sensitive. A response without this exact prefix gets an
				// ISO-8859-1 declaration, and the text is parsed from its characters.
				if(retornoWsConsultaLote != null && !retornoWsConsultaLote.startsWith("<?xml version")) {
					retornoWsConsultaLote = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"+retornoWsConsultaLote;
				}
				LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + retornoWsConsultaLote);
				//O retorno vem de fora: entidades externas não são resolvidas.
				DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
				builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				builderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				builderFactory.setExpandEntityReferences(false);
				retornoXml = builderFactory
					.newDocumentBuilder().
					parse(new InputSource(new StringReader(retornoWsConsultaLote)));
				//Buscando o elemento erro...
				Node nodeErro = XPathAPI.selectSingleNode(retornoXml, "//erro");
				//Caso o erro seja o código 1060 a consulta será refeita.
				if(nodeErro != null) {
					// An erro element without attributes never triggers a retry, and any other
					// codigo ends the loop with that reply kept.
					if(((Element)nodeErro).hasAttributes()) {
						loteNaoAcessivel = "1060".equals(((Element) nodeErro).getAttribute("codigo"));
					}
				}
			} while(loteNaoAcessivel);

			// Only the last reply fetched is checked, and a rejected lote stops the whole method
			// before any document is updated.
			if(!isLoteProcessado(retornoXml, lote)) {
				throw new LoteNaoProcessadoException();
			}
		}
		
		for(NFSe nfse : lote.retornarDocumentos()) {
			Map<String, Object> mapRetorno = new HashMap<String, Object>();
			listRetorno.add(mapRetorno);
			//Pegar através da lista de documentos do lote, os numeros setados dos RPS's.
			long numeroRps = nfse.getNumeroDocumento();
			LOGGER.debug("Numero do Rps: " + nfse.getNumeroDocumento());
			//Obter acesso ao DAO onde é manipulado os dados dos documentos.
			DocumentoDAO<NFSe> documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();
			//Atualizando o dados de retorno como o documento e seus status....
			nfse.setDadosRetorno(FilaScanner.extractDocument(retornoXml).getBytes());
			LOGGER.debug("Atualizados os dados de retorno da nfse para: \r\n" + FilaScanner.extractDocument(retornoXml));
			documentoDAO.update(nfse);			
			//Número do RPS usado na busca do elemento da NFSe.
			String documentoRps = String.valueOf(numeroRps);
			//Obtém todos os nós erro do xml de respota do WS.
			NodeList nodeErrosRetorno = XPathAPI.selectNodeList(retornoXml, "*//nfderro");
			LOGGER.debug("Tamanho da lista de enventos: " + nodeErrosRetorno.getLength());
			String cStatErro;
			String xMotivoErro;		
			List<Map<String, Object>> historicos = new ArrayList<Map<String, Object>>();		 
			// Each nfderro becomes a history entry, with its codigoerro attribute as cStat (an
			// empty string when the attribute is absent) and its text as motivo.
			for (int i = 0; i < nodeErrosRetorno.getLength(); i++) {
				Element nodeErro = (Element)nodeErrosRetorno.item(i);
				String id = nodeErro.getAttribute("codigoerro");
				String mensagemErro = nodeErro.getTextContent();
				Map<String, Object> historico = new HashMap<String, Object>();
				historico.put("cStat", id);
				historico.put("motivo", mensagemErro);			
				historicos.add(historico);
			}
			//Se encontrou os erros....
			if(!historicos.isEmpty()){
				Boolean isCstatDuplicidade = false;
				cStatErro = null;
				xMotivoErro = null;
				//Verifica se o código é de duplicidade.
				for(Map<String, Object> historico : historicos){
					String cStat = historico.get("cStat") != null && ((String)historico.get("cStat")).length() > 0 ? ((String)historico.get("cStat")).trim() : "";
					String codigo = cStat;
					List<String> codigosDuplicidade = Arrays.asList(getCodigosDuplicidade());
					isCstatDuplicidade = cStat != null && !cStat.trim().isEmpty() && (codigosDuplicidade.contains(codigo) || codigosDuplicidade.contains(codigo.substring(0, 1)));
					if(isCstatDuplicidade){
						cStatErro = (String)historico.get("cStat");
						xMotivoErro = (String)historico.get("motivo");
						break;
					}
				}
				//Se não houve código de duplicidade.
				if(cStatErro == null){
					// The second pass runs only when no duplicate code was found, and picks the
					// first code that isCodigoErro accepts, whole or by its first character.
					for(Map<String, Object> historico : historicos){
						String cStat = historico.get("cStat") != null && ((String)historico.get("cStat")).length() > 0 ? ((String)historico.get("cStat")).trim() : "";
						isCstatDuplicidade = cStat != null && !cStat.trim().isEmpty() && (isCodigoErro(cStat) || isCodigoErro(cStat.substring(0, 1)));
						if(isCstatDuplicidade){
							cStatErro = (String)historico.get("cStat");
							xMotivoErro = (String)historico.get("motivo");
							break;
						}
					}
				}
				// The fallback is the first error in document order. The stored code is the
				// untrimmed attribute value, while the matching above used the trimmed one.
				if(cStatErro == null) {
					cStatErro = (String) historicos.get(0).get("cStat");
					xMotivoErro = (String) historicos.get(0).get("motivo");
				}
				mapRetorno.put("cStat", cStatErro);
				mapRetorno.put("codigoMensagem", cStatErro);
				mapRetorno.put("motivo", xMotivoErro);
				
				// DataRecebimento is read from the reply's root element, and an empty result
				// leaves dtRetorno out of the map.
				String dtRetorno = getDataRecebimento(retornoXml.getDocumentElement());
								
				Date date = dtRetorno != null && !dtRetorno.isEmpty() ? DATE_FORMAT.parse(dtRetorno) : null;
				
				if(date != null)
					mapRetorno.put("dtRetorno", date);
				
			} else {
				//Capturando o elemento XML da NFSE....
				LOGGER.debug("Irá busca o elemento da nfse no xml através do número do Rps: " + documentoRps + " no documento: \r\n" + FilaScanner.extractDocument(retornoXml));
				// getNFSeElement ignores the RPS number here and returns the first NOTA_FISCAL, so
				// every NFSe in a lote resolves to the same element.
				Element elementNFSe = getNFSeElement(retornoXml, documentoRps);
				if(elementNFSe == null) {
					throw new Exception("XML retornado pela prefeitura fora do padrao: " + FilaScanner.extractDocument(retornoXml));
				}
				String sDtEntrada = getDataEmissaoNFSe(elementNFSe);
				// getDataEmissaoNFSe turns the space into T before DATE_FORMAT, inherited from the
				// superclass, parses the value.
				Date dtEntrada = DATE_FORMAT.parse(sDtEntrada);
				String codigoVerificacao = getCodigoVerificacaoNFSe(elementNFSe);
				// The NOTA_FISCAL element is serialised in the platform charset, and every UTF-8
				// label, in any case and also inside text content, becomes ISO-8859-1, so the
				// declaration matches the bytes produced for dadosExtendidos.
				String xmlNFSe = FilaScanner.extractElement(elementNFSe, Charset.defaultCharset().name()).replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
				//Verifica se existe NFSe substituída.
				Node nodeNFSeSubstituida = XPathAPI.selectSingleNode(elementNFSe, "*//NfseSubstituida");
				if (nodeNFSeSubstituida != null) {
					if (nodeNFSeSubstituida.getTextContent() != null && !nodeNFSeSubstituida.getTextContent().equals("")) {
						// A non-numeric value makes parseLong throw NumberFormatException, which
						// propagates out of this method.
						Long numeroNsfe = Long.parseLong(nodeNFSeSubstituida.getTextContent());
						
						DAOFactory fabrica = AbstractDAOFactory.getFactory();
						
						// Only an AUTORIZADA document with that number for the same emitente is
						// affected; if none is found, nothing changes.
						NFSe nfseSubstituida = ((NFSeDAO) fabrica.getDocumentoDAO()).getDocumento(numeroNsfe, nfse.getEmitente(), DocumentoStatus.AUTORIZADA);
						
						if (nfseSubstituida != null) {
							// The new status is set and logged in the history before the document
							// update is persisted.
							nfseSubstituida.setStatus(DocumentoStatus.SUBSTITUIDA);
							
							fabrica.getHistoricoDAO().log(
								nfseSubstituida.getChave(),
								nfseSubstituida.getEmitente(),
								"NFSe foi substituida pelo documento " + nfse.getChave(),
								HistoricoStatus.SUCESSO
							);
							
							fabrica.getDocumentoDAO().update(nfseSubstituida);
						}
					}
				}

				mapRetorno.put("dtRetorno", dtEntrada);
				mapRetorno.put("numeroProtocolo", codigoVerificacao);
				// Success is reported as code 100 whatever status the reply itself carries.
				mapRetorno.put("cStat", "100");
				mapRetorno.put("codigoMensagem", "100");
				mapRetorno.put("motivo", "NFSe emitida pela Prefeitura");
				mapRetorno.put("dadosExtendidos", xmlNFSe.getBytes("ISO-8859-1"));
				mapRetorno.put("codigoMensagem", "100");
			}
			
			//Atualizando nfse...
			mapRetorno.put("chave", nfse.getChave());
			// historicos is empty on the success path and holds every nfderro on the error path.
			mapRetorno.put("historicos", historicos);
			// dadosRetorno repeats the serialised reply already stored on the NFSe above.
			mapRetorno.put("dadosRetorno", FilaScanner.extractDocument(retornoXml).getBytes());				
		}
		return listRetorno;
	}

	@Override
	protected Node getNumeroNFSeNode(Document documento) throws TransformerException {
		// The absolute path requires NOTA_FISCAL to be the root element, unlike the descendant
		// search in getNFSeElement.
		return XPathAPI.selectSingleNode(documento, "/NOTA_FISCAL/NumeroNota");
	}
	
	@Override
	protected Node getChaveNFSeNode(Document documento) throws TransformerException {
		// This uses the same path as getNumeroNFSeNode, so chave and numero come from the same
		// NumeroNota node.
		return XPathAPI.selectSingleNode(documento, "/NOTA_FISCAL/NumeroNota");
	}
	
	@Override
	protected Element getNFSeElement(Document document, String numeroRps) throws TransformerException{
		return (Element)XPathAPI.selectSingleNode(document, "*//NOTA_FISCAL");
	}
	
	@Override
	protected String getCodigoVerificacaoNFSe(Element element) {
		// Returns the text of the first ChaveValidacao, or an empty string when there is none.
		return element.getElementsByTagName("ChaveValidacao").getLength() > 0 ? 
				element.getElementsByTagName("ChaveValidacao").item(0).getTextContent() : "";
	}
		
	@Override
	protected String getDataEmissaoNFSe(Element element) {
		// Assumes at least one DataEmissao exists; a value with a space between date and time
		// comes back with a T there.
		return element.getElementsByTagName("DataEmissao").item(0).getTextContent().replace(" ", "T");
	}
	
	@Override
	protected String getDataRecebimento(Element element) {
		// Returns an empty string rather than null when DataRecebimento is absent, and
		// obterRetornoDocumentos treats that as no date.
		return element.getElementsByTagName("DataRecebimento").item(0) != null ? 
				element.getElementsByTagName("DataRecebimento").item(0).getTextContent() : "";
	}

}
