package com.evbenix.sped.ws.integrationrules;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarIntegrationRulesResponse complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarIntegrationRulesResponse", propOrder = { "_return" })
public class RetornarIntegrationRulesResponse {

	// required only shapes the generated schema. Unmarshalling without schema validation still
	// accepts a response with no return elements and leaves the list empty.
	@XmlElement(name = "return", required = true)
	protected List<IntegrationRules> _return;

	/**
	 * Gets the value of the return property.
	 * 
	 * <p>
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
	 * {@link IntegrationRules }
	 * 
	 * 
	 */
	public List<IntegrationRules> getReturn() {
		// Created on first access, so this never returns null, even when the response carried no
		// return elements.
		if (_return == null) {
			_return = new ArrayList<IntegrationRules>();
		}
		return this._return;
	}

}
