package com.evbenix.guardian.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for entidadeReplicacao complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="entidadeReplicacao">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="descricao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="entidade" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="prioridade" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="replicar" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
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
@XmlType(name = "entidadeReplicacao", propOrder = { "descricao", "entidade",
		"prioridade", "replicar", "ultimaReplicacao" })
public class EntidadeReplicacao {

	// Has the same entidade, prioridade and ultimaReplicacao fields as ControleReplicacao but does
	// not extend it, so a change to one is not carried to the other. The wire order follows
	// propOrder, which is alphabetical here.
	protected String descricao;
	protected String entidade;
	protected Integer prioridade;
	// Declared as Boolean rather than boolean, so a missing replicar element gives null. Check for
	// null before unboxing, or a NullPointerException follows.
	protected Boolean replicar;
	// Holds an xs:dateTime as received. Any field the XML leaves out, such as the timezone, stays
	// undefined rather than defaulted.
	protected XMLGregorianCalendar ultimaReplicacao;

	/**
	 * Gets the value of the descricao property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * Sets the value of the descricao property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDescricao(String value) {
		this.descricao = value;
	}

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
	 * Gets the value of the replicar property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean isReplicar() {
		// The getter uses the is prefix while returning Boolean. JavaBeans only accepts that
		// prefix for primitive boolean, so bean-based tools may not see replicar as a property.
		// Field access keeps the XML binding independent of this name.
		return replicar;
	}

	/**
	 * Sets the value of the replicar property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setReplicar(Boolean value) {
		this.replicar = value;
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
