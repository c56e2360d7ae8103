package com.evbenix.sped.ws.parametroemail;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de desativarParametro complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro
 * desta classe.
 * 
 * <pre>
 * &lt;complexType name="desativarParametro">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codigoEmitente" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "desativarParametro", propOrder = { "codigoEmitente" })
public class DesativarParametro {

	// Boxed so that an absent element, which minOccurs 0 allows, reads as null rather than 0;
	// unboxing it without a null check throws NullPointerException.
	protected Integer codigoEmitente;

	/**
	 * Obtém o valor da propriedade codigoEmitente.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getCodigoEmitente() {
		// Null when the request carried no codigoEmitente element.
		return codigoEmitente;
	}

	/**
	 * Define o valor da propriedade codigoEmitente.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setCodigoEmitente(Integer value) {
		this.codigoEmitente = value;
	}

}
