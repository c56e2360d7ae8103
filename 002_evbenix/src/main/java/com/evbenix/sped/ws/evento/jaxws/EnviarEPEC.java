/*
 * Maps the enviarEPEC request element to three values: an emitter code, a document key and a
 * justification text. JAXB binds the fields directly and writes them as unqualified children.
 * Their order is fixed by propOrder as codigoEmitente, chaveDocumento, justificativa, so
 * reordering the field declarations does not change the XML.
 */
package com.evbenix.sped.ws.evento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Only the root element is namespace-qualified. Each field's XmlElement sets an empty namespace,
 * so the children carry no namespace, and a child sent with the service namespace would not bind
 * to these fields.
 */
@XmlRootElement(
    name = "enviarEPEC",
    namespace = "http://evento.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarEPEC", namespace = "http://evento.ws.sped.evbenix.com/", propOrder = {
    "codigoEmitente",
    "chaveDocumento",
    "justificativa"
})
public class EnviarEPEC {

    // This is a boxed Integer so that an absent element leaves it null. A null value is left out
    // of the output rather than written as zero.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;
    // A null document key is omitted from the output, just as the emitter code is.
    @XmlElement(name = "chaveDocumento", namespace = "")
    private String chaveDocumento;
    // A null justification is omitted as well, so a request built without it has only two
    // children.
    @XmlElement(name = "justificativa", namespace = "")
    private String justificativa;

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

}
