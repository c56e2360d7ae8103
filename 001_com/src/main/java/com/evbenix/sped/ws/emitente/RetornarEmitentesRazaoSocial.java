/*
 * Request for retornarEmitentesRazaoSocial carrying a single boxed Integer named arg0, bound by
 * field and omitted from the XML when null.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarEmitentesRazaoSocial", propOrder = {
    "arg0"
})
public class RetornarEmitentesRazaoSocial {

    protected Integer arg0;

    public Integer getArg0() {
        return arg0;
    }

    public void setArg0(Integer value) {
        this.arg0 = value;
    }

}
