package com.evbenix.sped.ws.print;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de getNumeroUltimoLoteResponse complex type.
 * <p>
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="getNumeroUltimoLoteResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getNumeroUltimoLoteResponse", propOrder = {
		"_return"
})
public class GetNumeroUltimoLoteResponse {
	
	// Boxed so that a missing return element reads as null instead of 0. required = false matches
	// minOccurs="0" in the schema.
	@XmlElement(name = "return", required = false)
	protected Integer _return;

	/**
	 * Obtem o valor da propriedade return.
	 * 
	 */
	public Integer getReturn() {
		// Unboxing a null result into an int throws NullPointerException, so test for null first.
		return _return;
	}

	/**
	 * Define o valor da propriedade return.
	 * 
	 */
	public void setReturn(Integer value) {
		this._return = value;
	}

}
