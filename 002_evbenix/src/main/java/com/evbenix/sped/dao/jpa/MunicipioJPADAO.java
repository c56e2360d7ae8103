package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.MunicipioDAO;
import com.evbenix.sped.model.Municipio;
import com.evbenix.sped.model.to.MunicipioTO;

import java.util.List;

/**
 * Classe para Data Access Object (Acesso a Dados) do Objeto MUNICIPIO.
 *
 * Concretiza a interface <code>MunicipioDAO</code> declarando metodos necessarios para acessar e persistir uma instancia do
 * Objeto MUNICIPIO.
 *
 * @see MunicipioDAO
 */
public class MunicipioJPADAO
        implements MunicipioDAO
{
    /**
     * Returns a new, unsaved MunicipioTO as the Municipio implementation; nothing is written to
     * the database here.
     */
    public Municipio newInstance() {
        return new MunicipioTO();
    }

    /**
     * Retorna uma lista de municipios.
     *
     * @param codigoUF O identificador da UF.
     * @return Uma lista de municipios.
     */
    @SuppressWarnings("unchecked")
    public List<Municipio> retornarMunicipios(Integer codigoUF) {
        // Filters through the municipio's uf association by the UF code and sorts by nome, so
        // callers get the list in alphabetical order.
        String query = "select municipio from " + MunicipioTO.class.getName()
                + " municipio where municipio.uf.codigoUF = :codigoUF order by municipio.nome";
        return (List<Municipio>)JPAUtil.retornarObjetos(query, new JPAUtil.Parametro("codigoUF", codigoUF));
    }

    /**
     * Retorna um determinado municipio.
     *
     * @param codigoIBGE O identificador do municipio.
     * @return Um municipio.
     */
    @SuppressWarnings("unchecked")
    public Municipio retornarMunicipioByCodigo(Integer codigoIBGE) {
        // Matches on codigoIBGE, which identifies a single municipio.
        String query = "select municipio from " + MunicipioTO.class.getName()
                + " municipio where municipio.codigoIBGE = :codigoIBGE";
        return (Municipio)JPAUtil.retornarObjeto(query, new JPAUtil.Parametro("codigoIBGE", codigoIBGE));
    }
}
