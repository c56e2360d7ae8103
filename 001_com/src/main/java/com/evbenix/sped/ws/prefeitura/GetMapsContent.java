package com.evbenix.sped.ws.prefeitura;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de getMapsContent complex type.
 * 
 * <p>
 * O seguinte fragmento de esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="getMapsContent"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *         &lt;sequence&gt;
 *           &lt;element name="forncedorXsdIDs" type="{http://www.w3.org/2001/XMLSchema}int" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;/sequence&gt;
 *       &lt;/restriction&gt;
 *     &lt;/complexContent&gt;
 *   &lt;/complexType&gt;
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getMapsContent", propOrder = {"forncedorXsdIDs"})
public class GetMapsContent {

	// Each repeated forncedorXsdIDs element is unmarshalled as one Integer. The misspelled field
	// name is the element name and must stay as it is.
	@XmlElement(type = Integer.class)
	protected List<Integer> forncedorXsdIDs;

	public List<Integer> getForncedorXsdIDs() {
		// Created lazily, so a request with no ids yields an empty list rather than null.
		if (forncedorXsdIDs == null) {
			forncedorXsdIDs = new ArrayList<Integer>();
		}
		return forncedorXsdIDs;
	}

}
