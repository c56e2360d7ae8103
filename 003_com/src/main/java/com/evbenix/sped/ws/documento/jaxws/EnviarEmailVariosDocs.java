package com.evbenix.sped.ws.documento.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for enviarEmailVariosDocs. It takes a list of chaves where enviarEmail takes one
 * chave.
 */
@XmlRootElement(name = "enviarEmailVariosDocs", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEmailVariosDocs", namespace = "http://documento.ws.sped.evbenix.com/", propOrder = {
    "chaves",
    "codigoEmitente",
    "destinatarios",
    "apelidos",
    "tipoAnexoGeral",
    "ccoGeral",
    "agruparUnicoEmail"
})
public class EnviarEmailVariosDocs {

    // Each key is its own chaves element, and the list order is the order in the XML.
    @XmlElement(name = "chaves", namespace = "")
    private List<String> chaves;
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;
    @XmlElement(name = "destinatarios", namespace = "")
    private List<String> destinatarios;
    @XmlElement(name = "apelidos", namespace = "")
    private List<String> apelidos;
    @XmlElement(name = "tipoAnexoGeral", namespace = "")
    private String tipoAnexoGeral;
    // An absent ccoGeral leaves null, and unboxing it without a check throws NullPointerException.
    @XmlElement(name = "ccoGeral", namespace = "")
    private Boolean ccoGeral;
    // A nullable Boolean, so three states reach the service: true, false, or absent (null).
    @XmlElement(name = "agruparUnicoEmail", namespace = "")
    private Boolean agruparUnicoEmail;

    /**
     * 
     * @return
     *     returns List[String]
     */
    public List<String> getChaves() {
        return this.chaves;
    }

    /**
     * 
     * @param chaves
     *     the value for the chaves property
     */
    public void setChaves(List<String> chaves) {
        // Keeps the caller's list itself, so later edits show in the bean.
        this.chaves = chaves;
    }

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getCodigoEmitente() {
        return this.codigoEmitente;
    }

    /**
     * 
     * @param codigoEmitente
     *     the value for the codigoEmitente property
     */
    public void setCodigoEmitente(Integer codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }

    /**
     * 
     * @return
     *     returns List[String]
     */
    public List<String> getDestinatarios() {
        return this.destinatarios;
    }

    /**
     * 
     * @param destinatarios
     *     the value for the destinatarios property
     */
    public void setDestinatarios(List<String> destinatarios) {
        this.destinatarios = destinatarios;
    }

    /**
     * 
     * @return
     *     returns List[String]
     */
    public List<String> getApelidos() {
        return this.apelidos;
    }

    /**
     * 
     * @param apelidos
     *     the value for the apelidos property
     */
    public void setApelidos(List<String> apelidos) {
        this.apelidos = apelidos;
    }

    /**
     * 
     * @return
     *     returns String
     */
    public String getTipoAnexoGeral() {
        return this.tipoAnexoGeral;
    }

    /**
     * 
     * @param tipoAnexoGeral
     *     the value for the tipoAnexoGeral property
     */
    public void setTipoAnexoGeral(String tipoAnexoGeral) {
        this.tipoAnexoGeral = tipoAnexoGeral;
    }

    /**
     * 
     * @return
     *     returns Boolean
     */
    public Boolean getCcoGeral() {
        return this.ccoGeral;
    }

    /**
     * 
     * @param ccoGeral
     *     the value for the ccoGeral property
     */
    public void setCcoGeral(Boolean ccoGeral) {
        this.ccoGeral = ccoGeral;
    }

    /**
     * 
     * @return
     *     returns Boolean
     */
    public Boolean getAgruparUnicoEmail() {
        return this.agruparUnicoEmail;
    }

    /**
     * 
     * @param agruparUnicoEmail
     *     the value for the agruparUnicoEmail property
     */
    public void setAgruparUnicoEmail(Boolean agruparUnicoEmail) {
        this.agruparUnicoEmail = agruparUnicoEmail;
    }

}
