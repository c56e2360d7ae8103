/*
 * JAXB-bound class for the XML type isUtilizaChaveVerificacaoOffLine, wrapping one Emitente value
 * as its only child element.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "isUtilizaChaveVerificacaoOffLine", propOrder = {"emitente"})
public class IsUtilizaChaveVerificacaoOffLine {

    // Null until set or unmarshalled; with field access, JAXB reads and writes it directly rather
    // than through the accessors.
    protected Emitente emitente;

    public Emitente getEmitente() {
        return emitente;
    }

    public void setEmitente(Emitente value) {
        this.emitente = value;
    }
}
