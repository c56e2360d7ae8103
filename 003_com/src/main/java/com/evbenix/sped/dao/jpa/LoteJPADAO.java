/*
 * Reads and writes batches (Lote) through JPAUtil and short-lived EntityManagers, keyed by a
 * composite of batch number and emitente. Writes pass straight to JPAUtil. Read methods open an
 * EntityManager and run a JPQL query or find. Before the finally block closes the manager, they
 * replace each document's auxiliary-document set with a HashSet copied while the manager is still
 * open. The class given to the constructor names the entity in most queries, is the type created
 * by newIstance and is the lookup target of getLoteByNumero; getLotesPorStatus always queries
 * LoteTO. Bulk removal first clears each batch's documents and saves the batch, then runs a delete
 * statement.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IDocumentoAuxiliar;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.to.EmitenteTO;
import com.evbenix.sped.model.to.LoteTO;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.Query;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;

public class LoteJPADAO<T extends IDocumento> implements LoteDAO<T> {

	/**
	 * Entity class used by name in the JPQL strings, as the em.find target and for reflective
	 * construction; it is set once by the constructor.
	 */
	protected final Class<?> clazz;

	public LoteJPADAO(Class<? extends LoteTO<?>> clazz) {
		this.clazz = clazz;
	}

	@Override
	public void persistLote(Lote<T> lote) throws SQLException {
		JPAUtil.inserir(lote, true);
	}

	@Override
	public void update(boolean b, Lote<T> lote) throws SQLException {

		JPAUtil.atualizar(b, lote, false);
	}

	@Override
	public void update(Lote<T> lote) throws SQLException {
		JPAUtil.atualizar(lote, true);
	}

	@Override
	public void remover(Lote<T> lote) throws SQLException {
		JPAUtil.remover(lote);
	}

	@Override
	public Collection<Lote<T>> getLotesPorStatus(Emitente emitente,
			Boolean contingenciaForcada, Boolean scan, Integer tipoAmbiente,
			int numberOfResults, LoteStatus... status) throws SQLException {
		// Optional filters are appended only for non-null arguments, and the same null checks
		// decide below which parameters are bound, so a named parameter is never bound without its
		// clause.
		String query = "select l from " + LoteTO.class.getName()
				+ " l where l.scan = :scan";
		if (emitente != null) {
			query += " and l.pk.emitente = :emitente";
		}
		if (contingenciaForcada != null) {
			query += " and l.pk.emitente.parametro.contingenciaForcadaHabilitada = :contingenciaForcada ";
		}
		if (tipoAmbiente != null) {
			query += " and l.pk.emitente.parametro.tipoAmbiente = :tipoAmbiente";
		}
		// There is one named parameter per status: for two statuses the loop yields "in
		// (:status0,:status1," and the substring call drops the trailing comma before ")" is
		// appended.
		query += " and l.status in (";
		for (int i = 0; i < status.length; i++) {
			query += ":status" + i + ",";
		}

		query = query.substring(0, query.length() - 1) + ")";
		query += " order by l.pk.number desc";

		EntityManager em = JPAUtil.getEntityManager();
		try {
			Query jpaQuery = em.createQuery(query);
			// A value of zero or less leaves the result count unlimited; otherwise only that many
			// batches are kept, the highest-numbered first because of the descending order.
			if (numberOfResults > 0) {
				jpaQuery.setMaxResults(numberOfResults);
			}
			for (int i = 0; i < status.length; i++) {
				jpaQuery.setParameter("status" + i, status[i]);
			}
			// Boolean flags are stored as the characters 'S' and 'N', so they are bound as chars
			// rather than booleans.
			jpaQuery.setParameter("scan", scan ? 'S' : 'N');
			if (emitente != null) {
				jpaQuery.setParameter("emitente", emitente);
			}
			if (contingenciaForcada != null) {
				jpaQuery.setParameter("contingenciaForcada",
						contingenciaForcada ? 'S' : 'N');
			}
			if (tipoAmbiente != null) {
				jpaQuery.setParameter("tipoAmbiente", tipoAmbiente);
			}
			List<Lote<T>> lista = jpaQuery.getResultList();
			// Each document's auxiliary set is iterated and copied into a new HashSet while the
			// EntityManager is still open, so the documents carry fully read sets after em.close()
			// runs in finally.
			for (Lote<T> l : lista) {
				if (l != null) {
					List<T> documentos = l.retornarDocumentos();
					for (IDocumento documento : documentos) {
						Set<IDocumentoAuxiliar> auxiliares = new HashSet<IDocumentoAuxiliar>();

						Set<IDocumentoAuxiliar> pxls = documento
								.getDocumentosAuxiliares();
						for (IDocumentoAuxiliar pxl : pxls) {
							auxiliares.add(pxl);
						}
						documento.setDocumentosAuxiliares(auxiliares);
					}
				}
			}
			return lista;
		} catch (EntityNotFoundException ex) {
			return null;
		} finally {
			em.close();
		}
	}

	@Override
	public synchronized int getNextLoteNumber(Emitente emitente)
			throws SQLException {
		// Adding one to max gives the next free number for this emitente; with no batches yet, max
		// is null, the sum is null and the method returns 1. Synchronizing on this DAO instance
		// stops two callers sharing it from reading the same maximum at the same time.
		String query = "select max(l.pk.number) + 1"
				+ " from " + clazz.getName() + " l"
				+ " where l.pk.emitente = :emitente";

		Integer number = (Integer) JPAUtil.retornarObjeto(query,
				new Parametro("emitente", emitente));
		return number == null ? 1 : number;
	}

	@Override
	public void setNextLoteNumber(Integer nextNumber, Emitente emitente) {
	}

	@Override
	public Lote<T> getLoteByNumero(Emitente emitente, int numero) {
		// The composite key pairs the number with the emitente, which must be an EmitenteTO or the
		// cast throws ClassCastException.
		LoteTO.LotePK pk = new LoteTO.LotePK(numero, (EmitenteTO) emitente);
		EntityManager em = JPAUtil.getEntityManager();

		try {
			Lote<T> l = (Lote<T>) em.find(clazz, pk);
			if (l != null) {
				List<T> documentos = l.retornarDocumentos();
				for (IDocumento documento : documentos) {
					Set<IDocumentoAuxiliar> paulos = documento
							.getDocumentosAuxiliares();
					documento.setDocumentosAuxiliares(new HashSet<IDocumentoAuxiliar>(paulos));
				}
			}
			return l;
		} catch (EntityNotFoundException ex) {
			return null;
		} finally {
			em.close();
		}
	}

	@Override
	public Lote<T> getLoteByDocumento(final String id) {
		// Batches are sorted by ascending number and the last one is returned, so when a document
		// appears in several batches the highest-numbered batch wins; no match gives null, and so
		// does any exception.
		String query = "select lote from " + clazz.getName() + " lote "
				+ "join lote.documentos n where n.pk.chave = :id "
				+ "order by lote.pk.number";
		EntityManager em = JPAUtil.getEntityManager();
		try {
			Query jpaQuery = em.createQuery(query);
			jpaQuery.setParameter("id", id);
			List<Lote<T>> l = jpaQuery.getResultList();
			Lote<T> lote = null;
			if (l != null && l.size() > 0) {
				lote = l.get(l.size() - 1);
				if (lote != null) {
					List<T> documentos = lote.retornarDocumentos();
					if (documentos != null && !documentos.isEmpty()) {
						for (IDocumento documento : documentos) {
							Set<IDocumentoAuxiliar> auxiliares = new HashSet<IDocumentoAuxiliar>();
							Set<IDocumentoAuxiliar> pxls = documento
									.getDocumentosAuxiliares();
							for (IDocumentoAuxiliar pxl : pxls) {
								auxiliares.add(pxl);
							}
							documento.setDocumentosAuxiliares(auxiliares);
						}
					}
				}
			}
			return lote;
		} catch (Exception ex) {
			return null;
		} finally {
			em.close();
		}
	}

	@Override
	public List<Lote<T>> getLotesByDocumento(String id) {
		String query = "select lote from " + clazz.getName() + " lote "
				+ "join lote.documentos n where n.pk.chave = :id";
		EntityManager em = JPAUtil.getEntityManager();
		try {
			Query jpaQuery = em.createQuery(query);
			jpaQuery.setParameter("id", id);
			List<Lote<T>> list = jpaQuery.getResultList();

			// Unlike getLoteByDocumento, this returns every matching batch, each with its
			// documents' auxiliary sets copied into new HashSets before the manager closes.
			for (Iterator<Lote<T>> iterator = list.iterator(); iterator
					.hasNext();) {
				Lote<T> nextline = iterator.next();
				List<T> documentos = nextline.retornarDocumentos();

				for (Iterator<T> iterator2 = documentos.iterator(); iterator2
						.hasNext();) {
					T next = iterator2.next();
					next.setDocumentosAuxiliares(new HashSet<IDocumentoAuxiliar>(next
							.getDocumentosAuxiliares()));
				}
			}
			return list;
		} catch (EntityNotFoundException ex) {
			return null;
		} finally {
			em.close();
		}
	}

	/** Retorna uma nova instância de Lote */
	@Override
	public Lote<T> newIstance() {
		try {
			// Reflective no-arg construction of the configured class; any failure is wrapped in an
			// unchecked RuntimeException.
			return (Lote<T>) clazz.newInstance();
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public void removerLotes(Emitente emitente, Date dataInicial,
			Date dataFinal, Enum... status) {
		// The emitente is matched by codigo and the statuses go in as one list parameter; the date
		// range clause is added when either date is given.
		String query = "select l from " + clazz.getName()
				+ " l where l.pk.emitente.codigo = :emitente "
				+ "and l.status in(:status) "
				+ (dataInicial != null || dataFinal != null ? "and l.dataUltimaAlteracao "
						+ "between :dataInicial and :dataFinal"
						: "");
		List<Lote<T>> result = null;
		if (dataInicial != null || dataFinal != null) {
			result = JPAUtil.retornarObjetos(query, new Parametro("emitente",
					emitente.getCodigo()), new Parametro("status",
							Arrays.asList(status)), new Parametro(
									"dataInicial", dataInicial), new Parametro(
											"dataFinal", dataFinal));
		} else {
			result = JPAUtil.retornarObjetos(query, new Parametro("emitente",
					emitente.getCodigo()), new Parametro("status",
							Arrays.asList(status)));
		}

		// JPQL bulk deletes do not cascade, so each matching batch has its documents removed and
		// is saved before the delete statement below runs.
		for (Lote<T> lote : result) {
			lote.removerDocumentos();
			JPAUtil.atualizar(lote);
		}

		String del = "delete from "
				+ clazz.getName()
				+ " where pk.emitente.codigo = :emitente and status in (:status)";
		if (dataInicial != null || dataFinal != null) {
			del += " and dataUltimaAlteracao between :dataInicial and :dataFinal";
			JPAUtil.executar(del, new Parametro("emitente",
					emitente.getCodigo()), new Parametro("dataInicial",
							dataInicial), new Parametro("dataFinal", dataFinal),
					new Parametro("status", Arrays.asList(status)));
		} else {
			JPAUtil.executar(del, new Parametro("emitente",
					emitente.getCodigo()),
					new Parametro("status", Arrays.asList(status)));
		}
	}

	@Override
	public Integer retornarQuantidadeLotes(Emitente emitente, Date dataInicial,
			Date dataFinal, Enum... status) {
		// Builds Hibernate criteria for a row count. The emitente filters by codigo, the date
		// range applies only when both dates are set, and statuses apply only when at least one is
		// passed. With no arguments, all batches of the configured class are counted.
		List<Criterion> criterios = new ArrayList<Criterion>();

		if (emitente != null) {
			criterios.add(Expression.eq("pk.emitente.codigo",
					emitente.getCodigo()));
		}
		if (dataInicial != null && dataFinal != null) {
			criterios.add(Expression.between("dataUltimaAlteracao", dataInicial,
					dataFinal));
		}
		if (status != null && status.length > 0) {
			criterios.add(Expression.in("status", status));
		}

		ProjectionList projectionList = Projections.projectionList();
		projectionList.add(Projections.rowCount());
		// The row-count projection result is cast to Integer.
		return (Integer) JPAUtil.retornarObjeto(clazz, projectionList,
				criterios.toArray(new Criterion[0]));
	}

}
