package com.evbenix.sped.ws.integrationrules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarIntegrationRules complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o contedo esperado contido dentro
 * desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornarIntegrationRules">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="arg0" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="arg1" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="arg2" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarIntegrationRules", propOrder = { "arg0", "arg1", "arg2" })
public class RetornarIntegrationRules {

	// All three fields are wrappers because every element has minOccurs="0". Each is null when its
	// element is absent, and unboxing a null throws NullPointerException.
	protected Integer arg0;
	protected String arg1;
	protected Boolean arg2;

	/**
	 * Obtm o valor da propriedade arg0.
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
	 * Obtm o valor da propriedade arg1.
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
	 * Obtm o valor da propriedade arg2.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isArg2() {
		// With field access JAXB ignores this accessor. Bean introspection does not treat an
		// is-getter returning Boolean as a property reader, so bean-based tools see arg2 as
		// write-only.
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
