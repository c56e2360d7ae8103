package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de possuiAmbienteSimulacao complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="possuiAmbienteSimulacao"&gt;.
 *   &lt;complexContent&gt;.
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;.
 *       &lt;sequence&gt;.
 *         &lt;element name="codigoIBGE" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;.
 *       &lt;/sequence&gt;.
 *     &lt;/restriction&gt;.
 *   &lt;/complexContent&gt;.
 * &lt;/complexType&gt;.
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "possuiAmbienteSimulacao", propOrder = {
    "codigoIBGE"
})
public class PossuiAmbienteSimulacao {

    // Optional in the schema (minOccurs="0"). A null value is left out of the request rather than
    // sent as an empty element. The field name is also the element name, so renaming it changes
    // the XML.
    protected Integer codigoIBGE;

    /**
     * Obtem o valor da propriedade codigoIBGE.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoIBGE() {
        return codigoIBGE;
    }

    /**
     * Define o valor da propriedade codigoIBGE.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigoIBGE(Integer value) {
        this.codigoIBGE = value;
    }

}
