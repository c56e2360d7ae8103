/*
 * Maps the cadastrarEmitente element to an object holding an Emitente and an AnexoEmitente, each
 * bound by JAXB as a nested child element. Under field access, marshalling writes emitente before
 * anexo, as propOrder fixes, and leaves a null field out of the output.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.Emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "cadastrarEmitente", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarEmitente", namespace = "http://emitente.ws.sped.evbenix.com/", propOrder = {
    "emitente",
    "anexo"
})
public class CadastrarEmitente {

    // Both children are unqualified, unlike the namespaced root. Each child's inner structure
    // comes from its own model class.
    @XmlElement(name = "emitente", namespace = "")
    private Emitente emitente;
    @XmlElement(name = "anexo", namespace = "")
    private AnexoEmitente anexo;

    /**
     * 
     * @return
     *     returns Emitente
     */
    public Emitente getEmitente() {
        return this.emitente;
    }

    /**
     * 
     * @param emitente
     *     the value for the emitente property
     */
    public void setEmitente(Emitente emitente) {
        this.emitente = emitente;
    }

    /**
     * 
     * @return
     *     returns AnexoEmitente
     */
    public AnexoEmitente getAnexo() {
        return this.anexo;
    }

    /**
     * 
     * @param anexo
     *     the value for the anexo property
     */
    public void setAnexo(AnexoEmitente anexo) {
        this.anexo = anexo;
    }

}
