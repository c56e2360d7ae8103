package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de uf complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro
 * desta classe.
 * 
 * <pre>
 * &lt;complexType name="uf">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codigoUF" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="nome" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="sigla" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "uf", propOrder = {
    "codigoUF",
    "nome",
    "sigla"
})
public class Uf {

    // With field access, JAXB writes these fields directly and never calls the setters. The XML
    // element order comes from propOrder, not from the order of declaration.
    protected Integer codigoUF;
    // All three elements are optional, so each may be null after unmarshalling.
    protected String nome;
    protected String sigla;

    /**
     * Obtm o valor da propriedade codigoUF.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getCodigoUF() {
        // Null when codigoUF was absent. Unboxing it to int then throws NullPointerException.
        return codigoUF;
    }

    /**
     * Define o valor da propriedade codigoUF.
     * 
     * @param value allowed object is {@link Integer }
     * 
     */
    public void setCodigoUF(Integer value) {
        this.codigoUF = value;
    }

    /**
     * Obtm o valor da propriedade nome.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getNome() {
        return nome;
    }

    /**
     * Define o valor da propriedade nome.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setNome(String value) {
        this.nome = value;
    }

    /**
     * Obtm o valor da propriedade sigla.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSigla() {
        return sigla;
    }

    /**
     * Define o valor da propriedade sigla.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSigla(String value) {
        this.sigla = value;
    }

}
