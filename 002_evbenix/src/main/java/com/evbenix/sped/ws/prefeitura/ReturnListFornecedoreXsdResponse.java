package com.evbenix.sped.ws.prefeitura;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for returnListFornecedoreXsdResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="returnListFornecedoreXsdResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="fornecedorXsd" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "returnListFornecedoreXsdResponse", propOrder = { "_return" })
public class ReturnListFornecedoreXsdResponse {

	// Even with required = true, an empty list marshals to zero return elements.
	@XmlElement(name = "return", required = true)
	protected List<FornecedorXsd> _return;

	/**
	 * Gets the value of the return property.
	 * 
	 * 
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the return property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getReturn().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link FornecedorXsd }
	 * 
	 * 
	 */
	public List<FornecedorXsd> getReturn() {
		// The list is created on first access, so getReturn() never returns null. There is no
		// setter, so callers fill the list by adding to the one returned here.
		if (_return == null) {
			_return = new ArrayList<FornecedorXsd>();
		}
		return this._return;
	}

}
