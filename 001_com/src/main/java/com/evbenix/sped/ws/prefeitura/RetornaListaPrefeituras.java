package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de retornaListaPrefeituras complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornaListaPrefeituras"&gt;.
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
@XmlType(name = "retornaListaPrefeituras", propOrder = {
    "fornecedoreXsdId",
    "nomePrefeitura",
    "primeiroRegistro",
    "limite"
})
public class RetornaListaPrefeituras {

    // fornecedoreXsdId is spelled as the element is. No @XmlElement pins the name, so renaming the
    // field changes the XML. All four fields are optional, and a null one is omitted from the
    // request.
    protected Integer fornecedoreXsdId;
    protected String nomePrefeitura;
    // primeiroRegistro and limite are sent as given. This class does no range check, so zero or
    // negative values reach the service unchanged.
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
        // May be null. An empty string and null differ on the wire: the first sends an empty
        // element, the second sends none.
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
        // Null when unset. Unboxing into int then throws NullPointerException.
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
