package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornarDocumentoEntradaResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="retornarDocumentoEntradaResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="dadosResumidosDocumentoEntrada" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentoEntradaResponse", propOrder = {
        "retorno"
})
public class RetornarDocumentoEntradaResponse {

    // The field is named retorno because return is a Java keyword. This annotation keeps the XML
    // element name "return", while propOrder must list the field name retorno.
    @XmlElement(name = "return")
        protected DadosResumidosDocumentoEntrada retorno;

    /**
     * Gets the value of the retorno property.
     * 
     * @return
     *     possible object is
     *     {@link DadosResumidosDocumentoEntrada }
     *     
     */
    public DadosResumidosDocumentoEntrada getReturn() {
        // May be null: the element is minOccurs 0, so a response without it leaves the field
        // unset.
        return retorno;
    }

    /**
     * Sets the value of the retorno property.
     * 
     * @param value
     *     allowed object is
     *     {@link DadosResumidosDocumentoEntrada }
     *     
     */
    public void setReturn(DadosResumidosDocumentoEntrada value) {
        this.retorno = value;
    }

}
