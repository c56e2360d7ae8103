package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de nfSeVO complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="nfSeVO">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="chaveNFSe" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "nfSeVO", propOrder = {
    "chaveNFSe"
})
public class NfSeVO {

    // This is the only element, and it is optional. With chaveNFSe null, an empty nfSeVO element
    // is still sent. In LoteVO.documentos that differs from a nil entry.
    protected String chaveNFSe;

    /**
     * Obtém o valor da propriedade chaveNFSe.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChaveNFSe() {
        return chaveNFSe;
    }

    /**
     * Define o valor da propriedade chaveNFSe.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setChaveNFSe(String value) {
        this.chaveNFSe = value;
    }

}
