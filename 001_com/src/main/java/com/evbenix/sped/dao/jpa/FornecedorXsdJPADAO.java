/*
 * Reads and writes FornecedorXsd records through JPAUtil. Filtered listing and counting share
 * getQuery, which builds either a select or a count HQL string and adds the needed parameters to
 * the list the caller passes in. That same list must then be passed to the query call. After an
 * insert or update, a cache clear for the record's id is invoked through reflection, and any
 * failure there is only logged.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.FornecedorXsdDAO;
import com.evbenix.sped.filter.FornecedorXsdFilter;
import com.evbenix.sped.model.FornecedorXsd;
import com.evbenix.sped.model.to.FornecedorXsdTO;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

public class FornecedorXsdJPADAO implements FornecedorXsdDAO {

	private static final Logger LOG = Logger.getLogger(FornecedorXsdJPADAO.class);

	@SuppressWarnings("unchecked")
	@Override
	public List<FornecedorXsd> retornaListaFornecedoreXsd() {
		return (List) JPAUtil.retornarObjetos(FornecedorXsd.class, null, null, false);
	}

	@Override
	public FornecedorXsd retornarFornecedorXsdByCodigo(Integer id) {
		String query = "select xsd from " + FornecedorXsd.class.getName() + " xsd where xsd.id = :id";
		return (FornecedorXsd) JPAUtil.retornarObjeto(query, new JPAUtil.Parametro("id", id));
	}

	@Override
	public List<FornecedorXsd> getFornecedorXsdByFilter(FornecedorXsdFilter fornecedorXsdFilter, Integer primeiroRegistro, Integer limite) {
		List<JPAUtil.Parametro> listParametros = new ArrayList<JPAUtil.Parametro>();
		String query = this.getQuery(fornecedorXsdFilter, listParametros, false);

		return this.getRetornarObjetos(query, primeiroRegistro, limite, listParametros);
	}

	/**
	 * The count form drops the order by clause. A non-empty xsd adds a like filter with wildcards
	 * on both sides, so "abc" becomes "%abc%". A null or empty xsd adds no where clause. The
	 * filter itself must not be null, because it is dereferenced.
	 */
	protected String getQuery(FornecedorXsdFilter fornecedorXsdFilter, List<JPAUtil.Parametro> listParametros, boolean count) {
		String query = "SELECT fornecedorxsd FROM " + FornecedorXsd.class.getName() + " fornecedorxsd ";

		if (count) {
			query = "SELECT count(fornecedorxsd) FROM " + FornecedorXsd.class.getName() + " fornecedorxsd ";
		}

		if (StringUtils.isNotEmpty(fornecedorXsdFilter.getXsd())) {
			query = query + " where xsd like :xsd ";
			listParametros.add(new JPAUtil.Parametro("xsd", "%" + fornecedorXsdFilter.getXsd() + "%"));
		}

		if (!count) {
			query = query + " order by fornecedorxsd.id asc";
		}

		return query;
	}

	@SuppressWarnings("unchecked")
	public List<FornecedorXsd> getRetornarObjetos(String query, Integer primeiroRegistro, Integer limite, List<JPAUtil.Parametro> parametros) {
		List<FornecedorXsd> listFornecedorXsd = new ArrayList<FornecedorXsd>();

		// The empty list created above is replaced by whatever JPAUtil returns for the query and
		// page bounds.
		listFornecedorXsd = JPAUtil.<FornecedorXsd>retornarObjetos(query, primeiroRegistro, limite,
				parametros.toArray(new JPAUtil.Parametro[parametros.size()]));

		return listFornecedorXsd;
	}

	@Override
	public Integer getQuantityOfFornecedorXsdByFilter(FornecedorXsdFilter fornecedorXsdFilter) {
		List<JPAUtil.Parametro> listParametros = new ArrayList<JPAUtil.Parametro>();
		String query = this.getQuery(fornecedorXsdFilter, listParametros, true);

		// The count query yields a Long, which is narrowed to Integer here.
		return ((Long) JPAUtil.retornarObjeto(query, listParametros)).intValue();
	}

	public void atualizarFornecedorXsd(FornecedorXsd fornecedorXsd) {
		JPAUtil.atualizar(fornecedorXsd, true);
		// Limpa o cache do Fornecedor legado
		limparCacheFornecedorLegado(fornecedorXsd.getId());
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<FornecedorXsd> listFornecedorXsdByIDs(List<Integer> forncedorXsdIDs) {
		// The whole id list is bound to one named parameter inside the in clause.
		String query = "FROM " + FornecedorXsdTO.class.getName() + " fornecedor WHERE fornecedor.id in (:forncedorXsdIDs)";

		return JPAUtil.<FornecedorXsd>retornarObjetos(query, new JPAUtil.Parametro("forncedorXsdIDs", forncedorXsdIDs));
	}

	@Override
	public void inserirFornecedorXsd(FornecedorXsd fornecedorXsd) {
		JPAUtil.inserir(fornecedorXsd, true);
		// The cache clear uses the id the entity holds after JPAUtil.inserir returns.
		limparCacheFornecedorLegado(fornecedorXsd.getId());
	}

	/**
	 * Método responsável por limpar o cache do Fornecedor no legado, chamado por reflexão.
	 */
	private void limparCacheFornecedorLegado(Integer fornecedorId) {
		try {
			// The class is looked up by name, and its static clear(Integer) method is invoked with
			// a null target. Any exception, including a missing class, is logged and swallowed, so
			// the insert or update still returns normally.
			Class clazz = Class.forName("com.telnolia.nfse.impl.xml.FornecedorXsdConfigFactory");
			Method method = clazz.getMethod("clear", new Class[] { Integer.class });
			method.invoke(null, new Object[] { fornecedorId });

		} catch (Exception e) {
			LOG.error(e.getMessage(), e);
		}
	}

	@Override
	public FornecedorXsd newInstance() {
		return new FornecedorXsdTO();
	}

}
