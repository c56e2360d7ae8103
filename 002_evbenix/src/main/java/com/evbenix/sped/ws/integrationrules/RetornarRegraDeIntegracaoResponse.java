package com.evbenix.sped.ws.integrationrules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarRegraDeIntegracaoResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarRegraDeIntegracaoResponse", propOrder = { "_return" })
public class RetornarRegraDeIntegracaoResponse {

	// The field cannot be named return, a Java keyword, so the annotation restores the element
	// name. Without required, a response lacking that element leaves _return null.
	@XmlElement(name = "return")
	protected IntegrationRules _return;

	/**
	 * Obtm o valor da propriedade return.
	 * 
	 * @return possible object is {@link IntegrationRules }
	 * 
	 */
	public IntegrationRules getReturn() {
		return _return;
	}

	/**
	 * Define o valor da propriedade return.
	 * 
	 * @param value
	 *            allowed object is {@link IntegrationRules }
	 * 
	 */
	public void setReturn(IntegrationRules value) {
		this._return = value;
	}

}
