package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de utilizaDiretorioExportacaoOffLine complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conte√∫do esperado contido dentro
 * desta classe.
 * 
 * <pre>
 * &lt;complexType name="utilizaDiretorioExportacaoOffLine">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="emitente" type="emitente" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "utilizaDiretorioExportacaoOffLine", propOrder = {
    "emitente"
})
public class UtilizaDiretorioExportacaoOffLine {

    // Optional in the schema, so this stays null when the element is absent. JAXB sets it through
    // field access, not through setEmitente.
    protected Emitente emitente;

    /**
     * Obtm o valor da propriedade emitente.
     * 
     * @return possible object is {@link Emitente }
     * 
     */
    public Emitente getEmitente() {
        return emitente;
    }

    /**
     * Define o valor da propriedade emitente.
     * 
     * @param value allowed object is {@link Emitente }
     * 
     */
    public void setEmitente(Emitente value) {
        // Stores the reference as given, so later changes to that Emitente appear in what gets
        // marshalled.
        this.emitente = value;
    }

}
