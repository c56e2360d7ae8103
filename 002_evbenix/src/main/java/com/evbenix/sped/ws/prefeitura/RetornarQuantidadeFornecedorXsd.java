package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornarQuantidadeFornecedorXsd complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="retornarQuantidadeFornecedorXsd">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="fornecedorXsdFilter" type="fornecedorXsdFilter" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeFornecedorXsd", propOrder = { "fornecedorXsdFilter" })
public class RetornarQuantidadeFornecedorXsd {

	// Optional in the schema. A null filter makes JAXB omit the fornecedorXsdFilter element
	// entirely rather than send an empty one. The setter stores the reference as given, so any
	// change to the filter made before marshalling is included in the request.
	protected FornecedorXsdFilter fornecedorXsdFilter;

	/**
	 * Gets the value of the fornecedorXsdFilter property.
	 * 
	 * @return possible object is {@link FornecedorXsdFilter }
	 * 
	 */
	public FornecedorXsdFilter getFornecedorXsdFilter() {
		return fornecedorXsdFilter;
	}

	/**
	 * Sets the value of the fornecedorXsdFilter property.
	 * 
	 * @param value
	 *            allowed object is {@link FornecedorXsdFilter }
	 * 
	 */
	public void setFornecedorXsdFilter(FornecedorXsdFilter value) {
		this.fornecedorXsdFilter = value;
	}

}
