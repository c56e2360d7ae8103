/*
 * Read-only lookups of Municipio records: a list by integer UF, or one record, or only its name,
 * by code.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Municipio;

import java.util.List;

public interface MunicipioDAO {
    Municipio newInstance();
    List<Municipio> retornarMunicipios(final Integer uf);
    Municipio retornarMunicipioByCodigo(final Integer codigo);
    String retornarNomeMunicipioByCodigo(final Integer codigo); 
}
