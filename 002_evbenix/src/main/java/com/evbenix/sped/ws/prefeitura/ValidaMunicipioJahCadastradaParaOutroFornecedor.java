package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for validaMunicipioJahCadastradaParaOutroFornecedor complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="validaMunicipioJahCadastradaParaOutroFornecedor">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codigoIBGE" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validaMunicipioJahCadastradaParaOutroFornecedor", propOrder = { "codigoIBGE" })
public class ValidaMunicipioJahCadastradaParaOutroFornecedor {

	// May be null, and JAXB then omits codigoIBGE from the request. Because JAXB binds the field,
	// a check added to setCodigoIBGE would not run during unmarshalling.
	protected Integer codigoIBGE;

	/**
	 * Gets the value of the codigoIBGE property.
	 * 
	 */
	public Integer getCodigoIBGE() {
		return codigoIBGE;
	}

	/**
	 * Sets the value of the codigoIBGE property.
	 * 
	 */
	public void setCodigoIBGE(Integer value) {
		this.codigoIBGE = value;
	}

}
