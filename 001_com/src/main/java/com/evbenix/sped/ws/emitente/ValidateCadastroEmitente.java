package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de validateCadastroEmitente complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro
 * desta classe.
 * 
 * <pre>
 * &lt;complexType name="validateCadastroEmitente">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="emitente" type="emitente" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validateCadastroEmitente", propOrder = {
    "emitente"
})
public class ValidateCadastroEmitente {

    // Optional element, so this is null when absent. Field access means JAXB reads and writes it
    // without the accessors.
    protected Emitente emitente;

    /**
     * Obtm o valor da propriedade emitente.
     * 
     * @return possible object is {@link Emitente }
     * 
     */
    public Emitente getEmitente() {
        return emitente;
    }

    /**
     * Define o valor da propriedade emitente.
     * 
     * @param value allowed object is {@link Emitente }
     * 
     */
    public void setEmitente(Emitente value) {
        // Stores the given reference unchanged. Null leaves the emitente element out of the XML.
        this.emitente = value;
    }

}
