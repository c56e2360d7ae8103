package com.evbenix.sped.ws.login;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarUsuariosResponse complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo especificado nesta
 * classe.
 * 
 * <pre>
 * &lt;complexType name="retornarUsuariosResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="usuario" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarUsuariosResponse", propOrder = { "_return" })
public class RetornarUsuariosResponse {

	// Same underscore naming as the single-user response: the element is return, and propOrder
	// names the field _return. Repeated return elements are read into this list in document order.
	@XmlElement(name = "return")
	protected List<Usuario> _return;

	/**
	 * Gets the value of the return property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the return property.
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
	 * {@link Usuario }
	 * 
	 * 
	 */
	public List<Usuario> getReturn() {
		// Lazily created, so getReturn never yields null. A response with no return elements and
		// an untouched instance both give an empty list, not null.
		if (_return == null) {
			_return = new ArrayList<Usuario>();
		}
		return this._return;
	}

}
