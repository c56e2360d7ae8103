package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornaPrefeituraByCodigoIBGE complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="retornaPrefeituraByCodigoIBGE">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codigoIBGE" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaPrefeituraByCodigoIBGE", propOrder = { "codigoIBGE" })
public class RetornaPrefeituraByCodigoIBGE {

	// Boxed Integer, so it may be null: JAXB then omits codigoIBGE when marshalling, and a message
	// without the element leaves it null. JAXB reads and writes this field directly under FIELD
	// access and does not call the accessors below.
	protected Integer codigoIBGE;

	/**
	 * Gets the value of the codigoIBGE property.
	 * 
	 */
	public Integer getCodigoIBGE() {
		return codigoIBGE;
	}

	/**
	 * Sets the value of the codigoIBGE property.
	 * 
	 */
	public void setCodigoIBGE(Integer value) {
		this.codigoIBGE = value;
	}

}
