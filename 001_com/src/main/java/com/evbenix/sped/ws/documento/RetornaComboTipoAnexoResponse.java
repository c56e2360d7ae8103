package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java de retornaComboTipoAnexoResponse complex type.
 * 
 * O seguinte fragmento do esquema especifica o contedo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornaComboTipoAnexoResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaComboTipoAnexoResponse", propOrder = { "retorno" })
public class RetornaComboTipoAnexoResponse {

    // The field is named retorno because return is a Java keyword. This annotation puts back the
    // wire name "return". propOrder lists the field name, so renaming the field means updating
    // propOrder too.
    @XmlElement(name = "return")
    protected String retorno;

    /**
     * Obtm o valor da propriedade retorno.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getReturn() {
        // Null when the response had no return element, which the schema makes optional.
        return retorno;
    }

    /**
     * Define o valor da propriedade retorno.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setReturn(String value) {
        this.retorno = value;
    }

}
