/*
 * Pairs a menu entry with a readable description, so a client can list the routines it is able to
 * grant to a profile.
 */
package com.evbenix.sped.ws.perfil;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de namedMenu complex type.
 * A menu with its description.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "namedMenu", propOrder = { "descricao", "menu" })
public class NamedMenu {

	// Filled by PerfilWSImpl.retornarListaMenus from the routine constant's toString().
	protected String descricao;

	// In that list only codigoRotina is set on the menu; its other fields stay null.
	protected Menu menu;

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String value) {
		this.descricao = value;
	}

	public Menu getMenu() {
		return menu;
	}

	public void setMenu(Menu value) {
		this.menu = value;
	}

}
