package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Municipio;

import java.util.List;

public interface MunicipioDAO {

	/**
	 * Retorna o Municipio correspondente ao seu código
	 * @param codigo
	 * @return
	 */
	public Municipio retornarMunicipioByCodigo(Integer codigo);
	
	/**
	 * Retorna um objeto persistido em sua primeira instância
	 * @return
	 */
	public Municipio newInstance();
	
	/**
	 * Retorna os municipios pertencentes a uma UF
	 * @return
	 */
	public List<Municipio> retornarMunicipios(Integer estadoId);
}
