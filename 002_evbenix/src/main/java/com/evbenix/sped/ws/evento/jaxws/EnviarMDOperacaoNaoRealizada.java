/*
 * Maps the enviarMDOperacaoNaoRealizada request element to an emitter code, a document key and a
 * justification text. JAXB binds the fields directly and writes them as unqualified children.
 * Their order is fixed by propOrder as codigoEmitente, chaveDocumento, justificativa, regardless
 * of how the fields are declared.
 */
package com.evbenix.sped.ws.evento.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The root element is in the service namespace. Each child's XmlElement sets an empty namespace,
 * so the children are written and expected without a prefix or namespace.
 */
@XmlRootElement(
    name = "enviarMDOperacaoNaoRealizada",
    namespace = "http://evento.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "enviarMDOperacaoNaoRealizada", namespace = "http://evento.ws.sped.evbenix.com/", propOrder = {
    "codigoEmitente",
    "chaveDocumento",
    "justificativa"
})
public class EnviarMDOperacaoNaoRealizada {

    // This is a boxed Integer so that a missing element leaves it null. A null is omitted from the
    // output rather than written as zero.
    @XmlElement(name = "codigoEmitente", namespace = "")
    private Integer codigoEmitente;
    // A null document key is omitted in the same way.
    @XmlElement(name = "chaveDocumento", namespace = "")
    private String chaveDocumento;
    // A null justification is omitted too, so a request built without it has only the first two
    // children in the propOrder sequence.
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
