package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarNomePadrao complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especfica o contedo esperado contido dentro
 * desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornarNomePadrao">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codigoIbgeCidade" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNomePadrao", propOrder = { "codigoIbgeCidade" })
public class RetornarNomePadrao {

	// A Long wrapper, so an unset code is left out of the request instead of being sent as 0. It
	// covers the full range of xsd:long.
	protected Long codigoIbgeCidade;

	/**
	 * Obtm o valor da propriedade codigoIbgeCidade.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getCodigoIbgeCidade() {
		return codigoIbgeCidade;
	}

	/**
	 * Define o valor da propriedade codigoIbgeCidade.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setCodigoIbgeCidade(Long value) {
		this.codigoIbgeCidade = value;
	}
}
