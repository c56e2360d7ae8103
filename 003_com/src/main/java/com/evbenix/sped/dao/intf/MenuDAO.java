package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Menu;
import com.evbenix.sped.model.Perfil;

import java.sql.SQLException;
import java.util.List;

public interface MenuDAO {

	/**
	 * Retorna os menus configurados para o perfil do usuário
	 * @param perfil
	 * @return
	 */
	public List<Menu> retornarMenus(Perfil perfil);
	
	/**
     * Efetua a exclusão do menu.
     */
    public void excluirMenu(Menu menu) throws SQLException;
	
	/**
     * Efetua a atualização do menu.
     */
    public void atualizarMenu(Menu menu) throws SQLException;

    /**
     * Efetua o cadastro do menu.
     */
    public void cadastrarMenu(Menu menu) throws SQLException;
    
    /**
	 * Retorna um objeto persistido em sua primeira instância
	 * @return
	 */
	public Menu newMenu();
}
