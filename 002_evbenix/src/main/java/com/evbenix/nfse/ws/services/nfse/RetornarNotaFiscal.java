package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de retornarNotaFiscal complex type.
 * 
 * <p>O seguinte fragmento do schema especifica o conte√∫do esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornarNotaFiscal">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="chCTe" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
@XmlType(name = "retornarNotaFiscal", propOrder = {
    "chCTe",
    "codigoEmitente"
})
public class RetornarNotaFiscal {

    // chCTe is the element name used on the wire, taken from the field name under field access.
    // Renaming the field changes the request and must be mirrored in propOrder. Null omits the
    // element.
    protected String chCTe;
    // A null codigoEmitente is left out of the request, as minOccurs="0" allows.
    protected Integer codigoEmitente;

    /**
     * Obt√©m o valor da propriedade chCTe.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChCTe() {
        return chCTe;
    }

    /**
     * Define o valor da propriedade chCTe.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setChCTe(String value) {
        this.chCTe = value;
    }

    /**
     * Obt√©m o valor da propriedade codigoEmitente.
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

}
