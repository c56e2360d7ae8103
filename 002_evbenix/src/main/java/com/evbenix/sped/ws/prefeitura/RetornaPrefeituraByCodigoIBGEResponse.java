package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornaPrefeituraByCodigoIBGEResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="retornaPrefeituraByCodigoIBGEResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="Prefeitura" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaPrefeituraByCodigoIBGEResponse", propOrder = { "_return" })
public class RetornaPrefeituraByCodigoIBGEResponse {

	// The field has a leading underscore because return is a Java keyword. The annotation keeps
	// the XML element name "return", and propOrder must name "_return". A null value is left out
	// of the output, as minOccurs="0" allows.
	@XmlElement(name = "return")
	protected Prefeitura _return;

	/**
	 * Gets the value of the return property.
	 * 
	 * @return possible object is {@link Prefeitura }
	 * 
	 */
	public Prefeitura getReturn() {
		return _return;
	}

	/**
	 * Sets the value of the return property.
	 * 
	 * @param value
	 *            allowed object is {@link Prefeitura }
	 * 
	 */
	public void setReturn(Prefeitura value) {
		this._return = value;
	}

}
