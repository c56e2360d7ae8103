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
 *         &lt;element name="chave" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codigoEmitente" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEntrada", propOrder = { "chave", "codigoEmitente" })
public class GetDadosEntrada {

    // Each element is optional and may come back null. propOrder keeps chave ahead of
    // codigoEmitente in the XML, regardless of how the fields are declared.
    protected String chave;
    // Integer so that an absent code is null. An int would turn a missing value into 0.
    protected Integer codigoEmitente;

    /**
     * Obtém o valor da propriedade chave.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getChave() {
        return chave;
    }

    /**
     * Define o valor da propriedade chave.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setChave(String value) {
        this.chave = value;
    }

    /**
     * Obtém o valor da propriedade codigoEmitente.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    /**
     * Define o valor da propriedade codigoEmitente.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setCodigoEmitente(Integer value) {
        // Null removes the element from the marshalled request.
        this.codigoEmitente = value;
    }

}
