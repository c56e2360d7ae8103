/*
 * Stores user log entries and reads them back through Hibernate criteria. getLogsUsuario turns an
 * optional filter into equality and date-range criteria, turns an optional ordering into a single
 * Order, and hands both, with the paging values, to JPAUtil. When no field or direction is given,
 * results are sorted ascending on usuario.usuario.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.log.usuario.model.ILogUsuario;
import com.evbenix.log.usuario.model.LogUsuarioFilterBy;
import com.evbenix.log.usuario.model.LogUsuarioOrderBy;
import com.evbenix.sped.dao.intf.LogUsuarioDAO;
import com.evbenix.sped.model.to.LogUsuarioTO;

import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.SortOrder;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class LogUsuarioJPADAO implements LogUsuarioDAO {

	@Override
	public ILogUsuario newInstance() {
		return new LogUsuarioTO();
	}

	@Override
	public void insert(ILogUsuario logUsuario) throws SQLException {
		JPAUtil.inserir(logUsuario, true);
	}

	@Override
	public List<ILogUsuario> getLogsUsuario(LogUsuarioFilterBy filterBy, LogUsuarioOrderBy orderBy, Integer first, Integer limit) throws SQLException {
		// Starts empty, so a null filter yields no restrictions. A null ordering is replaced by a
		// fresh LogUsuarioOrderBy, and createOrder then supplies defaults for any missing field or
		// direction.
		Criterion[] criterion = new Criterion[]{};
		if(filterBy != null){
			criterion = createCriterion(filterBy);
		}
		if(orderBy == null){
			orderBy = new LogUsuarioOrderBy();
		}
		Order order = createOrder(orderBy);
		return (List)JPAUtil.retornarObjetos(LogUsuarioTO.class, first, limit, null, order, true, criterion  );
	}

	/**
	 * Any direction other than DESCENDING, including UNSORTED, sorts ascending. A null or empty
	 * field name falls back to usuario.usuario.
	 */
	private Order createOrder(LogUsuarioOrderBy orderBy) {
		String fieldName = orderBy.getFieldName();
		if(fieldName == null || fieldName.isEmpty() ){
			fieldName = "usuario.usuario";
		}
		SortOrder sortOrder = orderBy.getSortOrder();
		if(sortOrder == null){
			sortOrder = SortOrder.ASCENDING;
		}
		switch (sortOrder) {
			case DESCENDING:
				return Order.desc(fieldName);
			default:
				return Order.asc(fieldName);
		}
	}

	/**
	 * Adds one criterion per filled filter value, and blank strings count as absent. A date range
	 * is added when either bound is set. An empty array means no restrictions.
	 */
	private Criterion[] createCriterion(LogUsuarioFilterBy filterBy) {
		List<Criterion> criterions = new ArrayList<Criterion>();
		if(filterBy.getIdentificadorUsuario() != null && ! filterBy.getIdentificadorUsuario().isEmpty()){
			criterions.add(Restrictions.eq("usuario.usuario", filterBy.getIdentificadorUsuario()));
		}
		if(filterBy.getDataInicial() != null || filterBy.getDataFinal() != null){
			Criterion criterion = createCriterionData(filterBy.getDataInicial(), filterBy.getDataFinal(), "dataHora");
			if(criterion != null){
				criterions.add(criterion);
			}
		}
		if(filterBy.getIdentificadorTipo() != null && !filterBy.getIdentificadorTipo().isEmpty()){
			criterions.add(Restrictions.eq("tipo", filterBy.getIdentificadorTipo()));
		}
		
		return criterions.toArray(new Criterion[criterions.size()]);
	}
	
	/**
	 * Missing bounds are replaced by a fixed far-past start and a fixed far-future end, so a
	 * one-sided range still works as a between. A parse failure returns null, which
	 * createCriterion skips.
	 */
	private Criterion createCriterionData(Date dataInicial, Date dataFinal, String propertyName) {

		// Aqui é utilizado o formato dd/MM/yyyy 23:59:59 apenas para modificar a data para o último horário do dia.
		SimpleDateFormat sdfFinal = new SimpleDateFormat("dd/MM/yyyy 23:59:59");

		if (dataInicial == null) {
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

			try {
				dataInicial = sdf.parse("01/01/1900 00:00:00");
			} catch (ParseException e) {
				e.printStackTrace();
				return null;
			}
		}

		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");

		if (dataFinal == null) {
			try {
				dataFinal = sdf.parse("31/12/2099 23:59:59");
			} catch (ParseException e) {
				e.printStackTrace();
				return null;
			}
		} else {
			try {
				// Formatting with the literal 23:59:59 pattern and parsing the result again moves
				// the end date to the last second of its day. For example, a date at 10:30 becomes
				// the same day at 23:59:59, so records from that whole day fall inside the range.
				dataFinal = sdf.parse(sdfFinal.format(dataFinal));
			} catch (ParseException e) {
				e.printStackTrace();
				return null;
			}
		}

		return Expression.between(propertyName, dataInicial, dataFinal);
	}

}
