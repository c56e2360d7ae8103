package com.evbenix.sped.ws.migracaobase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for exportarBase complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="exportarBase"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="arg0" type="{http://migracaobase.ws.sped.evbenix.com/}parametroExportacaoBase" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "exportarBase", propOrder = {"arg0"})
public class ExportarBase {

    // With field access the field itself is bound, so its name is both the "arg0" element name and
    // the propOrder entry, and renaming it changes the message. Because minOccurs is 0, a null
    // value leaves the element out.
    protected ParametroExportacaoBase arg0;

    /**
     * Gets the value of the arg0 property.
     *
     * @return possible object is
     * {@link ParametroExportacaoBase }
     */
    public ParametroExportacaoBase getArg0() {
        return arg0;
    }

    /**
     * Sets the value of the arg0 property.
     *
     * @param value allowed object is
     *              {@link ParametroExportacaoBase }
     */
    public void setArg0(ParametroExportacaoBase value) {
        this.arg0 = value;
    }

}
