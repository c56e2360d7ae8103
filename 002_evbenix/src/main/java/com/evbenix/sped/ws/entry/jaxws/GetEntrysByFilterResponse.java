package com.evbenix.sped.ws.entry.jaxws;

import com.evbenix.sped.model.Entry;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de getEntrysByFilterResponse complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="getEntrysByFilterResponse"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="return" type="{}entry" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getEntrysByFilterResponse", namespace = "http://entry.ws.sped.evbenix.com/")
@XmlRootElement(name = "getEntrysByFilterResponse", namespace = "http://entry.ws.sped.evbenix.com/")
public class GetEntrysByFilterResponse {

    /**
     * Every Entry becomes a repeated return element with no wrapper. A null or empty list writes
     * none, and a response that carries none leaves the field null, not empty.
     */
    @XmlElement(name = "return", namespace = "")
    private List<Entry> _return;

    /**
     * Obtém o valor da propriedade return.
     * 
     * @return
     *     possible object is
     *     {@link List }&lt;{@link Entry }&gt;
     *     
     */
    public List<Entry> getReturn() {
        return _return;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show up in the response.
     */
    public void setReturn(List<Entry> _return) {
        this._return = _return;
    }
}
