package com.evbenix.sped.ws.parametroemail;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de cadastrarParametro complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro
 * desta classe.
 * 
 * <pre>
 * &lt;complexType name="cadastrarParametro">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="parametro" type="{http://parametroemail.ws.sped.vendor.example/}parametroEmail" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarParametro", propOrder = { "parametro" })
public class CadastrarParametro {

	// Null when the optional element is absent; a null value is left out of the marshalled XML
	// rather than written as an empty element.
	protected ParametroEmail parametro;

	/**
	 * Obtém o valor da propriedade parametro.
	 * 
	 * @return possible object is {@link ParametroEmail }
	 * 
	 */
	public ParametroEmail getParametro() {
		return parametro;
	}

	/**
	 * Define o valor da propriedade parametro.
	 * 
	 * @param value
	 *            allowed object is {@link ParametroEmail }
	 * 
	 */
	public void setParametro(ParametroEmail value) {
		// Stores the caller's object itself, so later changes to it show up when this request is
		// marshalled.
		this.parametro = value;
	}

}
