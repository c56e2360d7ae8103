/*
 * Stores and queries lots (Lote) of documents and their documents through JPAUtil helpers and
 * short-lived EntityManagers. Most JPQL is built on the entity class given to the constructor,
 * while a few queries name LoteTO directly. Filtered listings use native SQL over the nfselote,
 * lotenfse and nfse tables. The lot readers walk each document's auxiliary-document collection
 * into a new HashSet before the EntityManager closes, so the returned documents carry an
 * already-read set. getNativeSqlParameters is shared by the paged listing and the count, so both
 * apply the same filter.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.DPECLoteDAO;
import com.evbenix.sped.dao.intf.LoteDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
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

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class LoteJPADAO<T extends IDocumento> implements LoteDAO<T> {

	private static final Logger log = Logger.getLogger(LoteJPADAO.class);
	
	 // Entity class named in most JPQL strings and used by em.find and newIstance.
	 // getLotesNaoProcessados, getLotesPorStatus and getUltimoLoteAutorizado query LoteTO whatever
	 // this holds.
	 protected final Class<?> clazz;

	    public LoteJPADAO(Class<? extends LoteTO<?>> clazz) {
	        this.clazz = clazz;
	    }
	
	public void persistLote(Lote<T> lote) throws SQLException {
		JPAUtil.inserir(lote, true);
	}

	public void update(boolean useTransaction, Lote<T> lote)
			throws SQLException {
		JPAUtil.atualizar(useTransaction, lote, false);
	}

	@Override
	public void updateStatus(Lote<T> lote, LoteStatus status)
			throws SQLException {
		// Bulk JPQL update that writes only the status column, matched on the lot's composite key
		// (emitente, number). Other changes held in the passed object are not saved by this call.
		JPAUtil.executeUpdate("update " + this.clazz.getName()
				+ " set status = :status where pk.emitente = :emitente and pk.number = :number",
				new Parametro("status", status), new Parametro("number", lote
						.getNumber()), new Parametro("emitente", lote
						.getEmitente()));

	}

	public void update(Lote<T> lote) throws SQLException {
		JPAUtil.atualizar(lote, true);
	}

	public void remover(Lote<T> lote) throws SQLException {
		JPAUtil.remover(lote);
	}

	// Counts the emitente's lots whose status is none of the four final states listed below.
	public Long getLotesNaoProcessados(Emitente emitente) throws SQLException {
		StringBuilder strQuery = new StringBuilder();
		strQuery.append("select count(*) from ");
		strQuery.append(LoteTO.class.getName());
		strQuery.append(" l where");
		strQuery.append(" l.pk.emitente = :emitente");
		strQuery.append(" and l.status not in (");
		LoteStatus[] status = { LoteStatus.PROCESSADO_COM_SUCESSO, LoteStatus.DESISTIDO,
				LoteStatus.PROCESSADO_COM_ERRO, LoteStatus.RECEBIDO_COM_ERRO};

		// Appends one named placeholder per status, each followed by a comma. For four statuses
		// this gives ":status0,:status1,:status2,:status3,". The trailing comma is cut by the
		// substring below before ")" is added.
		for (int i = 0; i < status.length; i++) {
			strQuery.append(":status" + i + ",");
		}
		EntityManager entityManager = JPAUtil.getEntityManager();
		try {
			Query query = entityManager.createQuery(strQuery.substring(0,
					strQuery.length() - 1)
					+ ")");
			for (int i = 0; i < status.length; i++) {
				query.setParameter("status" + i, status[i]);
			}
			if (emitente != null) {
				query.setParameter("emitente", emitente);
			}
			List<Long> resultList = query.getResultList();
			// count(*) yields a single row, so the first element is the count.
			return resultList.get(0);
		} catch (EntityNotFoundException e) {
			log.debug(e.getMessage(), e);
			return 0L;
		} finally {
			entityManager.close();
		}
	}

	// Builds the JPQL by adding each optional condition only when its argument is non-null. The
	// matching parameters are then bound under the same null checks, so the placeholders in the
	// query and the bound parameters stay in step.
	public Collection<Lote<T>> getLotesPorStatus(Emitente emitente,
			Boolean contingenciaForcada, Boolean scan, Integer tipoAmbiente,
			int limite, LoteStatus... status) throws SQLException {
		String query = "select l from " + LoteTO.class.getName() + " l where ";
		if (scan != null) {
			query += "l.scan = :scan and ";
		}
		// Only lots last changed at or before the moment of the call are returned, because :data
		// is bound to new Date().
		query += "l.dataUltimaAlteracao <= :data";
		if (emitente != null) {
			query += " and l.pk.emitente = :emitente";
		}
		if (contingenciaForcada != null) {
			query += " and l.pk.emitente.parametro.contingenciaForcadaHabilitada = :contingenciaForcada ";
		}
		if (tipoAmbiente != null) {
			query += " and l.pk.emitente.parametro.tipoAmbienteTO = :tipoAmbiente";
		}
		query += " and l.status in (";
		for (int i = 0; i < status.length; i++) {
			query += ":status" + i + ",";
		}
		query = query.substring(0, query.length() - 1)
				+ ") order by l.dataUltimaAlteracao asc";
		EntityManager entityManager = JPAUtil.getEntityManager();
		try {
			Query q = entityManager.createQuery(query);
			// A limite of zero or less means no row limit.
			if (limite > 0) {
				q.setMaxResults(limite);
			}
			for (int i = 0; i < status.length; i++) {
				q.setParameter("status" + i, status[i]);
			}
			if (scan != null) {
				// Boolean flags are stored as the characters 'S' and 'N', so true is bound as 'S'.
				q.setParameter("scan", scan ? 'S' : 'N');
			}
			q.setParameter("data", new Date());
			if (emitente != null) {
				q.setParameter("emitente", emitente);
			}
			if (contingenciaForcada != null) {
				q.setParameter("contingenciaForcada",
						contingenciaForcada ? 'S' : 'N');
			}
			if (tipoAmbiente != null) {
				q.setParameter("tipoAmbiente", tipoAmbiente);
			}
			List<Lote<T>> resultList = q.getResultList();
			for (Lote<T> lote : resultList) {
				if (lote != null) {
					List<T> docsLote = lote.retornarDocumentos();
					for (T documento : docsLote) {
						// Iterating the auxiliary documents into a new set reads them while the
						// EntityManager is still open. The set then replaces the original
						// collection on the document.
						Set<IDocumentoAuxiliar> docAuxSet = new HashSet<IDocumentoAuxiliar>();
						for (IDocumentoAuxiliar docAux : documento
								.getDocumentosAuxiliares()) {
							docAuxSet.add(docAux);
						}
						documento.setDocumentosAuxiliares(docAuxSet);
					}
				}
			}
			return resultList;
		} catch (EntityNotFoundException e) {
			log.debug(e.getMessage(), e);
			return null;
		} finally {
			entityManager.close();
		}
	}

	// The next number is max(number) + 1 over the emitente's lots, for example 42 when the highest
	// is 41. The method is synchronized only on this DAO instance.
	public synchronized int getNextLoteNumber(Emitente emitente)
			throws SQLException {
		String query = "select max(l.pk.number) + 1 from " + clazz.getName()
				+ " l where l.pk.emitente = :emitente";
		Integer value = (Integer) JPAUtil.retornarObjeto(query, new JPAUtil.Parametro("emitente", emitente));
		// max() returns null when the emitente has no lots yet, so numbering starts at 1.
		if (value == null) {
			value = 1;
		}
		return value;
	}
	
	public Lote<T> getLoteByNumero(Emitente emitente, int numeroLote) {
		// The composite key is built from the number and the emitente. The cast means emitente
		// must be an EmitenteTO.
		LoteTO.LotePK pk = new LoteTO.LotePK(numeroLote,
				(EmitenteTO) emitente);
		EntityManager em = JPAUtil.getEntityManager();
		try {
			Lote<T> lote = (Lote<T>) em.find(this.clazz, pk);
			if (lote != null) {
				List<T> docsLote = lote.retornarDocumentos();
				for (T documento : docsLote) {
					documento.setDocumentosAuxiliares(new HashSet<IDocumentoAuxiliar>(documento
							.getDocumentosAuxiliares()));
				}
			}
			return lote;
		} catch (EntityNotFoundException e) {
			log.debug(e.getMessage(), e);
			return null;
		} finally {
			em.close();
		}
	}

	// A document can belong to several lots. Results are sorted by lot number ascending and the
	// last one is taken, so the highest-numbered lot wins.
	public Lote<T> getLoteByDocumento(String chaveDocumento) {
		Lote<T> lote = null;
		String query = "select lote from " + this.clazz.getName()
				+ " lote join lote.documentos n where n.pk.chave = :id"
				+ " order by lote.pk.number";
		EntityManager entityManager = JPAUtil.getEntityManager();
		try {
			Query q = entityManager.createQuery(query);
			q.setParameter("id", chaveDocumento);
			List<Object> result=q.getResultList();
			
			if (result != null && result.size() > 0) {
				lote = (Lote<T>) result.get(result.size()-1);
				
	            if(lote!=null){
	    			List<T> documentos=lote.retornarDocumentos();
	    			if (documentos != null && !documentos.isEmpty()){
		    			for (T documento : documentos) {
		    				Set<IDocumentoAuxiliar> docAuxSet=new HashSet<IDocumentoAuxiliar>();
		    				for (IDocumentoAuxiliar docAux : documento.getDocumentosAuxiliares()) {
		    					docAuxSet.add(docAux);
							}
		    				documento.setDocumentosAuxiliares(docAuxSet);
		    			}
	    			}
	    		}
			}
		} catch (Exception e) {
			// Any exception, including a failure in the query itself, makes the method return null
			// instead of propagating.
			return null;
		} finally {
			entityManager.close();
		}

		return lote;
	}

	// Returns every lot that contains the document, in no set order. Each document's auxiliary set
	// is copied as in the other readers.
	public  List<Lote<T>> getLotesByDocumento(String chaveDocumento) {		
		String query = "select lote from " + this.clazz.getName()
				+ " lote join lote.documentos n where n.pk.chave = :id";
		EntityManager entityManager = JPAUtil.getEntityManager();
		try {
			Query q = entityManager.createQuery(query);
			q.setParameter("id", chaveDocumento);					
			List<Lote<T>> resultList = q.getResultList();
			for (Lote<T> lote : resultList) {
				for (T doc : lote.retornarDocumentos()) {
					doc.setDocumentosAuxiliares(new HashSet<IDocumentoAuxiliar>(doc
							.getDocumentosAuxiliares()));
				}
			}
			return resultList;
		} catch (EntityNotFoundException e) {
			log.debug(e.getMessage(), e);
			return null;
		} finally {
			entityManager.close();
		}
	}
	
	@Override
	public List<Object[]> obterIdsNfseLotesPorFiltro(NfseLoteFilter filter,Integer primeiroRegistro, Integer limite){		
		List<Parametro> listParametros = new ArrayList<JPAUtil.Parametro>();
		// DISTINCT applies to the five selected columns. A lot appears once per distinct RPS
		// number it contains, not once per lot.
		String nativeQuery = "SELECT DISTINCT nl.LOTENFSE_CODEMI, nl.LOTENFSE_IDLOTE, n.NNF, ln.CODSTAT, ln.DATGER FROM  nfselote nl "
				+ "INNER JOIN lotenfse ln ON ln.IDLOTE = nl.LOTENFSE_IDLOTE AND ln.codemi = nl.lotenfse_codemi "
				+ "INNER JOIN nfse n ON n.CHAVE=nl.DOCUMENTOS_CHAVE ";
		nativeQuery = getNativeSqlParameters(filter, listParametros, nativeQuery);
		// Rows are sorted descending by the column that getOrdem picks from the filter. Paging is
		// applied through primeiroRegistro and limite.
		nativeQuery+= " order by "+getOrdem(filter.getOrder())+" desc";
		
		return getRetornarObjetosNativeQuery(nativeQuery, primeiroRegistro, limite,listParametros);			
	}

	/**
	 * Obter os parametros da consulta nativa
	 * */
	private String getNativeSqlParameters(NfseLoteFilter filter, List<Parametro> listParametros, String nativeQuery) {
		// hasWhere records whether a condition has already been appended, so getWhereOrAnd emits
		// WHERE for the first one and AND afterwards. For example, with only numeroRpsInicial and
		// status set, the query gains "WHERE n.NNF >= :numeroRpsInicial AND ln.CODSTAT in
		// (:status)".
		boolean hasWhere = false;
		
		if (filter.getCodigoEmitente() != null) {		
			nativeQuery+= getWhereOrAnd(hasWhere)+" nl.LOTENFSE_CODEMI = :codEmi ";
			listParametros.add(new Parametro("codEmi", Integer.valueOf(filter.getCodigoEmitente())));
			hasWhere=true;
		}
		
		if (filter.getNumeroRpsInicial() != null) {		
			nativeQuery+= getWhereOrAnd(hasWhere)+" n.NNF >= :numeroRpsInicial ";
			listParametros.add(new Parametro("numeroRpsInicial", Integer.valueOf(filter.getNumeroRpsInicial())));
			hasWhere=true;
		}
		
		if (filter.getNumeroRpsFinal() != null) {		
			nativeQuery+= getWhereOrAnd(hasWhere)+" n.NNF <= :numeroRpsFinal ";
			listParametros.add(new Parametro("numeroRpsFinal", Integer.valueOf(filter.getNumeroRpsFinal())));
			hasWhere=true;
		}
		
		if (filter.getNumeroLoteInicial() != null) {		
			nativeQuery+= getWhereOrAnd(hasWhere)+" nl.LOTENFSE_IDLOTE >= :numeroLoteInicial ";
			listParametros.add(new Parametro("numeroLoteInicial", filter.getNumeroLoteInicial()));
			hasWhere=true;
		}
		
		if (filter.getNumeroLoteFinal() != null) {		
			nativeQuery+= getWhereOrAnd(hasWhere)+" nl.LOTENFSE_IDLOTE <= :numeroLoteFinal ";
			listParametros.add(new Parametro("numeroLoteFinal", filter.getNumeroLoteFinal()));
			hasWhere=true;
		}
		
		if (filter.getDataInicialEnvioLote() != null) {		
			nativeQuery+= getWhereOrAnd(hasWhere)+" ln.DATGER >= :dataInicialEnvioLote ";
			listParametros.add(new Parametro("dataInicialEnvioLote", filter.getDataInicialEnvioLote()));
			hasWhere=true;
		}
		
		if (filter.getDataFinalEnvioLote() != null) {		
			nativeQuery+= getWhereOrAnd(hasWhere)+" ln.DATGER <= :dataFinalEnvioLote ";
			listParametros.add(new Parametro("dataFinalEnvioLote", filter.getDataFinalEnvioLote()));
			hasWhere=true;
		}
		
		if (filter.getNumeroRecibo() != null) {		
			nativeQuery+= getWhereOrAnd(hasWhere)+" ln.NREC like :numeroRecibo ";
			// The receipt number is wrapped in % wildcards, so any receipt containing the given
			// text matches.
			listParametros.add(new Parametro("numeroRecibo", "%"+filter.getNumeroRecibo()+"%"));
			hasWhere=true;
		}
		
		if (filter.getStatus() != null) {
			Integer statusCode = Integer.valueOf(filter.getStatus());
			// The status filter expands to the related codes for the given code plus the ordinal
			// of its LoteStatus. CODSTAT is compared against these ordinals.
			List<Integer> listStatus = LoteStatus.getRelativeCodes(statusCode);
			listStatus.add(Integer.valueOf(LoteStatus.get(statusCode).ordinal()));
			
			nativeQuery+= getWhereOrAnd(hasWhere)+" ln.CODSTAT in (:status) ";
			listParametros.add(new Parametro("status", listStatus));
			hasWhere=true;
		}
		return nativeQuery;
	}

	/**
	 * Obter a ordem para listar os lotes
	 * */
	private String getOrdem(String ordem) {
		// Only fixed column names reach the SQL, never the ordem text itself. An unknown or null
		// value falls back to ln.DATGER.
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
	
	public String getWhereOrAnd(boolean hasWhere){
		String condition = "WHERE";
		if(hasWhere){
			condition = "AND"; 
		}
		return condition;
	}
	
	public List<Object[]> getRetornarObjetosNativeQuery(String nativeQuery, Integer primeiroRegistro, Integer limite, List<Parametro> parametros) {
		// Converts the parameter list to the varargs array that JPAUtil expects.
		return JPAUtil.retornarObjetosNativeQuery(nativeQuery, primeiroRegistro, limite, parametros.toArray(new Parametro[parametros.size()]));		
	}
	public Lote<T> newIstance() {
		try{
		// Requires clazz to have an accessible no-argument constructor. Reflection failures are
		// rethrown unchecked.
		return (Lote<T>) clazz.newInstance();
		}catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void removerLotes(Emitente emitente, Date dataInicial, Date dataFinal, Enum... status) {
		// The date range condition is appended only when at least one date is given. The same rule
		// picks which parameters are bound below.
		String select = "select l from " + this.clazz.getName() + " l where l.pk.emitente.codigo = :emitente and l.status in(:status) "
				+ (dataInicial == null && dataFinal == null ? "" : "and l.dataUltimaAlteracao between :dataInicial and :dataFinal");
		List<Lote<T>> lotes;
		if (dataInicial == null && dataFinal == null){
			lotes = JPAUtil.retornarObjetos(select, new Parametro("emitente", Integer.valueOf(emitente.getCodigo())), new Parametro("status", Arrays.asList(status)));
		}else{
			lotes = JPAUtil.retornarObjetos(select, new Parametro("emitente", Integer.valueOf(emitente.getCodigo())), new Parametro("status", Arrays.asList(status))
					, new Parametro("dataInicial", dataInicial), new Parametro("dataFinal", dataFinal));
		}		
		DPECLoteDAO dpecLoteDAO = AbstractDAOFactory.getFactory().getDPECLoteDAO();
		// For each matching lot, its documents are detached and the lot is saved, then its DPEC
		// record is removed. This happens before the bulk delete, because a JPQL bulk delete does
		// not cascade to related entities.
		for (Lote<T> lote : lotes){
			lote.removerDocumentos();
			JPAUtil.atualizar(lote);
			dpecLoteDAO.removerDPEC(lote.getNumber(), lote.getEmitente());
		}

		String query = "delete from " + this.clazz.getName() + " where pk.emitente.codigo = :emitente and status in (:status)";
		if (dataInicial == null && dataFinal == null){
			JPAUtil.executar(query, new Parametro("emitente", emitente.getCodigo()), new Parametro("status", Arrays.asList(status)));
		}else{
			query += " and dataUltimaAlteracao between :dataInicial and :dataFinal";
			JPAUtil.executar(query, new Parametro("emitente", emitente.getCodigo()), new Parametro("dataInicial", dataInicial),
					new Parametro("dataFinal", dataFinal), new Parametro("status", Arrays.asList(status)));
		}
	}

	// Has no effect. Lot numbers come from max + 1 in getNextLoteNumber.
	@Override
	public void setNextLoteNumber(Integer numeroLote, Emitente emitente) {

	}

	// Counts lots with a Hibernate row-count projection, adding criteria only for the arguments
	// given. The date range applies only when both dates are non-null.
	public Integer retornarQuantidadeLotes(Emitente emitente, Date dataInicial,
			Date dataFinal, Enum... status) {
		List<Criterion> criterios = new ArrayList<Criterion>();

		if (emitente != null) {
			criterios.add(Expression.eq("pk.emitente.codigo", Integer.valueOf(emitente
					.getCodigo())));
		}

		if (dataInicial != null && dataFinal != null) {
			criterios.add(Expression.between("dataUltimaAlteracao",
					dataInicial, dataFinal));
		}

		if (status != null && status.length > 0) {
			criterios.add(Expression.in("status", status));
		}
		ProjectionList projection = Projections.projectionList();
		projection.add(Projections.rowCount());

		return ((Number) JPAUtil.retornarObjeto(clazz, projection, criterios
				.toArray(new Criterion[] {}))).intValue();
	}
	
	@Override
	public Lote<T> getUltimoLoteAutorizado(Emitente emitente) {
		EntityManager entityManager = JPAUtil.getEntityManager();
		try {
			// Ordering by number descending with at most one result returns the highest-numbered
			// successfully processed lot. When there is none, NoResultException is caught and null
			// is returned.
			String query = "select lote from " + LoteTO.class.getName() + " lote where lote.pk.emitente = :emitente and lote.status in (:status) order by lote.pk.number desc";
			Query q = entityManager.createQuery(query);
			q.setParameter("emitente", emitente);
			q.setParameter("status", Arrays.asList(LoteStatus.PROCESSADO_COM_SUCESSO));
			q.setMaxResults(1);
			return (Lote<T>) q.getSingleResult();
		} catch (EntityNotFoundException e) {
			log.debug(e.getMessage(), e);
			return null;
		} catch (NoResultException e) {
			log.debug(e.getMessage(), e);
			return null;
		} finally {
			entityManager.close();
		}
	}

	// qtdTentativasEnvio and dataUltimaAlteracao are not applied. The lot is saved exactly as
	// passed.
	@Override
	public void update(Lote<T> lote,
			Integer qtdTentativasEnvio, Date dataUltimaAlteracao)
			throws SQLException {
		JPAUtil.atualizar(lote, true);
	}

	@Override
	public void removerLote(Lote<T> lote) throws Exception {
		// Documents are detached and the lot saved before it is removed.
		lote.removerDocumentos();
		JPAUtil.atualizar(lote);
		remover(lote);
	}

	@Override
	public boolean isHigherLotNumber(Integer numeroLote, Emitente emitente)
			throws InvalidAttributeValueException {
		// Always returns true, whatever the arguments.
		return true;
	}

	@Override
	public Integer retornarQuantidadeLotesPorFiltro(NfseLoteFilter filter) {
		// Counts by running the same native query without paging and taking the row count. It
		// therefore counts distinct lot and RPS rows, not lots.
		Integer quantidade = 0;
		List<Parametro> listParametros = new ArrayList<JPAUtil.Parametro>();
		String nativeQuery = "SELECT DISTINCT nl.LOTENFSE_CODEMI, nl.LOTENFSE_IDLOTE, n.NNF, ln.CODSTAT, ln.DATGER FROM  nfselote nl "
				+ "INNER JOIN lotenfse ln ON ln.IDLOTE = nl.LOTENFSE_IDLOTE AND ln.codemi = nl.lotenfse_codemi "
				+ "INNER JOIN nfse n ON n.CHAVE=nl.DOCUMENTOS_CHAVE ";
		nativeQuery = getNativeSqlParameters(filter, listParametros, nativeQuery);
		List<Object[]> lotes = getRetornarObjetosNativeQuery(nativeQuery, null, null,listParametros);
		if(lotes!=null){
			quantidade=lotes.size();
		}
		
		return quantidade;
	}

}
