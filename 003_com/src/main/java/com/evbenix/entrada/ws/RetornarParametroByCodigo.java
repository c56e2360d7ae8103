package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retornarParametroByCodigo complex type.
 *
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro
 * desta classe.
 *
 * <pre>
 * &lt;complexType name="retornarParametroByCodigo"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="codigoEmitente" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarParametroByCodigo", propOrder = {
    "codigoEmitente"
})
public class RetornarParametroByCodigo {

    // Optional in the schema. Leaving it null omits codigoEmitente from the request, which differs
    // from sending 0. JAXB reads this field directly, not the accessors.
    protected Integer codigoEmitente;

    /**
     * Obtém o valor da propriedade codigoEmitente.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    /**
     * Define o valor da propriedade codigoEmitente.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setCodigoEmitente(Integer value) {
        // Null is accepted and simply drops the element.
        this.codigoEmitente = value;
    }

}
