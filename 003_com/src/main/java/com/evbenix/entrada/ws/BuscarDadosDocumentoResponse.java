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
@XmlType(name = "buscarDadosDocumentoResponse", propOrder = { "_return" })
public class BuscarDadosDocumentoResponse {

    // The underscore is there because return is a Java keyword. @XmlElement maps it back to the
    // return element, and propOrder must list the Java name _return.
    @XmlElement(name = "return")
    protected DadosDocumentoDistribuicao _return;

    /**
     * Obtém o valor da propriedade return.
     * 
     * @return possible object is {@link DadosDocumentoDistribuicao }
     * 
     */
    public DadosDocumentoDistribuicao getReturn() {
        // Null when the response carries no return element, which the schema allows (minOccurs 0).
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
