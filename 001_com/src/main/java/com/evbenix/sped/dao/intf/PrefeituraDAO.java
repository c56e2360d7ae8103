package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Prefeitura;

import java.util.List;

public interface PrefeituraDAO {
    List<Prefeitura> retornaListaPrefeituras(Integer codigoFornecedorXsd,String filtroTexto,Integer inicio,Integer quantidade);
    /**
     * Takes inicio and quantidade like the list method above, unlike the filter-only count methods
     * of the other DAOs here.
     */
    Integer retornaQuantidadePrefeiturasAtendidasPeloFonececedor(Integer codigoFornecedorXsd,String filtroTexto,Integer inicio,Integer quantidade);
    /**
     * Looks up by municipality code alone, without a supplier code.
     */
    boolean validaMunicipioJahCadastradaParaOutroFornecedor(Integer codigoMunicipio);
    void adicionarNovaPrefeitura(Prefeitura prefeitura);
    void atualizarNovaPrefeitura(Prefeitura prefeitura);
    /**
     * Removes by a list of codes in one call and declares no checked exception.
     */
    void excluirPrefeitura(List<Integer> codigos);
    
    /**
     * 
     * <p>Obtém a prefeitura para o fornecedor e o município em questão.
     * @param codigoFornecedorXsd o código do fornecedor
     * @param codigoMunicipio o códog do município
     * @return a prefeitura ou null caso nenhuma prefeitura seja localizada </p>
     */
    Prefeitura retornaPrefeitura(Integer codigoFornecedorXsd, Integer codigoMunicipio);
	
	/**
	 * 
	 * <p>obtém a prefeitura, a partir do código do município do IBGE.
	 * @param codigoIBGE - O código do município no IBGE.
	 * @return a prefeitura localizada, ou null caso nenhuma seja localizada </p>
	 */
	Prefeitura retornaPrefeituraByCodigoIBGE(Integer codigoIBGE);

	/**
	 * Restona o schema da prefeitura.
	 * 
	 * @param codigoIBGE
	 * @return schema o caminho do schema
	 */
	String retornaSchemaPrefeituraByCodigoIBGE(Integer codigoIBGE);
	

}
