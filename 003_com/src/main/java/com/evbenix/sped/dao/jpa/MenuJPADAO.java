/*
 * Creates, lists, inserts, removes and updates menu entries through JPAUtil, with MenuTO as the
 * concrete entity.
 */
package com.evbenix.sped.dao.jpa;

import com.evbenix.sped.dao.intf.MenuDAO;
import com.evbenix.sped.dao.jpa.JPAUtil.Parametro;
import com.evbenix.sped.model.Menu;
import com.evbenix.sped.model.Perfil;
import com.evbenix.sped.model.to.MenuTO;

import java.sql.SQLException;
import java.util.List;

public class MenuJPADAO implements MenuDAO {

	@Override
	public Menu newMenu() {
		return new MenuTO();
	}

	@Override
	public List<Menu> retornarMenus(Perfil perfil) {
		// Lists the menus whose perfil association equals the given profile entity, which is bound
		// under the name codPerfil.
		return JPAUtil.retornarObjetos("select p from " + MenuTO.class.getName()
				+ " p where p.perfil = :codPerfil",
				new Parametro("codPerfil", perfil));
	}

	@Override
	public void cadastrarMenu(Menu menu) throws SQLException {
		JPAUtil.inserir(menu, false);
	}

	@Override
	public void excluirMenu(Menu menu) throws SQLException {
		JPAUtil.remover(menu);
	}

	@Override
	public void atualizarMenu(Menu menu) throws SQLException {
		JPAUtil.atualizar(menu);
	}

}
