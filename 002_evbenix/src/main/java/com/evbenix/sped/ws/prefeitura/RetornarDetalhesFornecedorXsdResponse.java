package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornarDetalhesFornecedorXsdResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="retornarDetalhesFornecedorXsdResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="fornecedorXsd" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDetalhesFornecedorXsdResponse", propOrder = { "_return" })
public class RetornarDetalhesFornecedorXsdResponse {

	// Named _return because return is a Java keyword. The annotation keeps the XML element
	// "return", and propOrder refers to "_return". Under minOccurs="0" a response without the
	// element leaves this null, so callers must check it before use.
	@XmlElement(name = "return")
	protected FornecedorXsd _return;

	/**
	 * Gets the value of the return property.
	 * 
	 * @return possible object is {@link FornecedorXsd }
	 * 
	 */
	public FornecedorXsd getReturn() {
		return _return;
	}

	/**
	 * Sets the value of the return property.
	 * 
	 * @param value
	 *            allowed object is {@link FornecedorXsd }
	 * 
	 */
	public void setReturn(FornecedorXsd value) {
		this._return = value;
	}

}
