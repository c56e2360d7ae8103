package com.evbenix.guardian.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for cadastrarParametroReplicacao complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="cadastrarParametroReplicacao">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="arg0" type="{http://ws.guardian.evbenix.com/}parametroReplicacao" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarParametroReplicacao", propOrder = { "arg0" })
public class CadastrarParametroReplicacao {

	// Request wrapper for cadastrarParametroReplicacao. The element name arg0 must match the
	// WebParam name in GuardianWS. It may be null because minOccurs is 0, and a null value leaves
	// the element out of the request.
	protected ParametroReplicacao arg0;

	/**
	 * Gets the value of the arg0 property.
	 * 
	 * @return possible object is {@link ParametroReplicacao }
	 * 
	 */
	public ParametroReplicacao getArg0() {
		return arg0;
	}

	/**
	 * Sets the value of the arg0 property.
	 * 
	 * @param value
	 *            allowed object is {@link ParametroReplicacao }
	 * 
	 */
	public void setArg0(ParametroReplicacao value) {
		this.arg0 = value;
	}

}
