package com.evbenix.nfse.ws.services.nfse;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de getDadosNatalEnvio complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especfica o contedo esperado contido dentro
 * desta classe.
 * 
 * <pre>
 * &lt;complexType name="getDadosNatalEnvio">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="chave" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" nillable="true"/>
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
@XmlType(name = "getDadosNatalEnvio", propOrder = { "chave", "codigoEmitente" })
public class GetDadosNatalEnvio {

	// The element must appear at least once and may repeat without limit. Null entries in the list
	// are written as xsi:nil elements rather than dropped.
	@XmlElement(required = true, nillable = true)
	protected List<String> chave;
	// Null leaves codigoEmitente out of the request, because the element is optional.
	protected Integer codigoEmitente;

	/**
	 * Gets the value of the chave property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the chave property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getChave().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link String }
	 * 
	 * 
	 */
	public List<String> getChave() {
		// The list is created on first access, so this never returns null, even for a new or
		// unmarshalled instance without chave. There is no setter: callers add keys through the
		// returned live list.
		if (chave == null) {
			chave = new ArrayList<String>();
		}
		return this.chave;
	}

	/**
	 * Obtm o valor da propriedade codigoEmitente.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getCodigoEmitente() {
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
