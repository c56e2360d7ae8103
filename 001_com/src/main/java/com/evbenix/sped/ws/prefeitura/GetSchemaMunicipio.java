package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de getSchemaMunicipio complex type.
 * 
 * <p>
 * O seguinte fragmento de esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="getSchemaMunicipio"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *         &lt;sequence&gt;
 *           &lt;element name="codigoMunicipio" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;/sequence&gt;
 *       &lt;/restriction&gt;
 *     &lt;/complexContent&gt;
 *   &lt;/complexType&gt;
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getSchemaMunicipio", propOrder = {"codigoMunicipio"})
public class GetSchemaMunicipio {

	// A boxed Integer because the element is optional. A request without codigoMunicipio leaves it
	// null, and the getter returns it unchanged, with no default.
	protected Integer codigoMunicipio;

	/**
	 * Obtém o valor da propriedade codigoMunicipio.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getCodigoMunicipio() {
		return codigoMunicipio;
	}

	/**
	 * Define o valor da propriedade codigoMunicipio.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setCodigoMunicipio(Integer value) {
		this.codigoMunicipio = value;
	}

}
