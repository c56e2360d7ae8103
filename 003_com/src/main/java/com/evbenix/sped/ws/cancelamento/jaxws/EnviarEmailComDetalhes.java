package com.evbenix.sped.ws.cancelamento.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for enviarEmailComDetalhes. It carries the enviarEmail fields plus two more
 * lists, in this package's namespace.
 */
@XmlRootElement(name = "enviarEmailComDetalhes", namespace = "http://cancelamento.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEmailComDetalhes", namespace = "http://cancelamento.ws.sped.evbenix.com/", propOrder = {
    "codigoEmitente",
    "chave",
    "listaDestinatarios",
    "apelidosEmail",
    "ccosEmail"
})
public class EnviarEmailComDetalhes {

    // A boxed Integer stays null when the element is absent from the request.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;
    @XmlElement(name = "chave", namespace = "")
    private String chave;
    // Each list item travels as its own repeated element, one element per item.
    @XmlElement(name = "listaDestinatarios", namespace = "")
    private List<String> listaDestinatarios;
    @XmlElement(name = "apelidosEmail", namespace = "")
    private List<String> apelidosEmail;
    // The three lists are serialized independently, so nothing here ties their lengths together.
    // Any pairing by position is left to the service.
    @XmlElement(name = "ccosEmail", namespace = "")
    private List<Boolean> ccosEmail;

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
     *     returns List[String]
     */
    public List<String> getListaDestinatarios() {
        return this.listaDestinatarios;
    }

    /**
     * 
     * @param listaDestinatarios
     *     the value for the listaDestinatarios property
     */
    public void setListaDestinatarios(List<String> listaDestinatarios) {
        this.listaDestinatarios = listaDestinatarios;
    }

    /**
     * 
     * @return
     *     returns List[String]
     */
    public List<String> getApelidosEmail() {
        return this.apelidosEmail;
    }

    /**
     * 
     * @param apelidosEmail
     *     the value for the apelidosEmail property
     */
    public void setApelidosEmail(List<String> apelidosEmail) {
        this.apelidosEmail = apelidosEmail;
    }

    /**
     * 
     * @return
     *     returns List[Boolean]
     */
    public List<Boolean> getCcosEmail() {
        return this.ccosEmail;
    }

    /**
     * 
     * @param ccosEmail
     *     the value for the ccosEmail property
     */
    public void setCcosEmail(List<Boolean> ccosEmail) {
        // Keeps the caller's list itself, not a copy, so later edits to it show in the bean.
        this.ccosEmail = ccosEmail;
    }

}
