package com.evbenix.guardian.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for controleReplicacao complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="controleReplicacao">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="entidade" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="prioridade" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="ultimaReplicacao" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "controleReplicacao", propOrder = { "entidade", "prioridade",
		"ultimaReplicacao" })
public abstract class ControleReplicacao {

	// Elements are written in propOrder order, not field order, because the schema declares a
	// sequence. All three fields use wrapper types, so an absent element reads back as null
	// instead of zero. The class is abstract, so JAXB cannot create it on its own when reading
	// XML.
	protected String entidade;
	protected Integer prioridade;
	protected XMLGregorianCalendar ultimaReplicacao;

	/**
	 * Gets the value of the entidade property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getEntidade() {
		return entidade;
	}

	/**
	 * Sets the value of the entidade property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setEntidade(String value) {
		this.entidade = value;
	}

	/**
	 * Gets the value of the prioridade property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getPrioridade() {
		return prioridade;
	}

	/**
	 * Sets the value of the prioridade property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setPrioridade(Integer value) {
		this.prioridade = value;
	}

	/**
	 * Gets the value of the ultimaReplicacao property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getUltimaReplicacao() {
		return ultimaReplicacao;
	}

	/**
	 * Sets the value of the ultimaReplicacao property.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setUltimaReplicacao(XMLGregorianCalendar value) {
		this.ultimaReplicacao = value;
	}

}
