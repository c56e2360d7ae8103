/*
 * Carries a list of FornecedorXsd as the content of a getFornecedorXsdByFilterResponse element.
 * JAXB binds the private list directly rather than through getReturn and setReturn.
 */
package com.evbenix.sped.ws.prefeitura.jaxws;

import com.evbenix.sped.model.FornecedorXsd;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getFornecedorXsdByFilterResponse", namespace = "http://prefeitura.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getFornecedorXsdByFilterResponse", namespace = "http://prefeitura.ws.sped.evbenix.com/")
public class GetFornecedorXsdByFilterResponse {

    /**
     * Each FornecedorXsd is written as one repeated unqualified "return" element. A null or empty
     * list gives a response with no children.
     */
    @XmlElement(name = "return", namespace = "")
    private List<FornecedorXsd> _return;

    /**
     * 
     * @return
     *     returns List<FornecedorXsd>
     */
    public List<FornecedorXsd> getReturn() {
        return this._return;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(List<FornecedorXsd> _return) {
        this._return = _return;
    }

}
