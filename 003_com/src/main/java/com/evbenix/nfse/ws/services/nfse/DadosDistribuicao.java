package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de dadosDistribuicao complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especfica o contedo esperado contido dentro
 * desta classe.
 * 
 * <pre>
 * &lt;complexType name="dadosDistribuicao">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="data" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="tipo" type="tipoDadoDistribuicao" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dadosDistribuicao", propOrder = { "data", "tipo" })
public class DadosDistribuicao {

	// Carried as base64Binary in the XML. It is null when the element was absent, since the schema
	// makes it optional.
	protected byte[] data;
	// This is null when the optional tipo element is absent.
	protected TipoDadoDistribuicao tipo;

	/**
	 * Obtm o valor da propriedade data.
	 * 
	 * @return possible object is byte[]
	 */
	public byte[] getData() {
		// This returns the stored array itself, so changes to its bytes show up in this object.
		return data;
	}

	/**
	 * Define o valor da propriedade data.
	 * 
	 * @param value
	 *            allowed object is byte[]
	 */
	public void setData(byte[] value) {
		// The cast changes nothing. The array is kept by reference, not copied.
		this.data = ((byte[]) value);
	}

	/**
	 * Obtm o valor da propriedade tipo.
	 * 
	 * @return possible object is {@link TipoDadoDistribuicao }
	 * 
	 */
	public TipoDadoDistribuicao getTipo() {
		return tipo;
	}

	/**
	 * Define o valor da propriedade tipo.
	 * 
	 * @param value
	 *            allowed object is {@link TipoDadoDistribuicao }
	 * 
	 */
	public void setTipo(TipoDadoDistribuicao value) {
		this.tipo = value;
	}
}
