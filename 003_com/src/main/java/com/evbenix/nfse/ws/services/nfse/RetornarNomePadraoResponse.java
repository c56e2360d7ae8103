package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarNomePadraoResponse complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especfica o contedo esperado contido dentro
 * desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornarNomePadraoResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNomePadraoResponse", propOrder = { "_return" })
public class RetornarNomePadraoResponse {

	// The field is named _return because "return" is a Java keyword, and this annotation keeps the
	// XML element name "return".
	@XmlElement(name = "return")
	protected String _return;

	/**
	 * Obtm o valor da propriedade return.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getReturn() {
		// This is null when the optional return element is absent from the response.
		return _return;
	}

	/**
	 * Define o valor da propriedade return.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setReturn(String value) {
		this._return = value;
	}
}
