package com.evbenix.sped.ws.print;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de getPDFDocumentos2 complex type.
 * <p>
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="getPDFDocumentos2">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="separadorInicio" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="codigoEmitente" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="listaChaves" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getPDFDocumentos2", propOrder = {
		"separadorInicio",
		"codigoEmitente",
		"listaChaves"
})
public class GetPDFDocumentos2 {
	
	// The wire order is fixed by propOrder: separadorInicio, codigoEmitente, listaChaves. Every
	// name there must match a field, or JAXB rejects the class when building its context. All
	// three are optional, so null fields are omitted.
	protected Boolean separadorInicio;
	// Boxed so that it can be absent. A primitive int would always be written, as 0 when unset.
	protected Integer codigoEmitente;
	// nillable = true keeps null entries as xsi:nil elements, so positions in the list are
	// preserved.
	@XmlElement(nillable = true)
	protected List<String> listaChaves;

	/**
	 * Obtém o valor da propriedade separadorInicio.
	 * (boolean value)
	 */
	public Boolean isSeparadorInicio() {
		// Returns Boolean, which is null when unset. Using it directly in a condition unboxes it
		// and throws.
		return separadorInicio;
	}

	/**
	 * Define o valor da propriedade separadorInicio.
	 * (boolean value)
	 */
	public void setSeparadorInicio(Boolean value) {
		this.separadorInicio = value;
	}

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
	 * Gets the value of the listaChaves property.
	 * <p>
	 * <p> 
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the listaChaves property.
	 * <p>
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getListaChaves().add(newItem);
	 * </pre>
	 * <p>
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link String }
	 */
	public List<String> getListaChaves() {
		// Created on first access, so the getter never returns null and callers can add to it
		// straight away.
		if (listaChaves == null) {
			listaChaves = new ArrayList<String>();
		}
		return this.listaChaves;
	}

}
