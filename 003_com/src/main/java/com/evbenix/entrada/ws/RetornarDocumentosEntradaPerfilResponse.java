package com.evbenix.entrada.ws;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for retornarDocumentosEntradaPerfilResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="retornarDocumentosEntradaPerfilResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="dadosResumidosDocumentoEntrada" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarDocumentosEntradaPerfilResponse", propOrder = {
    "retorno"
})
public class RetornarDocumentosEntradaPerfilResponse {

    // The schema fragment has no minOccurs, so at least one return element is expected. JAXB does
    // not enforce required on its own: an empty list marshals no return elements.
    @XmlElement(name = "return", required = true)
    protected List<DadosResumidosDocumentoEntrada> retorno;

    /**
     * Gets the value of the retorno property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the retorno property.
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
     * {@link DadosResumidosDocumentoEntrada }
     * 
     * 
     */
    public List<DadosResumidosDocumentoEntrada> getReturn() {
        // Created on first call, so this never returns null. With no setter, callers add or remove
        // items through this live list.
        if (retorno == null) {
            retorno = new ArrayList<DadosResumidosDocumentoEntrada>();
        }
        return this.retorno;
    }

}
