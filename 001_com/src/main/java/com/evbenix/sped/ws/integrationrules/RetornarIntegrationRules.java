package com.evbenix.sped.ws.integrationrules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for the retornarIntegrationRules operation. arg0 to arg2 are the operation's
 * parameters in order. Because all three are wrapper types, a null leaves its element out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarIntegrationRules", propOrder = {
	"arg0",
	"arg1",
	"arg2"
})
public class RetornarIntegrationRules {

	protected Integer arg0;
	protected String arg1;
	protected Boolean arg2;

	/**
	 * Obtém o valor da propriedade arg0.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getArg0() {
		return arg0;
	}

	/**
	 * Define o valor da propriedade arg0.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setArg0(Integer value) {
		this.arg0 = value;
	}

	/**
	 * Obtém o valor da propriedade arg1.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getArg1() {
		return arg1;
	}

	/**
	 * Define o valor da propriedade arg1.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setArg1(String value) {
		this.arg1 = value;
	}

	/**
	 * Obtém o valor da propriedade arg2.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isArg2() {
		// Returns Boolean despite the is prefix. With field access the getter name does not affect
		// the XML. Callers unboxing the result must handle null.
		return arg2;
	}

	/**
	 * Define o valor da propriedade arg2.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setArg2(Boolean value) {
		this.arg2 = value;
	}

}
