package com.evbenix.sped.ws.login;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de perfil complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo especificado nesta
 * classe.
 * 
 * <pre>
 * &lt;complexType name="perfil">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="administrador" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="codigoPerfil" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="descricao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="emitentes" type="emitente" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *         &lt;element name="filas" type="fila" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *         &lt;element name="menus" type="menu" maxOccurs="unbounded" minOccurs="0" nillable="true"/>
 *         &lt;element name="verificaEmitente" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="verificaFila" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "perfil", propOrder = { "administrador", "codigoPerfil", "descricao", "emitentes", "filas", "menus", "verificaEmitente",
		"verificaFila" })
public class Perfil {

	// Bound by field (XmlAccessType.FIELD), so element names are the field names, and propOrder
	// must list each of them exactly once in schema order.
	protected boolean administrador;
	// Integer because the element is optional: null when absent and omitted on marshal. Check for
	// null before unboxing.
	protected Integer codigoPerfil;
	protected String descricao;
	// nillable=true lets the list hold null entries. Each one is written as an element marked
	// xsi:nil instead of being dropped, and is read back as a null entry.
	@XmlElement(nillable = true)
	protected List<Emitente> emitentes;
	@XmlElement(nillable = true)
	protected List<Fila> filas;
	@XmlElement(nillable = true)
	protected List<Menu> menus;
	// Required boolean: false both when the element is absent and when it is never set.
	protected boolean verificaEmitente;
	protected boolean verificaFila;

	/**
	 * Obtém o valor da propriedade administrador.
	 * 
	 */
	public boolean isAdministrador() {
		return administrador;
	}

	/**
	 * Define o valor da propriedade administrador.
	 * 
	 */
	public void setAdministrador(boolean value) {
		this.administrador = value;
	}

	/**
	 * Obtém o valor da propriedade codigoPerfil.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getCodigoPerfil() {
		return codigoPerfil;
	}

	/**
	 * Define o valor da propriedade codigoPerfil.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setCodigoPerfil(Integer value) {
		this.codigoPerfil = value;
	}

	/**
	 * Obtém o valor da propriedade descricao.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * Define o valor da propriedade descricao.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDescricao(String value) {
		this.descricao = value;
	}

	/**
	 * Gets the value of the emitentes property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the emitentes property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getEmitentes().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Emitente }
	 * 
	 * 
	 */
	public List<Emitente> getEmitentes() {
		// Created on first access, so this getter never returns null. Calling it replaces a null
		// field with an empty list; both states marshal to no elements. The creation has no
		// locking, so concurrent first calls are not coordinated.
		if (emitentes == null) {
			emitentes = new ArrayList<Emitente>();
		}
		// Returns the same list instance every time, with no copy.
		return this.emitentes;
	}

	/**
	 * Gets the value of the filas property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the filas property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getFilas().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Fila }
	 * 
	 * 
	 */
	public List<Fila> getFilas() {
		if (filas == null) {
			filas = new ArrayList<Fila>();
		}
		return this.filas;
	}

	/**
	 * Gets the value of the menus property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object.
	 * This is why there is not a <CODE>set</CODE> method for the menus property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getMenus().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link Menu }
	 * 
	 * 
	 */
	public List<Menu> getMenus() {
		if (menus == null) {
			menus = new ArrayList<Menu>();
		}
		return this.menus;
	}

	/**
	 * Obtém o valor da propriedade verificaEmitente.
	 * 
	 */
	public boolean isVerificaEmitente() {
		return verificaEmitente;
	}

	/**
	 * Define o valor da propriedade verificaEmitente.
	 * 
	 */
	public void setVerificaEmitente(boolean value) {
		this.verificaEmitente = value;
	}

	/**
	 * Obtém o valor da propriedade verificaFila.
	 * 
	 */
	public boolean isVerificaFila() {
		return verificaFila;
	}

	/**
	 * Define o valor da propriedade verificaFila.
	 * 
	 */
	public void setVerificaFila(boolean value) {
		this.verificaFila = value;
	}

}
