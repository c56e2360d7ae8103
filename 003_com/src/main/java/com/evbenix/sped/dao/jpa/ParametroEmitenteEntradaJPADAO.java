/*
 * Reads and maintains input settings per emitente and per product through JPAUtil, with a
 * composite key of product name (prod_pk) and emitente. Every query takes its entity class from
 * getClassParametroEmitenteEntradaTO, and the code-based lookup takes its product from
 * getProductName. A subclass can override these two public methods to point the same queries at
 * another entity or product. The product and CNPJ filters are optional, and the query stays
 * unfiltered when they are absent.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.ParametroEmitenteEntradaDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.to.ParametroEmitenteEntradaTO;

import java.sql.SQLException;
import java.util.List;

public class ParametroEmitenteEntradaJPADAO implements
		ParametroEmitenteEntradaDAO {

	@Override
	public ParametroEmitenteEntrada newInstance() {
		return new ParametroEmitenteEntradaTO();
	}

	@Override
	public List<ParametroEmitenteEntrada> getParametros(String nomeProduto)
			throws SQLException {

		// A null, empty or whitespace-only product name returns every row; otherwise only rows for
		// that product are returned.
		String sql = "select p from " + getClassParametroEmitenteEntradaTO().getName()
				+ " p";
		if (nomeProduto != null && !nomeProduto.trim().isEmpty()) {
			sql += " where p.pk.prod_pk = :nomeProduto";
			return JPAUtil.retornarObjetos(sql, new Parametro("nomeProduto",
					nomeProduto));
		}
		return JPAUtil.retornarObjetos(sql);
	}

	@Override
	public List<ParametroEmitenteEntrada> getParametrosEntradaEmitente(
			Long cnpj) throws SQLException {
		String sql = "select p from " + getClassParametroEmitenteEntradaTO().getName()
				+ " p";
		// A null CNPJ returns every row; otherwise only rows whose emitente has that CNPJ are
		// returned.
		if (cnpj != null) {
			sql += " where p.pk.emitente.cnpj = :cnpj";
			return JPAUtil.retornarObjetos(sql, new Parametro("cnpj", cnpj));
		}
		return JPAUtil.retornarObjetos(sql);
	}

	@Override
	public List<ParametroEmitenteEntrada> getParametrosAtivos()
			throws SQLException {
		String sql = "select p from " + getClassParametroEmitenteEntradaTO().getName()
				+ " p where p.ativo = 'S'";
		return JPAUtil.retornarObjetos(sql);
	}

	@Override
	public ParametroEmitenteEntrada getParametroByCodigo(int codigoEmitente)
			throws SQLException {
		// Matches both key parts: the product from getProductName and the emitente's codigo.
		String sql = "select p from " + getClassParametroEmitenteEntradaTO().getName()
				+ " p where p.pk.prod_pk = :produto "
				+ "and p.pk.emitente.codigo = :codigoEmitente";
		return (ParametroEmitenteEntrada) JPAUtil
				.retornarObjeto(sql, new Parametro("produto", getProductName()),
						new Parametro("codigoEmitente", codigoEmitente));
	}

	@Override
	public void excluirParametroByCodigo(int codigoEmitente) throws SQLException {
		// The entity this returns is passed on to remover; nothing is removed when nothing matches.
		ParametroEmitenteEntrada parametro = getParametroByCodigo(codigoEmitente);
		if (parametro != null) {
			JPAUtil.remover(parametro);
		}
	}

	@Override
	public ParametroEmitenteEntrada getParametroByCNPJ(long cnpj, String produto) {
		String sql = "select p from " + getClassParametroEmitenteEntradaTO().getName()
				+ " p where p.pk.emitente.cnpj = :cnpj";
		// With a non-blank product the lookup matches both CNPJ and product; otherwise it matches
		// on CNPJ alone and returns the single object JPAUtil yields.
		if (produto != null && !produto.trim().isEmpty()) {
			sql += " and p.pk.prod_pk = :nomeProduto";
			return (ParametroEmitenteEntrada) JPAUtil.retornarObjeto(sql,
					new Parametro("cnpj", cnpj), new Parametro("nomeProduto",
							produto));
		}
		return (ParametroEmitenteEntrada) JPAUtil.retornarObjeto(sql,
				new Parametro("cnpj", cnpj));
	}

	@Override
	public void atualizar(ParametroEmitenteEntrada parametro)
			throws SQLException {
		JPAUtil.atualizar(parametro, true);
	}

	@Override
	public void inserir(ParametroEmitenteEntrada parametro) throws SQLException {
		JPAUtil.inserir(parametro, true);
	}

	@Override
	public void remover(ParametroEmitenteEntrada prametroEntrada)
			throws SQLException {
		JPAUtil.remover(prametroEntrada);
	}

	/**
	 * Entity class used by every query in this DAO; overriding it changes the queried type.
	 */
	public Class<?> getClassParametroEmitenteEntradaTO() {
		return ParametroEmitenteEntradaTO.class;
	}

	public String getProductName() {
		return "";
	}

}
