/*
 * Implements the Licenca data access interface over the JPAUtil static helpers, using the
 * LicencaTO entity with its composite key. Writes go through JPAUtil's transactional insert, merge
 * and remove. Listing builds Hibernate criteria on the key fields and sorts them descending.
 * Counting reuses the listing query.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.LicencaDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Licenca;
import com.evbenix.sped.model.to.LicencaTO;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

public class LicencaJPADAO implements LicencaDAO {

	@Override
	public void atualizar(Licenca licenca) {
		JPAUtil.atualizar(licenca);
	}

	@Override
	public void remover(Licenca licenca) {
		JPAUtil.remover(licenca);
	}

	@Override
	public void inserir(Licenca licenca) {
		JPAUtil.inserir(licenca);
	}

	@Override
	public List<Licenca> retornarLicencas(final Emitente emitente,
			final Licenca.Produto produto, final Integer tipoAmbiente,
			final Integer primeiroRegistro, final Integer limite) {
		
		List<Criterion> criterios = new ArrayList<Criterion>();
		
		if(produto != null){
			// The module filter is applied on its own, whether or not an emitente is given.
			criterios.add(Expression.eq("pk.modulo", produto));
		}
		
		if(emitente != null){
			// Rows stored with cnpj 0 match every emitente as well as those with the emitente's
			// own cnpj.
			criterios.add(Expression.or(Expression.eq("pk.cnpj", emitente.getCnpj()), Expression.eq("pk.cnpj", new Long(0))));
			
			// The ambiente filter is applied only together with an emitente, so with a null
			// emitente tipoAmbiente is ignored.
			if(tipoAmbiente != null){
				criterios.add(Expression.or(Expression.eq("pk.ambiente", tipoAmbiente),Expression.eq("pk.ambiente", new Integer(0))));
			}
		}
		
		List<Order> orderList = new ArrayList<Order>();
		orderList.add(Order.desc("pk.cnpj")); 
		orderList.add(Order.desc("pk.ambiente")); 
		orderList.add(Order.desc("pk.modulo"));
		
		return (List<Licenca>) JPAUtil.retornarObjetos(LicencaTO.class, primeiroRegistro, limite, 
				false, orderList.toArray(new Order[0]), criterios.toArray(new Criterion[0])) ;
	}
	
	@Override
	public List<Licenca> retornarLicencas(final Emitente emitente, final Licenca.Produto modulo, final Integer primeiroRegistro, final Integer limite){
		// The ambiente comes from the emitente's parametro. It is null when either is missing,
		// which drops the ambiente filter.
		return this.retornarLicencas(emitente, modulo, 
				emitente != null
				&& emitente.getParametro() != null
				? Integer.valueOf(emitente.getParametro().getTipoAmbiente().getCode()) : null, primeiroRegistro, limite);
	}

	@Override
	public Licenca newInstance() {
		return new LicencaTO();
	}

	@Override
	public Licenca getLicenca(Long cnpj, Licenca.Produto modulo, Integer ambiente, String versao) {
		LicencaTO.LicencaPK pk = new LicencaTO.LicencaPK();
		pk.setAmbiente(ambiente);
		pk.setCnpj(cnpj);
		pk.setModulo(modulo);
		pk.setVersao(versao);
		// Looks the row up by its full composite key, including versao. JPAUtil returns null when
		// no entity is found.
		return JPAUtil.retornarObjeto(LicencaTO.class, pk);
	}

	@Override
	public Long retornarQuantidadeLicencas(Emitente emitente, Licenca.Produto modulo) {
		// Null paging values mean no offset and no limit, so every matching row is loaded and
		// counted in memory.
		List<Licenca> retorno = this.retornarLicencas(emitente, modulo, null, null);
		if(retorno != null){
			return new Long(retorno.size());
		}
		return new Long(0);
	}
	
}
