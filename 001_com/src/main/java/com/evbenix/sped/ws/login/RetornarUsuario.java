package com.evbenix.sped.ws.login;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarUsuario complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo especificado nesta
 * classe.
 * 
 * <pre>
 * &lt;complexType name="retornarUsuario">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="identificador" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarUsuario", propOrder = { "identificador" })
public class RetornarUsuario {

	// Optional element. Null omits it from the message, and an empty string sends an empty
	// element. Bound by field, so the element name is identificador.
	protected String identificador;

	/**
	 * Obtém o valor da propriedade identificador.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getIdentificador() {
		return identificador;
	}

	/**
	 * Define o valor da propriedade identificador.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setIdentificador(String value) {
		this.identificador = value;
	}

}
