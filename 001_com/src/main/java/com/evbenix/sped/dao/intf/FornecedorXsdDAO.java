package com.evbenix.sped.dao.intf;

import com.evbenix.sped.filter.FornecedorXsdFilter;
import com.evbenix.sped.model.FornecedorXsd;

import java.util.List;

public interface FornecedorXsdDAO {

	/**
	 * Unpaged list of all suppliers. getFornecedorXsdByFilter is the filtered, paged form.
	 */
	List<FornecedorXsd> retornaListaFornecedoreXsd();
	
	FornecedorXsd retornarFornecedorXsdByCodigo(Integer codigoFornecedorXsd);


	/**
	 * Retorna a lista de fornecedores XSD de acordo com o {@link FornecedorXsdFilter} 
	 * passado. 
	 */
	List<FornecedorXsd> getFornecedorXsdByFilter(FornecedorXsdFilter fornecedorXsdFilter,Integer inicio,Integer quantidade);

	/**
	 * Retorna a quantidade de fornecedores XSD de acordo com
	 * o {@link FornecedorXsdFilter} passado.
	 * 
	 * @param fornecedorXsdFilter
	 * @return A quantidade de fornecedores XSD.
	 */
	Integer getQuantityOfFornecedorXsdByFilter(FornecedorXsdFilter fornecedorXsdFilter);

	/**
	 * Neither atualizarFornecedorXsd nor inserirFornecedorXsd declares a checked exception.
	 */
	void atualizarFornecedorXsd(FornecedorXsd fornecedorXsd);

    /**
     * Fetches several suppliers by a list of codes in one call.
     */
    List<FornecedorXsd> listFornecedorXsdByIDs(List<Integer> ids);

    void inserirFornecedorXsd(FornecedorXsd fornecedorXsd);
    
    FornecedorXsd newInstance();

}
