package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Perfil;

import java.sql.SQLException;
import java.util.List;

/**
 * The count and the paged list take the same nome filter; pass identical values so the total
 * agrees with the pages. inicio and limite are boxed and may be null. retornarPerfil and
 * retornarPerfis() declare no SQLException, unlike the filtered and writing methods.
 */
public interface PerfilDAO {

	/**
	 * Cria uma nova instance de Perfil
	 * 
	 * @return Perfil
	 */
	public Perfil newInstance();

	/**
	 * Recupera um perfil a partir do seu código
	 * 
	 * @param codigo
	 * @return
	 */
	public Perfil retornarPerfil(Integer codigo);

	/**
	 * Retorna todos os perfis cadastrados
	 * 
	 * @return
	 */
	public List<Perfil> retornarPerfis();

	/**
	 * Retorna todos os perfil para os filtros desejados
	 * 
	 * @param nome
	 * @return
	 * @throws SQLException 
	 */
	public List<Perfil> retornarPerfis(String nome, Integer inicio, Integer limite) throws SQLException;

	/**
	 * Retorna a quantidade de perfis para os filtros desejados
	 * 
	 * @param nome
	 * @return
	 * @throws SQLException 
	 */
	public long retornarQuantidadePerfis(String nome) throws SQLException;

	/**
	 * Cadastra um novo Perfil
	 * 
	 * @param perfil
	 * @throws SQLException 
	 */
	public void cadastrarPerfil(Perfil perfil) throws SQLException;

	/**
	 * Remove o Perfil 
	 * 
	 * @param perfil
	 * @throws SQLException 
	 */
	public void excluirPerfil(Perfil perfil) throws SQLException;

	/**
	 * Atualiza o Perfil
	 * 
	 * @param perfil
	 * @throws SQLException 
	 */
	public void atualizarPerfil(Perfil perfil) throws SQLException;
	
	/**
	 * Recupera os perfis a partir do emitente
	 * 
	 * @param emitente
	 * @return
	 * @throws SQLException 
	 */
	public List<Perfil> getPerfilByEmitente(Emitente emitente) throws SQLException;

}
