/*
 * Polls batches that were accepted but not yet answered, queries the return web service for each
 * one on a shared thread pool, and applies the answer to the batch and its documents. execute
 * loads the pending batches, stores the next attempt count and time, and queues one ReceberLote
 * per batch. ReceberLote enforces the attempt limit, calls the service and hands the response to
 * processReturn. processReturn maps the batch cStat to a LoteStatus and either walks each
 * per-document protocol through obterRetornoDocumentos and processarRetorno, resets documents for
 * resend, or rejects the whole batch. The static pool is shared by every instance and is shut down
 * and cleared whenever a poll finds nothing pending, and the tMed element switches the contingency
 * monitor.
 */
package com.evbenix.sped.monitor;

import com.evbenix.cache.ConfigCache;
import com.evbenix.commons.xml.XMLUtils;
import com.evbenix.sped.contingencia.ContingenciaMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.ScanFactory;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.status.SistemaStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.retorno.RetornoFactory;
import com.evbenix.sped.util.ErrorMessage;
import com.evbenix.sped.util.logger.ProfilerLogger;
import com.evbenix.sped.util.monitor.SincronizacaoAutomaticaUtil;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultadocumento.WSConsultaDocumento;
import com.evbenix.sped.webservice.consultalote.WSRetRecepcao;
import com.evbenix.sped.webservice.util.ServiceLocator;

import edu.emory.mathcs.backport.java.util.Collections;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.nio.charset.Charset;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.lang3.time.FastDateFormat;
import org.apache.log4j.Logger;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * T is the document type carried by the batches; scan and tipoAmbiente only decide which URL
 * source getUrl uses.
 */
public class RetornoTask<T extends IDocumento> {
	
	private static final Logger LOGGER = Logger.getLogger(RetornoTask.class);
	/**
	 * Pattern has no time zone part, so getDateFormat parses receipt times in the JVM default
	 * zone.
	 */
	private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
	protected final DAOFactory<T> factory;
	/**
	 * Static, so one pool serves all RetornoTask instances; getThreadPool creates it lazily and
	 * execute shuts it down and sets it back to null when no batch is pending.
	 */
	private static volatile ExecutorService service = null;
	/**
	 * Filled only through addToExecutionList and drained by waitToFinish; execute queues with
	 * Executor.execute, which yields no Future, so its tasks never land here.
	 */
	private volatile List<Future<?>> futureList = new ArrayList<Future<?>>();
	private final Integer tipoAmbiente;
	private final boolean scan;
	
	public RetornoTask(Integer tipoAmbiente, boolean scan) {
		this.tipoAmbiente = tipoAmbiente;
		this.scan = scan;
		// The DAO factory is resolved once per task and reused for every DAO lookup in this
		// instance.
		factory = AbstractDAOFactory.<T>getFactory();
	}

	
	/**
	 * Pool size comes from QTD_RET_LOTE, defaulting to 4 when it is null, empty or not a number. A
	 * value of 0 or less parses fine but makes newFixedThreadPool throw IllegalArgumentException,
	 * which is outside the try.
	 */
	private static ExecutorService getThreadPool() {
		
		if (service == null) {
			
			int qtd = 4;
			
			try {
				String qtdRet = ConfigCache.INSTANCE.getString("QTD_RET_LOTE");
				
				// Null or empty setting keeps the default of 4 without logging.
				if (qtdRet != null && !"".equals(qtdRet)) 
					qtd = Integer.parseInt(qtdRet);
				
			} catch (Exception e) {
				
				LOGGER.error("Propriedade QTD_RET_LOTE com valor inválido. Assumindo " +
						"valor padrão 4");
				
			}
			
			service = Executors.newFixedThreadPool(qtd,
							new DefaultThreadFactory("retornoMonitor", "ret"));
		}
		
		return service;
	}

	
	/**
	 * Runs one polling round for an emitter: each pending batch gets its attempt count and next
	 * query time saved, then is handed to a ReceberLote on the pool, so this method returns before
	 * any web service call finishes.
	 */
	public void execute(Emitente emitente) throws Exception {
		
		long start = System.currentTimeMillis();
		
		// Loads this emitter's batches still in RECEBIDO_COM_SUCESSO, filtered by the scan flag
		// and environment.
		@SuppressWarnings("unchecked")
		final Collection<Lote<T>> lotesNaoRetornados = factory.getLoteDAO().getLotesPorStatus(
				emitente, null, scan, tipoAmbiente, 4,
				LoteStatus.RECEBIDO_COM_SUCESSO);
		
		ProfilerLogger.trace("Tempo para buscar da base os lotes que ainda não " +
				"foram retornados: " + (System.currentTimeMillis() - start));
		
		// With nothing pending the pool is shut down and the field cleared, so the next round
		// builds a new pool, possibly with a new QTD_RET_LOTE size; shutdown lets already queued
		// tasks finish.
		if ((lotesNaoRetornados == null) || lotesNaoRetornados.isEmpty()) {
			
			if (service != null && !service.isShutdown()) {
				
				service.shutdown();
				service = null;
			}
			
			return;
		}
		
		for (Lote<T> lote : lotesNaoRetornados) {
			
			// Agenda a próxima consulta conforme a quantidade de tentativas do lote
			Calendar calendar = Calendar.getInstance();
			
			// A null attempt count counts as the first try. Example: 3 previous attempts gives
			// envios 4, which adds DELAY_RET_1 (default 5 minutes); 10 previous attempts gives 11,
			// which adds DELAY_RET_2 (default 15). Only a negative count leaves the time at now.
			Integer envios = (lote.getQtdTentativasEnvio() == null) ? 1 : 
				(lote.getQtdTentativasEnvio() + 1);
			
			if (envios >= 1 && envios <= 10) {
				
				Integer delayEnvio1a10 = ConfigCache.INSTANCE.getInteger("DELAY_RET_1", 5);
				calendar.add(Calendar.MINUTE, delayEnvio1a10);
				
			} else if (envios > 10) {
				
				Integer delayEnvioMaior10 = ConfigCache.INSTANCE.getInteger("DELAY_RET_2", 15);
				calendar.add(Calendar.MINUTE, delayEnvioMaior10);
				
			}
			
			LOGGER.info("Agendando task para consulta do lote: " + lote);
			// Count and next query time are stored before the task is queued, so the schedule is
			// saved even if the task later fails.
			factory.getLoteDAO().update(lote, envios, calendar.getTime());
			getThreadPool().execute(new ReceberLote(lote, emitente));
			
		}
		
	}

	protected void addToExecutionList(Future<?> future) {
		futureList.add(future);
	}

	/**
	 * Blocks on each future in list order; interruptions and task failures are only logged, and
	 * the list is emptied afterwards so futures are never waited on twice.
	 */
	protected void waitToFinish() {
		// Espera que todas as operações agendadas sejam finalizadas
		for (Future<?> future : futureList) {
			try {
				future.get();
			} catch (InterruptedException e) {
				LOGGER.debug(e.getMessage(), e);
			} catch (ExecutionException e) {
				LOGGER.debug(e.getMessage(), e);
			} catch (Exception t) {
				LOGGER.error(t.getMessage(), t);
			}
		}
		futureList.clear();
	}

	/**
	 * Hook with the batch available for subclasses; this version ignores the batch.
	 */
	protected LoteStatus retornarStatusLote(Document doc, Lote<T> lote) {
		return retornarStatusLote(doc);
	}
	
	/**
	 * Maps the first cStat of the response to a batch status. No cStat keeps the batch in
	 * RECEBIDO_COM_SUCESSO, and the text erro gives RECEBIDO_COM_ERRO. Otherwise the code is
	 * parsed: 106 gives A_ENVIAR, 201 to 999 give RECEBIDO_COM_ERRO, and others go through
	 * LoteStatus.get. 105, or a code get does not know, ends as RECEBIDO_COM_SUCESSO. Example: 225
	 * gives RECEBIDO_COM_ERRO.
	 */
	protected LoteStatus retornarStatusLote(Document doc) {
		
		LoteStatus status;
		if (getCodigoStatus(doc) == null) {
			
			return LoteStatus.RECEBIDO_COM_SUCESSO;
		}
		
		// An empty code skips this branch and reaches parseInt, which throws
		// NumberFormatException, as does any other non-numeric text.
		if ((!getCodigoStatus(doc).isEmpty()) && getCodigoStatus(doc).equalsIgnoreCase("erro")) {
			
			return LoteStatus.RECEBIDO_COM_ERRO;
		}
		
		int cStat = Integer.parseInt(getCodigoStatus(doc));
				
		if (cStat == 106) { // Lote não localizado
			status = LoteStatus.A_ENVIAR;
		} else if (cStat >= 201 && cStat <= 999) {
			status = LoteStatus.RECEBIDO_COM_ERRO;
		} else {
			status = LoteStatus.get(cStat);
		}
		
		if (cStat == 105 || status == null) {
			status = LoteStatus.RECEBIDO_COM_SUCESSO;
		}
		
		return status;
	}
	
	/**
	 * Checks are made in the order authorized, rejected, denied; a code in none of them is logged
	 * and treated as REJEITADA. Example: 302 gives DENEGADA, while 110 or 151 fall through and
	 * give REJEITADA. A null or non-numeric code throws NumberFormatException.
	 */
	protected DocumentoStatus retornarStatusDocumento(String codigo) {
		
		int cStat = Integer.parseInt(codigo);
		
		DocumentoStatus statusDoc = null;
		if (isAutorizada(cStat)) {
			
			statusDoc = DocumentoStatus.AUTORIZADA;
		} else if (isRejeitada(cStat)) {
			
			statusDoc = DocumentoStatus.REJEITADA;
		} else if (isDenegada(cStat)) {
			
			statusDoc = DocumentoStatus.DENEGADA;
		}
		
		if (statusDoc == null) {
			
			LOGGER.error("Não é possível determinar o tipo de erro para " + cStat);
			statusDoc = DocumentoStatus.REJEITADA;
			
		}
		
		return statusDoc;
	}

	/**
	 * Only 100 and 150 count as authorized.
	 */
	protected boolean isAutorizada(Integer cStat) {
		
		if (cStat.intValue() != 100
				&& cStat.intValue() != 150) {
			
			return false;
		}
		
		return true;
	}
	
	/**
	 * Rejected means 201 to 299, 401 to 407, or exactly 999.
	 */
	protected boolean isRejeitada(Integer cStat) {

		if ((cStat.intValue() >= 201 && 
				cStat.intValue() <= 299) || 
				
			(cStat.intValue() >= 401 && 
				cStat.intValue() <= 407) ||
				
			cStat.intValue() == 999) {
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Only 301 and 302 count as denied.
	 */
	protected boolean isDenegada(Integer cStat) {
		
		if ((cStat.intValue() != 301) 
				&& (cStat.intValue() != 302)) {
			
			return false;
		}
		
		return true;		
	}
	
	/**
	 * Returns true when the query's digVal is present and differs from the first DigestValue in
	 * the XML that was sent; a missing digVal gives false, which processarRetorno treats as a
	 * match. The sent XML must contain a DigestValue, since item(0) is dereferenced directly.
	 */
	public boolean compararDocumentoEmDuplicidade(Map<String, Object> dadosConsulta, T documento) 
			throws SAXException, IOException, ParserConfigurationException {
		
		String digestValue =  (String) dadosConsulta.get("digVal");
		ByteArrayInputStream bis = new ByteArrayInputStream(documento.getDadosEnvio());
		Document document = XMLUtils.parse(bis);
		
		String docDigestValue = document.getElementsByTagName("DigestValue").item(0).getTextContent();
		
		return (digestValue != null && !digestValue.equals(docDigestValue));
	}
	
	/**
	 * Turns each prot element of a batch response into one map of the keys processarRetorno reads.
	 * The batch-level cMsg and xMsg are copied into every map.
	 */
	protected List<Map<String, Object>> obterRetornoDocumentos(Document xml, String moduleName, 
			Lote<T> lote) throws Exception {
		
		List<Map<String, Object>> ret = new ArrayList<Map<String,Object>>();
		
		String codigoMsg = null;
		String descricaoMsg = null;

		// Message code and text are only read under retConsReciNFe; any other root leaves both
		// null.
		Element retcons = (Element) xml.getElementsByTagName("retConsReciNFe").item(0);
		
		if (retcons != null) {
			
			Element cMsg = (Element) retcons.getElementsByTagName("cMsg").item(0);
			Element xMsg = (Element) retcons.getElementsByTagName("xMsg").item(0);
			codigoMsg = (cMsg == null || cMsg.getTextContent() == null) ? null : cMsg.getTextContent();
			descricaoMsg = (xMsg == null || xMsg.getTextContent() == null) ? null : xMsg.getTextContent();
		}
		
		// With module name NFe this reads protNFe elements and their chNFe key, and stores the key
		// with the module name in front, the form processarRetorno compares with getChave.
		NodeList notas = xml.getElementsByTagName("prot"+ moduleName);
		int i = 0;
		while (i < notas.getLength()) {
			
			final Element nota = (Element) notas.item(i);
			// infProt and cStat are required: a missing one raises NullPointerException that
			// leaves this method. A missing dhRecbto does the same at the date check, since only
			// parse, number and DOM errors are caught there.
			final Element infProt = (Element) nota.getElementsByTagName("infProt").item(0);
			final Node chaveNode = infProt.getElementsByTagName("ch"+ moduleName).item(0);	
			final Node cStatDocNode = infProt.getElementsByTagName("cStat").item(0);
			final Node xMotivoDocNode = infProt.getElementsByTagName("xMotivo").item(0);
			final Node dhRecbto = infProt.getElementsByTagName("dhRecbto").item(0);
			final Node nProt = infProt.getElementsByTagName("nProt").item(0);
			String chave = chaveNode == null ? null : moduleName + chaveNode.getTextContent();
			final String cStatDoc = cStatDocNode.getTextContent();
			String xMotivoDoc = xMotivoDocNode == null ? null : xMotivoDocNode.getTextContent();
			final String numeroProtocolo = nProt == null ? null : nProt.getTextContent();
			
			// A date that cannot be parsed is logged and left null, so processarRetorno keeps the
			// document's current receipt date.
			Date dtRetorno = null;
			try {

				if (dhRecbto.getTextContent() != null && !dhRecbto.getTextContent().isEmpty()) {
					
					dtRetorno = getDateFormat().parse(dhRecbto.getTextContent());
				}
				
			} catch (NumberFormatException e) {
				
				LOGGER.error(e.getMessage(), e);
				
			} catch (DOMException e) {
				
				LOGGER.error(e.getMessage(), e);
			} catch (ParseException e) {
				
				LOGGER.error(e.getMessage(), e);
			}

			Map<String, Object> dados = new HashMap<String, Object>();
			
			ret.add(dados);
			
			// Without a reason text, the message for the code is looked up through ErrorMessage.
			if (xMotivoDoc == null) {
				
				xMotivoDoc = ErrorMessage.getString(String.valueOf(cStatDoc));
			}

			// The whole prot element, not the full response, is serialized with an identity
			// transformer and stored as dadosRetorno.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			
			final DOMSource source = new DOMSource(nota);
			final StreamResult result = new StreamResult(baos);

			try {
				
				Transformer transformer = TransformerFactory.newInstance().newTransformer();
				transformer.transform(source, result);
				
			} catch (TransformerException e) {
				
				// Serialization failures are rethrown unchecked and end the whole batch loop.
				throw new RuntimeException(e);
			}

			dados.put("chave", chave);
			dados.put("cStat", cStatDoc);
			dados.put("motivo", xMotivoDoc);
			dados.put("dtRetorno", dtRetorno);
			dados.put("numeroProtocolo", numeroProtocolo);
			dados.put("dadosRetorno", baos.toByteArray());			
			// An empty list lets processarRetorno iterate its histories without a null check.
			dados.put("historicos", Collections.emptyList());
			dados.put("codigoMensagem", codigoMsg);
			dados.put("descricaoMensagem", descricaoMsg);	
			
			i++;
		}
		
		return ret;
	}
	
	/**
	 * Processes the documents in their order in the response; processarRetorno catches its own
	 * errors, so one failing document does not stop the rest.
	 */
	protected void atualizarLoteProcessadoComSucesso(final Document retDocument, 
			final DocumentoDAO<T> documentoDAO, final HistoricoDAO historicoDAO, 
			Lote<T> lote) throws Exception {
	
		final Emitente emitente = lote.getEmitente();
		
		String moduleName = Produto.getActiveProduct().getModuleName();
		List<Map<String, Object>> retornoDocumentos = obterRetornoDocumentos(retDocument, 
				moduleName, lote);
		
		for (Map<String, Object> dadosDocumento : retornoDocumentos) {
			
			processarRetorno(documentoDAO, historicoDAO, lote, emitente, dadosDocumento);
		}
	}
	
	
	/**
	 * Applies one document's result. It finds the document in the batch, or else in the database,
	 * rechecks duplicity codes with a protocol query, maps the code to a status, fills the reason,
	 * protocol, date and returned XML, rewrites that XML, saves it, logs history and triggers the
	 * document return. Any exception is logged and the document is left unsaved.
	 */
	public void processarRetorno(final DocumentoDAO<T> documentoDAO, final HistoricoDAO historicoDAO, 
			Lote<T> lote, final Emitente emitente, final Map<String, Object> dadosDocumento) {
		try {
			
			final String chave = (String) dadosDocumento.get("chave");
			String cStat = (String) dadosDocumento.get("cStat");
			String motivo = (String) dadosDocumento.get("motivo");
			Date dtRetorno = (Date) dadosDocumento.get("dtRetorno");
			String numeroProtocolo = (String) dadosDocumento.get("numeroProtocolo");
			byte[] dadosRetorno = (byte[]) dadosDocumento.get("dadosRetorno");
			byte[] dadosExtendidos = (byte[]) dadosDocumento.get("dadosExtendidos");
			String codMsg = (String) dadosDocumento.get("codigoMensagem");
			String desMsg = (String) dadosDocumento.get("descricaoMensagem");
			T documento = null;
			
			// Keys are compared as stored in the map, so the batch documents must use the same
			// prefixed key form.
			List<T> documentos = lote.retornarDocumentos();	
			
			for (T doc : documentos) {

				if (doc.getChave().equals(chave)) {

					documento = doc;
					break;
				}
			}
			
			// The SEFAZ message is logged only when both code and text are non-empty, and its
			// level uses the document status before this update.
			if (codMsg != null && !codMsg.equals("") && desMsg != null 
					&& !desMsg.equals("")) {
				
				historicoDAO.log(chave, emitente, codMsg + " - " + desMsg, documento != null && documento.getStatus().
						equals(DocumentoStatus.AUTORIZADA) ? HistoricoStatus.SUCESSO : 
							HistoricoStatus.ERRO);
			}
			
			// When cStat is null and the document is still found in the database,
			// retornarStatusDocumento later throws on the null code and the outer catch logs it,
			// so nothing is saved.
			if (documento == null || cStat == null) {
				
				// O documento não foi encontrado na fonte de dados original, tentando 
        		// ler diretamente do banco
				LOGGER.error("Documento nao localizado no lote, buscando na base: " + 
						chave);
				
				DocumentoDAO<T> documentoDAO2 = this.factory.getDocumentoDAO();
				documento = documentoDAO2.getDocumento(chave, emitente);
				
				if (documento == null) {
					
					// O documento não pode ser localizado
					LOGGER.error("Documento nao localizado: " + chave);
					
					return;
				}
			}
			
			//Segunda verificação junto a sefaz
			if (isDuplicidade(cStat)) {
				
				try {
					
					Map<String, Object> contexto = new HashMap<String, Object>();
					contexto.put("serviceName", "consultaProtocolo");
					contexto.put("emitente", emitente);
					contexto.put("documento", documento);
					
					final String urlConsulta = getUrl(contexto);
					
					final WSConsultaDocumento wsConsultaDocumento = AbstractWsFactory.
							getFactory(contexto).getWsConsultaDocumento(urlConsulta, emitente);
					// NFe and CTe keys lose their three-letter prefix for the query; other keys
					// are sent unchanged.
					Map<String, Object> data = wsConsultaDocumento.sendData(emitente.
							getParametro(), (!chave.startsWith("NFe") && !chave.startsWith("CTe")) ? 
							chave : chave.substring(3));
					
					if (data != null) {
						
						String cStatConsulta = (String) data.get("cStat");
						motivo = (String) data.get("xMotivo");
						// Extended data from the query replaces the batch value only when present.
						if (data.get("dadosExtendidos") != null) {
							dadosExtendidos = (byte[]) data.get("dadosExtendidos");
						}
						
						//cstat correto
						if (cStatConsulta.equals("150") || cStatConsulta.equals("100") || cStatConsulta.equals("151")
								|| cStatConsulta.equals("101") || cStatConsulta.equals("110")) {
							
							if (compararDocumentoEmDuplicidade(data, documento)) {
								
								motivo = "Rejeição: Duplicidade de documento";
								LOGGER.error(motivo);
								historicoDAO.log(documento.getChave(), documento.getEmitente(), 
										"Erro na comparacao do Digest Value", HistoricoStatus.ERRO);
							} else {
								
								historicoDAO.log(documento.getChave(), documento.getEmitente(), 
										"Sucesso na comparacao do Digest Value", HistoricoStatus.SUCESSO);
								cStat = cStatConsulta;
							}
							
							numeroProtocolo = (String) data.get("nProt");
							dtRetorno = (Date) data.get("dhRecbto");
						}
					}
					
				} catch (final RemoteException e) {
					
					historicoDAO.log(documento.getChave(), documento.getEmitente(), 
							"Status não verificado junto a SEFAZ", HistoricoStatus.ERRO);
					LOGGER.error("O web Service está indisponível para consulta do documento "
							+ documento.getNumeroDocumento() + " " + lote);
					LOGGER.debug("O web Service está indisponível para consulta do documento " + 
							documento.getNumeroDocumento() + " " + lote, e);
					ContingenciaMonitor.getInstance(emitente).setStatus(false);
					
				} catch (final Exception e) {
					
					LOGGER.error(e.getMessage(), e);
					LOGGER.debug(e.getMessage(), e);
					
				}	
			}
			
			// Must run after the duplicity check, because that check may replace cStat.
			DocumentoStatus statusDoc = retornarStatusDocumento(cStat);	
			documento.setStatus(statusDoc);
			documento.setStatusSefaz(cStat);; 
			
			// If both the response and ErrorMessage give no reason, the stored reason is left as
			// it was.
			if (motivo == null) {
				
				motivo = ErrorMessage.getString(cStat);
			}
			
			if (motivo != null) {
				
				documento.setMotivo(motivo);
			}
			
			if (dtRetorno != null) {
				
				documento.setDataRecebimento(dtRetorno);
			}
			
			// Set even when null, so a document without a protocol loses any earlier one.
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
			
			// Checked after setStatus, so extended data is kept only for authorized documents.
			if (dadosExtendidos != null && documento.getStatus() == DocumentoStatus.AUTORIZADA) {
				documento.setDadosExtendidos(dadosExtendidos);
			}
			
			// The stored XML is rewritten before the update so the saved bytes carry the same
			// reason, code and protocol as the document fields.
			atualizarReprocessamento(documento, numeroProtocolo);
			
			updateDocument(documentoDAO, documento);
						
			@SuppressWarnings("unchecked")
			final List<Map<String, String>> historicos = (List<Map<String, String>>) dadosDocumento.get("historicos");
			// A null histories entry would throw here and skip the final log and the return.
			for (Map<String, String> historico : historicos) {
				String mensagem = historico.get("cStat") + " - " + historico.get("motivo");
				historicoDAO.log(chave, emitente, mensagem, HistoricoStatus.ERRO);
			}
			
			// Registro de log
			historicoDAO.log(chave, emitente, motivo, statusDoc == DocumentoStatus.AUTORIZADA ? 
					HistoricoStatus.SUCESSO : HistoricoStatus.ERRO);
			
			long start = System.currentTimeMillis();
			// The document return runs synchronously on this pool thread, and its time is traced.
			RetornoFactory.getRetornoDocumento(documento, true).run();
			ProfilerLogger.trace("Tempo para gerar o retorno para o erp: " + 
					(System.currentTimeMillis() - start));
	        
		} catch (Exception e) {
			
			LOGGER.error(e.getMessage(), e);
		}	
	}
	
	/**
	 * Rewrites the stored return XML so its first xMotivo, cStat and nProt, found anywhere in the
	 * tree, match the document fields. If there is a protocol but no nProt, one is created inside
	 * infProt before digVal; with no digVal, insertBefore with null appends it at the end.
	 * Documents without stored return XML are left untouched.
	 */
	protected void atualizarReprocessamento(T documento, String numeroProtocolo) 
			throws ParserConfigurationException, SAXException, IOException, TransformerException {
		
		if (documento.getDadosRetorno() != null) {
			
			Document doc = null;
			try {
				
				doc = XMLUtils.parse(new ByteArrayInputStream(documento.getDadosRetorno()));
			
			} catch (Exception e) {
				
				// Fallback: the declaration is rewritten to ISO-8859-1 and reparsed. The bytes are
				// decoded and encoded as ISO-8859-1.
				String retorno = new String(documento.getDadosRetorno(), Charset.forName("ISO-8859-1"));
				// Only a declaration written exactly as version 1.0 with a UTF-8 encoding, in any
				// letter case, is replaced; any other form stays, and a failing second parse
				// propagates. ISO-8859-1 maps each byte to one character, so the other bytes pass
				// through unchanged.
				retorno = retorno.replaceFirst("\\<\\?xml version\\=\\\"1.0\\\" encoding\\=\\\"[Uu][Tt][Ff]\\-8\\\"\\?\\>", "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>");
				doc = XMLUtils.parse(new ByteArrayInputStream(retorno.getBytes(Charset.forName("ISO-8859-1"))));
				
			}
			
			Element xMotivo = (Element) XPathAPI.selectSingleNode(doc, "//xMotivo");
			if (xMotivo != null && !xMotivo.getTextContent().equals(documento.getMotivo())) {
				
				xMotivo.setTextContent(documento.getMotivo());
			}
			
			Element codStat = (Element) XPathAPI.selectSingleNode(doc, "//cStat");
			if (codStat != null && !codStat.getTextContent().equals(documento.getStatusSefaz())) {
				
				codStat.setTextContent(documento.getStatusSefaz());
			}
			
			if (numeroProtocolo != null) {
				
				Node nodeInfProt = XPathAPI.selectSingleNode(doc, "//infProt");
				Node nodeDigVal = XPathAPI.selectSingleNode(doc, "//digVal");
				Node nodeNProt = XPathAPI.selectSingleNode(doc, "//nProt");
				
				Element infProt = nodeInfProt == null ? null : (Element) nodeInfProt;
				Element digVal = nodeDigVal == null ? null : (Element) nodeDigVal;
				Element nProt = nodeNProt == null ? null : (Element) nodeNProt;
				
				if (nProt == null && infProt != null) {
					nProt = doc.createElement("nProt");
					infProt.insertBefore(nProt, digVal);
				}
				
				if (nProt != null) {
					nProt.setTextContent(numeroProtocolo);

				}
			}
			
			// String.getBytes without a charset encodes with the platform default.
			documento.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes());
		}
	}
	
	/**
	 * Hook so subclasses can change how a document is saved.
	 */
	protected void updateDocument(final DocumentoDAO<T> documentoDAO, 
			final T documento) throws SQLException {
		
		documentoDAO.update(documento);
	}
	
	/**
	 * Applies a batch response: loads the batch by number, maps the response to a LoteStatus,
	 * updates documents per status, then saves the batch with code, reason and state, optionally
	 * deletes a fully authorized batch, and adjusts contingency from tMed.
	 */
	public void processReturn(final Emitente emitente, final int numeroLote, 
			final Document retDocument) throws Exception {
		
		////////////////////////////////////////////////////////
		String xMotivo = getMotivo(retDocument);
		String codStatus = getCodigoStatus(retDocument);		
		Node cUFNode = null;
		if (retDocument != null && retDocument.getElementsByTagName("cUF") != null && retDocument.getElementsByTagName("cUF").item(0) != null) {
			
			cUFNode = retDocument.getElementsByTagName("cUF").item(0);
		}
		String cUF = (cUFNode == null) ? null : cUFNode.getTextContent();		
		////////////////////////////////////////////////////////
		// Motivo
		// Status
		// UF
		////////////////////////////////////////////////////////
				
		final DocumentoDAO<T> documentoDAO = factory.getDocumentoDAO();
		final LoteDAO<T> loteDAO = factory.getLoteDAO();
		final HistoricoDAO historicoDAO = factory.getHistoricoDAO();
		
		Lote<T> lote = loteDAO.getLoteByNumero(emitente, numeroLote);		
		
		LoteStatus status = retornarStatusLote(retDocument, lote);
		
		long start;
		
		// PROCESSADO_COM_SUCESSO falls through into RECEBIDO_COM_SUCESSO only when
		// LoteNaoProcessadoException reset the status; otherwise the break ends the case.
		switch (status) {
		case PROCESSADO_COM_SUCESSO:
			start = System.currentTimeMillis();
			
			try {
				
				atualizarLoteProcessadoComSucesso(retDocument, documentoDAO, historicoDAO, lote);
				
			} catch (LoteNaoProcessadoException e) {

				status = LoteStatus.RECEBIDO_COM_SUCESSO;
				
			}
			
			ProfilerLogger.trace("Tempo para executar método " +
					"atualizarLoteProcessadoComSucesso: " + (System.currentTimeMillis() - start));
			
			if (status == LoteStatus.PROCESSADO_COM_SUCESSO) {
				
				break;
			}
			
		case RECEBIDO_COM_SUCESSO:
			for (final T documento : lote.retornarDocumentos()) {

				historicoDAO.log(documento.getChave(), emitente, "Lote em processamento (" + 
						xMotivo + ")", HistoricoStatus.SUCESSO);
			}
			
			break;

		// Status A_ENVIAR comes from code 106; documents go back to EM_LOTE so they can be sent in
		// a new batch.
		case A_ENVIAR:
			
			for (final T documento : lote.retornarDocumentos()) {
				
				historicoDAO.log(documento.getChave(), emitente, "Lote não existe na sefaz, reenviando lote", 
						HistoricoStatus.ERRO);
				
				documento.setStatus(DocumentoStatus.EM_LOTE);
				
				documentoDAO.update(documento);
			}
			
			break;

		case RECEBIDO_COM_ERRO:
		case PROCESSADO_COM_ERRO:
			start = System.currentTimeMillis();
			atualizarLoteProcessadoComErro(retDocument, emitente, xMotivo, codStatus, documentoDAO, historicoDAO, lote);
			ProfilerLogger.trace("Tempo para executar método " +
					"atualizarLoteProcessadoComErro: " + (System.currentTimeMillis() - start));
			break;

		// Any other status, for example DESISTIDO, throws before the batch is saved.
		default:
			throw new IllegalStateException("Tipo de Status de lote Inesperado: " + status);
		}
		
		lote.setStatus(status);
		lote.setStatusSefaz(codStatus);
		
		// The reason falls back to the ErrorMessage text for the code, then to a fixed text, so
		// the batch never gets a null reason.
		if (xMotivo == null) {
			xMotivo = ErrorMessage.getString(codStatus);
		}
		
		if (xMotivo == null) {
			xMotivo = "Motivo Desconhecido";
		}
		
		lote.setMotivo(xMotivo);
		// A non-numeric cUF throws NumberFormatException here, before the batch is saved.
		lote.setUf(cUF != null && !cUF.isEmpty() ? Integer.parseInt(cUF) : null);
		
		// With automatic cleanup the batch is saved first and then deleted only if every document
		// is AUTORIZADA and none has send type D; a batch with no documents also counts as all
		// authorized and is deleted.
		if (lote.getEmitente().getParametro().isLimparLotesAutomaticamente()) {
			
			boolean tudoAutorizado = true;
			for (final T doc : lote.retornarDocumentos()) {
				
				if (doc.getStatus() != DocumentoStatus.AUTORIZADA || doc.getTipoEnvio() == 'D') {
					tudoAutorizado = false;
					break;
				}
			}
			
			loteDAO.update(lote);
			if (tudoAutorizado) {
				lote.removerDocumentos();
				loteDAO.remover(lote);
			}
		} else {
			
			loteDAO.update(lote);
		}
		
		Node tMedNode = null;
		if (retDocument != null && retDocument.getElementsByTagName("tMed") != null && retDocument.getElementsByTagName("tMed").item(0) != null) {
			
			tMedNode = retDocument.getElementsByTagName("tMed").item(0);
		}
		
		// Average time above the emitter's limit switches to contingency, otherwise an OFFLINE
		// monitor is brought back. Example: with a limit of 30, tMed 45 calls setStatus(false),
		// and tMed 10 while OFFLINE calls setStatus(true). A non-numeric tMed throws after the
		// batch is already saved.
		if (tMedNode != null) {
			
			final int tempoLimite = emitente.getParametro().getTempoContingencia();
			final int tempoMedio = Integer.parseInt(tMedNode.getTextContent());
			ContingenciaMonitor<?> contingencia = ContingenciaMonitor.getInstance(emitente);
			
			if (tempoMedio > tempoLimite) {
				
				LOGGER.info("Tempo medio de processamento superior ao parametro do sistema, entrando em contingencia");
				contingencia.setStatus(false);
				
			} else if (contingencia.getStatus() == SistemaStatus.OFFLINE) {
				
				contingencia.setStatus(true);
			}
		}
	}

	/**
	 * Marks every document of a rejected batch as REJEITADA with the batch code, reason, current
	 * time and the whole response XML. It then schedules automatic sync when the error code
	 * qualifies, or else triggers the document return. Each document has its own try, so a failure
	 * only skips that document.
	 */
	protected void atualizarLoteProcessadoComErro(final Document retDocument, final Emitente emitente,
			final String xMotivo, final String codStatus, final DocumentoDAO<T> documentoDAO, 
			final HistoricoDAO historicoDAO, Lote<T> lote) 
			throws SQLException {
		
		DocumentoStatus statusDoc = DocumentoStatus.REJEITADA;
		
		for (final T documento : lote.retornarDocumentos()) {
			
			try {
				// Registro de log
				historicoDAO.log(documento.getChave(), emitente, "Erro " + codStatus + " " + xMotivo, 
						HistoricoStatus.ERRO);
				
				documento.setDataRecebimento(new Date());
				documento.setStatusSefaz(codStatus);
				documento.setStatus(statusDoc);
				documento.setMotivo(xMotivo);
				documento.setDadosRetorno(FilaScanner.extractDocument(retDocument).getBytes());
				
				documentoDAO.update(documento);
				
				String codigoErro = getCodigoErro(retDocument);
				
				if (SincronizacaoAutomaticaUtil.isSincronismo(codigoErro, emitente)) {
					
					SincronizacaoAutomaticaUtil.agendaSincronismo(documento);
				
				} else {
					
					RetornoFactory.getRetornoDocumento(documento, false).run();
				}
				
			} catch (Exception e) {
				
				LOGGER.error(e.getMessage(), e);
			}
		}
	}

	/**
	 * First xMotivo in the response, or null for a null document or no such element.
	 */
	protected String getMotivo(Document retDocument) {
		Node xMotivoNode = null;
		if (retDocument != null && retDocument.getElementsByTagName("xMotivo") != null && retDocument.getElementsByTagName("xMotivo").item(0) != null) {
			
			xMotivoNode = retDocument.getElementsByTagName("xMotivo").item(0);
		}
		String xMotivo = (xMotivoNode == null) ? null : xMotivoNode.getTextContent();
		return xMotivo;
	}
	
	/**
	 * First cStat text in the response, or null; retornarStatusLote reads null as still in
	 * processing.
	 */
	protected String getCodigoStatus(Document retDocument) {
		Node cStatNode = null;
		if (retDocument != null && retDocument.getElementsByTagName("cStat") != null && retDocument.getElementsByTagName("cStat").item(0) != null) {
			
			cStatNode = retDocument.getElementsByTagName("cStat").item(0);
		}
		return (cStatNode == null) ? null : cStatNode.getTextContent();
	}

	/**
	 * Pool task for one batch: checks the attempt limit, queries the return service and passes the
	 * answer to processReturn, turning each failure into notifications and, for most types,
	 * contingency.
	 */
	public class ReceberLote implements Runnable {

		private final Lote<T> lote;
		private Emitente emit;

		public ReceberLote(Lote<T> lote, Emitente emitente) {
			this.emit = emitente;
			this.lote = lote;
		}

		@Override
		public void run() {
			final long start = System.currentTimeMillis();
			
			try {
				
				// The emitter is taken from the batch itself, and the catch blocks use it, so the
				// constructor's emitter only remains if this call throws.
				emit = lote.getEmitente();
				Map<String, Object> contexto = new HashMap<String, Object>();
				contexto.put("serviceName", "retRecepcao");
				contexto.put("emitente", emit);
				contexto.put("lote", lote);				
				String url = getUrl(contexto);
				
				// URL lookup needs service name and batch, while the service factory gets a new
				// map with only the emitter.
				contexto = new HashMap<String, Object>();
				contexto.put("emitente", emit);
				
				WSRetRecepcao wsRecepcao = AbstractWsFactory.getFactory(contexto).getWsRetRecepcao(url, emit);
				
				// With QTD_TENTATIVAS_LOTE set, a batch whose count has reached it is abandoned
				// without calling the service. Example: limit 5 and 5 recorded attempts give
				// DESISTIDO, every document is rejected with 999, saved, returned and logged; with
				// 4 attempts the count becomes 5 and the query goes ahead. A non-numeric limit
				// lands in the general catch.
				String propriedadeQtdEnvioLotes = ConfigCache.INSTANCE.getString("QTD_TENTATIVAS_LOTE");
				
				if (propriedadeQtdEnvioLotes != null && !propriedadeQtdEnvioLotes.isEmpty()) {
					
					final LoteDAO<T> loteDao = AbstractDAOFactory.<T>getFactory().getLoteDAO();
					Integer qtdTentativasdoLote = lote.getQtdTentativasEnvio() == null 
							? 0 : lote.getQtdTentativasEnvio();
					if (qtdTentativasdoLote >= Integer.parseInt(propriedadeQtdEnvioLotes)) {
						
						lote.setStatus(LoteStatus.DESISTIDO);
						
						try {
							
							loteDao.update(lote);
						} catch (final SQLException e1) {
							
							LOGGER.error(e1.getMessage());
						}
						
						LOGGER.error("Retorno do lote "+lote.getNumber()+" interrompido devido ao "
								+ "excesso de solicitacoes: "+propriedadeQtdEnvioLotes);
						final List<T> documentosLote = lote.retornarDocumentos();
						
						final DocumentoDAO<T> documentoDao = AbstractDAOFactory.<T>getFactory().getDocumentoDAO();
						for (final T t : documentosLote) {
							try {
								String motivo = "Ultrapassado o limite de "+propriedadeQtdEnvioLotes
										+ " requisicoes junto a SEFAZ. Inutilize esta numeracao ("+t.getNumeroDocumento()
										+ "-"+t.getSerie()+") e digite uma nova nota fiscal";
								t.setStatus(DocumentoStatus.REJEITADA);
								t.setStatusSefaz("999");
								t.setMotivo(motivo);
								documentoDao.update(t);
								
								RetornoFactory.getRetornoDocumento(t, false).run();
								final HistoricoDAO historico = AbstractDAOFactory.<T>getFactory().getHistoricoDAO();
								historico.log(t.getChave(), t.getEmitente(), motivo, HistoricoStatus.ERRO);
								
								LOGGER.error(motivo);
							} catch (SQLException e) {
								LOGGER.error(e.getMessage(), e);
							}
						}
						return;
					}
					
					// The count is raised and saved before the call, so failed calls also count
					// toward the limit.
					lote.setQtdTentativasEnvio(qtdTentativasdoLote + 1);
					
					try {
						loteDao.update(lote);
					} catch (SQLException e) {
						LOGGER.error(e.getMessage(), e);
					}
				}

				Document retDocument = wsRecepcao.sendData(emit.getParametro(), 
						lote.getNumeroRecibo(), lote.getNumber());
				
				ProfilerLogger.trace("Tempo para receber o lote " + lote.getNumber() + 
						": " + (System.currentTimeMillis() - start));
				
				final long start2 = System.currentTimeMillis();
				// processReturn reloads the batch by number instead of reusing this instance.
				processReturn(lote.getEmitente(), lote.getNumber(), retDocument);
				ProfilerLogger.trace("Tempo para processar o retorno do lote " + 
						lote.getNumber() + ":" + (System.currentTimeMillis() - start2));
				
				
			} catch (SAXException e) {
				
				notificarProblemasEnvioDocumentos(lote);
				LOGGER.error("Erro no parse do XML: " + e.getMessage(), e);
				
			} catch (RemoteException e) {
				
				notificarProblemasEnvioDocumentos(lote, "O web Service está indisponível para " + lote);
				LOGGER.error("O web Service está indisponível para " + lote, e);
				ContingenciaMonitor.getInstance(emit).setStatus(false);
				
			} catch (SocketException e) {
				
				notificarProblemasEnvioDocumentos(lote);
				LOGGER.error("Erro no acesso ao serviço: " + e.getMessage(), e);
				ContingenciaMonitor.getInstance(emit).setStatus(false);
				
			} catch (IOException e) {
				
				notificarProblemasEnvioDocumentos(lote);
				LOGGER.error("Erro de IO para " + lote, e);
				ContingenciaMonitor.getInstance(emit).setStatus(false);
				
			} catch (ServiceException e) {
				
				notificarProblemasEnvioDocumentos(lote);
				LOGGER.error("Ocorreu um erro no acesso ao WebService para " + lote, e);
				ContingenciaMonitor.getInstance(emit).setStatus(false);
				
			} catch (Exception e) {
				
				notificarProblemasEnvioDocumentos(lote);
				LOGGER.error(e.getMessage(), e);
				ContingenciaMonitor.getInstance(emit).setStatus(false);
			}
		}
		
		/**
		 * Notifies with a fixed communication-failure message.
		 */
		private void notificarProblemasEnvioDocumentos(Lote<T> lote){
			notificarProblemasEnvioDocumentos(lote, "Houve um problema de comunicação com a prefeitura, "
					+ "que impossibilitou o envio do documento!");
		}
		
		/**
		 * Runs only when the emitter enables failure notification; it sets code 999 and the
		 * message on each document in memory, without saving, then triggers its return.
		 */
		private void notificarProblemasEnvioDocumentos(Lote<T> lote, String mensagem){
			
			final Emitente emitente = lote.getEmitente();
			boolean notificarProblemaEnvioDocumentos = emitente.getParametro().
					isNotificarProblemaEnvioDocumentos();
			
			if(notificarProblemaEnvioDocumentos){
				
				for (IDocumento documento : lote.getDocumentos()) {
					
					documento.setCodigoMensagemSefaz("999");
					documento.setMotivo(mensagem);
					
					RetornoFactory.getRetornoDocumento(documento, false).run();
				}
			}
		}
	}

	/**
	 * Case-insensitive match against getCodigosDuplicidade; null gives false.
	 */
	public Boolean isDuplicidade(String cStat) {
		
		if (cStat != null) {
			
			String[] codigosDuplicidade = getCodigosDuplicidade();
			
			for (String codigo : codigosDuplicidade) {
				
				if (cStat.equalsIgnoreCase(codigo)) {
					
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * A new array is built on each call, so callers cannot change the list, and subclasses can
	 * override it.
	 */
	public String[] getCodigosDuplicidade() {
		return new String[] {"204", "E10", "635"}; // Códigos de duplicidade
	}
	
	/**
	 * In scan mode the context is ignored and the URL comes from the scan settings for the
	 * environment; otherwise the service locator resolves it from the context.
	 */
	protected String getUrl(Map<String, Object> contexto) throws SQLException {
		
		if(scan){
			return ScanFactory.getScanFactory(tipoAmbiente).getWsRetorno();
		} else {
			return ServiceLocator.getInstance().getURL(contexto);
		}
	}
	
	/**
	 * Matches Erro and Codigo by local name, so prefixed and unprefixed namespaces both match.
	 * Returns null when absent or when the XPath fails, which is logged.
	 */
	protected String getCodigoErro(final Document document) {
		
		String codigoErro = null;
		try {
			Node selectSingleNode = XPathAPI.selectSingleNode(document, "//*[local-name()='Erro']/*[local-name()='Codigo']");
			if (selectSingleNode != null) {
				codigoErro = selectSingleNode.getTextContent();
			}
			
		} catch (TransformerException e) {
			LOGGER.error("Erro ao recuperar codigo de erro do lote", e);
		}
		return codigoErro;
	}
	
	/**
	 * Commons Lang caches FastDateFormat instances and they are thread-safe, so pool threads can
	 * share them; default locale and time zone apply.
	 */
	protected FastDateFormat getDateFormat() {
		
		return FastDateFormat.getInstance(DATE_FORMAT, Locale.getDefault());
	}
}
