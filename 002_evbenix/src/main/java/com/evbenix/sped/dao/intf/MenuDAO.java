/*
 * Declares menu persistence: a factory, the Menu entries for a Perfil, and insert, delete and
 * update, each of which declares SQLException.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.Menu;
import com.evbenix.sped.model.Perfil;

import java.sql.SQLException;
import java.util.List;

public interface MenuDAO {

	public Menu newMenu();
	
	public List<Menu> retornarMenus(Perfil perfil);

	public void cadastrarMenu(Menu menu) throws SQLException;

	public void excluirMenu(Menu menu) throws SQLException;

	public void atualizarMenu(Menu menu) throws SQLException;

}
