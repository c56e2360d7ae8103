package com.evbenix.sped.ws.prefeitura;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de getFornecedorXsdByFilterResponse complex type.
 * 
 * <p>
 * O seguinte fragmento de esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="getFornecedorXsdByFilterResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *         &lt;sequence&gt;
 *           &lt;element name="return" type="{http://prefeitura.ws.sped.evbenix.com/}fornecedorXsd" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;/sequence&gt;
 *       &lt;/restriction&gt;
 *     &lt;/complexContent&gt;
 *   &lt;/complexType&gt;
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getFornecedorXsdByFilterResponse", propOrder = {"_return"})
public class GetFornecedorXsdByFilterResponse {

	// The field is named _return because return is a Java keyword. XmlElement maps it back to the
	// "return" element.
	@XmlElement(name = "return")
	protected List<FornecedorXsd> _return;

	/**
	 * Gets the value of the return property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside the JAXB object. This is
	 * why there is not a <CODE>set</CODE> method for the return property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 *    getReturn().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link FornecedorXsd }
	 * 
	 * 
	 */
	public List<FornecedorXsd> getReturn() {
		// The list is created on first access, so getReturn never yields null and an absent
		// element reads as an empty list. There is no setter, so callers modify this live list
		// directly.
		if (_return == null) {
			_return = new ArrayList<FornecedorXsd>();
		}
		return this._return;
	}

}
