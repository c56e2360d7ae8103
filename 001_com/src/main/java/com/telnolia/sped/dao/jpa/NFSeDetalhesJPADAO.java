/*
 * JPA implementation of the NFS-e details DAO over one injected EntityManager that every call
 * shares. persist and update both go through gravar, which begins a resource-local transaction and
 * then commits or rolls it back. The two reads build JPQL against the NFSeDetalhesTO entity. Any
 * runtime failure during a write is logged, rolled back, has the persistence context cleared, and
 * is rethrown as an SQLException. An instance shares its EntityManager, which JPA does not make
 * usable from several threads at once.
 */
package com.telnolia.sped.dao.jpa;

import com.telnolia.sped.dao.NFSeDetalhesDAO;
import com.telnolia.sped.filter.NFSeDetalhesFilter;
import com.telnolia.sped.model.NFSeDetalhes;
import com.telnolia.sped.model.NFSeDetalhesStatus;
import com.telnolia.sped.model.to.NFSeDetalhesTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.TypedQuery;

import org.apache.log4j.Logger;

/**
 * Detalhes de NFS-e over the entity manager it is given (NFSeJPADAOFactory passes JPAUtil's).
 * Each write runs in its own transaction.
 */
public class NFSeDetalhesJPADAO implements NFSeDetalhesDAO {

	private static final Logger LOGGER = Logger.getLogger(NFSeDetalhesJPADAO.class);

	private final EntityManager entityManager;

	public NFSeDetalhesJPADAO(EntityManager entityManager) {
		this.entityManager = entityManager;
	}

	/**
	 * Returns the mapped entity class, so callers can fill it and pass it straight to persist or
	 * update.
	 */
	public NFSeDetalhes newInstance() {
		return new NFSeDetalhesTO();
	}

	public void persist(NFSeDetalhes detalhes) throws SQLException {
		gravar(detalhes, false);
	}

	public void update(NFSeDetalhes detalhes) throws SQLException {
		gravar(detalhes, true);
	}

	private void gravar(NFSeDetalhes detalhes, boolean atualizar) throws SQLException {
		try {
			entityManager.getTransaction().begin();
			// merge copies the state onto a managed instance and leaves the argument unmanaged.
			// persist makes the argument itself managed and is meant for rows not yet stored.
			if (atualizar) {
				entityManager.merge(detalhes);
			} else {
				entityManager.persist(detalhes);
			}
			entityManager.getTransaction().commit();
		} catch (RuntimeException e) {
			LOGGER.error(e.getMessage(), e);
			// A failed commit may already have ended the transaction, so rollback runs only while
			// it is still active, which avoids an IllegalStateException.
			if (entityManager.getTransaction().isActive()) {
				entityManager.getTransaction().rollback();
			}
			// The failed entity stays out of the context, so the caller may load the stored row.
			entityManager.clear();
			throw new SQLException(e.getMessage(), e);
		}
	}

	public NFSeDetalhes retornarDetalhe(Integer codigoEmitente, String serie, long numeroRps) {
		TypedQuery<NFSeDetalhesTO> query = entityManager.createQuery("SELECT d FROM "
				+ NFSeDetalhesTO.class.getName() + " d WHERE d.codigoEmitente = :codigoEmitente"
				+ " AND d.serie = :serie AND d.numeroRps = :numeroRps", NFSeDetalhesTO.class);
		query.setParameter("codigoEmitente", codigoEmitente);
		query.setParameter("serie", serie);
		query.setParameter("numeroRps", numeroRps);
		List<NFSeDetalhesTO> detalhes = query.getResultList();
		// If several rows share the key, the first one returned is used; no ORDER BY fixes which.
		return detalhes.isEmpty() ? null : detalhes.get(0);
	}

	/**
	 * filtro must not be null, though each of its fields may be.
	 */
	public List<NFSeDetalhes> retornarDetalhesPorFiltro(NFSeDetalhesFilter filtro) {
		// WHERE 1 = 1 lets every optional condition start with AND.
		StringBuilder jpql = new StringBuilder("SELECT d FROM " + NFSeDetalhesTO.class.getName() + " d WHERE 1 = 1");
		List<NFSeDetalhesStatus> status = new ArrayList<NFSeDetalhesStatus>();
		if (filtro.getStatus() != null) {
			for (Integer ordinal : filtro.getStatus()) {
				// Status values are enum ordinals, for example 0 for AUTORIZADO and 3 for
				// CANCELADO. A value outside 0..3 throws an ArrayIndexOutOfBoundsException, and a
				// null element throws a NullPointerException on unboxing.
				status.add(NFSeDetalhesStatus.values()[ordinal]);
			}
		}
		// A null or zero-length array adds no condition, which avoids an empty IN list.
		boolean porEmitente = filtro.getCodigosEmitentes() != null && filtro.getCodigosEmitentes().length > 0;
		if (porEmitente) {
			jpql.append(" AND d.codigoEmitente IN (:codigos)");
		}
		if (filtro.getDataEmissao() != null) {
			jpql.append(" AND d.dataEmissao >= :dataEmissao");
		}
		if (!status.isEmpty()) {
			jpql.append(" AND d.status IN (:status)");
		}
		// A fixed order by emitter, series and RPS number keeps the result order stable.
		jpql.append(" ORDER BY d.codigoEmitente, d.serie, d.numeroRps");
		TypedQuery<NFSeDetalhesTO> query = entityManager.createQuery(jpql.toString(), NFSeDetalhesTO.class);
		// Each parameter is bound under the same test that added it, because binding a name absent
		// from the query throws an IllegalArgumentException.
		if (porEmitente) {
			query.setParameter("codigos", Arrays.asList(filtro.getCodigosEmitentes()));
		}
		if (filtro.getDataEmissao() != null) {
			query.setParameter("dataEmissao", filtro.getDataEmissao());
		}
		if (!status.isEmpty()) {
			query.setParameter("status", status);
		}
		// Copied into a new list to widen the element type from NFSeDetalhesTO to NFSeDetalhes.
		return new ArrayList<NFSeDetalhes>(query.getResultList());
	}
}
