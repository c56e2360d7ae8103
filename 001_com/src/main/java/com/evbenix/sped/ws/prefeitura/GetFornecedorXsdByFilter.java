package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de getFornecedorXsdByFilter complex type.
 * 
 * <p>
 * O seguinte fragmento de esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="getFornecedorXsdByFilter"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *         &lt;sequence&gt;
 *           &lt;element name="fornecedorXsdFilter" type="{http://prefeitura.ws.sped.evbenix.com/}fornecedorXsdFilter" minOccurs="0"/&gt;
 *           &lt;element name="primeiroRegistro" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *           &lt;element name="limite" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;/sequence&gt;
 *       &lt;/restriction&gt;
 *     &lt;/complexContent&gt;
 *   &lt;/complexType&gt;
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getFornecedorXsdByFilter", propOrder = { "fornecedorXsdFilter", "primeiroRegistro",
		"limite" })
public class GetFornecedorXsdByFilter {

	// Fields are bound directly (XmlAccessType.FIELD), so each field name is its element name and
	// propOrder fixes the element order on the wire. Renaming or reordering a field changes the
	// message. Every element is optional, so an absent one leaves its field null.
	protected FornecedorXsdFilter fornecedorXsdFilter;
	// primeiroRegistro and limite are Integer rather than int, so an omitted value stays null
	// instead of becoming 0.
	protected Integer primeiroRegistro;
	protected Integer limite;

	/**
	 * Obtém o valor da propriedade fornecedorXsdFilter.
	 * 
	 * @return possible object is {@link FornecedorXsdFilter }
	 * 
	 */
	public FornecedorXsdFilter getFornecedorXsdFilter() {
		return fornecedorXsdFilter;
	}

	/**
	 * Define o valor da propriedade fornecedorXsdFilter.
	 * 
	 * @param value allowed object is {@link FornecedorXsdFilter }
	 * 
	 */
	public void setFornecedorXsdFilter(FornecedorXsdFilter value) {
		this.fornecedorXsdFilter = value;
	}

	/**
	 * Obtém o valor da propriedade primeiroRegistro.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getPrimeiroRegistro() {
		return primeiroRegistro;
	}

	/**
	 * Define o valor da propriedade primeiroRegistro.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setPrimeiroRegistro(Integer value) {
		this.primeiroRegistro = value;
	}

	/**
	 * Obtém o valor da propriedade limite.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getLimite() {
		return limite;
	}

	/**
	 * Define o valor da propriedade limite.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setLimite(Integer value) {
		this.limite = value;
	}

}
