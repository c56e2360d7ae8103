package com.evbenix.sped.ws.print;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de getDadosLoteEnvio complex type.
 * <p>
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="getDadosLoteEnvio">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="chave" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosLoteEnvio", propOrder = {
		"chave"
})
public class GetDadosLoteEnvio {
	
	// The only request field. Because the element is optional, a null chave omits it entirely
	// rather than sending an empty string.
	protected String chave;

	/**
	 * Obtem o valor da propriedade chave.
	 * 
	 */
	public String getChave() {
		return chave;
	}

	/**
	 * Define o valor da propriedade chave.
	 * 
	 */
	public void setChave(String value) {
		this.chave = value;
	}

}
