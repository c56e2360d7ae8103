package com.evbenix.sped.ws.print;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de getPDFDocumentos complex type.
 * <p>
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="getPDFDocumentos">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codigoEmitente" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="listaChaves" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getPDFDocumentos", propOrder = {
		"codigoEmitente",
		"listaChaves"
})
public class GetPDFDocumentos {
	
	// Optional in the schema, so a null codigoEmitente is left out of the request instead of being
	// sent as 0.
	protected Integer codigoEmitente;
	// nillable = true writes a null list entry as an empty element marked xsi:nil rather than
	// skipping it. The count and order of entries therefore survive the round trip.
	@XmlElement(nillable = true)
	protected List<String> listaChaves;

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
		// Lazily created so this getter never returns null. An untouched list and an empty one
		// both produce no listaChaves elements.
		if (listaChaves == null) {
			listaChaves = new ArrayList<String>();
		}
		// Returns the live list. There is no setter, so additions go through this reference and
		// show up in the marshalled request.
		return this.listaChaves;
	}

}
