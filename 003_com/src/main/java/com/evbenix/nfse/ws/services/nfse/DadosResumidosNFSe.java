package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de dadosResumidosNFSe complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especfica o contedo esperado contido dentro
 * desta classe.
 * 
 * <pre>
 * &lt;complexType name="dadosResumidosNFSe">
 *   &lt;complexContent>
 *     &lt;extension base="dadosResumidosDocumento">
 *       &lt;sequence>
 *         &lt;element name="chaveNFse" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="numeroNFse" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dadosResumidosNFSe", propOrder = { "chaveNFse", "numeroNFse" })
public class DadosResumidosNFSe extends DadosResumidosDocumento {

	// Elements inherited from DadosResumidosDocumento come before these two, following the schema
	// extension. propOrder lists only this class's own fields.
	protected String chaveNFse;
	// A Long wrapper, not long, so an absent numeroNFse stays null instead of becoming 0. A null
	// value is left out when marshalling.
	protected Long numeroNFse;

	/**
	 * Obtm o valor da propriedade chaveNFse.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getChaveNFse() {
		return chaveNFse;
	}

	/**
	 * Define o valor da propriedade chaveNFse.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setChaveNFse(String value) {
		this.chaveNFse = value;
	}

	/**
	 * Obtm o valor da propriedade numeroNFse.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getNumeroNFse() {
		return numeroNFse;
	}

	/**
	 * Define o valor da propriedade numeroNFse.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setNumeroNFse(Long value) {
		this.numeroNFse = value;
	}
}
