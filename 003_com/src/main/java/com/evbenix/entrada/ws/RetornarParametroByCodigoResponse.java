package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarParametroByCodigoResponse complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro
 * desta classe.
 *
 * <pre>
 * &lt;complexType name="retornarParametroByCodigoResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="return" type="parametroDocumentoEntradaEmail" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametroByCodigoResponse", propOrder = {
    "_return"
})
public class RetornarParametroByCodigoResponse {

    // @XmlElement maps this field to the element return, which Java cannot use as an identifier.
    // With a plain type, an absent element and a nil one both leave the field null.
    @XmlElement(name = "return")
    protected ParametroDocumentoEntradaEmail _return;

    /**
     * Obtém o valor da propriedade return.
     *
     * @return possible object is {@link ParametroDocumentoEntradaEmail }
     *
     */
    public ParametroDocumentoEntradaEmail getReturn() {
        // Null whenever the response carried no return content, so callers must check before use.
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     *
     * @param value allowed object is {@link ParametroDocumentoEntradaEmail }
     *
     */
    public void setReturn(ParametroDocumentoEntradaEmail value) {
        this._return = value;
    }

}
