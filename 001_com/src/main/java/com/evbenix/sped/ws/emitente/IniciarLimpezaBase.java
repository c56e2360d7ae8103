/*
 * JAXB-bound class for the XML type iniciarLimpezaBase, wrapping one ParametroLimpezaBase value
 * under the generic element name arg0.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "iniciarLimpezaBase", propOrder = {"arg0"})
public class IniciarLimpezaBase {

    // Null until setArg0 is called or an arg0 element is unmarshalled; it is sent as the only
    // child element.
    protected ParametroLimpezaBase arg0;

    public ParametroLimpezaBase getArg0() {
        return arg0;
    }

    public void setArg0(ParametroLimpezaBase value) {
        this.arg0 = value;
    }
}
