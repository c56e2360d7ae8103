/*
 * Binds an excluirPrefeitura element holding a list of integers. JAXB reads and writes the list
 * field directly, skipping the accessors.
 */
package com.evbenix.sped.ws.prefeitura.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "excluirPrefeitura", namespace = "http://prefeitura.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "excluirPrefeitura", namespace = "http://prefeitura.ws.sped.evbenix.com/")
public class ExcluirPrefeitura {

    /**
     * Each id becomes one repeated unqualified "idsPrefeitura" element with no wrapper. A null or
     * empty list sends no ids, and a duplicate id is written twice.
     */
    @XmlElement(name = "idsPrefeitura", namespace = "")
    private List<Integer> idsPrefeitura;

    /**
     * 
     * @return
     *     returns List<Integer>
     */
    public List<Integer> getIdsPrefeitura() {
        return this.idsPrefeitura;
    }

    /**
     * 
     * @param idsPrefeitura
     *     the value for the idsPrefeitura property
     */
    public void setIdsPrefeitura(List<Integer> idsPrefeitura) {
        this.idsPrefeitura = idsPrefeitura;
    }

}
