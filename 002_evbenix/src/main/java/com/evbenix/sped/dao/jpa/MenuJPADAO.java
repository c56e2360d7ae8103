/*
 * Creates, lists, removes and updates menu entries through JPAUtil. retornarMenus fetches the
 * entries bound to one profile.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.MenuDAO;
import com.evbenix.sped.model.Menu;
import com.evbenix.sped.model.Perfil;
import com.evbenix.sped.model.to.MenuTO;

import java.sql.SQLException;
import java.util.List;

public class MenuJPADAO implements MenuDAO {
	
	@Override
	public Menu newMenu(){
		return new MenuTO();
	}
	
	/**
	 * The profile is bound as an entity parameter and compared with the perfil association of each
	 * MenuTO.
	 */
	public List<Menu> retornarMenus(Perfil p){
		String query = "select p from " + MenuTO.class.getName() + " p where p.perfil = :codPerfil";
		return JPAUtil.retornarObjetos( query, new JPAUtil.Parametro("codPerfil", p));
	}

	@Override
	public void cadastrarMenu(Menu m) throws SQLException {
		JPAUtil.inserir(m, false);
	}

	@Override
	public void excluirMenu(Menu m) throws SQLException {
		JPAUtil.remover(m);
	}

	@Override
	public void atualizarMenu(Menu m) throws SQLException {
		JPAUtil.atualizar(m);
	}

}
