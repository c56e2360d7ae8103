package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornarDetalhesFornecedorXsd complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="retornarDetalhesFornecedorXsd">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="idFornecedorXsd" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDetalhesFornecedorXsd", propOrder = { "idFornecedorXsd" })
public class RetornarDetalhesFornecedorXsd {

	// Boxed Integer, so it may be null, and JAXB then writes no idFornecedorXsd element. Under
	// FIELD access JAXB reads and writes this field directly and skips the accessors below.
	protected Integer idFornecedorXsd;

	/**
	 * Gets the value of the idFornecedorXsd property.
	 * 
	 */
	public Integer getIdFornecedorXsd() {
		return idFornecedorXsd;
	}

	/**
	 * Sets the value of the idFornecedorXsd property.
	 * 
	 */
	public void setIdFornecedorXsd(Integer value) {
		this.idFornecedorXsd = value;
	}

}
