package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de utilizaDiretorioExportacaoOffLineResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo que é esperado ficar contido nesta classe.
 * 
 * <pre>
 * &lt;complexType name="utilizaDiretorioExportacaoOffLineResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="return" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "utilizaDiretorioExportacaoOffLineResponse", propOrder = {
    "_return"
})
public class UtilizaDiretorioExportacaoOffLineResponse {

    // Primitive boolean: if the return element is missing, the field keeps its default false. A
    // missing answer cannot be told apart from a negative one.
    @XmlElement(name = "return")
    protected boolean _return;

    /**
     * Obtém o valor da propriedade return.
     * 
     */
    public boolean isReturn() {
        // The getter is named isReturn because the property is a primitive boolean.
        return _return;
    }

    /**
     * Define o valor da propriedade return.
     * 
     */
    public void setReturn(boolean value) {
        this._return = value;
    }

}
