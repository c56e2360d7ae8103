/*
 * Provides generic persistence for the cancellation records of one document type. The concrete
 * entity class is given to the constructor and builds the queries, except the e-mail attempts
 * update, which targets the CancelamentoTO base entity. Besides insert, update and remove, it
 * selects cancellations due for a retry of the ERP return or of the e-mail send, where each
 * attempt count has its own waiting time. It also looks records up by status or by key.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.CancelamentoDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.model.to.CancelamentoTO;
import com.evbenix.sped.model.to.ParametroEmailTO;
import com.evbenix.sped.model.to.ParametroEmitenteTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

public abstract class CancelamentoJPADAO<T extends IDocumento> implements CancelamentoDAO<T> {

	/**
	 * Entity class queried by this DAO, fixed per subclass.
	 */
	private final Class<? extends CancelamentoTO<?>> clazz;

	public CancelamentoJPADAO(Class<? extends CancelamentoTO<?>> clazz) {
		this.clazz = clazz;
	}

	@Override
	public void remove(Cancelamento<T> cancelamento) throws SQLException {
		JPAUtil.remover(cancelamento);
	}

	@Override
	public void update(Cancelamento<T> cancelamento) throws SQLException {
		JPAUtil.atualizar(cancelamento);
	}

	@Override
	public void insert(Cancelamento<T> cancelamento) throws SQLException {
		JPAUtil.inserir(cancelamento);
	}
	
	/*
	 * Cada atraso (em segundos) corresponde a uma quantidade de tentativas; so entram registros
	 * cuja ultima alteracao seja anterior a esse atraso.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Cancelamento<T>> getCancelamentosParaRetornoERP(String formaIntegracaoRetorno, Integer limiteTentativasRetorno,
			List<CancelamentoStatus> status, Integer... delays) {
		List<Parametro> params = new ArrayList<Parametro>();
		
		// Joins each cancellation with its emitente's parameters, so only emitentes using the
		// given integration form are picked.
		String query = "select n from " + clazz.getName() + " n ," + ParametroEmitenteTO.class.getName()
				+ " p where p.emitente.codigo = n.emitente.codigo and";
		
		query += " p.formaIntegracao = :formaIntegracao and";
		params.add(new Parametro("formaIntegracao", formaIntegracaoRetorno));
		
		// Attempt counts must lie between 1 and limiteTentativasRetorno minus 1.
		query += " n.tentativasRetorno is not null" 
				+ " and n.tentativasRetorno > 0 and n.tentativasRetorno < :limiteTentativasRetorno and ";
		params.add(new Parametro("limiteTentativasRetorno", limiteTentativasRetorno));

		long milisseg = 1000;
		Calendar calOrig = Calendar.getInstance();
		Calendar cal = null;
		Date dataAlteracao = null;
		Integer qtdRetERP = 0;
		String dtAlt = "";
		String qtdEnv = "";
		// At least one delay is needed, since the query text so far ends with and.
		for (Integer delay : delays) {
			cal = Calendar.getInstance();
			// delay is an Integer and milisseg a long, so the product is computed in long; a delay
			// of 300 moves the cutoff 300000 ms back from the shared start instant.
			cal.setTimeInMillis(calOrig.getTimeInMillis() - (delay * milisseg));
			dataAlteracao = cal.getTime();
			// Parameter names carry the delay's index, for example qtdRetERP1 and dataAlteracao1,
			// so each delay binds its own pair.
			dtAlt = "dataAlteracao" + qtdRetERP;
			qtdEnv = "qtdRetERP" + qtdRetERP;
				// The position is found by index. The first delay opens the grouped parenthesis
				// and the last closes it; a single delay opens and closes it.
				if(qtdRetERP.intValue() == 0) {
					//Primeiro elemento...
					query += "((n.tentativasRetorno = :"+qtdEnv+" and n.dataUltimaAlteracao < :"+dtAlt+")" + (delays.length == 1 ? ")" : "");
					// The attempt count bound for the delay at index i is i itself; with delays
					// (60, 300), a row with 1 attempt qualifies only if it was last changed more
					// than 300 seconds ago.
					params.add(new Parametro(qtdEnv, (qtdRetERP)));
					params.add(new Parametro(dtAlt, dataAlteracao));
				} else if(qtdRetERP.intValue() == delays.length-1) {
					//Ultimo elemento...
					query +=" or (n.tentativasRetorno = :"+qtdEnv+" and n.dataUltimaAlteracao < :"+dtAlt+"))";
					params.add(new Parametro(qtdEnv, (qtdRetERP)));
					params.add(new Parametro(dtAlt, dataAlteracao));
				} else {
					//Outros elementos...
					query +=" or (n.tentativasRetorno = :"+qtdEnv+" and n.dataUltimaAlteracao < :"+dtAlt+")";
					params.add(new Parametro(qtdEnv, (qtdRetERP)));
					params.add(new Parametro(dtAlt, dataAlteracao));
				}				
			qtdRetERP++;
		}		
		
		// For delays (60, 300) the text before this reads ((n.tentativasRetorno = :qtdRetERP0 and
		// n.dataUltimaAlteracao < :dataAlteracao0) or (n.tentativasRetorno = :qtdRetERP1 and
		// n.dataUltimaAlteracao < :dataAlteracao1)).
		query += " and n.status in (:status)";
		params.add(new Parametro("status", status));
				
		return JPAUtil.<Cancelamento<T>>retornarObjetos(query,params.toArray(new Parametro[0]));
	}
	
	/*
	 * Cada atraso (em segundos) corresponde a uma quantidade de envios de e-mail; so entram registros
	 * cuja ultima alteracao seja anterior a esse atraso.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<T> getCancelamentosComQtdeEnvioEmailMenorIgualQue(Integer qtd, Integer limite, Integer... delays) {
		// This query is built on clazz.
		String query = "select n from " + clazz.getName() + " n ," + ParametroEmailTO.class.getName()
				+ " p where p.codigoEmitente = n.emitente.codigo";

		List<Parametro> params = new ArrayList<Parametro>();
		// Only rows whose e-mail attempt count is set and below qtd are considered.
		query += " and n.tentativasEmail is not null and n.tentativasEmail < :qtd and ";
		params.add(new Parametro("qtd", qtd));

		long milisseg = 1000;
		Calendar calOrig = Calendar.getInstance();
		Calendar cal = null;
		Date dataAlteracao = null;
		Integer qtdEnvEmail = 0;
		String dtAlt = "";
		String qtdEnv = "";
		for (Integer delay : delays) {
			cal = Calendar.getInstance();
			cal.setTimeInMillis(calOrig.getTimeInMillis() - (delay * milisseg));
			dataAlteracao = cal.getTime();
			dtAlt = "dataAlteracao" + qtdEnvEmail;
			qtdEnv = "qtdEnvEmail" + qtdEnvEmail;
			
				// Same grouping rules as the ERP query.
				if(qtdEnvEmail.intValue() == 0) {
					//Primeiro elemento...
					query += "((n.tentativasEmail = :"+qtdEnv+" and n.dataUltimaAlteracao < :"+dtAlt+")" + (delays.length == 1 ? ")" : "");
					// As in the ERP query, the delay at index i is paired with exactly i e-mail
					// attempts; with delays (0, 600), a row with 0 attempts needs only a change
					// before now, and one with 1 attempt a change more than 600 seconds old.
					params.add(new Parametro(qtdEnv, (qtdEnvEmail)));
					params.add(new Parametro(dtAlt, dataAlteracao));
				} else if(qtdEnvEmail.intValue() == delays.length-1) {
					//Ultimo elemento...
					query +=" or (n.tentativasEmail = :"+qtdEnv+" and n.dataUltimaAlteracao < :"+dtAlt+"))";
					params.add(new Parametro(qtdEnv, (qtdEnvEmail)));
					params.add(new Parametro(dtAlt, dataAlteracao));
				} else {
					//Outros elementos...
					query +=" or (n.tentativasEmail = :"+qtdEnv+" and n.dataUltimaAlteracao < :"+dtAlt+")";
					params.add(new Parametro(qtdEnv, (qtdEnvEmail)));
					params.add(new Parametro(dtAlt, dataAlteracao));
				}
			qtdEnvEmail++;
		}
		
		// Restricted further to emitentes whose e-mail parameters have ativoCancelamento = 'S',
		// and to rows whose status equals 1.
		query += " and p.ativoCancelamento ='S' and n.status = 1";
		return JPAUtil.<T>retornarObjetos(query, limite,params.toArray(new Parametro[0]));
	}

	@Override
	public void updateTentativasEnvioEmail(Cancelamento<T> nfe) {
		// Bulk update of only the attempt counter and the last-change time, matched by key and
		// emitente.
		String query = "update " + CancelamentoTO.class.getName()
				+ " n set n.tentativasEmail= :tentativasEmail, n.dataUltimaAlteracao= :data where n.chave= :chave and n.emitente= :emitente";
		
		// The last-change time is stamped with the current time, which restarts the delay windows
		// used by the e-mail selection.
		JPAUtil.executeUpdate(query, new Parametro("tentativasEmail", nfe.getTentativasEmail()), new Parametro("chave", nfe.getChave()),
				new Parametro("data", new Date()), new Parametro("emitente", nfe.getEmitente()));
	}

	@SuppressWarnings("unchecked")
	@Override
	public Collection<Cancelamento<T>> getCancelamentoPorStatus(Emitente emitente, Integer tipoAmbiente,
			CancelamentoStatus status, Boolean online) throws SQLException {
		List<Criterion> expressions = new ArrayList<Criterion>();
		// Stays null unless a filter needs a join: p stands for emitente.parametro and e for
		// emitente.
		Map<String, String> aliases = null;

		if (emitente != null) {
			expressions.add(Restrictions.eq("emitente", emitente));
		}

		if (tipoAmbiente != null) {
			// Rows whose emitente has no environment type set also match any requested
			// tipoAmbiente.
			Criterion criterion = Restrictions.or(Restrictions.eq("p.tipoAmbienteTO", tipoAmbiente),
					Restrictions.isNull("p.tipoAmbienteTO"));

			expressions.add(criterion);

			aliases = new HashMap<String, String>();
			aliases.put("p", "emitente.parametro");
		}

		if (online != null) {
			// The flag is compared as the character S or N, so the Boolean is mapped before
			// comparing.
			Criterion criterion = Restrictions.eq("e.online", online ? 'S' : 'N');
			expressions.add(criterion);
			aliases = aliases != null ? aliases : new HashMap<String, String>();
			aliases.put("e", "emitente");
		}

		// status is always applied, even when every other filter is null.
		expressions.add(Restrictions.eq("status", status));

		return (Collection<Cancelamento<T>>) JPAUtil.retornarObjetos(clazz, null,
				null, aliases, false, expressions.toArray(new Criterion[0]));
	}

	@SuppressWarnings("unchecked")
	@Override
	public Cancelamento<T> getCancelamento(String chave, Emitente emitente) throws SQLException {
		// With no emitente, the lookup matches by key alone across all emitentes.
		if (emitente != null) {
			String query = "select c from " + clazz.getName() + " c where c.chave = :chave and c.emitente = :emitente";
			return (Cancelamento<T>) JPAUtil.retornarObjeto(query, new Parametro("emitente", emitente),
					new Parametro("chave", chave));
		} else {
			String query = "select c from " + clazz.getName() + " c where c.chave = :chave";
			return (Cancelamento<T>) JPAUtil.retornarObjeto(query, new Parametro("chave", chave));
		}
	}

	@Override
	public void desabilitarEnvioEmail(Integer codigoEmitente, Integer qtd) {
		// Sets the counter to the fixed value 5 for the emitente's rows whose count is set and
		// below qtd.
		String query = "update " + clazz.getName()
				+ " set tentativasEmail = 5 where emitente.codigo = :emitente and tentativasEmail < :qtd "
				+ "and tentativasEmail is not null";
		JPAUtil.executar(query, new Parametro("emitente", codigoEmitente), new Parametro("qtd", qtd));
	}
	
}
