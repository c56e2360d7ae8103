/*
 * Request for retornarPrevisaoLimpezaBase made of three object parameters arg0, arg1 and arg2,
 * typed Emitente, Periodo and Ambiente and marshalled by field in that order.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarPrevisaoLimpezaBase", propOrder = {
    "arg0",
    "arg1",
    "arg2"
})
public class RetornarPrevisaoLimpezaBase {

    // The setters keep references to the caller's objects, not copies, so changing those objects
    // before marshalling changes what is sent; a null one is omitted.
    protected Emitente arg0;
    protected Periodo arg1;
    protected Ambiente arg2;

    public Emitente getArg0() {
        return arg0;
    }

    public void setArg0(Emitente value) {
        this.arg0 = value;
    }

    public Periodo getArg1() {
        return arg1;
    }

    public void setArg1(Periodo value) {
        this.arg1 = value;
    }

    public Ambiente getArg2() {
        return arg2;
    }

    public void setArg2(Ambiente value) {
        this.arg2 = value;
    }

}
