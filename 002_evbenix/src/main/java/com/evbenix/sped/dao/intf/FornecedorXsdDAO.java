/*
 * Declares data access for FornecedorXsd records: a full list, lookup by integer code, filtered
 * paging with a matching count, an update and a batch lookup by IDs.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.filter.FornecedorXsdFilter;
import com.evbenix.sped.model.FornecedorXsd;

import java.util.List;

public interface FornecedorXsdDAO {

	public List<FornecedorXsd> retornaListaFornecedoreXsd();
		
	public FornecedorXsd retornarFornecedorXsdByCodigo(Integer codigo);
	
	public List<FornecedorXsd> getFornecedorXsdByFilter(FornecedorXsdFilter filtro, Integer inicio, Integer quantidade);
	
	public Integer getQuantityOfFornecedorXsdByFilter(FornecedorXsdFilter filtro);

	public void atualizarFornecedorXsd(FornecedorXsd fornecedorXsd);

	public List<FornecedorXsd> listFornecedorXsdByIDs(List<Integer> ids);
	
}
