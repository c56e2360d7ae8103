/*
 * Interprets lot query responses for NFSe lots and applies them to stored lots, documents and
 * history. getMotivo turns the lot status, read by the inherited retornarStatusLote, into a
 * readable reason, gathering the response's messages when present. obterRetornoDocumentos can
 * query the lot again, reparse the reply and throw LoteNaoProcessadoException while it is
 * unfinished, then synchronizes every document. processReturn reads reason and code, loads the
 * lot, branches on status, then saves or removes the lot and adjusts contingency from tMed. The
 * DAOs come from the inherited factory.
 */
package com.evbenix.nfse.abase.webservice.retorno;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.contingencia.ContingenciaMonitor;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.HistoricoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.status.SistemaStatus;
import com.evbenix.sped.monitor.LoteNaoProcessadoException;
import com.evbenix.sped.util.ErrorMessage;
import com.evbenix.sped.util.logger.ProfilerLogger;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.webservice.consultalote.WsConsultaLote;
import com.evbenix.sped.webservice.util.ServiceLocator;
import com.evbenix.sped.ws.documento.DocumentoWSImpl;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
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

public class RetornoRPSAbaseTask extends RetornoRPSTask {

	private static final Logger LOGGER = Logger.getLogger(RetornoRPSAbaseTask.class);

	public RetornoRPSAbaseTask(Integer tipoAmbiente, boolean scan){
		super(tipoAmbiente, scan);
	}

	@Override
	protected String getMotivo(Document retDocument) {
		LoteStatus status = retornarStatusLote(retDocument);

		String motivo;
		switch (status) {
		case A_ENVIAR:
			motivo = "Lote não Recebido"; 
			break;
		case RECEBIDO_COM_SUCESSO:

			motivo = "Lote não processado";
			break;
		case PROCESSADO_COM_ERRO:

			Element listaMensagemRetorno = (Element) retDocument.getElementsByTagName("ListaMensagemRetorno").item(0);

			if (listaMensagemRetorno != null) {
				StringBuilder message = new StringBuilder();
				NodeList mensagens = listaMensagemRetorno.getElementsByTagName("MensagemRetorno");
				// Each MensagemRetorno adds "Mensagem - Correcao" with no separator between
				// entries; a missing child yields an empty side, e.g. "Invalid -". An XPath
				// failure on one entry is logged and that entry skipped.
				for (int i = 0; i < mensagens.getLength(); i++) {
					try {
						Node mensagem = mensagens.item(i);
						Node msg = XPathAPI.selectSingleNode(mensagem, "Mensagem");
						Node correcao = XPathAPI.selectSingleNode(mensagem, "Correcao");

						message.append((msg == null ? "" : msg.getTextContent()) + " - " +
								(correcao == null ? "" : correcao.getTextContent()));
					} catch (TransformerException e) {
						LOGGER.error(e.getMessage(), e);
					}
				}

				return message.toString();
			} else {
				motivo = "Lote Processado com erro";
			}

			break;
		case PROCESSADO_COM_SUCESSO:
			listaMensagemRetorno = (Element) retDocument.getElementsByTagName("ListaMensagemRetorno").item(0);

			if (listaMensagemRetorno != null) {
				StringBuilder message = new StringBuilder();
				// On success the texts of all Mensagem descendants are joined directly, with no
				// separator.
				NodeList mensagens = listaMensagemRetorno.getElementsByTagName("Mensagem");
				for (int i = 0; i < mensagens.getLength(); i++) {
					message.append(mensagens.item(i).getTextContent());
				}

				return message.toString();
			} else {
				motivo = "Lote Processado com sucesso";
			}

			break;
		default:
			// Any other status is reported by its enum constant name.
			motivo = status.name();
			break;
		}

		return motivo;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected List<Map<String, Object>> obterRetornoDocumentos(Document xml, String moduleName, Lote<NFSe> lote) throws Exception {

		Document doc = xml;
		Emitente emitente = lote.getEmitente();

		if (refazConsultaDocumento(doc)) {

			Map<String, Object> contexto = new HashMap<String, Object>();
			// The service name and emitter in this map select both the endpoint URL and the
			// factory that builds the query client.
			contexto.put("serviceName", "consultaProtocolo");
			contexto.put("emitente", emitente);
			String url = ServiceLocator.getInstance().getURL(contexto);
			WsConsultaLote wsConsultaLoteRPs = AbstractWsFactory.getFactory(contexto).getWsConsultaLote(url, emitente);

			// When the factory offers no query client, the requery is skipped and the document
			// passed in is kept.
			if (wsConsultaLoteRPs != null) {

				String consultaLote = wsConsultaLoteRPs.consultaLote(lote);

				// Prepends an ISO-8859-1 declaration when the reply does not start with one; a
				// null reply leaves the earlier document in use.
				if (consultaLote != null && !consultaLote.startsWith("<?xml version")) {
					consultaLote = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + consultaLote;
				}

				LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + consultaLote);

				// Realiza de novo o parse do XML, sem resolver entidades externas
				DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
				documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
				documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				documentBuilderFactory.setExpandEntityReferences(false);
				doc = consultaLote == null ? doc : documentBuilderFactory.newDocumentBuilder()
						.parse(new ByteArrayInputStream(consultaLote.getBytes()));

				// Aqui é verificado se o lote acima foi realmente processado.
				boolean loteProcessado = isLoteProcessado(doc, lote);

				// The exception signals that the lot is still being processed.
				if (!loteProcessado) {
					throw new com.evbenix.sped.monitor.LoteNaoProcessadoException();
				}

			}
		}

		List<NFSe> documentos = lote.retornarDocumentos();

		// Each document is synchronized through its own DocumentoWSImpl instance.
		for (NFSe nfse : documentos) {
			new DocumentoWSImpl().sincronizar(nfse);
		}

		return new ArrayList<Map<String, Object>>();

	}

	@Override
	protected String getMensagemRetornoXPath(String numeroDocumento) {
		return "*//MensagemRetorno[IdentificacaoRps/Numero='" + numeroDocumento + "']";
	}

	@Override
	public String[] getCodigosErro() {
		// A new array is built on each call, so callers cannot alter a shared copy.
		return new String[] { "E", "e", "L", "l", "B" };
	}
	
	@Override
	protected Element getNFSeElement(Document doc, String numeroDocumento) throws TransformerException {
		// Finds the CompNfse whose nested RPS identification number equals the given document
		// number; returns null when none matches.
		return (Element) XPathAPI.selectSingleNode(doc, "*//CompNfse[Nfse/InfNfse/DeclaracaoPrestacaoServico/InfDeclaracaoPrestacaoServico/Rps/IdentificacaoRps/Numero='"
				+ numeroDocumento + "']");
	}
	
	
	public void processReturn(Emitente emitente, int numeroLote, Document retDocument) throws Exception {
		String xMotivo = getMotivo(retDocument);
		String codStatus = getCodigoStatus(retDocument);
		
		Node cUFNode = null;
		
		// Only the first cUF element is used; without it the lot's UF is set to null.
		if (retDocument != null && retDocument.getElementsByTagName("cUF") != null && retDocument.getElementsByTagName("cUF").item(0) != null) {
			cUFNode = retDocument.getElementsByTagName("cUF").item(0);
		}

		String cUF = cUFNode != null ? cUFNode.getTextContent() : null;

		DocumentoDAO<NFSe> documentoDAO = factory.getDocumentoDAO();
		LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
		HistoricoDAO historicoDAO = factory.getHistoricoDAO();

		// Recupera o lote do banco de dados
		Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, numeroLote);

		LoteStatus status = retornarStatusLote(retDocument);

		long start;
		switch (status) {
		case A_ENVIAR:
			// The lot is unknown remotely, so each document gets an error history entry and goes
			// back to EM_LOTE to be sent again.
			for (NFSe documento : lote.retornarDocumentos()) { 

				historicoDAO.log(documento.getChave(), emitente, "Lote não existe na sefaz, reenviando lote", HistoricoStatus.ERRO);
				documento.setStatus(DocumentoStatus.EM_LOTE);

				documentoDAO.update(documento);
			}
			
			break;
		case PROCESSADO_COM_SUCESSO:

			start = System.currentTimeMillis();
			try {
				atualizarLoteProcessadoComSucesso(retDocument, documentoDAO, historicoDAO, lote);
			} catch (LoteNaoProcessadoException e) {
				LOGGER.debug(e.getMessage(), e);
				// A lot found not yet processed is downgraded and falls through to the
				// RECEBIDO_COM_SUCESSO handling.
				status = LoteStatus.RECEBIDO_COM_SUCESSO;
			}
			ProfilerLogger.trace("Tempo para executar método atualizarLoteProcessadoComSucesso: " + (System.currentTimeMillis() - start));

			// The break happens only while the status is still PROCESSADO_COM_SUCESSO.
			if (status == LoteStatus.PROCESSADO_COM_SUCESSO) {
				break;
			}

			// Lote ainda não processado: segue como recebido com sucesso
		case RECEBIDO_COM_SUCESSO:
			
			// Só guarda o histórico dos documentos, status continua o mesmo
			for (NFSe documento : lote.retornarDocumentos()) { 
				// For example, a reason "Lote não processado" logs "Lote em processamento (Lote
				// não processado)"; document statuses stay as they are.
				historicoDAO.log(documento.getChave(), emitente, "Lote em processamento" + " (" + xMotivo + ")", HistoricoStatus.SUCESSO);
			}			
			break;

		case PROCESSADO_COM_ERRO:
		// Both error statuses are handled alike.
		case RECEBIDO_COM_ERRO:
			start = System.currentTimeMillis();

			atualizarLoteProcessadoComErro(retDocument, emitente, xMotivo, codStatus, documentoDAO, historicoDAO, lote);

			ProfilerLogger.trace("Tempo para executar método atualizarLoteProcessadoComErro: " + (System.currentTimeMillis() - start));

			break;
		default:
			// Any other status throws before the lot is changed or saved.
			throw new IllegalStateException("Tipo de Status de lote Inesperado: " + status);
		}

		lote.setStatus(status);
		lote.setStatusSefaz(codStatus);
		// The reason falls back first to the message registered for the status code, then to a
		// fixed text.
		if (xMotivo == null) {
			xMotivo = ErrorMessage.getString(codStatus);
		}
		
		if(xMotivo == null){
			xMotivo = "Motivo Desconhecido";
		}

		lote.setMotivo(xMotivo);
		// An empty or missing cUF gives a null UF; non-numeric text throws NumberFormatException.
		lote.setUf((cUF != null && !cUF.isEmpty()) ? Integer.valueOf(Integer.parseInt(cUF)) : null);

		if (lote.getEmitente().getParametro().isLimparLotesAutomaticamente()) {

			// The lot counts as fully authorized only if every document is AUTORIZADA and none has
			// tipoEnvio 'D'. The loop stops at the first failure. A lot with no documents stays
			// true and is removed.
			boolean tudoAutorizado = true;
			for (NFSe doc : lote.retornarDocumentos()) {
				if (doc.getStatus() != DocumentoStatus.AUTORIZADA)
					tudoAutorizado = false;
				else if (doc.getTipoEnvio() == 'D')
					tudoAutorizado = false;
				if (tudoAutorizado == false)
					break;
			}

			// The lot is saved first; when fully authorized, its documents are detached and then
			// the lot is deleted.
			loteDAO.update(lote);

			if (tudoAutorizado) {
				lote.removerDocumentos();
				loteDAO.remover(lote);
			}

		} else {

			loteDAO.update(lote);

		}

		// Verifica o contingenciamento utilizando o tempo medio do retorno
		// sefaz
		Node tMedNode = null;
		if (retDocument != null && retDocument.getElementsByTagName("tMed") != null
				&& retDocument.getElementsByTagName("tMed").item(0) != null) {
			tMedNode = retDocument.getElementsByTagName("tMed").item(0);
		}

		if (tMedNode != null) {
			int tempoLimite = emitente.getParametro().getTempoContingencia();
			// For example, tMed 5 with a limit of 3 turns contingency on. A value at or below the
			// limit turns it off only when it is OFFLINE. This runs after the lot is saved, so a
			// non-numeric tMed throws without undoing that.
			int tempoMedio = Integer.parseInt(tMedNode.getTextContent());
			ContingenciaMonitor<?> contingencia = ContingenciaMonitor.getInstance(emitente);

			if (tempoMedio > tempoLimite) {
				LOGGER.info("Tempo medio de processamento superior ao parametro do sistema, entrando em contingencia");
				contingencia.setStatus(false);
			} else {
				if (contingencia.getStatus() == SistemaStatus.OFFLINE) {
					contingencia.setStatus(true);
				}
			}
		}
	}
}
