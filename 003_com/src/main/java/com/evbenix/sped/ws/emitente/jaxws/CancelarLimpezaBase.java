/*
 * Maps the cancelarLimpezaBase element to an object carrying one Emitente, which is marshalled as
 * a nested child element through direct field binding.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.model.Emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "cancelarLimpezaBase", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelarLimpezaBase", namespace = "http://emitente.ws.sped.evbenix.com/")
public class CancelarLimpezaBase {

    /**
     * The XML child is named arg0, so a sender must use exactly that unqualified name. Renaming
     * the Java field alone would not change it, because the annotation fixes the name.
     */
    @XmlElement(name = "arg0", namespace = "")
    private Emitente arg0;

    /**
     * 
     * @return
     *     returns Emitente
     */
    public Emitente getArg0() {
        return this.arg0;
    }

    /**
     * 
     * @param arg0
     *     the value for the arg0 property
     */
    public void setArg0(Emitente arg0) {
        this.arg0 = arg0;
    }

}
