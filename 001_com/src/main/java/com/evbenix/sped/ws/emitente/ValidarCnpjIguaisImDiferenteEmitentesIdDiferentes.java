package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de validarCnpjIguaisImDiferenteEmitentesIdDiferentes complex
 * type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro
 * desta classe.
 * 
 * <pre>
 * &lt;complexType name="validarCnpjIguaisImDiferenteEmitentesIdDiferentes">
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
@XmlType(name = "validarCnpjIguaisImDiferenteEmitentesIdDiferentes", propOrder = {
    "emitente"
})
public class ValidarCnpjIguaisImDiferenteEmitentesIdDiferentes {

    // Optional in the schema, so null when absent. JAXB fills the field directly, bypassing
    // setEmitente.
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
        // Keeps the caller's reference with no copy. Changes made to the Emitente afterwards go
        // out with this request.
        this.emitente = value;
    }

}
