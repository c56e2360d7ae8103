package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Perfil;

import java.sql.SQLException;
import java.util.List;

public interface PerfilDAO {
	
	/**
	 * Retorna a quantidade de perfis, conforme os parâmetros informados
	 * @param descricao
	 * @return
	 * @throws SQLException
	 */
	public long retornarQuantidadePerfis(String descricao) throws SQLException;
	
	/**
	 * Retorna lista de Perfils conforme os parâmetros informados.
	 */
	public List<Perfil> retornarPerfis(String descricao, Integer inicio, Integer quantidade) throws SQLException;
	
	/**
	 * Retorna todos os perfis
	 * @return
	 */
	public List<Perfil> retornarPerfis();
	
	/**
	 * Retorna o Perfil correspondente ao seu código.
	 */
	public Perfil retornarPerfil(Integer codigo);
	
	/**
	 * Efetua a exclusão do perfil.
	 */
	public void excluirPerfil(Perfil perfil) throws SQLException;
	
	/**
     * Efetua a atualização do perfil, e seus menus configurados.
     */
    public void atualizarPerfil(Perfil perfil) throws SQLException;

    /**
     * Efetua o cadastro do perfil, e seus menus configurados.
     */
    public void cadastrarPerfil(Perfil perfil) throws SQLException;
    
    /**
	 * Retorna os perfis do emitente
	 * @param emitente
	 * @return
	 * @throws SQLException
	 */
	public List<Perfil> getPerfilByEmitente(Emitente emitente) throws SQLException;
	
	public Perfil newInstance();
}
