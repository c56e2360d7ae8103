package com.evbenix.sped.ws.evento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for retornarUltimoEventoAutorizadoResponse complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="retornarUltimoEventoAutorizadoResponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="return" type="dadosResumidosEvento" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornarUltimoEventoAutorizadoResponse", propOrder = {
    "_return"
})
public class RetornarUltimoEventoAutorizadoResponse {

    // The field is named _return since return is reserved in Java, and the annotation restores the
    // element name return. It holds the same DadosResumidosEvento type as RetornarEventoResponse.
    // Null means the optional element did not appear.
    @XmlElement(name = "return")
    protected DadosResumidosEvento _return;

    /**
     * Gets the value of the return property.
     * 
     * @return possible object is {@link DadosResumidosEvento }
     * 
     */
    public DadosResumidosEvento getReturn() {
        return _return;
    }

    /**
     * Sets the value of the return property.
     * 
     * @param value allowed object is {@link DadosResumidosEvento }
     * 
     */
    public void setReturn(DadosResumidosEvento value) {
        this._return = value;
    }

}
