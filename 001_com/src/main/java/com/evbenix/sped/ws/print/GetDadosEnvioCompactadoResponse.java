package com.evbenix.sped.ws.print;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de getDadosEnvioCompactadoResponse complex type.
 * <p>
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="getDadosEnvioCompactadoResponse">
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
@XmlType(name = "getDadosEnvioCompactadoResponse", propOrder = {
		"_return"
})
public class GetDadosEnvioCompactadoResponse {
	
	// The underscore avoids the reserved word, while name = "return" keeps the element name. A
	// null field means the element was absent. An empty element still gives a JAXBElement, so
	// callers check both cases.
	@XmlElementRef(name = "return", type = JAXBElement.class)
	protected JAXBElement<byte[]> _return;
	
	/**
	 * Obtem o valor da propriedade return.
	 */
	public JAXBElement<byte[]> getReturn() {
		// Returns the wrapper itself. The base64 content is already decoded to bytes in
		// getValue().
		return _return;
	}
	
	/**
	 * Define o valor da propriedade return.
	 */
	public void setReturn(JAXBElement<byte[]> value) {
		this._return = value;
	}
	
}
