/*
 * Reads and writes inutilização records through JPA for an emitter, using HQL strings and
 * Hibernate criteria that are run by JPAUtil. The subclass passes its own TO class to the
 * constructor. The id, number-range and listing lookups query that class, while the ERP-return and
 * by-status queries always use the InutilizacaoTO base class. The ERP-return query adds a
 * per-attempt retry delay built from the delays varargs. The simplified listing narrows rows by
 * the caller's profile first and then by the optional filters. The count methods reuse that
 * listing.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.InutilizacaoDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.Inutilizacao;
import com.evbenix.sped.model.Perfil;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.model.status.InutilizacaoStatus;
import com.evbenix.sped.model.to.InutilizacaoTO;
import com.evbenix.sped.model.to.ParametroEmitenteTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;

@SuppressWarnings("unchecked")
public abstract class InutilizacaoJPADAO<T extends IDocumento> implements InutilizacaoDAO<T> {
	
	/**
	 * Concrete TO class whose entity name is put into the HQL of getInutilizacao, getInutilizacoes
	 * and getInutilizacaoById, and into the criteria query of the simplified listing.
	 */
	private final Class<? extends InutilizacaoTO<?>> clazz; 
	
	public InutilizacaoJPADAO(Class<? extends InutilizacaoTO<?>> clazz) {
		this.clazz = clazz;
	}

	public void updateInutilizacao(Inutilizacao<T> inutilizacao) throws SQLException {
		JPAUtil.atualizar(inutilizacao);
	}
	
	public void insertInutilizacao(Inutilizacao<T> inutilizacao) throws SQLException {
		JPAUtil.inserir(inutilizacao);
	}
	
	/**
	 * Builds one HQL query with named parameters. The query keeps a record only when all of these
	 * hold: its emitter's ParametroEmitenteTO has the given integration form, its attempt count is
	 * in range, the delay window for that count has passed, and its status is in the given list.
	 * The ERP-return query always needs at least one delay, because otherwise the text ends in
	 * "and  and n.status".
	 */
	public List<Inutilizacao<T>> getInutilizacoesParaRetornoERP(String formaIntegracaoRetorno, Integer limiteTentativasRetorno,
			List<InutilizacaoStatus> status, Integer... delays) {
		
		List<Parametro> params = new ArrayList<Parametro>();
		// The emitter parameters are joined through a comma-separated from clause plus an equality
		// on emitente.codigo in the where clause, so an inutilização whose emitter has no
		// ParametroEmitenteTO row is never returned.
		String query = "select n from " + InutilizacaoTO.class.getName() + " n "
				+ "," + ParametroEmitenteTO.class.getName() + " p "
				+ "where p.emitente.codigo = n.pk.emitente.codigo and";
		
		//Pegar apenas inutilizacoes para emitentes cujo retorno ERP eh igual ao formaIntegracaoRetorno passado por parametro.
		query += " p.formaIntegracao = :formaIntegracao and";
		params.add(new Parametro("formaIntegracao",  formaIntegracaoRetorno));
		
		// The bounds are exclusive at both ends, so with limiteTentativasRetorno = 5 only records
		// with 1 to 4 attempts pass.
		query += " n.tentativasRetorno is not null and n.tentativasRetorno > 0 and n.tentativasRetorno < :limiteTentativasRetorno and ";
		params.add(new Parametro("limiteTentativasRetorno",  limiteTentativasRetorno));
		
		//Cada posicao de "delays" indica, em segundos, o tempo minimo desde a dataUltimaAlteracao
		//para que uma inutilizacao com o numero de tentativas igual a essa posicao seja retornada
		//novamente ao ERP. Isso evita que o servico seja chamado varias vezes em poucos segundos
		//em caso de erros eventuais.
		long milisseg = 1000l;
		// Captured once before the loop so that every cutoff is measured back from the same
		// instant, not from a slightly different moment on each pass.
		Calendar calOrig = Calendar.getInstance();
		Calendar cal = null;
		Date dataAlteracao = null;
		
		Integer qtdRetERP = 0;
		
		String dtAlt = "";
		String qtdEnv = "";
		
		for (Integer delay : delays) {			
			//a data de comparacao eh a data atual "menos" "delay" segundos
			cal = Calendar.getInstance(); //precisamos declarar a todo momento
			// delay is unboxed and multiplied by a long, so the arithmetic is done in long
			// milliseconds. For example, delay 30 gives a cutoff of now minus 30000 ms, and only
			// records last changed before that moment match.
			cal.setTimeInMillis(calOrig.getTimeInMillis() - (delay * milisseg));
			dataAlteracao = cal.getTime();
			
			// Suffixing the names with the loop index gives each clause its own parameter pair,
			// e.g. qtdRetERP2 and dataAlteracao2, so bindings from different positions never
			// collide.
			dtAlt = "dataAlteracao" + qtdRetERP;
			qtdEnv = "qtdRetERP" + qtdRetERP;
			
			// Index 0 opens two parentheses and closes only its own clause. With delays {10, 30,
			// 60} the text becomes ((count=0 and date<c0) or (count=1 and date<c1) or (count=2 and
			// date<c2)). With a single delay the extra ")" is appended here, because the
			// last-delay branch is never reached.
			if (qtdRetERP.intValue() == 0) {
				//primeiro delay: abre os parenteses
				query += "((n.tentativasRetorno = :"+qtdEnv+" and n.dataUltimaAlteracao < :" + dtAlt + ")"
						+ ((delays.length == 1) ? ")" : "");
				
				params.add(new Parametro(qtdEnv,  qtdRetERP));
				params.add(new Parametro(dtAlt,  dataAlteracao));
			}
			//ultimo delay: fecha os parenteses
			else if (qtdRetERP.intValue() == delays.length-1) {
				query += " or (n.tentativasRetorno = :"+qtdEnv+" and n.dataUltimaAlteracao < :" + dtAlt + "))";
				
				params.add(new Parametro(qtdEnv,  qtdRetERP));
				params.add(new Parametro(dtAlt,  dataAlteracao));
			}
			else {
				query += " or (n.tentativasRetorno = :"+qtdEnv+" and n.dataUltimaAlteracao < :" + dtAlt + ")";
				
				params.add(new Parametro(qtdEnv,  qtdRetERP));
				params.add(new Parametro(dtAlt,  dataAlteracao));
			}
			
			qtdRetERP++;
		}
		// The whole status list is bound to one parameter and expanded by the in clause.
		query += " and n.status in (:status)";
		params.add(new Parametro("status",  status));
		
		return JPAUtil.retornarObjetos(query,  params.toArray(new Parametro[0]));
	}
	
	/**
	 * Status is always required. The emitter, environment type and online flag filters are each
	 * added only when that argument is non-null, so passing all three as null lists every record
	 * with that status.
	 */
	@Override
	public Collection<Inutilizacao<T>> getInutilizacaoPorStatus(Emitente emitente, Integer tipoAmbiente, InutilizacaoStatus status,
			Boolean online) throws SQLException {
		
		String query = "select i from " + InutilizacaoTO.class.getName() + " i where i.status = :status";
		
		if (emitente != null) {
			query += " and i.pk.emitente = :emitente ";
		}
		
		if (tipoAmbiente != null) {
			query += " and i.pk.emitente.parametro.tipoAmbiente = :tipoAmbiente";
		}
		
		if (online != null) {
			query += " and i.pk.emitente.online = :online";
		}
		
		// Parameters are collected in a second pass that must repeat the same null checks as the
		// query text above. A placeholder without a binding, or a binding without a placeholder,
		// would make the query fail.
		List<Parametro> parametros = new ArrayList<Parametro>();
		parametros.add(new Parametro("status", status));
		
		if (emitente != null) {
			parametros.add(new Parametro("emitente", emitente));
		}
		
		if (tipoAmbiente != null) {
			parametros.add(new Parametro("tipoAmbiente", tipoAmbiente));
		}
		
		if (online != null) {
			// The online flag is bound as the character 'S' or 'N', not as a Boolean.
			parametros.add(new Parametro("online", (online ? 'S' : 'N')));
		}
		
		return JPAUtil.retornarObjetos(query, parametros.toArray(new Parametro[0]));
	}
	
	/**
	 * Exact match on emitter, first number, last number and series, with every argument bound even
	 * when null. Only one result is expected, via retornarObjeto.
	 */
	@Override
	public Inutilizacao<T> getInutilizacao(Emitente emitente, Long nnfIni, Long nnfFin, String serie) throws SQLException {
		String query = "select c from  " + clazz.getName() + " c where c.numeroInicial = :numeroInicial "
				+ "and c.numeroFinal = :numeroFinal "
				+ "and c.serie = :serie "
				+ "and c.pk.emitente = :emitente";
		
		return (Inutilizacao<T>) JPAUtil.retornarObjeto(query,  new Parametro("emitente", emitente), 
				new Parametro("numeroInicial", nnfIni),
				new Parametro("numeroFinal", nnfFin),
				new Parametro("serie", serie));
	}
	
	/**
	 * The emitter is always bound. The number range is applied only when both ends are given. For
	 * example, nnfIni = 10 with nnfFin = null ignores the range entirely. Status and series are
	 * each optional.
	 */
	@Override
	public List<Inutilizacao<T>> getInutilizacoes(Emitente emitente, Long nnfIni, Long nnfFin, String serie, InutilizacaoStatus status) throws SQLException {
		List<Parametro> parametros = new ArrayList<Parametro>();
		String query = "select c from  " + clazz.getName() + " c where "
				+ "c.pk.emitente = :emitente ";
		
		parametros.add(new Parametro("emitente", emitente));
		
		if ((nnfIni != null) && (nnfFin != null)) {
			parametros.add(new Parametro("numeroInicial", nnfIni));
			parametros.add(new Parametro("numeroFinal", nnfFin));
			query += " and c.numeroInicial = :numeroInicial and c.numeroFinal = :numeroFinal";
		}
		
		if (status != null) {
			parametros.add(new Parametro("status", status));
			query += " and c.status = :status";
		}
		
		if (serie != null) {
			parametros.add(new Parametro("serie", serie));
			query += " and c.serie = :serie";
		}
		
		return JPAUtil.retornarObjetos(query,  parametros.toArray(new Parametro[0]));
	}
	
	/**
	 * Looks up by the composite key: id together with emitter.
	 */
	public Inutilizacao<T> getInutilizacaoById(Emitente emitente, String id) throws SQLException {
		String query = "select c from  " + clazz.getName() + " c where "
				+ "c.pk.id  = :id and c.pk.emitente = :emitente";
		
		return (Inutilizacao<T>) JPAUtil.retornarObjeto(query,  new Parametro("emitente", emitente), 
				new Parametro("id", id));
	}
	
	/**
	 * Same count with no profile restriction, because a null profile code skips the profile
	 * checks.
	 */
	public long retornarQuantidadeInutilizacoes(Integer codigoEmitente, String serie, Date recebimentoInicial, 
			Date recebimentoFinal, Integer codigoStatus) throws SQLException {
		return retornarQuantidadeInutilizacoes(null, codigoEmitente, serie, recebimentoInicial, 
				recebimentoFinal, codigoStatus);
	}

	/**
	 * The count is the size of the full projected listing, fetched with null first-record and
	 * page-size values and sorted by dataRecebimento. Every matching row is loaded just to be
	 * counted.
	 */
	public long retornarQuantidadeInutilizacoes(Integer codigoPerfil, Integer codigoEmitente, String serie, Date recebimentoInicial, 
			Date recebimentoFinal, Integer codigoStatus) throws SQLException {
		
		Collection<?> list = retornarDadosSimplificadosInutilizacoes(codigoPerfil, codigoEmitente, serie, recebimentoInicial, 
				recebimentoFinal, codigoStatus, null, null, "dataRecebimento", false);
		return ((list != null) ? list.size() : null);		
	}

	public Collection<Object[]> retornarDadosSimplificadosInutilizacoes(Integer codigoEmitente, String serie, 
			Date recebimentoInicial, Date recebimentoFinal, Integer codigoStatus, Integer primeiroRegistro, 
			Integer quantidadeRegistros, String campoOrdenacao, boolean asc) throws SQLException {
		return retornarDadosSimplificadosInutilizacoes(null, codigoEmitente, serie, recebimentoInicial, 
				recebimentoFinal, codigoStatus, primeiroRegistro, quantidadeRegistros, campoOrdenacao, asc);
	}

	/**
	 * Returns Object[] rows in the projection order below. When codigoPerfil is given, the
	 * profile's allowed emitters and queues are added as IN criteria before the other filters. All
	 * criteria are ANDed together.
	 */
	@SuppressWarnings("rawtypes")
	public Collection<Object[]> retornarDadosSimplificadosInutilizacoes(Integer codigoPerfil, 
			Integer codigoEmitente, String serie, Date recebimentoInicial, Date recebimentoFinal, Integer codigoStatus, 
			Integer primeiroRegistro, Integer quantidadeRegistros, String campoOrdenacao, boolean asc) throws SQLException {
		List<Criterion> criterios = new ArrayList<Criterion>();
		if (codigoPerfil != null) {
			Perfil perfil = AbstractDAOFactory.getFactory().getPerfilDAO().retornarPerfil(codigoPerfil);
			List<Integer> codEmitente = null;
			// Administrator profiles, and profiles that do not check emitters or queues, leave the
			// corresponding list null, which adds no restriction.
			if (!perfil.isAdministrador() && perfil.isVerificaEmitente()) {
				codEmitente = new ArrayList<Integer>();
				for (Emitente e : perfil.getEmitentes()) {
					if (e != null) {
						codEmitente.add(e.getCodigo());
					}
				}
			}
			List<Integer> codFilas = null;
			if (!perfil.isAdministrador() && perfil.isVerificaFila()) {
				codFilas = new ArrayList<Integer>();
				for (Fila f : perfil.getFilas()) {
					if (f != null) {
						codFilas.add(f.getCodigo());
					}
				}
			}
			// An emitter or queue list that was built but ended up empty, for example a restricted
			// profile with no emitters, means the profile may see nothing. An empty result is
			// returned without querying.
			if ((codEmitente != null) && !codEmitente.isEmpty()) {
				criterios.add(Expression.in("pk.emitente.codigo", codEmitente));
			} else if ((codEmitente != null) && codEmitente.isEmpty()) {
				return new ArrayList<Object[]>();
			}
			
			if ((codFilas != null) && !codFilas.isEmpty()) {
				criterios.add(Expression.in("fila.codigo", codFilas));
			} else if ((codFilas != null) && codFilas.isEmpty()) {
				return new ArrayList<Object[]>();
			}
		}
		
		
		if (codigoEmitente != null) {
			criterios.add(Expression.eq("pk.emitente.codigo", codigoEmitente));
		}
		if (serie != null) {
			criterios.add(Expression.eq("serie", serie));
		}
		// The date filter is applied only when both ends are present. A single bound on its own is
		// ignored.
		if ((recebimentoInicial != null) && (recebimentoFinal != null)) {
			criterios.add(Expression.between("dataRecebimento", recebimentoInicial, recebimentoFinal));
		}
		if (codigoStatus != null) {
			// The numeric status code is turned into a DocumentoStatus before it is compared.
			DocumentoStatus status = DocumentoStatus.getStatus(codigoStatus);
			criterios.add(Expression.eq("status", status));
		}
		
		// Column order defines the Object[] indexes: 0 emitter code, 1 id, 2 first number, 3 last
		// number, 4 series, 5 justificativa, 6 dataRecebimento, 7 protocolo, 8 motivo, 9
		// statusSefaz, 10 status.
		ProjectionList projection = Projections.projectionList();
		projection.add(Projections.property("pk.emitente.codigo"));
		projection.add(Projections.property("pk.id"));
		projection.add(Projections.property("numeroInicial"));
		projection.add(Projections.property("numeroFinal"));
		projection.add(Projections.property("serie"));
		projection.add(Projections.property("justificativa"));
		projection.add(Projections.property("dataRecebimento"));
		projection.add(Projections.property("protocolo"));
		projection.add(Projections.property("motivo"));
		projection.add(Projections.property("statusSefaz"));
		projection.add(Projections.property("status"));
		
		// campoOrdenacao is passed straight to Order, so it must name a property of the TO class,
		// such as "dataRecebimento".
		Order order = (asc) ? Order.asc(campoOrdenacao) : Order.desc(campoOrdenacao);
		return (List) JPAUtil.retornarObjetos(clazz, primeiroRegistro, quantidadeRegistros, projection, order, false, criterios.toArray(new Criterion[0]));		
	}
}
