package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de retornaDetalhesPrefeitura complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornaDetalhesPrefeitura"&gt;.
 *   &lt;complexContent&gt;.
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;.
 *       &lt;sequence&gt;.
 *         &lt;element name="idFornecedorXsd" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;.
 *         &lt;element name="codigoMunicipioIBGE" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;.
 *       &lt;/sequence&gt;.
 *     &lt;/restriction&gt;.
 *   &lt;/complexContent&gt;.
 * &lt;/complexType&gt;.
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaDetalhesPrefeitura", propOrder = {
    "idFornecedorXsd",
    "codigoMunicipioIBGE"
})
public class RetornaDetalhesPrefeitura {

    // Both keys are optional Integers, and a null one is left out. Unlike most types here,
    // propOrder is not alphabetical: idFornecedorXsd must come before codigoMunicipioIBGE, as the
    // schema sequence requires.
    protected Integer idFornecedorXsd;
    protected Integer codigoMunicipioIBGE;

    /**
     * Obtem o valor da propriedade idFornecedorXsd.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getIdFornecedorXsd() {
        // Null when unset. Unboxing into int then throws NullPointerException.
        return idFornecedorXsd;
    }

    /**
     * Define o valor da propriedade idFornecedorXsd.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setIdFornecedorXsd(Integer value) {
        this.idFornecedorXsd = value;
    }

    /**
     * Obtem o valor da propriedade codigoMunicipioIBGE.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigoMunicipioIBGE() {
        // Null when unset. Unboxing into int then throws NullPointerException.
        return codigoMunicipioIBGE;
    }

    /**
     * Define o valor da propriedade codigoMunicipioIBGE.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigoMunicipioIBGE(Integer value) {
        this.codigoMunicipioIBGE = value;
    }

}
