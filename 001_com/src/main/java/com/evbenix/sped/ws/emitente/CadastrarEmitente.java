package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de cadastrarEmitente complex type.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * 
 * <pre>
 * &lt;complexType name="cadastrarEmitente">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="emitente" type="{http://emitente.ws.sped.evbenix.com/}emitente" minOccurs="0"/>
 *         &lt;element name="anexo" type="{http://emitente.ws.sped.evbenix.com/}anexoEmitente" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarEmitente", propOrder = {
    "emitente",
    "anexo"
})
public class CadastrarEmitente {

    // propOrder writes emitente before anexo. Either one may be null, and a null one is left out
    // rather than sent as an empty element.
    protected Emitente emitente;
    protected AnexoEmitente anexo;

    /**
     * Obtiene el valor de la propiedad emitente.
     * 
     * @return
     *     possible object is
     *     {@link Emitente }
     *     
     */
    public Emitente getEmitente() {
        return emitente;
    }

    /**
     * Define el valor de la propiedad emitente.
     * 
     * @param value
     *     allowed object is
     *     {@link Emitente }
     *     
     */
    public void setEmitente(Emitente value) {
        this.emitente = value;
    }

    /**
     * Obtiene el valor de la propiedad anexo.
     * 
     * @return
     *     possible object is
     *     {@link AnexoEmitente }
     *     
     */
    public AnexoEmitente getAnexo() {
        return anexo;
    }

    /**
     * Define el valor de la propiedad anexo.
     * 
     * @param value
     *     allowed object is
     *     {@link AnexoEmitente }
     *     
     */
    public void setAnexo(AnexoEmitente value) {
        // The reference is kept, so changes to the AnexoEmitente made before marshalling are also
        // sent.
        this.anexo = value;
    }

}
