/*
 * Stores and looks up prefeitura records tied to an XSD supplier and a municipality through
 * JPAUtil. Listing uses Hibernate Criteria, with aliases for the supplier, the municipality and
 * its state. It adds optional filters, and its paging arguments are handed on to JPAUtil. The
 * single-record lookups and the bulk delete use HQL keyed on the municipality's IBGE code, the
 * supplier id or the record ids.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.PrefeituraDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.model.Prefeitura;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class PrefeituraJPADAO implements PrefeituraDAO {

	@Override
	public List<Prefeitura> retornaListaPrefeituras(Integer id, String nomePrefeitura, Integer primeiroRegistro,
			Integer limite) {
		// The aliases let the criteria and orderings below reach fornecedorXsd.id, municipio.nome
		// and uf.sigla; uf is reached through municipio.
		List<JPAUtil.Alias> aliases = new ArrayList<JPAUtil.Alias>();
		aliases.add(new JPAUtil.Alias("fornecedorXsd", "fornecedorXsd"));
		aliases.add(new JPAUtil.Alias("municipio", "municipio"));
		aliases.add(new JPAUtil.Alias("uf", "municipio.uf"));

		List<Criterion> criterios = new ArrayList<Criterion>();
		// Each filter is added only when its argument is given.
		if (id != null) {
			criterios.add(Restrictions.eq("fornecedorXsd.id", id));
		}
		// The name match ignores case and may appear anywhere in the municipality name.
		if (StringUtils.isNotEmpty(nomePrefeitura)) {
			criterios.add(Restrictions.ilike("municipio.nome", nomePrefeitura, MatchMode.ANYWHERE));
		}

		// Sorts by municipality name, then by state abbreviation, so towns with the same name in
		// different states are ordered.
		Order[] order = { Order.asc("municipio.nome"), Order.asc("uf.sigla") };
		return (List<Prefeitura>) JPAUtil.retornarObjetos(Prefeitura.class, primeiroRegistro, limite,
				false, order, aliases, criterios.toArray(new Criterion[0]));
	}

	@Override
	public Integer retornaQuantidadePrefeiturasAtendidasPeloFonececedor(Integer id, String nomePrefeitura,
			Integer primeiroRegistro, Integer limite) {
		// Passes the same paging arguments on to the list query, so the size reflects what that
		// query returns for them.
		return retornaListaPrefeituras(id, nomePrefeitura, primeiroRegistro, limite).size();
	}

	@Override
	public boolean validaMunicipioJahCadastradaParaOutroFornecedor(Integer codigoIBGE) {
		StringBuilder hql = new StringBuilder();
		hql.append("SELECT prefeitura FROM ").append(Prefeitura.class.getName());
		hql.append(" prefeitura WHERE ");
		hql.append("prefeitura.municipio.codigoIBGE = :codigoIBGE");

		List<Prefeitura> prefeituras = JPAUtil.retornarObjetos(hql.toString(), 
				new Parametro("codigoIBGE", codigoIBGE));
		
		// True when any prefeitura already uses this IBGE code, whatever its supplier.
		return prefeituras.size() > 0;
	}
	
	@Override
	public void adicionarNovaPrefeitura(Prefeitura prefeitura) {
		JPAUtil.inserir(prefeitura, true);
	}

	@Override
	public void atualizarNovaPrefeitura(Prefeitura prefeitura) {
		JPAUtil.atualizar(prefeitura, true);		
	}	

	@Override
	public void excluirPrefeitura(List<Integer> idsPrefeitura) {
		// A bulk HQL delete removes every listed id in one statement, without loading the
		// entities.
		String hql = "DELETE FROM " + Prefeitura.class.getName() + " prefeitura where prefeitura.id in(:ids)";
		JPAUtil.executar(hql, new Parametro("ids", idsPrefeitura));
	}

	@Override
	public Prefeitura retornaPrefeitura(Integer idFornecedorXsd, Integer codigoMunicipioIBGE) {
		StringBuilder hql = new StringBuilder();
		hql.append("SELECT prefeitura FROM ").append(Prefeitura.class.getName()).append(" prefeitura");
		hql.append(" WHERE prefeitura.fornecedorXsd.id = :idFornecedorXsd");
		hql.append(" AND prefeitura.municipio.codigoIBGE = :codigoMunicipioIBGE");

		// Both the supplier id and the IBGE code must match; the single-object result is cast to
		// Prefeitura.
		return (Prefeitura) JPAUtil.retornarObjeto(hql.toString(),
				new Parametro("idFornecedorXsd", idFornecedorXsd),
				new Parametro("codigoMunicipioIBGE", codigoMunicipioIBGE));
	}
	
	@Override
	public Prefeitura retornaPrefeituraByCodigoIBGE(Integer codigoMunicipioIBGE) {
		StringBuilder hql = new StringBuilder();
		hql.append("SELECT prefeitura FROM ").append(Prefeitura.class.getName()).append(" prefeitura");
		hql.append(" WHERE prefeitura.municipio.codigoIBGE = :codigoMunicipioIBGE");

		// Filters on the IBGE code alone, without the supplier.
		return (Prefeitura) JPAUtil.retornarObjeto(hql.toString(), 
				new Parametro("codigoMunicipioIBGE", codigoMunicipioIBGE));
	}
}
