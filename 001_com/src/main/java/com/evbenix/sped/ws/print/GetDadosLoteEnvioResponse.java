package com.evbenix.sped.ws.print;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de getDadosLoteEnvioResponse complex type.
 * <p>
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="getDadosLoteEnvioResponse">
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
@XmlType(name = "getDadosLoteEnvioResponse", propOrder = {
		"_return"
})
public class GetDadosLoteEnvioResponse {
	
	// _return is used because return is reserved in Java. Wrapping in JAXBElement keeps "element
	// missing" (null field) distinct from "element present but empty" (empty array inside the
	// wrapper).
	@XmlElementRef(name = "return", type = JAXBElement.class)
	protected JAXBElement<byte[]> _return;

	/**
	 * Obtem o valor da propriedade return.
	 * 
	 */
	public JAXBElement<byte[]> getReturn() {
		// Returns the wrapper, or null when the response omitted the element.
		return _return;
	}

	/**
	 * Define o valor da propriedade return.
	 * 
	 */
	public void setReturn(JAXBElement<byte[]> value) {
		this._return = value;
	}

}
