/*
 * Handles the NFS-e print records stored as ImpressaoNFSeTO. It lists the records of one document,
 * and counts or removes them per emitter, optionally within a date range. Lookup and removal pass
 * query strings with named parameters to JPAUtil. The count uses Hibernate criteria with a
 * row-count projection.
 */
package com.evbenix.nfse.dao.jpa;

import com.evbenix.nfse.model.to.ImpressaoNFSeTO;
import com.evbenix.sped.dao.jpa.ImpressaoJPADAO;
import com.evbenix.sped.dao.jpa.JPAUtil;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Impressao;
import com.evbenix.sped.model.to.ImpressaoTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.ProjectionList;
import org.hibernate.criterion.Projections;

import unnamed.StringDecoder;

/**
 * Classe responsável por gerenciar os registros de impressão de NFSe
 */
public final class ImpressaoNFSeJPADAO
extends ImpressaoJPADAO {

	/**
	 * Binds the emitter code and the document id as named parameters. The emitter is passed as
	 * given, so a null value is bound unchanged.
	 */
	@Override
	public List<Impressao> retornarImpressoesDoDocumento(String id,Integer emitente) {
		return JPAUtil.retornarObjetos(
				StringDecoder.decode("") + ImpressaoNFSeTO.class.getName() + StringDecoder.decode(""),
				 new JPAUtil.Parametro(StringDecoder.decode(""), emitente),
				 new JPAUtil.Parametro(StringDecoder.decode(""),id));
	}

	@Override
	public void removerImpressoes(Emitente emitente, Date dataInicial,Date dataFinal) {
		String qry = StringDecoder.decode("")+ImpressaoNFSeTO.class.getName()+StringDecoder.decode("");
		// Without any date, a separate query that filters by emitter only replaces the dated one.
		// Both branches need emitente to be non-null.
		if((dataInicial==null) && (dataFinal==null)){
			qry = StringDecoder.decode("")+ImpressaoNFSeTO.class.getName()+StringDecoder.decode("");
			JPAUtil.executar(qry, 
					 new JPAUtil.Parametro(StringDecoder.decode(""), emitente.getCodigo()));
		}
		else{
			// Reached when at least one date is given. Both dates are bound exactly as passed.
			JPAUtil.executar(qry, 
					 new JPAUtil.Parametro(StringDecoder.decode(""), emitente.getCodigo()),
					 new JPAUtil.Parametro(StringDecoder.decode(""), dataInicial),
					 new JPAUtil.Parametro(StringDecoder.decode(""), dataFinal));
		}
	}

	@Override
	public Integer retornarQuantidadeImpressoes(Emitente emitente, Date dataInicial,Date dataFinal) {
		List<Criterion> criterios = new ArrayList<Criterion>();
		
		if(emitente!=null){
			criterios.add(Expression.eq(StringDecoder.decode(""),emitente.getCodigo()));
		}
		// As in the cancellation count, a period applies only when both dates are present.
		if((dataInicial!=null) && (dataFinal!=null)){
			criterios.add(Expression.between(StringDecoder.decode(""),dataInicial,dataFinal));
		}
		
		ProjectionList projecoes = Projections.projectionList();
		projecoes.add(Projections.rowCount());
		return (Integer) JPAUtil.retornarObjeto(
				ImpressaoNFSeTO.class,projecoes,criterios.toArray(new Criterion[]{}));
	}

	@Override
	protected ImpressaoTO criarImpressao() {
		// Factory hook, so new print records are created as ImpressaoNFSeTO.
		return new ImpressaoNFSeTO();
	}
}
