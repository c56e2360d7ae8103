/*
 * Answers the console's document and lot requests by resolving the emitente and document through
 * DAOs fetched from the factory on each call. The ws overloads map the resulting models into wire
 * beans. Document lookups go through documento and documentoExistente, which separate an unknown
 * emitente (a declared fault) from an unknown document (IllegalArgumentException). E-mail
 * operations build positional recipient lists and hand them to B2B, turning a false result into an
 * exception. Lot operations resolve "codigoEmitente;numero" ids through lote. SQL errors become
 * either Exception_Exception faults or IllegalStateException, depending on what each operation
 * declares.
 */
package com.evbenix.sped.ws.documento;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jws.WebService;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Impressao;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.ParametroEmail;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.HistoricoStatus;
import com.evbenix.sped.retorno.B2B;
import com.evbenix.sped.retorno.DadosEmail;
import com.evbenix.sped.retorno.DadosEmail.TipoAnexo;
import com.evbenix.sped.sincronizar.SincronizarDocumento;
import com.evbenix.sped.webservice.AbstractWsFactory;
import com.evbenix.sped.ws.WSBeans;

/**
 * Server side of the documents service (/sped/documento): a document's history and prints, its
 * manual authorisation or reception, its synchronisation with the municipality, its e-mail to the
 * recipients the console gives (by {@link B2B}), and the lots (listed by filter, by number,
 * resent, consulted again, discarded, removed, their protocol set), through the program's DAOs.
 * A lot is named "codigoEmitente;numero" in the lists of ids.
 */
@WebService(endpointInterface = "com.evbenix.sped.ws.documento.DocumentoWS", serviceName = "DocumentoWSService", portName = "DocumentoWSPort", targetNamespace = "http://documento.ws.sped.evbenix.com/")
@SuppressWarnings({ "rawtypes", "unchecked" })
public class DocumentoWSImpl implements DocumentoWS {

	// The DAO is fetched from the factory on every call instead of being held in a field.
	private static DocumentoDAO<IDocumento> documentos() {
		return AbstractDAOFactory.getFactory().getDocumentoDAO();
	}

	private static LoteDAO lotes() {
		return AbstractDAOFactory.getFactory().getLoteDAO();
	}

	// A null code returns null without a query. documento turns that null into the emitente fault,
	// while the lot operations pass it on to getLoteByNumero.
	private static com.evbenix.sped.model.Emitente emitente(Integer codigo) throws SQLException {
		return codigo == null ? null : AbstractDAOFactory.getFactory().getEmitenteDAO().getEmitenteByCodigo(codigo);
	}

	/** The emitente's document; the emitente must exist, the document may not. */
	private static IDocumento documento(String chave, Integer codigoEmitente) throws EmitenteNotFoundException_Exception {
		try {
			com.evbenix.sped.model.Emitente emitente = emitente(codigoEmitente);
			if (emitente == null) {
				EmitenteNotFoundException info = new EmitenteNotFoundException();
				info.setMessage("Emitente " + codigoEmitente + " nao encontrado");
				// The message goes both into the detail bean and into the exception itself.
				throw new EmitenteNotFoundException_Exception(info.getMessage(), info);
			}
			return documentos().getDocumento(chave, emitente);
		} catch (SQLException e) {
			// SQL failures are unchecked here because the only declared fault is for an unknown
			// emitente.
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	// Adds the rule that the document must exist, so an unknown key gives IllegalArgumentException
	// in every operation that acts on a document.
	private static IDocumento documentoExistente(String chave, Integer codigoEmitente) throws EmitenteNotFoundException_Exception {
		IDocumento documento = documento(chave, codigoEmitente);
		if (documento == null) {
			throw new IllegalArgumentException("Documento " + chave + " nao encontrado");
		}
		return documento;
	}

	@Override
	public void sincronizarDocumento(String arg0, Integer arg1) throws SincronizacaoException_Exception {
		// Any failure, whether an unknown emitente, an unknown document, a missing synchroniser or
		// an error inside the synchroniser, is wrapped into the declared SincronizacaoException
		// fault with the original message.
		try {
			sincronizar(documentoExistente(arg0, arg1));
		} catch (java.lang.Exception e) {
			SincronizacaoException info = new SincronizacaoException();
			info.setMessage(e.getMessage());
			throw new SincronizacaoException_Exception(e.getMessage(), info, e);
		}
	}

	/**
	 * Synchronises the document with its municipality through the synchroniser of the emitente's
	 * web-service factory; the lot processors call this when the municipality says the RPS is
	 * already there.
	 */
	public void sincronizar(IDocumento documento) throws com.evbenix.sped.exception.SincronizacaoException {
		// The emitente placed in this context map selects the web-service factory, and so the
		// synchroniser used.
		Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put("emitente", documento.getEmitente());
		SincronizarDocumento sincronizador = AbstractWsFactory.getFactory(contexto).getSincronizador();
		// A factory without a synchroniser gives null here, which is reported as a
		// SincronizacaoException naming the emitente code.
		if (sincronizador == null) {
			throw new com.evbenix.sped.exception.SincronizacaoException("Sincronizacao nao disponivel para o municipio do emitente "
					+ documento.getEmitente().getCodigo());
		}
		sincronizador.sincronizar(documento);
	}

	@Override
	public Historico retornarHistorico(Long codigoHistorico) {
		com.evbenix.sped.model.Historico historico = AbstractDAOFactory.getFactory().getHistoricoDAO().retornarHistorico(codigoHistorico);
		// An unknown history code yields null rather than a fault.
		return historico == null ? null : ws(historico);
	}

	@Override
	public List<Historico> retornarHistoricoDoDocumento(String chave, Integer codigoEmitente) {
		List<Historico> ret = new ArrayList<Historico>();
		// The DAO returns a raw list, hence the casts; the order is the DAO's.
		for (Object h : AbstractDAOFactory.getFactory().getHistoricoDAO().retornarHistoricosDoDocumento(chave, codigoEmitente)) {
			ret.add(ws((com.evbenix.sped.model.Historico) h));
		}
		return ret;
	}

	@Override
	public List<DocumentoImpressao> retornarImpressoesDoDocumento(String chave, Integer codigoEmitente) {
		List<DocumentoImpressao> ret = new ArrayList<DocumentoImpressao>();
		for (Object o : AbstractDAOFactory.getFactory().getImpressaoDAO().retornarImpressoesDoDocumento(chave, codigoEmitente)) {
			Impressao impressao = (Impressao) o;
			DocumentoImpressao ws = new DocumentoImpressao();
			// The print's emitente code fills codigo; the printer field is not filled.
			ws.setCodigo(impressao.getCodEmi());
			ws.setDocumento(impressao.getChave());
			ws.setUsuario(impressao.getLogUsu());
			ws.setData(WSBeans.xml(impressao.getDatImp()));
			ret.add(ws);
		}
		return ret;
	}

	/** The document authorised by hand (an off-line municipality's note), with the user in its history. */
	@Override
	public void autorizarManualmente(String chave, Integer codigoEmitente, String usuario) {
		mudarStatus(chave, codigoEmitente, DocumentoStatus.AUTORIZADA_OFFLINE_MANUAL, "Documento autorizado manualmente pelo usuario " + usuario);
	}

	/** The document put back as received, so the pipeline takes it again, with the user in its history. */
	@Override
	public void receberManualmente(String chave, Integer codigoEmitente, String usuario) {
		mudarStatus(chave, codigoEmitente, DocumentoStatus.RECEBIDA, "Documento recebido manualmente pelo usuario " + usuario);
	}

	private static void mudarStatus(String chave, Integer codigoEmitente, DocumentoStatus status, String mensagem) {
		try {
			IDocumento documento = documentoExistente(chave, codigoEmitente);
			// Only the status is changed before the document is saved through update, followed by
			// a SUCESSO history entry carrying the message.
			documento.setStatus(status);
			documentos().update(documento);
			AbstractDAOFactory.getFactory().getHistoricoDAO().log(chave, documento.getEmitente(), mensagem, HistoricoStatus.SUCESSO);
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		} catch (EmitenteNotFoundException_Exception e) {
			// An unknown emitente becomes IllegalArgumentException because the two manual-status
			// operations declare no fault.
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	@Override
	public void retornarDocumento(String chave, Integer codigoEmitente) throws EmitenteNotFoundException_Exception {
		// Same as retornarDocumentoErp with no user, so the history line lacks the user suffix.
		retornarDocumentoErp(chave, codigoEmitente, null);
	}

	/**
	 * The document's return to the ERP made again: its return attempts start over, so the return
	 * monitor sends it once more; the request goes into the document's history.
	 */
	@Override
	public void retornarDocumentoErp(String chave, Integer codigoEmitente, String loginUsuario) throws EmitenteNotFoundException_Exception {
		IDocumento documento = documentoExistente(chave, codigoEmitente);
		documento.setTentativasRetorno(0);
		documentos().updateTentativasRetorno(documento);
		// Only the history write is guarded for SQLException, which becomes IllegalStateException.
		try {
			AbstractDAOFactory.getFactory().getHistoricoDAO().log(chave, documento.getEmitente(),
					"Retorno do documento ao ERP solicitado" + (loginUsuario == null ? "" : " pelo usuario " + loginUsuario), HistoricoStatus.SUCESSO);
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	@Override
	public void enviarEmail(String chave, Integer codigoEmitente, List<String> destinatarios, List<String> apelidos, String tipoAnexoGeral,
			Boolean ccoGeral) throws EmitenteNotFoundException_Exception {
		// Passes no per-recipient blind-copy flags, so ccoGeral is the only blind-copy input.
		enviarEmailComDetalhes(chave, codigoEmitente, destinatarios, apelidos, null, tipoAnexoGeral, ccoGeral);
	}

	@Override
	public void enviarEmailComDetalhes(String chave, Integer codigoEmitente, List<String> destinatarios, List<String> apelidosEmail,
			List<Boolean> ccosEmail, String tipoAnexoGeral, Boolean ccoGeral) throws EmitenteNotFoundException_Exception {
		IDocumento documento = documentoExistente(chave, codigoEmitente);
		// Argument evaluation runs documentoExistente first, then dadosEmail, which refuses an
		// empty recipient list before B2B is reached. TipoAnexo.parse turns the console's text
		// into the attachment choice.
		if (!B2B.sendEmail(documento, dadosEmail(destinatarios, apelidosEmail, ccosEmail), TipoAnexo.parse(tipoAnexoGeral), ccoGeral)) {
			throw new IllegalStateException("Falha no envio do e-mail do documento " + chave);
		}
	}

	@Override
	public void enviarEmailVariosDocs(List<String> chaves, Integer codigoEmitente, List<String> destinatarios, List<String> apelidos,
			String tipoAnexoGeral, Boolean ccoGeral, Boolean agruparUnicoEmail) throws EmitenteNotFoundException_Exception {
		List<IDocumento> docs = new ArrayList<IDocumento>();
		// Every key is resolved before anything is sent, so one unknown key stops the whole send.
		for (String chave : chaves) {
			docs.add(documentoExistente(chave, codigoEmitente));
		}
		ParametroEmail parametro = parametroEmail(codigoEmitente);
		// Missing e-mail parameters make the || short-circuit before dadosEmail runs. An empty
		// recipient list then gives the send-failure message instead of the missing-recipient one.
		if (parametro == null || !B2B.sendEmailVariosDocs(docs, dadosEmail(destinatarios, apelidos, null), parametro, ccoGeral,
				TipoAnexo.parse(tipoAnexoGeral), Boolean.TRUE.equals(agruparUnicoEmail))) {
			throw new IllegalStateException("Falha no envio do e-mail dos documentos");
		}
	}

	/** The document's recipients, as its emitente's type factory reads them from its data. */
	@Override
	public List<String> retornaListaEmail(String chave, Integer codigoEmitente) throws EmitenteNotFoundException_Exception {
		List<String> emails = new ArrayList<String>();
		// The addresses come from the document's own data through destinatarios, not from anything
		// the console sent.
		for (DadosEmail dados : destinatarios(documentoExistente(chave, codigoEmitente))) {
			emails.add(dados.getEmail());
		}
		return emails;
	}

	@Override
	public List<String> retornaListaApelidoEmail(String chave, Integer codigoEmitente) throws EmitenteNotFoundException_Exception {
		List<String> apelidos = new ArrayList<String>();
		for (DadosEmail dados : destinatarios(documentoExistente(chave, codigoEmitente))) {
			apelidos.add(dados.getApelido());
		}
		return apelidos;
	}

	@Override
	public List<String> retornaListaEmailVariosDoc(List<String> chaves, Integer codigoEmitente) throws EmitenteNotFoundException_Exception {
		// A LinkedHashSet drops addresses repeated across documents while keeping first-seen
		// order: keys with [a, b] and [b, c] give [a, b, c].
		Set<String> emails = new LinkedHashSet<String>();
		for (String chave : chaves) {
			emails.addAll(retornaListaEmail(chave, codigoEmitente));
		}
		return new ArrayList<String>(emails);
	}

	/**
	 * The attachment type B2B chooses for the document's mail when the console names none: the
	 * lone recipient's own types, else the emitente's setting.
	 */
	@Override
	public String retornaComboTipoAnexo(String chave, Integer codigoEmitente) throws EmitenteNotFoundException_Exception {
		List<DadosEmail> destinatarios = destinatarios(documentoExistente(chave, codigoEmitente));
		// Only a lone recipient with a non-empty type list decides the answer. With no recipient
		// or with several, the emitente's tipoEnvio is used.
		if (destinatarios.size() == 1 && destinatarios.get(0).getTipoAnexo() != null && !destinatarios.get(0).getTipoAnexo().isEmpty()) {
			StringBuilder tipos = new StringBuilder();
			for (TipoAnexo tipo : destinatarios.get(0).getTipoAnexo()) {
				// The types' values are appended with no separator between them.
				tipos.append(tipo.getValue());
			}
			return tipos.toString();
		}
		ParametroEmail parametro = parametroEmail(codigoEmitente);
		// Null when the emitente has no e-mail parameters or reading them failed.
		return parametro == null ? null : String.valueOf(parametro.getTipoEnvio());
	}

	@Override
	public Boolean possuiDocumentosAuxiliares(String chave, Integer codigoEmitente) {
		try {
			IDocumento documento = documentoExistente(chave, codigoEmitente);
			// A null list and an empty list both count as having no auxiliary documents.
			return documento.getDocumentosAuxiliares() != null && !documento.getDocumentosAuxiliares().isEmpty();
		} catch (EmitenteNotFoundException_Exception e) {
			throw new IllegalArgumentException(e.getMessage(), e);
		}
	}

	@Override
	public List<LoteVO> obterLotesPorFiltro(NfseLoteFilter nfseLoteFilter, Integer primeiroRegistro, Integer limite) throws Exception_Exception {
		List<LoteVO> ret = new ArrayList<LoteVO>();
		try {
			// The DAO returns one (emitente code, lot number) pair per row of the page, and each
			// pair is reloaded as a full lot. Lots not found on the reload are skipped, so a page
			// can hold fewer than limite entries.
			for (Object o : lotes().obterIdsNfseLotesPorFiltro(filtro(nfseLoteFilter), primeiroRegistro, limite)) {
				Object[] linha = (Object[]) o;
				com.evbenix.sped.model.Emitente emitente = emitente(((Number) linha[0]).intValue());
				// The number is parsed from its string form, so any numeric type the query returns
				// is accepted.
				Lote lote = lotes().getLoteByNumero(emitente, Integer.parseInt(String.valueOf(linha[1])));
				if (lote != null) {
					ret.add(ws(lote));
				}
			}
		} catch (SQLException e) {
			throw erro(e);
		}
		return ret;
	}

	@Override
	public Integer retornarQuantidadeLotesPorFiltro(NfseLoteFilter loteFilter) {
		try {
			// Uses the same filter conversion as the listing, so the count matches the pages.
			return lotes().retornarQuantidadeLotesPorFiltro(filtro(loteFilter));
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	@Override
	public LoteVO obterLotePeloNumero(Integer numero, Integer codigoEmitente) {
		try {
			Lote lote = lotes().getLoteByNumero(emitente(codigoEmitente), numero);
			// Null when the emitente has no lot with that number.
			return lote == null ? null : ws(lote);
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	@Override
	public void atualizarProtocoloDoLote(Integer numeroLote, Integer codigoEmitente, String numeroProtocolo) {
		try {
			Lote lote = lotes().getLoteByNumero(emitente(codigoEmitente), numeroLote);
			if (lote == null) {
				throw new IllegalArgumentException("Lote " + numeroLote + " nao encontrado");
			}
			// The protocol is stored as the lot's receipt number before the whole lot is updated.
			lote.setNumeroRecibo(numeroProtocolo);
			lotes().update(lote);
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/** The lots go back to be sent again. */
	@Override
	public void reenviarLote(List<String> idsLotes) throws Exception_Exception {
		mudarStatus(idsLotes, com.evbenix.sped.model.status.LoteStatus.A_ENVIAR);
	}

	/** The lots, received by the municipality, are consulted again. */
	@Override
	public void reconsultarLote(List<String> idsLotes) throws Exception_Exception {
		mudarStatus(idsLotes, com.evbenix.sped.model.status.LoteStatus.RECEBIDO_COM_SUCESSO);
	}

	/** The lots are given up. */
	@Override
	public void descartarLote(List<String> idsLotes) throws Exception_Exception {
		mudarStatus(idsLotes, com.evbenix.sped.model.status.LoteStatus.DESISTIDO);
	}

	@Override
	public void removerLotes(List<String> idsLotes) throws Exception_Exception {
		try {
			// Lots are removed one at a time, and an error on one id stops the loop at that id.
			for (String id : idsLotes) {
				lotes().removerLote(lote(id));
			}
		} catch (Exception_Exception e) {
			// Faults already raised by lote are rethrown as they are, so they are not wrapped
			// twice.
			throw e;
		} catch (java.lang.Exception e) {
			throw erro(e);
		}
	}

	private static void mudarStatus(List<String> idsLotes, com.evbenix.sped.model.status.LoteStatus status) throws Exception_Exception {
		try {
			// Each id is resolved and updated in turn; a bad id raises the fault from lote and
			// leaves the later ids untouched.
			for (String id : idsLotes) {
				lotes().updateStatus(lote(id), status);
			}
		} catch (SQLException e) {
			throw erro(e);
		}
	}

	/** The lot named "codigoEmitente;numero". */
	private static Lote lote(String id) throws Exception_Exception {
		// "12;345" names lot 345 of emitente 12. A null id gives an empty array, and "12;345;6"
		// gives three parts, both failing the length test. "12;abc" throws NumberFormatException,
		// which is caught.
		String[] partes = id == null ? new String[0] : id.split(";");
		try {
			if (partes.length == 2) {
				Lote lote = lotes().getLoteByNumero(emitente(Integer.valueOf(partes[0].trim())), Integer.parseInt(partes[1].trim()));
				if (lote != null) {
					return lote;
				}
			}
		} catch (NumberFormatException e) {
			// not a lot id; refused below
		} catch (SQLException e) {
			throw erro(e);
		}
		// Reached for a malformed id and for an unknown lot alike, both reported as the same
		// not-found fault.
		throw erro(new IllegalArgumentException("Lote " + id + " nao encontrado"));
	}

	private static List<DadosEmail> destinatarios(IDocumento documento) {
		Map<String, Object> contexto = new HashMap<String, Object>();
		contexto.put("emitente", documento.getEmitente());
		try {
			// The emitente in the context selects the type factory, whose document factory reads
			// the recipients from the extended document data.
			List<DadosEmail> destinatarios = AbstractTypeFactory.getFactory(contexto).getDocumentoFactory().getDadosEmail(documento.getDocumentoExtendido());
			// Null is normalised to an empty list so callers can iterate without a check.
			return destinatarios == null ? new ArrayList<DadosEmail>() : destinatarios;
		} catch (java.lang.Exception e) {
			// Any failure to read the data becomes IllegalStateException naming the document key.
			throw new IllegalStateException("Dados do documento " + documento.getChave() + " ilegiveis: " + e.getMessage(), e);
		}
	}

	private static List<DadosEmail> dadosEmail(List<String> emails, List<String> apelidos, List<Boolean> ccos) {
		if (emails == null || emails.isEmpty()) {
			throw new IllegalArgumentException("Nenhum destinatario informado");
		}
		List<DadosEmail> ret = new ArrayList<DadosEmail>();
		// The lists are matched by index: addresses [a, b, c] with nicknames [x, y] leave c
		// without a nickname, and extra nicknames or flags are ignored.
		for (int i = 0; i < emails.size(); i++) {
			DadosEmail dados = new DadosEmail();
			dados.setEmail(emails.get(i));
			if (apelidos != null && i < apelidos.size()) {
				dados.setApelido(apelidos.get(i));
			}
			if (ccos != null && i < ccos.size()) {
				dados.setCco(ccos.get(i));
			}
			ret.add(dados);
		}
		return ret;
	}

	private static ParametroEmail parametroEmail(Integer codigoEmitente) {
		try {
			return AbstractDAOFactory.getFactory().getParametroEmailDAO().getParametroByCodigo(codigoEmitente);
		} catch (java.lang.Exception e) {
			// Any error while reading the parameters is turned into null, which callers treat as
			// missing parameters.
			return null;
		}
	}

	private static com.evbenix.sped.filter.NfseLoteFilter filtro(NfseLoteFilter ws) {
		com.evbenix.sped.filter.NfseLoteFilter filtro = new com.evbenix.sped.filter.NfseLoteFilter();
		// A null wire filter becomes an empty model filter rather than null, so the lot queries
		// always receive a filter.
		if (ws == null) {
			return filtro;
		}
		filtro.setCodigoEmitente(ws.getCodigoEmitente());
		filtro.setDataInicialEnvioLote(WSBeans.date(ws.getDataInicialEnvioLote()));
		filtro.setDataFinalEnvioLote(WSBeans.date(ws.getDataFinalEnvioLote()));
		// A single lot number overrides the range: numeroLote 7 sets both bounds to 7 and ignores
		// numeroLoteInicial and numeroLoteFinal.
		if (ws.getNumeroLote() != null) {
			filtro.setNumeroLoteInicial(ws.getNumeroLote());
			filtro.setNumeroLoteFinal(ws.getNumeroLote());
		} else {
			filtro.setNumeroLoteInicial(ws.getNumeroLoteInicial());
			filtro.setNumeroLoteFinal(ws.getNumeroLoteFinal());
		}
		filtro.setNumeroRecibo(ws.getNumeroRecibo());
		filtro.setNumeroRpsInicial(ws.getNumeroRpsInicial());
		filtro.setNumeroRpsFinal(ws.getNumeroRpsFinal());
		filtro.setOrder(ws.getOrder());
		filtro.setStatus(ws.getStatus());
		return filtro;
	}

	private static LoteVO ws(Lote lote) {
		LoteVO ws = new LoteVO();
		ws.setNumber(lote.getNumber());
		ws.setNumeroRecibo(lote.getNumeroRecibo());
		ws.setInfRec(lote.getInfRec());
		ws.setMotivo(lote.getMotivo());
		ws.setUf(lote.getUf());
		ws.setDataGeracao(WSBeans.xml(lote.getDataGeracao()));
		ws.setDataRecebimento(WSBeans.xml(lote.getDataRecebimento()));
		if (lote.getStatus() != null) {
			// The status crosses by constant name, so the wire LoteStatus must hold every model
			// constant's name.
			ws.setStatus(LoteStatus.valueOf(lote.getStatus().name()));
		}
		ws.setEmitente(ws(lote.getEmitente()));
		if (lote.getDocumentos() != null) {
			// Only each document's key is sent, not its contents.
			for (Object d : lote.getDocumentos()) {
				NfSeVO nfse = new NfSeVO();
				nfse.setChaveNFSe(((IDocumento) d).getChave());
				ws.getDocumentos().add(nfse);
			}
		}
		return ws;
	}

	private static Historico ws(com.evbenix.sped.model.Historico historico) {
		Historico ws = new Historico();
		ws.setCodigo(historico.getCodigo());
		ws.setChave(historico.getChave());
		ws.setDate(WSBeans.xml(historico.getDate()));
		ws.setDetalhe(historico.getDetalhe());
		ws.setMessage(historico.getMessage());
		ws.setQuantidade(historico.getQuantidade());
		ws.setStatus(historico.getStatus());
		ws.setEmitente(ws(historico.getEmitente()));
		return ws;
	}

	private static Emitente ws(com.evbenix.sped.model.Emitente model) {
		if (model == null) {
			return null;
		}
		// Only the code, company name, trade name and CNPJ cross the wire.
		Emitente emitente = new Emitente();
		emitente.setCodigo(model.getCodigo());
		emitente.setRazaoSocial(model.getRazaoSocial());
		emitente.setFantasia(model.getFantasia());
		emitente.setCnpj(model.getCnpj());
		return emitente;
	}

	private static Exception_Exception erro(java.lang.Exception e) {
		// Wraps any exception's message and cause into the declared Exception_Exception fault
		// through WSBeans.fault.
		return WSBeans.fault(Exception_Exception.class, e.getMessage(), e);
	}

}
