/*
 * Checks a municipal NFS-e lot-query response and turns it into per-document results, then applies
 * one result at a time to stored documents. obterRetornoDocumentos reads the ConsultaNFSe entries
 * of a RetornoConsultaLote response and builds a ReqConsultaNFSeRPS request from them. It sends
 * that request through the web service factory and matches errors, alerts and returned Nota
 * elements to each RPS of the lot, producing one map per document. processarRetorno consumes one
 * such map: it sets the status, may run a duplicity check, persists through updateDocument, writes
 * history and triggers the ERP return. getCodigoStatus and retornarStatusLote classify the lot
 * itself, and the consultaLote field carries the last raw web service reply between steps.
 */
package com.evbenix.nfse.ub.webservice.retorno;

import com.evbenix.nfse.ConfiguracaoNFSe;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.ub.util.ErrorMessage;
import com.evbenix.nfse.util.Util;
import com.evbenix.sped.contingencia.ContingenciaMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.monitor.RetornoTask;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.logger.ProfilerLogger;
import com.evbenix.sped.webservice.AbstractWsFactory;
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

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class RetornoRPSUBTask extends RetornoTask<NFSe> {
	
	/**
	 * Shared by every instance for parsing stored NFS-e XML; a DocumentBuilder is not thread-safe,
	 * so getDocumentoNFSe locks on it for each parse.
	 */
	private static final DocumentBuilder DOCUMENT_BUILDER;
	
	static {
		// A configuration failure is rethrown unchecked, so the class fails to initialize instead
		// of leaving the builder null.
		try {
			DOCUMENT_BUILDER = criarDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		}
	}
	
	// Parser sem resolucao de entidades externas
	private static DocumentBuilder criarDocumentBuilder() throws ParserConfigurationException {
		// setFeature throws ParserConfigurationException when the parser implementation does not
		// support a feature, and through the static block that stops class loading.
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
		builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		builderFactory.setExpandEntityReferences(false);
		return builderFactory.newDocumentBuilder();
	}
	
	public RetornoRPSUBTask(Integer intervalo, boolean executeonce) {
		super(intervalo, executeonce);
	}

	/**
	 * Raw reply of the last ReqConsultaNFSeRPS call on this instance; it is overwritten only when
	 * a request is sent, so when a response has no ConsultaNFSe entry it keeps the previous call's
	 * value, or null, and that is what the out-of-pattern exception message shows.
	 */
	String consultaLote = null;
	
	/**
	 * Only a lot classed RECEBIDO_COM_SUCESSO, which getCodigoStatus gives when alert 203 is
	 * present, yields a waiting message; every other status gives an empty string.
	 */
	protected String getMotivo(Document documento) {
		if (retornarStatusLote(documento) == LoteStatus.RECEBIDO_COM_SUCESSO) {
			return "Lote não processado ainda";
		} else {
			return ""; 
		}
	}

	/**
	 * Builds one result map per document of the lot, in lot order, with chave and historicos
	 * always set, plus cStat, codigoMensagem and motivo, and on success dtRetorno, numeroProtocolo
	 * and dadosExtendidos. Errors and alerts come from documento, while the NFS-e itself comes
	 * from a second query sent to the retRecepcao service. A Nota that cannot be found makes the
	 * whole call throw, so no partial list is returned.
	 */
	@SuppressWarnings("unchecked")
	protected List<Map<String, Object>> obterRetornoDocumentos(Document documento, String xml, Lote<NFSe> lote) throws Exception {
		List<Map<String, Object>> retorno = new ArrayList<Map<String, Object>>();

		Emitente emitente = lote.getEmitente();
		
		// The same parameter map drives both the URL lookup and the choice of web service factory
		// for this emitente.
		Map<String, Object> parameters2 = new HashMap<String, Object>();
		parameters2.put("serviceName", "retRecepcao");
		parameters2.put("emitente", emitente);
		
		String url = ServiceLocator.getInstance().getURL(parameters2);
		// A fresh builder per call means this method never needs the lock on the shared static
		// one.
		DocumentBuilder documentBuilder = criarDocumentBuilder();
		
		Document retConsulta = null;
        // The path is absolute, so only a response whose root element is RetornoConsultaLote
        // yields entries; with none, no request is built and retConsulta stays null.
        NodeList consultas = XPathAPI.selectNodeList(documento.getDocumentElement(), "/RetornoConsultaLote/ListaNFSe/ConsultaNFSe");
        if (consultas != null && consultas.getLength() > 0) {
        	retConsulta = documentBuilder.newDocument();

            // The prefix is part of the element name and the namespaces are declared as plain
            // attributes, since createElement builds a non-namespace-aware node.
            Element root = retConsulta.createElement("ns1:ReqConsultaNFSeRPS");
            root.setAttribute("xmlns:ns1", "http://localhost:8080/WsNFe2/lote");
            root.setAttribute("xmlns:tipos", "http://localhost:8080/WsNFe2/tp");
            root.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
            root.setAttribute("xsi:schemaLocation", "http://localhost:8080/WsNFe2/lote http://localhost:8080/WsNFe2/xsd/ReqConsultaNFSeRPS.xsd");
            retConsulta.appendChild(root);
            
            Element cabecalho = retConsulta.createElement("Cabecalho");
            root.appendChild(cabecalho);
            
            Element codCicade = retConsulta.createElement("CodCidade");
            // The emitente's IBGE municipality code is converted to its SIAFI code; a null code is
            // sent as 0.
            codCicade.setTextContent(emitente.getCodigoMunicipio() == null ? "0" : String.valueOf(Util.deParaCodigoCidades(emitente.getCodigoMunicipio(), "IBGE", "SIAFI")));
            cabecalho.appendChild(codCicade);

            // Left-pads to 14 digits: 12345678000195 is unchanged, an 11-digit value such as
            // 12345678901 gains three zeros, and anything under 11 digits is replaced by fourteen
            // zeros. Long.toString never returns null, so only the length test matters.
            String cnpjPrestador = Long.toString(emitente.getCnpj());
            if (cnpjPrestador != null && cnpjPrestador.length() >= 11) {
            	String zeros = "00000000000000";
            	cnpjPrestador = zeros.substring(0, 14 - cnpjPrestador.length()) + cnpjPrestador;
            } else {
            	cnpjPrestador = "00000000000000";
            }
            
            Element cnpjRemetente = retConsulta.createElement("CPFCNPJRemetente");
            cabecalho.appendChild(cnpjRemetente);
            cnpjRemetente.setTextContent(cnpjPrestador);
            
            Element transacao = retConsulta.createElement("transacao");
            transacao.setTextContent("true");
            cabecalho.appendChild(transacao);
            
            Element codigoVersao = retConsulta.createElement("Versao");
            codigoVersao.setTextContent("1");
            cabecalho.appendChild(codigoVersao);
            
            Element eLote = retConsulta.createElement("Lote");
            int nLote = lote.getNumber();
            // Lot number 57 gives Id lote:57.
            eLote.setAttribute("Id", new StringBuilder("lote:").append(nLote).toString());
            root.appendChild(eLote);
            
            Element notaConsulta = retConsulta.createElement("NotaConsulta");
            eLote.appendChild(notaConsulta);
            
            for (int i = 0; i < consultas.getLength(); i++) {
            	Node consultaNode = consultas.item(i);
            	
            	Element nota = retConsulta.createElement("Nota");

            	// node holds NumeroNFe until it is reused for CodigoVerificacao below, so
            	// NumeroNota must be filled before that reassignment; a missing NumeroNFe gives Id
            	// nota: with nothing after it and an empty NumeroNota.
            	Node node = XPathAPI.selectSingleNode(consultaNode, "NumeroNFe");
            	String numeroNFe = getString(node);
            	
            	nota.setAttribute("Id", new StringBuilder("nota:").append(numeroNFe).toString());

            	Element inscricaoMunicipalPrestador = retConsulta.createElement("InscricaoMunicipalPrestador");
            	Node inscricaoNode = XPathAPI.selectSingleNode(consultaNode, "InscricaoPrestador");
            	// The prestador registration from the response is reformatted according to the
            	// emitente's municipality before being sent.
            	inscricaoMunicipalPrestador.setTextContent(Util.retornarInscricaoMunicipalFormatada(emitente.getCodigoMunicipio(), getString(inscricaoNode)));
            	nota.appendChild(inscricaoMunicipalPrestador);

            	Element numeroNota = retConsulta.createElement("NumeroNota");
            	numeroNota.setTextContent(node == null ? "" : node.getTextContent());
            	nota.appendChild(numeroNota);

            	Element codigoVerificacao = retConsulta.createElement("CodigoVerificacao");
            	node = XPathAPI.selectSingleNode(consultaNode, "CodigoVerificacao");
            	codigoVerificacao.setTextContent(getString(node));
            	nota.appendChild(codigoVerificacao);

            	notaConsulta.appendChild(nota);
            }
        }   
		
		// Starts as an empty document, so later lookups find no Nota when no request was sent.
		Document retornoWebservice = documentBuilder.newDocument();
		if (retConsulta != null) {
			// The request DOM is serialized to text for the call, and the reply is kept in
			// consultaLote for the log line and the exception message below.
			consultaLote = AbstractWsFactory.getFactory(parameters2).getWsConsultaLote(url, emitente).consultaLote(lote, FilaScanner.extractDocument(retConsulta));
			LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + consultaLote);
			// The reply string is turned into bytes with the platform default charset and parsed
			// into a DOM.
			retornoWebservice = documentBuilder.parse(new ByteArrayInputStream(consultaLote.getBytes()));
		}
		
		// retornoWebservice may be swapped for a synthesized document inside the loop; this
		// reference lets the NotasConsultadas test and criaNFSeSimilar keep reading the reply
		// itself.
		Document retornoConsultaOriginal = retornoWebservice;
		for (NFSe nfse : (List<NFSe>) (List) lote.retornarDocumentos()) {
			Map<String, Object> result = new HashMap<String, Object>();

			// The map is added first and filled in place, so it is part of retorno even when later
			// steps only set chave and historicos.
			retorno.add(result);

			String serie = nfse.getSerie();
			String rps = String.valueOf(nfse.getNumeroDocumento());

			// Unless DESABILITA_FORMATACAO_NUMERORPS is TRUE for the municipality, the RPS number
			// is left-padded to 10 digits: 123 becomes 0000000123, while a number of 10 or more
			// digits is left as is.
			String disableConfig = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(emitente.getCodigoMunicipio()), "DESABILITA_FORMATACAO_NUMERORPS");
			if (disableConfig == null || !disableConfig.trim().equalsIgnoreCase("TRUE")) {
				String zeros = "0000000000";
				rps = zeros.substring(0, 10 - (rps.length() > 10 ? 10 : rps.length())) + rps;
			}

			// Errors are bound to this RPS by series and the padded number; each matched Erro must
			// have Codigo and Descricao children, since item(0) on a missing one gives null and
			// the call throws.
			NodeList errosSerie = XPathAPI.selectNodeList(documento, "*//Erro[ChaveRPS/SerieRPS=\"" + serie + "\" and ChaveRPS/NumeroRPS=\"" + rps + "\"]");
			
			List<Map<String, String>> retornoDocumentos = new ArrayList<Map<String,String>>();
			for (int i = 0; i < errosSerie.getLength(); i++) {
				Element error = (Element) errosSerie.item(i);
			
				String codigoErro = error.getElementsByTagName("Codigo").item(0).getTextContent();
				String motivo = error.getElementsByTagName("Descricao").item(0).getTextContent();
				
				Map<String, String> retornoDocumento = new HashMap<String, String>();
				// Error codes get an E prefix, so code 45 becomes E45, which
				// retornarStatusDocumento later maps to REJEITADA.
				String cStat = "E" + codigoErro;
				
				retornoDocumento.put("cStat", cStat);
				
				// An empty Descricao falls back to the message table entry for the prefixed code.
				if (motivo == null || motivo.equals("")) {
					motivo = ErrorMessage.getString(cStat);
				}
				
				retornoDocumento.put("motivo", motivo);
				
				retornoDocumentos.add(retornoDocumento);
			}

			// A second pass matches errors whose NumeroRPS is the unpadded number, such as 123
			// rather than 0000000123.
			NodeList errosNumeroBruto = XPathAPI.selectNodeList(documento, "*//Erro[ChaveRPS/SerieRPS=\"" + serie + "\" and ChaveRPS/NumeroRPS=\"" + nfse.getNumeroDocumento() + "\"]");
			for (int i = 0; i < errosNumeroBruto.getLength(); i++) {
				Element error = (Element) errosNumeroBruto.item(i);
			
				String codigoErro = error.getElementsByTagName("Codigo").item(0).getTextContent();
				String motivo = error.getElementsByTagName("Descricao").item(0).getTextContent();
				
				Map<String, String> retornoDocumento = new HashMap<String, String>();
				String cStat = "E" + codigoErro;
				
				retornoDocumento.put("cStat", cStat);
				
				if (motivo == null || motivo.equals("")) {
					motivo = ErrorMessage.getString(cStat);
				}
				
				retornoDocumento.put("motivo", motivo);
				
				retornoDocumentos.add(retornoDocumento);
			}

			// When no error names this RPS, every Erro in the response is attached to it, so
			// lot-level errors reach every document of the lot.
			if (retornoDocumentos.isEmpty()) {
				NodeList errosSerieNumero = XPathAPI.selectNodeList(documento, "*//Erro");
				for (int i = 0; i < errosSerieNumero.getLength(); i++) {
					Element error = (Element) errosSerieNumero.item(i);
				
					String codigoErro = error.getElementsByTagName("Codigo").item(0).getTextContent();
					String motivo = error.getElementsByTagName("Descricao").item(0).getTextContent();
					
					Map<String, String> retornoDocumento = new HashMap<String, String>();
					String cStat = "E" + codigoErro;
					
					retornoDocumento.put("cStat", cStat);
					
					if (motivo == null || motivo.equals("")) {
						motivo = ErrorMessage.getString(cStat);
					}

					retornoDocumento.put("motivo", motivo);
					
					retornoDocumentos.add(retornoDocumento);
				}
			}

			// Alerts are not filtered by RPS: each one is added to every document with an A
			// prefix, and its Descricao is used without the message table fallback.
			NodeList warnings = XPathAPI.selectNodeList(documento, "*//Alerta");
			for (int i = 0; i < warnings.getLength(); i++) {
				Element warning = (Element) warnings.item(i);
			
				String codigoErro = warning.getElementsByTagName("Codigo").item(0).getTextContent();
				String motivo = warning.getElementsByTagName("Descricao").item(0).getTextContent();
				
				Map<String, String> retornoDocumento = new HashMap<String, String>();
				
				retornoDocumento.put("cStat", "A" + codigoErro);
				retornoDocumento.put("motivo", motivo);
				
				retornoDocumentos.add(retornoDocumento);
			}
		
			// The first entry whose trimmed cStat starts with E, e, L or l wins, and only when
			// none does is the first entry used. For entries A203 then E45 the result is E45; for
			// A203 alone it is A203.
			if (!retornoDocumentos.isEmpty()) {
				String cStat = null;
				String motivo = null;
				
				for (Map<String, String> retornoDocumento : retornoDocumentos) {
					String first = retornoDocumento.get("cStat") != null && retornoDocumento.get("cStat").length() > 0 ? retornoDocumento.get("cStat").trim().substring(0,1) : "";
					
					if (Arrays.asList("E","e","L","l").contains(first)) {
						cStat = retornoDocumento.get("cStat");
						motivo = retornoDocumento.get("motivo");
						break;
					}
				}
				
				if (cStat == null) {
					cStat = retornoDocumentos.get(0).get("cStat");
					motivo = retornoDocumentos.get(0).get("motivo");
				}
				
				// codigoMensagem mirrors cStat so processarRetorno can log and store the same
				// code.
				result.put("cStat", cStat);
				result.put("codigoMensagem", cStat);
				result.put("motivo", motivo);
			} else {
				// A synthesized Nota is built only for municipalities configured as lacking an
				// NFS-e reply, and only when the reply has no NotasConsultadas element.
				if (validaCidadeSemRetornoNFSe(emitente) && retornoConsultaOriginal.getElementsByTagName("NotasConsultadas").getLength() == 0) {
					retornoWebservice = criaNFSeSimilar(nfse, emitente, retornoConsultaOriginal, documento);
				}
				
				// First tries a NotasConsultadas root element matching the padded RPS, then any
				// NotasConsultadas below the root matching the raw number, which is where
				// criaNFSeSimilar places its element.
				Node nota = XPathAPI.selectSingleNode(retornoWebservice, "/NotasConsultadas[Nota/NumeroRPS=\"" + rps + "\" and Nota/SerieRPS=\"" + nfse.getSerie() + "\"]/Nota");
				if (nota == null) {
					nota = XPathAPI.selectSingleNode(retornoWebservice, "*//NotasConsultadas[Nota/NumeroRPS=\"" + nfse.getNumeroDocumento() + "\" and Nota/SerieRPS=\"" + nfse.getSerie() + "\"]/Nota");	
				}
				if (nota == null) {
					// Throwing here ends the loop, so documents after this one get no result from
					// this call.
					throw new Exception("XML retornado pela prefeitura fora do padrao: " + FilaScanner.extractDocument(retornoWebservice) + "Retorno da prefeitura: " + consultaLote);
				}
				
				Element root = (Element) nota;
				
				// DataEmissaoRPS and CodigoVerificacao must be present in the Nota; a missing one,
				// or a date not matching DATE_FORMAT, makes the call throw.
				String dataEmissaoStr = root.getElementsByTagName("DataEmissaoRPS").item(0).getTextContent();
				Date dataRetorno = DATE_FORMAT.parse(dataEmissaoStr);
				
				String numeroProtocolo = root.getElementsByTagName("CodigoVerificacao").item(0).getTextContent();
			
				// Any UTF-8 label in the serialized Nota is rewritten to ISO-8859-1 by text
				// replacement. The bytes below are ISO-8859-1 to match.
				String xmlNFSe = FilaScanner.extractElement(root).replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
			
				// Substitution handling is isolated: any failure is logged and the document is
				// still reported as issued.
				try {
					Element numeroNotaSubstituida = (Element) XPathAPI.selectSingleNode(root, "*//NumeroRPSSubstituido");
					Element serieNotaSubstituida = (Element) XPathAPI.selectSingleNode(root, "*//SerieRPSSubstituido");
				
					// The replaced document is looked up only when both its number and series are
					// non-empty; it must be AUTORIZADA or CANCELADO to be found, and is then set
					// to SUBSTITUIDA, logged and saved.
					if (numeroNotaSubstituida != null
						&& (numeroNotaSubstituida.getTextContent() != null && ! numeroNotaSubstituida.getTextContent().equals(""))) {
						if (serieNotaSubstituida != null && serieNotaSubstituida.getTextContent() != null && ! serieNotaSubstituida.getTextContent().equals("")) {
								String serieSubstituido = serieNotaSubstituida.getTextContent();
								// A non-numeric NumeroRPSSubstituido throws NumberFormatException,
								// which the catch below logs.
								Long numeroSubstituida = Long.parseLong(numeroNotaSubstituida.getTextContent());
						
								DAOFactory factory = AbstractDAOFactory.getFactory();
								NFSeDAO documentoDAO = (NFSeDAO) factory.getDocumentoDAO();
								NFSe nfseNotaSubstituida = documentoDAO.getDocumento(serieSubstituido, numeroSubstituida, emitente, DocumentoStatus.AUTORIZADA, DocumentoStatus.CANCELADO);
								if (nfseNotaSubstituida != null) {
									nfseNotaSubstituida.setStatus(DocumentoStatus.SUBSTITUIDA);
									factory.getHistoricoDAO().log(
											nfseNotaSubstituida.getChave(),
											nfseNotaSubstituida.getEmitente(),
											"NFSe foi substituida pelo documento "+ nfse.getChave(),
											HistoricoStatus.SUCESSO);
							
									documentoDAO.update(nfseNotaSubstituida);
								}
						}
					}
				} catch (Exception e) {
					LOGGER.info("Erro atualizando substituição de documento."
							+ " Habilite DEBUG para mais informações. " + e.getMessage());
					LOGGER.error(e.getMessage(), e);
				}
			
				result.put("dtRetorno", dataRetorno);
				result.put("numeroProtocolo", numeroProtocolo);

				// Code 100 marks success, and retornarStatusDocumento maps it to AUTORIZADA.
				result.put("cStat", "100");
				result.put("codigoMensagem", "100");
				result.put("motivo", "NFSe emitida pela Prefeitura");
			
				result.put("dadosExtendidos", xmlNFSe.getBytes(Charset.forName("ISO-8859-1")));
			}
		
			// historicos is set on both branches; on the success branch it is always an empty
			// list, since that branch runs only when nothing was collected.
			result.put("chave", nfse.getChave());
			result.put("historicos", retornoDocumentos);
		}
		
		return retorno;
	}

	/**
	 * Builds a synthesized reply for municipalities that return no NFS-e: it copies the reply's
	 * root, appends NotasConsultadas/Nota, and fills the Nota from the lot response's ConsultaNFSe
	 * entry for this RPS and from the RPS XML originally sent. On a parser or XPath failure the
	 * reply is returned unchanged, so the later Nota lookup finds nothing.
	 */
	private Document criaNFSeSimilar(NFSe nfse, Emitente emitente, Document retornoConsulta, Document documento) {
		LOGGER.debug("******* Criando XML de NFSe para prefeitura que não possui este recurso *******");
		Document rps;
		try {
			// The sent RPS bytes are decoded with the platform default charset.
			rps = FilaScanner.createDocument(new String(nfse.getDadosEnvio()));
		
			DocumentBuilder documentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document xmlNFSe = documentBuilder.newDocument();
			xmlNFSe.appendChild(xmlNFSe.importNode(retornoConsulta.getDocumentElement(), true));
			
			Element notasConsultadas = xmlNFSe.createElement("NotasConsultadas");
			xmlNFSe.getFirstChild().appendChild(notasConsultadas);
			
			Element nota = xmlNFSe.createElement("Nota");
			notasConsultadas.appendChild(nota);
			
			Element numeroNota = xmlNFSe.createElement("NumeroNota");
			// The ConsultaNFSe values are taken from the entry for this RPS.
			String filtro = "*//ConsultaNFSe[SerieRPS=\"" + nfse.getSerie() + "\" and number(NumeroRPS)=" + nfse.getNumeroDocumento() + "]";
			// getNodeValue returns null for a missing node, and setTextContent with null leaves
			// the element empty.
			numeroNota.setTextContent(getNodeValue(documento, filtro + "/NumeroNFe"));
			nota.appendChild(numeroNota);

			Element dataProcessamento = xmlNFSe.createElement("DataProcessamento");
			// Processing date and lot number come from the lot response header, not from the
			// matched entry.
			dataProcessamento.setTextContent(getNodeValue(documento, "*//Cabecalho/DataEnvioLote"));
			nota.appendChild(dataProcessamento);

			Element loteRPS = xmlNFSe.createElement("NumeroLote");
			loteRPS.setTextContent(getNodeValue(documento, "*//Cabecalho/NumeroLote"));
			nota.appendChild(loteRPS);
			
			Element cod = xmlNFSe.createElement("CodigoVerificacao");
			cod.setTextContent(getNodeValue(documento, filtro + "/CodigoVerificacao"));
			nota.appendChild(cod);
			
			// importNode copies only simple text fields of the sent RPS; the order of these calls
			// sets the order of the children in Nota.
			importNode(rps, "*//Assinatura", nota);

			Element inscricaoMunicipal = xmlNFSe.createElement("InscricaoMunicipalPrestador");
			inscricaoMunicipal.setTextContent(getNodeValue(documento, filtro + "/InscricaoPrestador"));
			nota.appendChild(inscricaoMunicipal);
		
			Element razaoSocial = xmlNFSe.createElement("RazaoSocialPrestador");
			razaoSocial.setTextContent(getNodeValue(documento, filtro + "/RazaoSocialPrestador"));
			nota.appendChild(razaoSocial);
			
			importNode(rps, "*//TipoRPS", nota);
			
			Element serieRPS = xmlNFSe.createElement("SerieRPS");
			serieRPS.setTextContent(getNodeValue(documento, filtro + "/SerieRPS"));
			nota.appendChild(serieRPS);
			
			Element numeroRPS = xmlNFSe.createElement("NumeroRPS");
			numeroRPS.setTextContent(getNodeValue(documento, filtro + "/NumeroRPS"));
			nota.appendChild(numeroRPS);
			
			Element dataEmissao = xmlNFSe.createElement("DataEmissaoRPS");
			dataEmissao.setTextContent(getNodeValue(documento, filtro + "/DataEmissaoRPS"));
			nota.appendChild(dataEmissao);
			
			importNode(rps, "*//SituacaoRPS", nota);
			importNode(rps, "*//SerieRPSSubstituido", nota);
			importNode(rps, "*//NumeroRPSSubstituido", nota);
			importNode(rps, "*//DataEmissaoNFSeSubstituida", nota);
			importNode(rps, "*//SeriePrestacao", nota);
			importNode(rps, "*//InscricaoMunicipalTomador", nota);
			importNode(rps, "*//CPFCNPJTomador", nota);
			importNode(rps, "*//RazaoSocialTomador", nota);
			importNode(rps, "*//TipoLogradouroTomador", nota);
			importNode(rps, "*//LogradouroTomador", nota);
			importNode(rps, "*//NumeroEnderecoTomador", nota);
			importNode(rps, "*//ComplementoEnderecoTomador", nota);
			importNode(rps, "*//TipoBairroTomador", nota);
			importNode(rps, "*//BairroTomador", nota);
			importNode(rps, "*//CidadeTomador", nota);
			importNode(rps, "*//CidadeTomadorDescricao", nota);
			importNode(rps, "*//CEPTomador", nota);
			importNode(rps, "*//EmailTomador", nota);
			importNode(rps, "*//CodigoAtividade", nota);
			importNode(rps, "*//AliquotaAtividade", nota);
			importNode(rps, "*//TipoRecolhimento", nota);
			importNode(rps, "*//MunicipioPrestacao", nota);
			importNode(rps, "*//MunicipioPrestacaoDescricao", nota);
			importNode(rps, "*//Operacao", nota);
			importNode(rps, "*//Tributacao", nota);
			importNode(rps, "*//ValorPIS", nota);
			importNode(rps, "*//ValorCOFINS", nota);
			importNode(rps, "*//ValorINSS", nota);
			importNode(rps, "*//ValorIR", nota);
			importNode(rps, "*//ValorCSLL", nota);
			importNode(rps, "*//AliquotaPIS", nota);
			importNode(rps, "*//AliquotaCOFINS", nota);
			importNode(rps, "*//AliquotaINSS", nota);
			importNode(rps, "*//AliquotaIR", nota);
			importNode(rps, "*//AliquotaCSLL", nota);
			importNode(rps, "*//DescricaoRPS", nota);
			importNode(rps, "*//DDDPrestador", nota);
			importNode(rps, "*//TelefonePrestador", nota);
			importNode(rps, "*//DDDTomador", nota);
			importNode(rps, "*//TelefoneTomador", nota);
			importNode(rps, "*//MotCancelamento", nota);
			importNode(rps, "*//CPFCNPJIntermediario", nota);
			
			// Deductions are rebuilt by hand: each child node of Deducoes becomes a Deducao, and
			// each of its non-blank children is copied as a flat element named by its local name
			// with its text only, so attributes and deeper structure are dropped.
			Node deducoesNode = XPathAPI.selectSingleNode(rps, "*//Deducoes");
			if (deducoesNode != null && deducoesNode.hasChildNodes()) {
				Element deducoes = xmlNFSe.createElement("Deducoes");
				nota.appendChild(deducoes);
				
				NodeList deducaoNodes = deducoesNode.getChildNodes();
				for (int i = 0; i < deducaoNodes.getLength(); i++) {
					Element deducao = xmlNFSe.createElement("Deducao");
					deducoes.appendChild(deducao);
					
					NodeList campos = deducaoNodes.item(i).getChildNodes();
					for (int j = 0; j < campos.getLength(); j++) {
						Node campo = campos.item(j);
						if (campo != null && !campo.getTextContent().trim().isEmpty()) {
							Node novoCampo = deducao.getOwnerDocument().createElement(campo.getLocalName());
							novoCampo.setTextContent(campo.getTextContent());
							deducao.appendChild(novoCampo);
						}
					}
				}
			} 

			// Itens is copied the same way, one Item per child node.
			Node itensNode = XPathAPI.selectSingleNode(rps, "*//Itens");
			if (itensNode != null && itensNode.hasChildNodes()) {
				Element itens = xmlNFSe.createElement("Itens");
				nota.appendChild(itens);
				
				NodeList itemNodes = itensNode.getChildNodes();
				for (int i = 0; i < itemNodes.getLength(); i++) {
					Element item = xmlNFSe.createElement("Item");
					itens.appendChild(item);
				
					NodeList campos = itemNodes.item(i).getChildNodes();
					for (int j = 0; j < campos.getLength(); j++) {
						Node campo = campos.item(j);
						if (campo != null && !campo.getTextContent().trim().isEmpty()) {
							Node novoCampo = item.getOwnerDocument().createElement(campo.getLocalName());
							novoCampo.setTextContent(campo.getTextContent());
							item.appendChild(novoCampo);
						}
					}
				}
			}
		
			return xmlNFSe;
		} catch (ParserConfigurationException e) {
			LOGGER.error(e);
		} catch (TransformerException e) {
			LOGGER.error(e);
		}
		
		// Reached only after a caught failure, returning the reply as it was.
		return retornoConsulta;
	}

	/**
	 * Copies the text of the first node matching xPath into a new element of the same local name
	 * under nota; a missing or blank node adds nothing, and an XPath error is logged and skipped.
	 */
	private void importNode(Document documento, String xPath, Node nota) {
		try {
			Node node = XPathAPI.selectSingleNode(documento, xPath);
			if (node != null && !node.getTextContent().trim().isEmpty()) {
				Node importNode = nota.getOwnerDocument().createElement(node.getLocalName());
				importNode.setTextContent(node.getTextContent());
				nota.appendChild(importNode);
			}
		} catch (TransformerException e) {
			LOGGER.error(e, e.getCause());
		}
	}

	/**
	 * Returns the text of the first match, or null when nothing matches or the XPath fails.
	 */
	private String getNodeValue(Document documento, String xPath) {
		try {
			Node node = XPathAPI.selectSingleNode(documento, xPath);
			if (node == null) {
				return null;
			}
			
			return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e, e.getCause());
			return null;
		}
	}
	
	/**
	 * Reads PREFEITURA_NAO_POSSUI_RETORNO_NFSE for the emitente's municipality and checks whether
	 * the value contains that municipality code as a substring; a missing or empty value gives
	 * false.
	 */
	private boolean validaCidadeSemRetornoNFSe(Emitente emitente) {
		String municipiosSemRetornoNFSe = ConfiguracaoNFSe.retornarPropriedade(String.valueOf(emitente.getCodigoMunicipio()), "PREFEITURA_NAO_POSSUI_RETORNO_NFSE");
		
		if (municipiosSemRetornoNFSe == null || municipiosSemRetornoNFSe.isEmpty()) {
			return false;
		}
		
		return municipiosSemRetornoNFSe.contains(String.valueOf(emitente.getCodigoMunicipio()));
	}

	/**
	 * Maps a cStat to a document status: A203 to ENVIADA_SEFAZ, any code starting with E to
	 * REJEITADA, and everything else, such as 100 or other alerts, to AUTORIZADA. Matching is
	 * case-sensitive, so a code starting with lowercase e falls through to AUTORIZADA.
	 */
	protected DocumentoStatus retornarStatusDocumento(String codigo) {
		if (codigo.equals("A203")) {
			return DocumentoStatus.ENVIADA_SEFAZ;
		} else if (codigo.startsWith("E")) {
			return DocumentoStatus.REJEITADA;
		} else {
			return DocumentoStatus.AUTORIZADA;
		}
	}
	
	/**
	 * Classifies the lot response as a string code for retornarStatusLote.
	 */
	protected String getCodigoStatus(Document documento) {
		try {
			Node retorno = XPathAPI.selectSingleNode(documento.getDocumentElement(), "/RetornoConsultaLote/Erros");
			Node retornoWarnings = XPathAPI.selectSingleNode(documento.getDocumentElement(), "/RetornoConsultaLote/Alertas");
			Node retornoNotasConsultadas = XPathAPI.selectSingleNode(documento.getDocumentElement(), "/RetornoConsultaLote/ListaNFSe");
			
			// 1 when the response has none of Erros, Alertas or ListaNFSe; 2 when Alertas has
			// children and an alert with code 203 exists; 4 otherwise, including responses that
			// carry only errors.
			if (retorno == null && retornoWarnings == null && retornoNotasConsultadas == null) {
				return "1";
			} else if (retornoWarnings != null && retornoWarnings.getChildNodes().getLength() >= 1) {
				Node a203 = XPathAPI.selectSingleNode(documento, "*//Alerta[Codigo=\"203\"]");
				if (a203 != null) {
					return "2"; // Alerta 203: a prefeitura ainda não autorizou as notas
				} else {
					return "4"; // Lote processado
				}
			} else {
				return "4"; // Lote processado
			}
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
			// An XPath failure yields 3.
			return "3";
		}
	}
	
	/**
	 * Codes 3 and 4 both map to PROCESSADO_COM_SUCESSO, 2 to RECEBIDO_COM_SUCESSO and 1 to
	 * A_ENVIAR.
	 */
	protected LoteStatus retornarStatusLote(Document document) {
		String codigoStatus = getCodigoStatus(document);

		LoteStatus loteStatus = null;
		
		switch (Integer.valueOf(codigoStatus)) {
		case 1:
			loteStatus = LoteStatus.A_ENVIAR;
			break;
		case 2:
			loteStatus = LoteStatus.RECEBIDO_COM_SUCESSO;
			break;
		case 3:
			loteStatus = LoteStatus.PROCESSADO_COM_SUCESSO;
			break;
		case 4:
			 loteStatus = LoteStatus.PROCESSADO_COM_SUCESSO;
			 break;
		default:
			break;
		}
		
		return loteStatus;
	}
	
	/**
	 * A missing node or null content gives an empty string.
	 */
	private String getString(Node node) {
		return node == null ? "" : node.getTextContent() == null ? "" : node.getTextContent();
	}
	
	/**
	 * Before delegating to RetornoTask's update, fills the NFS-e number from the stored NFS-e XML,
	 * whose root element must be Nota for the relative path Nota/NumeroNota to match. Parse and
	 * XPath failures are logged and leave the number null; a non-numeric NumeroNota makes
	 * parseLong throw out of this method.
	 */
	@Override
	protected void updateDocument(DocumentoDAO<NFSe> documentoDAO, NFSe nfse) throws SQLException {
		Node nfseNode = null;
		Node notaNode = null;
		
		try {
			Document documentoNFSe = getDocumentoNFSe(nfse);
			if (documentoNFSe != null) {
				notaNode = XPathAPI.selectSingleNode(documentoNFSe, "Nota/NumeroNota");
			}
		} catch (Throwable e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		String chave = null;
		if (nfseNode != null) {
			chave = ((Element) nfseNode).getAttribute("Id");
		}
		
    Long numeroNota = null;
    if (notaNode != null) {
    	numeroNota = Long.parseLong(((Element) notaNode).getTextContent());
    }
    
    // Both values are set even when null, overwriting whatever the document held.
    nfse.setChaveNFSe(chave);
    nfse.setNumeroNFSe(numeroNota);
		
		super.updateDocument(documentoDAO, nfse);
	}
	
	/**
	 * Returns null when no stored XML exists or it is 38 bytes or shorter, in which case no parse
	 * is tried; otherwise parses while holding the shared builder's lock.
	 */
	private Document getDocumentoNFSe(NFSe nfse) throws SAXException, IOException {
		Document documento = null;
		byte[] xmlDadosNFSe = nfse.getXmlDadosNFSe();
		
		if (xmlDadosNFSe != null && xmlDadosNFSe.length > 38) {
			ByteArrayInputStream stream = new ByteArrayInputStream(xmlDadosNFSe);
			synchronized (DOCUMENT_BUILDER) {
				documento = DOCUMENT_BUILDER.parse(stream);	
			}
		}
		
		return documento;
	}
	
	/**
	 * Applies one result map from obterRetornoDocumentos to its document: finds it in the lot by
	 * chave, derives the status from cStat, may re-query on duplicity, copies the returned fields,
	 * persists, logs history and runs the ERP return. Any Throwable is logged and swallowed, so
	 * one bad result does not stop the caller.
	 */
	public void processarRetorno(DocumentoDAO<NFSe> documentoDAO, HistoricoDAO historicoDAO, Lote<NFSe> lote, Emitente emitente, Map<String, Object> result) {
		try {
                String chave = (String) result.get("chave");
                String cStat = (String) result.get("cStat");
                String motivo = (String) result.get("motivo");
                Date dtRetorno = (Date) result.get("dtRetorno");
                String numeroProtocolo = (String) result.get("numeroProtocolo");
                byte[] dadosRetorno = (byte[]) result.get("dadosRetorno");
                byte[] dadosExtendidos = (byte[]) result.get("dadosExtendidos");
                String codigoMensagem = (String) result.get("codigoMensagem");
                String descricaoMensagem = (String) result.get("descricaoMensagem");
                NFSe nfse = null;

                List<NFSe> notas = (List<NFSe>) (List) lote.retornarDocumentos();
                for (NFSe nota : notas) {
                    if (nota.getChave().equals(chave)) {
                        nfse = nota;
                        break;
                    }
                }

                // History from the message code is written only when both code and description are
                // non-empty.
                if ((codigoMensagem != null && !codigoMensagem.equals(""))
                        && (descricaoMensagem != null && !descricaoMensagem.equals(""))) {
                    historicoDAO.log(chave, emitente,
                            codigoMensagem + " - " + descricaoMensagem,
                            nfse.getStatus().equals(DocumentoStatus.AUTORIZADA) ? HistoricoStatus.SUCESSO : HistoricoStatus.ERRO);
                }

                // A document missing from the lot, or a result without cStat, falls back to a
                // database lookup by chave; if that also fails, nothing is updated.
                if (nfse == null || cStat == null) {
                    LOGGER.error("Documento nao localizado no lote, buscando na base: " + chave);
                    nfse = factory.getDocumentoDAO().getDocumento(chave, emitente);

                    if (nfse == null) {
                        LOGGER.error("Documento nao localizado: " + chave);
                        return;
                    }
                }

                // isDuplicidade decides whether the document is re-queried through the
                // consultaProtocolo service.
                if (isDuplicidade(cStat)) {
                    try {
                        Map<String, Object> parameters = new HashMap<String, Object>();
                        parameters.put("serviceName", "consultaProtocolo");
                        parameters.put("emitente", emitente);

                        String url = ServiceLocator.getInstance().getURL(parameters);
                        Map<String, Object> retorno = AbstractWsFactory.getFactory(parameters).getWsConsultaDocumento(url, emitente)
                                .sendData(emitente.getParametro(), !chave.startsWith("NFe") && !chave.startsWith("CTe") ? chave : chave.substring(3));

                        if (retorno != null) {
                            String cStatConsulta = (String) retorno.get("cStat");
                            motivo = (String) retorno.get("xMotivo");
                            if (retorno.get("dadosExtendidos") != null) {
                                dadosExtendidos = (byte[]) retorno.get("dadosExtendidos");
                            }

                            // Only consultation codes 100, 101 and 110 change the outcome; the
                            // protocol number is taken from the consultation in either comparison
                            // branch, while cStat is replaced only when the comparison returns
                            // false.
                            if (cStatConsulta.equals("100") || cStatConsulta.equals("101") || cStatConsulta.equals("110")) {
                                if (compararDocumentoEmDuplicidade(retorno, nfse)) {
                                    motivo = "Rejeição: Duplicidade de documento";
                                    LOGGER.error(motivo);
                                    historicoDAO.log(nfse.getChave(), nfse.getEmitente(), "Erro na comparacao do Digest Value", HistoricoStatus.ERRO);
                                } else {
                                    historicoDAO.log(nfse.getChave(), nfse.getEmitente(), "Sucesso na comparacao do Digest Value", HistoricoStatus.SUCESSO);
                                    cStat = cStatConsulta;
                                }

                                numeroProtocolo = (String) retorno.get("nProt");
                            }
                        }
                    } catch (RemoteException e) {
                        historicoDAO.log(nfse.getChave(), nfse.getEmitente(), "Status não verificado junto a SEFAZ", HistoricoStatus.ERRO);
                        LOGGER.error("O web Service está indisponível para consulta do documento " + nfse.getNumeroDocumento() + " " + lote);
                        LOGGER.debug("O web Service está indisponível para consulta do documento " + nfse.getNumeroDocumento() + " " + lote, e);

                        // An unreachable service sets the emitente's contingency monitor status to
                        // false.
                        ContingenciaMonitor.getInstance(emitente).setStatus(false);
                    } catch (Exception e) {
                        LOGGER.error(e.getMessage(), e);
                        LOGGER.debug(e.getMessage(), e);
                    }
                }

                // Trata a autorização do documento de acordo com o código atualizado
                DocumentoStatus status = retornarStatusDocumento(cStat);
                nfse.setStatus(status);
                nfse.setStatusSefaz(cStat);
                // A missing motivo falls back to the message table for cStat; setMotivo is skipped
                // if that is also null, keeping the previous value.
                if (motivo == null) {
                    motivo = ErrorMessage.getString(cStat);
                }
                if (motivo != null) {
                    nfse.setMotivo(motivo);
                }
                if (dtRetorno != null) {
                    nfse.setDataRecebimento(dtRetorno);
                }
                nfse.setProtocoloRecebimento(numeroProtocolo);
                if (dadosRetorno != null) {
                    nfse.setDadosRetorno(dadosRetorno);
                }
                if (codigoMensagem != null) {
                    nfse.setCodigoMensagemSefaz(codigoMensagem);
                }
                if (descricaoMensagem != null) {
                    nfse.setMensagemSefaz(descricaoMensagem);
                }
                // The NFS-e XML is stored only for authorized documents, and it must be set before
                // updateDocument, which reads NumeroNota from it.
                if (dadosExtendidos != null && nfse.getStatus() == DocumentoStatus.AUTORIZADA) {
                    nfse.setXmlDadosNFSe(dadosExtendidos);
                }

                atualizarReprocessamento(nfse, numeroProtocolo);
                updateDocument(documentoDAO, nfse);

                // Registro no histórico do documento de autorização
                @SuppressWarnings("unchecked")
                List<Map<String, String>> historicos = (List<Map<String, String>>) result.get("historicos");
                // Every collected error and alert is logged as ERRO, then the final motivo is
                // logged as SUCESSO only when the status is AUTORIZADA.
                for (Map<String, String> historico : historicos) {
                    historicoDAO.log(chave, emitente, historico.get("cStat") + " - " + historico.get("motivo"), HistoricoStatus.ERRO);
                }
                historicoDAO.log(chave, emitente, motivo, status == DocumentoStatus.AUTORIZADA ? HistoricoStatus.SUCESSO : HistoricoStatus.ERRO);

                // Gerar retorno para o ERP
                long inicio = System.currentTimeMillis();
                // The ERP return runs synchronously on this thread, and its duration is traced.
                RetornoFactory.getRetornoDocumento(nfse, true).run();
                ProfilerLogger.trace("Tempo para gerar o retorno para o erp: " + (System.currentTimeMillis() - inicio));
            } catch (Throwable e) {
            	 LOGGER.error(e.getMessage(), e);
        		}
    }
}
