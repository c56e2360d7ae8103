/*
 * Persists and queries lots (Lote) of documents for an emitente through JPAUtil, JPQL, Hibernate
 * criteria and native SQL. Most queries target the lot class given to the constructor, while
 * getLotesPorStatus and getUltimoLoteAutorizado query LoteTO directly. The read methods open their
 * own EntityManager, touch each document's auxiliary documents before closing it, and return null
 * on EntityNotFoundException. The NFS-e listing and its count share getNativeSqlParameters to
 * build the same filtered native query. Removal clears a lot's documents before the lot itself is
 * deleted.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DPECLoteDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.filter.NfseLoteFilter;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IDocumentoAuxiliar;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.model.to.EmitenteTO;
import com.evbenix.sped.model.to.LoteTO;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.management.InvalidAttributeValueException;
import javax.persistence.EntityManager;
import javax.persistence.EntityNotFoundException;
import javax.persistence.NoResultException;
import javax.persistence.Query;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;

public class LoteJPADAO<T extends IDocumento> implements LoteDAO<T> {
	
	/**
	 * Entity class of the lots this DAO looks up, counts, deletes and instantiates. It is set once
	 * in the constructor.
	 */
	protected final Class<?> clazz;
	
	public LoteJPADAO( Class<? extends LoteTO<?>> clazz ) {
		this.clazz = clazz;
	}
	
	@Override
	public void persistLote(Lote<T> lote) throws SQLException {
		JPAUtil.inserir(lote, true);
	}
	
	@Override
	public void update(boolean useTransaction, Lote<T> lote) throws SQLException {		
		JPAUtil.atualizar(useTransaction, lote, false);
	}
	
	@Override
	public void update(Lote<T> lote) throws SQLException {		
		JPAUtil.atualizar(lote, true);
	}
	
	@Override
	public void remover( Lote<T> lote ) throws SQLException {		
		JPAUtil.remover( lote );
	}	
	
	/**
	 * The JPQL text only gains clauses for non-null filters, so the setParameter calls below must
	 * follow the same null checks, or the query would get an unknown or missing parameter. Only
	 * lots last changed at or before now are returned, oldest first, and at most limite of them
	 * when limite is positive.
	 */
	@Override
	public Collection<Lote<T>> getLotesPorStatus(	Emitente emitente, 
												  	Boolean contingenciaForcada,
												  	Boolean scan, 
												  	Integer tipoAmbiente,
												  	int limite, 
												  	LoteStatus... status ) throws SQLException {		
		String query = "select l from " + LoteTO.class.getName() + " l where l.scan = :scan and l.dataUltimaAlteracao <= :data";
		if (emitente != null)
			query += " and l.pk.emitente = :emitente";
		
		if (contingenciaForcada != null)
			query += " and l.pk.emitente.parametro.contingenciaForcadaHabilitada = :contingenciaForcada ";
		
		if (tipoAmbiente != null)
			query += " and l.pk.emitente.parametro.tipoAmbienteTO = :tipoAmbiente";
		
		query += " and l.status in (";
		for ( int i = 0; i < status.length; i++ ) 
			query += ":status" + i +",";
		// Drops the trailing comma from the placeholder list. For two statuses the text ends in
		// "in (:status0,:status1) order by l.dataUltimaAlteracao asc".
		query = query.substring(0, query.length() - 1) + ") order by l.dataUltimaAlteracao asc";
		
		EntityManager entityManager = JPAUtil.getEntityManager();
		try {
			Query q = entityManager.createQuery( query );
			if ( limite > 0 )
				q.setMaxResults(limite);			
			for ( int i = 0; i < status.length; i++ ) 
				q.setParameter("status" + i, status[i]);
			// scan must be non-null because it is unboxed here. It is stored as the character 'S'
			// or 'N', as is contingenciaForcada below.
			q.setParameter("scan", scan ? 'S' : 'N');
			q.setParameter("data", new Date());
			if (emitente != null)
				q.setParameter("emitente", emitente);
			if (contingenciaForcada != null)
				q.setParameter("contingenciaForcada", contingenciaForcada ? 'S' : 'N');
			if (tipoAmbiente != null)
				q.setParameter("tipoAmbiente", tipoAmbiente);
			
			List<Lote<T>> resultList = q.getResultList();
			// Each document's auxiliary documents are copied into a new HashSet and set back while
			// the EntityManager is still open, before the finally block closes it.
			for (Lote<T> lote : resultList) {
				if (lote != null) {
					List<T> docsLote = lote.retornarDocumentos();
					for (T documento : docsLote) {
						Set<IDocumentoAuxiliar> docAuxSet = new HashSet<IDocumentoAuxiliar>();
						for (IDocumentoAuxiliar docAux : documento.getDocumentosAuxiliares()) {
							docAuxSet.add(docAux);
						}
						documento.setDocumentosAuxiliares(docAuxSet);
					}
				}
			}
			return resultList;
		} catch (EntityNotFoundException e) {
			return null;
		} finally {
			entityManager.close();
		}
	}
	
	/**
	 * Returns the emitente's highest lot number plus one, or 1 when the emitente has no lots,
	 * since max then yields null. The lock covers only this DAO instance, so separate instances or
	 * processes can compute the same number.
	 */
	@Override
	public synchronized int getNextLoteNumber(Emitente emitente) throws SQLException {
		String query = "select max(l.pk.number) + 1 from " + clazz.getName() + " l where l.pk.emitente = :emitente";
		Integer value = (Integer) JPAUtil.retornarObjeto( query, new JPAUtil.Parametro("emitente", emitente));
		if ( value == null )
			value = 1;
		return value;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Lote<T> getLoteByNumero(Emitente emitente, int numeroLote) {
		// The key pairs the number with the emitente cast to EmitenteTO, so any other Emitente
		// implementation fails here with ClassCastException.
		LoteTO.LotePK pk = new LoteTO.LotePK(numeroLote, (EmitenteTO) emitente);
		EntityManager em = JPAUtil.getEntityManager();
		try {
			Lote<T> lote = (Lote<T>) em.find( clazz, pk );
			if (lote != null ) {
				List<T> docsLote = lote.retornarDocumentos();
				for (T documento : docsLote) {
					// Reads each document's auxiliary documents and sets them back while the
					// EntityManager is still open.
					documento.setDocumentosAuxiliares(documento.getDocumentosAuxiliares());
				}
			}
			return lote;
		} catch (EntityNotFoundException e) {
			return null;
		} finally {
			em.close();
		}
	}

	/**
	 * Results are ordered by lot number ascending and the last one is taken, so this returns the
	 * highest-numbered lot holding the document key. It returns null when nothing matches or when
	 * any exception is thrown.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Lote<T> getLoteByDocumento(String chaveDocumento) {
		Lote<T> lote = null;
		String query = "select lote from " + clazz.getName() + " lote join lote.documentos n where n.pk.chave = :id order by lote.pk.number";
		EntityManager entityManager = JPAUtil.getEntityManager();
		try {
			Query q = entityManager.createQuery( query );
			q.setParameter("id", chaveDocumento );
			List<Object> result = q.getResultList();
			if ( result != null && result.size() > 0 ) {
				lote = (Lote<T>) result.get( result.size() - 1 );
				if (lote != null ) {
					List<T> documentos = lote.retornarDocumentos();
					if(documentos != null && ! documentos.isEmpty()){
						for (T documento : documentos) {
							Set<IDocumentoAuxiliar> docAuxSet = new HashSet<IDocumentoAuxiliar>();
							for (IDocumentoAuxiliar docAux : documento.getDocumentosAuxiliares()) {
								docAuxSet.add(docAux);
							}
							documento.setDocumentosAuxiliares(docAuxSet);
						}
					}
				}
			}
			return lote;
		} catch (Exception e) {
			return null;
		} finally {
			entityManager.close();
		}
	}
	
	/**
	 * Returns every lot containing the document key, in no stated order. Auxiliary documents are
	 * read before the EntityManager closes.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<Lote<T>> getLotesByDocumento( String chaveDocumento ) {
		String query = "select lote from " + clazz.getName() + " lote join lote.documentos n where n.pk.chave = :id";
		EntityManager entityManager = JPAUtil.getEntityManager();
		try {
			Query q = entityManager.createQuery( query );
			q.setParameter("id", chaveDocumento );
			List<Lote<T>> resultList = q.getResultList();
			for (Lote<T> lote : resultList) {
				for (T doc : lote.retornarDocumentos()) {
					doc.setDocumentosAuxiliares(doc.getDocumentosAuxiliares());
				}
			}
			return resultList;
		} catch (EntityNotFoundException e) {
			return null;
		} finally {
			entityManager.close();
		}
	}
	
	/**
	 * Lists distinct rows of emitente code, lot number, RPS number, status code and generation
	 * date for NFS-e lots. The rows are paged by primeiroRegistro and limite and sorted descending
	 * on the column chosen by getOrdem.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<Object[]> obterIdsNfseLotesPorFiltro(NfseLoteFilter filter, Integer primeiroRegistro, Integer limite) {
		List<JPAUtil.Parametro> listParametros = new ArrayList<JPAUtil.Parametro>();
        String nativeQuery = "SELECT DISTINCT nl.LOTENFSE_CODEMI, nl.LOTENFSE_IDLOTE, n.NNF, ln.CODSTAT, ln.DATGER " +
					         "FROM  nfselote nl " +
					         "INNER JOIN lotenfse ln ON ln.IDLOTE = nl.LOTENFSE_IDLOTE AND ln.codemi = nl.lotenfse_codemi " +
					         "INNER JOIN nfse n ON n.CHAVE=nl.DOCUMENTOS_CHAVE ";
        nativeQuery = getNativeSqlParameters(filter, listParametros, nativeQuery);
        nativeQuery += " order by " + getOrdem(filter.getOrder()) + " desc";
        List<Object[]> lotes = getRetornarObjetosNativeQuery(nativeQuery, primeiroRegistro, limite, listParametros);
        return lotes;
	}

	/**
	 * Appends one condition per non-null filter value, with WHERE before the first and AND before
	 * the rest, and records a matching named parameter in listParametros. For example, with only
	 * an emitente code and a status set, the text ends in "WHERE nl.LOTENFSE_CODEMI = :codEmi AND
	 * ln.CODSTAT = :status". With nothing set, no WHERE is added.
	 */
	private String getNativeSqlParameters(NfseLoteFilter filter, List<JPAUtil.Parametro> listParametros, String nativeQuery) {
		boolean hasWhere = false;
		if (filter.getCodigoEmitente() != null) {
			nativeQuery +=  getWhereOrAnd(hasWhere) +
							" nl.LOTENFSE_CODEMI = :codEmi ";
			listParametros.add(new JPAUtil.Parametro("codEmi", Integer.valueOf(filter.getCodigoEmitente())));
			hasWhere = true;
		}
		if (filter.getNumeroRpsInicial() != null) {
			nativeQuery +=  getWhereOrAnd(hasWhere) +
							" n.NNF >= :numeroRpsInicial ";
			listParametros.add(new JPAUtil.Parametro("numeroRpsInicial", Integer.valueOf(filter.getNumeroRpsInicial())));
			hasWhere = true;
		}
		if (filter.getNumeroRpsFinal() != null) {
			nativeQuery +=  getWhereOrAnd(hasWhere) +
							" n.NNF <= :numeroRpsFinal ";
			listParametros.add(new JPAUtil.Parametro("numeroRpsFinal", Integer.valueOf(filter.getNumeroRpsFinal())));
			hasWhere = true;
		}
		if (filter.getNumeroLoteInicial() != null) {
			nativeQuery +=  getWhereOrAnd(hasWhere) +
							" nl.LOTENFSE_IDLOTE >= :numeroLoteInicial ";
			listParametros.add(new JPAUtil.Parametro("numeroLoteInicial", filter.getNumeroLoteInicial()));
			hasWhere = true;
		}
		if (filter.getNumeroLoteFinal() != null) {
			nativeQuery +=  getWhereOrAnd(hasWhere) +
							" nl.LOTENFSE_IDLOTE <= :numeroLoteFinal ";
			listParametros.add(new JPAUtil.Parametro("numeroLoteFinal", filter.getNumeroLoteFinal()));
			hasWhere = true;
		}
		if (filter.getDataInicialEnvioLote() != null) {
			nativeQuery +=  getWhereOrAnd(hasWhere) +
							" ln.DATGER >= :dataInicialEnvioLote ";
			listParametros.add(new JPAUtil.Parametro("dataInicialEnvioLote", filter.getDataInicialEnvioLote()));
			hasWhere = true;
		}
		if (filter.getDataFinalEnvioLote() != null) {
			nativeQuery +=  getWhereOrAnd(hasWhere) +
							" ln.DATGER <= :dataFinalEnvioLote ";
			listParametros.add(new JPAUtil.Parametro("dataFinalEnvioLote", filter.getDataFinalEnvioLote()));
			hasWhere = true;
		}
		if (filter.getNumeroRecibo() != null) {
			nativeQuery +=  getWhereOrAnd(hasWhere) +
							" ln.NREC like :numeroRecibo ";
			// Wrapping the receipt number in % makes the LIKE match it anywhere inside NREC.
			listParametros.add(new JPAUtil.Parametro("numeroRecibo", "%" + filter.getNumeroRecibo() +"%"));
			hasWhere = true;
		}
		if (filter.getStatus() != null) {
			nativeQuery +=  getWhereOrAnd(hasWhere) +
							" ln.CODSTAT = :status ";
			listParametros.add(new JPAUtil.Parametro("status", Integer.valueOf(filter.getStatus())));
			hasWhere = true;
		}
		
		return nativeQuery;
	}

	/**
	 * Maps the three known sort keys to columns. Null or any other value sorts by generation date.
	 */
	private String getOrdem(String ordem) {
		String ordenarPor = null;
		if ("numeroLote".equals(ordem)) {
			ordenarPor = "nl.LOTENFSE_IDLOTE";
		} else if ("numeroRps".equals(ordem)) {
			ordenarPor = "n.NNF";
		} else if ("situacaoLote".equals(ordem)) {
			ordenarPor = "ln.CODSTAT";
		} else {
			ordenarPor = "ln.DATGER";
		}
		return ordenarPor;
	}

	/**
	 * Returns AND once a condition has been written, otherwise WHERE.
	 */
	public String getWhereOrAnd(boolean hasWhere) {
		String condition = "WHERE";
		if (hasWhere) {
			condition = "AND";
		}
		
		return condition;
	}
	
	public List<Object[]> getRetornarObjetosNativeQuery(String nativeQuery, Integer primeiroRegistro, Integer limite, List<JPAUtil.Parametro> parametros) {
		// Converts the collected parameters to the array form JPAUtil expects.
		List<Object[]> listaDeLotes = JPAUtil.retornarObjetosNativeQuery(nativeQuery, primeiroRegistro, limite, parametros.toArray(new JPAUtil.Parametro[parametros.size()]));
		return listaDeLotes;
	}
	
	/**
	 * Creates an empty lot of the configured class by reflection. Any failure, such as a class
	 * without an accessible no-argument constructor, is rethrown as a RuntimeException.
	 */
	@Override
        public Lote<T> newIstance() {
                try {
                        return (Lote<T>) clazz.newInstance();
                } catch (Exception e) {
                        throw new RuntimeException(e);
                }
        }

	@SuppressWarnings("unchecked")
	@Override
	public void removerLotes(Emitente emitente, Date dataInicial, Date dataFinal, Enum... status) {
		// The date clause is dropped only when both dates are null, and the parameter lists below
		// use the same test, so every placeholder gets a value.
		String select = "select l from " + clazz.getName() + " l where l.pk.emitente.codigo = :emitente and l.status in(:status) " + ( dataInicial == null && dataFinal == null ? "" : "and l.dataUltimaAlteracao between :dataInicial and :dataFinal" );
		List<Lote<T>> lotes;
		if(dataInicial == null && dataFinal == null) {
			lotes = (List<Lote<T>>) JPAUtil.retornarObjetos(select, new JPAUtil.Parametro("emitente", Integer.valueOf(emitente.getCodigo())), new JPAUtil.Parametro("status", Arrays.asList(status)));
		} else {
			lotes = (List<Lote<T>>) JPAUtil.retornarObjetos(select, new JPAUtil.Parametro("emitente", Integer.valueOf(emitente.getCodigo())), new JPAUtil.Parametro("status", Arrays.asList(status)), new JPAUtil.Parametro("dataInicial", dataInicial), new JPAUtil.Parametro("dataFinal", dataFinal));
		}
		
		DPECLoteDAO dpecLoteDAO = AbstractDAOFactory.getFactory().getDPECLoteDAO();
		
		// Each lot is first emptied of documents and updated, and its DPEC record is removed. This
		// must happen first because the JPQL bulk delete below acts on rows directly and does not
		// cascade to related data.
		for (Lote<T> lote : lotes) {
			lote.removerDocumentos();
			JPAUtil.atualizar(lote);
			
			dpecLoteDAO.removerDPEC( lote.getNumber(), lote.getEmitente());
		}
		
		String query = "delete from " + clazz.getName()	+ " where pk.emitente.codigo = :emitente and status in (:status)";
		
		if(dataInicial == null && dataFinal == null) {
			JPAUtil.executar(query, new JPAUtil.Parametro("emitente", emitente.getCodigo()), new JPAUtil.Parametro("status", Arrays.asList(status)));
		} else {
			query +=" and dataUltimaAlteracao between :dataInicial and :dataFinal";
			JPAUtil.executar(query, new JPAUtil.Parametro("emitente", emitente.getCodigo()), new JPAUtil.Parametro("dataInicial", dataInicial), new JPAUtil.Parametro("dataFinal", dataFinal), new JPAUtil.Parametro("status", Arrays.asList(status)));
		}		
		
	}	
	
	/**
	 * Counts lots with a row-count projection. The emitente, the date range (only when both dates
	 * are given) and the status list (only when it is non-empty) each add a criterion, so with no
	 * arguments every lot of the class is counted.
	 */
	@Override
	public Integer retornarQuantidadeLotes(Emitente emitente, Date dataInicial, Date dataFinal, Enum... status) {
		List<Criterion> criterios = new ArrayList<Criterion>();
		if(emitente != null)
			criterios.add(Expression.eq("pk.emitente.codigo", Integer.valueOf(emitente.getCodigo())));
		if(dataInicial != null && dataFinal != null) {
			criterios.add(Expression.between("dataUltimaAlteracao", dataInicial, dataFinal));
		}
		if(status != null && status.length > 0)
			criterios.add(Expression.in("status", status));
		
		ProjectionList projection = Projections.projectionList();		
		projection.add(Projections.rowCount());
		
		return (Integer)JPAUtil.retornarObjeto(clazz, projection, criterios.toArray(new Criterion[0]));
	}

	@Override
	public void setNextLoteNumber(Integer numeroLote, Emitente emitente) { }

	/**
	 * Returns the emitente's highest-numbered lot whose status is PROCESSADO_COM_SUCESSO, or null
	 * when there is none.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Lote<T> getUltimoLoteAutorizado(Emitente emitente) {
		EntityManager entityManager = JPAUtil.getEntityManager();

        try {
                String query = "select lote from " + LoteTO.class.getName() + " lote where lote.pk.emitente = :emitente and lote.status in (:status) order by lote.pk.number desc";
                Query q = entityManager.createQuery( query );
                q.setParameter("emitente", emitente);
                q.setParameter("status", Arrays.asList(LoteStatus.PROCESSADO_COM_SUCESSO));
                q.setMaxResults(1);
                return (Lote<T>) q.getSingleResult();
        } catch (EntityNotFoundException e) {
                return null;
        } catch (NoResultException e) {
                return null;
        } finally {
                entityManager.close();
        }
	}	
	
	@Override
	public void update(Lote<T> lote, Integer qtdTentativasEnvio, Date dataUltimaAlteracao) throws SQLException {		
		JPAUtil.atualizar(lote, true);
	}	
	
	/**
	 * Documents are detached and the lot updated before the lot is removed, so the removal runs on
	 * a lot that no longer lists documents.
	 */
	@Override
	public void removerLote(Lote<T> lote) throws Exception {
		lote.removerDocumentos();
		JPAUtil.atualizar(lote);			
		
		remover(lote);
	}
	
	/**
	 * Runs the same filtered native query as obterIdsNfseLotesPorFiltro, without paging or
	 * ordering, and takes the size of the result. The count therefore matches the distinct rows
	 * that listing would page through, and it is zero when the result is null.
	 */
	@Override
	public Integer retornarQuantidadeLotesPorFiltro(NfseLoteFilter filter) {
		Integer quantidade =0;
		List<JPAUtil.Parametro> listParametros = new ArrayList<JPAUtil.Parametro>();
        String nativeQuery = "SELECT DISTINCT nl.LOTENFSE_CODEMI, nl.LOTENFSE_IDLOTE, n.NNF, ln.CODSTAT, ln.DATGER FROM  nfselote nl INNER JOIN lotenfse ln ON ln.IDLOTE = nl.LOTENFSE_IDLOTE AND ln.codemi = nl.lotenfse_codemi INNER JOIN nfse n ON n.CHAVE=nl.DOCUMENTOS_CHAVE ";
        nativeQuery = getNativeSqlParameters(filter, listParametros, nativeQuery);
        List<Object[]> lotes = getRetornarObjetosNativeQuery(nativeQuery, null, null, listParametros);
        if(lotes!=null) {
        	quantidade = lotes.size();
        }
		return quantidade;
	}

	@Override
	public boolean isHigherLotNumber(Integer numeroLote, Emitente emitente) throws InvalidAttributeValueException {
		return true;
	}

}
