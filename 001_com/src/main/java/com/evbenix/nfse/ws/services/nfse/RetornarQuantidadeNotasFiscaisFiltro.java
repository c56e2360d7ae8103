package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornarQuantidadeNotasFiscaisFiltro complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="retornarQuantidadeNotasFiscaisFiltro">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="filtro" type="filtroNFSe" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarQuantidadeNotasFiscaisFiltro", propOrder = {
    "filtro"
})
public class RetornarQuantidadeNotasFiscaisFiltro {

    // Null leaves the filtro element out, as minOccurs 0 allows. Field access takes the element
    // name from this field, so renaming it changes the message and the propOrder entry.
    protected FiltroNFSe filtro;

    /**
     * Gets the value of the filtro property.
     * 
     * @return
     *     possible object is
     *     {@link FiltroNFSe }
     *     
     */
    public FiltroNFSe getFiltro() {
        return filtro;
    }

    /**
     * Sets the value of the filtro property.
     * 
     * @param value
     *     allowed object is
     *     {@link FiltroNFSe }
     *     
     */
    public void setFiltro(FiltroNFSe value) {
        this.filtro = value;
    }

}
