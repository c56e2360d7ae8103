package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornaQuantidadePrefeituras complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="retornaQuantidadePrefeituras">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="fornecedoreXsdId" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="nomePrefeitura" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="primeiroRegistro" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="limite" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaQuantidadePrefeituras", propOrder = { "fornecedoreXsdId", "nomePrefeitura", "primeiroRegistro", "limite" })
public class RetornaQuantidadePrefeituras {

	// JAXB writes these fields in propOrder sequence, and propOrder names Java fields, not XML
	// elements. If a field is renamed without updating propOrder, JAXB context creation fails.
	protected Integer fornecedoreXsdId;
	// nomePrefeitura, primeiroRegistro and limite are optional in the schema. A null value leaves
	// that element out of the request.
	protected String nomePrefeitura;
	// primeiroRegistro and limite travel as xs:int, so any value must fit the signed 32-bit range.
	// Null means the element is absent, not zero.
	protected Integer primeiroRegistro;
	protected Integer limite;

	/**
	 * Gets the value of the fornecedoreXsdId property.
	 * 
	 */
	public Integer getFornecedoreXsdId() {
		return fornecedoreXsdId;
	}

	/**
	 * Sets the value of the fornecedoreXsdId property.
	 * 
	 */
	public void setFornecedoreXsdId(Integer value) {
		this.fornecedoreXsdId = value;
	}

	/**
	 * Gets the value of the nomePrefeitura property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getNomePrefeitura() {
		return nomePrefeitura;
	}

	/**
	 * Sets the value of the nomePrefeitura property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setNomePrefeitura(String value) {
		this.nomePrefeitura = value;
	}

	/**
	 * Gets the value of the primeiroRegistro property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getPrimeiroRegistro() {
		return primeiroRegistro;
	}

	/**
	 * Sets the value of the primeiroRegistro property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setPrimeiroRegistro(Integer value) {
		this.primeiroRegistro = value;
	}

	/**
	 * Gets the value of the limite property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getLimite() {
		return limite;
	}

	/**
	 * Sets the value of the limite property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setLimite(Integer value) {
		this.limite = value;
	}

}
