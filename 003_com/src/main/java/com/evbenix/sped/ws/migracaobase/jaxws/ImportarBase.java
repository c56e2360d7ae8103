/*
 * Binds importarBase to two unqualified children, a boolean arg0 followed by a string arg1, with
 * their order fixed by propOrder.
 */
package com.evbenix.sped.ws.migracaobase.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder names fields, so renaming either field without updating this list makes JAXB reject
 * the class when its context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "importarBase", namespace = "http://migracaobase.ws.sped.evbenix.com/",
propOrder = {"arg0", "arg1"})
@XmlRootElement(name = "importarBase", namespace = "http://migracaobase.ws.sped.evbenix.com/")
public class ImportarBase {

    // Primitive, so a missing arg0 element leaves it false rather than null, and a caller cannot
    // tell absent from false.
    @XmlElement(namespace = "", name = "arg0")
    private boolean arg0;

    @XmlElement(namespace = "", name = "arg1")
    private String arg1;

    public boolean isArg0() {
        return this.arg0;
    }

    public void setArg0(boolean newArg0) {
        this.arg0 = newArg0;
    }

    public String getArg1() {
        return this.arg1;
    }

    public void setArg1(String newArg1) {
        this.arg1 = newArg1;
    }

}
