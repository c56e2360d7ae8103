package com.evbenix.guardian.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornarParametroReplicacaoResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="retornarParametroReplicacaoResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://ws.guardian.evbenix.com/}parametroReplicacao" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametroReplicacaoResponse", propOrder = { "_return" })
public class RetornarParametroReplicacaoResponse {

	// Named _return because return is reserved. With minOccurs 0, a missing element leaves this
	// null, so callers of getReturn must handle null.
	@XmlElement(name = "return")
	protected ParametroReplicacao _return;

	/**
	 * Gets the value of the return property.
	 * 
	 * @return possible object is {@link ParametroReplicacao }
	 * 
	 */
	public ParametroReplicacao getReturn() {
		return _return;
	}

	/**
	 * Sets the value of the return property.
	 * 
	 * @param value
	 *            allowed object is {@link ParametroReplicacao }
	 * 
	 */
	public void setReturn(ParametroReplicacao value) {
		this._return = value;
	}

}
