package com.evbenix.sped.ws.sefazmessage;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de municipio complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="municipio"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="ariss" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="codigoIBGE" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *         &lt;element name="equiplano" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="nome" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="prefeitura" type="prefeitura" minOccurs="0"/&gt;
 *         &lt;element name="uf" type="uf" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "municipio", propOrder = {
    "ariss",
    "codigoIBGE",
    "equiplano",
    "nome",
    "prefeitura",
    "uf"
})
public class Municipio {

    // All six elements are optional, so every field is a reference type. Null means the element
    // was absent, and it is omitted when marshalled.
    protected String ariss;
    // Unboxing getCodigoIBGE() into an int throws NullPointerException when the element was
    // absent.
    protected Integer codigoIBGE;
    protected String equiplano;
    protected String nome;
    // Written as a nested element by value. One instance shared by several Municipio objects is
    // serialized again inside each of them.
    protected Prefeitura prefeitura;
    // Like prefeitura, this is nested by value and not referenced. The element order is fixed by
    // propOrder, so it always comes last.
    protected Uf uf;

    /**
     * Obtém o valor da propriedade ariss.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAriss() {
        return ariss;
    }

    /**
     * Define o valor da propriedade ariss.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAriss(String value) {
        this.ariss = value;
    }

    /**
     * Obtém o valor da propriedade codigoIBGE.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoIBGE() {
        return codigoIBGE;
    }

    /**
     * Define o valor da propriedade codigoIBGE.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigoIBGE(Integer value) {
        this.codigoIBGE = value;
    }

    /**
     * Obtém o valor da propriedade equiplano.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEquiplano() {
        return equiplano;
    }

    /**
     * Define o valor da propriedade equiplano.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEquiplano(String value) {
        this.equiplano = value;
    }

    /**
     * Obtém o valor da propriedade nome.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNome() {
        return nome;
    }

    /**
     * Define o valor da propriedade nome.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNome(String value) {
        this.nome = value;
    }

    /**
     * Obtém o valor da propriedade prefeitura.
     * 
     * @return
     *     possible object is
     *     {@link Prefeitura }
     *     
     */
    public Prefeitura getPrefeitura() {
        return prefeitura;
    }

    /**
     * Define o valor da propriedade prefeitura.
     * 
     * @param value
     *     allowed object is
     *     {@link Prefeitura }
     *     
     */
    public void setPrefeitura(Prefeitura value) {
        // Setters store the given object itself, so later changes to it appear in this Municipio.
        this.prefeitura = value;
    }

    /**
     * Obtém o valor da propriedade uf.
     * 
     * @return
     *     possible object is
     *     {@link Uf }
     *     
     */
    public Uf getUf() {
        return uf;
    }

    /**
     * Define o valor da propriedade uf.
     * 
     * @param value
     *     allowed object is
     *     {@link Uf }
     *     
     */
    public void setUf(Uf value) {
        this.uf = value;
    }

}
