/*
 * Queries a batch of RPS documents from the municipality and turns the reply into per-document
 * results, then applies one result to its stored document. obterRetornoDocumentos fetches the
 * batch again through a consultaLote web service and builds one map per NFSe, holding a main
 * status code, a reason, protocol data and a list of history entries taken from the Erro and
 * Alerta elements of the given XML. getCodigoStatus reads the Cabecalho fields of a reply,
 * retornarStatusLote maps the result to a batch status, and getMotivo builds its text from that
 * status. processarRetorno takes one such map, updates the matching document, lets updateDocument
 * derive the NFSe key and number from the stored XML, writes history and runs the document return.
 * One shared static DocumentBuilder, which refuses DTDs, is used under a lock in getDocumentoNFSe;
 * the other parses create a new builder on each call.
 */
package com.evbenix.nfse.sp.webservice.retorno;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.nfse.sp.webservice.SincronizadorNFSeProdam;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Prefeitura;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.ErrorMessage;
import com.evbenix.sped.util.logger.ProfilerLogger;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.util.ServiceLocator;

import java.io.ByteArrayInputStream;
import java.io.IOException;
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

public class RetornoRPSSPTask extends RetornoRPSTask {

	/**
	 * Only getDocumentoNFSe uses this shared parser, and it locks on it because a DocumentBuilder
	 * instance is not guaranteed to be thread-safe.
	 */
	private static final DocumentBuilder DOCUMENT_BUILDER;
	
	static {
		try {
			// A factory that cannot be configured becomes an unchecked exception, so class
			// initialization fails and the task cannot be used at all.
			DOCUMENT_BUILDER = criarDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		}
	}

	
	/**
	 * The service code and the monitor flag are passed to the parent task unchanged.
	 */
	public RetornoRPSSPTask(Integer servico, boolean monitorBanco) {
		super(servico, monitorBanco);
	}
	
	/**
	 * Cria um DocumentBuilder que não processa DTDs nem entidades externas.
	 */
	private static DocumentBuilder criarDocumentBuilder() throws ParserConfigurationException {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// With this feature on, parse throws a SAXException on any document that contains a
		// DOCTYPE declaration; a factory that does not support it makes this call throw
		// ParserConfigurationException.
		dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		dbf.setExpandEntityReferences(false);
		return dbf.newDocumentBuilder();
	}
	
	/**
	 * Only two batch states get text: a batch waiting to be processed gets a fixed message, and a
	 * batch with errors gets the first Codigo and Descricao found below the root. Any other state,
	 * or an XPath failure, returns an empty string.
	 */
	protected String getMotivo(Document retDocument) {
		LoteStatus status = retornarStatusLote(retDocument);
		if(status == LoteStatus.RECEBIDO_COM_SUCESSO)
			return "Lote não processado ainda";
		else if(status == LoteStatus.RECEBIDO_COM_ERRO)
			try {
				String mensagem = "";
				Node nohCodigo = XPathAPI.selectSingleNode(retDocument, "*//Codigo");
				Node nohMotivo = XPathAPI.selectSingleNode(retDocument, "*//Descricao");
				
				// Example: Codigo 1057 and Descricao "X" give "E1057 - X"; with only a Descricao,
				// the text has no "E" part and no separator.
				if(nohCodigo != null && nohCodigo.getTextContent() != null)
					mensagem += "E" + nohCodigo.getTextContent();
				if(nohMotivo != null && nohMotivo.getTextContent() != null)
					mensagem += (mensagem.trim().isEmpty() ? "" : " - ") + nohMotivo.getTextContent();
				return mensagem;
			} catch (TransformerException e) {
				LOGGER.error(e);
			}
		return "";
	}

	/**
	 * The results come in the same order as the batch's documents, one map per document. Any
	 * exception, including a reply without the NFe element on the success path, aborts the whole
	 * call, so no maps are returned for the batch.
	 */
	@SuppressWarnings("deprecation")
	protected List<Map<String, Object>> obterRetornoDocumentos(Document xml, String moduleName, Lote<NFSe> loteNFSe) throws Exception {
		List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
		Emitente emitente = loteNFSe.getEmitente();
		Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put("serviceName", "retRecepcao");
		contexto.put("emitente", emitente);
		// The service locator resolves the URL from the service name retRecepcao and the emitter,
		// and the same context selects the web-service factory.
		String url = ServiceLocator.getInstance().getURL(contexto);
		WsConsultaLote wsConsultaLoteRPs = AbstractWsFactory.getFactory(contexto).getWsConsultaLote(url, emitente);
		String consultaLote = wsConsultaLoteRPs.consultaLote(loteNFSe);
		
		LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + consultaLote);
		
		// The reply text is turned into bytes with the platform default charset before it is
		// parsed.
		Document doc = criarDocumentBuilder().parse(new ByteArrayInputStream(consultaLote.getBytes()));
		List<NFSe> documentos = loteNFSe.retornarDocumentos();
		
		for (NFSe nfse : documentos) {
			Map<String, Object> dados = new HashMap<String, Object>();
			ret.add(dados);
			
			// Errors are matched to this RPS by series and number in the xml argument, not in the
			// queried reply. When nothing matches, every Erro in that document is taken, so a
			// batch-level error is attached to each document.
			NodeList erros = XPathAPI.selectNodeList(xml, "*//Erro[ChaveRPS/SerieRPS=\"" + nfse.getSerie() + "\" and ChaveRPS/NumeroRPS=\"" + nfse.getNumeroDocumento() + "\"]");
			
			if(erros == null || erros.getLength() == 0) 
				erros = XPathAPI.selectNodeList(xml, "*//Erro");
			
			List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();
			for (int i = 0; i < erros.getLength(); i++) {
				Element erro = (Element) erros.item(i);
				
				// Each Erro element must have Codigo and Descricao children; otherwise item(0)
				// returns null and this line throws.
				String codigo = erro.getElementsByTagName("Codigo").item(0).getTextContent();
				String mensagem = erro.getElementsByTagName("Descricao").item(0).getTextContent();
							
				Map<String, String> historico = new HashMap<String, String>();
				// The "E" prefix makes retornarStatusDocumento treat the code as a rejection, and
				// it makes the entry preferred as the main code below.
				codigo = "E" + codigo;
				historico.put("cStat", codigo);
				if(mensagem == null || mensagem.equals(""))
					mensagem = ErrorMessage.getString(codigo);
				historico.put("motivo", mensagem);
				historicos.add(historico);
			}
		
			// Alerts are not filtered by RPS. Every Alerta in the xml argument is added to each
			// document's history with an "A" prefix.
			NodeList alertas = XPathAPI.selectNodeList(xml, "*//Alerta");
			for (int i = 0; i < alertas.getLength(); i++) {
				Element alerta = (Element) alertas.item(i);
						
				String codigo = alerta.getElementsByTagName("Codigo").item(0).getTextContent();
				String mensagem = alerta.getElementsByTagName("Descricao").item(0).getTextContent();
							
				Map<String, String> historico = new HashMap<String, String>();
				historico.put("cStat", "A" + codigo);
				historico.put("motivo", mensagem);
				historicos.add(historico);
			}
			
			Element nfseElement = null;
			// Without a series, the NFe element in the reply is matched by RPS number alone.
			if(nfse.getSerie() == null) {
				nfseElement = (Element) XPathAPI.selectSingleNode(doc, "*//NFe[ChaveRPS/NumeroRPS=\"" + nfse.getNumeroDocumento() + "\"]");
			} else {
				nfseElement = (Element) XPathAPI.selectSingleNode(doc, "*//NFe[ChaveRPS/NumeroRPS=\"" + nfse.getNumeroDocumento() + "\" and ChaveRPS/SerieRPS=\"" + nfse.getSerie() + "\"]");
			}
			
			Node nodeSucesso = XPathAPI.selectSingleNode(doc, "*//Sucesso");
			
			Boolean existeTagSucessoTrue = nodeSucesso != null && nodeSucesso.getTextContent().equalsIgnoreCase("true");
			// This flag holds only when Sucesso is true and its parent has fewer than two child
			// nodes, with whitespace text nodes counted as children.
			Boolean tagSucessoTrueUnicoFilho = existeTagSucessoTrue && nodeSucesso.getParentNode() != null && nodeSucesso.getParentNode().getChildNodes().getLength() < 2;
			// The RPS's own sent XML is parsed to read StatusRPS. Its string value is empty when
			// the element is absent, and "C" chooses between the two branches below.
			Document docRps = criarDocumentBuilder().parse(new ByteArrayInputStream(nfse.getDadosEnvio()));
			String statusRps = XPathAPI.eval(docRps, "*//StatusRPS").toString();
						
			// Both branches require no errors, no NFe element for this RPS, and a reply whose true
			// Sucesso stands alone in its parent. A non-cancelled RPS then gets E999, while a
			// cancelled one gets 204 and waits for a status query.
			if((erros == null || erros.getLength() == 0) && nfseElement == null && existeTagSucessoTrue && tagSucessoTrueUnicoFilho && !statusRps.equals("C")) {
				Map<String, String> historico = new HashMap<String, String>();
				historico.put("cStat", "E999");
				historico.put("motivo", "Xml retornado pela Prefeitura fora do padrão!");
				historicos.add(historico);
				
				LOGGER.error("Não foi possível efetuar retorno da Nota, pois a NFSe não foi localizada no xml da consulta do lote: " + 
							loteNFSe.getNumber() + ". Segue abaixo xml retornado pela prefeitura: \r\n" + FilaScanner.extractDocument(doc));
			}else if((erros == null || erros.getLength() == 0) && nfseElement == null && existeTagSucessoTrue && tagSucessoTrueUnicoFilho && statusRps.equals("C")) {
				Map<String, String> historico = new HashMap<String, String>();
				historico.put("cStat", "204");
				historico.put("motivo", "Nota cancelada, aguardando consulta de status");
				historicos.add(historico);
				
				LOGGER.info("Nota emitida como cancelada: " + 
						loteNFSe.getNumber() + ". Segue abaixo xml retornado pela prefeitura: \r\n" + FilaScanner.extractDocument(doc));
			}
				
			// The main code is the first entry whose trimmed code starts with E, e, L or l, and
			// otherwise the first entry. Example: [A203, E1057] picks E1057, while [A203] alone
			// picks A203, which retornarStatusDocumento maps to ENVIADA_SEFAZ.
			if(!historicos.isEmpty()) {
								
				String cStat = null;
				String motivo = null;
				for (Map<String, String> primeiraMensagem : historicos) {
					String cstat = primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0 ? primeiraMensagem.get("cStat").trim().substring(0, 1) : "";
					if(Arrays.asList(new String[]{"E", "e", "L", "l"}).contains(cstat)) {
						cStat = primeiraMensagem.get("cStat");
						motivo = primeiraMensagem.get("motivo");
						break;
					}				
				}
				if(cStat == null) {
					cStat = historicos.get(0).get("cStat");
					motivo = historicos.get(0).get("motivo");
				}
				
				dados.put("cStat", cStat); 
				dados.put("codigoMensagem", cStat);
				dados.put("motivo", motivo);
			} else {
				// With no history and no NFe element for this RPS, the method throws and the reply
				// text goes into the message.
				if(nfseElement == null) {
					String xmlDoc = null;
					try{
						xmlDoc = FilaScanner.extractDocument(doc);
					}catch(Exception e){
						LOGGER.error(e.getMessage(), e);
					}
					
					throw new Exception("XML retornado pela prefeitura fora do padrao: " + xmlDoc);
				}	
				
				// On the success path, DataEmissaoRPS is parsed with the parent's yyyyMMdd format
				// and CodigoVerificacao becomes the protocol; both elements must be present.
				String dataEmissaoTxt = nfseElement.getElementsByTagName("DataEmissaoRPS").item(0).getTextContent();
				Date dataEmissao = DATE_FORMAT_yyyyMMdd.parse(dataEmissaoTxt);
				String codigoVerificacao = nfseElement.getElementsByTagName("CodigoVerificacao").item(0).getTextContent();
				// The serialized NFe element becomes the extended data, which processarRetorno
				// stores only for authorized documents.
				String dadosExtendidos = FilaScanner.extractElement(nfseElement);
				
				// Every case-insensitive "UTF-8" in the text is replaced, content included, and
				// the text is later turned into bytes with the ISO-8859-1 charset.
				dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");
				
				dados.put("dtRetorno", dataEmissao);
				dados.put("numeroProtocolo", codigoVerificacao);
				dados.put("cStat", "100");
				dados.put("codigoMensagem", "100");
				dados.put("motivo", "NFSe emitida pela Prefeitura");
				dados.put("dadosExtendidos", dadosExtendidos.getBytes("ISO-8859-1"));
			}
			// The key and the history list are set in every case, so processarRetorno can find the
			// document and log each entry.
			dados.put("chave", nfse.getChave());
			dados.put("historicos", historicos);
		}
		return ret;
	}	
		
	/**
	 * A203 maps to sent and any other code starting with "E" maps to rejected. Everything else,
	 * such as 100, 204 or an "A" alert code, counts as authorized, and a null code throws.
	 */
	protected DocumentoStatus retornarStatusDocumento(String codigo) {
		if(codigo.equals("A203"))
			return DocumentoStatus.ENVIADA_SEFAZ;
		else if(codigo.startsWith("E"))
			return DocumentoStatus.REJEITADA;
		return DocumentoStatus.AUTORIZADA;
	}	
	

	/**
	 * Reads four Cabecalho paths under the root and returns the first rule that matches. Examples:
	 * Sucesso false and QtdNotasProcessadas 0 with no Erros or Alertas give "1"; any Erros gives
	 * "3"; Sucesso true with a count of 3 and no Erros gives "4". "2" needs a 203 alert when none
	 * of the earlier rules match.
	 */
	protected String getCodigoStatus(Document doc) {
		try {
			Node erros = XPathAPI.selectSingleNode(doc.getDocumentElement(), "Cabecalho/Erros");
			Node alertas = XPathAPI.selectSingleNode(doc.getDocumentElement(), "Cabecalho/Alertas");
			Node sucesso = XPathAPI.selectSingleNode(doc.getDocumentElement(), "Cabecalho/Sucesso");
			Node qtdNotasProcessadas = XPathAPI.selectSingleNode(doc.getDocumentElement(), "Cabecalho/InformacoesLote/QtdNotasProcessadas");
			
			//A aplicação indica que o lote está a enviar pois não recebeu protocolo, 
			//está assinando caso exista alguma assinatura.
			if (erros == null && alertas == null && sucesso !=null && sucesso.getTextContent().equalsIgnoreCase("false") && qtdNotasProcessadas != null && qtdNotasProcessadas.getTextContent().equals("0"))
				return "1";
			
			//A aplicação indica que o lounte não foi recebido, pois, o mesmo encontra-se com 
			//problemas não possibilitando o recebimento.
			else if (erros != null || 
					(qtdNotasProcessadas != null && qtdNotasProcessadas.getTextContent().equals("0")) ||
					(sucesso != null && sucesso.getTextContent().equalsIgnoreCase("false")) ||
					(sucesso != null && sucesso.getTextContent().equalsIgnoreCase("true") && (qtdNotasProcessadas == null || qtdNotasProcessadas.getTextContent().equals("0"))))
				return "3";
			
			//A aplicação indica que o lote foi recebido.
			else if (erros == null && 
					(sucesso != null && sucesso.getTextContent().equalsIgnoreCase("true") && qtdNotasProcessadas != null && Integer.valueOf(qtdNotasProcessadas.getTextContent()) > 0))
				return "4";
			
			//A aplicação indica que o lote já está aguardando processamento.
			else if(alertas != null && alertas.getChildNodes().getLength() > 0 && 
						XPathAPI.selectSingleNode(doc, "*//Alerta[Codigo=\"203\"]") != null)
				return "2";	
			
			// Any case not matched above counts as processed, for example no Sucesso element, a
			// nonzero count and no 203 alert.
			return "4";
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		// An XPath failure is reported as "3", a batch with errors.
		return "3";
	}	
	
	/*
	 * A_ENVIAR:				1	Lote: A aplicação indica que o lote está a enviar pois não recebeu protocolo, está assinando caso exista alguma assinatura no xml.
	 * PROCESSADO_COM_SUCESSO:	4	Lote: A aplicação indica que o lote foi recebido.
	 * RECEBIDO_COM_ERRO:		3	Lote: A aplicação indica que o lounte não foi recebido, pois, o mesmo encontra-se com problemas não possibilitando o recebimento.
	 * RECEBIDO_COM_SUCESSO:	2	Lote: A aplicação indica que o lote já está aguardando processamento.
	 * 
	 * (non-Javadoc)
	 * @see com.evbenix.nfse.monitor.RetornoRPSTask#retornarStatusLote(org.w3c.dom.Document)
	 */
	protected LoteStatus retornarStatusLote(Document doc) {
		// getCodigoStatus returns only "1" to "4", so one case always assigns the status.
		int situacao = Integer.valueOf(getCodigoStatus(doc));
		LoteStatus status = null;
		switch (situacao) {
		case 1:
			status = LoteStatus.A_ENVIAR;
			break;
		case 2:
			status = LoteStatus.RECEBIDO_COM_SUCESSO;
			break;
		case 3:
			status = LoteStatus.RECEBIDO_COM_ERRO;
			break;
		case 4:
			status = LoteStatus.PROCESSADO_COM_SUCESSO;
			break;
		}
		return status;
	}
	
	/**
	 * Atualiza chave e número da NFSe e a url de impressão do documento
	 * @param documentoDAO
	 * @param documento
	 * @throws SQLException
	 */
	@Override
	protected void updateDocument(DocumentoDAO<NFSe> documentoDAO, NFSe documento) throws SQLException {
		Node nodoNumero = null;
		try {
			// The number is read from the stored NFSe XML. Any failure is logged, and the key and
			// number are then left as they were.
			Document dadosNFSe = getDocumentoNFSe(documento);
			if (dadosNFSe != null) {
				nodoNumero = XPathAPI.selectSingleNode(dadosNFSe, "NFe/ChaveNFe/NumeroNFe");
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		Emitente emitente = documento.getEmitente();
		String uf = Byte.toString(emitente.getUf().byteValue());
		// Values are left-padded with zeros to fixed widths. UF 35 stays "35" and CNPJ 1234
		// becomes "00000000001234"; a value longer than its width makes substring throw.
		uf = "00".substring(0, 2 - uf.length()) + uf;
		String cnpj = Long.toString(emitente.getCnpj().longValue());
		cnpj = "00000000000000".substring(0, 14 - cnpj.length()) + cnpj;
		// Takes the five characters starting at index 2 of the emission date's string form.
		String dataEmissao = String.valueOf(documento.getDataEmissao()).substring(2, 7);
		String serie = documento.getSerie();
		serie = serie != null ? "00000".substring(0, 5 - serie.length()) + serie : "00000";
		
		String numeroNfse = nodoNumero != null ? nodoNumero.getTextContent() : null;
		
		String numeroNFSe = numeroNfse != null ? "000000000000000".substring(0, 15 - numeroNfse.length()) + numeroNfse : null;
		
		// The key is UF (2), date part (5), CNPJ (14), series (5) and NFSe number (15), 41
		// characters in all. Example: series "1" becomes "00001" and number 42 becomes
		// "000000000000042".
		String chaveNFSe = numeroNFSe != null ? uf + dataEmissao + cnpj + serie + numeroNFSe : null;
		
		String chave = chaveNFSe != null ? chaveNFSe : null;
		
		Long numero = nodoNumero != null ? Long.parseLong(((Element)nodoNumero).getTextContent()) : null;
		
		// The key and the number are changed only when the number was found in the stored XML.
		if (chave != null) {
			documento.setChaveNFSe(chave);
		}

		if (numero != null) {
			documento.setNumeroNFSe(numero);
		}

		try {
			// The print URL comes from the municipality's template, found by the emitter's IBGE
			// code. A failure here is only logged, and the save below still runs.
			Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(documento.getEmitente().getCodigoMunicipio());
			String urlTemplate = prefeitura.getUrlTemplate();
			createUrlImpressao(documento, urlTemplate);
		} catch (Exception e) {
			LOGGER.error("Erro ao criar url de impressão ", e);
		}
		
		// The document is saved even when no NFSe number was found.
		documentoDAO.update(documento);
	}
	
	/**
	 * Returns null when there is no stored XML or it is 38 bytes or shorter. Parse errors go to
	 * the caller.
	 */
	protected Document getDocumentoNFSe(NFSe documento) throws SAXException, IOException  {

		Document documentoNFSe = null;
		
		byte[] dadosExtendidos = documento.getXmlDadosNFSe();
		
		if ((dadosExtendidos != null) && (dadosExtendidos.length > 38)) {
			ByteArrayInputStream bais = new ByteArrayInputStream(dadosExtendidos);
			synchronized(DOCUMENT_BUILDER) {
				documentoNFSe = DOCUMENT_BUILDER.parse(bais);
			}
		}
		return documentoNFSe;
	}
	
	@SuppressWarnings("unchecked")
	public void processarRetorno(DocumentoDAO<NFSe> documentoDAO, HistoricoDAO historicoDAO, Lote<NFSe> lote, Emitente emitente, Map<String, Object> dadosDocumento) {
		try {
			// These keys must match the ones obterRetornoDocumentos writes into each map.
			String chave = (String) dadosDocumento.get("chave");
			String cStat = (String) dadosDocumento.get("cStat");
			String motivo = (String) dadosDocumento.get("motivo");
			Date dtRetorno = (Date) dadosDocumento.get("dtRetorno");
			String numeroProtocolo = (String) dadosDocumento.get("numeroProtocolo");
			byte[] dadosRetorno = (byte[]) dadosDocumento.get("dadosRetorno");
			byte[] dadosNFSe = (byte[]) dadosDocumento.get("dadosExtendidos");
			String codMsg = (String) dadosDocumento.get("codigoMensagem");
			String desMsg = (String) dadosDocumento.get("descricaoMensagem");
			NFSe documento = null;
			
			List<NFSe> documentos = lote.retornarDocumentos();
			for (NFSe doc : documentos) {
				// The document is matched to the map by its key.
				if (doc.getChave().equals(chave)) {
					documento = doc;
					break;
				}
			}
			
			// This runs before the database fallback below, so it relies on the key matching a
			// document in the batch. It uses that document's status before the update.
			if(codMsg != null && !codMsg.equals("") && desMsg != null && !desMsg.equals(""))
				historicoDAO.log(chave, emitente, codMsg + " - " + desMsg, 
						  documento.getStatus().equals(DocumentoStatus.AUTORIZADA) 
						  ? HistoricoStatus.SUCESSO 
						  : HistoricoStatus.ERRO);
			
			// The database is searched when the key is not in the batch or the map has no code. If
			// the document is still not found, nothing is updated.
			if (documento == null || cStat == null) {
				LOGGER.error("Documento nao localizado no lote, buscando na base: " + chave);
				
				documento = (NFSe) factory.getDocumentoDAO().getDocumento(chave, emitente);
				
				if(documento == null) {
					LOGGER.error("Documento nao localizado: " + chave);
					return;
				}
			}
			
			// A code that isDuplicidade accepts hands the document to the synchronizer and skips
			// every update, history entry and return below.
			if(isDuplicidade(cStat)) {
				SincronizadorNFSeProdam sincronizadorNFSeProdam = new SincronizadorNFSeProdam();
				sincronizadorNFSeProdam.sincronizar(documento);
				return;
			}
			
			DocumentoStatus statusDoc = retornarStatusDocumento(cStat);
			documento.setStatus(statusDoc);
			documento.setStatusSefaz(cStat);
			
			// A missing reason falls back to the message table for the main code.
			if(motivo == null)
				motivo = ErrorMessage.getString(cStat);
			
			if (motivo != null)
				documento.setMotivo(motivo);
			
			if (dtRetorno != null)
				documento.setDataRecebimento(dtRetorno);
			
			// The protocol is set even when it is null, which replaces any earlier value.
			documento.setProtocoloRecebimento(numeroProtocolo);
			
			if (dadosRetorno != null)
				documento.setDadosRetorno(dadosRetorno);		
			
			if (codMsg != null)
				documento.setCodigoMensagemSefaz(codMsg);
			
			if (desMsg != null)
				documento.setMensagemSefaz(desMsg);
			
			if (dadosNFSe != null )
			{
				// The status was set above, so only an authorized document keeps the new XML, and
				// updateDocument then reads its number from it.
				if(documento.getStatus() == DocumentoStatus.AUTORIZADA)
					documento.setXmlDadosNFSe(dadosNFSe);
			}
			
			// The reprocessing state is updated before the save so that it is persisted with the
			// document.
			atualizarReprocessamento(documento, numeroProtocolo);

			updateDocument(documentoDAO, documento);
			
			List<Map<String, String>> historicos = (List<Map<String, String>>) dadosDocumento.get("historicos");
			// Each history entry is logged as an error, alerts included, and the final reason is
			// logged as a success only for authorized documents.
			for (Map<String, String> historico : historicos) {
				String mensagem = historico.get("cStat") + " - " + historico.get("motivo");
				historicoDAO.log(chave, emitente, mensagem, 
						HistoricoStatus.ERRO);
			}
			
			historicoDAO.log(chave, emitente, motivo, 
							  statusDoc == DocumentoStatus.AUTORIZADA 
							  ? HistoricoStatus.SUCESSO 
							  : HistoricoStatus.ERRO);
			
			long start = System.currentTimeMillis();
			// The document return runs synchronously, and the time it takes is traced.
			RetornoFactory.getRetornoDocumento(documento, true).run();
			ProfilerLogger.trace("Tempo para gerar o retorno para o erp: " + (System.currentTimeMillis() - start));
		}catch (Exception e) {
			// Any failure is logged and not rethrown.
			LOGGER.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Marks every document in the batch as rejected with the given code and reason. Each document
	 * is handled in its own try block, so a failure on one is logged and the loop goes on.
	 */
	protected void atualizarLoteProcessadoComErro(Document retDocument, Emitente emitente, String xMotivo, String codStatus, 
			DocumentoDAO<NFSe> documentoDAO, HistoricoDAO historicoDAO, Lote<NFSe> lote) throws SQLException {
		DocumentoStatus statusDoc = DocumentoStatus.REJEITADA;
		
		// In homologation, an empty reason becomes code 999 with a fixed text.
		if (emitente.getParametro().getTipoAmbiente() == TipoAmbiente.HOMOLOGACAO && xMotivo.isEmpty()) {
			codStatus = "999";
			xMotivo = "NFSe emitida em ambiente de homologação.";
		}
		
		for (NFSe documento : lote.retornarDocumentos()) {
			try {
				historicoDAO.log(documento.getChave(), emitente, "Erro " + codStatus + " " + xMotivo, 
						  HistoricoStatus.ERRO);
			
				if (statusDoc != null) {
					documento.setDataRecebimento(new Date());
					documento.setStatusSefaz(codStatus);
					documento.setStatus(statusDoc);
					documento.setMotivo(xMotivo);
					// The whole reply is stored as return data, converted with the platform
					// default charset.
					documento.setDadosRetorno(FilaScanner.extractDocument(retDocument).getBytes());
					documentoDAO.update(documento);
					RetornoFactory.getRetornoDocumento(documento, false).run();
				}
			}catch (Exception e) {
				LOGGER.error(e.getMessage(), e);
			}
		}
	}
}
