package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for salvarFornecedorXsd complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="salvarFornecedorXsd">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="fornecedorXsd" type="fornecedorXsd" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "salvarFornecedorXsd", propOrder = { "fornecedorXsd" })
public class SalvarFornecedorXsd {

	// Optional in the schema, so null is allowed and produces no fornecedorXsd element. The setter
	// stores the reference as given, so changes made to that object after setting but before
	// sending appear in the request.
	protected FornecedorXsd fornecedorXsd;

	/**
	 * Gets the value of the fornecedorXsd property.
	 * 
	 * @return possible object is {@link FornecedorXsd }
	 * 
	 */
	public FornecedorXsd getFornecedorXsd() {
		return fornecedorXsd;
	}

	/**
	 * Sets the value of the fornecedorXsd property.
	 * 
	 * @param value
	 *            allowed object is {@link FornecedorXsd }
	 * 
	 */
	public void setFornecedorXsd(FornecedorXsd value) {
		this.fornecedorXsd = value;
	}

}
