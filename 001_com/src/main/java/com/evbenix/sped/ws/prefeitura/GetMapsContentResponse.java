package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de getMapsContentResponse complex type.
 * 
 * <p>
 * O seguinte fragmento de esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="getMapsContentResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *         &lt;sequence&gt;
 *           &lt;element name="return" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/&gt;
 *         &lt;/sequence&gt;
 *       &lt;/restriction&gt;
 *     &lt;/complexContent&gt;
 *   &lt;/complexType&gt;
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getMapsContentResponse", propOrder = {"_return"})
public class GetMapsContentResponse {

	// Wrapped in JAXBElement so JAXB resolves "return" through an element declaration in
	// ObjectFactory. A null field means the element was absent; otherwise the bytes come from
	// getValue().
	@XmlElementRef(name = "return", type = JAXBElement.class)
	protected JAXBElement<byte[]> _return;

	public JAXBElement<byte[]> getReturn() {
		return _return;
	}

	public void setReturn(JAXBElement<byte[]> value) {
		this._return = value;
	}

}
