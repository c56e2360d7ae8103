/*
 * Declares Municipio lookups by state code or IBGE code, plus a factory.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Municipio;

import java.util.List;

public interface MunicipioDAO {
	
	public Municipio newInstance();
	
	public List<Municipio> retornarMunicipios(Integer estado);

	public Municipio retornarMunicipioByCodigo(Integer codigoIBGE);

}
