package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de verificaCertificadoDigital complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro
 * desta classe.
 * 
 * <pre>
 * &lt;complexType name="verificaCertificadoDigital">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="CNPJ" type="{http://www.w3.org/2001/XMLSchema}long" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "verificaCertificadoDigital", propOrder = {
    "cnpj"
})
public class VerificaCertificadoDigital {

    // The XML element is uppercase CNPJ while the field and propOrder use cnpj. Without this
    // annotation the element name would change.
    @XmlElement(name = "CNPJ")
    protected Long cnpj;

    /**
     * Obtm o valor da propriedade cnpj.
     * 
     * @return possible object is {@link Long }
     * 
     */
    public Long getCNPJ() {
        // Null when the CNPJ element was absent. Unboxing to long then throws
        // NullPointerException.
        return cnpj;
    }

    /**
     * Define o valor da propriedade cnpj.
     * 
     * @param value allowed object is {@link Long }
     * 
     */
    public void setCNPJ(Long value) {
        this.cnpj = value;
    }

}
