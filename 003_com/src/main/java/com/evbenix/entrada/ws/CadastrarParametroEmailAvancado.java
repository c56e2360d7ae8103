package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de anonymous complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido
 * dentro desta classe.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="parametroEmailAvancado" type="parametroEmailAvancado" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cadastrarParametroEmailAvancado", propOrder = { "parametroEmailAvancado" })
public class CadastrarParametroEmailAvancado {

    // This is the single, optional element of this type. Null omits it from the message. The field
    // name must match the propOrder entry, otherwise JAXB rejects the class when the context is
    // built.
    protected ParametroEmailAvancado parametroEmailAvancado;

    /**
     * Obtém o valor da propriedade parametroEmailAvancado.
     * 
     * @return possible object is {@link ParametroEmailAvancado }
     * 
     */
    public ParametroEmailAvancado getParametroEmailAvancado() {
        return parametroEmailAvancado;
    }

    /**
     * Define o valor da propriedade parametroEmailAvancado.
     * 
     * @param value
     *            allowed object is {@link ParametroEmailAvancado }
     * 
     */
    public void setParametroEmailAvancado(ParametroEmailAvancado value) {
        // Only the reference is stored, so later changes to the passed object are visible through
        // this wrapper.
        this.parametroEmailAvancado = value;
    }

}
