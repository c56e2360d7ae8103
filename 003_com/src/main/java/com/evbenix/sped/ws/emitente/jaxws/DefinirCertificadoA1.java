package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for definirCertificadoA1, keyed by CNPJ. propOrder fixes the elements as cnpj,
 * senha, ksBytes.
 */
@XmlRootElement(name = "definirCertificadoA1", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "definirCertificadoA1", namespace = "http://emitente.ws.sped.evbenix.com/", propOrder = {
    "cnpj",
    "senha",
    "ksBytes"
})
public class DefinirCertificadoA1 {

    @XmlElement(name = "CNPJ", namespace = "")
    private Long cnpj;
    @XmlElement(name = "senha", namespace = "")
    private String senha;
    // A boxed Byte[] is sent as one ksBytes element per byte. A primitive byte[] would instead be
    // a single base64 value, so changing the type changes the message format. The element is
    // declared nillable.
    @XmlElement(name = "ksBytes", namespace = "", nillable = true)
    private Byte[] ksBytes;

    /**
     * 
     * @return
     *     returns Long
     */
    public Long getCnpj() {
        return this.cnpj;
    }

    /**
     * 
     * @param cnpj
     *     the value for the cnpj property
     */
    public void setCnpj(Long cnpj) {
        this.cnpj = cnpj;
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
