package com.evbenix.sped.ws.print;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de getDadosExtendidosEnvioResponse complex type.
 * <p>
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="getDadosExtendidosEnvioResponse">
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
@XmlType(name = "getDadosExtendidosEnvioResponse", propOrder = {
		"_return"
})
public class GetDadosExtendidosEnvioResponse {
	
	// _return stands for the keyword return, and name = "return" restores it on the wire. A null
	// field means no element arrived. An empty element still produces a JAXBElement holding no
	// bytes.
	@XmlElementRef(name = "return", type = JAXBElement.class)
	protected JAXBElement<byte[]> _return;
	
	/**
	 * Obtem o valor da propriedade return.
	 */
	public JAXBElement<byte[]> getReturn() {
		// Callers need a null check on the wrapper and then on getValue().
		return _return;
	}
	
	/**
	 * Define o valor da propriedade return.
	 */
	public void setReturn(JAXBElement<byte[]> value) {
		this._return = value;
	}
	
}
