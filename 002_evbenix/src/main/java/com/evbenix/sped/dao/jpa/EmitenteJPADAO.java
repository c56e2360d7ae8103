/*
 * Reads, counts, inserts, updates and deletes emitente records through JPAUtil. Every query and
 * lookup targets the EmitenteTO entity, and the results are handed out as Emitente. Most lookups
 * are single HQL strings with named Parametro values. The listing and counting methods build their
 * filters step by step, and several of them limit results to the emitentes linked to a Perfil when
 * that profile is not an administrator and does verify emitentes. filtroEmitentes holds the shared
 * profile, CNPJ and name filter used by retornarEmitentes, retornarQuantidadeEmitentes and
 * getEmitentesGerandoDetalhesRps. excluir first asks other DAOs from AbstractDAOFactory whether
 * any movement exists, then removes dependent parameters and profile links before deleting the
 * emitente itself.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.commons.formatter.CNPJFormatter;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.Perfil;
import com.evbenix.sped.model.Produto;
import com.evbenix.sped.model.enums.ConfiguracaoType;
import com.evbenix.sped.model.status.TipoIntegracao;
import com.evbenix.sped.model.to.ConfigTO;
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

public final class EmitenteJPADAO implements EmitenteDAO {
	
	private static final Logger LOGGER = Logger.getLogger(EmitenteJPADAO.class);
	
	@Override
	public Emitente newInstance() {
		return new EmitenteTO();
	}

	/**
	 * @see EmitenteDAO#getEmitentesCNPJBBase(Perfil, java.lang.Integer)
	 */
	@Override
	public List<Emitente> getEmitentesCNPJBBase(Perfil perfil, Integer codigoEmitente) throws SQLException {

		Emitente emit = (Emitente) JPAUtil.retornarObjeto("select e from " + EmitenteTO.class.getName() + " e where e.codigo = :codigo", new Parametro("codigo", codigoEmitente));
		// Dividing by 1,000,000 drops the last six digits of the CNPJ. For example, 12345678000195
		// gives 12345678, and every other emitente is compared on this quotient.
		Long cnpj = emit.getCnpj() / 1000000;
		
		// The query excludes the reference code, so the emitente passed in never appears in the
		// result.
		List<Emitente> emitentes = JPAUtil.retornarObjetos("select e from " + EmitenteTO.class.getName() + " e where e.codigo != :codigo", new Parametro("codigo", codigoEmitente));

		if (perfil == null || perfil.isAdministrador() || !perfil.isVerificaEmitente()) {
			emitentes.removeAll(perfil.getEmitentes());
		}
		
		// The list is narrowed to emitentes with the same quotient only when the active product is
		// not EDOC; under EDOC every other emitente stays in the list.
		if (Produto.getActiveProduct() != Produto.EDOC) {
			for (int i = 0; i < emitentes.size(); i++) {
				Emitente emitente = emitentes.get(i);
				
				if (emitente.getCnpj() / 1000000 != cnpj) {
					emitentes.remove(i);
					
					// After remove(i), the next element slides into position i; stepping i back
					// makes the loop check that element instead of skipping it.
					i--;
				}
			}
		}
		
		return emitentes;
	}
	
	/**
	 * @see EmitenteDAO#getEmitentesCNPJBase(java.lang.Long)
	 */
	@Override
	public List<Emitente> getEmitentesCNPJBase(Long cnpj) {
		// Dots are dropped and only the text before the first '/' is kept. A trailing '%' is then
		// appended, so LIKE matches any CNPJ whose text starts with that prefix.
		String cnpjBase = CNPJFormatter.formatCNPJwithSeparators(cnpj).replace(".", "").split("/")[0] + "%";
		
		// The cast turns the numeric cnpj column into text so that LIKE can match the prefix
		// against it.
		String query = "select e from " + EmitenteTO.class.getName() + " e where cast(e.cnpj as string) like :cnpjBase";
		
		return JPAUtil.retornarObjetos(query, new Parametro("cnpjBase", cnpjBase));
	}

	@Override
	public List<Emitente> getEmitentesAtivos() throws SQLException {
		// Active emitentes are flagged with 'S'. The list comes back ordered by code.
		String query = "select e from " + EmitenteTO.class.getName() + " e where e.ativo = 'S' order by e.codigo";
		
		return JPAUtil.retornarObjetos(query);
	}

	@Override
	public List<Emitente> getEmitentes() throws SQLException {
		String query = "select e from " + EmitenteTO.class.getName() + " e order by e.codigo";
		
		return JPAUtil.retornarObjetos(query);
	}

	@Override
	public List<Emitente> getEmitenteComSCANByTipoAmbiente(int tipoAmbiente) throws SQLException {
		// Both conditions read the emitente's parametro association: the given environment type,
		// and scan set to 'S'.
		String query = "select e from " + EmitenteTO.class.getName() + " e where e.parametro.tipoAmbienteTO = :tipoAmbiente and e.parametro.scan = 'S'";
		
		return JPAUtil.retornarObjetos(query, new Parametro("tipoAmbiente", tipoAmbiente));
	}

	@Override
	public List<Emitente> getEmitenteByTipoAmbiente(int tipoAmbiente) throws SQLException {
		String query = "select e from " + EmitenteTO.class.getName() + " e where e.parametro.tipoAmbienteTO = :tipoAmbiente";
		
		return JPAUtil.retornarObjetos(query, new Parametro("tipoAmbiente", tipoAmbiente));
	}
	
	@Override
	public Emitente getEmitenteByCodigo(int codigo) throws SQLException {
		// Looks the emitente up directly by entity class and code rather than through an HQL
		// string.
		return (Emitente) JPAUtil.retornarObjeto(EmitenteTO.class, codigo);
	}
	
	@Override
	public Emitente getEmitenteByCNPJ(Long cNPJ) throws SQLException {
		String query = "select e from " + EmitenteTO.class.getName() + " e where e.cnpj = :cnpj";
		
		List<Emitente> emitentes = JPAUtil.retornarObjetos(query, new Parametro("cnpj", cNPJ));
		
		// Several emitentes can share a CNPJ. Only the first row in query order is returned, and
		// null is returned when none match.
		if (emitentes.size() > 0) {
			return emitentes.get(0);
		}
		
		return null;
	}
	
	@Override
	public Emitente getEmitenteByInscricao(String inscricao) {
		String query = "select e from " + EmitenteTO.class.getName() + " e where e.inscricaoEstadual = :inscricao";
		
		return (Emitente) JPAUtil.retornarObjeto(query, new Parametro("inscricao", inscricao));
	}
	
	@Override
	public List<Emitente> getEmitentesByInscricao(String inscricao) {
		String query = "select e from " + EmitenteTO.class.getName() + " e where e.inscricaoEstadual = :inscricao";
		
		return JPAUtil.retornarObjetos(query, new Parametro("inscricao", inscricao));
	}

	@Override
	public List<Emitente> getEmitentesByCnpjAndInscricaoMunicipal(Long cnpj, String inscricaoMunicipal) {
		String query = "select e from " + EmitenteTO.class.getName() + " e where e.cnpj = :cnpj and e.inscricaoEstadual = :inscricao";
 
		return JPAUtil.retornarObjetos(query, new Parametro("cnpj", cnpj), new Parametro("inscricao", inscricaoMunicipal));
	}

	@Override
	public List<Emitente> getEmitentesByCnpj(Long cnpj) {
		String query = "select e from " + EmitenteTO.class.getName() + " e where e.cnpj = :cnpj";
		
		return JPAUtil.retornarObjetos(query, new Parametro("cnpj", cnpj));
	}
	
	@Override
	public Emitente getEmitente(String inscricao, Long cnpj) throws SQLException {
		
		String query = "select e from " + EmitenteTO.class.getName() + " e where e.inscricaoEstadual = :inscricao and e.cnpj = :cnpj";
		
		return (Emitente) JPAUtil.retornarObjeto(query, new Parametro("inscricao", inscricao), new Parametro("cnpj", cnpj));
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
		DAOFactory<IDocumento> fac = AbstractDAOFactory.getFactory();
		// This count is not wrapped in a try block, so a failure here propagates and stops excluir
		// before anything is removed.
		Integer docs = fac.getDocumentoDAO().retornarQuantidadeDocumentos(emitente, null, null, null);
		
		Integer cancelamentos = null;
		
		// A failure while counting cancellations is logged and treated as zero, so on its own it
		// does not block deletion. The inutilização and entry-document counts below follow the
		// same rule.
		try {
			cancelamentos = fac.getCancelamentoDAO().retornarQuantidadeCancelamentos(emitente, null, null);
		} catch(Exception e){
			cancelamentos = 0;
			
			LOGGER.error(e, e.getCause());
		}
		
		Integer inuts = null;
		
		try {
			inuts = fac.getInutilizacaoDAO().retornarQuantidadeInutilizacoes(emitente, null, null);
		} catch(Exception e) {
			inuts = 0;
			
			LOGGER.error(e, e.getCause());
		}
		
		Integer entrada = null;
		
		try {
			entrada = fac.getDocumentoEntradaDAO().retornarQuantidadeDocumentosEntrada(emitente, null, null);
		} catch(Exception e){
			entrada = 0;
			
			LOGGER.error(e, e.getCause());
		}

		// Movement in any of the four counts refuses deletion with an SQLException, and nothing
		// has been removed at that point.
		if( docs > 0 || cancelamentos > 0 || inuts > 0 || entrada > 0 ){
			throw new SQLException("Emitente " + emitente + " com movimentação. Não poderá ser excluido.");
		}
		
		// Each dependent record is removed in its own try block, so one that is missing is logged
		// and the rest still run. The first two blocks catch only EntityNotFoundException, so any
		// other exception from them aborts the deletion.
		try {
			fac.getParametroDAO().excluirParametroByCodigo(emitente.getCodigo());
		} catch(EntityNotFoundException e) {
			LOGGER.error(e.getMessage(), e);
		}
		try {
			fac.getParametroDocumentoEntradaDAO().excluir(emitente.getCodigo());
		} catch(EntityNotFoundException e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		try {
			fac.getParametroEmailDAO().excluir(emitente.getCodigo());
		} catch(Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		try {
			// Lookup and removal share one try block, so if the lookup fails the removal is
			// skipped and only a log entry remains.
			ParametroEmitenteEntradaNFeJPADAO parametroEmitenteEntradaNFeJPADAO = new ParametroEmitenteEntradaNFeJPADAO();
			
			ParametroEmitenteEntrada parametroNFe = parametroEmitenteEntradaNFeJPADAO.getParametroByCodigo(emitente.getCodigo());
			
			parametroEmitenteEntradaNFeJPADAO.remover(parametroNFe);
		} catch(Exception e) {
			LOGGER.error(e.getMessage(), e);
		}

		try {
			ParametroEmitenteEntradaCTeJPADAO parametroEmitenteEntradaCTeJPADAO = new ParametroEmitenteEntradaCTeJPADAO();
			
			ParametroEmitenteEntrada parametroCte = parametroEmitenteEntradaCTeJPADAO.getParametroByCodigo(emitente.getCodigo());
			
			parametroEmitenteEntradaCTeJPADAO.remover(parametroCte);
		} catch(Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		try {
			ParametroEmitenteEntradaNFSeJPADAO parametroEmitenteEntradaNFSeJPADAO = new ParametroEmitenteEntradaNFSeJPADAO();
			
			ParametroEmitenteEntrada parametroNFSe = parametroEmitenteEntradaNFSeJPADAO.getParametroByCodigo(emitente.getCodigo());
			
			parametroEmitenteEntradaNFSeJPADAO.remover(parametroNFSe);
		} catch(Exception e) {
			LOGGER.error(e.getMessage(), e);
		}
		
		// Every profile that lists the emitente has it taken out of its list and is saved again.
		// This way no profile still refers to the emitente when its row is deleted.
		List<Perfil> perfis = fac.getPerfilDAO().getPerfilByEmitente(emitente);

		for (Perfil perfil : perfis) {
			List<Emitente> emitentes = perfil.getEmitentes();
			
			emitentes.remove(emitente);
			
			perfil.setEmitentes(emitentes);
			
			fac.getPerfilDAO().atualizarPerfil(perfil);
		}
		
		LOGGER.info("Removendo emitente: " + emitente);
		
		// The emitente row is removed last, by entity class and code, after all the dependent
		// records and profile links above.
		JPAUtil.remover(EmitenteTO.class, emitente.getCodigo());
		
		LOGGER.info("Emitente: " + emitente + " removido.");
	}

	@Override
	public List<Emitente> getEmitentes(Integer codigoPerfil, String razaoSocial, String fantasia, Integer primeiroRegistro, Integer limite) throws SQLException {
		List<Criterion> criterios = new ArrayList<Criterion>();
		
		Order order = Order.asc("codigo");
		
		if (codigoPerfil != null) {
			Perfil perfil = AbstractDAOFactory.getFactory().getPerfilDAO().retornarPerfil(codigoPerfil);
			
			// Only a non-administrator profile that verifies emitentes restricts the result.
			// Administrators and profiles with verification off see every emitente.
			if (!perfil.isAdministrador() && perfil.isVerificaEmitente()) {
				
				// A profile with no linked emitentes returns an empty list at once, instead of
				// building an IN filter with no values.
				if (perfil.getEmitentes().isEmpty()) {
					return new ArrayList<Emitente>();
				}
				
				List<Integer> codEmitentes = new ArrayList<Integer>();
				
				for (Emitente e : perfil.getEmitentes()) {
					codEmitentes.add(e.getCodigo());
				}
				
				criterios.add(Expression.in("codigo", codEmitentes));
			}
		}
		
		if (razaoSocial != null) {
			// MatchMode.ANYWHERE matches the text at any position, in the same way as %text%.
			criterios.add(Expression.like("razaoSocial", razaoSocial, MatchMode.ANYWHERE));
		}
		
		if (fantasia != null) {
			criterios.add(Expression.like("fantasia", fantasia, MatchMode.ANYWHERE));
		}
		
		// The criteria go to JPAUtil together with primeiroRegistro and limite for paging. The raw
		// List cast lets the EmitenteTO results be returned as a List of Emitente.
		return (List) JPAUtil.retornarObjetos(EmitenteTO.class, primeiroRegistro, limite, true, order, criterios.toArray(new Criterion[0]));
	}

	@Override
	public List<Emitente> getEmitentesPorCNPJ(Integer codigoPerfil, Long cnpj, Integer primeiroRegistro, Integer limite) throws SQLException {
		String startHql = "select e from " + EmitenteTO.class.getName() + " e";
		String finalHql = startHql;
		
		final String where = " where";
		final String and = " and";
		final String perfilWhere = " e.codigo in :codigos";
		final String cnpjWhere = " cast(e.cnpj as string) like :cnpj";
		final String orderBy = " order by e.codigo";
		
		List<Parametro> parametros = new ArrayList<Parametro>();
		
		if (codigoPerfil != null) {
			Perfil perfil = AbstractDAOFactory.getFactory().getPerfilDAO().retornarPerfil(codigoPerfil);
			
			if (!perfil.isAdministrador() && perfil.isVerificaEmitente()) {
				
				if (perfil.getEmitentes().isEmpty()) {
					return new ArrayList<Emitente>();
				}
				
				List<Integer> codEmitentes = new ArrayList<Integer>();
				
				for (Emitente e : perfil.getEmitentes()) {
					codEmitentes.add(e.getCodigo());
				}
				
				finalHql = finalHql.concat(where);
				finalHql = finalHql.concat(perfilWhere);
				
				parametros.add(new Parametro("codigos", codEmitentes));
			}
		}
		
		if (cnpj != null) {
			
			// The CNPJ condition opens the WHERE clause when the profile filter did not. Otherwise
			// it is joined with ' and', giving for example '... where e.codigo in :codigos and
			// cast(e.cnpj as string) like :cnpj order by e.codigo'.
			if (!finalHql.contains(where)) {
				finalHql = finalHql.concat(where);
			} else {
				finalHql = finalHql.concat(and);
			}
			
			finalHql = finalHql.concat(cnpjWhere);
			
			// The CNPJ is matched as a substring of its decimal text. For example, 123 becomes
			// %123% and matches any CNPJ that contains those digits in a row.
			parametros.add(new Parametro("cnpj", "%" + cnpj + "%"));
		}
		
		finalHql = finalHql.concat(orderBy);
		
		return JPAUtil.retornarObjetos(finalHql, primeiroRegistro, limite, parametros.toArray(new Parametro[parametros.size()]));
	}
	
	@Override
	public Long getEmitentesCountByCNPJ(Integer codigoPerfil, Long cnpj) throws SQLException {
		// Builds the same profile and CNPJ filter as getEmitentesPorCNPJ, but over count(e) and
		// without ordering or paging.
		String startHql = "select count(e) from " + EmitenteTO.class.getName() + " e";
		String finalHql = startHql;
		
		final String where = " where";
		final String and = " and";
		final String perfilWhere = " e.codigo in :codigos";
		final String cnpjWhere = " cast(e.cnpj as string) like :cnpj";
		
		List<Parametro> parametros = new ArrayList<Parametro>();
		
		if (codigoPerfil != null) {
			Perfil perfil = AbstractDAOFactory.getFactory().getPerfilDAO().retornarPerfil(codigoPerfil);
			
			if (!perfil.isAdministrador() && perfil.isVerificaEmitente()) {
				
				if (perfil.getEmitentes().isEmpty()) {
					// A verifying profile with no linked emitentes counts zero without running a
					// query.
					return 0L;
				}
				
				List<Integer> codEmitentes = new ArrayList<Integer>();
				
				for (Emitente e : perfil.getEmitentes()) {
					codEmitentes.add(e.getCodigo());
				}
				
				finalHql = finalHql.concat(where);
				finalHql = finalHql.concat(perfilWhere);
				
				parametros.add(new Parametro("codigos", codEmitentes));
			}
		}
		
		if (cnpj != null) {
			
			if (!finalHql.contains(where)) {
				finalHql = finalHql.concat(where);
			} else {
				finalHql = finalHql.concat(and);
			}
			
			finalHql = finalHql.concat(cnpjWhere);
			
			parametros.add(new Parametro("cnpj", "%" + cnpj + "%"));
		}
		
		// The count comes back as the single result of the query and is cast to Long.
		return (Long) JPAUtil.retornarObjeto(finalHql, parametros.toArray(new Parametro[parametros.size()]));
	}

	@Override
	public List<Emitente> getEmitentesPorTipoIntegracao(Integer codigoPerfil, String razaoSocial, String fantasia, Integer limite, final Integer tipoIntegracao) throws SQLException {
		List<Parametro> parametros = new ArrayList<Parametro>(0);
		
		StringBuilder query = new StringBuilder();
		
		// Each condition below starts with ' AND '. With no conditions, no WHERE is added and
		// every emitente is listed in code order.
		query.append("select emitente from ").append(EmitenteTO.class.getName()).append(" emitente ");
		
		if (codigoPerfil != null) {
			Perfil perfil = AbstractDAOFactory.getFactory().getPerfilDAO().retornarPerfil(codigoPerfil);
			
			if (!perfil.isAdministrador() && perfil.isVerificaEmitente()) {
				
				if (perfil.getEmitentes().isEmpty()) {
					return new ArrayList<Emitente>();
				}
				
				List<Integer> codEmitentes = new ArrayList<Integer>();
				
				for (Emitente e : perfil.getEmitentes()) {
					codEmitentes.add(e.getCodigo());
				}
				
				query.append(" AND emitente.codigo in(:pCodigo)");
				
				parametros.add(new Parametro("pCodigo", codEmitentes));
			}
		}
		
		if (razaoSocial != null) {
			query.append(" AND emitente.razaoSocial like :pRazaoSocial");
			
			parametros.add(new Parametro("pRazaoSocial", "%" + razaoSocial + "%"));
		}
		
		if (fantasia != null) {
			query.append(" AND emitente.fantasia like :pFantasia");
	
			parametros.add(new Parametro("pFantasia", "%" + fantasia + "%"));
		}
		
		if (tipoIntegracao != null) {
			query.append(" AND emitente.parametro.integracaoOffLine = :pIntegracaoOffLine");
			
			// The numeric type is mapped to the parametro flag: 'S' when it is OFF_LINE, and 'N'
			// for every other type.
			parametros.add(new Parametro("pIntegracaoOffLine", TipoIntegracao.get(tipoIntegracao) == TipoIntegracao.OFF_LINE ? "S" : "N"));
		}
		
		query.append(" ORDER BY emitente.codigo ");
		
		// the first condition becomes the WHERE clause
		return JPAUtil.retornarObjetos(query.toString().replaceFirst(" AND ", " WHERE "), limite, parametros.toArray(new Parametro[0]));
	}

	@Override
	public List<Emitente> getEmitentes(String razaoSocial, String fantasia, Integer primeiroRegistro, Integer limite) throws SQLException {
		// Passing a null profile code means no profile restriction is applied, only the name
		// filters and paging.
		return getEmitentes(null, razaoSocial, fantasia, primeiroRegistro, limite);
	}
	
	@Override
	public List<Emitente> getEmitentesRazaoSocial(Integer codigoPerfil) throws SQLException {
		List<Criterion> criterios = new ArrayList<Criterion>();
		
		// Sorted by company name, with the same profile restriction as getEmitentes and no paging,
		// since both paging arguments are null.
		Order order = Order.asc("razaoSocial");
		
		if (codigoPerfil != null) {
			Perfil perfil = AbstractDAOFactory.getFactory().getPerfilDAO().retornarPerfil(codigoPerfil);
			
			if (!perfil.isAdministrador() && perfil.isVerificaEmitente()) {
				
				if (perfil.getEmitentes().isEmpty()) {
					return new ArrayList<Emitente>();
				}
				
				List<Integer> codEmitentes = new ArrayList<Integer>();
				
				for (Emitente e : perfil.getEmitentes()) {
					codEmitentes.add(e.getCodigo());
				}
				
				criterios.add(Expression.in("codigo", codEmitentes));
			}
		}
		
		return (List) JPAUtil.retornarObjetos(EmitenteTO.class, null, null, true, order, criterios.toArray(new Criterion[0]));
	}
	
	@Override
	public List<Emitente> getEmitentesDisponiveis(Perfil perfil) throws SQLException {
		// The subquery selects the emitentes linked to the profile's code; the outer query keeps
		// every emitente not in that set.
		String query = "select e from " + EmitenteTO.class.getName() + " e where e not in (select em from " + PerfilTO.class.getName() + " p inner join p.emitentes em where p.codigoPerfil = :codigo )";
	
		return JPAUtil.retornarObjetos(query, new Parametro("codigo", perfil.getCodigoPerfil()));
	}

	@Override
	public long getQuantidadeEmitentes(Integer codigoPerfil, String razaoSocial, String fantasia) throws SQLException {
		// The count comes from loading the whole list filtered by razaoSocial and fantasia without
		// paging and taking its size. A null list counts as 0.
		List<Emitente> emitentes = getEmitentes(razaoSocial, fantasia, null, null);

		return emitentes != null ? emitentes.size() : 0L;
	}

	@Override
	public long getQuantidadeEmitentes(String razaoSocial, String fantasia) throws SQLException {
		return getQuantidadeEmitentes(null,razaoSocial, fantasia);
	}

	@Override
	public List<Emitente> getEmitentesByCodigoMunicipio(final Integer codigoMunicipioIBGE) {
		String query = "select e from " + EmitenteTO.class.getName() + " e where e.codigoMunicipio = :codigoMunicipioIBGE";
		
		return JPAUtil.retornarObjetos(query, new Parametro("codigoMunicipioIBGE", codigoMunicipioIBGE));
	}

	/**
	 * @see com.evbenix.sped.dao.intf.EmitenteDAO#getNextIdNumber()
	 */
	@Override
	public Integer getNextIdNumber() {
		// Adds one to the highest code, so a maximum of 7 gives 8. When the table is empty, max is
		// null and the method returns 1.
		String query = "select max(e.codigo) + 1 from " + EmitenteTO.class.getName() + " e";
		
		Integer maxNumber = (Integer) JPAUtil.retornarObjeto(query);
		
		return maxNumber == null ? 1 : maxNumber;
	}

	/**
	 * The profile's emitentes (every one for an administrator or a profile that does not verify
	 * emitentes) filtered by part of the CNPJ, part of the company or trade name and the
	 * municipal registration; with ativo, only the active ones.
	 */
	@Override
	public List<Emitente> retornarEmitentes(Perfil perfil, String cnpj, String nome, String inscricao, boolean ativo,
			Integer indice, Integer total) {
		// 'where 1 = 1' lets filtroEmitentes and the steps below append every condition with '
		// and', whether or not an earlier one was added.
		StringBuilder hql = new StringBuilder("select e from " + EmitenteTO.class.getName() + " e where 1 = 1");
		List<Parametro> parametros = filtroEmitentes(hql, perfil, cnpj, nome);
		// A null or empty registration adds no filter.
		if (inscricao != null && !inscricao.isEmpty()) {
			hql.append(" and e.inscricaoEstadual = :inscricao");
			parametros.add(new Parametro("inscricao", inscricao));
		}
		if (ativo) {
			hql.append(" and e.ativo = 'S'");
		}
		hql.append(" order by e.codigo");
		return JPAUtil.retornarObjetos(hql.toString(), indice, total, parametros.toArray(new Parametro[0]));
	}

	@Override
	public long retornarQuantidadeEmitentes(Perfil perfil, String cnpj, String nome) {
		StringBuilder hql = new StringBuilder("select count(e) from " + EmitenteTO.class.getName() + " e where 1 = 1");
		List<Parametro> parametros = filtroEmitentes(hql, perfil, cnpj, nome);
		// The result is read as a Number so that whatever numeric type count returns converts to
		// long. A null result counts as 0.
		Number quantidade = (Number) JPAUtil.retornarObjeto(hql.toString(), parametros.toArray(new Parametro[0]));
		return quantidade == null ? 0L : quantidade.longValue();
	}

	/**
	 * The profile's emitentes that store the RPS details: all of them when the system setting
	 * ARMAZENA_DETALHES_RPS is true, else those whose own (EMITENTE) setting is true.
	 */
	@Override
	public List<Emitente> getEmitentesGerandoDetalhesRps(Perfil perfil) throws SQLException {
		StringBuilder hql = new StringBuilder("select e from " + EmitenteTO.class.getName() + " e where 1 = 1");
		List<Parametro> parametros = filtroEmitentes(hql, perfil, null, null);
		// Selects configuration rows whose code is ARMAZENA_DETALHES_RPS and whose value is 'true'
		// in any letter case.
		String config = "select c.codigo from " + ConfigTO.class.getName()
				+ " c where c.code = 'ARMAZENA_DETALHES_RPS' and lower(c.value) = 'true'";
		// In the exists branch, c.codigo is swapped for c.id, so a system-level row (typeConfig
		// null or SISTEMA) makes the branch true for every emitente. The second branch keeps only
		// emitentes whose code appears as c.codigo in an EMITENTE-level row.
		hql.append(" and (exists (" + config.replace("c.codigo", "c.id") + " and (c.typeConfig is null or c.typeConfig = :sistema))"
				+ " or e.codigo in (" + config + " and c.typeConfig = :tipoEmitente))");
		parametros.add(new Parametro("sistema", ConfiguracaoType.SISTEMA));
		parametros.add(new Parametro("tipoEmitente", ConfiguracaoType.EMITENTE));
		hql.append(" order by e.codigo");
		return JPAUtil.retornarObjetos(hql.toString(), parametros.toArray(new Parametro[0]));
	}

	private List<Parametro> filtroEmitentes(StringBuilder hql, Perfil perfil, String cnpj, String nome) {
		List<Parametro> parametros = new ArrayList<Parametro>();
		// A null profile, an administrator, or a profile that does not verify emitentes adds no
		// code restriction.
		if (perfil != null && !perfil.isAdministrador() && perfil.isVerificaEmitente()) {
			List<Integer> codigos = new ArrayList<Integer>();
			for (Emitente emitente : perfil.getEmitentes()) {
				codigos.add(emitente.getCodigo());
			}
			// Adding -1 keeps the IN list from being empty, so a verifying profile with no linked
			// emitentes still yields a valid query.
			codigos.add(-1);
			hql.append(" and e.codigo in (:codigos)");
			parametros.add(new Parametro("codigos", codigos));
		}
		if (cnpj != null && !cnpj.isEmpty()) {
			hql.append(" and cast(e.cnpj as string) like :cnpj");
			// Non-digits are stripped before matching, so '12.345/6' becomes %123456% and matches
			// CNPJs containing those digits.
			parametros.add(new Parametro("cnpj", "%" + cnpj.replaceAll("\\D", "") + "%"));
		}
		if (nome != null && !nome.isEmpty()) {
			// One lowercased parameter is compared against both the lowercased company name and
			// the lowercased trade name, so either one may hold the text.
			hql.append(" and (lower(e.razaoSocial) like :nome or lower(e.fantasia) like :nome)");
			parametros.add(new Parametro("nome", "%" + nome.toLowerCase() + "%"));
		}
		return parametros;
	}
}
