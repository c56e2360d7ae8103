package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de getDadosNatalEnvioResponse complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especfica o contedo esperado contido dentro
 * desta classe.
 * 
 * <pre>
 * &lt;complexType name="getDadosNatalEnvioResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="dadosDistribuicao" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosNatalEnvioResponse", propOrder = { "_return" })
public class GetDadosNatalEnvioResponse {

	// "return" is a Java keyword, so the field is _return and is mapped back to the XML name here.
	// propOrder refers to the Java field name _return.
	@XmlElement(name = "return")
	protected DadosDistribuicao _return;

	/**
	 * Obtm o valor da propriedade return.
	 * 
	 * @return possible object is {@link DadosDistribuicao }
	 * 
	 */
	public DadosDistribuicao getReturn() {
		// This is null when the response carried no return element.
		return _return;
	}

	/**
	 * Define o valor da propriedade return.
	 * 
	 * @param value
	 *            allowed object is {@link DadosDistribuicao }
	 * 
	 */
	public void setReturn(DadosDistribuicao value) {
		this._return = value;
	}
}
