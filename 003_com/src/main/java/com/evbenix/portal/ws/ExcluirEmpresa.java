/*
 * JAXB request bean carrying a single cnpj value, bound through its field because of field access.
 */
package com.evbenix.portal.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "excluirEmpresa", propOrder = {
    "cnpj"
})
public class ExcluirEmpresa {
	
	// A Long wrapper, so an absent cnpj stays null rather than zero.
	protected Long cnpj;

	public Long getCnpj() {
		return cnpj;
	}

	public void setCnpj(Long cnpj) {
		this.cnpj = cnpj;
	}
	

}
