/*
 * Handles the return step of an RPS batch for this service. It re-queries the batch through the
 * WsConsultaLote obtained from the factory, retrying while the response carries error code 1060,
 * and requires the parent's isLoteProcessado to accept the result. Then, for each NFSe in the lot,
 * it stores the raw response, collects nfderro entries into a status map, or reads the NOTA_FISCAL
 * element on success and marks any substituted note. The result is one map per document, keyed the
 * way the parent task reads them. The XPath helpers at the end describe where this service puts
 * the note number, verification key and dates.
 */
package com.evbenix.nfse.siltecnologia.webservices;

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

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;

import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class RetornoRPSTaskSilTecnologia extends RetornoRPSTask {
	
	private static final Logger LOGGER = Logger.getLogger(RetornoRPSTaskSilTecnologia.class);
	
	public RetornoRPSTaskSilTecnologia(Integer intervaloEntreEnvios, boolean cancelamento) {
		super(intervaloEntreEnvios, cancelamento);
	}
	
	/**
	 * Returns "4" when a NOTA_FISCAL element exists below the root and "3" when the root element
	 * is nfd. Otherwise, or when the XPath fails, the parent decides.
	 */
	@Override
	protected String getCodigoStatus(Document doc) {
		try{
			if (XPathAPI.selectSingleNode(doc, "*//NOTA_FISCAL")!=null){
				return "4";
			}else if (XPathAPI.selectSingleNode(doc, "nfd")!=null){
				return "3";
			}
		} catch (TransformerException ex){
			LOGGER.error(ex, ex.getCause());
		}
		return super.getCodigoStatus(doc);
	}
	
	/**
	 * The incoming retorno document is replaced by the fresh query result whenever a
	 * WsConsultaLote is available. When none is available, retorno is used as given.
	 */
	protected List<Map<String, Object>> obterRetornoDocumentos(Document retorno, String codMunicipio, Lote<NFSe> lote) throws Exception { 
		List<Map<String, Object>> retornos = new ArrayList<Map<String,Object>>();
		Document retornoConsultaLote = retorno;
		Emitente emitente = lote.getEmitente();
		
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("serviceName", "consultaLote");
		param.put("emitente", emitente);
		
		// The URL and the factory are looked up with the same parameters, so both resolve for the
		// same emitente's consultaLote service.
		String baseUrl = ServiceLocator.getInstance().getURL(param);
		AbstractWsFactory wsFactory = AbstractWsFactory.getFactory(param);
		WsConsultaLote wsConsulta = wsFactory.getWsConsultaLote(baseUrl, emitente);
		
		if (wsConsulta != null){
			boolean reprocessar = true;
			String xmlRetornoConsulta = "";
			// The loop has no retry limit: it repeats for as long as the service keeps answering
			// with codigo 1060.
			while (reprocessar){
				reprocessar = false;
				xmlRetornoConsulta = wsConsulta.consultaLote(lote);
				// A response without an XML declaration gets an ISO-8859-1 one, so the parser
				// decodes the bytes with that charset. A null response is not prefixed and then
				// fails at getBytes.
				if (xmlRetornoConsulta!=null && !xmlRetornoConsulta.startsWith("<?xml version")){
					xmlRetornoConsulta = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"+xmlRetornoConsulta;
				}
				LOGGER.info("Retorno da consulta dos documentos na prefeitura: "+xmlRetornoConsulta);
				
		        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		        //O retorno vem de fora, entao nao resolve entidades externas
		        documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		        documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		        documentBuilderFactory.setExpandEntityReferences(false);
		        DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
		        // getBytes uses the platform default charset, and the parser reads those bytes
		        // according to the declared encoding.
		        retornoConsultaLote = documentBuilder.parse(new ByteArrayInputStream(xmlRetornoConsulta.getBytes()));
		        
		        //Quando retornado o codigo 1060 faz uma nova consulta no web service
		        Node erro = XPathAPI.selectSingleNode(retornoConsultaLote, "//erro");
		        if (erro!=null &&((Element)erro).hasAttributes() &&
		        		"1060".equals(((Element)erro).getAttribute("codigo"))){
		        	reprocessar = true;
		        }
			}
			
			//Caso nao encontre o lote, joga uma excessao
			if (!isLoteProcessado(retornoConsultaLote, lote)) {
				throw new LoteNaoProcessadoException();
			}
		}
		
		// Every NFSe in the lot is checked against the same response document, so a batch-wide
		// error is recorded on each document.
		for (NFSe nfse : lote.retornarDocumentos()) {
			Map<String, Object> registro = new HashMap<String, Object>();
			retornos.add(registro);

			long numeroDocumento = nfse.getNumeroDocumento();
			LOGGER.debug("Numero do Rps: " + nfse.getNumeroDocumento());

			DocumentoDAO dao = AbstractDAOFactory.getFactory().getDocumentoDAO();
			
			Document doc = retornoConsultaLote;
			// The full response is saved on the document and persisted before its status is worked
			// out. It is kept even if later parsing throws.
			nfse.setDadosRetorno(FilaScanner.extractDocument(retornoConsultaLote).getBytes());
			
			LOGGER.debug("Atualizados os dados de retorno da nfse para: \r\n" + FilaScanner.extractDocument(retornoConsultaLote));
			dao.update(nfse);

			String numeroDocumentoTxt = String.valueOf(numeroDocumento);

			// nfderro elements are searched in the whole response, not per RPS. Their codigoerro
			// attribute and text become one history entry each.
			NodeList nodeList = XPathAPI.selectNodeList(doc, "*//nfderro");

			LOGGER.debug("Tamanho da lista de enventos: " + nodeList.getLength());
			String cStat = null;
			String motivo = null;
			
			List<Map<String, String>> historicosErros = new ArrayList<Map<String,String>>();
			for (int i=0; i<nodeList.getLength(); i++){
				Element erro = (Element) nodeList.item(i);
				String codigoErro = erro.getAttribute("codigoerro");
				String descricaoErro = erro.getTextContent();
				
				Map<String, String> historico = new HashMap<String, String>();
				historico.put("cStat", codigoErro);
				historico.put("motivo", descricaoErro);
				historicosErros.add(historico);
			}
				
			// The code is chosen in three passes. The first pass takes the first entry whose code,
			// or the code's first character, is one of the duplicate codes. The second takes the
			// first that isCodigoErro accepts. Otherwise the first entry is used. For example, the
			// code "E12" is matched through "E" if only "E" is listed.
			if (!historicosErros.isEmpty()){

				cStat = null;
				motivo = null;
				for (Map<String, String> historico : historicosErros) {
					String cStatIt = historico.get("cStat") != null && historico.get("cStat").length() > 0 ? historico.get("cStat").trim(): "";
					List<String> codigosDuplicidade = Arrays.asList(getCodigosDuplicidade());
					
					if (cStatIt != null && !cStatIt.trim().isEmpty() && (codigosDuplicidade.contains(cStatIt) || codigosDuplicidade.contains(cStatIt.substring(0, 1)))) {
						cStat = historico.get("cStat");
						motivo = historico.get("motivo");
						break;
					}
				}

				if (cStat == null) {
					for (Map<String, String> historico : historicosErros) {
						String cStatIt = historico.get("cStat") != null && historico.get("cStat").length() > 0 ? historico.get("cStat").trim(): "";
						if (cStatIt != null && !cStatIt.trim().isEmpty() && (isCodigoErro(cStatIt) || isCodigoErro(cStatIt.substring(0, 1)))) {
							cStat = historico.get("cStat");
							motivo = historico.get("motivo");
							break;
						}
					}
				}

				if (cStat == null) {
					cStat = historicosErros.get(0).get("cStat");
					motivo = historicosErros.get(0).get("motivo");
				}
								
				registro.put("cStat", cStat);
				registro.put("codigoMensagem", cStat);
				registro.put("motivo", motivo);
				
				// DataRecebimento is searched in the whole response. When it is absent the result
				// is "", and no dtRetorno is put.
				String dataRecebimento = getDataRecebimento(retornoConsultaLote.getDocumentElement());
				Date dtRetorno = null;
				if (dataRecebimento != null && !dataRecebimento.isEmpty()) {
					dtRetorno = DATE_FORMAT.parse(dataRecebimento);
				}

				if (dtRetorno != null) {
					registro.put("dtRetorno", dtRetorno);
				}
								
			} else{

				LOGGER.debug("Ir\u00e1 busca o elemento da nfse no xml atrav\u00e9s do n\u00famero do Rps: " + numeroDocumentoTxt + " no documento: \r\n" + FilaScanner.extractDocument(doc));
				// The RPS number only appears in the log. The first NOTA_FISCAL below the root is
				// used regardless of that number.
				Element elementoNFSe = getNFSeElement(doc, numeroDocumentoTxt);
				if (elementoNFSe == null){
					throw new Exception("XML retornado pela prefeitura fora do padrao: " + FilaScanner.extractDocument(doc));
				}
				
				String dataEmissaoRet = getDataEmissaoNFSe(elementoNFSe);
				// DATA_FORMAT comes from the parent. getDataEmissaoNFSe has already turned the
				// space into 'T' to match it.
				Date dtRetorno = DATE_FORMAT.parse(dataEmissaoRet);
				
	            String codigoVerificacao =  getCodigoVerificacaoNFSe(elementoNFSe);
	            
				String xmlRetorno = FilaScanner.extractElement(elementoNFSe, Charset.defaultCharset().name());
				// The stored extract is relabelled as ISO-8859-1 wherever "UTF-8" appears, in any
				// case.
				xmlRetorno = xmlRetorno.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
				
				//Faz a ligacao da NFSe substituida para a nova NFSe.
				Node elementoCanclelar = XPathAPI.selectSingleNode(elementoNFSe, "*//NfseSubstituida");
				// A non-empty NfseSubstituida value must be a long, or parseLong throws. Only an
				// AUTORIZADA document with that number for the same emitente is switched to
				// SUBSTITUIDA, logged and saved.
				if (elementoCanclelar!=null && elementoCanclelar.getTextContent()!=null && !elementoCanclelar.getTextContent().equals("")){
					long numero = Long.parseLong(elementoCanclelar.getTextContent());
					
					DAOFactory daoFactory = AbstractDAOFactory.getFactory();
					NFSeDAO daoNfse = (NFSeDAO)daoFactory.getDocumentoDAO();
					NFSe nfseCancelandaSistema = (NFSe) daoNfse.getDocumento(numero, nfse.getEmitente(),DocumentoStatus.AUTORIZADA);
					
					if (nfseCancelandaSistema!=null){
						nfseCancelandaSistema.setStatus(DocumentoStatus.SUBSTITUIDA);
						daoFactory.getHistoricoDAO().log(nfseCancelandaSistema.getChave(), nfseCancelandaSistema.getEmitente(), "NFSe foi substituida pelo documento "+nfse.getChave(), HistoricoStatus.SUCESSO);
						daoFactory.getDocumentoDAO().update(nfseCancelandaSistema);
					}
				}
				
				registro.put("dtRetorno", dtRetorno);
				registro.put("numeroProtocolo", codigoVerificacao);
				// Success is reported as code "100", and the verification key is stored as the
				// protocol number.
				registro.put("cStat", "100");
				registro.put("codigoMensagem", "100");
				registro.put("motivo", "NFSe emitida pela Prefeitura");
				registro.put("dadosExtendidos", xmlRetorno.getBytes());
				registro.put("codigoMensagem", "100");
			}

			// These keys are set on both paths. historicos is empty on success.
			registro.put("chave", nfse.getChave());
			registro.put("historicos", historicosErros);
			registro.put("dadosRetorno", FilaScanner.extractDocument(doc).getBytes());

		}
		return retornos;
	}

	/**
	 * Reads NumeroNota only when NOTA_FISCAL is the root element.
	 */
	protected Node getNumeroNFSeNode(Document doc) throws TransformerException {
		return XPathAPI.selectSingleNode(doc, "/NOTA_FISCAL/NumeroNota");
	}
	
	/**
	 * Uses the same path as getNumeroNFSeNode, so the key node is the note number.
	 */
	protected Node getChaveNFSeNode(Document doc) throws TransformerException {
		return XPathAPI.selectSingleNode(doc, "/NOTA_FISCAL/NumeroNota");
	}
	
	protected Element getNFSeElement(Document doc, String numeroNfse) throws TransformerException{
		return (Element)XPathAPI.selectSingleNode(doc, "*//NOTA_FISCAL");
	}
	
	/**
	 * Returns the first ChaveValidacao text, or "" when the element has none.
	 */
	protected String getCodigoVerificacaoNFSe(Element elementNFSe){
		return elementNFSe.getElementsByTagName("ChaveValidacao").getLength()>0 ? 
				elementNFSe.getElementsByTagName("ChaveValidacao").item(0).getTextContent() : "";
	}
	
	/**
	 * Requires at least one DataEmissao element and turns "date time" into "dateTtime" for
	 * DATE_FORMAT.
	 */
	protected String getDataEmissaoNFSe(Element elementNFSe){
		return elementNFSe.getElementsByTagName("DataEmissao").item(0).getTextContent().replace(" ", "T");
	}
	
	/**
	 * Returns the first DataRecebimento text, or "" when there is none.
	 */
	protected String getDataRecebimento(Element elementNFSe){
		return elementNFSe.getElementsByTagName("DataRecebimento").item(0) != null
				? elementNFSe.getElementsByTagName("DataRecebimento").item(0).getTextContent() : "";
	}
}
