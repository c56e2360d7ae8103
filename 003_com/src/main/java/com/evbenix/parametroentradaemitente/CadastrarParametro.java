package com.evbenix.parametroentradaemitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for cadastrarParametro complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="cadastrarParametro">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="parametroEmitente" type="parametroEmitenteEntrada" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarParametro", propOrder = {
    "parametroEmitente"
})
public class CadastrarParametro {

    // Null omits parametroEmitente because minOccurs="0". The object is kept by reference, and the
    // field name must match propOrder since fields are bound directly.
    protected ParametroEmitenteEntrada parametroEmitente;

    /**
     * Gets the value of the parametroEmitente property.
     * 
     * @return
     *     possible object is
     *     {@link ParametroEmitenteEntrada }
     *     
     */
    public ParametroEmitenteEntrada getParametroEmitente() {
        return parametroEmitente;
    }

    /**
     * Sets the value of the parametroEmitente property.
     * 
     * @param value
     *     allowed object is
     *     {@link ParametroEmitenteEntrada }
     *     
     */
    public void setParametroEmitente(ParametroEmitenteEntrada value) {
        this.parametroEmitente = value;
    }

}
