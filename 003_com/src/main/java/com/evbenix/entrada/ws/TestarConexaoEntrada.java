package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de testarConexaoEntrada complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="testarConexaoEntrada"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="parametroEntrada" type="parametroDocumentoEntradaEmail" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "testarConexaoEntrada", propOrder = {
    "parametroEntrada"
})
public class TestarConexaoEntrada {

    // Null leaves parametroEntrada out of the request, since minOccurs="0". The field name must
    // match propOrder because JAXB binds fields directly.
    protected ParametroDocumentoEntradaEmail parametroEntrada;

    /**
     * Obtém o valor da propriedade parametroEntrada.
     * 
     * @return
     *     possible object is
     *     {@link ParametroDocumentoEntradaEmail }
     *     
     */
    public ParametroDocumentoEntradaEmail getParametroEntrada() {
        return parametroEntrada;
    }

    /**
     * Define o valor da propriedade parametroEntrada.
     * 
     * @param value
     *     allowed object is
     *     {@link ParametroDocumentoEntradaEmail }
     *     
     */
    public void setParametroEntrada(ParametroDocumentoEntradaEmail value) {
        // Stores the object by reference. Changes made to it after this call appear when the
        // request is marshalled.
        this.parametroEntrada = value;
    }

}
