package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Usuario;

import java.sql.SQLException;
import java.util.List;

/**
 * Only cadastrar, atualizar and excluir declare SQLException; reads and counts do not.
 * retornarQuantidadeUsuarios takes the same login and nome filters as the paged retornarUsuarios,
 * so give both identical values for the total to match the pages.
 */
public interface UsuarioDAO {

	/**
	 * Cria uma nova instance de Usuario
	 * 
	 * @return Usuario
	 */
	public Usuario newInstance();

	/**
	 * Recupera um usuário a partir do seu login
	 * 
	 * @param login
	 * @return
	 */
	public Usuario retornarUsuario(String login);

	/**
	 * Retorna todos os usuários cadastrados
	 * 
	 * @return
	 */
	public List<Usuario> retornarUsuarios();

	/**
	 * Retorna todos os usuários para os filtros desejados
	 * 
	 * @param login
	 * @param nome
	 * @return
	 */
	public List<Usuario> retornarUsuarios(String login, String nome, Integer inicio, Integer limite);

	/**
	 * Retorna a quantidade de usuários para os filtros desejados
	 * 
	 * @param login
	 * @param nome
	 * @return
	 */
	public long retornarQuantidadeUsuarios(String login, String nome);

	/**
	 * Retorna a quantidade de usuários por perfil
	 * 
	 * @param perfil
	 * @return
	 */
	public long retornarQuantidadeUsuariosPerfil(Integer perfil);

	/**
	 * Cadastra um novo usuario
	 * 
	 * @param usuario
	 * @throws SQLException
	 */
	public void cadastrarUsuario(Usuario usuario) throws SQLException;

	/**
	 * Atualiza o usuario
	 * 
	 * @param usuario
	 * @throws SQLException
	 */
	public void atualizarUsuario(Usuario usuario) throws SQLException;

	/**
	 * Remove o usuario
	 * 
	 * @param usuario
	 * @throws SQLException
	 */
	public void excluirUsuario(Usuario usuario) throws SQLException;

}
