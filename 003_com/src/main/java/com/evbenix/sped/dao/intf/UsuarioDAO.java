package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Usuario;

import java.sql.SQLException;
import java.util.List;

public interface UsuarioDAO {
	
	/**
	 * Retorna a quantidade de usuários, de acordo com o usuário e/ou nome informados, sem a necessidade de montar lista
	 * de usuários.
	 * Efetua a contagem de usuários de acordo com os bancos de dados configurados.
	 * @param usuario
	 * @param nome
	 * @return
	 */
	public long retornarQuantidadeUsuarios(String usuario, String nome);
	
	/**
	 * A consulta é efeutuada de acordo com os bancos de dados configurados.
	 * Retorna a lista de usuários de acordo com os parâmetros informados.
	 * @param usuario
	 * @param nome
	 * @param menuInicial
	 * @param quantidadeResultado
	 * @return
	 */
	public List<Usuario> retornarUsuarios(String usuario, String nome, Integer menuInicial,	Integer quantidadeResultado);
	
	/**
	 * Retorna numero de usuários vinculados a um perfil
	 * @param perfil
	 * @return
	 */
	public long retornarQuantidadeUsuariosPerfil(Integer perfil);

	/**
	 * Retorna todos os usuários cadastrados válidos
	 * @return
	 */
	public List<Usuario> retornarUsuarios();
	
	/**
	 * Retorna o Usuario correspondente ao seu nome.
	 * A consulta é efeutuada de acordo com os bancos de dados configurados.
	 */
	public Usuario retornarUsuario(String nomeusuario);

	/**
	 * Efetua a atualização do usuário.
	 * A atualização é efetuada de acordo com os bancos de dados configurados.
	 */
	public void atualizarUsuario(Usuario usuario) throws SQLException;

	/**
	 * Efetua a exclusão do usuário.
	 * A exclusão é efetuada de acordo com os bancos de dados configurados.
	 */
	public void excluirUsuario(Usuario usuario) throws SQLException;

	/**
	 * Efetua o cadastro do usuário.
	 * A inserção é efetuada de acordo com os bancos de dados configurados.
	 */
	public void cadastrarUsuario(Usuario usuario) throws SQLException;
	
	/**
	 * Retorna um objeto persistido em sua primeira instância
	 * @return
	 */
	public Usuario newInstance();
}
