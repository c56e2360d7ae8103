/*
 * Maps getArquivosAntigosResponse to a list of strings carried as repeated return elements; JAXB
 * fills and reads the field directly.
 */
package com.evbenix.sped.ws.migracaobase.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getArquivosAntigosResponse", namespace = "http://migracaobase.ws.sped.evbenix.com/")
@XmlRootElement(name = "getArquivosAntigosResponse", namespace = "http://migracaobase.ws.sped.evbenix.com/")
public class GetArquivosAntigosResponse {

    /**
     * Named _return because return is a Java keyword, while the XML name stays return; each list
     * entry becomes one unqualified return element, and a null list writes none.
     */
    @XmlElement(namespace = "", name = "return")
    private List<String> _return;

    /**
     * Hands back the field's own list, so changes made through it alter this bean.
     */
    public List<String> getReturn() {
        return this._return;
    }

    public void setReturn(List<String> newReturn) {
        this._return = newReturn;
    }

}
