package com.evbenix.nfse.ws.services.nfse;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de retornarNotaFiscalResponse complex type.
 * 
 * <p>O seguinte fragmento do schema especifica o conte√∫do esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornarNotaFiscalResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="{http://nfse.services.ws.nfse.evbenix.com/}dadosResumidosNFSe" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarNotaFiscalResponse", propOrder = {
    "_return"
})
public class RetornarNotaFiscalResponse {

    // return is a Java keyword, so the field is _return and the element name comes from this
    // annotation. Null means the element was absent. The getter hands back the same
    // DadosResumidosNFSe instance held here, not a copy.
    @XmlElement(name = "return")
    protected DadosResumidosNFSe _return;

    /**
     * Obt√©m o valor da propriedade return.
     * 
     * @return
     *     possible object is
     *     {@link DadosResumidosNFSe }
     *     
     */
    public DadosResumidosNFSe getReturn() {
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     * 
     * @param value
     *     allowed object is
     *     {@link DadosResumidosNFSe }
     *     
     */
    public void setReturn(DadosResumidosNFSe value) {
        this._return = value;
    }

}
