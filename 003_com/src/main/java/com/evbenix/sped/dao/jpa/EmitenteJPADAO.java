/*
 * Reads, filters, creates, updates and deletes emitente records, sending HQL strings built against
 * EmitenteTO, or Hibernate criteria lists, through the JPAUtil helpers. The listing methods share
 * one rule: for a perfil that is not administrator and has emitente checking on, results are
 * limited to the emitentes linked to that perfil. Count methods reuse those listing queries, and
 * deletion reaches the perfil, document, cancellation, inutilization and parameter DAOs through
 * AbstractDAOFactory. The class holds no state besides its logger, so calls need no particular
 * order.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Perfil;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.status.TipoIntegracao;
import com.evbenix.sped.model.to.EmitenteTO;
import com.evbenix.sped.model.to.PerfilTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.EntityNotFoundException;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;

/**
 * DAO da entidade de emitente
 * 
 * @see com.evbenix.sped.model.Emitente
 * 
 */
public final class EmitenteJPADAO implements EmitenteDAO {

	/**
	 * Used only by excluir, to log lookup failures it tolerates and the removal itself.
	 */
	private static final Logger LOGGER = Logger.getLogger(EmitenteJPADAO.class);

	@Override
	public Emitente newInstance() {
		// Hands callers an unsaved EmitenteTO, the entity type that every query in this class
		// reads.
		return new EmitenteTO();
	}

	@Override
	public List<Emitente> getEmitentesCNPJBBase(Perfil perfil, Integer codigoEmitente) throws SQLException {

		// Seta o cnpj base
		final Emitente emitente = JPAUtil.retornarObjeto("select e from " + EmitenteTO.class.getName() + " e where e.codigo = :codigo",
				new Parametro("codigo", codigoEmitente));

		// Integer division drops the last six digits, so a cnpj of 12345678000195 gives a base of
		// 12345678; other emitentes are compared on this value.
		long cnpjBase = emitente.getCnpj() / 1000000;

		// Recupera os demais emitentes do bd
		List<Emitente> emitentes = JPAUtil.retornarObjetos("select e from " + EmitenteTO.class.getName() + " e where e.codigo != :codigo",
				new Parametro("codigo", codigoEmitente));

		// Se o perfil for administrador ou nao verificar emitentes,
		// remove os emitentes a que o mesmo tem acesso
		if (perfil != null && (perfil.isAdministrador() || !perfil.isVerificaEmitente())) {
			// removeAll matches list entries against the perfil's emitentes through Emitente
			// equality, so this only drops entries that compare equal to them.
			emitentes.removeAll(perfil.getEmitentes());
		}

		// Both branches return the same list object; only the non-EDOC branch first removes
		// entries whose base differs from the current emitente's.
		if (Produto.getActiveProduct() != Produto.EDOC) {
			// Caso o produto nao seja o EDOC remove os itens que divergem do cnpjBase do emitente Atual
			for (int i = 0; i < emitentes.size(); i++) {
				if (emitentes.get(i).getCnpj() / 1000000 != cnpjBase) {
					emitentes.remove(i);
					// Removing at i shifts the next element into slot i, so the index steps back
					// to avoid skipping it.
					i--;
				}
			}

			return emitentes;
		} else {
			// Caso o produto seja o EDOC retorna todos os outros emitentes
			return emitentes;
		}
	}

	@Override
	public List<Emitente> getEmitentesAtivos() throws SQLException {
		// The active flag is stored as the character 'S'; results come sorted by codigo.
		return JPAUtil.retornarObjetos("select e from " + EmitenteTO.class.getName() + " e where e.ativo = 'S' order by e.codigo");
	}

	@Override
	public List<Emitente> getEmitentes() throws SQLException {
		return JPAUtil.retornarObjetos("select e from " + EmitenteTO.class.getName() + " e order by e.codigo");
	}

	@Override
	public List<Emitente> getEmitenteComSCANByTipoAmbiente(int tipoAmbiente) throws SQLException {

		// Matches on the emitente's linked parametro, needing both the given environment type and
		// the scan flag set to 'S'.
		return JPAUtil.retornarObjetos("select e from " + EmitenteTO.class.getName() + " e where e.parametro.tipoAmbiente = :tipoAmbiente and e.parametro.scan = 'S'",
				new Parametro("tipoAmbiente", tipoAmbiente));
	}

	@Override
	public List<Emitente> getEmitenteByTipoAmbiente(int tipoAmbiente) throws SQLException {

		return JPAUtil.retornarObjetos("select e from " + EmitenteTO.class.getName() + " e where e.parametro.tipoAmbiente = :tipoAmbiente", new Parametro(
				"tipoAmbiente", tipoAmbiente));
	}

	@Override
	public Emitente getEmitenteByCodigo(int codigo) throws SQLException {
		// Looks the emitente up by primary key rather than through an HQL query.
		return JPAUtil.retornarObjeto(EmitenteTO.class, codigo);
	}

	@Override
	public Emitente getEmitenteByCNPJ(Long cnpj) throws SQLException {

		final List<Emitente> emitentes = JPAUtil.retornarObjetos("select e from " + EmitenteTO.class.getName() + " e where e.cnpj = :cnpj", new Parametro(
				"cnpj", cnpj));

		// Returns the first row of whatever order the query yields, or null when no emitente has
		// that cnpj.
		if (emitentes.size() > 0) {
			return emitentes.get(0);
		}
		return null;
	}

	@Override
	public Emitente getEmitenteByInscricao(String inscricaoEstadual) {

		final StringBuilder str = new StringBuilder();
		str.append("select e from ").append(EmitenteTO.class.getName());
		str.append(" e where e.inscricaoEstadual = :inscricao");

		// Expects a single matching row, unlike getEmitentesByInscricao, which returns every
		// emitente sharing the inscription.
		final Emitente emitente = JPAUtil.retornarObjeto(str.toString(), new Parametro("inscricao", inscricaoEstadual));

		return emitente;
	}

	@Override
	public List<Emitente> getEmitentesByInscricao(String inscricaoEstadual) {

		final StringBuilder str = new StringBuilder();
		str.append("select e from ").append(EmitenteTO.class.getName());
		str.append(" e where e.inscricaoEstadual = :inscricao");

		return JPAUtil.retornarObjetos(str.toString(), new Parametro("inscricao", inscricaoEstadual));
	}

	@Override
	public Emitente getEmitente(String inscricaoEstadual, Long cnpj) throws SQLException {
		final StringBuilder str = new StringBuilder();

		str.append("select e from ").append(EmitenteTO.class.getName());
		str.append(" e where e.inscricaoEstadual = :inscricao");
		str.append(" and e.cnpj = :cnpj");

		// Both the inscription and the cnpj must match the same row.
		return JPAUtil.retornarObjeto(str.toString(), new Parametro("inscricao", inscricaoEstadual), new Parametro("cnpj", cnpj));
	}

	@Override
	public void atualizar(Emitente emitente) throws SQLException {
		JPAUtil.atualizar(emitente);
	}

	@Override
	public void inserir(Emitente emitente) throws SQLException {

		JPAUtil.inserir(emitente);
	}

	@Override
	public void excluir(Emitente emitente) throws SQLException {

		final DAOFactory df = AbstractDAOFactory.getFactory();

		// Null filters ask each DAO for its count over all of this emitente's records.
		final Integer docs = df.getDocumentoDAO().retornarQuantidadeDocumentos(emitente, null, null, null);
		final Integer cancs = df.getCancelamentoDAO().retornarQuantidadeCancelamentos(emitente, null, null);
		final Integer inutilizados = df.getInutilizacaoDAO().retornarQuantidadeInutilizacoes(emitente, null, null);
		Integer entradas = null;

		try {
			// A failure counting entry documents is logged and treated as zero, so it never blocks
			// the deletion by itself.
			entradas = df.getDocumentoEntradaDAO().retornarQuantidadeDocumentosEntrada(emitente, null, null);
		} catch (Exception e) {
			entradas = 0;
			LOGGER.error(e, e.getCause());
		}

		// Any recorded movement stops the deletion before anything is removed.
		if (docs > 0 || cancs > 0 || inutilizados > 0 || entradas > 0) {
			throw new SQLException("Emitente " + emitente + " com movimentação. Não poderá ser excluido.");
		}

		// Dependent parameter rows are deleted before the emitente; a missing row raises
		// EntityNotFoundException, which is logged so the remaining steps still run.
		try {
			df.getParametroDAO().excluirParametroByCodigo(emitente.getCodigo());
		} catch (EntityNotFoundException t) {

			LOGGER.error(t.getMessage(), t);
		}

		try {
			df.getParametroDocumentoEntradaDAO().excluir(emitente.getCodigo());
		} catch (EntityNotFoundException t) {
			LOGGER.error(t.getMessage(), t);
		}

		try {
			df.getParametroEmailDAO().excluir(emitente.getCodigo());
		} catch (EntityNotFoundException t) {
			LOGGER.error(t.getMessage(), t);
		}

		// Each perfil linked to the emitente drops it from its list and is saved before the
		// emitente row itself is removed.
		final List<Perfil> perfis = df.getPerfilDAO().getPerfilByEmitente(emitente);
		for (Perfil perfil : perfis) {

			List<Emitente> empts = perfil.getEmitentes();
			empts.remove(emitente);
			perfil.setEmitentes(empts);

			df.getPerfilDAO().atualizarPerfil(perfil);
		}

		LOGGER.info("Removendo emitente: " + emitente);

		// Removes the row by primary key, using the emitente's codigo.
		JPAUtil.remover(EmitenteTO.class, emitente.getCodigo());

		LOGGER.info("Emitente: " + emitente + " removido.");
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Emitente> getEmitentes(Integer codigoPerfil, String razaoSocial, String fantasia, Integer inicio, Integer quantidade) throws SQLException {

		final List<Criterion> criterios = new ArrayList<Criterion>();

		final Order order = Order.asc("codigo");
		// A null codigoPerfil skips the perfil restriction and lists every emitente that passes
		// the text filters.
		if (codigoPerfil != null) {

			Perfil perfil = AbstractDAOFactory.getFactory().getPerfilDAO().retornarPerfil(codigoPerfil);

			if (!perfil.isAdministrador() && perfil.isVerificaEmitente()) {

				// A restricted perfil with no emitentes gets an empty list at once, and no query
				// runs.
				if (perfil.getEmitentes().isEmpty()) {
					return new ArrayList<Emitente>();
				}

				List<Integer> codigos = new ArrayList<Integer>();
				for (Emitente emitente : perfil.getEmitentes()) {
					codigos.add(emitente.getCodigo());
				}

				criterios.add(Expression.in("codigo", codigos));
			}
		}

		if (razaoSocial != null) {
			// MatchMode.ANYWHERE matches the text at any position, so "ABC" matches "XABCY".
			final Criterion cRazaoSocial = Expression.like("razaoSocial", razaoSocial, MatchMode.ANYWHERE);
			criterios.add(cRazaoSocial);
		}
		if (fantasia != null) {
			final Criterion cFantasia = Expression.like("fantasia", fantasia, MatchMode.ANYWHERE);
			criterios.add(cFantasia);
		}

		// Criteria are combined with the codigo ascending order, and inicio and quantidade are
		// passed through for paging.
		return (List<Emitente>) JPAUtil.retornarObjetos(EmitenteTO.class, inicio, quantidade, true, order, criterios.toArray(new Criterion[0]));
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Emitente> getEmitentesPorTipoIntegracao(Integer codigoPerfil, String razaoSocial, String fantasia, Integer inicio, Integer codigoTipoIntegracao)
			throws SQLException {

		List<Parametro> parametros = new ArrayList<Parametro>(0);
		final StringBuilder sql = new StringBuilder();

		// Every filter below is appended with a leading " AND " so they can be added in any
		// combination; the first one becomes WHERE further down.
		sql.append("select emitente from ").append(EmitenteTO.class.getName()).append(" emitente ");
		if (codigoPerfil != null) {

			Perfil perfil = AbstractDAOFactory.getFactory().getPerfilDAO().retornarPerfil(codigoPerfil);

			if (!perfil.isAdministrador() && perfil.isVerificaEmitente()) {

				if (perfil.getEmitentes().isEmpty()) {
					return new ArrayList<Emitente>();
				}

				List<Integer> codigos = new ArrayList<Integer>();
				for (Emitente emitente : perfil.getEmitentes()) {
					codigos.add(emitente.getCodigo());
				}

				sql.append(" AND emitente.codigo in(:pCodigo)");
				parametros.add(new Parametro("pCodigo", codigos));
			}
		}

		if (razaoSocial != null) {
			sql.append(" AND emitente.razaoSocial like :pRazaoSocial");
			parametros.add(new Parametro("pRazaoSocial", "%" + razaoSocial + "%"));
		}
		if (fantasia != null) {
			sql.append(" AND emitente.fantasia like :pFantasia");
			parametros.add(new Parametro("pFantasia", "%" + fantasia + "%"));
		}
		if (codigoTipoIntegracao != null) {

			sql.append(" AND emitente.parametro.integracaoOffLine = :pIntegracaoOffLine");

			// The integration code is turned into the stored flag: 'S' when it maps to OFF_LINE,
			// 'N' for any other type.
			parametros.add(new Parametro("pIntegracaoOffLine", TipoIntegracao.get(codigoTipoIntegracao) == TipoIntegracao.OFF_LINE ? "S" : "N"));
		}

		sql.append(" ORDER BY emitente.codigo ");

		// O primeiro filtro passa a ser a clausula WHERE
		final String sqlQuery = sql.toString().replaceFirst(" AND ", " WHERE ");

		// Only inicio is passed on; this method takes no result-size argument.
		return (List<Emitente>) JPAUtil.retornarObjetos(sqlQuery, inicio, parametros.toArray(new Parametro[0]));
	}

	@Override
	public List<Emitente> getEmitentes(String razaoSocial, String fantasia, Integer inicio, Integer quantidade) throws SQLException {
		return getEmitentes(null, razaoSocial, fantasia, inicio, quantidade);
	}

	@Override
	public List<Emitente> getEmitentesDisponiveis(Perfil perfil) throws SQLException {
		// The subquery collects the emitentes already joined to the perfil, so the result holds
		// every emitente not yet linked to it.
		return JPAUtil.retornarObjetos("select e from " + EmitenteTO.class.getName() + " e where e not in (select em from " + PerfilTO.class.getName()
				+ " p inner join p.emitentes em where p.codigoPerfil = :codigo )", new Parametro("codigo", perfil.getCodigoPerfil()));
	}

	@Override
	public long getQuantidadeEmitentes(Integer codigoPerfil, String razaoSocial, String fantasia) throws SQLException {

		// Counts by loading the whole unpaged list with the same filters and taking its size; a
		// null list counts as 0.
		final List<Emitente> emitentes = getEmitentes(codigoPerfil, razaoSocial, fantasia, null, null);
		return emitentes != null ? emitentes.size() : 0;
	}

	@Override
	public long getQuantidadeEmitentes(String razaoSocial, String fantasia) throws SQLException {
		return getQuantidadeEmitentes(null, razaoSocial, fantasia);
	}
}
