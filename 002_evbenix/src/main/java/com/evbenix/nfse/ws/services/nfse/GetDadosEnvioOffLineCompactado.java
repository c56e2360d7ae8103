package com.evbenix.nfse.ws.services.nfse;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de getDadosEnvioOffLineCompactado complex type.
 * 
 * <p>O seguinte fragmento do schema especifica o conte√∫do esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="getDadosEnvioOffLineCompactado">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codEmitente" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="listaChaves" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "getDadosEnvioOffLineCompactado", propOrder = {
    "codEmitente",
    "listaChaves"
})
public class GetDadosEnvioOffLineCompactado {

    // A null codEmitente omits the element from the request.
    protected Integer codEmitente;
    // Each list entry becomes one listaChaves element, in list order, and duplicates are sent as
    // they are. Because the element is nillable, a null entry is written as an explicit nil
    // element rather than skipped.
    @XmlElement(required = true, nillable = true)
    protected List<String> listaChaves;

    /**
     * Obt√©m o valor da propriedade codEmitente.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodEmitente() {
        return codEmitente;
    }

    /**
     * Define o valor da propriedade codEmitente.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodEmitente(Integer value) {
        this.codEmitente = value;
    }

    /**
     * Gets the value of the listaChaves property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the listaChaves property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getListaChaves().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     * @return
     *     The value of the listaChaves property.
     */
    public List<String> getListaChaves() {
        // Lazy creation means this getter never returns null. There is no setter, so callers fill
        // the list through the live reference returned here.
        if (listaChaves == null) {
            listaChaves = new ArrayList<String>();
        }
        return this.listaChaves;
    }

}
