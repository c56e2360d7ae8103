/*
 * Binds a getMapsContent element holding a list of integers under the field name forncedorXsdIDs.
 * JAXB accesses the list field directly, not through the accessors.
 */
package com.evbenix.sped.ws.prefeitura.jaxws;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "getMapsContent", namespace = "http://prefeitura.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getMapsContent", namespace = "http://prefeitura.ws.sped.evbenix.com/")
public class GetMapsContent {

    /**
     * The XML element name is spelled exactly as the field, so correcting the spelling in either
     * place changes the element that clients send. Each id becomes its own repeated element.
     */
    @XmlElement(name = "forncedorXsdIDs", namespace = "")
    private List<Integer> forncedorXsdIDs;

    /**
     * 
     * @return
     *     returns List<Integer>
     */
    public List<Integer> getForncedorXsdIDs() {
        return this.forncedorXsdIDs;
    }

    /**
     * 
     * @param forncedorXsdIDs
     *     the value for the forncedorXsdIDs property
     */
    public void setForncedorXsdIDs(List<Integer> forncedorXsdIDs) {
        this.forncedorXsdIDs = forncedorXsdIDs;
    }

}
