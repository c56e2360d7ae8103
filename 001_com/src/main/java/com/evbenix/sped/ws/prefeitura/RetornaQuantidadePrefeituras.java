package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de retornaQuantidadePrefeituras complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornaQuantidadePrefeituras"&gt;.
 *   &lt;complexContent&gt;.
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;.
 *       &lt;sequence&gt;.
 *         &lt;element name="fornecedoreXsdId" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;.
 *         &lt;element name="nomePrefeitura" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;.
 *         &lt;element name="primeiroRegistro" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;.
 *         &lt;element name="limite" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;.
 *       &lt;/sequence&gt;.
 *     &lt;/restriction&gt;.
 *   &lt;/complexContent&gt;.
 * &lt;/complexType&gt;.
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaQuantidadePrefeituras", propOrder = {
    "fornecedoreXsdId",
    "nomePrefeitura",
    "primeiroRegistro",
    "limite"
})
public class RetornaQuantidadePrefeituras {

    // Same four fields, names and order as RetornaListaPrefeituras, but a separate type. Values
    // built for one must be copied field by field to the other. Field names double as element
    // names, so renaming one changes the XML.
    protected Integer fornecedoreXsdId;
    protected String nomePrefeitura;
    // The Integers are optional: null means the element is omitted, not that zero is sent. No
    // range check is made on primeiroRegistro or limite.
    protected Integer primeiroRegistro;
    protected Integer limite;

    /**
     * Obtem o valor da propriedade fornecedoreXsdId.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getFornecedoreXsdId() {
        return fornecedoreXsdId;
    }

    /**
     * Define o valor da propriedade fornecedoreXsdId.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setFornecedoreXsdId(Integer value) {
        this.fornecedoreXsdId = value;
    }

    /**
     * Obtem o valor da propriedade nomePrefeitura.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNomePrefeitura() {
        // An empty string is sent as an empty element. Null sends nothing.
        return nomePrefeitura;
    }

    /**
     * Define o valor da propriedade nomePrefeitura.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNomePrefeitura(String value) {
        this.nomePrefeitura = value;
    }

    /**
     * Obtem o valor da propriedade primeiroRegistro.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPrimeiroRegistro() {
        return primeiroRegistro;
    }

    /**
     * Define o valor da propriedade primeiroRegistro.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPrimeiroRegistro(Integer value) {
        this.primeiroRegistro = value;
    }

    /**
     * Obtem o valor da propriedade limite.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getLimite() {
        return limite;
    }

    /**
     * Define o valor da propriedade limite.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setLimite(Integer value) {
        this.limite = value;
    }

}
