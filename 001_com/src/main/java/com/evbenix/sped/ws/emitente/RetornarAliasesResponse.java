package com.evbenix.sped.ws.emitente;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de retornarAliasesResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornarAliasesResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="certificadoA3" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarAliasesResponse", propOrder = {
    "retorno"
})
public class RetornarAliasesResponse {

    // return is a Java keyword, so the field is named retorno and mapped to the "return" element.
    // Each CertificadoA3 in the list is one such element, kept in the order received.
    @XmlElement(name = "return")
    protected List<CertificadoA3> retorno;

    /**
     * Gets the value of the retorno property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the return property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getReturn().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link CertificadoA3 }
     * 
     * 
     */
    public List<CertificadoA3> getReturn() {
        // Created on first access, so callers never receive null. An empty response and an absent
        // list both read as an empty list.
        if (retorno == null) {
            retorno = new ArrayList<CertificadoA3>();
        }
        // Returns the live list rather than a copy; items added or removed here change what this
        // object marshals.
        return this.retorno;
    }

}
