package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de getSuggestionSoapVersion complex type.
 * 
 * <p>
 * O seguinte fragmento de esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="getSuggestionSoapVersion"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *         &lt;sequence&gt;
 *           &lt;element name="idFornecedorXsd" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;/sequence&gt;
 *       &lt;/restriction&gt;
 *     &lt;/complexContent&gt;
 *   &lt;/complexType&gt;
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getSuggestionSoapVersion", propOrder = {"idFornecedorXsd"})
public class GetSuggestionSoapVersion {

	// An Integer, so a missing idFornecedorXsd stays null rather than 0. This type has the same
	// shape as getSuggestionTimeOut, but it is a distinct XmlType and cannot stand in for it in a
	// message.
	protected Integer idFornecedorXsd;

	/**
	 * Obtém o valor da propriedade idFornecedorXsd.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getIdFornecedorXsd() {
		return idFornecedorXsd;
	}

	/**
	 * Define o valor da propriedade idFornecedorXsd.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setIdFornecedorXsd(Integer value) {
		this.idFornecedorXsd = value;
	}

}
