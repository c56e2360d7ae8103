package com.evbenix.sped.ws.evento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for enviarCancelamento. propOrder fixes the element sequence on the wire and
 * must list every bound field by name; renaming a field without updating it makes JAXB reject the
 * class.
 */
@XmlRootElement(
    name = "enviarCancelamento",
    namespace = "http://evento.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarCancelamento", namespace = "http://evento.ws.sped.evbenix.com/", propOrder = {
    "codigoEmitente",
    "chaveDocumento",
    "justificativa",
    "protocolo"
})
public class EnviarCancelamento {

    // Integer rather than int, so an absent element unmarshals to null instead of zero.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;
    // All four children use an empty namespace, so they are unqualified while the root is
    // qualified.
    @XmlElement(name = "chaveDocumento", namespace = "")
    private String chaveDocumento;
    @XmlElement(name = "justificativa", namespace = "")
    private String justificativa;
    @XmlElement(name = "protocolo", namespace = "")
    private String protocolo;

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
    public String getChaveDocumento() {
        return this.chaveDocumento;
    }

    /**
     *
     * @param chaveDocumento
     *     the value for the chaveDocumento property
     */
    public void setChaveDocumento(String chaveDocumento) {
        this.chaveDocumento = chaveDocumento;
    }

    /**
     *
     * @return
     *     returns String
     */
    public String getJustificativa() {
        return this.justificativa;
    }

    /**
     *
     * @param justificativa
     *     the value for the justificativa property
     */
    public void setJustificativa(String justificativa) {
        this.justificativa = justificativa;
    }

    /**
     *
     * @return
     *     returns String
     */
    public String getProtocolo() {
        return this.protocolo;
    }

    /**
     *
     * @param protocolo
     *     the value for the protocolo property
     */
    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }

}
