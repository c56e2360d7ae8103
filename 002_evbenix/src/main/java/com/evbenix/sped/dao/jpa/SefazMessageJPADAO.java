/*
 * Builds and runs JPQL queries over stored SEFAZ messages through the JPAUtil helpers. The page
 * listing and the count share getQuery, which appends one condition for each non-null filter field
 * and adds a matching named parameter to the caller's list, so the query text and the parameter
 * list stay in step. Lookup by id, insertion, deletion by cutoff date and loading by a list of ids
 * call JPAUtil directly, and newInstance returns the SefazMessageTO implementation.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.SefazMessageDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.filter.SefazMessageFilter;
import com.evbenix.sped.model.SefazMessage;
import com.evbenix.sped.model.to.SefazMessageTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.EntityManager;

public class SefazMessageJPADAO implements SefazMessageDAO {

	@Override
	public SefazMessage findSefazMessageById(Integer id) {
		final EntityManager em = JPAUtil.getEntityManager();
		// EntityManager.find returns null when no row has this id; otherwise the SefazMessageTO it
		// returns is cast to its SefazMessage interface.
		return (SefazMessage) em.find(SefazMessageTO.class, id);
	}

	public String getWhereOrAnd(final boolean query) {
		// Returns WHERE before any condition has been appended and AND afterwards; getQuery passes
		// its queryWhere flag here.
		String clause = "WHERE";
		if (query) {
			clause = "AND";
		}
		return clause;
	}

	@Override
	public List<SefazMessage> getSefazMessageByFilter(SefazMessageFilter sefazMessageFilter, Integer primeiroRegistro, Integer limite) {

		List<Parametro> listParametros = new ArrayList<Parametro>();
		// Passing false selects whole entities and adds the descending id ordering, so pages come
		// highest id first.
		String query = getQuery(sefazMessageFilter, listParametros, false);
		List<SefazMessage> sefazMessages = getRetornarObjetos(query, primeiroRegistro, limite, listParametros);

		return sefazMessages;
	}

	/* Variavel booleana queryWhere: verifica se já existe algum filtro montado na clausula where da query. */
	protected String getQuery(SefazMessageFilter sefazMessageFilter, List<Parametro> listParametros, boolean count) {
		String query = "SELECT sefazmessage FROM " + SefazMessage.class.getName() + " sefazmessage ";

		if (count) {
			// The count variant replaces the whole select prefix while the conditions below stay
			// identical, so the count matches the rows the list query would return.
			query = "SELECT count(sefazmessage) FROM " + SefazMessage.class.getName() + " sefazmessage ";
		}

		// Stays false until the first condition is appended; with only flowType and messageType
		// set, the text gets "WHERE flowType = :flowType" and then "AND messageType =
		// :messageType".
		boolean queryWhere = false;
		if (sefazMessageFilter.getInitialCommunication() != null) {
			// Both communication date bounds are inclusive.
			query += getWhereOrAnd(queryWhere) + " communicationDate >= :initialCommunicationDate ";
			listParametros.add(new Parametro("initialCommunicationDate", sefazMessageFilter.getInitialCommunication()));
			queryWhere = true;
		}

		if (sefazMessageFilter.getFinalCommunication() != null) {
			query += getWhereOrAnd(queryWhere) + " communicationDate <= :finalCommunicationDate ";
			listParametros.add(new Parametro("finalCommunicationDate", sefazMessageFilter.getFinalCommunication()));
			queryWhere = true;
		}

		if (sefazMessageFilter.getFlowType() != null) {
			query += getWhereOrAnd(queryWhere) + " flowType = :flowType ";
			listParametros.add(new Parametro("flowType", sefazMessageFilter.getFlowType()));
			queryWhere = true;
		}
		if (sefazMessageFilter.getMessageType() != null) {
			query += getWhereOrAnd(queryWhere) + " messageType = :messageType ";
			listParametros.add(new Parametro("messageType", sefazMessageFilter.getMessageType()));
			queryWhere = true;
		}
		if (sefazMessageFilter.getMessageIdentifier() != null) {
			query += getWhereOrAnd(queryWhere) + " messageIdentifier like :messageIdentifier ";
			// The identifier is wrapped in % on both sides so the LIKE matches it anywhere inside
			// messageIdentifier.
			listParametros.add(new Parametro("messageIdentifier", "%" + sefazMessageFilter.getMessageIdentifier() + "%"));
			queryWhere = true;
		}
		if (sefazMessageFilter.getCodEmi() != null) {
			query += getWhereOrAnd(queryWhere) + " sefazmessage.emitente.cnpj = :cnpj ";
			// The emitter code must be all digits, because Long.parseLong throws
			// NumberFormatException otherwise, before any query runs.
			listParametros.add(new Parametro("cnpj", Long.valueOf(Long.parseLong(sefazMessageFilter.getCodEmi()))));
			queryWhere = true;
		}

		if (!count) {
			query += " order by sefazmessage.id desc";
		}

		return query;
	}

	public List<SefazMessage> getRetornarObjetos(String query, Integer primeiroRegistro, Integer limite, List<Parametro> parametros) {
		List<SefazMessage> listSefazMessage = new ArrayList<SefazMessage>();
		listSefazMessage = JPAUtil.retornarObjetos(query, primeiroRegistro, limite, parametros.toArray(new Parametro[parametros.size()]));
		return listSefazMessage;
	}

	@Override
	public Integer getQuantityOfSefazMessageByFilter(SefazMessageFilter sefazMessageFilter) {
		List<Parametro> listParametros = new ArrayList<Parametro>();
		String query = getQuery(sefazMessageFilter, listParametros, true);
		// A JPQL count yields a Long, which is narrowed to int here.
		return ((Long) JPAUtil.retornarObjeto(query, listParametros)).intValue();
	}

	@Override
	public void inserir(SefazMessage sefazMessage) throws SQLException {
		JPAUtil.inserir(sefazMessage);
	}

	@Override
	public void deleteSefazMessageByDate(Date dataCorte) {
		// Bulk delete of every message whose communicationDate is on or before the cutoff, run
		// through JPAUtil.executar without loading the entities.
		String query = "delete from " + SefazMessageTO.class.getName() + " e where e.communicationDate <= :dataCorte";
		JPAUtil.executar(query, new Parametro("dataCorte", dataCorte));
	}
	
	@Override
	public List<SefazMessage> listSefazMessagesByIDs(List<Integer> sefazMessageIDs) {
		// The whole id list is bound to one collection-valued parameter in the IN clause.
		String query = "FROM " + SefazMessageTO.class.getName() + " sefazmessage WHERE sefazmessage.id in (:sefazMessageIDs)";
		return JPAUtil.retornarObjetos(query, new Parametro("sefazMessageIDs", sefazMessageIDs));
	}

	/**
	 * @see com.evbenix.sped.dao.intf.SefazMessageDAO#newInstance()
	 */
	public SefazMessage newInstance() {
		return new SefazMessageTO();
	}

}
