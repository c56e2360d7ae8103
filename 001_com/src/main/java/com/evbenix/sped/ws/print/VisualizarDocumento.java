package com.evbenix.sped.ws.print;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Classe Java de visualizarDocumento complex type.
 * 
 * <p>O seguinte fragmento do schema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="visualizarDocumento">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="chave" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codigoEmitente" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="printMode" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "visualizarDocumento", propOrder = {
    "chave",
    "codigoEmitente",
    "printMode"
})
public class VisualizarDocumento {

    // propOrder fixes the element order as chave, codigoEmitente, printMode. Every new mapped
    // field must also be listed there, or JAXB rejects the class.
    protected String chave;
    // Boxed so that an unset code stays null and its element is omitted, instead of being sent as
    // 0.
    protected Integer codigoEmitente;
    // Null leaves printMode out of the request. Every element in this type is optional.
    protected PrintMode printMode;

    /**
     * Obtém o valor da propriedade chave.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChave() {
        return chave;
    }

    /**
     * Define o valor da propriedade chave.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setChave(String value) {
        this.chave = value;
    }

    /**
     * Obtém o valor da propriedade codigoEmitente.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    /**
     * Define o valor da propriedade codigoEmitente.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigoEmitente(Integer value) {
        this.codigoEmitente = value;
    }

    /**
     * Obtém o valor da propriedade printMode.
     * 
     * @return
     *     possible object is
     *     {@link PrintMode }
     *     
     */
    public PrintMode getPrintMode() {
        return printMode;
    }

    /**
     * Define o valor da propriedade printMode.
     * 
     * @param value
     *     allowed object is
     *     {@link PrintMode }
     *     
     */
    public void setPrintMode(PrintMode value) {
        this.printMode = value;
    }

}
