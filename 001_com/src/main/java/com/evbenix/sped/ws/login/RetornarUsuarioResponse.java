package com.evbenix.sped.ws.login;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarUsuarioResponse complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo especificado nesta
 * classe.
 * 
 * <pre>
 * &lt;complexType name="retornarUsuarioResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="usuario" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarUsuarioResponse", propOrder = { "_return" })
public class RetornarUsuarioResponse {

	// The leading underscore exists because return is a Java keyword. The annotation restores the
	// element name return, while propOrder must still use the field name _return. Null means the
	// response held no element.
	@XmlElement(name = "return")
	protected Usuario _return;

	/**
	 * Obtém o valor da propriedade return.
	 * 
	 * @return possible object is {@link Usuario }
	 * 
	 */
	public Usuario getReturn() {
		return _return;
	}

	/**
	 * Define o valor da propriedade return.
	 * 
	 * @param value
	 *            allowed object is {@link Usuario }
	 * 
	 */
	public void setReturn(Usuario value) {
		this._return = value;
	}

}
