/*
 * Processes a lot consultation response from the city NFSe service and turns it into one result
 * map per RPS, with keys such as chave, cStat, motivo, historicos and, on success, numeroProtocolo
 * and dadosExtendidos. For issued notes it sends a second ReqConsultaNFSeRPS request, or rebuilds
 * the note from the sent RPS when the reply has no NotasConsultadas. processarRetorno reads those
 * same keys, updates and saves the document, logs its history, sends the return to the ERP and
 * finally checks whether the sent RPS was flagged as cancelled. Lot status comes from the Erros,
 * Alertas and ListaNFSe nodes through getCodigoStatus and retornarStatusLote. A duplicate-lot
 * error is handled earlier in processReturn and bypasses the generic processing.
 */
package com.evbenix.nfse.saoluis.webservice.retorno;

import com.evbenix.cache.ConfigCache;
import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.nfse.ConfiguracoesFornecedorXSD;
import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.util.ErrorMessage;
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

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Specializes the generic RPS return task for a service whose replies use Erros/Erro,
 * Alertas/Alerta and ListaNFSe/ConsultaNFSe elements, and whose per-note data must be fetched with
 * a separate consultation request.
 */
public class RetornoRPSSaoLuisTask extends RetornoRPSTask {

	/**
	 * Shared parser for the stored NFSe XML in getDocumentoNFSe; a DocumentBuilder is not
	 * thread-safe, so every parse through it runs inside a synchronized block on this object.
	 */
	private static final DocumentBuilder DOCUMENT_BUILDER;

	static {
		// Runs once at class load; a parser configuration failure is rethrown unchecked, so the
		// class fails to initialize instead of leaving the field null.
		try {
			DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
			// Bloqueia DOCTYPE para evitar entidades externas nos dados da NFSe
			documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DOCUMENT_BUILDER = documentBuilderFactory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Raw text of the last lot consultation response, written in obterRetornoDocumentos and quoted
	 * in the exception thrown when no matching Nota is found; it stays null until a request has
	 * been sent.
	 */
	String consultaLote = null;

	public RetornoRPSSaoLuisTask(Integer tipoAmbiente, boolean scan) {
		super(tipoAmbiente, scan);
	}

	/**
	 * Returns a waiting message only when the lot status resolves to RECEBIDO_COM_SUCESSO, which
	 * getCodigoStatus reports when it finds an Alerta with Codigo 203; every other status gives an
	 * empty string.
	 */
	protected String getMotivo(Document retDocument) {
		LoteStatus status = retornarStatusLote(retDocument);
		if (status == LoteStatus.RECEBIDO_COM_SUCESSO) {
			return "Lote não processado ainda";
		}
		return "";
	}

	/**
	 * Método responsável por processar o documento de retorno, buscando o
	 * protocolo de autorização nos documentos enviados e atualizando os valores
	 * necessários no banco de dados.
	 * 
	 * @param emitente
	 * @param numeroLote
	 * @param retDocument
	 */
	@Override
	public void processReturn(Emitente emitente, int numeroLote, Document retDocument) throws Exception {
		// The lot is loaded before the errors are scanned because a duplicate-lot error rewrites
		// its receipt number.
		LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
		HistoricoDAO historicoDAO = factory.getHistoricoDAO();
		Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, numeroLote);
		/**
		 * Caso o documento de retorno possua um erro sobre a duplicidade de NFSe, atualizar o n_rec do lote.
		 */
		NodeList listaErros = XPathAPI.selectNodeList(retDocument.getDocumentElement(), "//Erros/Erro");
		// Only the first Erro with Codigo 218 whose Descricao contains the duplicate-lot phrase is
		// acted on; it replaces the lot receipt and returns early, so the superclass processing is
		// skipped for this response.
		if (listaErros != null && listaErros.getLength() > 0) {
			for (int i = 0; i < listaErros.getLength(); i++) {
				Node nodeErro = listaErros.item(i);
				Node nodeCodigo = XPathAPI.selectSingleNode(nodeErro, "Codigo");
				Node nodeDescricao = XPathAPI.selectSingleNode(nodeErro, "Descricao");
				if (nodeCodigo != null && "218".equals(nodeCodigo.getTextContent()) && nodeDescricao != null && nodeDescricao.getTextContent().contains("foi enviado anteriormente no lote")) {
					// The phrase is known to be present, so the substring starts at it; removing
					// the phrase and every dot, then trimming, leaves the earlier lot's protocol.
					// Example: '... foi enviado anteriormente no lote 4567.' gives 4567.
					String protocolo = nodeDescricao.getTextContent().substring(nodeDescricao.getTextContent().indexOf("foi enviado anteriormente no lote"));
					protocolo = protocolo.replace("foi enviado anteriormente no lote", "").replace(".", "").trim();
					List<NFSe> documentos = lote.retornarDocumentos();
					// Both the original error and the planned receipt change go into the history
					// of every document in the lot before the lot itself is saved.
					for (NFSe documento : documentos) {
						historicoDAO.log(documento.getChave(), emitente, nodeCodigo.getTextContent() + " - " + nodeDescricao.getTextContent(), HistoricoStatus.ERRO);
						historicoDAO.log(documento.getChave(), emitente, "O lote numero " + lote.getNumber() + " terá o recibo alterado de: " + lote.getNumeroRecibo() + " para: " + protocolo, HistoricoStatus.SUCESSO);
					}
					lote.setNumeroRecibo(protocolo);
					loteDAO.update(lote);
					return;
				}
			}
		}
		super.processReturn(emitente, numeroLote, retDocument);
	}

	/**
	 * Builds one result map per lot document, in lot order. Documents with errors or alerts get
	 * cStat, codigoMensagem and motivo from the first error, or the first alert when there is no
	 * error. Otherwise the note is fetched from the city service or rebuilt from the sent RPS, and
	 * the map gets cStat 100, the emission date, the verification code as protocol and the note
	 * XML as dadosExtendidos. Every map also carries chave and its historicos list.
	 */
	protected List<Map<String, Object>> obterRetornoDocumentos(Document xml, String moduleName, Lote<NFSe> loteNFSe)
			throws Exception {
		List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();

		Emitente emitente = loteNFSe.getEmitente();
		Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put("serviceName", "retRecepcao");
		contexto.put("emitente", emitente);

		// The same contexto, naming the retRecepcao service and the emitter, selects both this URL
		// and the web service implementation used later for the consultation call.
		String url = ServiceLocator.getInstance().getURL(contexto);

		// Montar XML de consulta lote
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		// Bloqueia DOCTYPE para evitar entidades externas no retorno da prefeitura
		documentBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
		Document docConsultaLote = null;
		// The absolute path only matches when the response root is RetornoConsultaLote; with no
		// ConsultaNFSe entries, no request is built and no web service call is made.
		NodeList listaNFSe = XPathAPI.selectNodeList(xml.getDocumentElement(), "/RetornoConsultaLote/ListaNFSe/ConsultaNFSe");
		if (listaNFSe != null && listaNFSe.getLength() > 0) {
			// Criar documento de consulta lote
			docConsultaLote = documentBuilder.newDocument();

			// ReqConsultaNFSeRPS
			Element reqConsultaNFSeRPS = docConsultaLote.createElement("ns1:ReqConsultaNFSeRPS");
			// createElement is not namespace-aware, so the ns1 prefix is part of the literal
			// element name and the namespace declarations are plain attributes serialized exactly
			// as written.
			reqConsultaNFSeRPS.setAttribute("xmlns:ns1", "http://localhost:8080/WsNFe2/lote"); // Atributo
			reqConsultaNFSeRPS.setAttribute("xmlns:tipos", "http://localhost:8080/WsNFe2/tp"); // Atributo
			reqConsultaNFSeRPS.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance"); // Atributo
			reqConsultaNFSeRPS.setAttribute("xsi:schemaLocation", "http://localhost:8080/WsNFe2/lote " + "http://localhost:8080/WsNFe2/xsd/ReqConsultaNFSeRPS.xsd"); // Atributo
			docConsultaLote.appendChild(reqConsultaNFSeRPS);

			// Cabecalho
			Element cabecalho = docConsultaLote.createElement("Cabecalho");
			reqConsultaNFSeRPS.appendChild(cabecalho);

			Element codCidade = docConsultaLote.createElement("CodCidade");
			// The emitter's municipality code is converted from IBGE to SIAFI numbering through
			// Util before it is sent; a null code is sent as 0.
			codCidade.setTextContent(emitente.getCodigoMunicipio() == null? "0" : String.valueOf(Util.deParaCodigoCidades(emitente.getCodigoMunicipio(), "IBGE", "SIAFI")));
			cabecalho.appendChild(codCidade);

			Element cpfCnpj = docConsultaLote.createElement("CPFCNPJRemetente");
			cabecalho.appendChild(cpfCnpj);
			// This may be the head-office CNPJ rather than the emitter's own; see
			// getCnpjRemetente.
			cpfCnpj.setTextContent(this.getCnpjRemetente(emitente));

			Element transacao = docConsultaLote.createElement("transacao");
			transacao.setTextContent("true");
			cabecalho.appendChild(transacao);

			Element versaoXSD = docConsultaLote.createElement("Versao");
			versaoXSD.setTextContent("1");
			cabecalho.appendChild(versaoXSD);

			// Lote
			Element lote = docConsultaLote.createElement("Lote");
			int numeroLote = loteNFSe.getNumber();
			// The Id attribute carries the lot number with a prefix, so lot 57 becomes lote:57.
			lote.setAttribute("Id", "lote:" + numeroLote); // Atributo
			reqConsultaNFSeRPS.appendChild(lote);

			// NotaConsulta
			Element notaConsulta = docConsultaLote.createElement("NotaConsulta");
			lote.appendChild(notaConsulta);
			// One Nota is emitted for each ConsultaNFSe in the lot response, copying its note
			// number, provider registration and verification code; absent nodes become empty
			// strings through getString.
			for (int i = 0; i < listaNFSe.getLength(); i++) {
				Node consultaNFSe = listaNFSe.item(i);

				// Nota
				Element nota = docConsultaLote.createElement("Nota");
				Node numeroNFSe = XPathAPI.selectSingleNode(consultaNFSe, "NumeroNFe");
				String nroNFSe = getString(numeroNFSe);
				// A missing NumeroNFe yields the bare Id nota: and an empty NumeroNota.
				nota.setAttribute("Id", "nota:" + nroNFSe); // Atributo
				
				Element inscricaoMunicipalPrestador = docConsultaLote.createElement("InscricaoMunicipalPrestador");
				Node inscricaoPrestador = XPathAPI.selectSingleNode(consultaNFSe, "InscricaoPrestador");
				// The provider's municipal registration is reformatted for the emitter's
				// municipality before it is sent.
				inscricaoMunicipalPrestador .setTextContent(Util.retornarInscricaoMunicipalFormatada(emitente.getCodigoMunicipio(), getString(inscricaoPrestador)));
				nota.appendChild(inscricaoMunicipalPrestador);
				
				Element numeroNota = docConsultaLote.createElement("NumeroNota");
				numeroNota.setTextContent(numeroNFSe == null ? "" : numeroNFSe.getTextContent());
				nota.appendChild(numeroNota);

				Element codigoVerificacao = docConsultaLote.createElement("CodigoVerificacao");
				Node codVerificacao = XPathAPI.selectSingleNode(consultaNFSe, "CodigoVerificacao");
				codigoVerificacao.setTextContent(getString(codVerificacao));
				nota.appendChild(codigoVerificacao);
				
				notaConsulta.appendChild(nota);
			}
		}

		// doc starts as an empty document and is replaced by the parsed city response only when a
		// request was built above.
		Document doc = documentBuilder.newDocument();
		if (docConsultaLote != null) {
			// Chamada de WS consulta lote.
			WsConsultaLote wsConsultaLoteRPs = AbstractWsFactory.getFactory(contexto).getWsConsultaLote(url, emitente);
			// The raw response is kept in the consultaLote field so the out-of-pattern exception
			// further down can include it.
			consultaLote = wsConsultaLoteRPs.consultaLote(loteNFSe, FilaScanner.extractDocument(docConsultaLote));
			LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + consultaLote);
			// The response is XML-unescaped first, which turns escaped markup into real elements,
			// then encoded as ISO-8859-1 bytes and parsed with the DOCTYPE-blocking builder.
			doc = documentBuilder.parse(new ByteArrayInputStream(StringEscapeUtils.unescapeXml(consultaLote).getBytes(Charset.forName("ISO-8859-1"))));
		}

		List<NFSe> documentos = loteNFSe.retornarDocumentos();
		for (NFSe nfse : documentos) {
			Map<String, Object> dados = new HashMap<String, Object>();
			ret.add(dados);
			// strNumeroRps is the RPS number used in the series/number XPath lookups below.
			String strNumeroRps = String.valueOf(nfse.getNumeroDocumento());
			String propriedade = ConfiguracoesFornecedorXSD.retornarPropriedadePorMunicipio(emitente.getCodigoMunicipio(), "DESABILITA_FORMATACAO_NUMERORPS");
			// When the municipality property DESABILITA_FORMATACAO_NUMERORPS is TRUE, the number
			// is left-padded with zeros to ten digits. Example: 123 becomes 0000000123, while
			// 12345678901 gets a zero-length prefix and stays unchanged.
			if (propriedade != null && propriedade.trim().equalsIgnoreCase("TRUE")) {
				strNumeroRps = "0000000000".substring(0, 10 - (strNumeroRps.length() > 10 ? 10 : strNumeroRps.length())) + strNumeroRps;
			}

			// Obter historicos
			List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();

			// Buscar erros
			NodeList erros = XPathAPI.selectNodeList(xml, "*//Erro[ChaveRPS/SerieRPS=\"" + nfse.getSerie() + "\" and " + "ChaveRPS/NumeroRPS=\"" + strNumeroRps + "\"]");
			for (int i = 0; i < erros.getLength(); i++) {
				Element erro = (Element) erros.item(i);

				String codigo = erro.getElementsByTagName("Codigo").item(0).getTextContent();
				String mensagem = erro.getElementsByTagName("Descricao").item(0).getTextContent();

				Map<String, String> historico = new HashMap<String, String>();
				// The E prefix marks the entry as an error. E218, for example, is chosen ahead of
				// alerts as the main status and mapped to REJEITADA by retornarStatusDocumento.
				codigo = "E" + codigo;
				historico.put("cStat", codigo);

				// Verifica se a prefeitura retornou motivo, se nao tiver, coloca
				// motivo padrao.
				if (mensagem == null || mensagem.equals("")) {
					// An empty description falls back to the default text ErrorMessage holds for
					// the prefixed code.
					mensagem = ErrorMessage.getString(codigo);
				}
				historico.put("motivo", mensagem);

				historicos.add(historico);
			}

			// Repeats the lookup with the unpadded RPS number, so errors match whichever number
			// form the response uses.
			erros = XPathAPI.selectNodeList(xml, "*//Erro[ChaveRPS/SerieRPS=\"" + nfse.getSerie() + "\" and " + "ChaveRPS/NumeroRPS=\"" + nfse.getNumeroDocumento() + "\"]");
			for (int i = 0; i < erros.getLength(); i++) {
				Element erro = (Element) erros.item(i);

				String codigo = erro.getElementsByTagName("Codigo").item(0).getTextContent();
				String mensagem = erro.getElementsByTagName("Descricao").item(0).getTextContent();

				Map<String, String> historico = new HashMap<String, String>();
				codigo = "E" + codigo;
				historico.put("cStat", codigo);

				// Verifica se a prefeitura retornou motivo, se nao tiver, coloca
				// motivo padrao.
				if (mensagem == null || mensagem.equals("")) {
					mensagem = ErrorMessage.getString(codigo);
				}
				historico.put("motivo", mensagem);

				historicos.add(historico);
			}

			// When no error names this RPS, every Erro in the response is attached to this
			// document, so lot-level errors reach every document of the lot. A missing Codigo
			// becomes 999, stored as E999, and a missing Descricao is replaced by the whole
			// element's text.
			if (historicos.isEmpty()) {
				erros = XPathAPI.selectNodeList(xml, "*//Erro");
				for (int i = 0; i < erros.getLength(); i++) {
					Element erro = (Element) erros.item(i);

					String codigo = "";
					if (erro.getElementsByTagName("Codigo").getLength() > 0) {
						codigo = erro.getElementsByTagName("Codigo").item(0).getTextContent();
					} else {
						codigo = "999";
					}

					String mensagem = "";
					if (erro.getElementsByTagName("Descricao").getLength() > 0) {
						mensagem = erro.getElementsByTagName("Descricao").item(0).getTextContent();
					} else {
						mensagem = erro.getTextContent();
					}

					Map<String, String> historico = new HashMap<String, String>();
					codigo = "E" + codigo;
					historico.put("cStat", codigo);

					// Verifica se a prefeitura retornou motivo, se nao tiver, coloca
					// motivo padrao.
					if (mensagem == null || mensagem.equals("")) {
						mensagem = ErrorMessage.getString(codigo);
					}
					historico.put("motivo", mensagem);

					historicos.add(historico);
				}
			}

			// Alerts are not filtered by RPS: every Alerta in the response is added to each
			// document with an A prefix, and any alert sends the document down the error branch
			// below instead of the success branch.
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

			if (!historicos.isEmpty()) {
				// Obtem a primeira mensagem que nao seja alerta, caso nao
				// encontre, pega a primeira mesmo (Alerta).
				String cStat = null, motivo = null;
				// Entries whose cStat starts with E or L, in either case, count as non-alerts, and
				// the first such entry wins. Example: [A203, E218] picks E218, while [A203] alone
				// picks A203, which retornarStatusDocumento maps to ENVIADA_SEFAZ.
				for (Map<String, String> primeiraMensagem : historicos) {
                    String cstat = primeiraMensagem.get("cStat") != null && primeiraMensagem.get("cStat").length() > 0 ? primeiraMensagem.get("cStat").trim().substring(0, 1) : "";
					if (Arrays.asList("E", "e", "L", "l").contains(cstat)) { // Não é alerta.
						cStat = primeiraMensagem.get("cStat");
						motivo = primeiraMensagem.get("motivo");
						break;
					}
				}
				if (cStat == null) {
					cStat = historicos.get(0).get("cStat");
					motivo = historicos.get(0).get("motivo");
				}
				dados.put("cStat", cStat);
				dados.put("codigoMensagem", cStat);
				dados.put("motivo", motivo);
			} else {
				// When the city response holds no NotasConsultadas, a similar structure is
				// assembled from the lot response and the sent RPS, so the lookups below can still
				// find a Nota.
				if (doc.getElementsByTagName("NotasConsultadas").getLength() == 0) {
					doc = criaNFSeSimilar(nfse, emitente, doc, xml);
				}
				Element nfseElement = (Element) XPathAPI.selectSingleNode(doc, "/NotasConsultadas[Nota/NumeroRPS=\"" + strNumeroRps + "\" and " + "Nota/SerieRPS=\"" + nfse.getSerie() + "\"]/Nota");
				if (nfseElement == null) {
					nfseElement = (Element) XPathAPI.selectSingleNode(doc, "*//NotasConsultadas" + "[Nota/NumeroRPS=\"" + nfse.getNumeroDocumento() + "\" and " + "Nota/SerieRPS=\"" + 99 + "\"]/Nota");
				}
				if (nfseElement == null) {
					nfseElement = (Element) XPathAPI.selectSingleNode(doc, "*//NotasConsultadas" + "[Nota/NumeroRPS=\"" + nfse.getNumeroDocumento() + "\" and " + "Nota/SerieRPS=\"" + nfse.getSerie() + "\"]/Nota");
				}


				// With no matching Nota the whole call fails here; the message carries both the
				// document searched and the raw response.
				if (nfseElement == null) {
					throw new Exception("XML retornado pela prefeitura fora do padrao: " + FilaScanner.extractDocument(doc) + "Retorno da prefeitura: " + consultaLote);
				}

				// The matched Nota must have DataEmissaoRPS and CodigoVerificacao, and the date
				// must fit the inherited DATE_FORMAT, otherwise a ParseException ends the method.
				String dataEmissaoTxt = nfseElement.getElementsByTagName("DataEmissaoRPS").item(0).getTextContent();
				Date dataEmissao = DATE_FORMAT.parse(dataEmissaoTxt);
				String codigoVerificacao = nfseElement.getElementsByTagName("CodigoVerificacao").item(0).getTextContent();

				String dadosExtendidos = FilaScanner.extractElement(nfseElement);
				// Any UTF-8 label in the serialized Nota, in any letter case, is replaced with
				// ISO-8859-1, so the declared encoding matches the bytes stored in
				// dadosExtendidos.
				dadosExtendidos = dadosExtendidos.replaceAll("[Uu][Tt][Ff]-8", "ISO-8859-1");

				// When the Nota names a substituted RPS with both series and number, the earlier
				// document in AUTORIZADA or CANCELADO state is marked SUBSTITUIDA, and its history
				// records the replacing key. Any failure here, including a non-numeric number, is
				// only logged and does not stop the success result.
				try {
					Element elNroRPSSubs = (Element) XPathAPI.selectSingleNode(nfseElement, "*//NumeroRPSSubstituido");
					Element elSerieRPSSubs = (Element) XPathAPI.selectSingleNode(nfseElement, "*//SerieRPSSubstituido");

					if (elNroRPSSubs != null && elNroRPSSubs.getTextContent() != null && !elNroRPSSubs.getTextContent().equals("") && elSerieRPSSubs != null && elSerieRPSSubs.getTextContent() != null && !elSerieRPSSubs.getTextContent().equals("")) {
						String serieRpsS = elSerieRPSSubs.getTextContent();
						Long nroRpsSubs = Long.parseLong(elNroRPSSubs.getTextContent());

						@SuppressWarnings("unchecked")
						DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
						NFSeDAO docDao = (NFSeDAO) factory.getDocumentoDAO();
						NFSe nfseSubs = docDao.getDocumento(serieRpsS, nroRpsSubs, emitente, new DocumentoStatus[] { DocumentoStatus.AUTORIZADA, DocumentoStatus.CANCELADO });

						if (nfseSubs != null) {
							nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);
							factory.getHistoricoDAO().log(nfseSubs.getChave(), nfseSubs.getEmitente(), "NFSe foi substituida pelo documento " + nfse.getChave(), HistoricoStatus.SUCESSO);
							docDao.update(nfseSubs);
						}
					}
				} catch (Exception e) {
					LOGGER.info("Erro atualizando substituição de documento. Habilite DEBUG para mais informações. " + e.getMessage());
					LOGGER.error(e.getMessage(), e);
				}

				dados.put("dtRetorno", dataEmissao);
				// The verification code returned by the city service is stored as the protocol
				// number, and the status is fixed at 100.
				dados.put("numeroProtocolo", codigoVerificacao);
				dados.put("cStat", "100");
				dados.put("codigoMensagem", "100");
				dados.put("motivo", "NFSe emitida pela Prefeitura");
				// XML com dados da prefeitura
				dados.put("dadosExtendidos", dadosExtendidos.getBytes(Charset.forName("ISO-8859-1")));
			}
			dados.put("chave", nfse.getChave());
			dados.put("historicos", historicos);
		}
		return ret;
	}

	/**
	 * Formats the emitter CNPJ. When the UTILIZA_CERTIFICADO_MATRIZ setting contains that
	 * formatted CNPJ as a substring, it returns the head-office CNPJ from Util instead; an absent
	 * or empty setting keeps the emitter's own CNPJ.
	 */
	private String getCnpjRemetente(Emitente emitente) {
		String cnpj = CNPJFormatter.formatCNPJ(emitente.getCnpj());
		String utilizaCertificadoMatriz = ConfigCache.INSTANCE.getString("UTILIZA_CERTIFICADO_MATRIZ");
		if (utilizaCertificadoMatriz != null && !utilizaCertificadoMatriz.isEmpty() && utilizaCertificadoMatriz.contains(cnpj)) {
			return Util.retornaCnpjMatriz(cnpj);
		} else {
			return cnpj;
		}
	}

	/**
	 * Returns a copy of doc whose root element gains a NotasConsultadas/Nota child. Header and
	 * ConsultaNFSe values come from the lot response xml, always from the first matching node
	 * whatever its position in the lot, and the remaining RPS fields are copied from the stored
	 * send data. Elements are appended in call order, so reordering the calls changes the stored
	 * note XML. On a parser or XPath failure, the original doc is returned unchanged.
	 */
	private Document criaNFSeSimilar(NFSe nfse, Emitente emitente, Document doc, Document xml) {

		LOGGER.debug("******* Criando XML de NFSe para prefeitura que não possui este recurso *******");

		try {
			Document docEnvio = FilaScanner.createDocument(new String(nfse.getDadosEnvio()));
			Document docAux = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			docAux.appendChild(docAux.importNode(doc.getDocumentElement(), true));

			Element elNotasConsultadas = docAux.createElement("NotasConsultadas");
			docAux.getFirstChild().appendChild(elNotasConsultadas);

			Element elNota = docAux.createElement("Nota");
			elNotasConsultadas.appendChild(elNota);

			Element elNumeroNota = docAux.createElement("NumeroNota");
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

			// Each child of Deducoes becomes a Deducao, and each of that child's own children with
			// non-blank text is copied by local name with only its text, which flattens any deeper
			// structure.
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

			// Items are rebuilt the same way as deductions: one Item per child of Itens, keeping
			// only non-blank sub-elements, as text.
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
		return doc;
	}

	/**
	 * Copies the first node the XPath matches into destino as a new element with the same local
	 * name and its full text content; attributes and inner elements are not kept. Nothing is added
	 * when no node matches or its text is blank, and XPath errors are only logged.
	 */
	private void importNode(Document origem, String nodeName, Node destino) {
		try {
			Node node = XPathAPI.selectSingleNode(origem, nodeName);
			if (node != null && !node.getTextContent().trim().isEmpty()) {
				Node newNode = destino.getOwnerDocument().createElement(node.getLocalName());
				newNode.setTextContent(node.getTextContent());
				destino.appendChild(newNode);
			}
		} catch (TransformerException e) {
			LOGGER.error(e, e.getCause());
		}
	}

	/**
	 * Returns the text of the first node the XPath selects, or null when nothing matches or the
	 * expression fails.
	 */
	private String getNodeValue(Document doc, String campo) {
		try {
			Node node = XPathAPI.selectSingleNode(doc, campo);
			if (node == null)
				return null;
			return node.getTextContent();
		} catch (TransformerException e) {
			LOGGER.error(e, e.getCause());
		}
		return null;
	}

	/**
	 * Maps a cStat, such as one built by obterRetornoDocumentos: A203 means the lot is still
	 * waiting, any E-prefixed code is a rejection, and everything else, including 100 and any
	 * other alert code, counts as authorized.
	 */
	protected DocumentoStatus retornarStatusDocumento(String codigo) {
		if (codigo.equals("A203"))
			return DocumentoStatus.ENVIADA_SEFAZ;
		else if (codigo.startsWith("E"))
			return DocumentoStatus.REJEITADA;
		else
			return DocumentoStatus.AUTORIZADA;
	}

	/**
	 * Derives the lot status code as text: 1 when the response has none of Erros, Alertas or
	 * ListaNFSe; 2 when Alertas holds an Alerta with Codigo 203, even if errors are also present;
	 * 4 for any other content; and 3 only when an XPath expression fails.
	 */
	protected String getCodigoStatus(Document doc) {
		try {
			Node erros = XPathAPI.selectSingleNode(doc, "//Erros");
			Node alertas = XPathAPI.selectSingleNode(doc, "//Alertas");
			Node listaNFSe = XPathAPI.selectSingleNode(doc, "//ListaNFSe");
			if (erros == null && alertas == null && listaNFSe == null) {
				return "1";
			} else if (alertas != null && alertas.getChildNodes().getLength() >= 1 && XPathAPI.selectSingleNode(doc, "*//Alerta[Codigo=\"203\"]") != null) { // Alerta 203: lote recebido e ainda nao processado
				return "2";
			} else {
				return "4";
			}
		} catch (TransformerException e) {
			LOGGER.error(e.getMessage(), e);
		}
		return "3";
	}

	/**
	 * Translates getCodigoStatus: 1 becomes A_ENVIAR, 2 becomes RECEBIDO_COM_SUCESSO, and both 3
	 * and 4 become PROCESSADO_COM_SUCESSO. Those are the only codes getCodigoStatus returns, so
	 * the switch always sets a status.
	 */
	protected LoteStatus retornarStatusLote(Document doc) {
		int situacao = Integer.valueOf(getCodigoStatus(doc));
		LoteStatus status = null;
		switch (situacao) {
		case 1: {
			status = LoteStatus.A_ENVIAR;
			break;
		}
		case 2: {
			status = LoteStatus.RECEBIDO_COM_SUCESSO;
			break;
		}

		case 3:
		case 4: {
			status = LoteStatus.PROCESSADO_COM_SUCESSO;
			break;
		}
		}
		return status;
	}

	/**
	 * Null-safe text of a node: a missing node and null text both give an empty string.
	 */
	private String getString(Node element) {
		return element == null ? "" : (element.getTextContent() == null ? "" : element.getTextContent());
	}

	/**
	 * Reads the note number from the stored NFSe XML, whose root must be Nota, as in
	 * dadosExtendidos, then builds the print URL and saves the document. Parse failures leave the
	 * values null and are only logged, but a non-numeric NumeroNota throws NumberFormatException
	 * out of this method.
	 */
	@Override
	protected void updateDocument(DocumentoDAO<NFSe> documentoDAO, NFSe documento) throws SQLException {
		Node nodoChave = null;
		Node nodoNumero = null;
		try {
			Document dadosNFSe = this.getDocumentoNFSe(documento);
			if (dadosNFSe != null) {
				nodoNumero = XPathAPI.selectSingleNode(dadosNFSe, "Nota/NumeroNota");
			}
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		String chave = nodoChave != null ? ((Element) nodoChave).getAttribute("Id") : null;
		Long numero = nodoNumero != null ? Long.parseLong(((Element) nodoNumero).getTextContent()) : null;

		documento.setChaveNFSe(chave);
		documento.setNumeroNFSe(numero);
		try {
			// The print URL is derived from the template of the city found by the emitter's IBGE
			// code; a failure here is logged, and the document is still saved.
			Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(documento.getEmitente().getCodigoMunicipio());
			String urlTemplate = prefeitura.getUrlTemplate();
			createUrlImpressao(documento, urlTemplate);
		} catch (Exception e) {
			LOGGER.error("Erro ao criar url de impressão ", e);
		}

		documentoDAO.update(documento);
	}

	/**
	 * Retorna o document da NFSe
	 * 
	 * @param documento
	 * @return
	 * @throws SAXException
	 * @throws IOException
	 */
	protected Document getDocumentoNFSe(NFSe documento) throws SAXException, IOException {
		Document documentoNFSe = null;
		byte[] dadosExtendidos = documento.getXmlDadosNFSe();
		// Only data longer than 38 bytes is parsed; null or shorter data gives null, which
		// updateDocument treats as having no note number.
		if (dadosExtendidos != null && dadosExtendidos.length > 38) {
			ByteArrayInputStream bais = new ByteArrayInputStream(dadosExtendidos);
			synchronized (DOCUMENT_BUILDER) {
				documentoNFSe = DOCUMENT_BUILDER.parse(bais);
			}
		}
		return documentoNFSe;
	}

	/**
	 * Processa e grava o retorno da SEFAZ
	 * 
	 * @param documentoDAO
	 * @param historicoDAO
	 * @param lote
	 * @param emitente
	 * @param dadosDocumento
	 */
	@SuppressWarnings("unchecked")
	public void processarRetorno(DocumentoDAO<NFSe> documentoDAO, HistoricoDAO historicoDAO, Lote<NFSe> lote, Emitente emitente, Map<String, Object> dadosDocumento) {
		try {
			// Reads the keys written by obterRetornoDocumentos; dadosRetorno and descricaoMensagem
			// are never set there, so for those maps both are null.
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
			// Finds the lot entry with the same key. When none is found or no cStat was returned,
			// the document is reloaded from the database, and processing stops if it is absent
			// there too.
			for (NFSe doc : documentos) {
				if (doc.getChave().equals(chave)) {
					documento = doc;
					break;
				}
			}
			if (codMsg != null && !codMsg.equals("") && desMsg != null && !desMsg.equals("")) {
				historicoDAO.log(chave, emitente, codMsg + " - " + desMsg, documento.getStatus().equals(DocumentoStatus.AUTORIZADA) ? HistoricoStatus.SUCESSO : HistoricoStatus.ERRO);
			}
			if (documento == null || cStat == null) {
				LOGGER.error("Documento nao localizado no lote, buscando na base: " + chave);
				documento = factory.getDocumentoDAO().getDocumento(chave, emitente);
				if (documento == null) {
					LOGGER.error("Documento nao localizado: " + chave);
					return;
				}
			}
			// For a duplicate status, the document is checked against the consultaProtocolo
			// service, with a three-character NFe or CTe prefix removed from the key. When the
			// service reports 100, 101 or 110, its protocol is taken. If
			// compararDocumentoEmDuplicidade returns true, the original cStat is kept with a
			// duplicate motive; otherwise the service cStat replaces it.
			if (isDuplicidade(cStat)) {
				try {
					// Verificar duplicidade
					Map<String, Object> contexto = new HashMap<String, Object>();
					contexto.put("serviceName", "consultaProtocolo");
					contexto.put("emitente", emitente);
					String urlConsulta = ServiceLocator.getInstance().getURL(contexto);
					WSConsultaDocumento wsConsultaDocumento = AbstractWsFactory.getFactory(contexto).getWsConsultaDocumento(urlConsulta, emitente);
					Map<String, Object> data = wsConsultaDocumento.sendData(emitente.getParametro(), !chave.startsWith("NFe") && !chave.startsWith("CTe") ? chave : chave.substring(3));
					if (data != null) {
						String cStatConsulta = (String) data.get("cStat");
						motivo = (String) data.get("xMotivo");
						if (data.get("dadosExtendidos") != null) {
							dadosNFSe = (byte[]) data.get("dadosExtendidos");
						}
						if (cStatConsulta.equals("100") || cStatConsulta.equals("101") || cStatConsulta.equals("110")) {
							if (compararDocumentoEmDuplicidade(data, documento)) {
								motivo = "Rejeição: Duplicidade de documento";
								LOGGER.error(motivo);
								historicoDAO.log(documento.getChave(), documento.getEmitente(), "Erro na comparacao do Digest Value", HistoricoStatus.ERRO);
							} else {
								historicoDAO.log(documento.getChave(), documento.getEmitente(), "Sucesso na comparacao do Digest Value", HistoricoStatus.SUCESSO);
								cStat = cStatConsulta;
							}
							numeroProtocolo = (String) data.get("nProt");
						}
					}
				} catch (RemoteException e) {
					historicoDAO.log(documento.getChave(), documento.getEmitente(), "Status não verificado junto a SEFAZ", HistoricoStatus.ERRO);
					LOGGER.error("O web Service está indisponível para consulta do documento " + documento.getNumeroDocumento() + " " + lote);
					LOGGER.debug("O web Service está indisponível para consulta do documento " + documento.getNumeroDocumento() + " " + lote, e);
					ContingenciaMonitor.getInstance(emitente).setStatus(false);
				} catch (Exception e) {
					LOGGER.error(e.getMessage(), e);
					LOGGER.debug(e.getMessage(), e);
				}
			}



			// From here the document is updated whatever happened above; a missing motive falls
			// back to the default text for cStat.
			DocumentoStatus statusDoc = this.retornarStatusDocumento(cStat);
			documento.setStatus(statusDoc);
			documento.setStatusSefaz(cStat);

			if (motivo == null)
				motivo = ErrorMessage.getString(cStat);

			if (motivo != null) {
				documento.setMotivo(motivo);
			}

			if (dtRetorno != null) {
				documento.setDataRecebimento(dtRetorno);
			}

			documento.setProtocoloRecebimento(numeroProtocolo);
			if (dadosRetorno != null) {
				documento.setDadosRetorno(dadosRetorno);
			}
			if (codMsg != null) {
				documento.setCodigoMensagemSefaz(codMsg);
			}
			if (desMsg != null) {
				documento.setMensagemSefaz(desMsg);
			}

			// The note XML is stored only for authorized documents, and it must be set before
			// updateDocument, which reads the note number from it.
			if (dadosNFSe != null && documento.getStatus() == DocumentoStatus.AUTORIZADA) {
				documento.setXmlDadosNFSe(dadosNFSe);
			}

			atualizarReprocessamento(documento, numeroProtocolo);

			updateDocument(documentoDAO, documento);

			// Every historico, alerts included, is logged with ERRO status, followed by the final
			// motive, which is logged as SUCESSO only when the document is authorized.
			List<Map<String, String>> historicos = (List<Map<String, String>>) dadosDocumento.get("historicos");
			for (Map<String, String> historico : historicos) {
				String mensagem = historico.get("cStat") + " - " + historico.get("motivo");
				historicoDAO.log(chave, emitente, mensagem, HistoricoStatus.ERRO);
			}

			historicoDAO.log(chave, emitente, motivo, statusDoc == DocumentoStatus.AUTORIZADA ? HistoricoStatus.SUCESSO : HistoricoStatus.ERRO);
			// Gerar retorno para o ERP
			long start = System.currentTimeMillis();
			// The ERP return is generated after the document is saved, and the cancellation check
			// runs last because it only acts on a document that is already authorized.
			RetornoFactory.getRetornoDocumento(documento, true).run();
			ProfilerLogger.trace("Tempo para gerar o retorno para o erp: " + (System.currentTimeMillis() - start));

			verificaRpsEnviadoCancelado(documento);
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
	}

	/**
	 * When an authorized document was sent with SituacaoRPS C, marks it CANCELADO with status 101,
	 * logs that, then reloads the stored copy and saves CANCELADO on it again. It then creates or
	 * updates the Cancelamento for the key, with the MotCancelamento text from the sent RPS, zero
	 * retry counters and CANCELAMENTO_AUTORIZADO status, and sends the cancellation return to the
	 * ERP. Errors are logged, not rethrown.
	 */
	private void verificaRpsEnviadoCancelado(IDocumento documento) {
		try {
			Document docEnvio = FilaScanner.createDocument(new String(documento.getDadosEnvio()));

			if (documento.getStatus() == DocumentoStatus.AUTORIZADA) {
				Node nodeSituacaoRPS = XPathAPI.selectSingleNode(docEnvio, "//SituacaoRPS");
				if ("C".equals(nodeSituacaoRPS.getTextContent())) {
					documento.setStatus(DocumentoStatus.CANCELADO);
					documento.setStatusSefaz("101");
					documento.setCodigoMensagemSefaz("101");
					documento.setMotivo("NFSe cancelada na prefeitura!");
					AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);
					AbstractDAOFactory.getFactory().getHistoricoDAO().log(documento.getChave(), documento.getEmitente(), documento.getMotivo(), HistoricoStatus.SUCESSO);
					documento = AbstractDAOFactory.getFactory().getDocumentoDAO().getDocumento(documento.getChave(), documento.getEmitente());

					documento.setStatus(DocumentoStatus.CANCELADO);
					AbstractDAOFactory.getFactory().getDocumentoDAO().update(documento);

					boolean isNew = false;
					// An existing cancellation for the key is reused and updated; only a new one
					// gets its key, document, emitter and queue set, and only a new one is
					// inserted.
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
					cancelamento.setMotivo(XPathAPI.selectSingleNode(docEnvio, "//MotCancelamento").getTextContent());
					cancelamento.setProtocolo(documento.getProtocoloRecebimento());
					cancelamento.setSerie(documento.getSerie());
					cancelamento.setStatus(CancelamentoStatus.CANCELAMENTO_AUTORIZADO);
					cancelamento.setStatusSefaz("101");
					cancelamento.setTentativasEmail(0);
					cancelamento.setTentativasRetorno(0);
					cancelamento.setTipoAmbiente(documento.getAmbiente());

					if (isNew) {
						AbstractDAOFactory.getFactory().getCancelamentoDAO().insert(cancelamento);
					} else {
						AbstractDAOFactory.getFactory().getCancelamentoDAO().update(cancelamento);
					}

					// Gerar retorno do cancelamento para o ERP
					RetornoFactory.getRetornoCancelamento(cancelamento).run();
				}
			}
		} catch (Exception e) {
			LOGGER.error("Erro ao verificar cancelamento do documento.", e);
		}
	}

}
