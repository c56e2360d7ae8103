/*
 * JAXB binding for retornarPrevisaoLimpezaBase, carrying two positional arguments: an Emitente as
 * arg0 and a LimpezaBase.Periodo as arg1. propOrder writes arg0 before arg1. The nested Periodo
 * type is mapped through its own declaration.
 */
package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.limpezabase.LimpezaBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(
    name = "retornarPrevisaoLimpezaBase",
    namespace = "http://emitente.ws.sped.evbenix.com/"
)
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
    name = "retornarPrevisaoLimpezaBase",
    namespace = "http://emitente.ws.sped.evbenix.com/",
    propOrder = {"arg0", "arg1"}
)
public class RetornarPrevisaoLimpezaBase {

    // arg0 and arg1 are generic positional names, so clients must send exactly these element
    // names.
    @XmlElement(
        name = "arg0",
        namespace = ""
    )
    private Emitente arg0;

    // Periodo is nested inside LimpezaBase, so JAXB binds it as that nested type. A missing arg1
    // element leaves the field null.
    @XmlElement(
        name = "arg1",
        namespace = ""
    )
    private LimpezaBase.Periodo arg1;

    /**
     * @return the arg0
     */
    public Emitente getArg0() {
        return arg0;
    }

    /**
     * @param arg0 the arg0 to set
     */
    public void setArg0(Emitente arg0) {
        this.arg0 = arg0;
    }

    /**
     * @return the arg1
     */
    public LimpezaBase.Periodo getArg1() {
        return arg1;
    }

    /**
     * @param arg1 the arg1 to set
     */
    public void setArg1(LimpezaBase.Periodo arg1) {
        this.arg1 = arg1;
    }
}
