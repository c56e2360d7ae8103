/*
 * Reads and updates FornecedorXsd records through JPAUtil. The paged listing and the count share
 * getQuery. It builds JPQL text and adds any bound values to a parameter list owned by the caller.
 * The listing hands that list to getRetornarObjetos, and the count hands it to retornarObjeto.
 * Other methods fetch all records, one record by id, several records by a list of ids, or save an
 * update.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.FornecedorXsdDAO;
import com.evbenix.sped.filter.FornecedorXsdFilter;
import com.evbenix.sped.model.FornecedorXsd;
import com.evbenix.sped.model.to.FornecedorXsdTO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class FornecedorXsdJPADAO implements FornecedorXsdDAO {

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public List<FornecedorXsd> retornaListaFornecedoreXsd() {
        // Unpaged: null first record and null limit.
        return (List) JPAUtil.retornarObjetos(FornecedorXsd.class, null, null, false);
    }

    public FornecedorXsd retornarFornecedorXsdByCodigo(Integer id) {
	String query = "select xsd from " + FornecedorXsd.class.getName() + " xsd where xsd.id = :id";
        return (FornecedorXsd) JPAUtil.retornarObjeto(query, new JPAUtil.Parametro("id", id));
    }

    public List<FornecedorXsd> getFornecedorXsdByFilter(FornecedorXsdFilter fornecedorXsdFilter,
	Integer primeiroRegistro, Integer limite) {
	// Starts empty. getQuery adds the xsd parameter only when the filter sets one.
	List<JPAUtil.Parametro> listParametros = new ArrayList<JPAUtil.Parametro>();
	String query = getQuery(fornecedorXsdFilter, listParametros, false);

	List<FornecedorXsd> fornecedoresXsd = getRetornarObjetos(query, primeiroRegistro, limite, listParametros);
	return fornecedoresXsd;
    }

    /**
     * Retorna a query do filtro e preenche a lista de parametros caso
     * necessario.
     * 
     * @param fornecedorXsdFilter
     * @param listParametros
     * @param ehcount
     * @return a query montada
     */
    protected String getQuery(FornecedorXsdFilter fornecedorXsdFilter, List<JPAUtil.Parametro> listParametros, boolean ehcount) {
	String query = "SELECT fornecedorxsd FROM " + FornecedorXsd.class.getName() + " fornecedorxsd ";
	if (ehcount) {
	    // The count form keeps the same where clause, so the count matches the filtered listing.
	    query = "SELECT count(fornecedorxsd) FROM " + FornecedorXsd.class.getName() + " fornecedorxsd ";
	}
	// A null or empty xsd adds no condition. Otherwise the value is wrapped in %, so "nfe" becomes
	// "%nfe%" and matches it anywhere.
	if (StringUtils.isNotEmpty(fornecedorXsdFilter.getXsd())) {
	    query += " where xsd like :xsd ";
	    listParametros.add(new JPAUtil.Parametro("xsd", "%" + fornecedorXsdFilter.getXsd() + "%"));
	}
	// Ordering applies only to the listing, because the count returns a single value.
	if (!ehcount) {
	    query += " order by fornecedorxsd.id asc";
	}
	return query;
    }

    @SuppressWarnings("unchecked")
    public List<FornecedorXsd> getRetornarObjetos(String query, Integer primeiroRegistro, Integer limite,
	List<JPAUtil.Parametro> parametros) {
	List<FornecedorXsd> listFornecedorXsd = new ArrayList<FornecedorXsd>();

	// The parameter list becomes an array sized to the list.
	listFornecedorXsd = (List<FornecedorXsd>) JPAUtil.retornarObjetos(query, primeiroRegistro, limite,
	    parametros.toArray(new JPAUtil.Parametro[parametros.size()]));
	return listFornecedorXsd;
    }

    public Integer getQuantityOfFornecedorXsdByFilter(FornecedorXsdFilter fornecedorXsdFilter) {
	List<JPAUtil.Parametro> listParametros = new ArrayList<JPAUtil.Parametro>();
	String query = getQuery(fornecedorXsdFilter, listParametros, true);

	// A JPQL count returns a Long, which is narrowed to Integer here.
	return ((Long) JPAUtil.retornarObjeto(query, listParametros)).intValue();
    }

    public void atualizarFornecedorXsd(FornecedorXsd fornecedorXsd) {
        JPAUtil.atualizar(fornecedorXsd, true);
    }

    @SuppressWarnings("unchecked")
    public List<FornecedorXsd> listFornecedorXsdByIDs(List<Integer> forncedorXsdIDs) {
	// The id list is bound to the IN clause as one collection parameter.
	String query = "FROM " + FornecedorXsdTO.class.getName() + " fornecedor WHERE fornecedor.id in (:forncedorXsdIDs)";        
        return (List<FornecedorXsd>) JPAUtil.retornarObjetos(query, new JPAUtil.Parametro("forncedorXsdIDs", forncedorXsdIDs));
    }

}
