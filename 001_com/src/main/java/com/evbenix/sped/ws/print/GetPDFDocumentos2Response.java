package com.evbenix.sped.ws.print;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de getPDFDocumentos2Response complex type.
 * <p>
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="getPDFDocumentos2Response">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getPDFDocumentos2Response", propOrder = {
		"_return"
})
public class GetPDFDocumentos2Response {
	
	// Named _return to avoid the keyword return; name = "return" keeps the element name. A null
	// field means no element arrived, while an empty element still gives a wrapper.
	@XmlElementRef(name = "return", type = JAXBElement.class)
	protected JAXBElement<byte[]> _return;
	
	/**
	 * Obtem o valor da propriedade return.
	 */
	public JAXBElement<byte[]> getReturn() {
		// Check the wrapper for null before calling getValue().
		return _return;
	}
	
	/**
	 * Define o valor da propriedade return.
	 */
	public void setReturn(JAXBElement<byte[]> value) {
		this._return = value;
	}
	
}
