package com.evbenix.sped.ws.print;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de getNumeroUltimoLote complex type.
 * <p>
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="getNumeroUltimoLote">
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
@XmlType(name = "getNumeroUltimoLote", propOrder = {
		"chave"
})
public class GetNumeroUltimoLote {
	
	// The only request field. It is optional in the schema, so a null chave is left out of the
	// XML, while an empty string is still written.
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
