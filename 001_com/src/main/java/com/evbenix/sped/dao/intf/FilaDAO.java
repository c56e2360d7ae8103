package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Fila;

import java.sql.SQLException;
import java.util.List;

/**
 * Most methods here declare SQLException. retornarFilasRemotas, criar and
 * existemFilasImpressaoAutomatica do not.
 */
public interface FilaDAO {

	/**
	 * Comanda a recuperação de todas as filas cadastradas.
	 * 
	 * @return Retorna uma lista de filas.
	 * @throws SQLException Caso ocorra algum problema de conexão.
	 */
	List<Fila> retornarFilas() throws SQLException;
	
	/**
	 * Comanda a recuperação de todas as filas cadastradas como ativas.
	 * 
	 * @return Retorna uma lista de filas.
	 * @throws SQLException Caso ocorra algum problema de conexão.
	 */
	List<Fila> retornarFilasAtivas() throws SQLException;
	
	/**
	 * 
	 * Obtém a lista de fila por diretorio 
	 * 
	 * @param nomeDiretorio
	 * @return List<{@link Fila}>
	 * @throws SQLException
	 */
	List<Fila> retornarFilasPorDiretorio(String nomeDiretorio) throws SQLException;

	/**
	 * Comanda a recuperação de todas as filas cadastradas a partir desse
	 * intervalo para paginação.
	 * 
	 * @param indice
	 *            O índice inicial
	 * @param total
	 *            A quantidade a ser retornada
	 * @return Retorna uma lista de filas.
	 * @throws SQLException
	 *             Caso ocorra algum problema de conexão.
	 */
	List<Fila> retornarFilas(String nomeDiretorio, String nomeFila, Integer indice, Integer total) throws SQLException;

	/**
	 * Lists by perfil and login, while the four-argument form above filters by directory and queue
	 * name. Both take a start index and a total for paging.
	 */
	List<Fila> retornarFilas(Integer codigoPerfil, String nomePerfil,
			String login, Integer indice, Integer total) throws SQLException;

	/**
	 * Comanda a recuperação da quantidade de <b>todas filas</b> cadastradas.
	 * 
	 * @return Retorna um inteiro <b>não</b> negativo com a quantidade de filas
	 *         cadastradas.
	 * @throws SQLException
	 *             Caso ocorra algum problema de conexão.
	 */
	long retornarQuantidadeFilas(String nomeDiretorio, String nomeFila) throws SQLException;

	/**
	 * Count counterpart of the five-argument retornarFilas. Pass the same three filters so the
	 * total matches the page.
	 */
	long retornarQuantidadeFilas(Integer codigoPerfil, String nomePerfil,
			String login) throws SQLException;

	/**
	 * Comanda a recuperação de uma fila a partir de seu código.
	 * 
	 * @param codigo
	 * @return a fila
	 * @throws SQLException
	 *             Caso ocorra algum problema de conexão.
	 */
	Fila getFila(Integer codigo) throws SQLException;

	/**
	 * Comanda a persistência de uma nova fila.
	 * 
	 * @param fila
	 *            O modelo de fila <b>já</b> preenchido.
	 * @throws SQLException
	 *             Caso ocorra algum problema de conexão.
	 */
	void persistir(Fila fila) throws SQLException;

	/**
	 * Comanda a atualização de dados de uma fila previamente preenchida. 
	 * 
	 * @param fila
	 *            O modelo de fila <b>já</b> preenchido.
	 * @throws SQLException
	 *             Caso ocorra algum problema de conexão.
	 */
	void atualizar(Fila fila) throws SQLException;

	/**
	 * Comanda a remoção de um uma fila.
	 * 
	 * @param fila
	 *            A fila que deve ser removida.
	 * @throws SQLException
	 *             Caso ocorra algum problema de conexão.
	 */
	void remover(Fila fila) throws SQLException;

	/**
	 * Takes the same Integer codigo as getFila and also declares SQLException. Both lookups exist
	 * side by side.
	 */
	Fila retornar(Integer codigo) throws SQLException;

	/**
	 * Creation method named criar, rather than newInstance as in most other DAOs here.
	 */
	Fila criar();
	
	/**
	 * Retorna as filas remotas.
	 * 
	 * @return List<{@link Fila}
	 */
	List<Fila> retornarFilasRemotas();
	
	/**
	 * Retorna a lista de filas disponíveis para o perfil.
	 * 
	 * @param codigoPerfil
	 * @return Retorna a lista de filas disponíveis.
	 * @throws SQLException
	 */
	List<Fila> retornarFilasDisponiveis(Integer codigoPerfil) throws SQLException;
	
	/**
	 * Takes no perfil or emitter, so the answer covers every queue. The primitive return is never
	 * null.
	 */
	boolean existemFilasImpressaoAutomatica();
}
