/*
 * Creates MunicipioTO instances and reads municipalities through JPAUtil, either all of one state
 * or a single one by IBGE code.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.MunicipioDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.model.Municipio;
import com.evbenix.sped.model.to.MunicipioTO;

import java.util.List;

public class MunicipioJPADAO implements MunicipioDAO {

	@Override
	public Municipio newInstance() {
		return new MunicipioTO();
	}

	@Override
	public List<Municipio> retornarMunicipios(Integer codigoUF) {
		// Filters on the state's codigoUF and sorts by name, so callers get an alphabetical list.
		String sql = "select municipio from " + MunicipioTO.class.getName()
				+ " municipio where municipio.uf.codigoUF = :codigoUF"
				+ " order by municipio.nome";
		return JPAUtil.retornarObjetos(sql, new Parametro("codigoUF", codigoUF));
	}

	@Override
	public Municipio retornarMunicipioByCodigo(Integer codigoIBGE) {
		String sql = "select municipio from " + MunicipioTO.class.getName()
				+ " municipio where municipio.codigoIBGE = :codigoIBGE";
		// Single-result lookup that matches the IBGE code exactly as given.
		return (Municipio) JPAUtil.retornarObjeto(sql, new Parametro(
				"codigoIBGE", codigoIBGE));
	}

}
