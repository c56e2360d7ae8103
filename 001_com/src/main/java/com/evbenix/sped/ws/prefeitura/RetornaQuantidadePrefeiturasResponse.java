package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de retornaQuantidadePrefeiturasResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornaQuantidadePrefeiturasResponse"&gt;.
 *   &lt;complexContent&gt;.
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;.
 *       &lt;sequence&gt;.
 *         &lt;element name="return" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;.
 *       &lt;/sequence&gt;.
 *     &lt;/restriction&gt;.
 *   &lt;/complexContent&gt;.
 * &lt;/complexType&gt;.
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaQuantidadePrefeiturasResponse", propOrder = {
    "result"
})
public class RetornaQuantidadePrefeiturasResponse {

    // Field result carries element "return", a Java keyword. The element is optional and the type
    // is Integer, so a missing count arrives as null, not 0.
    @XmlElement(name = "return")
    protected Integer result;

    /**
     * Obtem o valor da propriedade result.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getReturn() {
        // Unboxing this into int throws NullPointerException when the element was missing.
        return result;
    }

    /**
     * Define o valor da propriedade result.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setReturn(Integer value) {
        this.result = value;
    }

}
