package com.evbenix.sped.ws.integracao.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The root element name must match the operation name. propOrder fixes codigoFila before conteudo,
 * and every bound field must appear in propOrder.
 */
@XmlRootElement(name = "validarEnvioCancelamentoFormatoTexto", namespace = "http://integracao.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validarEnvioCancelamentoFormatoTexto", namespace = "http://integracao.ws.sped.evbenix.com/", propOrder = {
    "codigoFila",
    "conteudo"
})
public class ValidarEnvioCancelamentoFormatoTexto {

    /** The codigo fila. */
    @XmlElement(name = "codigoFila", namespace = "")
    private Integer codigoFila;
    // A plain string, so any markup in conteudo is marshalled as escaped characters. A null value
    // leaves the element out.
    @XmlElement(name = "conteudo", namespace = "")
    private String conteudo;
    
    /**
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getCodigoFila() {
        return codigoFila;
    }

    /**
     * Sets the codigo fila.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setCodigoFila(Integer value) {
        this.codigoFila = value;
    }
    
    /**
     * Gets the conteudo.
     *
     * @return the conteudo
     */
    public String getConteudo() {
        return conteudo;
    }
    
    /**
     * Sets the conteudo.
     *
     * @param conteudo the new conteudo
     */
    public void setConteudo(String conteudo) {
        this.conteudo = conteudo;
    }
    
}
