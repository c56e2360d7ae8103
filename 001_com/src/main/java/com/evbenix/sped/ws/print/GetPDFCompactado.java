package com.evbenix.sped.ws.print;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de getPDFCompactado complex type.
 * <p>
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="getPDFCompactado">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codigoEmitente" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="listachaves" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getPDFCompactado", propOrder = {
		"codigoEmitente",
		"listachaves"
})
public class GetPDFCompactado {
	
	// Optional in the schema, hence Integer rather than int. A null value omits the element.
	protected Integer codigoEmitente;
	// The element name comes from the field: listachaves with a lower-case c, unlike listaChaves
	// in the other requests, so renaming the field changes the wire format. nillable = true writes
	// null entries as xsi:nil elements, so list positions are kept.
	@XmlElement(nillable = true)
	protected List<String> listachaves;

	/**
	 * Obtem o valor da propriedade codigoEmitente.
	 */
	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	/**
	 * Define o valor da propriedade codigoEmitente.
	 */
	public void setCodigoEmitente(Integer value) {
		this.codigoEmitente = value;
	}

	/**
	 * Gets the value of the listachaves property.
	 * <p>
	 * <p> 
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the listachaves property.
	 * <p>
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getListachaves().add(newItem);
	 * </pre>
	 * <p>
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link String }
	 */
	public List<String> getListachaves() {
		// Created on first access, so this getter never returns null. An empty list writes no
		// listachaves elements at all.
		if (listachaves == null) {
			listachaves = new ArrayList<String>();
		}
		// The live list is returned. With no setter, callers fill it through this reference.
		return this.listachaves;
	}

}
