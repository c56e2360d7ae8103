package com.evbenix.sped.ws.documento.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for enviarEmail in the documento namespace. A same-named class exists under
 * cancelamento with a different field set and order.
 */
@XmlRootElement(name = "enviarEmail", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEmail", namespace = "http://documento.ws.sped.evbenix.com/", propOrder = {
    "chave",
    "codigoEmitente",
    "destinatarios",
    "apelidos",
    "tipoAnexoGeral",
    "ccoGeral"
})
public class EnviarEmail {

    @XmlElement(name = "chave", namespace = "")
    private String chave;
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;
    // destinatarios and apelidos are separate repeated elements, and nothing in this bean checks
    // that their counts match.
    @XmlElement(name = "destinatarios", namespace = "")
    private List<String> destinatarios;
    @XmlElement(name = "apelidos", namespace = "")
    private List<String> apelidos;
    // One value per request, where the address fields are lists.
    @XmlElement(name = "tipoAnexoGeral", namespace = "")
    private String tipoAnexoGeral;
    // A boxed Boolean stays null when ccoGeral is not sent, so unboxing it without a check throws
    // NullPointerException.
    @XmlElement(name = "ccoGeral", namespace = "")
    private Boolean ccoGeral;

    /**
     * 
     * @return
     *     returns String
     */
    public String getChave() {
        return this.chave;
    }

    /**
     * 
     * @param chave
     *     the value for the chave property
     */
    public void setChave(String chave) {
        this.chave = chave;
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

}
