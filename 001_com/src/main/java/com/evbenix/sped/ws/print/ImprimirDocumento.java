package com.evbenix.sped.ws.print;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de imprimirDocumento complex type.
 * <p>
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="imprimirDocumento">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="chave" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codigoEmitente" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="codigoFila" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="loginUsuario" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="copias" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="printMode" type="printMode" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "imprimirDocumento", propOrder = {
		"chave",
		"codigoEmitente",
		"codigoFila",
		"loginUsuario",
		"copias",
		"printMode"
})
public class ImprimirDocumento {
	
	// The same shape and order as ImprimirDocumentoEmContingencia. Only the XML type name differs,
	// so changes to one usually need matching changes to the other. All six elements are optional
	// and omitted when null.
	protected String chave;
	// Boxed so that it can be absent. A primitive int would be written as 0 whenever unset.
	protected Integer codigoEmitente;
	// Boxed for the same reason: a null codigoFila leaves the element out of the request.
	protected Integer codigoFila;
	protected String loginUsuario;
	// Optional here, unlike the required copias in Impressao. A null value sends no copias element
	// rather than 0.
	protected Integer copias;
	// Null omits printMode, so no mode is sent with the request.
	protected PrintMode printMode;
	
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
		// Returns null when unset. Unboxing into an int would throw NullPointerException.
		return codigoEmitente;
	}
	
	/**
	 * Define o valor da propriedade codigoEmitente.
	 */
	public void setCodigoEmitente(Integer value) {
		this.codigoEmitente = value;
	}
	
	/**
	 * Obtem o valor da propriedade codigoFila.
	 */
	public Integer getCodigoFila() {
		return codigoFila;
	}
	
	/**
	 * Define o valor da propriedade codigoFila.
	 */
	public void setCodigoFila(Integer value) {
		this.codigoFila = value;
	}
	
	/**
	 * Obtem o valor da propriedade loginUsuario.
	 */
	public String getLoginUsuario() {
		return loginUsuario;
	}
	
	/**
	 * Define o valor da propriedade loginUsuario.
	 */
	public void setLoginUsuario(String value) {
		this.loginUsuario = value;
	}
	
	/**
	 * Obtem o valor da propriedade copias.
	 */
	public Integer getCopias() {
		// May be null, so check it before unboxing.
		return copias;
	}
	
	/**
	 * Define o valor da propriedade copias.
	 */
	public void setCopias(Integer value) {
		this.copias = value;
	}
	
	/**
	 * Obtem o valor da propriedade printMode.
	 */
	public PrintMode getPrintMode() {
		return printMode;
	}
	
	/**
	 * Define o valor da propriedade printMode.
	 */
	public void setPrintMode(PrintMode value) {
		this.printMode = value;
	}
	
}
