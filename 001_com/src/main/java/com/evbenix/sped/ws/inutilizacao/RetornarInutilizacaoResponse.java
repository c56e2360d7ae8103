package com.evbenix.sped.ws.inutilizacao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarInutilizacaoResponse", propOrder = {
    "_return"
})
public class RetornarInutilizacaoResponse {

    // The field is named _return because return is a Java keyword. @XmlElement maps it back to the
    // element name return that the response carries.
    @XmlElement(name = "return")
    protected DadosResumidosInutilizacao _return;

    /**
     * Recupera o valor da propriedade return.
     * 
     * @return
     *     possible object is
     *     {@link DadosResumidosInutilizacao }
     *     
     */
    public DadosResumidosInutilizacao getReturn() {
        // Null when the response has no return element.
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     * 
     * @param value
     *     allowed object is
     *     {@link DadosResumidosInutilizacao }
     *     
     */
    public void setReturn(DadosResumidosInutilizacao value) {
        this._return = value;
    }

}
