package com.evbenix.sped.ws.perfil;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de menu complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;complexType name="menu">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codigoRotina" type="codigoRotina" minOccurs="0"/>
 *         &lt;element name="excluir" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="gravar" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="ver" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "menu", propOrder = {
    "codigoRotina",
    "excluir",
    "gravar",
    "ver"
})
public class Menu {

    // Fields are bound directly, so these names must match propOrder, which fixes the element
    // order as codigoRotina, excluir, gravar, ver. codigoRotina is optional, and null writes no
    // element.
    protected CodigoRotina codigoRotina;
    // All three flags default to false, so a missing element reads the same as an explicit false.
    protected boolean excluir;
    protected boolean gravar;
    protected boolean ver;

    /**
     * Obtm o valor da propriedade codigoRotina.
     * 
     * @return
     *     possible object is
     *     {@link CodigoRotina }
     *     
     */
    public CodigoRotina getCodigoRotina() {
        return codigoRotina;
    }

    /**
     * Define o valor da propriedade codigoRotina.
     * 
     * @param value
     *     allowed object is
     *     {@link CodigoRotina }
     *     
     */
    public void setCodigoRotina(CodigoRotina value) {
        this.codigoRotina = value;
    }

    /**
     * Obtm o valor da propriedade excluir.
     * 
     */
    public boolean isExcluir() {
        return excluir;
    }

    /**
     * Define o valor da propriedade excluir.
     * 
     */
    public void setExcluir(boolean value) {
        this.excluir = value;
    }

    /**
     * Obtm o valor da propriedade gravar.
     * 
     */
    public boolean isGravar() {
        return gravar;
    }

    /**
     * Define o valor da propriedade gravar.
     * 
     */
    public void setGravar(boolean value) {
        this.gravar = value;
    }

    /**
     * Obtm o valor da propriedade ver.
     * 
     */
    public boolean isVer() {
        return ver;
    }

    /**
     * Define o valor da propriedade ver.
     * 
     */
    public void setVer(boolean value) {
        this.ver = value;
    }

}
