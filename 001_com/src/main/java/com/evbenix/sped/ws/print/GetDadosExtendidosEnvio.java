package com.evbenix.sped.ws.print;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de getDadosExtendidosEnvio complex type.
 * <p>
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="getDadosExtendidosEnvio">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="chave" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codigoEmitente" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosExtendidosEnvio", propOrder = {
		"chave",
		"codigoEmitente"
})
public class GetDadosExtendidosEnvio {
	
	// Both elements are optional in the schema. Either may be null and is then left out of the
	// request. The order on the wire follows propOrder, chave then codigoEmitente, not the order
	// of the fields.
	protected String chave;
	// Boxed so that it can be absent. A primitive int would always be written, as 0 when never
	// set.
	protected Integer codigoEmitente;
	
	/**
	 * Obtem o valor da propriedade chave.
	 */
	public String getChave() {
		return chave;
	}
	
	/**
	 * Define o valor da propriedade chave.
	 */
	public void setChave(String value) {
		this.chave = value;
	}
	
	/**
	 * Obtem o valor da propriedade codigoEmitente.
	 */
	public Integer getCodigoEmitente() {
		// Returns null when unset, so unboxing the result straight into an int throws.
		return codigoEmitente;
	}
	
	/**
	 * Define o valor da propriedade codigoEmitente.
	 */
	public void setCodigoEmitente(Integer value) {
		this.codigoEmitente = value;
	}
	
}
