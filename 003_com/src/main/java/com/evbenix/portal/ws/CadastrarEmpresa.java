/*
 * Wraps exactly one Empresa element, bound by field access.
 */
package com.evbenix.portal.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cadastrarEmpresa complex type.
 * Request wrapper of the cadastrarEmpresa operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarEmpresa", propOrder = { "empresa" })
public class CadastrarEmpresa {

	// Null when the request carries no empresa element; the setter stores the given object itself.
	protected Empresa empresa;

	public Empresa getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Empresa value) {
		this.empresa = value;
	}

}
