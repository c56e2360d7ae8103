package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Same as definirCertificadoA1 but keyed by codigo. propOrder fixes the elements as codigo, senha,
 * ksBytes.
 */
@XmlRootElement(name = "definirCertificadoA1ByCodigo", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "definirCertificadoA1ByCodigo", namespace = "http://emitente.ws.sped.evbenix.com/", propOrder = {
    "codigo",
    "senha",
    "ksBytes"
})
public class DefinirCertificadoA1ByCodigo {

    @XmlElement(name = "codigo", namespace = "")
    private Integer codigo;
    @XmlElement(name = "senha", namespace = "")
    private String senha;
    // A boxed Byte[] is sent as one ksBytes element per byte. A primitive byte[] would be a single
    // base64 value, so switching types alters the wire format.
    @XmlElement(name = "ksBytes", namespace = "", nillable = true)
    private Byte[] ksBytes;

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getCodigo() {
        return this.codigo;
    }

    /**
     * 
     * @param codigo
     *     the value for the codigo property
     */
    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
    }

    /**
     * 
     * @return
     *     returns String
     */
    public String getSenha() {
        return this.senha;
    }

    /**
     * 
     * @param senha
     *     the value for the senha property
     */
    public void setSenha(String senha) {
        this.senha = senha;
    }

    /**
     * 
     * @return
     *     returns Byte[]
     */
    public Byte[] getKsBytes() {
        return this.ksBytes;
    }

    /**
     * 
     * @param ksBytes
     *     the value for the ksBytes property
     */
    public void setKsBytes(Byte[] ksBytes) {
        this.ksBytes = ksBytes;
    }

}
