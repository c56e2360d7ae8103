/*
 * Queries and updates emitter entry parameters through JPAUtil; their key holds a product name and
 * an emitter. Every query names its entity through getClassParametroEmitenteEntradaTO, and
 * getParametroByCodigo filters by getProductName. Subclasses override those two hooks plus
 * newInstance to aim the same queries at a product-specific TO. Product or CNPJ filters are
 * appended only when the argument is given; otherwise every row of the entity is returned.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.to.ParametroEmitenteEntradaTO;

import java.sql.SQLException;
import java.util.List;

public class ParametroEmitenteEntradaJPADAO implements ParametroEmitenteEntradaDAO {

	@Override
	public ParametroEmitenteEntrada newInstance() {
		return new ParametroEmitenteEntradaTO();
	}

	@Override
	public List<ParametroEmitenteEntrada> getParametros(String produto) throws SQLException {
		String query = "select p from " + getClassParametroEmitenteEntradaTO().getName() + " p";
		// A null, empty or blank product skips the filter; for example, produto "  " trims to
		// empty and returns every row.
		if(produto != null && !produto.trim().isEmpty()) {
			query += " where p.pk.prod_pk = :nomeProduto";
			return JPAUtil.retornarObjetos(query, new Parametro("nomeProduto", produto));
		}
		return JPAUtil.<ParametroEmitenteEntrada>retornarObjetos(query);
	}

	@Override
	public List<ParametroEmitenteEntrada> getParametrosEntradaEmitente(Long cnpjEmitente) throws SQLException {
		String query = "select p from " + getClassParametroEmitenteEntradaTO().getName() + " p";
		// A null CNPJ adds no filter, so every row of the entity comes back.
		if(cnpjEmitente != null) {
			query += " where p.pk.emitente.cnpj = :cnpj";
			return JPAUtil.retornarObjetos(query, new Parametro("cnpj", cnpjEmitente));
		}
		return JPAUtil.<ParametroEmitenteEntrada>retornarObjetos(query);
	}

	@Override
	public List<ParametroEmitenteEntrada> getParametrosAtivos() throws SQLException {
		// Active rows are those whose ativo flag holds the literal 'S'.
		String query = "select p from " + getClassParametroEmitenteEntradaTO().getName() + " p where p.ativo = 'S'";
		return JPAUtil.<ParametroEmitenteEntrada>retornarObjetos(query);
	}

	@Override
	public ParametroEmitenteEntrada getParametroByCodigo(int codigo) throws SQLException {
		// The product value comes from getProductName rather than a parameter, so each subclass
		// searches only its own product's rows for the given emitter code.
		String query = "select p from " + getClassParametroEmitenteEntradaTO().getName() + 
				" p where p.pk.prod_pk = :produto and p.pk.emitente.codigo = :codigoEmitente";
		return (ParametroEmitenteEntrada) JPAUtil.retornarObjeto(query, 
				new Parametro("produto", getProductName()),
				new Parametro("codigoEmitente", codigo));
	}
	
	@Override
	public void excluirParametroByCodigo(int codigo) throws SQLException {
		// The row is loaded through getParametroByCodigo first, so deletion applies the same
		// product filter; nothing is removed when nothing matches.
		ParametroEmitenteEntrada parametro = getParametroByCodigo(codigo);
		// Only an existing row is passed to remover.
		if (parametro != null) {
			JPAUtil.remover(parametro);
		}
	}

	@Override
	public ParametroEmitenteEntrada getParametroByCNPJ(long cnpj, String produto) {
		String query = "select p from " + getClassParametroEmitenteEntradaTO().getName() 
				+ " p where p.pk.emitente.cnpj = :cnpj";
		// A non-blank product narrows the CNPJ lookup to that product; otherwise only the CNPJ
		// filter is bound and the single-object result is cast.
		if(produto != null && !produto.trim().isEmpty()) {
			query += " and p.pk.prod_pk = :nomeProduto";
			return (ParametroEmitenteEntrada) JPAUtil.retornarObjeto(query, 
					new Parametro("cnpj", cnpj),
					new Parametro("nomeProduto", produto));
		}
		return (ParametroEmitenteEntrada) JPAUtil.retornarObjeto(query, 
				new Parametro("cnpj", cnpj));
	}

	@Override
	public void atualizar(ParametroEmitenteEntrada parametroEmitenteEntrada) throws SQLException {
		JPAUtil.atualizar(parametroEmitenteEntrada, true);
	}

	@Override
	public void inserir(ParametroEmitenteEntrada parametroEmitenteEntrada) throws SQLException {
		JPAUtil.inserir(parametroEmitenteEntrada, true);
	}

	@Override
	public void remover(ParametroEmitenteEntrada parametroEmitenteEntrada) throws SQLException {
		JPAUtil.remover(parametroEmitenteEntrada);
	}

	/**
	 * Hook naming the entity class that every query in this DAO selects from; subclasses return
	 * their own TO class.
	 */
	public Class<?> getClassParametroEmitenteEntradaTO() {
		return ParametroEmitenteEntradaTO.class;
	}
	
	/**
	 * Hook supplying the product key for getParametroByCodigo; subclasses override it with their
	 * product name.
	 */
	public String getProductName() {
		return "";
	}
}
