package com.evbenix.sped.ws.print;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de getDadosEnvioCompactadoPortalResponse complex type.
 * <p>
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="getDadosEnvioCompactadoPortalResponse">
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
@XmlType(name = "getDadosEnvioCompactadoPortalResponse", propOrder = {
		"_return"
})
public class GetDadosEnvioCompactadoPortalResponse {
	
	// Named _return because return is a Java keyword; name = "return" maps it back to the XML
	// element. The JAXBElement wrapper lets a missing element (field null) be told apart from an
	// element that is present but empty.
	@XmlElementRef(name = "return", type = JAXBElement.class)
	protected JAXBElement<byte[]> _return;
	
	/**
	 * Obtem o valor da propriedade return.
	 */
	public JAXBElement<byte[]> getReturn() {
		// Returns null when the response had no return element. The bytes are reached through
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
