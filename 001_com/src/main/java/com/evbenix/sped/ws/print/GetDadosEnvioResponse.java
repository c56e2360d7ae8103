package com.evbenix.sped.ws.print;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de getDadosEnvioResponse complex type.
 * <p>
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="getDadosEnvioResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="dadosDistribuicao" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEnvioResponse", propOrder = {
		"_return"
})
public class GetDadosEnvioResponse {
	
	// This is a plain @XmlElement rather than a JAXBElement. An absent element leaves null here,
	// while an empty one yields a DadosDistribuicao with its fields unset.
	@XmlElement(name = "return")
	protected DadosDistribuicao _return;
	
	/**
	 * Obtem o valor da propriedade return.
	 */
	public DadosDistribuicao getReturn() {
		// May be null, so check it before reading its fields.
		return _return;
	}
	
	/**
	 * Define o valor da propriedade return.
	 */
	public void setReturn(DadosDistribuicao value) {
		this._return = value;
	}
	
}
