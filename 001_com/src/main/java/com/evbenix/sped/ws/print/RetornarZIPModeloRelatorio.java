package com.evbenix.sped.ws.print;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java de retornarZIPModeloRelatorio complex type.
 * 
 * <p>O seguinte fragmento do schema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornarZIPModeloRelatorio">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="nomeModelo" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarZIPModeloRelatorio", propOrder = {
    "nomeModelo"
})
public class RetornarZIPModeloRelatorio {

    // Optional in the schema (minOccurs 0), so a null value leaves nomeModelo out of the request.
    // With field access, JAXB reads and writes this field directly rather than going through the
    // accessors.
    protected String nomeModelo;

    /**
     * Obtém o valor da propriedade nomeModelo.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNomeModelo() {
        return nomeModelo;
    }

    /**
     * Define o valor da propriedade nomeModelo.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNomeModelo(String value) {
        this.nomeModelo = value;
    }

}
