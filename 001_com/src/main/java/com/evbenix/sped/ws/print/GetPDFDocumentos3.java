package com.evbenix.sped.ws.print;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de getPDFDocumentos3 complex type.
 * <p>
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="getPDFDocumentos3">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="pdfAuxiliar" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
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
@XmlType(name = "getPDFDocumentos3", propOrder = {
		"pdfAuxiliar",
		"separadorInicio",
		"codigoEmitente",
		"listaChaves"
})
public class GetPDFDocumentos3 {
	
	// A request-side JAXBElement of bytes. It lets the caller send nothing (null field) or an
	// explicitly present element. The bytes are carried base64-encoded in the XML.
	@XmlElementRef(name = "pdfAuxiliar", type = JAXBElement.class)
	protected JAXBElement<byte[]> pdfAuxiliar;
	// Optional. It stays null until set and is then omitted from the request.
	protected Boolean separadorInicio;
	// Boxed so that it can be absent. A primitive int would always be written, as 0 when unset.
	protected Integer codigoEmitente;
	// Null entries marshal as xsi:nil elements, so list positions are kept.
	@XmlElement(nillable = true)
	protected List<String> listaChaves;
	
	/**
	 * Obtem o valor da propriedade pdfAuxiliar.
	 */
	public JAXBElement<byte[]> getPdfAuxiliar() {
		// Returns the wrapper itself, or null when nothing was set.
		return pdfAuxiliar;
	}
	
	/**
	 * Define o valor da propriedade pdfAuxiliar.
	 */
	public void setPdfAuxiliar(JAXBElement<byte[]> value) {
		this.pdfAuxiliar = value;
	}
	
	/**
	 * Obtém o valor da propriedade separadorInicio.
	 * (boolean value)
	 */
	public Boolean isSeparadorInicio() {
		// Returns null when unset. Unboxing it to boolean in a condition would throw
		// NullPointerException.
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
		// Lazily created so this getter never returns null. An empty list writes no listaChaves
		// elements.
		if (listaChaves == null) {
			listaChaves = new ArrayList<String>();
		}
		// The live list is returned, since there is no setter. Changes made through it appear in
		// the marshalled request.
		return this.listaChaves;
	}
	
}
