/*
 * Stores and queries NFS-e documents through JPQL built as strings and run by JPAUtil: each method
 * appends conditions to a FROM or UPDATE prefix over NFSeTO and collects a named Parametro for
 * every placeholder, so text and parameters must stay paired. Shared helpers build reusable
 * clauses: wherePeriodo for cleanup and duplicates, wherePorCnpj for the CNPJ queries, porFiltro
 * for the screen filter and porTentativas for retry delays. The attempt counters and
 * dataUltimaAlteracao written by the update methods are what the retry queries read back to decide
 * when a document is due again.
 */
package com.evbenix.nfse.dao.jpa;

import com.evbenix.nfse.dao.intf.NFSeDAO;
import com.evbenix.nfse.filter.FiltroNFSe;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.NFSeTO;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Perfil;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.TipoIntegracao;
import com.evbenix.sped.model.to.ParametroEmailTO;
import com.evbenix.sped.model.to.ParametroEmitenteTO;
import com.evbenix.sped.util.limpezabase.LimpezaBase;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * DAO of the NFS-e (entity NFSeTO, table NFSE). A document is identified by its key (CHAVE) and
 * its emitente (CODEMI); NNF holds the RPS number and SERIE its series.
 */
public class NFSeJPADAO implements NFSeDAO {

	/**
	 * Ends with a space so that a where clause can follow at once; the alias n is what every
	 * condition in this class refers to.
	 */
	private static final String FROM = "select n from " + NFSeTO.class.getName() + " n ";
	/**
	 * Ends after set: callers append the assignments and then their own where clause.
	 */
	private static final String UPDATE = "update " + NFSeTO.class.getName() + " n set ";

	/**
	 * Returns the JPA entity class, so a document created here can be passed to persist.
	 */
	@Override
	public NFSe newInstance() {
		return new NFSeTO();
	}

	/**
	 * Writes the attempt count already held by the document object; it does not increment it. The
	 * update matches on key and emitente code.
	 */
	@Override
	public void updateTentativasEnvioEmail(NFSe documento) {
		// The last-change date restarts the delay before the next attempt.
		JPAUtil.executeUpdate(UPDATE + "n.tentativasEmail = :tentativas, n.dataUltimaAlteracao = :data"
				+ " where n.pk.chave = :chave and n.pk.emitente.codigo = :emitente",
				new Parametro("tentativas", documento.getTentativasEmail()), new Parametro("data", new Date()),
				new Parametro("chave", documento.getChave()), emitente(documento.getEmitente()));
	}

	@Override
	public void updateTentativasRetorno(NFSe documento) {
		// As with the e-mail counter, resetting dataUltimaAlteracao to now makes
		// getDocumentosParaRetornoERP wait out the next delay before it picks the document again.
		JPAUtil.executeUpdate(UPDATE + "n.tentativasRetorno = :tentativas, n.dataUltimaAlteracao = :data"
				+ " where n.pk.chave = :chave and n.pk.emitente.codigo = :emitente",
				new Parametro("tentativas", documento.getTentativasRetorno()), new Parametro("data", new Date()),
				new Parametro("chave", documento.getChave()), emitente(documento.getEmitente()));
	}

	@Override
	public void updateTipoImpressao(NFSe documento) {
		// Stores the print type and the print count together; once tipoImpressao is non-null, the
		// document leaves both unprinted queries, which select only a null print type.
		JPAUtil.executeUpdate(UPDATE + "n.tipoImpressao = :tipoImpressao, n.quantidadeImpressoes = :impressoes"
				+ " where n.pk.chave = :chave and n.pk.emitente.codigo = :emitente",
				new Parametro("tipoImpressao", documento.getTipoImpressao()),
				new Parametro("impressoes", documento.getQuantidadeImpressoes()),
				new Parametro("chave", documento.getChave()), emitente(documento.getEmitente()));
	}

	/**
	 * @param processamentoLote true when the caller holds the thread's transaction
	 */
	@Override
	public void persist(boolean processamentoLote, NFSe doc) throws SQLException {
		// Passes the flag negated: a caller inside a batch passes true, and JPAUtil receives
		// false.
		JPAUtil.inserir(!processamentoLote, doc, false);
	}

	@Override
	public void persist(NFSe doc) throws SQLException {
		persist(false, doc);
	}

	/**
	 * @param processamentoLote true when the caller holds the thread's transaction
	 */
	@Override
	public void update(boolean processamentoLote, NFSe doc) throws SQLException {
		// Same inversion of the flag as in persist.
		JPAUtil.atualizar(!processamentoLote, doc, false);
	}

	@Override
	public void update(NFSe doc) throws SQLException {
		update(false, doc);
	}

	/**
	 * Documents of the emitentes that return by the given form of integration whose return is due:
	 * the i-th delay (seconds) applies to documents with i return attempts, counted from the last
	 * change.
	 */
	@Override
	public List<NFSe> getDocumentosParaRetornoERP(String formaIntegracao, Integer limite, List<DocumentoStatus> status,
			Integer... delays) {
		// Every :name placeholder appended to query needs a Parametro with the same name in
		// params.
		List<Parametro> params = new ArrayList<Parametro>();
		// Joins NFSeTO with the emitente parameters inside the where clause, so only emitentes
		// whose formaIntegracao matches contribute documents.
		StringBuilder query = new StringBuilder(FROM).append(", ").append(ParametroEmitenteTO.class.getName())
				.append(" p where p.emitente.codigo = n.pk.emitente.codigo and p.formaIntegracao = :formaIntegracao");
		params.add(new Parametro("formaIntegracao", formaIntegracao));
		query.append(" and n.status in (:status)");
		params.add(new Parametro("status", status));
		// Without delays, porTentativas adds nothing, and every matching document is due whatever
		// its attempt count.
		query.append(porTentativas("n.tentativasRetorno", params, delays));
		// Oldest change first, so under a limit the documents that have waited longest are taken.
		query.append(" order by n.dataUltimaAlteracao");
		return JPAUtil.retornarObjetos(query.toString(), limite, params.toArray(new Parametro[0]));
	}

	/**
	 * Authorized documents of emitentes with e-mail sending active whose e-mail attempts are at
	 * most the given quantity; the i-th delay (seconds) applies to documents with i attempts.
	 */
	@Override
	public List<NFSe> getDocumentosComQtdeEnvioEmailMenorIgualQue(Integer quantidade, Integer limite,
			Integer... delays) {
		List<Parametro> params = new ArrayList<Parametro>();
		// Joins the e-mail parameters by emitente code; desabilitarEnvioEmail sets p.ativo to 'N',
		// which drops that emitente's documents from this query.
		StringBuilder query = new StringBuilder(FROM).append(", ").append(ParametroEmailTO.class.getName())
				.append(" p where p.codigoEmitente = n.pk.emitente.codigo and p.ativo = 'S'")
				.append(" and n.tentativasEmail <= :quantidade");
		// With quantidade 3, documents with 0 to 3 e-mail attempts pass this test, before the
		// delay test.
		params.add(new Parametro("quantidade", quantidade));
		query.append(" and n.status in (:status)");
		// Only authorized documents are selected, whatever the caller passes.
		params.add(new Parametro("status", Arrays.asList(DocumentoStatus.AUTORIZADA)));
		// porTentativas emits one branch per delay, so a document whose attempt count has no
		// delay, such as 3 attempts with only three delays, is never selected.
		query.append(porTentativas("n.tentativasEmail", params, delays));
		query.append(" order by n.dataUltimaAlteracao");
		return JPAUtil.retornarObjetos(query.toString(), limite, params.toArray(new Parametro[0]));
	}

	/**
	 * " and ((tentativas = 0 and last change before now - delays[0]) or (tentativas = 1 ...))".
	 */
	private static String porTentativas(String campo, List<Parametro> params, Integer... delays) {
		// Null or empty delays add no condition at all rather than one that is always false.
		if (delays == null || delays.length == 0) {
			return "";
		}
		// A single clock reading serves every branch, so the cut-offs are consistent with each
		// other.
		long agora = System.currentTimeMillis();
		StringBuilder sb = new StringBuilder(" and (");
		for (int i = 0; i < delays.length; i++) {
			if (i > 0) {
				sb.append(" or ");
			}
			// coalesce counts a null counter as zero attempts, so a new document falls into the
			// first branch.
			sb.append("(coalesce(").append(campo).append(", 0) = :tentativa").append(i)
					.append(" and n.dataUltimaAlteracao < :alteracao").append(i).append(')');
			params.add(new Parametro("tentativa" + i, Integer.valueOf(i)));
			// Example: delays {60, 300} at time T give zero attempts and changed before T minus 60
			// s, or one attempt and changed before T minus 300 s; documents with two or more
			// attempts match no branch. A null element fails unboxing with NullPointerException.
			params.add(new Parametro("alteracao" + i, new Date(agora - delays[i] * 1000L)));
		}
		// Closes the parenthesis opened at the start, so the ORs stay grouped inside the
		// surrounding AND.
		return sb.append(')').toString();
	}

	@Override
	public List<NFSe> getDocumentosRecebidos(Emitente emitente) throws SQLException {
		return getDocumentosRecebidos(emitente, null);
	}

	/**
	 * Documents of the emitente received and not yet put in a lot, oldest first.
	 */
	@Override
	public List<NFSe> getDocumentosRecebidos(Emitente emitente, Integer limite) throws SQLException {
		// Selects only received documents; ordering by receipt and then by RPS number puts them in
		// arrival order, with the number breaking ties.
		return JPAUtil.retornarObjetos(FROM + "where n.pk.emitente.codigo = :emitente and n.status = :status"
				+ " order by n.dataRecebimento, n.numeroDocumento", limite, emitente(emitente),
				new Parametro("status", DocumentoStatus.RECEBIDA));
	}

	/**
	 * The NFS-e has no SCAN contingency: no document is ever received in SCAN.
	 */
	@Override
	public List<NFSe> getDocumentosRecebidosEmSCAN(Emitente emitente) throws SQLException {
		return new ArrayList<NFSe>();
	}

	@Override
	public List<NFSe> getDocumentosRecebidosEmSCAN(Emitente emitente, Integer limite) throws SQLException {
		// Returns a fresh empty list on each call, so callers may add to it.
		return new ArrayList<NFSe>();
	}

	/**
	 * Authorized documents not printed yet (no print type) whose queue prints automatically,
	 * optionally of one emitente and one queue.
	 */
	@Override
	public List<NFSe> getDocumentosNaoImpressos(Emitente emitente, Integer codigoFila) throws SQLException {
		List<Parametro> params = new ArrayList<Parametro>();
		// The path n.fila makes JPQL join the queue, so documents with no queue never appear in
		// this query.
		StringBuilder query = new StringBuilder(FROM).append("where n.status = :status and n.tipoImpressao is null")
				.append(" and n.fila.impressaoAutomatica = 'S'");
		params.add(new Parametro("status", DocumentoStatus.AUTORIZADA));
		if (emitente != null) {
			query.append(" and n.pk.emitente.codigo = :emitente");
			params.add(emitente(emitente));
		}
		if (codigoFila != null) {
			query.append(" and n.fila.codigo = :fila");
			params.add(new Parametro("fila", codigoFila));
		}
		query.append(" order by n.dataRecebimento");
		// Oldest receipt first, with no limit.
		return JPAUtil.retornarObjetos(query.toString(), params.toArray(new Parametro[0]));
	}

	/**
	 * Authorized documents of the queue not printed yet, changed within the last timeout
	 * milliseconds, in RPS number order.
	 */
	@Override
	public List<NFSe> getDocumentosNaoImpressosSequencial(Fila fila, Long timeout) throws SQLException {
		// Example: a timeout of 60000 keeps documents changed in the last minute. Ordering by
		// emitente, series and RPS number gives the print sequence. fila and timeout must be
		// non-null.
		return JPAUtil.retornarObjetos(FROM + "where n.status = :status and n.tipoImpressao is null"
				+ " and n.fila.codigo = :fila and n.dataUltimaAlteracao >= :limite"
				+ " order by n.pk.emitente.codigo, n.serie, n.numeroDocumento",
				new Parametro("status", DocumentoStatus.AUTORIZADA), new Parametro("fila", fila.getCodigo()),
				new Parametro("limite", new Date(System.currentTimeMillis() - timeout.longValue())));
	}

	/**
	 * Gives up the automatic printing of the emitente's authorized documents that stayed unprinted
	 * longer than the timeout (milliseconds): they are marked as printed with their send type.
	 */
	@Override
	public void desistirImpressaoAutomatica(Emitente emitente, Long timeout) throws SQLException {
		// Uses the same cut-off as getDocumentosNaoImpressosSequencial with the opposite
		// comparison, so with equal timeouts a document is either still waiting there or marked
		// here. When tipoEnvio is set, copying it makes tipoImpressao non-null, which removes the
		// document from both unprinted queries.
		JPAUtil.executeUpdate(UPDATE + "n.tipoImpressao = n.tipoEnvio where n.pk.emitente.codigo = :emitente"
				+ " and n.status = :status and n.tipoImpressao is null and n.dataUltimaAlteracao < :limite",
				emitente(emitente), new Parametro("status", DocumentoStatus.AUTORIZADA),
				new Parametro("limite", new Date(System.currentTimeMillis() - timeout.longValue())));
	}

	@Override
	public NFSe getDocumento(String chave, Emitente emitente) throws SQLException {
		// Key and emitente code together select a single document.
		return JPAUtil.retornarObjeto(FROM + "where n.pk.chave = :chave and n.pk.emitente.codigo = :emitente",
				new Parametro("chave", chave), emitente(emitente));
	}

	/**
	 * @param numero the NFS-e number (the municipality's; its callers look documents up by it)
	 */
	@Override
	public NFSe getDocumento(Long numero, Emitente emitente) throws SQLException {
		// Limit 1 after ordering by receipt date, newest first, picks the latest when a number
		// repeats; an empty or null result gives null.
		List<NFSe> documentos = JPAUtil.retornarObjetos(FROM + "where n.pk.emitente.codigo = :emitente"
				+ " and n.numeroNFSe = :numero order by n.dataRecebimento desc", 1, emitente(emitente),
				new Parametro("numero", numero));
		return documentos == null || documentos.isEmpty() ? null : documentos.get(0);
	}

	@Override
	public NFSe getDocumento(Long numero, Emitente emitente, DocumentoStatus... status) throws SQLException {
		// The null series skips the series condition in the overload it calls.
		return getDocumento(null, numero, emitente, status);
	}

	@Override
	public NFSe getDocumento(String serie, Long numero, Emitente emitente, DocumentoStatus... status)
			throws SQLException {
		List<Parametro> params = new ArrayList<Parametro>();
		StringBuilder query = new StringBuilder(FROM).append("where n.pk.emitente.codigo = :emitente"
				+ " and n.numeroDocumento = :numero and n.status in (:status)");
		params.add(emitente(emitente));
		params.add(new Parametro("numero", numero));
		// Arrays.asList wraps the varargs array; with no status given, the list is empty.
		params.add(new Parametro("status", Arrays.asList(status)));
		// The series narrows the result only when given; null accepts any series.
		if (serie != null) {
			query.append(" and n.serie = :serie");
			params.add(new Parametro("serie", serie));
		}
		// Limit 1 with the newest receipt first, so of repeated numbers only the last received
		// comes back.
		List<NFSe> documentos = JPAUtil.retornarObjetos(query.append(" order by n.dataRecebimento desc").toString(), 1,
				params.toArray(new Parametro[0]));
		return documentos == null || documentos.isEmpty() ? null : documentos.get(0);
	}

	@Override
	public NFSe getDocumento(String chave, Long numero, Emitente emitente) throws SQLException {
		// Key, RPS number and emitente must all match; the number is a check on top of the key.
		return JPAUtil.retornarObjeto(FROM + "where n.pk.chave = :chave and n.numeroDocumento = :numero"
				+ " and n.pk.emitente.codigo = :emitente", new Parametro("chave", chave),
				new Parametro("numero", numero), emitente(emitente));
	}

	/**
	 * Documents with the RPS number and series; a non-null emitente code (the caller passes the
	 * emitente's) narrows them to that emitente.
	 */
	@Override
	public List<NFSe> getDocumento(Integer codigo, long numero, String serie) {
		List<Parametro> params = new ArrayList<Parametro>();
		// Unlike the other lookups, this one takes no Emitente object: the code is bound directly
		// as the emitente parameter, and a null code searches all emitentes.
		StringBuilder query = new StringBuilder(FROM).append("where n.numeroDocumento = :numero and n.serie = :serie");
		params.add(new Parametro("numero", Long.valueOf(numero)));
		params.add(new Parametro("serie", serie));
		if (codigo != null) {
			query.append(" and n.pk.emitente.codigo = :emitente");
			params.add(new Parametro("emitente", codigo));
		}
		return JPAUtil.retornarObjetos(query.toString(), params.toArray(new Parametro[0]));
	}

	/**
	 * Rows of [chave, RPS number, series, CNPJ of the emitente, issue date, status] of the documents
	 * whose emitente's CNPJ is cnpjSelecionado (or any, when null) and, when given, cnpjEmis, in a
	 * date range and with the given status codes, one page from indice.
	 */
	@Override
	public List<Object[]> getDocumentosPorCnpjEnvolvido(Long cnpjSelecionado, Long cnpjEmis, Date dataInicial,
			Date dataFinal, Integer indice, Integer totalPagina, Long[] status) throws SQLException {
		List<Parametro> params = new ArrayList<Parametro>();
		// The page and the count share wherePorCnpj, so a count taken with the same arguments
		// matches the rows paged here.
		String where = wherePorCnpj(cnpjSelecionado, cnpjEmis, dataInicial, dataFinal, status, params);
		// Selects scalar columns, so each row comes back as an Object[] in the listed order rather
		// than as an entity.
		return JPAUtil.retornarObjetos("select n.pk.chave, n.numeroDocumento, n.serie, n.pk.emitente.cnpj,"
				+ " n.dataEmissao, n.status from " + NFSeTO.class.getName() + " n" + where
				+ " order by n.dataEmissao desc", indice, totalPagina, params.toArray(new Parametro[0]));
	}

	@Override
	public Long getQuantidadeDocumentosPorCnpjEnvolvido(Long cnpjSelecionado, Long cnpjEmis, Date dataInicial,
			Date dataFinal, Long[] status) throws SQLException {
		List<Parametro> params = new ArrayList<Parametro>();
		String where = wherePorCnpj(cnpjSelecionado, cnpjEmis, dataInicial, dataFinal, status, params);
		return JPAUtil.retornarObjeto("select count(n) from " + NFSeTO.class.getName() + " n" + where, params);
	}

	private static String wherePorCnpj(Long cnpjSelecionado, Long cnpjEmis, Date dataInicial, Date dataFinal,
			Long[] status, List<Parametro> params) {
		// Starts with a space because the caller's text ends with the alias n; 1 = 1 lets every
		// optional condition begin with and.
		StringBuilder where = new StringBuilder(" where 1 = 1");
		if (cnpjSelecionado != null) {
			where.append(" and n.pk.emitente.cnpj = :cnpjSelecionado");
			params.add(new Parametro("cnpjSelecionado", cnpjSelecionado));
		}
		if (cnpjEmis != null) {
			where.append(" and n.pk.emitente.cnpj = :cnpjEmis");
			params.add(new Parametro("cnpjEmis", cnpjEmis));
		}
		if (dataInicial != null) {
			where.append(" and n.dataEmissao >= :dataInicial");
			params.add(new Parametro("dataInicial", dataInicial));
		}
		if (dataFinal != null) {
			where.append(" and n.dataEmissao <= :dataFinal");
			params.add(new Parametro("dataFinal", dataFinal));
		}
		// Each status code is turned into a DocumentoStatus through getStatus, because n.status is
		// compared with enum values and not with numbers.
		if (status != null && status.length > 0) {
			List<DocumentoStatus> lista = new ArrayList<DocumentoStatus>();
			for (Long codigo : status) {
				lista.add(DocumentoStatus.getStatus(codigo.intValue()));
			}
			where.append(" and n.status in (:status)");
			params.add(new Parametro("status", lista));
		}
		return where.toString();
	}

	@Override
	public Long getQuantidadeDocumentosEmitidosMes(Emitente emitente, Integer cStat, Integer tipoDocumento) {
		// Delegates with no series, so every series is counted.
		return getQuantidadeDocumentosEmitidosMes(emitente, cStat, tipoDocumento, null);
	}

	/**
	 * Documents of the emitente received since the first day of the current month, with the status
	 * code cStat when given, of the series when given (tipoDocumento is the model, always NFS-e
	 * here).
	 */
	@Override
	public Long getQuantidadeDocumentosEmitidosMes(Emitente emitente, Integer cStat, Integer tipoDocumento,
			String serie) {
		// Start of the current month in the JVM's default time zone: on the 17th at 14:30 this
		// becomes the 1st at 00:00:00.000 of the same month.
		Calendar inicio = Calendar.getInstance();
		inicio.set(Calendar.DAY_OF_MONTH, 1);
		inicio.set(Calendar.HOUR_OF_DAY, 0);
		inicio.set(Calendar.MINUTE, 0);
		inicio.set(Calendar.SECOND, 0);
		inicio.set(Calendar.MILLISECOND, 0);
		List<Parametro> params = new ArrayList<Parametro>();
		StringBuilder query = new StringBuilder("select count(n) from ").append(NFSeTO.class.getName())
				.append(" n where n.pk.emitente.codigo = :emitente and n.dataRecebimento >= :inicio");
		params.add(emitente(emitente));
		params.add(new Parametro("inicio", inicio.getTime()));
		if (cStat != null) {
			query.append(" and n.status = :status");
			// cStat is a status code and is mapped to DocumentoStatus in the same way as in the
			// CNPJ queries.
			params.add(new Parametro("status", DocumentoStatus.getStatus(cStat.intValue())));
		}
		if (serie != null) {
			query.append(" and n.serie = :serie");
			params.add(new Parametro("serie", serie));
		}
		return JPAUtil.retornarObjeto(query.toString(), params);
	}

	/**
	 * Documents of the emitente with RPS numbers from numeroInicial to numeroFinal, of the series
	 * when given, in number order.
	 */
	@Override
	public List<NFSe> getDocumentos(Emitente emitente, Long numeroInicial, Long numeroFinal, String serie)
			throws SQLException {
		List<Parametro> params = new ArrayList<Parametro>();
		StringBuilder query = new StringBuilder(FROM).append("where n.pk.emitente.codigo = :emitente")
				.append(" and n.numeroDocumento between :inicial and :final");
		params.add(emitente(emitente));
		params.add(new Parametro("inicial", numeroInicial));
		params.add(new Parametro("final", numeroFinal));
		if (serie != null) {
			query.append(" and n.serie = :serie");
			params.add(new Parametro("serie", serie));
		}
		query.append(" order by n.numeroDocumento");
		return JPAUtil.retornarObjetos(query.toString(), params.toArray(new Parametro[0]));
	}

	/**
	 * The emitente's document with the RPS number; when the number was used more than once (e.g.
	 * after a rejection), the most recently received.
	 */
	@Override
	public NFSe getDocumento(Emitente emitente, Long numeroDocumento) throws SQLException {
		// Unlike getDocumento(Long, Emitente), this matches the RPS number, not numeroNFSe.
		List<NFSe> documentos = JPAUtil.retornarObjetos(FROM + "where n.pk.emitente.codigo = :emitente"
				+ " and n.numeroDocumento = :numero order by n.dataRecebimento desc", 1, emitente(emitente),
				new Parametro("numero", numeroDocumento));
		return documentos == null || documentos.isEmpty() ? null : documentos.get(0);
	}

	@Override
	public void removerDocumentos(Emitente emitente, Date periodoInicial, Date periodoFinal,
			LimpezaBase.Ambiente ambiente, Enum... status) {
		// Loads every matching document first and then removes them one at a time through
		// removerDocumento, so each removal takes the non-batch path.
		List<Parametro> params = new ArrayList<Parametro>();
		String where = wherePeriodo(emitente, periodoInicial, periodoFinal, ambiente, status, params);
		for (NFSe documento : JPAUtil.<NFSe>retornarObjetos(FROM + where, params.toArray(new Parametro[0]))) {
			removerDocumento(documento);
		}
	}

	/**
	 * Conditions of the base cleanup: the emitente, the receipt period, the environment (TODOS
	 * for any) and the status, each only when given.
	 */
	private static String wherePeriodo(Emitente emitente, Date periodoInicial, Date periodoFinal,
			LimpezaBase.Ambiente ambiente, Enum[] status, List<Parametro> params) {
		// Starts with where and no leading space because FROM already ends with one; 1 = 1 lets
		// each condition begin with and.
		StringBuilder where = new StringBuilder("where 1 = 1");
		if (emitente != null) {
			where.append(" and n.pk.emitente.codigo = :emitente");
			params.add(emitente(emitente));
		}
		if (periodoInicial != null) {
			where.append(" and n.dataRecebimento >= :inicio");
			params.add(new Parametro("inicio", periodoInicial));
		}
		if (periodoFinal != null) {
			where.append(" and n.dataRecebimento <= :fim");
			params.add(new Parametro("fim", periodoFinal));
		}
		if (ambiente != null && ambiente != LimpezaBase.Ambiente.TODOS) {
			where.append(" and n.ambiente = :ambiente");
			params.add(new Parametro("ambiente", Integer.valueOf(ambiente.getCode())));
		}
		if (status != null && status.length > 0) {
			where.append(" and n.status in (:status)");
			params.add(new Parametro("status", Arrays.asList(status)));
		}
		return where.toString();
	}

	@Override
	public void removerDocumento(NFSe doc) {
		removerDocumento(false, doc);
	}

	/**
	 * @param isBatch true when the caller holds the thread's transaction
	 */
	@Override
	public void removerDocumento(boolean isBatch, NFSe doc) {
		// isBatch is negated into both of JPAUtil.remover's flags, so a batch call passes false
		// twice.
		JPAUtil.remover(!isBatch, doc, !isBatch);
	}

	@Override
	public Integer retornarQuantidadeDocumentos(Emitente emitente, Date dataInicial, Date dataFinal,
			LimpezaBase.Ambiente ambiente, Enum... status) {
		List<Parametro> params = new ArrayList<Parametro>();
		String where = wherePeriodo(emitente, dataInicial, dataFinal, ambiente, status, params);
		// Uses the same where clause as removerDocumentos, so it counts what a removal with the
		// same arguments would remove; a null count becomes 0.
		Long quantidade = JPAUtil.retornarObjeto("select count(n) from " + NFSeTO.class.getName() + " n " + where,
				params);
		return quantidade == null ? 0 : quantidade.intValue();
	}

	/**
	 * The NFS-e has no number voiding (inutilização): no number is ever to be voided.
	 */
	@Override
	public List<Long> retornarNumerosParaInutilizacao(Integer tipoDocumento, String serie) {
		return new ArrayList<Long>();
	}

	@Override
	public List<Long> retornarNumerosParaInutilizacaoPDF(Integer tipoDocumento, String serie) {
		// Same for the PDF variant: a fresh empty list on each call.
		return new ArrayList<Long>();
	}

	/**
	 * The series in use, in order (tipoDocumento is the model, always NFS-e here).
	 */
	@Override
	public List<Object> retornarSeries(Integer tipoDocumento) {
		// distinct and the is not null test list each series in use once, in the column's sort
		// order.
		return JPAUtil.retornarObjetos("select distinct n.serie from " + NFSeTO.class.getName()
				+ " n where n.serie is not null order by n.serie");
	}

	/**
	 * The emitente's documents in any of the given status (all of them when none is given).
	 */
	@Override
	public List<NFSe> getDocumentosPorStatus(Emitente emitente, Enum... status) {
		List<Parametro> params = new ArrayList<Parametro>();
		StringBuilder query = new StringBuilder(FROM).append("where n.pk.emitente.codigo = :emitente");
		params.add(emitente(emitente));
		// No status means no status condition, which is how getDocumentosDoEmitente gets every
		// document of the emitente.
		if (status != null && status.length > 0) {
			query.append(" and n.status in (:status)");
			params.add(new Parametro("status", Arrays.asList(status)));
		}
		query.append(" order by n.numeroDocumento");
		return JPAUtil.retornarObjetos(query.toString(), params.toArray(new Parametro[0]));
	}

	@Override
	public List<NFSe> getDocumentosDoEmitente(Emitente emitente) throws SQLException {
		return getDocumentosPorStatus(emitente);
	}

	/**
	 * Stores the addresses the document was e-mailed to, for the document of the given key.
	 */
	@Override
	public void updateEmailsSucesso(String chaveAcessoDocumento, IDocumento documentoFiscal) {
		// The key comes from the argument but the emitente from the document object, so both must
		// refer to the same document.
		JPAUtil.executeUpdate(UPDATE + "n.emailsSucesso = :emails where n.pk.chave = :chave"
				+ " and n.pk.emitente.codigo = :emitente",
				new Parametro("emails", documentoFiscal.getEmailsSucesso()), new Parametro("chave", chaveAcessoDocumento),
				emitente(documentoFiscal.getEmitente()));
	}

	/**
	 * Turns off the e-mail sending of the emitente's e-mail parameter (PARAMEMAIL, keyed by the
	 * emitente's code), so no more documents of it are e-mailed.
	 */
	@Override
	public void desabilitarEnvioEmail(Integer codigoParametroEmitente, Integer codigoParametroEmitenteEmail) {
		// Uses the e-mail parameter code when it is given and otherwise codigoParametroEmitente;
		// either one is compared with p.codigoEmitente. The 'N' written here is what the 'S' test
		// in getDocumentosComQtdeEnvioEmailMenorIgualQue leaves out.
		JPAUtil.executeUpdate("update " + ParametroEmailTO.class.getName() + " p set p.ativo = :inativo"
				+ " where p.codigoEmitente = :codigo", new Parametro("inativo", Character.valueOf('N')),
				new Parametro("codigo", codigoParametroEmitenteEmail != null ? codigoParametroEmitenteEmail
						: codigoParametroEmitente));
	}

	/**
	 * Documents of the emitente received in the period (any date without one) whose RPS number and
	 * series repeat an earlier received document (lower received date).
	 */
	@Override
	public Integer getCountDocumentosDuplicados(Emitente emitente, Date dataInicial, Date dataFinal) {
		// Counts by loading the rows, so the count equals what removerDocumentosDuplicados would
		// remove for the same arguments.
		List<NFSe> duplicados = getDocumentosDuplicados(emitente, dataInicial, dataFinal);
		return duplicados.size();
	}

	@Override
	public void removerDocumentosDuplicados(Emitente emitente, Date dataInicial, Date dataFinal) {
		// Each duplicate is removed on its own; the earliest received copy has no earlier copy, so
		// it is never selected.
		for (NFSe documento : getDocumentosDuplicados(emitente, dataInicial, dataFinal)) {
			removerDocumento(documento);
		}
	}

	private List<NFSe> getDocumentosDuplicados(Emitente emitente, Date dataInicial, Date dataFinal) {
		List<Parametro> params = new ArrayList<Parametro>();
		// wherePeriodo gets a null environment and status, so only emitente and receipt dates
		// restrict n; the subquery has no period limit, so an earlier copy outside the period
		// still marks n. Example: number 10, series 1, received at t1 < t2 < t3: t2 and t3 match,
		// t1 does not. Equal dates never match, and a null series never matches either, since =
		// with null is not true.
		List<NFSe> duplicados = JPAUtil.retornarObjetos(FROM + wherePeriodo(emitente, dataInicial, dataFinal, null, null, params)
				+ " and exists (select o from "
				+ NFSeTO.class.getName() + " o where o.pk.emitente.codigo = n.pk.emitente.codigo"
				+ " and o.numeroDocumento = n.numeroDocumento and o.serie = n.serie"
				+ " and o.dataRecebimento < n.dataRecebimento)", params.toArray(new Parametro[0]));
		// A null result becomes an empty list, so the count and the removal loop need no null
		// check.
		return duplicados == null ? new ArrayList<NFSe>() : duplicados;
	}

	/**
	 * Documents in any of the status received within the last periodo hours.
	 */
	@Override
	public List<NFSe> getDocumentosPorPeriodoStatus(Integer periodoEmHoras, Enum... status) {
		// Converts hours to milliseconds: 24 gives 86,400,000 ms, which covers the last day's
		// receipts. periodoEmHoras must be non-null.
		Date inicio = new Date(System.currentTimeMillis() - periodoEmHoras.longValue() * 60L * 60L * 1000L);
		return JPAUtil.retornarObjetos(FROM + "where n.dataRecebimento >= :inicio and n.status in (:status)"
				+ " order by n.dataRecebimento", new Parametro("inicio", inicio),
				new Parametro("status", Arrays.asList(status)));
	}

	@Override
	public NFSe getUltimoDocumentoAutorizado(Emitente emitente) {
		return getUltimoDocumento(emitente, DocumentoStatus.AUTORIZADA);
	}

	@Override
	public NFSe getUltimoDocumentoRejeitado(Emitente emitente) {
		return getUltimoDocumento(emitente, DocumentoStatus.REJEITADA);
	}

	/**
	 * The emitente's document in the status with the highest RPS number.
	 */
	private NFSe getUltimoDocumento(Emitente emitente, DocumentoStatus status) {
		// Highest RPS number first, with the latest receipt breaking ties; limit 1.
		List<NFSe> documentos = JPAUtil.retornarObjetos(FROM + "where n.pk.emitente.codigo = :emitente"
				+ " and n.status = :status order by n.numeroDocumento desc, n.dataRecebimento desc", 1,
				emitente(emitente), new Parametro("status", status));
		return documentos == null || documentos.isEmpty() ? null : documentos.get(0);
	}

	@Override
	public void setDocumentoRetornado(String chaveAcesso, boolean retornado) {
		// Stores the flag as 'S' or 'N', the same characters porFiltro compares for
		// retornoErpEnviado; the update matches on the key alone.
		JPAUtil.executeUpdate(UPDATE + "n.retornoEnviadoFlag = :retornado where n.pk.chave = :chave",
				new Parametro("retornado", Character.valueOf(retornado ? 'S' : 'N')), new Parametro("chave", chaveAcesso));
	}

	@Override
	public List<NFSe> retornarNotasFiscais(FiltroNFSe filtro, Integer primeiroRegistro, Integer quantidadeRegistros,
			String campoOrdenacao, Boolean asc) {
		List<Parametro> params = new ArrayList<Parametro>();
		// A null where clause means the profile allows nothing, so an empty page is returned
		// without running a query.
		String where = porFiltro(filtro, params);
		if (where == null) {
			return new ArrayList<NFSe>();
		}
		// The order field is a property name and cannot be a parameter: only a plain path is taken.
		String ordem = campoOrdenacao != null && campoOrdenacao.matches("[A-Za-z][A-Za-z.]*") ? "n." + campoOrdenacao
				: "n.numeroDocumento";
		// Only Boolean.FALSE sorts descending; null or TRUE sort ascending. Example: dataEmissao
		// with asc false orders by n.dataEmissao desc, while text with spaces fails the pattern
		// and falls back to n.numeroDocumento.
		return JPAUtil.retornarObjetos(FROM + where + " order by " + ordem + (Boolean.FALSE.equals(asc) ? " desc" : " asc"),
				primeiroRegistro, quantidadeRegistros, params.toArray(new Parametro[0]));
	}

	@Override
	public Long retornarQuantidadeNotasFiscais(FiltroNFSe filtro) {
		List<Parametro> params = new ArrayList<Parametro>();
		String where = porFiltro(filtro, params);
		if (where == null) {
			// The same short cut as in the listing: a profile that allows nothing counts zero.
			return Long.valueOf(0);
		}
		Number quantidade = JPAUtil.retornarObjeto("select count(n) from " + NFSeTO.class.getName() + " n " + where,
				params.toArray(new Parametro[0]));
		// The count is read as a Number and converted, so a null result becomes zero.
		return Long.valueOf(quantidade == null ? 0 : quantidade.longValue());
	}

	@Override
	public List<Object[]> retornarQuantidadeNotasPorStatus(Integer codigoEmitente, Date dataInicial, Date dataFinal) {
		// Only emitente and dates are set on the new filter; grouping gives one [status, count]
		// row per status present, in status order.
		FiltroNFSe filtro = new FiltroNFSe();
		filtro.setCodigoEmitente(codigoEmitente);
		filtro.setDataInicial(dataInicial);
		filtro.setDataFinal(dataFinal);
		List<Parametro> params = new ArrayList<Parametro>();
		return JPAUtil.retornarObjetos("select n.status, count(n) from " + NFSeTO.class.getName() + " n "
				+ porFiltro(filtro, params) + " group by n.status order by n.status", params.toArray(new Parametro[0]));
	}

	/**
	 * The where clause of the filter, its values added to params; null when the filter's profile
	 * must check emitentes or queues and has none (nothing passes).
	 */
	private static String porFiltro(FiltroNFSe filtro, List<Parametro> params) {
		// Every later condition is appended with and after this always-true start.
		StringBuilder sb = new StringBuilder("where 1 = 1");
		if (filtro.getCodigoPerfil() != null) {
			// The profile is fetched on each call; an unknown code, giving a null profile, adds no
			// restriction.
			Perfil perfil = AbstractDAOFactory.getFactory().getPerfilDAO().retornarPerfil(filtro.getCodigoPerfil());
			// Administrators, and profiles that do not check emitentes, see every emitente.
			if (perfil != null && !perfil.isAdministrador() && perfil.isVerificaEmitente()) {
				List<Integer> emitentes = new ArrayList<Integer>();
				// Null entries in the profile's list are skipped.
				for (Emitente e : perfil.getEmitentes()) {
					if (e != null) {
						emitentes.add(Integer.valueOf(e.getCodigo()));
					}
				}
				if (emitentes.isEmpty()) {
					// A profile that checks emitentes but has none allows nothing; null tells the
					// callers to return an empty result instead of running a query with an empty
					// in list.
					return null;
				}
				sb.append(" and n.pk.emitente.codigo in (:emitentesPerfil)");
				params.add(new Parametro("emitentesPerfil", emitentes));
			}
			// Queues are checked separately from emitentes, so a profile can be limited by both,
			// and both restrictions then apply together.
			if (perfil != null && !perfil.isAdministrador() && perfil.isVerificaFila()) {
				List<Integer> filas = new ArrayList<Integer>();
				for (Fila f : perfil.getFilas()) {
					if (f != null) {
						filas.add(Integer.valueOf(f.getCodigo()));
					}
				}
				if (filas.isEmpty()) {
					return null;
				}
				sb.append(" and n.fila.codigo in (:filasPerfil)");
				params.add(new Parametro("filasPerfil", filas));
			}
		}
		// Each filter field adds its condition only when non-null, under the parameter name given
		// here; the names must stay unique within one query.
		condicao(sb, params, "n.pk.emitente.codigo =", "emitente", filtro.getCodigoEmitente());
		condicao(sb, params, "n.pk.emitente.cnpj =", "cnpj", filtro.getCnpj());
		condicao(sb, params, "n.fila.codigo =", "fila", filtro.getCodigoFila());
		// Status, send type and integration type are stored as types other than the filter's
		// numbers, so each is converted first: the status through DocumentoStatus.getStatus, the
		// send type as a character code (83 becomes 'S') and the integration type through
		// TipoIntegracao.get.
		condicao(sb, params, "n.status =", "status",
				filtro.getCodigoStatus() == null ? null : DocumentoStatus.getStatus(filtro.getCodigoStatus().intValue()));
		// The two number ranges are separate: nnf bounds numeroDocumento and nnfse bounds
		// numeroNFSe; each end is inclusive and may be given alone.
		condicao(sb, params, "n.numeroDocumento >=", "nnfInicial", filtro.getNnfInicial());
		condicao(sb, params, "n.numeroDocumento <=", "nnfFinal", filtro.getNnfFinal());
		condicao(sb, params, "n.numeroNFSe >=", "nnfseInicial", filtro.getNnfseInicial());
		condicao(sb, params, "n.numeroNFSe <=", "nnfseFinal", filtro.getNnfseFinal());
		condicao(sb, params, "n.dataEmissao >=", "dataInicial", filtro.getDataInicial());
		condicao(sb, params, "n.dataEmissao <=", "dataFinal", filtro.getDataFinal());
		condicao(sb, params, "n.serie =", "serie", filtro.getSerie());
		condicao(sb, params, "n.tipoEnvio =", "tipoEnvio",
				filtro.getTipoEnvio() == null ? null : Character.valueOf((char) filtro.getTipoEnvio().intValue()));
		condicao(sb, params, "n.tipoIntegracao =", "tipoIntegracao",
				filtro.getTipoIntegracao() == null ? null : TipoIntegracao.get(filtro.getTipoIntegracao().intValue()));
		// The wrapper is tested first, so a null flag adds nothing rather than failing on
		// booleanValue.
		if (filtro.getRetornoErpEnviado() != null) {
			condicao(sb, params, "n.retornoEnviadoFlag =", "retornado",
					Character.valueOf(filtro.getRetornoErpEnviado().booleanValue() ? 'S' : 'N'));
		}
		return sb.toString();
	}

	/**
	 * The condition and its parameter are added together or not at all, which keeps the query text
	 * and params in step.
	 */
	private static void condicao(StringBuilder sb, List<Parametro> params, String campo, String nome, Object valor) {
		if (valor != null) {
			sb.append(" and ").append(campo).append(" :").append(nome);
			params.add(new Parametro(nome, valor));
		}
	}

	/**
	 * Every use binds the name emitente, so a query holds at most one emitente condition; a null
	 * emitente throws NullPointerException here.
	 */
	private static Parametro emitente(Emitente emitente) {
		return new Parametro("emitente", Integer.valueOf(emitente.getCodigo()));
	}
}
