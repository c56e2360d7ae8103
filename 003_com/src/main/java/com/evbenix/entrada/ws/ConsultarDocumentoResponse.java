package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de anonymous complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido
 * dentro desta classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="dadosDocumentoDistribuicao" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "consultarDocumentoResponse", propOrder = { "_return" })
public class ConsultarDocumentoResponse {

    // The leading underscore avoids the Java keyword return. The XML element name comes from
    // @XmlElement, and propOrder refers to the field name _return.
    @XmlElement(name = "return")
    protected DadosDocumentoDistribuicao _return;

    /**
     * Obtém o valor da propriedade return.
     * 
     * @return possible object is {@link DadosDocumentoDistribuicao }
     * 
     */
    public DadosDocumentoDistribuicao getReturn() {
        // May be null, because the return element is optional (minOccurs 0). Check before
        // dereferencing.
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     * 
     * @param value
     *            allowed object is {@link DadosDocumentoDistribuicao }
     * 
     */
    public void setReturn(DadosDocumentoDistribuicao value) {
        this._return = value;
    }

}
