package com.evbenix.entrada.ws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarLogsUsuarioPDFResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarLogsUsuarioPDFResponse", propOrder = { "retorno" })
public class RetornarLogsUsuarioPDFResponse {

	// return is a Java keyword, so the field is named retorno and the XML name comes from this
	// annotation, resolved through an @XmlElementDecl.
	@XmlElementRef(name = "return", type = JAXBElement.class)
	protected JAXBElement<byte[]> retorno;

	/**
	 * Obt√©m o valor da propriedade retorno.
	 * 
	 * @return possible object is {@link JAXBElement }{@code <}
	 *         {@link byte[]}{@code >}
	 * 
	 */
	public JAXBElement<byte[]> getReturn() {
		// Null when no return element arrived; getValue() yields the bytes.
		return retorno;
	}

	/**
	 * Define o valor da propriedade retorno.
	 * 
	 * @param value
	 *            allowed object is {@link JAXBElement }{@code <}
	 *            {@link byte[]}{@code >}
	 * 
	 */
	public void setReturn(JAXBElement<byte[]> value) {
		this.retorno = value;
	}

}
