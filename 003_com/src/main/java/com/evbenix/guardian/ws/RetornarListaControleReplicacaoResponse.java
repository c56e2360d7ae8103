package com.evbenix.guardian.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornarListaControleReplicacaoResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="retornarListaControleReplicacaoResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://ws.guardian.evbenix.com/}entidadeReplicacao" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarListaControleReplicacaoResponse", propOrder = { "_return" })
public class RetornarListaControleReplicacaoResponse {

	// There is no setter. JAXB fills this field directly, and repeated return elements become list
	// entries in document order.
	@XmlElement(name = "return", required = true)
	protected List<EntidadeReplicacao> _return;

	/**
	 * Gets the value of the return property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot.  Therefore any modification you make to the
	 * returned list will be present inside the JAXB object. This is why there is
	 * not a <CODE>set</CODE> method for the return property.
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
	 * {@link EntidadeReplicacao }
	 * 
	 * 
	 */
	public List<EntidadeReplicacao> getReturn() {
		// Created on first read, so callers get an empty list instead of null when nothing was
		// set. Every call returns the same instance, so changes to it are changes to this object.
		if (_return == null) {
			_return = new ArrayList<EntidadeReplicacao>();
		}
		return this._return;
	}

}
