/*
 * Binds a getSuggestionTimeOut element holding one Integer, idFornecedorXsd. JAXB reads and writes
 * the private field directly, bypassing the accessors.
 */
package com.evbenix.sped.ws.prefeitura.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getSuggestionTimeOut", namespace = "http://prefeitura.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getSuggestionTimeOut", namespace = "http://prefeitura.ws.sped.evbenix.com/")
public class GetSuggestionTimeOut {

    /**
     * The id is an unqualified child. A null value leaves the element out of the message entirely.
     */
    @XmlElement(name = "idFornecedorXsd", namespace = "")
    private Integer idFornecedorXsd;

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getIdFornecedorXsd() {
        return this.idFornecedorXsd;
    }

    /**
     * 
     * @param idFornecedorXsd
     *     the value for the idFornecedorXsd property
     */
    public void setIdFornecedorXsd(Integer idFornecedorXsd) {
        this.idFornecedorXsd = idFornecedorXsd;
    }

}
