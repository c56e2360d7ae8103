/*
 * Reads states through JPAUtil, either by primary key, which is the state code, or all of them
 * ordered by that code.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.UfDAO;
import com.evbenix.sped.model.Uf;
import com.evbenix.sped.model.to.UfTO;

import java.util.List;

public class UfJPADAO implements UfDAO {

	@Override
	public Uf retornarUfByCodigo(int codigoUF) {
		return JPAUtil.retornarObjeto(UfTO.class, codigoUF);
	}

	@Override
	public List<Uf> retornarUfs() {
		return JPAUtil.retornarObjetos("select u from " + UfTO.class.getName() + " u order by u.codigoUF");
	}
}
