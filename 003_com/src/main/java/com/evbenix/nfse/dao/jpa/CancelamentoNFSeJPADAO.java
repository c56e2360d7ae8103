/*
 * Counts and deletes records of cancelled NFS-e documents, and creates new cancellation objects,
 * all backed by the CancelamentoNFSeTO entity. The count builds optional Hibernate criteria and
 * asks JPAUtil for a row count. Removal builds a JPQL bulk statement whose clauses and named
 * parameters grow together, then runs it in its own transaction.
 */
package com.evbenix.nfse.dao.jpa;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.model.to.CancelamentoNFSeTO;
import com.evbenix.sped.dao.jpa.CancelamentoJPADAO;
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;

import edu.emory.mathcs.backport.java.util.Arrays;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.persistence.Query;

import org.apache.log4j.Logger;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;

import unnamed.StringDecoder;

public class CancelamentoNFSeJPADAO
extends CancelamentoJPADAO<NFSe> {
	private static final Logger logger = Logger
			.getLogger(CancelamentoNFSeJPADAO.class);
	
	
	/**
	 * Every filter is optional. With all arguments null or empty, no criterion is added and every
	 * cancellation is counted.
	 */
	@Override
	public Integer retornarQuantidadeCancelamentos(Emitente emitente,
			Date dataInicial, Date dataFinal, Enum... arrayNatureza) {
		
		List<Criterion> criterios = new ArrayList<Criterion>();
		
		if(emitente!=null){
			criterios.add(Expression.eq(StringDecoder.decode(""),emitente.getCodigo()));
		}
		// A period needs both dates; if only one is given, it is ignored. For example, an emitter,
		// two dates and no natures give two criteria.
		if((dataInicial!=null) && (dataFinal!=null)){
			criterios.add(Expression.between(StringDecoder.decode(""),dataInicial,dataFinal));
		}
		if((arrayNatureza!=null)&&(arrayNatureza.length>0)){
			criterios.add(Expression.in(StringDecoder.decode(""),arrayNatureza));
		}
		
		ProjectionList projecoes = Projections.projectionList();
		projecoes.add(Projections.rowCount());
		// A single row-count projection over the collected criteria, cast to Integer.
		return (Integer) JPAUtil.retornarObjeto(
				CancelamentoNFSeTO.class,projecoes,criterios.toArray(new Criterion[]{}));
	}

	/**
	 * Unlike the count, this method needs emitente, because its code is read without a null check.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void removerCancelamentos(Emitente emitente, Date dataInicial,
			Date dataFinal, Enum... arrayNatureza) {
		
		StringBuffer q = new StringBuffer();
		q.append(StringDecoder.decode("")).append(CancelamentoNFSeTO.class.getName()).append(StringDecoder.decode(""));
		
		List<JPAUtil.Parametro> params = new ArrayList<JPAUtil.Parametro>(0);
		
		params.add(new JPAUtil.Parametro(StringDecoder.decode(""), emitente.getCodigo()));
		
		// Each optional clause is appended together with its parameters, so the query text and the
		// parameter list stay in step.
		if( (arrayNatureza!=null) && (arrayNatureza.length>0) ){
			q.append(StringDecoder.decode(""));
			// Natures are passed as a list so they can bind to a collection-valued parameter.
			params.add(new JPAUtil.Parametro(StringDecoder.decode(""), Arrays.asList(arrayNatureza)));
		}
		
		if((dataInicial!=null) && (dataFinal!=null)){
			q.append(StringDecoder.decode(""));
			params.add(new JPAUtil.Parametro(StringDecoder.decode(""), dataInicial));
			params.add(new JPAUtil.Parametro(StringDecoder.decode(""), dataFinal));
		}
		
		try{
			JPAUtil.getEntityManager().getTransaction().begin();
			Query query = JPAUtil.getEntityManager().createQuery(q.toString());
			for (JPAUtil.Parametro parametro : params) {
				query.setParameter(parametro.getNome(), parametro.getValor());
			}
			query.executeUpdate();
			JPAUtil.getEntityManager().getTransaction().commit();
		}
		catch(Exception ex){
			// Failures are logged and rolled back but not rethrown, so the caller cannot tell
			// whether anything was removed.
			logger.error(ex.getMessage(),ex);
			JPAUtil.getEntityManager().getTransaction().rollback();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Cancelamento<NFSe> newInstance() {
		return new CancelamentoNFSeTO();
	}

	/**
	 * Construtor 'default'.
	 */
	public CancelamentoNFSeJPADAO() {
		// Hands the entity class CancelamentoNFSeTO to CancelamentoJPADAO.
		super(CancelamentoNFSeTO.class);
	}
}
