/*
 * Declares access to Prefeitura records: paged listing filtered by UF code and name, lookups by
 * code plus supplier or by IBGE code, and add, update and bulk delete.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Prefeitura;

import java.util.List;

public interface PrefeituraDAO {

	public List<Prefeitura> retornaListaPrefeituras(Integer ufCodigo, String nome, Integer inicio, Integer limite);

	/**
	 * This count takes a supplier code and service type that the paged list does not, so the two
	 * filters differ.
	 */
	public Integer retornaQuantidadePrefeiturasAtendidasPeloFonececedor(Integer ufCodigo, String nome, Integer codigo_fornecedor,
			Integer tipoServico);

	public void adicionarNovaPrefeitura(Prefeitura novaPrefeitura);

	public void atualizarNovaPrefeitura(Prefeitura prefeitura);
	
	/**
	 * Deletion takes a list of codes, so several records go in one call.
	 */
	public void excluirPrefeitura(List<Integer> codigos);

	public Prefeitura retornaPrefeitura(Integer codigoPrefeitura, Integer codigoFornecedor);
	
	public Prefeitura retornaPrefeituraByCodigoIBGE(Integer codigoIbge);
	
	public boolean validaMunicipioJahCadastradaParaOutroFornecedor(Integer codigoIbge);

}
