package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Requisição da operação atualizarProtocoloDoLote.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "atualizarProtocoloDoLote", propOrder = {
    "numeroLote",
    "codigoEmitente",
    "numeroProtocolo"
})
public class AtualizarProtocoloDoLote {

    // With field access, JAXB names each XML element after its field and writes them in the
    // propOrder sequence, so renaming or reordering a field changes the request on the wire.
    protected Integer numeroLote;
    // A wrapper Integer rather than int lets a missing element stay null instead of reading as
    // zero.
    protected Integer codigoEmitente;
    protected String numeroProtocolo;

    /**
     * Obtém o valor da propriedade numeroLote.
     * 
     */
    public Integer getNumeroLote() {
        return numeroLote;
    }

    /**
     * Define o valor da propriedade numeroLote.
     * 
     */
    public void setNumeroLote(Integer value) {
        this.numeroLote = value;
    }

    /**
     * Obtém o valor da propriedade codigoEmitente.
     * 
     */
    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    /**
     * Define o valor da propriedade codigoEmitente.
     * 
     */
    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

    /**
     * Obtém o valor da propriedade numeroProtocolo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNumeroProtocolo() {
        return numeroProtocolo;
    }

    /**
     * Define o valor da propriedade numeroProtocolo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNumeroProtocolo(String value) {
        this.numeroProtocolo = value;
    }

}
