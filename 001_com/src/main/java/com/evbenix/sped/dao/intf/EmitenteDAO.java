package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Perfil;

import java.sql.SQLException;
import java.util.List;

/**
 * Interface de acesso a dados para o domínio de {@link Emitente}.
 */
public interface EmitenteDAO {

	/**
	 * Retorna um novo modelo de emitente.
	 * 
	 * @return O novo modelo de emitente.
	 */
	Emitente newInstance();

	/**
	 * Recupera a lista de emitentes (empresas) do cadastro que estão ativos.
	 * 
	 * 
	 * @return Retorna a lista de emitentes cadastrados como ativos.
	 * @throws SQLException
	 *             Caso ocorra algum problema de conexão.
	 */
	List<Emitente> getEmitentesAtivos() throws SQLException;
	
	/**
	 * Recupera a lista de emitentes (empresas) do cadastro que tenham a mesma base de um cnpj informado.
	 * 
	 * 
	 * @return Retorna a lista de emitentes encontrados.
	 * @throws SQLException
	 *             Caso ocorra algum problema de conexão.
	 */
	List<Emitente> getEmitentesCNPJBBase(Perfil perfil,Integer cnpjBase) throws SQLException;
	/**
	 * Not the same method as getEmitentesCNPJBBase above. That one takes a Perfil and an Integer
	 * cnpjBase and throws SQLException. This one takes only a Long cnpj and declares no checked
	 * exception.
	 */
	List<Emitente> getEmitentesCNPJBase(Long cnpj);

	/**
	 * Recupera a lista de emitentes (empresas) do cadastro.
	 * 
	 * 
	 * @return Retorna a lista de emitentes cadastrados.
	 * @throws SQLException
	 *             Caso ocorra algum problema de conexão.
	 */
	List<Emitente> getEmitentes() throws SQLException;
	
	/**
	 * Recupera a lista de emitentes (empresas) do cadastro a partir do código
	 * da razão social informado.
	 * 
	 * 
	 * @return Retorna a lista de emitentes encontrados.
	 * @throws SQLException
	 *             Caso ocorra algum problema de conexão.
	 */
	List<Emitente> getEmitentesRazaoSocial(Integer codigoRazaoSocial) throws SQLException;

	/**
	 * Retorna a lista de emitentes disponíveis para o perfil.
	 * 
	 * @param perfil
	 * @return Retorna a lista de emitentes disponíveis.
	 * @throws SQLException
	 */
	List<Emitente> getEmitentesDisponiveis(Perfil perfil) throws SQLException;

	/**
	 * Retorna a lista de emitentes do perfil que geram os detalhes de RPS.
	 * 
	 * @param perfil
	 * @return Retorna a lista de emitentes disponíveis.
	 * @throws SQLException
	 */
	List<Emitente> getEmitentesGerandoDetalhesRps(Perfil perfil) throws SQLException;
	/**
	 * Recupera a lista de emitentes (empresas) do cadastro a partir d certo
	 * intervalo (paginação).
	 * 
	 * 
	 * @param nomeFilter
	 * @param cnpjFilter
	 * @param start
	 * @param limit
	 * @return List<Emitente> Retorna a lista de emitentes
	 * @throws SQLException
	 *             Caso ocorra algum problema de conexão.
	 */
	List<Emitente> getEmitentes(String nomeFilter, String cnpjFilter , Integer start,
			Integer limit) throws SQLException;

	/**
	 * Adds a leading Integer codigo to the four-argument getEmitentes. Pass the same codigo and
	 * filters to getQuantidadeEmitentes(Integer, String, String) so the total matches the listed
	 * page.
	 */
	List<Emitente> getEmitentes(Integer codigo, String nomeFilter, String cnpjFilter,
			Integer start, Integer limit) throws SQLException;
	
	/**
	 * Pairs with getEmitentesCountByCNPJ. Pass the same leading Integer and cnpj to both so page
	 * and total describe one query.
	 */
	List<Emitente> getEmitentesPorCNPJ(Integer codigo,Long cnpj, Integer start, Integer limit)
			throws SQLException ;

	/**
	 * Returns a boxed Long, while getQuantidadeEmitentes returns a primitive long. Assigning a
	 * null result to a long throws NullPointerException.
	 */
	Long getEmitentesCountByCNPJ ( Integer currentPerfil ,Long cnpj ) throws SQLException ;

	/** 
	 * Retorna uma lista com emitentes filtrados por tipo da integração na nota e/ou nome do emitente (weblayout).
	 * 
	 * 
	 * @param nomeFilter
	 * 			Parâmetro da pesquisa; nome do emitente.
	 * @param tipoFilter
	 * 			Parâmetro da pesquisa; tipo da integração na nota.   
	 * @param start
	 * 			Linha na pesquisa em que começa a contagem.
	 * @param limit
	 * 			Linha na pesquisa até onde ir.
	 * @return List<Emitente> Retorna a lista de emitentes.
	 * @throws SQLException
	 */
	List<Emitente> getEmitentesPorTipoIntegracao(final Integer codigo,final String nomeFilter,
			final String tipoFilter, final Integer start, final Integer limit)
			throws SQLException;

	/**
	 * Primitive long return, so a count can never come back null.
	 */
	long getQuantidadeEmitentes(String nomeFilter, String cnpjFilter) throws SQLException;

	/**
	 * Count counterpart of getEmitentes(Integer, String, String, Integer, Integer), without the
	 * paging arguments.
	 */
	long getQuantidadeEmitentes(Integer codigo, String nomeFilter, String cnpjFilter) throws SQLException;

	/**
	 * Recupera o emitente a partir do seu id.
	 * 
	 * 
	 * @param id
	 *            O id do emitente no cadastro.
	 * @return Retorna o modelo de Emitente encontrado.
	 * @throws SQLException
	 *             Caso ocorra algum problema de conexão.
	 */
	Emitente getEmitenteByCodigo(int id) throws SQLException;

	/**
	 * Recupera o emitente a partir de seu CNPJ.
	 * 
	 * 
	 * @param cnpj
	 *            O CNPJ do emitente no cadastro.
	 * @return Retorna o modelo de Emitente encontrado.
	 * @throws SQLException
	 *             Caso ocorra algum problema de conexão.
	 */
	Emitente getEmitenteByCNPJ(Long cnpj) throws SQLException;
	
	/**
	 * Returns at most one emitter for the inscrição. When several may share it, use
	 * getEmitentesByInscricao below.
	 */
	Emitente getEmitenteByInscricao(String inscricao);
	
	List<Emitente> getEmitentesByInscricao(String inscricao);

	/**
	 * Consulta o emitente a partir de seu nome, ou seja, a string exata pode ser usada 
	 * para recuperar os parâmetros do emitente também.
	 * 
	 * 
	 * @param nome
	 *            O nome do emitente a ser procurado.
	 * @param cnpj
	 *            O CNPJ do emitente.
	 * @return Retorna o emitente encontrado.
	 * @throws SQLException
	 *             Caso ocorra algum problema de conexão.
	 */
	Emitente getEmitente(String nome, Long cnpj) throws SQLException;

	/**
	 * Takes the same primitive int ambiente as getEmitenteByTipoAmbiente below, so it cannot be
	 * null.
	 */
	List<Emitente> getEmitenteComSCANByTipoAmbiente(int ambiente)
			throws SQLException;
	

	/**
	 * Recupera a lista de emitentes de acordo com o tipo de ambiente.
	 * 
	 * 
	 * @param ambiente
	 *            O tipo de ambiente desejado (1 para produção e 2 para
	 *            homologação).
	 * @return Retorna a lista de emitentes do ambiente indicado.
	 * @throws SQLException
	 *             Caso ocorra algum problema de conexão.
	 */
	List<Emitente> getEmitenteByTipoAmbiente(int ambiente) throws SQLException;

	
	

	/**
	 * Comanda a atualização de dados de um emitente.
	 * 
	 * 
	 * @param emi
	 *            O modelo de emitente já preenchido.
	 * @throws SQLException
	 *             Caso ocorra algum problema de conexão.
	 */
	void atualizar(Emitente emi) throws SQLException;

	/**
	 * Comanda a inserção de um novo emitente no banco de dados.
	 * 
	 * 
	 * @param emi
	 *            O modelo de emitente já preenchido.
	 * @throws SQLException
	 *             Caso ocorra algum problema de conexão.
	 */
	void inserir(Emitente emi) throws SQLException;
	
	/*
	 * Remove o Emitente do sistema, com suas respectivas informações.
	 */
	void excluir(Emitente emi)throws SQLException;

	
	/**
	 * Retorna o próximo número de código disponível no banco de dados
	 * para ser usado na inserção de um emitente novo. 
	 * 
	 *  return Integer
	 */
	Integer getNextIdNumber();
	
	/**
	 * 
	 * Obtém a lista de emitentes por cnpj e inscrição municipal
	 * 
	 * @param cnpj
	 * @param inscricao
	 * @return List<{@link Emitente}>
	 */
	List<Emitente> getEmitentesByCnpjAndInscricaoMunicipal(Long cnpj, String inscricao);
	/**
	 * One of three Long-cnpj lookups returning lists, along with getEmitentesCNPJBase and
	 * getEmitentesByCnpjAndInscricaoMunicipal. getEmitenteByCNPJ is the single-result form.
	 */
	public List<Emitente> getEmitentesByCnpj(Long cnpj) ;

    /**
     * Retorna uma lista com os emitentes disponiveis de
     * acordo com o filtro e o perfil.
     * 
     */
	List<Emitente> retornarEmitentes(Perfil perfil, String cnpj, String nome,
			String inscricao, boolean ativo, Integer indice, Integer total);

    /**
     * Retorna a quantidade de emitentes disponiveis de
     * acordo com o filtro e o perfil.
     * 
     */
    long retornarQuantidadeEmitentes(Perfil perfil, String cnpj, String nome);

    /**
     * Declares no checked exception, unlike most lookups in this interface.
     */
    List<Emitente> getEmitentesByCodigoMunicipio(Integer codigoMunicipio);
}
