/*
 * Wraps the reply of retornarArquivosOffline, a list of RemoteOfflineSpool.RetornoOffline items,
 * as a JAXB root element. JAXB reads and writes the list field directly, and each item is
 * marshalled as nested content.
 */
package com.evbenix.integracao.ws.integracao.jaxws;

import com.evbenix.sped.retorno.RemoteOfflineSpool;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarArquivosOfflineResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
@XmlRootElement(name = "retornarArquivosOfflineResponse", namespace = "http://integracao.ws.integracao.evbenix.com/")
public class RetornarArquivosOfflineResponse {

    /**
     * Each list item becomes one repeated return element in order; a null or empty list writes no
     * return elements at all.
     */
    @XmlElement(name = "return", namespace = "")
    private List<RemoteOfflineSpool.RetornoOffline> _return;

    /**
     * 
     * @return
     *     returns List<RetornoOffline>
     */
    public List<RemoteOfflineSpool.RetornoOffline> getReturn() {
        // Returns the same list reference held by this object, so additions or removals by the
        // caller change what is marshalled.
        return this._return;
    }

    /**
     * 
     * @param _return
     *     the value for the _return property
     */
    public void setReturn(List<RemoteOfflineSpool.RetornoOffline> _return) {
        this._return = _return;
    }

}
