/*
 * Reads municipalities through JPQL on MunicipioTO via JPAUtil. It can list a state's
 * municipalities ordered by name, fetch one by IBGE code, or fetch only its name. newInstance
 * returns a new, empty MunicipioTO.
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
		// The state filter follows the municipio.uf association and compares its codigoUF.
		String query = "select municipio from "
				+ MunicipioTO.class.getName()
				+ " municipio where municipio.uf.codigoUF = :codigoUF order by municipio.nome";
		return JPAUtil.retornarObjetos(query, new Parametro("codigoUF",
				codigoUF));
	}

	@Override
	public Municipio retornarMunicipioByCodigo(Integer codigoIBGE) {
		String query = "select municipio from " + MunicipioTO.class.getName()
				+ " municipio where municipio.codigoIBGE = :codigoIBGE";
		return (Municipio) JPAUtil.retornarObjeto(query, new Parametro(
				"codigoIBGE", codigoIBGE));
	}

	@Override
	public String retornarNomeMunicipioByCodigo(Integer codigoIBGE) {
		// Selects only the name column, so no full entity is loaded.
		String query = "select m.nome from " + MunicipioTO.class.getName()
				+ " m where m.codigoIBGE = :codigoIBGE";
		return (String)
			JPAUtil.retornarObjeto(query, new Parametro("codigoIBGE", codigoIBGE));
	}

}
