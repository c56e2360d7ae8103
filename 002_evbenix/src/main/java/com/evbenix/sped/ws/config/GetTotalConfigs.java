package com.evbenix.sped.ws.config;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for getTotalConfigs complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="getTotalConfigs">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="arg0" type="{http://config.ws.sped.evbenix.com/}configFilter" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getTotalConfigs", propOrder = { "arg0" })
public class GetTotalConfigs {

	// The field name arg0 is also the element name under field access. Renaming it changes the XML
	// unless an @XmlElement pins the name. It is optional and null when absent.
	protected ConfigFilter arg0;

	/**
	 * Gets the value of the arg0 property.
	 * 
	 * @return possible object is {@link ConfigFilter }
	 * 
	 */
	public ConfigFilter getArg0() {
		return arg0;
	}

	/**
	 * Sets the value of the arg0 property.
	 * 
	 * @param value allowed object is {@link ConfigFilter }
	 * 
	 */
	public void setArg0(ConfigFilter value) {
		this.arg0 = value;
	}

}
