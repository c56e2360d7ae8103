/*
 * Reads and maintains Prefeitura records, each tied to a municipio (with its uf) and a
 * fornecedorXsd, through JPAUtil criteria queries and HQL strings. The list and count methods
 * share the same filter. The other lookups select by the municipio IBGE code, alone or together
 * with the supplier id.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.PrefeituraDAO;
import com.evbenix.sped.model.Prefeitura;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;

public class PrefeituraJPADAO implements PrefeituraDAO {

  public List<Prefeitura> retornaListaPrefeituras(Integer id, String nomePrefeitura, Integer primeiroRegistro,
      Integer limite) {

    // The aliases make criteria paths such as municipio.nome and uf.sigla resolvable; uf is
    // reached through municipio.uf.
    List<JPAUtil.Alias> aliases = new ArrayList<>();
    aliases.add(new JPAUtil.Alias("fornecedorXsd", "fornecedorXsd"));
    aliases.add(new JPAUtil.Alias("municipio", "municipio"));
    aliases.add(new JPAUtil.Alias("uf", "municipio.uf"));

    List<Criterion> criterios = new ArrayList<>();

    // The id argument filters by supplier (fornecedorXsd.id), not by the prefeitura's own id.
    if (id != null) {
      criterios.add(Restrictions.eq("fornecedorXsd.id", id));
    }

    if (StringUtils.isNotEmpty(nomePrefeitura)) {
      criterios.add(Restrictions.ilike("municipio.nome", nomePrefeitura, MatchMode.ANYWHERE));
    }

    // Sorts by municipio name, then by state abbreviation when names are equal.
    Order[] order = {Order.asc("municipio.nome"), Order.asc("uf.sigla")};

    return (List) JPAUtil.retornarObjetos(Prefeitura.class, primeiroRegistro, limite, false,
        order, aliases, criterios.toArray(new Criterion[0]));
  }

  public Integer retornaQuantidadePrefeiturasAtendidasPeloFonececedor(Integer id, String nomePrefeitura, Integer primeiroRegistro, Integer limite) {
    // The count is the size of the list returned for the given paging arguments, so
    // primeiroRegistro and limite change the result.
    return retornaListaPrefeituras(id, nomePrefeitura, primeiroRegistro, limite).size();
  }

  public boolean validaMunicipioJahCadastradaParaOutroFornecedor(Integer codigoIBGE) {
    // A prefeitura with this IBGE code from any supplier counts, so one match is enough to return
    // true.
    List<Prefeitura> prefeituras = JPAUtil.retornarObjetos("SELECT prefeitura FROM " + Prefeitura.class.getName() + " prefeitura "
        + "WHERE prefeitura.municipio.codigoIBGE = :codigoIBGE", new JPAUtil.Parametro("codigoIBGE", codigoIBGE));

    return prefeituras.size() > 0 ? true : false;
  }

  public void adicionarNovaPrefeitura(Prefeitura prefeitura) {
    JPAUtil.inserir(prefeitura, true);
  }

  public void atualizarNovaPrefeitura(Prefeitura prefeitura) {
    JPAUtil.atualizar(prefeitura, true);
  }

  public void excluirPrefeitura(List<Integer> idsPrefeitura) {
    // Bulk delete of every prefeitura whose id is in the list.
    JPAUtil.executar("DELETE FROM " + Prefeitura.class.getName() + " prefeitura where prefeitura.id in(:ids)",
        new JPAUtil.Parametro("ids", idsPrefeitura));
  }

  @Override
  public Prefeitura retornaPrefeitura(Integer idFornecedorXsd, Integer codigoMunicipioIBGE) {
    // The supplier id and the municipio IBGE code must both match.
    String query = "SELECT prefeitura FROM " + Prefeitura.class.getName() + " prefeitura "
        + "WHERE prefeitura.fornecedorXsd.id = :idFornecedorXsd AND prefeitura.municipio.codigoIBGE = :codigoMunicipioIBGE";

    return (Prefeitura) JPAUtil.retornarObjeto(query, new JPAUtil.Parametro("idFornecedorXsd", idFornecedorXsd),
            new JPAUtil.Parametro("codigoMunicipioIBGE", codigoMunicipioIBGE));
  }

  @Override
  public Prefeitura retornaPrefeituraByCodigoIBGE(Integer codigoMunicipioIBGE) {
    String query = "SELECT prefeitura FROM " + Prefeitura.class.getName() + " prefeitura WHERE"
        + " prefeitura.municipio.codigoIBGE = :codigoMunicipioIBGE";

    return (Prefeitura) JPAUtil.retornarObjeto(query, new JPAUtil.Parametro("codigoMunicipioIBGE", codigoMunicipioIBGE));
  }

  @Override
  public String retornaSchemaPrefeituraByCodigoIBGE(Integer codigoMunicipio) {
    // Selects only the xsd field of the linked supplier, not the whole Prefeitura.
    String query = "SELECT p.fornecedorXsd.xsd FROM " + Prefeitura.class.getName() + " p "
        + "WHERE p.municipio.codigoIBGE = :codigoMunicipio";

    return (String) JPAUtil.retornarObjeto(query, new JPAUtil.Parametro("codigoMunicipio", codigoMunicipio));
  }

}
