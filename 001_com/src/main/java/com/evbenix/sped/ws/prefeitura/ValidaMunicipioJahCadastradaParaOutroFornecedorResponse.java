package com.evbenix.sped.ws.prefeitura;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de validaMunicipioJahCadastradaParaOutroFornecedorResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="validaMunicipioJahCadastradaParaOutroFornecedorResponse"&gt;.
 *   &lt;complexContent&gt;.
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;.
 *       &lt;sequence&gt;.
 *         &lt;element name="return" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;.
 *       &lt;/sequence&gt;.
 *     &lt;/restriction&gt;.
 *   &lt;/complexContent&gt;.
 * &lt;/complexType&gt;.
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "validaMunicipioJahCadastradaParaOutroFornecedorResponse", propOrder = {
    "result"
})
public class ValidaMunicipioJahCadastradaParaOutroFornecedorResponse {

    // Element "return" is mapped to field result because return is reserved. The schema makes it a
    // required boolean. A missing element still unmarshals as false, so absence looks like a
    // negative answer.
    @XmlElement(name = "return")
    protected boolean result;

    /**
     * Obtem o valor da propriedade result.
     * 
     */
    public boolean isReturn() {
        return result;
    }

    /**
     * Define o valor da propriedade result.
     * 
     */
    public void setReturn(boolean value) {
        this.result = value;
    }

}
