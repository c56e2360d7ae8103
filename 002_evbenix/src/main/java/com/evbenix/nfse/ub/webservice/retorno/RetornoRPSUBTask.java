/*
 * Works out the result of an NFSe lot sent to a municipal web service and applies it to each
 * document of the lot. processReturn first looks for an Erro with code 218 that names an earlier
 * lot; if it finds one, it re-points the lot's receipt number and stops there, and otherwise it
 * hands over to the parent task. obterRetornoDocumentos builds one result map per document of the
 * lot, holding chave, cStat, codigoMensagem, motivo and historicos, plus dtRetorno,
 * numeroProtocolo and dadosExtendidos when the note was issued. It uses one of two builders,
 * picked by the configured maximum lot size: a legacy builder that queries the municipality again
 * for the notes, and a builder that puts the note XML together from the lot response and the RPS
 * that was sent. processarRetorno applies one such map to its document, saves it, writes history
 * and runs the document return. The consultaLote field carries the raw legacy query response so
 * that error messages can show it.
 */
package com.evbenix.nfse.ub.webservice.retorno;

import com.evbenix.cache.ConfigCache;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.nfse.ub.util.ErrorMessage;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.contingencia.ContingenciaMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.logger.ProfilerLogger;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import org.apache.commons.lang3.StringUtils;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Tarefa responsável por executar o retorno do processamento do lote pela
 * prefeitura, atualizando o status dos documentos do lote.
 */
public class RetornoRPSUBTask extends RetornoRPSTask {

	/**
	 * Shared parser, used only by getDocumentoNFSe and only inside a synchronized block, because a
	 * DocumentBuilder instance is not guaranteed to be thread-safe.
	 */
	private static final DocumentBuilder DOCUMENT_BUILDER;
	/**
	 * Raw response text of the last legacy per-note query. It lives on the instance, so it keeps
	 * its old value across calls and is also quoted by the lot builder's error message, which
	 * never assigns it.
	 */
	String consultaLote = null;

	static {
		try {
			// A ParserConfigurationException here is rethrown unchecked, so loading the class
			// fails and no task can be created.
			DOCUMENT_BUILDER = novoDocumentBuilderSeguro();
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Cria um DocumentBuilder que não resolve entidades nem DTDs externos
	 */
	private static DocumentBuilder novoDocumentBuilderSeguro() throws ParserConfigurationException {
		// JAXP throws ParserConfigurationException from setFeature when the installed parser does
		// not support a feature. That exception reaches the static initializer or the legacy
		// builder.
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// This feature name is Apache Xerces specific. It stops the non-validating parser from
		// fetching an external DTD at all.
		dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		dbf.setXIncludeAware(false);
		return dbf.newDocumentBuilder();
	}

	/**
	 * Construtor padrão para tarefa de retorno dos documentos
	 */
	public RetornoRPSUBTask(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	protected String getMotivo(Document retDocument) {
		// The lot status comes from the parent's retornarStatusLote. Only RECEBIDO_COM_SUCESSO
		// yields a text; every other status yields an empty string, never null.
		LoteStatus status = this.retornarStatusLote(retDocument);

		if (status == LoteStatus.RECEBIDO_COM_SUCESSO) {
			return "Lote não processado ainda";
		}

		return "";
	}

	/* (non-Javadoc)
	 * @see com.evbenix.nfse.monitor.RetornoRPSTask#processReturn(com.evbenix.sped.model.Emitente, int, org.w3c.dom.Document)
	 */
	@Override
	public void processReturn(Emitente emitente, int numeroLote, Document retDocument)  throws Exception {
		// The lot is loaded before the error scan because the duplicate branch must log against
		// each of its documents and then update its receipt.
		LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
		HistoricoDAO historicoDAO = factory.getHistoricoDAO();
		Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, numeroLote);

		// Puxando o número do protocolo se a mensagem for de duplicidade - Cod. do Erro: 218
		NodeList listaErros = XPathAPI.selectNodeList(retDocument.getDocumentElement(), "//Erros/Erro");
		
		// Every Erro under any Erros element of the response is examined, in document order.
		if (listaErros != null && listaErros.getLength() > 0) {
			for (int i = 0; i < listaErros.getLength(); i++) {
				Node nodeErro = listaErros.item(i);
				Node nodeCodigo = XPathAPI.selectSingleNode(nodeErro, "Codigo");
				Node nodeDescricao = XPathAPI.selectSingleNode(nodeErro, "Descricao");
				
				// Both conditions must hold: the code must be exactly "218" and the description
				// must contain the fixed phrase, which the next lines also use to cut out the lot
				// number.
				if (nodeCodigo != null && "218".equals(nodeCodigo.getTextContent()) && 
						nodeDescricao != null && nodeDescricao.getTextContent().contains("foi enviado anteriormente no lote")) {
					// Takes the description from the phrase onward, then removes the phrase, every
					// dot and the surrounding spaces. Example: "RPS 5 foi enviado anteriormente no
					// lote 4711." gives "foi enviado anteriormente no lote 4711." and then "4711".
					// A dot inside the number would be removed as well.
					String protocolo = nodeDescricao.getTextContent().substring(nodeDescricao.getTextContent().indexOf("foi enviado anteriormente no lote"));
					protocolo = protocolo.replace("foi enviado anteriormente no lote", "").replace(".", "").trim();
					for (NFSe documento : lote.retornarDocumentos()) {
						// Two history entries go to each document: the municipality's error text
						// as ERRO, and a SUCESSO note recording the old and new receipt of the
						// lot.
						historicoDAO.log(documento.getChave(), emitente, nodeCodigo.getTextContent() + " - " + nodeDescricao.getTextContent(), HistoricoStatus.ERRO);
						historicoDAO.log(
								documento.getChave(),
								emitente, 
								"O lote numero " + lote.getNumber() + " terá o recibo alterado de: " + lote.getNumeroRecibo() + " para: " + protocolo, 
								HistoricoStatus.SUCESSO);
					}
					// The new receipt is saved and the method returns without calling the parent,
					// so this pass changes no document status. Only the first matching 218 error
					// is acted on.
					lote.setNumeroRecibo(protocolo);
					loteDAO.update(lote);
					return;
				}
			}
		}

		// With no matching 218 error, the parent's normal processing takes over.
		super.processReturn(emitente, numeroLote, retDocument);
	}

	protected List<Map<String, Object>> obterRetornoDocumentos(Document xml, String moduleName, Lote<NFSe> loteNFSe) throws Exception {
		List<Map<String, Object>> retorno;
		
		// The lot-based builder is used only when the effective maximum lot size is above 1 (see
		// temConfiguradoMaxLote). Otherwise the legacy per-note query runs.
		if (temConfiguradoMaxLote(loteNFSe.getEmitente())) {
			retorno = obterRetornoDocumentosLote(xml, loteNFSe);
		} else {
			retorno = obterRetornoDocumentosLegado(xml, moduleName, loteNFSe);
		}
		
		return retorno;
	}

	private List<Map<String, Object>> obterRetornoDocumentosLegado(Document xml, String moduleName, Lote<NFSe> loteNFSe)
			throws Exception {
		// Legacy builder. It turns every ConsultaNFSe of the lot response into a
		// ReqConsultaNFSeRPS request, sends it, parses the answer, and then builds one map per
		// document of the lot, in lot order, from errors and alerts or from the matching returned
		// Nota.
		List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
		Emitente emitente = loteNFSe.getEmitente();
		Map<String, Object> contexto = new HashMap<String, Object>();
		// The service name "retRecepcao" plus the emitter select the endpoint URL. The same
		// contexto later selects the web service factory.
		contexto.put("serviceName", "retRecepcao");
		contexto.put("emitente", emitente);
        String url = ServiceLocator.getInstance().getURL(contexto);

		DocumentBuilder documentBuilder = novoDocumentBuilderSeguro();
		Document docConsultaLote = null;
		
		// An absolute path, so only ConsultaNFSe elements under a RetornoConsultaLote root are
		// seen. With none, no request is built or sent and doc stays an empty document.
		NodeList listaNFSe = XPathAPI.selectNodeList(xml.getDocumentElement(),"/RetornoConsultaLote/ListaNFSe/ConsultaNFSe");

		if (listaNFSe != null && listaNFSe.getLength() > 0) {
			docConsultaLote = documentBuilder.newDocument();
			// The prefixed element name and the xmlns attributes are set as plain names and
			// attributes, not through the namespace-aware DOM calls. The declarations appear in
			// the serialized text all the same.
			Element reqConsultaNFSeRPS = docConsultaLote.createElement("ns1:ReqConsultaNFSeRPS"); 
			reqConsultaNFSeRPS.setAttribute("xmlns:ns1","http://localhost:8080/WsNFe2/lote");
			reqConsultaNFSeRPS.setAttribute("xmlns:tipos","http://localhost:8080/WsNFe2/tp");
			reqConsultaNFSeRPS.setAttribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance");
			reqConsultaNFSeRPS.setAttribute("xsi:schemaLocation", "http://localhost:8080/WsNFe2/lote http://localhost:8080/WsNFe2/xsd/ReqConsultaNFSeRPS.xsd");
			
			docConsultaLote.appendChild(reqConsultaNFSeRPS);
	
			Element cabecalho = docConsultaLote.createElement("Cabecalho");
			reqConsultaNFSeRPS.appendChild(cabecalho);
	
			// Estou assumindo que o codigo municipio do emitente é realmente o IBGE
			Element codCidade = docConsultaLote.createElement("CodCidade");
			// CodCidade is "0" when the emitter has no municipality code. Otherwise the code is
			// converted by Util.deParaCodigoCidades from the IBGE scheme to the SIAFI scheme.
			codCidade.setTextContent(emitente.getCodigoMunicipio() == null ? "0" : String.valueOf(Util.deParaCodigoCidades(emitente.getCodigoMunicipio(), "IBGE", "SIAFI")));
			cabecalho.appendChild(codCidade);
	
			Element cpfCnpj = docConsultaLote.createElement("CPFCNPJRemetente");
			cabecalho.appendChild(cpfCnpj);
			
			cpfCnpj.setTextContent(getCnpjRemetente(emitente));
			
			Element transacao = docConsultaLote.createElement("transacao");
			transacao.setTextContent("true");
			cabecalho.appendChild(transacao);
			
			Element versaoXSD = docConsultaLote.createElement("Versao");
			versaoXSD.setTextContent("1");
			cabecalho.appendChild(versaoXSD);
	
			Element lote = docConsultaLote.createElement("Lote");
			
			int numeroLote = loteNFSe.getNumber();
			
			// The lot Id is the lot number with a "lote:" prefix; for example, lot 57 gives
			// "lote:57".
			lote.setAttribute("Id", "lote:" + numeroLote);
			reqConsultaNFSeRPS.appendChild(lote);
	
			Element notaConsulta = docConsultaLote.createElement("NotaConsulta");
			lote.appendChild(notaConsulta);
	
			// One Nota is added per returned ConsultaNFSe, in response order.
			for (int i = 0; i < listaNFSe.getLength(); i++) {
				Node consultaNFSe = listaNFSe.item(i);
				Element nota = docConsultaLote.createElement("Nota");
	
				Node numeroNFSe = XPathAPI.selectSingleNode(consultaNFSe,"NumeroNFe");
				String nroNFSe = getString(numeroNFSe);
				// A missing NumeroNFe gives the Id "nota:" with nothing after it, because
				// getString turns an absent node into "".
				nota.setAttribute("Id", "nota:" + nroNFSe);
	
				Element inscricaoMunicipalPrestador = docConsultaLote.createElement("InscricaoMunicipalPrestador");
				Node inscricaoPrestador = XPathAPI.selectSingleNode(consultaNFSe,"InscricaoPrestador");
				// The prestador inscription is reformatted by Util for the emitter's municipality
				// before it is sent.
				inscricaoMunicipalPrestador.setTextContent(Util.retornarInscricaoMunicipalFormatada(emitente.getCodigoMunicipio(), getString(inscricaoPrestador)));
				nota.appendChild(inscricaoMunicipalPrestador);
	
				Element numeroNota = docConsultaLote.createElement("NumeroNota");
				numeroNota.setTextContent(numeroNFSe == null ? "" : numeroNFSe.getTextContent());
				nota.appendChild(numeroNota);
	
				Element codigoVerificacao = docConsultaLote.createElement("CodigoVerificacao");
				Node codVerificacao = XPathAPI.selectSingleNode(consultaNFSe,"CodigoVerificacao");
				codigoVerificacao.setTextContent(getString(codVerificacao));
				nota.appendChild(codigoVerificacao);
	
				notaConsulta.appendChild(nota);
			}
		}

		Document doc = documentBuilder.newDocument();

		if (docConsultaLote != null) {
			// The request document is serialized by FilaScanner and posted through the lot-query
			// web service for this emitter. The raw reply is stored in consultaLote.
			WsConsultaLote wsConsultaLoteRPs = AbstractWsFactory.getFactory(contexto).getWsConsultaLote(url,emitente);
			consultaLote = wsConsultaLoteRPs.consultaLote(loteNFSe,FilaScanner.extractDocument(docConsultaLote));
			LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + consultaLote);
			
			// The reply string is turned into bytes with the platform default charset before
			// parsing. A reply that is not well-formed XML throws SAXException, which leaves the
			// method.
			doc = documentBuilder.parse(new ByteArrayInputStream(consultaLote.getBytes()));
		}

		List<NFSe> documentos = loteNFSe.retornarDocumentos();
		// Each map is added to ret before it is filled, so ret keeps the order of
		// lote.retornarDocumentos() even though entries are completed later.
		for (NFSe nfse : documentos) {
			Map<String, Object> dados = new HashMap<String, Object>();
			ret.add(dados);
			
		    String strNumeroRps = String.valueOf(nfse.getNumeroDocumento());
		       
			String propriedade = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "DESABILITA_FORMATACAO_NUMERORPS");
			if (propriedade == null || !propriedade.trim().equalsIgnoreCase("TRUE")) {
				 // Left-pads the RPS number with zeros to 10 characters unless the municipality
				 // property DESABILITA_FORMATACAO_NUMERORPS is "TRUE" (ignoring case and
				 // surrounding spaces). Example: 123 gives "0000000" + "123" = "0000000123"; a
				 // number with 10 or more digits gets an empty pad and stays as it is.
				 strNumeroRps = ("0000000000").substring(0, (10 - (strNumeroRps.length() > 10 ? 10 : strNumeroRps.length()))) + strNumeroRps;
			}
		    
			NodeList erros = XPathAPI.selectNodeList(xml, "*//Erro[ChaveRPS/SerieRPS=\"" + nfse.getSerie() + "\" and ChaveRPS/NumeroRPS=\""+ strNumeroRps + "\"]");
			
			List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();
			for (int i = 0; i < erros.getLength(); i++) {
			    Element erro = (Element)erros.item(i);
			    // Each matched Erro must have Codigo and Descricao children; if one is missing,
			    // item(0) is null and a NullPointerException leaves the method.
			    String codigo = erro.getElementsByTagName("Codigo").item(0).getTextContent();
			    String mensagem = erro.getElementsByTagName("Descricao").item(0).getTextContent();
			    
			    Map<String, String> historico = new HashMap<String, String>();
			    // Error codes get an "E" prefix, for example Codigo 15 becomes "E15". A blank
			    // description is replaced with the ErrorMessage text looked up by that prefixed
			    // code.
			    codigo = "E" + codigo;
			    historico.put("cStat", codigo);
			    if (mensagem == null || mensagem.equals("")) { 
			    	mensagem = ErrorMessage.getString(codigo);
			    }
			    historico.put("motivo", mensagem);     
				historicos.add(historico);
			}
			
			// Verificando possibilidade de erros com o numero do RPS sem formatacao
			erros = XPathAPI.selectNodeList(xml, "*//Erro[ChaveRPS/SerieRPS=\"" + nfse.getSerie() + "\" and ChaveRPS/NumeroRPS=\""+ nfse.getNumeroDocumento() + "\"]");

			for (int i = 0; i < erros.getLength(); i++) {
			    Element erro = (Element)erros.item(i);
			    String codigo = erro.getElementsByTagName("Codigo").item(0).getTextContent();
			    String mensagem = erro.getElementsByTagName("Descricao").item(0).getTextContent();
			    
			    Map<String, String> historico = new HashMap<String, String>();
			    codigo = "E" + codigo;
			    historico.put("cStat", codigo);
			    if (mensagem == null || mensagem.equals("")) { 
			    	mensagem = ErrorMessage.getString(codigo);
			    }
			    historico.put("motivo", mensagem);     
				historicos.add(historico);
			}			
			
			// Verificando possibilidade de erros sem referência ao RPS
			if (historicos.isEmpty()) {
				// When nothing matched this RPS, every Erro in the response is attributed to this
				// document, whichever RPS it names.
				erros = XPathAPI.selectNodeList(xml, "*//Erro");
				for (int i = 0; i < erros.getLength(); i++) {
				    Element erro = (Element)erros.item(i);
				    String codigo = erro.getElementsByTagName("Codigo").item(0).getTextContent();
				    String mensagem = erro.getElementsByTagName("Descricao").item(0).getTextContent();
				    
				    Map<String, String> historico = new HashMap<String, String>();
				    codigo = "E" + codigo;
				    historico.put("cStat", codigo);
				    if (mensagem == null || mensagem.equals("")) { 
				    	mensagem = ErrorMessage.getString(codigo);
				    }
				    historico.put("motivo", mensagem);     
					historicos.add(historico);
				}
			}			
			
			// Alerts are not filtered by RPS, so every document of the lot receives every Alerta.
			// They are stored as "A" plus the code, with no ErrorMessage fallback.
			NodeList alertas = XPathAPI.selectNodeList(xml, "*//Alerta");
			for (int i = 0; i < alertas.getLength(); i++) {
			    Element alerta = (Element)alertas.item(i);
			    String codigo = alerta.getElementsByTagName("Codigo").item(0).getTextContent();
			    String mensagem = alerta.getElementsByTagName("Descricao").item(0).getTextContent();
			    
			    
			    Map<String, String> historico = new HashMap<String, String>();
			    historico.put("cStat", "A" +codigo);
			    historico.put("motivo", mensagem);     
			    historicos.add(historico);
			}			
			
			
			if (!historicos.isEmpty()) {
				String cStat = null;
				String motivo = null;
				for (Map<String, String> primeiraMensagem : historicos) {
					// Takes the first character of each trimmed cStat and picks the first message
					// that starts with E, e, L or l. Example: [A203, E10] selects E10.
					String cstat = primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0 ? primeiraMensagem.get("cStat").trim().substring(0,1) : "";
					if (Arrays.asList("E", "e", "L", "l").contains(cstat)) {
						cStat = primeiraMensagem.get("cStat");
						motivo = primeiraMensagem.get("motivo");
						break;
					}
				}
				if (cStat == null) {
					// When only alerts were collected, the first one becomes the status. For
					// example, A203 later maps to ENVIADA_SEFAZ through retornarStatusDocumento.
					cStat = historicos.get(0).get("cStat");
					motivo = historicos.get(0).get("motivo");
				}
				dados.put("cStat", cStat);
				dados.put("codigoMensagem", cStat);
				dados.put("motivo", motivo);
			} else {
			    // When the municipality's reply has no NotasConsultadas, a note is put together
			    // locally from the lot response and the RPS that was sent.
			    if (doc.getElementsByTagName("NotasConsultadas").getLength() == 0) {
					doc = criaNFSeSimilar(nfse, emitente, doc, xml);
			    }

			    // The first lookup uses the padded RPS number and a root-level NotasConsultadas.
			    // The second uses the raw number and a NotasConsultadas anywhere below the root,
			    // which is where criaNFSeSimilar places it.
			    Element nfseElement = (Element)XPathAPI.selectSingleNode(doc, "/NotasConsultadas[Nota/NumeroRPS=\""+ strNumeroRps + "\" and Nota/SerieRPS=\""+ nfse.getSerie() + "\"]/Nota");
			    if (nfseElement == null) {
			    	nfseElement = (Element)XPathAPI.selectSingleNode(doc, "*//NotasConsultadas[Nota/NumeroRPS=\""+ nfse.getNumeroDocumento() + "\" and Nota/SerieRPS=\""+ nfse.getSerie() + "\"]/Nota");
			    }
				if (nfseElement == null) {
					// If no Nota is found for this RPS, an exception stops the whole builder, so
					// no map for the lot is returned.
					throw new Exception("XML retornado pela prefeitura fora do padrao: " + FilaScanner.extractDocument(doc) + "Retorno da prefeitura: " + consultaLote);
				}
				String dataEmissaoTxt = nfseElement.getElementsByTagName("DataEmissaoRPS").item(0).getTextContent();
	
				// DataEmissaoRPS must exist in the Nota, and the parent's DATE_FORMAT must accept
				// it. Otherwise the exception leaves the method.
				Date dataEmissao = DATE_FORMAT.parse(dataEmissaoTxt);
				String codigoVerificacao = nfseElement.getElementsByTagName("CodigoVerificacao").item(0).getTextContent();
	
				String dadosExtendidos = FilaScanner.extractElement(nfseElement);
				// Every "utf-8" spelling in the serialized Nota, in any letter case, becomes
				// "ISO-8859-1". This changes the XML declaration's encoding label, and any
				// matching text inside the content as well.
				dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8","ISO-8859-1");
				
				// Atualiza o status do documento que este foi substituído
				try {
					Element elNroRPSSubs   = (Element)XPathAPI.selectSingleNode(nfseElement, "*//NumeroRPSSubstituido");
					Element elSerieRPSSubs = (Element)XPathAPI.selectSingleNode(nfseElement, "*//SerieRPSSubstituido");
					
					// Both the substituted number and the substituted series must be present and
					// non-empty. A number that is not numeric makes parseLong throw, and the catch
					// below only logs it, so the note is still reported as issued.
					if (elNroRPSSubs != null && elNroRPSSubs.getTextContent() != null && !elNroRPSSubs.getTextContent().equals("") &&
							elSerieRPSSubs != null && elSerieRPSSubs.getTextContent() != null && !elSerieRPSSubs.getTextContent().equals("")) {
						String serieRpsS = elSerieRPSSubs.getTextContent();
						Long nroRpsSubs  = Long.parseLong(elNroRPSSubs.getTextContent());
						
						DAOFactory< NFSe > factory = AbstractDAOFactory.getFactory();
						NFSeDAO docDao = (NFSeDAO) factory.getDocumentoDAO();
						
						// Only an AUTORIZADA or CANCELADO document with that series and number can
						// be marked SUBSTITUIDA. It gets a history entry that names the new
						// document's key.
						NFSe nfseSubs = docDao.getDocumento( serieRpsS, nroRpsSubs, emitente, new DocumentoStatus[] {DocumentoStatus.AUTORIZADA, DocumentoStatus.CANCELADO} );
						if( nfseSubs != null ) {
							nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
							factory.getHistoricoDAO().log(
								nfseSubs.getChave(), 
								nfseSubs.getEmitente(), 
								"NFSe foi substituida pelo documento " + nfse.getChave(), 
								HistoricoStatus.SUCESSO);
							docDao.update(nfseSubs);
						}
					}
				}catch (Exception e) {
					LOGGER.info("Erro atualizando substituição de documento. Habilite DEBUG para mais informações. " + e.getMessage());
					LOGGER.error(e.getMessage(), e);
				}
				
				dados.put("dtRetorno", dataEmissao);
				// The verification code of the Nota is stored as the protocol number, and the RPS
				// emission date as the return date.
				dados.put("numeroProtocolo", codigoVerificacao);
				dados.put("cStat", "100");
				dados.put("codigoMensagem", "100");
				dados.put("motivo", "NFSe emitida pela Prefeitura");
				// These bytes use the platform default charset, while the Nota text now declares
				// ISO-8859-1.
				dados.put("dadosExtendidos", dadosExtendidos.getBytes());
			}
			// Every map carries the document key and its history list, whichever branch filled the
			// rest.
			dados.put("chave", nfse.getChave());
			dados.put("historicos", historicos);
		}
		
		return ret;
	}

	private String getCnpjRemetente(Emitente emitente) {
		// The emitter's CNPJ is formatted first. If the UTILIZA_CERTIFICADO_MATRIZ setting
		// contains that formatted value anywhere in its text, the head-office CNPJ derived by Util
		// is sent instead.
		String cnpj = CNPJFormatter.formatCNPJ(emitente.getCnpj());
		String utilizaCertificadoMatriz = ConfigCache.INSTANCE.getString("UTILIZA_CERTIFICADO_MATRIZ");
		
		if (utilizaCertificadoMatriz != null && !utilizaCertificadoMatriz.isEmpty() && utilizaCertificadoMatriz.contains(cnpj)) {
			return Util.retornaCnpjMatriz(cnpj);
		}
		
		return cnpj;
	}

	/**
	 * Para prefeituras que não possuem este recurso, cria o XML 
	 * de NFSe com as informações possíveis de ter na nota enviada
	 */
	private Document criaNFSeSimilar(NFSe nfse, Emitente emitente, Document doc, Document xml) {
		// Copies doc's root element deeply into a new document and appends NotasConsultadas/Nota
		// below it. The Nota is filled from the lot response xml and from the RPS XML that was
		// sent. Each response value comes from the first matching node of xml, not one filtered by
		// this document's RPS. If parsing or XPath fails, the exception is logged and the
		// untouched doc is returned.
		LOGGER.debug("******* Criando XML de NFSe para prefeitura que não possui este recurso *******");
		try {
			// The sent RPS bytes are decoded with the platform default charset and parsed by
			// FilaScanner.
			Document docEnvio = FilaScanner.createDocument(new String(nfse.getDadosEnvio()));
			// Gerando novo XML para ser inserido no retorno
			Document docAux = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			// getFirstChild() is the imported root, so NotasConsultadas becomes a child of that
			// root and not a second root.
			docAux.appendChild(docAux.importNode(doc.getDocumentElement(), true));
			Element elNotasConsultadas = docAux.createElement("NotasConsultadas");
			docAux.getFirstChild().appendChild(elNotasConsultadas);
			Element elNota = docAux.createElement("Nota");
			elNotasConsultadas.appendChild(elNota);
			Element elNumeroNota = docAux.createElement("NumeroNota");
			// getNodeValue gives null for a missing node, and setTextContent(null) leaves the
			// element empty.
			elNumeroNota.setTextContent(getNodeValue(xml, "*//ConsultaNFSe/NumeroNFe"));
			elNota.appendChild(elNumeroNota);
			Element elDataProcessamento = docAux.createElement("DataProcessamento");
			elDataProcessamento.setTextContent(getNodeValue(xml, "*//Cabecalho/DataEnvioLote"));
			elNota.appendChild(elDataProcessamento);
			Element elNumeroLote = docAux.createElement("NumeroLote");
			elNumeroLote.setTextContent(getNodeValue(xml, "*//Cabecalho/NumeroLote"));
			elNota.appendChild(elNumeroLote);
			Element elCodigoVerificacao = docAux.createElement("CodigoVerificacao");
			elCodigoVerificacao.setTextContent(getNodeValue(xml, "*//ConsultaNFSe/CodigoVerificacao"));
			elNota.appendChild(elCodigoVerificacao);
			// The order of these calls sets the order of the children in the Nota. Each call
			// copies only the element's name and text.
			importNode(docEnvio, "*//Assinatura", elNota);
			Element elInscricaoMunicipalPrestador = docAux.createElement("InscricaoMunicipalPrestador");
			elInscricaoMunicipalPrestador.setTextContent(getNodeValue(xml, "*//ConsultaNFSe/InscricaoPrestador"));
			elNota.appendChild(elInscricaoMunicipalPrestador);
			Element elRazaoSocialPrestador = docAux.createElement("RazaoSocialPrestador");
			elRazaoSocialPrestador.setTextContent(getNodeValue(xml, "*//ConsultaNFSe/RazaoSocialPrestador"));
			elNota.appendChild(elRazaoSocialPrestador);
			importNode(docEnvio, "*//TipoRPS", elNota);
			Element elSerieRPS = docAux.createElement("SerieRPS");
			elSerieRPS.setTextContent(getNodeValue(xml, "*//ConsultaNFSe/SerieRPS"));
			elNota.appendChild(elSerieRPS);
			Element elNumeroRPS = docAux.createElement("NumeroRPS");
			elNumeroRPS.setTextContent(getNodeValue(xml, "*//ConsultaNFSe/NumeroRPS"));
			elNota.appendChild(elNumeroRPS);
			
			Element elDataEmissaoRPS = docAux.createElement("DataEmissaoRPS");
			elDataEmissaoRPS.setTextContent(getNodeValue(xml, "*//ConsultaNFSe/DataEmissaoRPS"));
			elNota.appendChild(elDataEmissaoRPS);
			
			importNode(docEnvio, "*//SituacaoRPS", elNota);
			importNode(docEnvio, "*//SerieRPSSubstituido", elNota);
			importNode(docEnvio, "*//NumeroRPSSubstituido", elNota);
			importNode(docEnvio, "*//DataEmissaoNFSeSubstituida", elNota);
			importNode(docEnvio, "*//SeriePrestacao", elNota);
			importNode(docEnvio, "*//InscricaoMunicipalTomador", elNota);
			importNode(docEnvio, "*//CPFCNPJTomador", elNota);
			importNode(docEnvio, "*//RazaoSocialTomador", elNota);
			importNode(docEnvio, "*//TipoLogradouroTomador", elNota);
			importNode(docEnvio, "*//LogradouroTomador", elNota);
			importNode(docEnvio, "*//NumeroEnderecoTomador", elNota);
			importNode(docEnvio, "*//ComplementoEnderecoTomador", elNota);
			importNode(docEnvio, "*//TipoBairroTomador", elNota);
			importNode(docEnvio, "*//BairroTomador", elNota);
			importNode(docEnvio, "*//CidadeTomador", elNota);
			importNode(docEnvio, "*//CidadeTomadorDescricao", elNota);
			importNode(docEnvio, "*//CEPTomador", elNota);
			importNode(docEnvio, "*//EmailTomador", elNota);
			importNode(docEnvio, "*//CodigoAtividade", elNota);
			importNode(docEnvio, "*//AliquotaAtividade", elNota);
			importNode(docEnvio, "*//TipoRecolhimento", elNota);
			importNode(docEnvio, "*//MunicipioPrestacao", elNota);
			importNode(docEnvio, "*//MunicipioPrestacaoDescricao", elNota);
			importNode(docEnvio, "*//Operacao", elNota);
			importNode(docEnvio, "*//Tributacao", elNota);
			importNode(docEnvio, "*//ValorPIS", elNota);
			importNode(docEnvio, "*//ValorCOFINS", elNota);
			importNode(docEnvio, "*//ValorINSS", elNota);
			importNode(docEnvio, "*//ValorIR", elNota);
			importNode(docEnvio, "*//ValorCSLL", elNota);			
			importNode(docEnvio, "*//AliquotaPIS", elNota);
			importNode(docEnvio, "*//AliquotaCOFINS", elNota);
			importNode(docEnvio, "*//AliquotaINSS", elNota);
			importNode(docEnvio, "*//AliquotaIR", elNota);
			importNode(docEnvio, "*//AliquotaCSLL", elNota);					
			importNode(docEnvio, "*//DescricaoRPS", elNota);
			importNode(docEnvio, "*//DDDPrestador", elNota);
			importNode(docEnvio, "*//TelefonePrestador", elNota);
			importNode(docEnvio, "*//DDDTomador", elNota);
			importNode(docEnvio, "*//TelefoneTomador", elNota);
			importNode(docEnvio, "*//MotCancelamento", elNota);
			importNode(docEnvio, "*//CPFCNPJIntermediario", elNota);			
			
			// Each child node of the sent Deducoes becomes a Deducao. Inside it, every non-blank
			// child is copied by local name with its text only.
			Node nodeDeducoes = XPathAPI.selectSingleNode(docEnvio, "*//Deducoes");
			if (nodeDeducoes != null && nodeDeducoes.hasChildNodes()) {
				Element elDeducoes = docAux.createElement("Deducoes");
				elNota.appendChild(elDeducoes);
				NodeList listaDeducao = nodeDeducoes.getChildNodes();
				for (int i = 0; i < listaDeducao.getLength(); i++) {
					Element elItem = docAux.createElement("Deducao");
					elDeducoes.appendChild(elItem);
					NodeList lista = listaDeducao.item(i).getChildNodes();
					for (int j = 0; j < lista.getLength(); j++) {
						Node elSubDeducao = lista.item(j);
						if (elSubDeducao != null && !elSubDeducao.getTextContent().trim().isEmpty()) {
							Node newNode = elItem.getOwnerDocument().createElement(elSubDeducao.getLocalName());
							newNode.setTextContent(elSubDeducao.getTextContent());
							elItem.appendChild(newNode);
						}
					}
				}
			}
			
			// Itens is handled the same way as Deducoes, with each child becoming an Item.
			Node nodeItens = XPathAPI.selectSingleNode(docEnvio, "*//Itens");
			if (nodeItens != null && nodeItens.hasChildNodes()) {
				Element elItens = docAux.createElement("Itens");
				elNota.appendChild(elItens);
				NodeList listaItem = nodeItens.getChildNodes();
				for (int i = 0; i < listaItem.getLength(); i++) {
					Element elItem = docAux.createElement("Item");
					elItens.appendChild(elItem);
					NodeList lista = listaItem.item(i).getChildNodes();
					for (int j = 0; j < lista.getLength(); j++) {
						Node elSubItem = lista.item(j);
						if (elSubItem != null && !elSubItem.getTextContent().trim().isEmpty()) {
							Node newNode = elItem.getOwnerDocument().createElement(elSubItem.getLocalName());
							newNode.setTextContent(elSubItem.getTextContent());
							elItem.appendChild(newNode);
						}
					}
				}
			}
			return docAux;
		} catch (ParserConfigurationException e) {
			LOGGER.error(e);
		} catch (TransformerException e) {
			LOGGER.error(e);
		}
		// Reached only after a caught parser or XPath exception. Other runtime exceptions leave
		// the method.
		return doc;
	}

	private void importNode(Document origem, String nodeName, Node destino) {
		try {
			// Only the first node matching the path is copied. An absent node, or one with blank
			// text, adds nothing.
			Node node = XPathAPI.selectSingleNode(origem, nodeName);
			if (node != null && !node.getTextContent().trim().isEmpty()) {
				// The copy is a new element in destino's document, named by the source's local
				// name and carrying only its text content. Attributes and nested structure are
				// flattened away.
				Node newNode = destino.getOwnerDocument().createElement(node.getLocalName());
				newNode.setTextContent(node.getTextContent());
				destino.appendChild(newNode);
			}
		} catch (TransformerException e) {
			// An XPath failure is logged and the target stays unchanged, so one bad path does not
			// stop the remaining copies.
			LOGGER.error(e, e.getCause());
		}
	}

	private String getNodeValue(Document doc, String campo) {
		try {
			// Gives null both when nothing matches and when the XPath evaluation fails.
			Node node = XPathAPI.selectSingleNode(doc, campo);
			if(node == null) return null;
			else return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e, e.getCause());
			return null;
		}
	}

	/**
	 * @see DocumentoStatus
	 */
	protected DocumentoStatus retornarStatusDocumento(String codigo) {
		// Exact "A203" maps to ENVIADA_SEFAZ, and any code starting with uppercase "E" maps to
		// REJEITADA. Everything else, including "100", other A codes, "L" codes and "e10", maps to
		// AUTORIZADA. A null code throws NullPointerException.
		if (codigo.equals("A203")) {
			return DocumentoStatus.ENVIADA_SEFAZ;
		} else if (codigo.startsWith("E")) {
			return DocumentoStatus.REJEITADA;
		} else {
			return DocumentoStatus.AUTORIZADA;
		}
	}

	/**
	 * Retornar o codigo do status pelo documento
	 */
	protected String getCodigoStatus(Document doc) {
		try {
			// All three lookups are absolute paths under a RetornoConsultaLote root.
			Node erros = XPathAPI.selectSingleNode(doc.getDocumentElement(), "/RetornoConsultaLote/Erros");
			Node alertas = XPathAPI.selectSingleNode(doc.getDocumentElement(), "/RetornoConsultaLote/Alertas");
			Node listaNFSe = XPathAPI.selectSingleNode(doc.getDocumentElement(), "/RetornoConsultaLote/ListaNFSe");

			if (erros == null && alertas == null && listaNFSe == null) {
				// "1" means that Erros, Alertas and ListaNFSe are all absent.
				return "1";
			}

			// "4" is returned when there is no Alertas, when Alertas has no child nodes, or when
			// no Alerta with Codigo 203 exists anywhere. For example, a response with only Erros
			// gives "4". An Alerta 203 gives "2", and an XPath failure gives "3".
			if (alertas == null || alertas.getChildNodes().getLength() < 1
					|| XPathAPI.selectSingleNode(doc, "*//Alerta[Codigo=\"203\"]") == null) {
				return "4";
			}

			return "2";
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			return "3";
		}
	}

	private String getString(Node element) {
		// Both an absent node and absent text give an empty string.
		return element == null ? "" : element.getTextContent() == null ? "" : element.getTextContent();
	}
	
	/**
	 * Reads the NFSe number from the stored NFSe XML, builds the print URL and saves the document.
	 * Only parse and XPath failures are logged and skipped. A NumeroNota that is not numeric makes
	 * parseLong throw, and that exception leaves the method.
	 */
	@Override
	protected void updateDocument(DocumentoDAO< NFSe > documentoDAO, NFSe documento) throws SQLException {
		Node nodoChave = null;
		Node nodoNumero = null;
		try {
			Document dadosNFSe = getDocumentoNFSe( documento );
			if ( dadosNFSe != null ) {
				// The path is relative to the document node, so it matches only when Nota is the
				// root element of the stored XML.
				nodoNumero = XPathAPI.selectSingleNode( dadosNFSe, "Nota/NumeroNota" );
			} 
		} catch (SAXException e) {
			LOGGER.error(e.getMessage(), e );
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e );
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e );
		}
		
		String chave = nodoChave != null ? ((Element)nodoChave).getAttribute( "Id" ) : null;
		Long numero  = nodoNumero != null ? Long.parseLong( ((Element)nodoNumero).getTextContent() ) : null;			
		documento.setChaveNFSe( chave );
		documento.setNumeroNFSe( numero );

		try {
			// The print URL comes from the municipality's template, looked up by IBGE code. Any
			// failure here, including an unknown municipality, is logged, and the document is
			// still saved below.
			Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO()
				.retornaPrefeituraByCodigoIBGE( documento.getEmitente().getCodigoMunicipio() );
			String urlTemplate = prefeitura.getUrlTemplate();
			createUrlImpressao(documento, urlTemplate);
		} catch (Exception e) {
			LOGGER.error("Erro ao criar url de impressão ", e);
		}
		
		documentoDAO.update(documento);
	}
	
	protected Document getDocumentoNFSe( NFSe documento ) throws SAXException, IOException {
		Document documentoNFSe = null;
		byte[] dadosExtendidos = documento.getXmlDadosNFSe();
		// XML of 38 bytes or fewer, or none at all, is not parsed, and the method returns null.
		if ( dadosExtendidos != null && dadosExtendidos.length > 38 ) {
			ByteArrayInputStream bais = new ByteArrayInputStream( dadosExtendidos );
			// The lock on the shared builder makes concurrent calls parse one at a time.
			synchronized ( DOCUMENT_BUILDER ) {
				documentoNFSe = DOCUMENT_BUILDER.parse( bais );
			}
		}
		return documentoNFSe;
	}
	
	@SuppressWarnings("unchecked")
	public void processarRetorno(
		DocumentoDAO< NFSe > documentoDAO,
		HistoricoDAO historicoDAO,
		Lote< NFSe > lote,
		Emitente emitente,
		Map< String, Object > dadosDocumento) {
		try {
			// Key names follow the maps built by the two builders. Those maps carry neither
			// "dadosRetorno" nor "descricaoMensagem", so both stay null for them.
			String chave = (String)dadosDocumento.get( "chave" );
			String cStat = (String)dadosDocumento.get( "cStat" );
	        String motivo = (String)dadosDocumento.get( "motivo" );
	        Date dtRetorno = (Date)dadosDocumento.get( "dtRetorno" );
	        String numeroProtocolo = (String)dadosDocumento.get( "numeroProtocolo" );
	        byte[] dadosRetorno = (byte[])dadosDocumento.get( "dadosRetorno" );
	        byte[] dadosNFSe = (byte[])dadosDocumento.get( "dadosExtendidos" );
	        String codMsg = (String)dadosDocumento.get( "codigoMensagem" );
	        String desMsg = (String)dadosDocumento.get( "descricaoMensagem" );
			NFSe documento = null;
			List<NFSe> documentos = lote.retornarDocumentos();
			// The document is first looked up by key among the lot's documents already in memory.
			for (NFSe doc : documentos) {
				if (doc.getChave().equals(chave)) {
					documento = doc;
					break;
				}
			}
	        
			
			if (codMsg != null && !codMsg.equals("") && desMsg != null && !desMsg.equals("")) {
				historicoDAO.log(chave, emitente, codMsg + " - " + desMsg, documento.getStatus().equals(DocumentoStatus.AUTORIZADA) ? HistoricoStatus.SUCESSO : HistoricoStatus.ERRO);
			}			
			
	        // A document missing from the lot, or a map with no cStat, makes the method reload the
	        // document by key through the parent's DAO factory. If that also fails, the method
	        // logs and returns without changes.
	        if (documento == null || cStat == null) {
				LOGGER.error( "Documento nao localizado no lote, buscando na base: " + chave );
				documento = (NFSe)factory.getDocumentoDAO().getDocumento( chave, emitente );
				if (documento == null) {
					LOGGER.error( "Documento nao localizado: " + chave );
					return;
				}
			}
	        
	        //Status para Duplicidade
			if( isDuplicidade( cStat ) ) {
				try {
					Map<String, Object> contexto = new HashMap<String, Object>();
					contexto.put("serviceName", "consultaProtocolo");
					contexto.put("emitente", emitente);
		            String urlConsulta = ServiceLocator.getInstance().getURL(contexto);
		            WSConsultaDocumento wsConsultaDocumento = AbstractWsFactory.getFactory(contexto).getWsConsultaDocumento(urlConsulta,emitente);
					// Keys starting with "NFe" or "CTe" lose that three-character prefix before
					// the query; for example, "NFe123" becomes "123". Other keys are sent
					// unchanged.
					Map<String, Object> data = wsConsultaDocumento.sendData( emitente.getParametro(), ( !chave.startsWith( "NFe" ) && !chave.startsWith("CTe") ) ? chave : chave.substring(3) );
					if (data != null) {
						String cStatConsulta = (String)data.get( "cStat" );
						motivo = (String)data.get( "xMotivo" );
						// Em caso de duplicidade o XML também pode vir na consulta, por isso atualizamos se necessário
						if (data.get( "dadosExtendidos" ) != null) {
							dadosNFSe = (byte[])data.get( "dadosExtendidos" ); 
						}
						
						// Only the consulted statuses 100, 101 and 110 are compared. When the
						// comparison returns true, the original cStat stays with a duplicate
						// rejection motive; otherwise the consulted status is adopted. The
						// protocol comes from nProt in both cases.
						if (cStatConsulta.equals("100") || cStatConsulta.equals("101") || cStatConsulta.equals("110")) {
							boolean digestValueIgual = compararDocumentoEmDuplicidade(data, documento);
		                     if ( digestValueIgual ) { 							 
								 motivo = "Rejeição: Duplicidade de documento";
								 LOGGER.error( motivo );
								 historicoDAO.log(documento.getChave(), documento.getEmitente(), "Erro na comparacao do Digest Value", HistoricoStatus.ERRO);
							 } else {
								 historicoDAO.log(documento.getChave(), documento.getEmitente(), "Sucesso na comparacao do Digest Value", HistoricoStatus.SUCESSO);
								 cStat = cStatConsulta;
							 }
			                 numeroProtocolo = (String)data.get( "nProt" );
						}
					}
				} catch ( RemoteException e ) {
					historicoDAO.log(
						documento.getChave(), 
						documento.getEmitente(), 
						"Status não verificado junto a SEFAZ", 
						HistoricoStatus.ERRO);
					LOGGER.error( "O web Service está indisponível para consulta do documento " + documento.getNumeroDocumento() + " " + lote );
					LOGGER.debug( "O web Service está indisponível para consulta do documento " + documento.getNumeroDocumento() + " " + lote, e );
					// An unreachable web service also sets the emitter's ContingenciaMonitor
					// status to false.
					ContingenciaMonitor.getInstance( emitente ).setStatus(false);
				} catch (Exception e) {
					LOGGER.error(e.getMessage(), e);
					LOGGER.debug(e.getMessage(), e);
				}
			}

			// Atualiza o status
			DocumentoStatus statusDoc = retornarStatusDocumento(cStat);
			documento.setStatus(statusDoc);
			documento.setStatusSefaz(cStat);

			if (motivo == null) {
				// With no motive from the map or the query, ErrorMessage supplies the text for
				// cStat.
				motivo = ErrorMessage.getString(cStat);
			}

			if (motivo != null) {
				documento.setMotivo(motivo);
			}
			
			if ( dtRetorno != null ) {
				documento.setDataRecebimento( dtRetorno );
			}
			
			// ProtocolodeAutorizacao
			documento.setProtocoloRecebimento(numeroProtocolo);
			
			if ( dadosRetorno != null ) {
				documento.setDadosRetorno( dadosRetorno );
			}
			
			if ( codMsg != null ) {
				documento.setCodigoMensagemSefaz( codMsg );
			}
			
			if ( desMsg != null ) {
				documento.setMensagemSefaz( desMsg );
			}
			
			// The NFSe XML is stored only when the final status is AUTORIZADA, so a rejected
			// document keeps its earlier XML.
			if ( dadosNFSe != null && documento.getStatus() == DocumentoStatus.AUTORIZADA ) {
				documento.setXmlDadosNFSe( dadosNFSe );      
			}
			
			atualizarReprocessamento(documento, numeroProtocolo);
			
			// updateDocument also derives the NFSe number from the XML just set, and then saves.
			this.updateDocument(documentoDAO, documento);

			List<Map<String, String>> historicos = (List<Map<String, String>>)dadosDocumento.get("historicos");
			// Every collected message, alerts included, is logged as ERRO before the final motive
			// is logged. Each builder puts a history list in every map.
			for (Map<String, String> historico : historicos) {
				String mensagem = (String)historico.get("cStat") + " - " + (String)historico.get("motivo");
				historicoDAO.log(chave, emitente, mensagem, HistoricoStatus.ERRO);
			}			
			
			// The final entry is SUCESSO only when the status is AUTORIZADA.
			historicoDAO.log(chave, emitente, motivo, statusDoc == DocumentoStatus.AUTORIZADA ? HistoricoStatus.SUCESSO : HistoricoStatus.ERRO);
			
			long start = System.currentTimeMillis();
			// The return for this document is built and run right away, and its duration goes to
			// the profiler log.
			RetornoFactory.getRetornoDocumento(documento,true).run();
			ProfilerLogger.trace("Tempo para gerar o retorno para o erp: " + (System.currentTimeMillis() - start)  );
		
			// Atualizar caso esteja cancelado e não tenha sido atualizado o cancelamento
			verificaRpsEnviadoCancelado(documento);
		} catch (SQLException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (ParserConfigurationException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (SAXException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (IOException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		
	}

	@SuppressWarnings("unchecked")
	private void verificaRpsEnviadoCancelado(IDocumento documento) {
		// Only an AUTORIZADA document whose sent RPS has SituacaoRPS equal to "C" is turned into a
		// cancellation. A missing SituacaoRPS or MotCancelamento throws, and the catch below logs
		// it. Whatever was already saved at that point stays saved.
		try {
			Document docEnvio = FilaScanner.createDocument(new String(documento.getDadosEnvio()));
			if (documento.getStatus() == DocumentoStatus.AUTORIZADA) {
				Node nodeSituacaoRPS = XPathAPI.selectSingleNode(docEnvio, "//SituacaoRPS");
				if ("C".equals(nodeSituacaoRPS.getTextContent())) {
					documento.setStatus(DocumentoStatus.CANCELADO);
					documento.setStatusSefaz("101");
					documento.setCodigoMensagemSefaz("101");
					documento.setMotivo("NFSe cancelada na prefeitura!");
					// The passed object is saved as CANCELADO with 101 codes and a history entry.
					AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
					AbstractDAOFactory.getFactory().getHistoricoDAO().log(
						documento.getChave(),
						documento.getEmitente(), 
						documento.getMotivo(), 
						HistoricoStatus.SUCESSO);
					
					// The document is then reloaded from the database and marked CANCELADO again,
					// and that stored copy is the one linked to the cancellation.
					documento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(documento.getChave(), documento.getEmitente());
					documento.setStatus(DocumentoStatus.CANCELADO);
					AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
					
					boolean isNew = false;
					// An existing cancellation for the key is reused; otherwise a new one is
					// created and tied to the document, emitter and queue.
					Cancelamento<IDocumento> cancelamento = AbstractDAOFactory.getFactory().getCancelamentoDAO().getCancelamento(documento.getChave(), documento.getEmitente());
					
					if (cancelamento == null) {
						cancelamento = AbstractDAOFactory.getFactory().getCancelamentoDAO().newInstance();
						cancelamento.setChave(documento.getChave());
						cancelamento.setDocumento(documento);
						cancelamento.setEmitente(documento.getEmitente());
						cancelamento.setFila(documento.getFila());
						isNew = true;
					}

					cancelamento.setDataRecebimento(documento.getDataRecebimento());
					// The cancellation reason is read from the first MotCancelamento of the sent
					// RPS.
					cancelamento.setMotivo(XPathAPI.selectSingleNode(docEnvio, "//MotCancelamento").getTextContent());
					
					// ProtocolodeAutorizacao
					cancelamento.setProtocolo(documento.getProtocoloRecebimento());
					cancelamento.setSerie(documento.getSerie());
					cancelamento.setStatus(CancelamentoStatus.CANCELAMENTO_AUTORIZADO);
					cancelamento.setStatusSefaz("101");
					cancelamento.setTentativasEmail(0);
					cancelamento.setTentativasRetorno(0);
					cancelamento.setTipoAmbiente(documento.getAmbiente());
		
					// isNew decides between insert and update, so one key never gets two
					// cancellation rows from this method.
					if (isNew) {
						AbstractDAOFactory.getFactory().getCancelamentoDAO().insert(cancelamento);
					} else {
						AbstractDAOFactory.getFactory().getCancelamentoDAO().update(cancelamento);
					}
					
					// The cancellation return is run right after it is saved.
					RetornoFactory.getRetornoCancelamento(cancelamento).run();
				}
			}
		} catch (Exception e) {
			LOGGER.error("Erro ao verificar cancelamento do documento.", e);
		}
	}

	private boolean temConfiguradoMaxLote(Emitente emitente) {
		// The maximum lot size is taken from the first non-blank of three settings: the
		// emitter-specific one, then the one for the municipality's XSD supplier, then the global
		// QTD_MAX_LOTE. The result must be greater than 1. Example: QTD_MAX_LOTE_EMITENTE_7 = "50"
		// gives true; only a global "abc" converts to 0 and gives false.
		String qtdMaxPadrao = "1";
		String qtdMax = ConfigCache.INSTANCE.getString("QTD_MAX_LOTE");
		String qtdMaxEmitente = ConfigCache.INSTANCE.getString("QTD_MAX_LOTE_EMITENTE_" + emitente.getCodigo());
		Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(emitente.getCodigoMunicipio());
		// An unknown municipality gives "", which skips the supplier-specific setting.
		String qtdMaxPrefeitura = prefeitura == null 
				? ""
				: ConfigCache.INSTANCE.getString("QTD_MAX_LOTE_" + prefeitura.getFornecedorXsd().getXsd());

		int qtd;
		if (StringUtils.isNotBlank(qtdMaxEmitente)) {
			qtd = converteNumero(qtdMaxEmitente);
		} else if (StringUtils.isNotBlank(qtdMaxPrefeitura)) {
			qtd = converteNumero(qtdMaxPrefeitura);
		} else {
			qtd = converteNumero(qtdMax);
		}
		return qtd > converteNumero(qtdMaxPadrao);
	}
	
	private List<Map<String, Object>> obterRetornoDocumentosLote(Document xml, Lote<NFSe> loteNFSe) throws Exception {
		// Lot builder. It sends no extra query: for each document it collects messages, or puts a
		// Nota together from the lot response and the sent RPS, and it fills one map per document
		// in lot order.
		List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
		Emitente emitente = loteNFSe.getEmitente();
		List<NFSe> documentos = loteNFSe.retornarDocumentos();
		for (NFSe nfse : documentos) {
			Map<String, Object> dados = new HashMap<String, Object>();
			ret.add(dados);
			
			List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();
			verificarHistoricoDocumento(xml, nfse, emitente, historicos);
			
			if (!historicos.isEmpty()) {
				String cStat = null;
				String motivo = null;
				for (Map<String, String> mensagem : historicos) {
					// This check differs from the legacy one: an E, e, L or l anywhere in cStat
					// selects the message. "E15" matches, and "A203" does not.
					if (StringUtils.containsAny(StringUtils.defaultIfBlank(mensagem.get("cStat"), ""), 'E', 'e', 'L', 'l')) {
						cStat = mensagem.get("cStat");
						motivo = mensagem.get("motivo");
						break;
					}
				}
				if (cStat == null && !historicos.isEmpty()) {
					cStat = historicos.get(0).get("cStat");
					motivo = historicos.get(0).get("motivo");
				}
				dados.put("cStat", cStat);
				dados.put("codigoMensagem", cStat);
				dados.put("motivo", motivo);
			} else {
				// The note document is rebuilt from scratch for each document, so no state carries
				// over between documents.
				Document nfseDoc = montarNotaPrefeitura(xml, nfse, emitente.getCodigoMunicipio());

				long numeroDocumento = nfse.getNumeroDocumento();
				int codigoMunicipio = emitente.getCodigoMunicipio() == null ? 0 : emitente.getCodigoMunicipio();
				// local-name() lets the root match whatever prefix the root element is written
				// with.
				String consultaNFSe = "//*[local-name()='NotasConsultadas']/Nota[NumeroRPS='%s' and SerieRPS='%s']";

				Node nodeNota;
				// The raw RPS number is tried first and the zero-padded one second, the reverse of
				// the legacy order. For number 123 that means "123", then "0000000123".
				if (xpathNode(nfseDoc, String.format(consultaNFSe, numeroDocumento, nfse.getSerie())) == null) {
					nodeNota = xpathNode(nfseDoc, String.format(consultaNFSe, buscaNumeroRpsFormatado(numeroDocumento, codigoMunicipio), nfse.getSerie()));
				} else {
					nodeNota = xpathNode(nfseDoc, String.format(consultaNFSe, numeroDocumento, nfse.getSerie()));
				}
				
				if (nodeNota == null) {
					// A missing Nota stops the whole list. consultaLote in the message holds
					// whatever the last legacy query left, or null.
					throw new Exception("XML retornado pela prefeitura fora do padrao: " + FilaScanner.extractDocument(nfseDoc) + "Retorno da prefeitura: " + consultaLote);
				}

				Date dataEmissao = DATE_FORMAT.parse(xpathValue(nodeNota, "DataEmissaoRPS"));
				// A missing verification code becomes an empty protocol string, because xpathValue
				// never returns null.
				String codigoVerificacao = xpathValue(nodeNota, "CodigoVerificacao");
				String dadosNota = FilaScanner.extractElement((Element)nodeNota);
				String dadosExtendidos = dadosNota.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
				
				verificaDocumentoSubstituido(nfse, emitente, nodeNota);
				
				dados.put("dtRetorno", dataEmissao);
				dados.put("numeroProtocolo", codigoVerificacao);
				dados.put("cStat", "100");
				dados.put("codigoMensagem", "100");
				dados.put("motivo", "NFSe emitida pela Prefeitura");
				// The bytes are encoded in ISO-8859-1, matching the encoding label just written
				// into the text.
				dados.put("dadosExtendidos", dadosExtendidos.getBytes(Charset.forName("ISO-8859-1")));
			}
			dados.put("chave", nfse.getChave());
			dados.put("historicos", historicos);
		}
		
		return ret;
	}

	/**
	 * Messages are collected in this order: errors matching the RPS, then every Erro of the
	 * response that names no RPS, then every Alerta. Matched errors therefore come first when the
	 * status is picked.
	 */
	private void verificarHistoricoDocumento(Document xml, NFSe nfse, Emitente emitente, List<Map<String, String>> historicos) {
		long numeroDocumento = nfse.getNumeroDocumento();
		// A null municipality code becomes 0 for the property lookup used by the zero-padding.
		int codigoMunicipio = emitente.getCodigoMunicipio() == null ? 0 : emitente.getCodigoMunicipio();
		String consultaErros = "*//Erro[ChaveRPS/NumeroRPS='%s' and ChaveRPS/SerieRPS='%s']";
		String prefixoErro = "E";
		String prefixoAlerta = "A";
		
		NodeList erros;
		if (xpathNodeList(xml, String.format(consultaErros, numeroDocumento, nfse.getSerie())) == null) {
			erros = xpathNodeList(xml, String.format(consultaErros, buscaNumeroRpsFormatado(numeroDocumento, codigoMunicipio), nfse.getSerie()));
		} else {
			erros = xpathNodeList(xml, String.format(consultaErros, numeroDocumento, nfse.getSerie()));
		}

		adicionaHistorico(historicos, erros, prefixoErro);
		
		// Errors without a ChaveRPS are added for every document of the lot, after that document's
		// own errors.
		NodeList errosGenericos = xpathNodeList(xml, "*//Erro[not(ChaveRPS)]");
		adicionaHistorico(historicos, errosGenericos, prefixoErro);
		
		NodeList alertas = xpathNodeList(xml, "*//Alerta");
		adicionaHistorico(historicos, alertas, prefixoAlerta);
	}

	private void adicionaHistorico(List<Map<String, String>> historicos, NodeList mensagens, String prefixo) {
		// A null list, produced when an XPath failure was logged, adds nothing.
		if (mensagens != null) {
			for (int i = 0, length = mensagens.getLength(); i < length; i++) {
			    Node mensagem = mensagens.item(i);
			    String codigo = xpathValue(mensagem, "Codigo");
			    String descricao = xpathValue(mensagem, "Descricao");
			    Map<String, String> historico = new HashMap<String,String>();
			    // The prefix marks the kind, for example "E" + "15" = "E15". A blank Descricao
			    // falls back to ErrorMessage looked up by the bare code, without the prefix.
			    historico.put("cStat", prefixo + codigo);
			    if (StringUtils.isNotBlank(descricao)) {
					historico.put("motivo", descricao);
			    } else {
					historico.put("motivo", ErrorMessage.getString(codigo));
			    }
			    historicos.add(historico);
			}
		}
	}

	private void verificaDocumentoSubstituido(NFSe nfse, Emitente emitente, Node nodeNota) {
		// Same substitution update as in the legacy builder, except that NumeroRPSSubstituido and
		// SerieRPSSubstituido are looked up as direct children of the Nota. Every failure,
		// including a number that is not numeric, is only logged.
		try {
			Element elNroRPSSubs   = (Element)xpathNode(nodeNota, "NumeroRPSSubstituido");
			Element elSerieRPSSubs = (Element)xpathNode(nodeNota, "SerieRPSSubstituido");

			if (elNroRPSSubs != null && StringUtils.isNotBlank(elNroRPSSubs.getTextContent()) &&
					elSerieRPSSubs != null && StringUtils.isNotBlank(elSerieRPSSubs.getTextContent())) {
				String serieRpsS = elSerieRPSSubs.getTextContent();
				Long nroRpsSubs  = Long.parseLong(elNroRPSSubs.getTextContent());

				DAOFactory< NFSe > factory = AbstractDAOFactory.getFactory();
				NFSeDAO docDao = (NFSeDAO) factory.getDocumentoDAO();

				NFSe nfseSubs = docDao.getDocumento( serieRpsS, nroRpsSubs, emitente, new DocumentoStatus[] {DocumentoStatus.AUTORIZADA, DocumentoStatus.CANCELADO} );
				if( nfseSubs != null ) {
					nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
					factory.getHistoricoDAO().log(
						nfseSubs.getChave(), 
						nfseSubs.getEmitente(), 
						"NFSe foi substituida pelo documento " + nfse.getChave(), 
						HistoricoStatus.SUCESSO);
					docDao.update(nfseSubs);
				}
			}
		} catch (Exception e) {
			LOGGER.info("Erro atualizando substituição de documento. Habilite DEBUG para mais informações. " + e.getMessage());
			LOGGER.error(e.getMessage(), e);
		}
	}

	private Document montarNotaPrefeitura(Document retornoPrefeitura, NFSe nfse, Integer codigoMunicipio) {
		// Builds a standalone RetornoConsultaNFSeRPS document: a header copied from the lot
		// response, then one NotasConsultadas/Nota for this RPS. If the builder cannot be created,
		// the error is logged and null is returned.
		LOGGER.debug("******* Criando XML de NFSe para prefeitura que não possui este recurso *******");

		Document retConsulta = null;
		try {
			retConsulta= DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element retConsultaNFSeRPS= retConsulta.createElement("ns1:RetornoConsultaNFSeRPS");

			retConsultaNFSeRPS.setAttribute("xmlns:ns1","http://localhost:8080/WsNFe2/lote");
			retConsultaNFSeRPS.setAttribute("xmlns:tipos","http://localhost:8080/WsNFe2/tp");
			retConsultaNFSeRPS.setAttribute("xmlns:xsi","http://www.w3.org/2001/XMLSchema-instance");
			retConsultaNFSeRPS.setAttribute("xsi:schemaLocation", "http://localhost:8080/WsNFe2/lote http://localhost:8080/WsNFe2/xsd/RetornoConsultaNFSeRPS.xsd");
			retConsulta.appendChild(retConsultaNFSeRPS);
			
			montarCabNotaPrefeitura(retConsulta, retConsultaNFSeRPS, retornoPrefeitura);
			montarCorpoNotaPrefeitura(retConsulta, retConsultaNFSeRPS, retornoPrefeitura, nfse, codigoMunicipio);
		} catch (ParserConfigurationException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return retConsulta;
	}

	private void montarCabNotaPrefeitura(Document retConsulta, Element retConsultaNFSeRPS, Document retornoPrefeitura) {
		// CodCidade and CPFCNPJRemetente are copied from the response Cabecalho, matched by local
		// name. transacao is fixed to "false" and Versao to "1".
		Element cabecalho = retConsulta.createElement("Cabecalho");
		retConsultaNFSeRPS.appendChild(cabecalho);

		Element codCidade = retConsulta.createElement("CodCidade");
		codCidade.setTextContent(xpathValue(retornoPrefeitura, "//*[local-name()='Cabecalho']/CodCidade"));
		cabecalho.appendChild(codCidade);

		Element cnpjRemetente = retConsulta.createElement("CPFCNPJRemetente");
		cnpjRemetente.setTextContent(xpathValue(retornoPrefeitura, "//*[local-name()='Cabecalho']/CPFCNPJRemetente"));
		cabecalho.appendChild(cnpjRemetente);

		Element transacao = retConsulta.createElement("transacao");
		transacao.setTextContent("false");
		cabecalho.appendChild(transacao);

		Element versaoXSD = retConsulta.createElement("Versao");
		versaoXSD.setTextContent("1");
		cabecalho.appendChild(versaoXSD);
	}

	private void montarCorpoNotaPrefeitura(Document retConsulta, Element reqConsultaNFSeRPS, Document retornoPrefeitura, NFSe nfse, Integer municipio) {
		// Finds this RPS's ConsultaNFSe in the response, by raw number and then padded number. It
		// then fills the Nota from the response, from the sent RPS, and from the RPS's Deducoes
		// and Itens, in that order.
		long numeroDocumento = nfse.getNumeroDocumento();
		int codigoMunicipio = municipio == null ? 0 : municipio;
		String consultaNFSe = "//*[local-name()='ListaNFSe']/ConsultaNFSe[NumeroRPS='%s' and SerieRPS='%s']";

		Node nodeConsultaNFSe;
		if (xpathNode(retornoPrefeitura, String.format(consultaNFSe, numeroDocumento, nfse.getSerie())) == null) {
			nodeConsultaNFSe = xpathNode(retornoPrefeitura, String.format(consultaNFSe, buscaNumeroRpsFormatado(numeroDocumento, codigoMunicipio), nfse.getSerie()));
		} else {
			nodeConsultaNFSe = xpathNode(retornoPrefeitura, String.format(consultaNFSe, numeroDocumento, nfse.getSerie()));
		}

		
		Element elNotasConsultadas = retConsulta.createElement("NotasConsultadas");
		reqConsultaNFSeRPS.appendChild(elNotasConsultadas);

		Element elNota = retConsulta.createElement("Nota");
		elNotasConsultadas.appendChild(elNota);

		buscarDadosNotaPrefeitura(retConsulta, retornoPrefeitura, nodeConsultaNFSe, elNota);

		// The sent RPS bytes are decoded with the platform default charset.
		Document docEnvio = FilaScanner.createDocument(new String(nfse.getDadosEnvio()));
		
		buscarDadosDocEnvio(docEnvio, elNota);

		buscarSubItensDocEnvio(docEnvio, retConsulta, elNota, "Deducoes", "Deducao");
		buscarSubItensDocEnvio(docEnvio, retConsulta, elNota, "Itens", "Item");
	}

	private void buscarDadosNotaPrefeitura(Document retConsulta, Document retornoPrefeitura,
			Node nodeConsultaNFSe, Element elNota) {
		
		// DataProcessamento and NumeroLote come from the response header, taken from DataEnvioLote
		// and NumeroLote. The other fields come from the matched ConsultaNFSe; each missing field
		// becomes an element with empty text.
		Node nodeCabecalho = xpathNode(retornoPrefeitura, "//*[local-name()='Cabecalho']");
		Element elDataProcessamento = retConsulta.createElement("DataProcessamento");
		elDataProcessamento.setTextContent(xpathValue(nodeCabecalho, "DataEnvioLote"));
		elNota.appendChild(elDataProcessamento);
		
		Element elNumeroLote = retConsulta.createElement("NumeroLote");
		elNumeroLote.setTextContent(xpathValue(nodeCabecalho, "NumeroLote"));
		elNota.appendChild(elNumeroLote);
		
		Element elNumeroNota = retConsulta.createElement("NumeroNota");
		elNumeroNota.setTextContent(xpathValue(nodeConsultaNFSe, "NumeroNFe"));
		elNota.appendChild(elNumeroNota);
		
		Element elCodigoVerificacao = retConsulta.createElement("CodigoVerificacao");
		elCodigoVerificacao.setTextContent(xpathValue(nodeConsultaNFSe, "CodigoVerificacao"));
		elNota.appendChild(elCodigoVerificacao);
		
		Element elInscricaoMunicipalPrestador = retConsulta.createElement("InscricaoMunicipalPrestador");
		elInscricaoMunicipalPrestador.setTextContent(xpathValue(nodeConsultaNFSe, "InscricaoPrestador"));
		elNota.appendChild(elInscricaoMunicipalPrestador);
		
		Element elRazaoSocialPrestador = retConsulta.createElement("RazaoSocialPrestador");
		elRazaoSocialPrestador.setTextContent(xpathValue(nodeConsultaNFSe, "RazaoSocialPrestador"));
		elNota.appendChild(elRazaoSocialPrestador);
		
		Element elSerieRPS = retConsulta.createElement("SerieRPS");
		elSerieRPS.setTextContent(xpathValue(nodeConsultaNFSe, "SerieRPS"));
		elNota.appendChild(elSerieRPS);
		
		Element elNumeroRPS = retConsulta.createElement("NumeroRPS");
		elNumeroRPS.setTextContent(xpathValue(nodeConsultaNFSe, "NumeroRPS"));
		elNota.appendChild(elNumeroRPS);
		
		Element elDataEmissaoRPS = retConsulta.createElement("DataEmissaoRPS");
		elDataEmissaoRPS.setTextContent(xpathValue(nodeConsultaNFSe, "DataEmissaoRPS"));
		elNota.appendChild(elDataEmissaoRPS);
	}

	private void buscarDadosDocEnvio(Document docEnvio, Element elNota) {
		// The order of these imports sets the order of the Nota's children. Fields that are absent
		// or blank in the sent RPS are left out.
		importNode(docEnvio, "*//Assinatura", elNota);
		importNode(docEnvio, "*//TipoRPS", elNota);
		importNode(docEnvio, "*//SituacaoRPS", elNota);
		importNode(docEnvio, "*//SerieRPSSubstituido", elNota);
		importNode(docEnvio, "*//NumeroRPSSubstituido", elNota);
		importNode(docEnvio, "*//DataEmissaoNFSeSubstituida", elNota);
		importNode(docEnvio, "*//SeriePrestacao", elNota);
		importNode(docEnvio, "*//InscricaoMunicipalTomador", elNota);
		importNode(docEnvio, "*//CPFCNPJTomador", elNota);
		importNode(docEnvio, "*//RazaoSocialTomador", elNota);
		importNode(docEnvio, "*//TipoLogradouroTomador", elNota);
		importNode(docEnvio, "*//LogradouroTomador", elNota);
		importNode(docEnvio, "*//NumeroEnderecoTomador", elNota);
		importNode(docEnvio, "*//ComplementoEnderecoTomador", elNota);
		importNode(docEnvio, "*//TipoBairroTomador", elNota);
		importNode(docEnvio, "*//BairroTomador", elNota);
		importNode(docEnvio, "*//CidadeTomador", elNota);
		importNode(docEnvio, "*//CidadeTomadorDescricao", elNota);
		importNode(docEnvio, "*//CEPTomador", elNota);
		importNode(docEnvio, "*//EmailTomador", elNota);
		importNode(docEnvio, "*//CodigoAtividade", elNota);
		importNode(docEnvio, "*//AliquotaAtividade", elNota);
		importNode(docEnvio, "*//TipoRecolhimento", elNota);
		importNode(docEnvio, "*//MunicipioPrestacao", elNota);
		importNode(docEnvio, "*//MunicipioPrestacaoDescricao", elNota);
		importNode(docEnvio, "*//Operacao", elNota);
		importNode(docEnvio, "*//Tributacao", elNota);
		importNode(docEnvio, "*//ValorPIS", elNota);
		importNode(docEnvio, "*//ValorCOFINS", elNota);
		importNode(docEnvio, "*//ValorINSS", elNota);
		importNode(docEnvio, "*//ValorIR", elNota);
		importNode(docEnvio, "*//ValorCSLL", elNota);
		importNode(docEnvio, "*//AliquotaPIS", elNota);
		importNode(docEnvio, "*//AliquotaCOFINS", elNota);
		importNode(docEnvio, "*//AliquotaINSS", elNota);
		importNode(docEnvio, "*//AliquotaIR", elNota);
		importNode(docEnvio, "*//AliquotaCSLL", elNota);					
		importNode(docEnvio, "*//DescricaoRPS", elNota);
		importNode(docEnvio, "*//DDDPrestador", elNota);
		importNode(docEnvio, "*//TelefonePrestador", elNota);
		importNode(docEnvio, "*//DDDTomador", elNota);
		importNode(docEnvio, "*//TelefoneTomador", elNota);
		importNode(docEnvio, "*//MotCancelamento", elNota);
		importNode(docEnvio, "*//CPFCNPJIntermediario", elNota);
	}

	private void buscarSubItensDocEnvio(Document docEnvio, Document docRetorno, Element elNota, String pai, String filho) {
		// Copies the first group element named pai from the sent RPS. Each of its child nodes
		// becomes an element named filho, holding name-and-text copies of that child's non-blank
		// children. For example, Itens/<x> gives Itens/Item.
		Node noPai = xpathNode(docEnvio, String.format("*//%s", pai));
		// A missing group, or an empty one, adds nothing to the Nota.
		if (noPai != null && noPai.hasChildNodes()) {
			Element elPai = docRetorno.createElement(pai);
			elNota.appendChild(elPai);
			NodeList filhos = noPai.getChildNodes();
			int qtdFilhos = filhos.getLength();
			for (int f = 0; f < qtdFilhos; f++) {
				Element elFilho = docRetorno.createElement(filho);
				elPai.appendChild(elFilho);
				Node noFilho = filhos.item(f);
				NodeList propriedades = noFilho.getChildNodes();
				int qtdPropriedades = propriedades.getLength();
				for (int p = 0; p < qtdPropriedades; p++) {
					Node noPropriedade = propriedades.item(p);
					if (noPropriedade != null && StringUtils.isNotBlank(noPropriedade.getTextContent())) {
						Node newNode = docRetorno.createElement(noPropriedade.getLocalName());
						newNode.setTextContent(noPropriedade.getTextContent());
						elFilho.appendChild(newNode);
					}
				}
			}
		}
	}
	
	private String buscaNumeroRpsFormatado(long numeroDocumento,int codigoMunicipio) {
		// Gives the RPS number left-padded with zeros to 10 characters, unless the municipality
		// property equals "true" ignoring case; a blank property counts as not set. Example: 98765
		// gives "0000098765". An 11-digit number takes substring(0, 0), so nothing is added.
		String strNumeroRps = String.valueOf(numeroDocumento);
		String propriedade = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(codigoMunicipio, "DESABILITA_FORMATACAO_NUMERORPS");
		String retorno;
		if (!((String)StringUtils.defaultIfBlank(propriedade, "")).equalsIgnoreCase(String.valueOf(Boolean.TRUE))) {
			retorno = ("0000000000").substring(0, (10 - (strNumeroRps.length() > 10 ? 10 : strNumeroRps.length()))) + strNumeroRps;
		} else {
			retorno = strNumeroRps;
		}
		return retorno;
	}

	private Node xpathNode(Node raiz, String expressao) {
		// Gives null both for no match and for a failed evaluation; failures are logged only.
		Node node = null;
		try {
			node = XPathAPI.selectSingleNode(raiz, expressao);
		} catch (DOMException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return node;
	}

	private NodeList xpathNodeList(Node raiz, String expressao) {
		// Gives null only when evaluation fails, and failures are logged.
		NodeList nodelist = null;
		try {
			nodelist = XPathAPI.selectNodeList(raiz, expressao);
		} catch (DOMException e) {
			LOGGER.error(e.getMessage(), e);
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return nodelist;
	}

	private String xpathValue(Node raiz, String expressao) {
		// Gives "" for a missing node or blank text, so callers never receive null.
		String retorno;
		Node node = xpathNode(raiz, expressao);
		if (node == null) {
			retorno = "";
		} else {
			retorno = (String)StringUtils.defaultIfBlank(node.getTextContent(), "");
		}
		return retorno;
	}

	private int converteNumero(String numero) {
		// Surrounding spaces are trimmed before parsing, so " 12 " gives 12. Null, blank or
		// non-numeric input gives 0, logged at debug level.
		int value = 0;
		try {
			value = Integer.parseInt(StringUtils.trimToEmpty(numero));
		} catch (NumberFormatException e) {
			LOGGER.debug(String.format("[%s] não é um numero válido.", numero));
		}
		return value;
	}

}
