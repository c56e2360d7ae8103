package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de retornaDetalhesPrefeituraResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornaDetalhesPrefeituraResponse"&gt;.
 *   &lt;complexContent&gt;.
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;.
 *       &lt;sequence&gt;.
 *         &lt;element name="return" type="tns:prefeitura" minOccurs="0"/&gt;.
 *       &lt;/sequence&gt;.
 *     &lt;/restriction&gt;.
 *   &lt;/complexContent&gt;.
 * &lt;/complexType&gt;.
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaDetalhesPrefeituraResponse", propOrder = {
    "result"
})
public class RetornaDetalhesPrefeituraResponse {

    // "return" is a Java keyword, hence the field name result. The element is optional, so result
    // is null when the response carries no Prefeitura.
    @XmlElement(name = "return")
    protected Prefeitura result;

    /**
     * Obtem o valor da propriedade result.
     * 
     * @return
     *     possible object is
     *     {@link Prefeitura }
     *     
     */
    public Prefeitura getReturn() {
        // Returns the held Prefeitura, not a copy. A null check is needed before use.
        return result;
    }

    /**
     * Define o valor da propriedade result.
     * 
     * @param value
     *     allowed object is
     *     {@link Prefeitura }
     *     
     */
    public void setReturn(Prefeitura value) {
        this.result = value;
    }

}
