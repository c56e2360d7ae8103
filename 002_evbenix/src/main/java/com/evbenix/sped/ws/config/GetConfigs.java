package com.evbenix.sped.ws.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for getConfigs complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="getConfigs">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="configFilter" type="{http://config.ws.sped.evbenix.com/}configFilter" minOccurs="0"/>
 *         &lt;element name="primeiroRegistro" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="limite" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getConfigs", propOrder = { "configFilter", "primeiroRegistro", "limite" })
public class GetConfigs {

	// propOrder fixes the XML order as configFilter, primeiroRegistro, limite. Reordering these
	// fields does not change the wire format, but editing propOrder does.
	protected ConfigFilter configFilter;
	// Boxed so that an omitted element stays null instead of reading as 0. Callers must treat null
	// as "not given".
	protected Integer primeiroRegistro;
	// Same rule: null when the element is absent. Nothing here checks the value for range or sign.
	protected Integer limite;

	/**
	 * Gets the value of the configFilter property.
	 * 
	 * @return possible object is {@link ConfigFilter }
	 * 
	 */
	public ConfigFilter getConfigFilter() {
		return configFilter;
	}

	/**
	 * Sets the value of the configFilter property.
	 * 
	 * @param value allowed object is {@link ConfigFilter }
	 * 
	 */
	public void setConfigFilter(ConfigFilter value) {
		this.configFilter = value;
	}

	/**
	 * Gets the value of the primeiroRegistro property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getPrimeiroRegistro() {
		return primeiroRegistro;
	}

	/**
	 * Sets the value of the primeiroRegistro property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setPrimeiroRegistro(Integer value) {
		this.primeiroRegistro = value;
	}

	/**
	 * Gets the value of the limite property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getLimite() {
		return limite;
	}

	/**
	 * Sets the value of the limite property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setLimite(Integer value) {
		this.limite = value;
	}

}
