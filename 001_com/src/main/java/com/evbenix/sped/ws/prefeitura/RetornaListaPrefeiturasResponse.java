package com.evbenix.sped.ws.prefeitura;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de retornaListaPrefeiturasResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="retornaListaPrefeiturasResponse"&gt;.
 *   &lt;complexContent&gt;.
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;.
 *       &lt;sequence&gt;.
 *         &lt;element name="return" type="tns:prefeitura" maxOccurs="unbounded"/&gt;.
 *       &lt;/sequence&gt;.
 *     &lt;/restriction&gt;.
 *   &lt;/complexContent&gt;.
 * &lt;/complexType&gt;.
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaListaPrefeiturasResponse", propOrder = {
    "result"
})
public class RetornaListaPrefeiturasResponse {

    // "return" is mapped to field result because return is reserved. required mirrors the schema,
    // where the element has maxOccurs="unbounded" and no minOccurs="0". There is no setter, so the
    // list is changed in place.
    @XmlElement(name = "return", required = true)
    protected List<Prefeitura> result;

    /**
     * Gets the value of the result property.
     * 
     * <p>
     * Retorna a própria lista, não uma cópia; alterações nela refletem neste objeto,
     * por isso não há método set. Elementos do tipo {@link Prefeitura }
     * </p>
     * 
     * @return
     *     lista de {@link Prefeitura }
     * 
     */
    public List<Prefeitura> getReturn() {
        // Created on first access, so callers never get null. A response with no "return" elements
        // gives an empty list.
        if (result == null) {
            result = new ArrayList<Prefeitura>();
        }
        // The live list is returned, so adding or removing elements changes this response
        // directly.
        return this.result;
    }

}
