/*
 * Binds a getSuggestionSoapVersion element holding one Integer, idFornecedorXsd. Because of field
 * access, JAXB reads and writes the field directly and ignores the accessors.
 */
package com.evbenix.sped.ws.prefeitura.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getSuggestionSoapVersion", namespace = "http://prefeitura.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getSuggestionSoapVersion", namespace = "http://prefeitura.ws.sped.evbenix.com/")
public class GetSuggestionSoapVersion {

    /**
     * This is an unqualified child element. A null id omits the element, so the receiver sees no
     * id rather than 0.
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
