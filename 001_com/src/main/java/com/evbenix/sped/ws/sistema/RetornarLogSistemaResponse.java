/*
 * Holds the reply of the retornarLogSistema operation, mapping the field straight to repeated
 * return elements of StringArray.
 */
package com.evbenix.sped.ws.sistema;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import net.java.dev.jaxb.array.StringArray;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarLogSistemaResponse", propOrder = {
    "_return"
})
public class RetornarLogSistemaResponse {

    @XmlElement(name = "return")
    protected List<StringArray> _return;

    // Creates the list on first access, so this never returns null, and the list handed back is
    // the field itself.
    public List<StringArray> getReturn() {
        if (_return == null) {
            _return = new ArrayList<StringArray>();
        }
        return this._return;
    }

}
