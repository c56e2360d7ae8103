/*
 * Handles the reply to a lot of NFSe documents. processReturn classifies the reply with
 * retornarStatusLote, updates or logs each document of the lot by that status, then saves the
 * lot's status, code, motive and UF, and may switch contingency by the reported average time.
 * obterRetornoDocumentos overrides a superclass hook: it optionally queries the lot again through
 * a consultaLote web service, then builds one map of return data per document, picking a message
 * by duplicate and error codes or, when there are no messages, reading the issued NFSe element.
 * getCodigosErro, isCodigoErro and retornarStatusDocumento decide how a code is classed.
 */
package com.evbenix.nfse.thema.webservice;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.monitor.RetornoRPSTask;
import com.evbenix.sped.contingencia.ContingenciaMonitor;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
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
import com.evbenix.sped.monitor.fila.FilaScanner;
import com.evbenix.sped.util.ErrorMessage;
import com.evbenix.sped.util.logger.ProfilerLogger;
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

public final class RetornoRpsTaskThema extends RetornoRPSTask
{

	private static final Logger LOGGER = Logger.getLogger(RetornoRpsTaskThema.class);

	public RetornoRpsTaskThema(final Integer tipoAmbiente, final boolean scan)
	{
		super(tipoAmbiente, scan);
	}

	/**
	 * Reads the motive, status code and optional cUF from the reply, then acts by lot status. The
	 * lot row is written after the switch, so every branch, including the fall-through, ends with
	 * the status, code, motive and UF saved.
	 */
	@Override
	public void processReturn(final Emitente emitente, final int numeroLote, final Document retDocument) throws Exception
	{
		String xMotivo = getMotivo(retDocument);
		final String codStatus = getCodigoStatus(retDocument);
		Node cUFNode = null;

		// cUF is optional; a reply without it leaves the lot's UF null.
		if (retDocument != null && retDocument.getElementsByTagName("cUF") != null
				&& retDocument.getElementsByTagName("cUF").item(0) != null)
		{
			cUFNode = retDocument.getElementsByTagName("cUF").item(0);
		}

		final String cUF = cUFNode != null ? cUFNode.getTextContent() : null;

		final DocumentoDAO<NFSe> documentoDAO = factory.getDocumentoDAO();
		final LoteDAO<NFSe> loteDAO = factory.getLoteDAO();
		final HistoricoDAO historicoDAO = factory.getHistoricoDAO();
		// A lot must exist for this emitter and number, since every branch below dereferences it.
		final Lote<NFSe> lote = loteDAO.getLoteByNumero(emitente, numeroLote);

		LoteStatus status = retornarStatusLote(retDocument);

		long start;
		switch (status)
		{
			// Situation 1 maps here: each document goes back to EM_LOTE so it is sent again, with
			// an error logged per document.
			case A_ENVIAR:
				for (final NFSe documento : lote.retornarDocumentos())
				{
				    historicoDAO.log(documento.getChave(), emitente, "Lote não existe na sefaz, reenviando lote", HistoricoStatus.ERRO);
					documento.setStatus(DocumentoStatus.EM_LOTE);
					documentoDAO.update(documento);
				}
				break;
			case PROCESSADO_COM_SUCESSO:
				start = System.currentTimeMillis();
				// If the lot turns out not yet processed, LoteNaoProcessadoException downgrades
				// the status to RECEBIDO_COM_SUCESSO. The break below is then skipped, and control
				// falls through to the next case, which logs the in-processing message per
				// document.
				try {
					atualizarLoteProcessadoComSucesso(retDocument, documentoDAO, historicoDAO, lote);
				} catch (LoteNaoProcessadoException e) {
					status = LoteStatus.RECEBIDO_COM_SUCESSO;
				}

				ProfilerLogger.trace("Tempo para executar método atualizarLoteProcessadoComSucesso: " + (System.currentTimeMillis() - start));

				if (status == LoteStatus.PROCESSADO_COM_SUCESSO)
					break;
			case RECEBIDO_COM_SUCESSO:
				for (final NFSe documento : lote.retornarDocumentos())
					historicoDAO.log(documento.getChave(), emitente, "Lote em processamento (" + xMotivo + ")", HistoricoStatus.SUCESSO);
				break;

			// Both error statuses share one path; retornarStatusLote itself only yields
			// PROCESSADO_COM_ERRO of the two.
			case RECEBIDO_COM_ERRO:
			case PROCESSADO_COM_ERRO:
				start = System.currentTimeMillis();
				atualizarLoteProcessadoComErro(retDocument, emitente, xMotivo, codStatus, documentoDAO, historicoDAO, lote);
				ProfilerLogger.trace("Tempo para executar método atualizarLoteProcessadoComErro: " + (System.currentTimeMillis() - start));
				break;
			default:
				throw new IllegalStateException("Tipo de Status de lote Inesperado: " + status);
		}

		lote.setStatus(status);
		lote.setStatusSefaz(codStatus);

		// The motive falls back first to the message table for the status code, then to a fixed
		// text, so the lot never stores a null motive. The history logged above uses the motive as
		// read from the reply.
		if (xMotivo == null)
			xMotivo = ErrorMessage.getString(codStatus);

		if (xMotivo == null)
			xMotivo = "Motivo Desconhecido";
		

		lote.setMotivo(xMotivo);
		// A non-empty cUF must be numeric, or parseInt throws NumberFormatException.
		lote.setUf(cUF != null && !cUF.isEmpty() ? Integer.valueOf(Integer.parseInt(cUF)) : null);
		
		
		// With automatic cleaning on, the lot is saved and then deleted only when every document
		// is AUTORIZADA and none has tipoEnvio 'D'. An empty lot keeps tudoAutorizado true and is
		// removed.
		if (lote.getEmitente().getParametro().isLimparLotesAutomaticamente()) {
			boolean tudoAutorizado = true;
			for (NFSe doc : lote.retornarDocumentos()) {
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

		if (retDocument != null && retDocument.getElementsByTagName("tMed") != null
				&& retDocument.getElementsByTagName("tMed").item(0) != null)
		{
			tMedNode = retDocument.getElementsByTagName("tMed").item(0);
		}

		// Example: with a limit of 10 and tMed 15, the emitter's monitor gets setStatus(false).
		// With tMed 8, it gets setStatus(true) only if it is currently OFFLINE; otherwise nothing
		// changes. tMed must be an integer text.
		if (tMedNode != null)
		{
			// VERIFICA SE É NECESSÁRIO O SISTEMA ENTRAR EM CONTINGENCIA OU SAIR
			// DA MESMA DE ACORDO COM O TEMPO MEDIO DE PROCESSAMENTO.
			final int tempoLimite = emitente.getParametro().getTempoContingencia();
			final int tempoMedio = Integer.parseInt(tMedNode.getTextContent());
			final ContingenciaMonitor<?> contingencia = ContingenciaMonitor.getInstance(emitente);

			if (tempoMedio > tempoLimite)
			{
				LOGGER.info("Tempo medio de processamento superior ao parametro do sistema, entrando em contingencia");
				contingencia.setStatus(false);
			}
			else if (contingencia.getStatus() == SistemaStatus.OFFLINE)
			{
				contingencia.setStatus(true);
			}
		}

	}

	/**
	 * Consulta o lote no serviço "consultaLote" da prefeitura, quando disponível,
	 * e monta os dados de retorno de cada documento do lote.
	 */
	@Override
	protected List<Map<String, Object>> obterRetornoDocumentos(final Document xml, final String moduleName,
			final Lote<NFSe> lote) throws Exception
	{
		// doc starts as the given reply and is replaced by the consultaLote response when a client
		// exists and returns non-null text. Otherwise the given reply is used for everything
		// below.
		final List<Map<String, Object>> ret = new ArrayList<Map<String, Object>>();
		Document doc = xml;

		final Emitente emitente = lote.getEmitente();

		final Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put("serviceName", "consultaLote");
		contexto.put("emitente", emitente);

		// The URL and client are looked up by the service name and emitter; a null client skips
		// the extra query.
		final String url = ServiceLocator.getInstance().getURL(contexto);
		final WsConsultaLote wsConsultaLoteRPs = AbstractWsFactory.getFactory(contexto).getWsConsultaLote(url, emitente);

		if (wsConsultaLoteRPs != null)
		{
			String consultaLote = wsConsultaLoteRPs.consultaLote(lote);
			// An ISO-8859-1 declaration is added when the response has none. The text is parsed as
			// characters, so the declared encoding does not change its content.
			if (consultaLote != null && !consultaLote.startsWith("<?xml version"))
			{
				consultaLote = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>" + consultaLote;
			}
			LOGGER.info("Retorno da consulta dos documentos na prefeitura: " + consultaLote);

			final DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Não resolve entidades externas do XML recebido
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dbf.setExpandEntityReferences(false);

			doc = consultaLote == null ? doc : dbf.newDocumentBuilder()
					.parse(new InputSource(new StringReader(consultaLote)));
		}

		// One map per document is added to ret. The messages and return XML read below come from
		// the whole reply; only the issued-NFSe lookup uses the document's number.
		final List<NFSe> documentos = lote.retornarDocumentos();
		for (final NFSe nfse : documentos)
		{
			final Map<String, Object> dados = new HashMap<String, Object>();
			ret.add(dados);

			final long numeroDocumento = nfse.getNumeroDocumento();

			final DocumentoDAO documentoDao = AbstractDAOFactory.getFactory().getDocumentoDAO();

			// The raw reply is stored on the document and saved at once, before any message is
			// examined.
			nfse.setDadosRetorno(FilaScanner.extractDocument(doc).getBytes());
			documentoDao.update(nfse);

			final List<Map<String, String>> historicos = new ArrayList<Map<String, String>>();

             Map<String, String> historico;
			 // For the consulted reply, Mensagem plus Correcao form one entry, and Correcao alone
			 // forms a second entry with the same code. Entries are added only when both code and
			 // message are non-empty. Without a Codigo element the code is E00.
			 Element evento = (Element) XPathAPI.selectSingleNode(doc, "*//ListaMensagemRetorno");
			 if (evento != null)
			 {
				 final String codigo = getCodigoEvento(evento);
				 final String mensagem = getMensagemEvento(evento);
				 if (!codigo.isEmpty() && !mensagem.isEmpty())
				 {
				     historico = new HashMap<String, String>();
				     historico.put("cStat", codigo);
				     historico.put("motivo", mensagem);
				     historicos.add(historico);
				
				     final NodeList lista = evento.getElementsByTagName("Correcao");
				     if (lista != null && lista.getLength() > 0)
				     {
						 historico = new HashMap<String, String>();
						 historico.put("cStat", codigo);
						 historico.put("motivo", lista.item(0).getTextContent());
						 historicos.add(historico);
				     }
				 }
			 }

			// Messages in the original reply xml take precedence. If it has a
			// ListaMensagemRetorno, the list built from the consulted reply is discarded, even
			// when its own code or message is empty and nothing is added back.
			evento = (Element) XPathAPI.selectSingleNode(xml, "*//ListaMensagemRetorno");
			if (evento != null)
			{
			    historicos.clear();
			    final String codigo = getCodigoEvento(evento);
			    final String mensagem = getMensagemEvento(evento);

				if (!codigo.isEmpty() && !mensagem.isEmpty())
				{
			         historico = new HashMap<String, String>();
			         historico.put("cStat", codigo);
			         historico.put("motivo", mensagem);
			         historicos.add(historico);

			         final NodeList lista = evento.getElementsByTagName("Correcao");
					 if (lista != null && lista.getLength() > 0)
					 {
						 historico = new HashMap<String, String>();
						 historico.put("cStat", codigo);
						 historico.put("motivo", lista.item(0).getTextContent());
						 historicos.add(historico);
					 }
				}
			}

            // Prioriza códigos de duplicidade, depois códigos de erro
			String cStat = null;
			String motivo = null;

			if (!historicos.isEmpty())
			{

				// First pass: take the first trimmed code that is a duplicate code or whose first
				// character is one. Example: with 'E10' then a duplicate code, the duplicate wins
				// although it comes second.
				for (final Map<String, String> primeiraMensagem : historicos)
				{
					String cstat = primeiraMensagem.get("cStat") == null || primeiraMensagem.get("cStat").length() <= 0 //
							? "" //
	                        : primeiraMensagem.get("cStat").trim();

					final List<String> codigosDup = Arrays.asList(getCodigosDuplicidade());

					final Boolean cStatOk = cstat != null && !cstat.trim().isEmpty();

					if (cStatOk && (codigosDup.contains(cstat) || codigosDup.contains(cstat.substring(0, 1))))
					{
						cStat = primeiraMensagem.get("cStat");
						motivo = primeiraMensagem.get("motivo");
						break;
					}
				}

				// Second pass: take the first code that isCodigoErro accepts, whole or by its
				// first character. For example, 'CE5' matches through its 'CE' prefix.
				if (cStat == null)
				{
					for (final Map<String, String> primeiraMensagem : historicos) {

						final String cstat = primeiraMensagem.get("cStat") == null || primeiraMensagem.get("cStat").length() <= 0 //
						? "" //
						        : primeiraMensagem.get("cStat").trim();

						final Boolean cStatOk = cstat != null && !cstat.trim().isEmpty();

						if (cStatOk && (isCodigoErro(cstat) || isCodigoErro(cstat.substring(0, 1))))
						{
							cStat = primeiraMensagem.get("cStat");
							motivo = primeiraMensagem.get("motivo");
						    break;
						}
					}
				}

				// With neither kind found, the first entry is used as is.
				if (cStat == null)
				{
					cStat = historicos.get(0).get("cStat");
					motivo = historicos.get(0).get("motivo");
				}

				dados.put("cStat", cStat);
				dados.put("codigoMensagem", cStat);
				dados.put("motivo", motivo);
				// The reception date is parsed with getDateFormat when present and non-empty;
				// otherwise dtRetorno is left out.
				final String dataEmissaoTxt = getDataRecebimento(doc.getDocumentElement());
				final Date dataEmissao = dataEmissaoTxt != null && !dataEmissaoTxt.isEmpty() ? getDateFormat().parse(dataEmissaoTxt)
						: null;
				if (dataEmissao != null)
				{
					dados.put("dtRetorno", dataEmissao);
				}

			}
			else
			{
					// No messages is taken as success. The NFSe element for the document number
					// must be in doc; otherwise the whole reply goes into the exception.
					final Element nfseElement = getNFSeElement(doc, String.valueOf(numeroDocumento));

					if (nfseElement == null)
					{
						throw new Exception("XML retornado pela prefeitura fora do padrao: " + FilaScanner.extractDocument(doc));
					}

					final String dataEmissaoTxt = getDataEmissaoNFSe(nfseElement);
					final Date dataEmissao = getDateFormat().parse(dataEmissaoTxt);

					final String codigoVerificacao = getCodigoVerificacaoNFSe(nfseElement);

					String dadosExtendidos = FilaScanner.extractElement(nfseElement, Charset.defaultCharset().name());

					// Only the encoding label of the XML declaration is rewritten, in any case. For
					// example, "utf-8" becomes "ISO-8859-1".
					dadosExtendidos = dadosExtendidos.replaceFirst("^(\\s*<\\?xml[^>]*?encoding\\s*=\\s*[\"'])[Uu][Tt][Ff]-8", "$1ISO-8859-1");

					// Marca como substituída a NFSe informada em NfseSubstituida
					Node elNroNFSeSubs = XPathAPI.selectSingleNode(nfseElement, "*//NfseSubstituida");

					// Only a document that is currently AUTORIZADA, with that number and emitter,
					// is marked SUBSTITUIDA and logged. The text must parse as a long.
					if (elNroNFSeSubs != null && elNroNFSeSubs.getTextContent() != null && !elNroNFSeSubs.getTextContent().equals(""))
					{
						long nroNFSeSubs = Long.parseLong(elNroNFSeSubs.getTextContent());
						DAOFactory<NFSe> factory = AbstractDAOFactory.getFactory();
						NFSe nfseSubs = ((NFSeDAO) factory.getDocumentoDAO()).getDocumento(nroNFSeSubs, nfse.getEmitente(),
								new DocumentoStatus[] { DocumentoStatus.AUTORIZADA });

						if (nfseSubs != null)
						{
							nfseSubs.setStatus(DocumentoStatus.SUBSTITUIDA);

							factory.getHistoricoDAO().log(
									nfseSubs.getChave(),
									nfseSubs.getEmitente(),
									"NFSe foi substituida pelo documento " + nfse.getChave(),
									HistoricoStatus.SUCESSO);

							factory.getDocumentoDAO().update(nfseSubs);
						}
					}

					// Success always reports code 100, with the verification code as protocol and
					// the NFSe element's XML stored as ISO-8859-1 bytes.
					dados.put("dtRetorno", dataEmissao);
					dados.put("numeroProtocolo", codigoVerificacao);
					dados.put("cStat", "100");
					dados.put("codigoMensagem", "100");
					dados.put("motivo", "NFSe emitida pela Prefeitura");
					dados.put("dadosExtendidos", dadosExtendidos.getBytes(Charset.forName("ISO-8859-1")));
					dados.put("codigoMensagem", "100");
			}

			// Both branches end with the key, the history list (possibly empty) and the raw reply
			// bytes in the platform charset.
			dados.put("chave", nfse.getChave());
			dados.put("historicos", historicos);

			dados.put("dadosRetorno", FilaScanner.extractDocument(doc).getBytes());
		}

		return ret;
	}

	/**
	 * Matches the first one or two characters against getCodigosErro. 'E45' and 'e1' match by 'E'
	 * or 'e', and 'CE7' matches by 'CE'. Null, blank or 'X1' give false.
	 */
	@Override
	protected boolean isCodigoErro(final String cStat)
	{
		if (cStat != null && !cStat.trim().isEmpty())
		{
			final List<String> codigosErro = Arrays.asList(getCodigosErro());

			if (codigosErro.contains(cStat.substring(0, 1)) || (cStat.length() > 1 && codigosErro.contains(cStat.substring(0, 2))))
				return true;
		}

		return false;
	}

	/**
	 * Order matters. The literal status 'erro', in any case, wins first. Next, a Mensagem starting
	 * with the database-query error text means the lot is still being processed. An XPath failure
	 * is logged and the next check runs.
	 */
	protected LoteStatus retornarStatusLote(final Document doc)
	{
		final String aux = getCodigoStatus(doc);

		if (!aux.isEmpty() && aux.equalsIgnoreCase("erro") == true)
			return LoteStatus.PROCESSADO_COM_ERRO;

		try
		{
			Node node = XPathAPI.selectSingleNode(doc, "*//Mensagem");
			if (node != null && !node.getTextContent().isEmpty())
			{
				String mensagem = node.getTextContent().toUpperCase();
				if (mensagem.startsWith("ERRO AO REALIZAR CONSULTA NO BANCO DE DADOS"))
				{
					return LoteStatus.RECEBIDO_COM_SUCESSO;
				}
			}
		}
		catch (final TransformerException e)
		{
			LOGGER.error("Erro ao verificar conteudo do documento padrão Thema.", e);
		}
		
		try
        {
			// Any MensagemRetorno whose Codigo is exactly E92 also counts as not yet processed.
			NodeList listaMensagensRetorno = XPathAPI.selectNodeList(doc, "//MensagemRetorno");					

			for (int i = 0; i < listaMensagensRetorno.getLength(); i++) {
				Node mensagemRetorno = listaMensagensRetorno.item(i);
				Node codigoMensagemRetorno = XPathAPI.selectSingleNode(mensagemRetorno, "Codigo");
								
				if (codigoMensagemRetorno != null && "E92".equals(codigoMensagemRetorno.getTextContent())) 
				{
					return LoteStatus.RECEBIDO_COM_SUCESSO; // LOTE AINDA NÃO PROCESSADO.
				}
			}
		}
		catch (final TransformerException e)
        {
			LOGGER.error("Erro ao verificar lote ainda não processado padrão Thema.", e);
        }

		// At this point the status text must be numeric, or NumberFormatException is thrown.
		int situacao = Integer.valueOf(aux).intValue();

		if (situacao == 0)
		{
			situacao = 3;
		}

		LoteStatus status = null;

		// 0 is treated like 3. So 0, 3 and 4 give PROCESSADO_COM_SUCESSO, 1 gives A_ENVIAR and 2
		// gives RECEBIDO_COM_SUCESSO; any other value returns null.
		switch (situacao)
		{
			case 1:
				status = LoteStatus.A_ENVIAR;
				break;
			case 2:
				status = LoteStatus.RECEBIDO_COM_SUCESSO;
				break;
			case 3:
			case 4:
				status = LoteStatus.PROCESSADO_COM_SUCESSO;
				break;
		}

		return status;
	}

	/**
	 * Case variants are listed because isCodigoErro uses List.contains, which compares
	 * case-sensitively.
	 */
	@Override
	public String[] getCodigosErro()
	{
		return new String[] { "E", "e", "L", "l", "CE" };
	}

	/**
	 * Codes starting with E, L, B, S or CE are rejections, case-sensitively. Anything else, such
	 * as '100' or 'A1', is treated as authorized.
	 */
	@Override
	protected DocumentoStatus retornarStatusDocumento(final String codigo)
	{
		if (codigo.startsWith("E") || codigo.startsWith("L") || codigo.startsWith("B") || codigo.startsWith("S") || codigo.startsWith("CE"))
		{
			return DocumentoStatus.REJEITADA;
		}

		return DocumentoStatus.AUTORIZADA;
	}

	/**
	 * Uses the text of the first Codigo below the event. The 'E00' default is classed as an error
	 * through its 'E'.
	 */
	@Override
	protected String getCodigoEvento(final Element evento)
	{
		if (evento.getElementsByTagName("Codigo").getLength() > 0)
		{
			return evento.getElementsByTagName("Codigo").item(0).getTextContent();
		}

		return "E00";
	}

	/**
	 * Monta a mensagem do evento a partir de Mensagem e, se houver, Correcao.
	 */
	@Override
	protected String getMensagemEvento(final Element evento)
	{
		try
		{
			String mensagem = "";
			
			Node node = XPathAPI.selectSingleNode(evento, "*//Mensagem");
			if (node != null)
			{
				mensagem += node.getTextContent();
			}

			node = XPathAPI.selectSingleNode(evento, "*//Correcao");
			if (node != null)
			{
				mensagem += " - " + node.getTextContent();
			}

			return mensagem;
		}
		catch (final TransformerException e)
		{
			LOGGER.error("Erro ao extrair a mensagem de erro padrão Thema.", e);
		}

		// null is returned only when XPath evaluation fails.
		return null;
	}

}
