/*
 * Manages NFSe cancellation records stored as CancelamentoNFSeTO: it deletes them in bulk, counts
 * them, and lists those awaiting acceptance. Deletion builds a JPQL string, adding each clause
 * together with its named parameter, then binds and runs it in a transaction on the entity manager
 * from JPAUtil. Counting uses Hibernate criteria with a row-count projection instead. Filters are
 * optional: a missing date bound or an empty status list drops that filter rather than matching
 * nothing.
 */
package com.evbenix.nfse.dao.jpa;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.CancelamentoNFSeTO;
import com.evbenix.sped.dao.jpa.CancelamentoJPADAO;
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.status.CancelamentoStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;

public class CancelamentoNFSeJPADAO extends CancelamentoJPADAO<NFSe> {
	private static final Logger LOGGER = Logger.getLogger(CancelamentoNFSeJPADAO.class);

	
	/**
	 * Deletes the issuer's cancellations that match the optional filters. emitente must be
	 * non-null, since its code is read before the try. With no status and no complete date pair,
	 * every cancellation of that issuer is removed.
	 */
	public void removerCancelamentos(Emitente emitente,
			Date dataInicio, Date dataFinal, Enum... status) {
		StringBuffer query = new StringBuffer();
		
		query.append("delete from ")
				.append(CancelamentoNFSeTO.class.getName())
				.append(" where emitente.codigo = :emitente ");
		
		// Each clause appended to the query gets its parameter added here at the same time, so the
		// binding loop below sets exactly the names the query contains.
		List<JPAUtil.Parametro> listaParametro = new ArrayList<JPAUtil.Parametro>(0);
		listaParametro.add(new JPAUtil.Parametro("emitente", emitente.getCodigo()));
		
		if(status != null && status.length > 0) {
			query.append(" and status in (:status) ");
			listaParametro.add(new JPAUtil.Parametro("status", Arrays.asList(status)));
		}
		
		// Both dates are required. If only one is given, the range filter is skipped rather than
		// left open-ended.
		if(dataInicio != null && dataFinal != null) {
			query.append(" and dataUltimaAlteracao between :dataInicial and :dataFinal ");	
			listaParametro.add(new JPAUtil.Parametro("dataInicial", dataInicio));
			listaParametro.add(new JPAUtil.Parametro("dataFinal", dataFinal));
		}
		
		try {
			JPAUtil.getEntityManager().getTransaction().begin();

			Query sql = JPAUtil.getEntityManager().createQuery(query.toString());
			
			for (JPAUtil.Parametro parametro : listaParametro) {
				sql.setParameter(parametro.getNome(), parametro.getValor());	
			}
			
			sql.executeUpdate();

			JPAUtil.getEntityManager().getTransaction().commit();
		} catch (Exception e) {
			// Failures are logged and rolled back but not rethrown, so the caller gets no signal
			// that nothing was deleted.
			LOGGER.error(e.getMessage(), e);
			JPAUtil.getEntityManager().getTransaction().rollback();
		}
	}
	
	/**
	 * Unlike deletion, a null emitente here only drops the issuer filter, so cancellations of all
	 * issuers are counted.
	 */
	public Integer retornarQuantidadeCancelamentos(Emitente emitente, Date dataInicial, Date dataFinal, Enum... status) {
		List<Criterion> criterios = new ArrayList<Criterion>();
		
		if(emitente != null) {
			criterios.add(Expression.eq("emitente.codigo", Integer.valueOf(emitente.getCodigo())));
		}
		
		if(dataInicial != null && dataFinal != null) {
			criterios.add(Expression.between("dataUltimaAlteracao", dataInicial, dataFinal));
		}
		
		if(status != null && status.length > 0) {
			criterios.add(Expression.in("status", status));
		}
		
		ProjectionList projection = Projections.projectionList();
		
		projection.add(Projections.rowCount());
		
		// The rowCount projection yields a Long.
		return ((Number) JPAUtil.retornarObjeto(CancelamentoNFSeTO.class, projection, criterios.toArray(new Criterion[0]))).intValue();
	}
	
	public CancelamentoNFSeJPADAO() {
		super(CancelamentoNFSeTO.class);
	}

	@Override
	public Cancelamento<NFSe> newInstance() {
		// The raw cast lets CancelamentoNFSeTO be returned as the generic Cancelamento<NFSe>.
		return (Cancelamento) new CancelamentoNFSeTO();
	}
	
	public List<Cancelamento<NFSe>> retornaCancelamentosAguardandoAceite() {
		String query = "select c from "+CancelamentoNFSeTO.class.getName() +" c where c.status = :status";
		
		return JPAUtil.retornarObjetos(query, new JPAUtil.Parametro("status", CancelamentoStatus.AGUARDANDO_ACEITE_CANCELAMENTO));
	}
}
