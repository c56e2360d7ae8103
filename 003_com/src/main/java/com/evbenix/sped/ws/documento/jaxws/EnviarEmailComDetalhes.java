package com.evbenix.sped.ws.documento.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for enviarEmailComDetalhes. Unlike the cancelamento version, it names the
 * recipient list destinatarios and adds tipoAnexoGeral and ccoGeral.
 */
@XmlRootElement(name = "enviarEmailComDetalhes", namespace = "http://documento.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEmailComDetalhes", namespace = "http://documento.ws.sped.evbenix.com/", propOrder = {
    "chave",
    "codigoEmitente",
    "destinatarios",
    "apelidosEmail",
    "ccosEmail",
    "tipoAnexoGeral",
    "ccoGeral"
})
public class EnviarEmailComDetalhes {

    @XmlElement(name = "chave", namespace = "")
    private String chave;
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;
    @XmlElement(name = "destinatarios", namespace = "")
    private List<String> destinatarios;
    // apelidosEmail, destinatarios and ccosEmail are three separate repeated elements whose
    // lengths may differ. The bean enforces no pairing.
    @XmlElement(name = "apelidosEmail", namespace = "")
    private List<String> apelidosEmail;
    // ccosEmail is a list of flags beside the single ccoGeral. Both are sent as given, and this
    // bean does not reconcile them.
    @XmlElement(name = "ccosEmail", namespace = "")
    private List<Boolean> ccosEmail;
    @XmlElement(name = "tipoAnexoGeral", namespace = "")
    private String tipoAnexoGeral;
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
        // Stores the caller's list itself, so later edits to it show in the bean.
        this.ccosEmail = ccosEmail;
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
