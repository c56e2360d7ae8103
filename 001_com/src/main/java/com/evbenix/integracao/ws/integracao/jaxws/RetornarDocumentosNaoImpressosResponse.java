/*
 * Wraps the reply of retornarDocumentosNaoImpressos, a list of PrintSpool.Impressao items, as a
 * JAXB root element. JAXB reads and writes the list field directly and marshals each item as
 * nested content.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import com.evbenix.sped.impressao.PrintSpool;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentosNaoImpressosResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "retornarDocumentosNaoImpressosResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class RetornarDocumentosNaoImpressosResponse {

    /**
     * Each item is emitted as its own return element in list order; a null or empty list produces
     * no return elements.
     */
    @XmlElement(name = "return", namespace = "")
    private List<PrintSpool.Impressao> _return;

    /**
     * 
     * @return
     *     returns List<Impressao>
     */
    public List<PrintSpool.Impressao> getReturn() {
        // Hands back the stored list itself, so any changes the caller makes alter the reply that
        // is marshalled.
        return this._return;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(List<PrintSpool.Impressao> _return) {
        this._return = _return;
    }

}
