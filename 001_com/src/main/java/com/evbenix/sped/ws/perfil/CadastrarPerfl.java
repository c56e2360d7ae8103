/*
 * Request wrapper of the profile-save operation; its one element carries the whole profile,
 * emitters, queues and menus included.
 */
package com.evbenix.sped.ws.perfil;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cadastrarPerfl complex type.
 * Request wrapper of the cadastrarPerfl operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarPerfl", propOrder = { "perfil" })
public class CadastrarPerfl {

	// PerfilWSImpl.cadastrarPerfl reads this bean's description straight away, so a request
	// without it fails there before any validation message.
	protected Perfil perfil;

	public Perfil getPerfil() {
		return perfil;
	}

	public void setPerfil(Perfil value) {
		this.perfil = value;
	}

}
