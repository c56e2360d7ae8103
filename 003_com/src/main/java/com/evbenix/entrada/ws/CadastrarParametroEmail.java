package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element name="parametro" type="parametroDocumentoEntradaEmail" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarParametroEmail", propOrder = { "parametro" })
public class CadastrarParametroEmail {

    // This is the only element of the cadastrarParametroEmail type. A null value leaves the
    // parametro element out of the message, since the schema marks it minOccurs 0. The field name
    // must stay equal to the propOrder entry.
    protected ParametroDocumentoEntradaEmail parametro;

    /**
     * Obtém o valor da propriedade parametro.
     * 
     * @return possible object is {@link ParametroDocumentoEntradaEmail }
     * 
     */
    public ParametroDocumentoEntradaEmail getParametro() {
        return parametro;
    }

    /**
     * Define o valor da propriedade parametro.
     * 
     * @param value
     *            allowed object is {@link ParametroDocumentoEntradaEmail }
     * 
     */
    public void setParametro(ParametroDocumentoEntradaEmail value) {
        this.parametro = value;
    }

}
