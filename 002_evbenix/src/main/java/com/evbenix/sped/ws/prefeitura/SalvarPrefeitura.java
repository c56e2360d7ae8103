package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for salvarPrefeitura complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="salvarPrefeitura">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="prefeitura" type="Prefeitura" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "salvarPrefeitura", propOrder = { "prefeitura" })
public class SalvarPrefeitura {

	// A null value simply omits the prefeitura element, as minOccurs="0" allows. The setter keeps
	// the caller's reference, so later changes to that object show up when it is marshalled.
	protected Prefeitura prefeitura;

	/**
	 * Gets the value of the prefeitura property.
	 * 
	 * @return possible object is {@link Prefeitura }
	 * 
	 */
	public Prefeitura getPrefeitura() {
		return prefeitura;
	}

	/**
	 * Sets the value of the prefeitura property.
	 * 
	 * @param value
	 *            allowed object is {@link Prefeitura }
	 * 
	 */
	public void setPrefeitura(Prefeitura value) {
		this.prefeitura = value;
	}

}
