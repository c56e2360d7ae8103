package com.evbenix.sped.ws.emitente.jaxws;

import com.evbenix.sped.util.limpezabase.LimpezaBase;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for iniciarLimpezaBase, carrying a single argument.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "iniciarLimpezaBase", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlRootElement(name = "iniciarLimpezaBase", namespace = "http://emitente.ws.sped.evbenix.com/")
public class IniciarLimpezaBase {

    /**
     * The element name arg0 is pinned by this annotation, so renaming the field keeps the wire
     * name. The nested LimpezaBase.ParametroLimpezaBase mapping defines the child content.
     */
    @XmlElement(name = "arg0", namespace = "")
    private LimpezaBase.ParametroLimpezaBase arg0;

    /**
     * Obtem o valor da propriedade arg0.
     *
     * @return
     *     possible object is
     *     {@link LimpezaBase.ParametroLimpezaBase }
     *
     */
    public LimpezaBase.ParametroLimpezaBase getArg0() {
        return arg0;
    }

    /**
     * Define o valor da propriedade arg0.
     *
     * @param value
     *     allowed object is
     *     {@link LimpezaBase.ParametroLimpezaBase }
     *
     */
    public void setArg0(LimpezaBase.ParametroLimpezaBase value) {
        this.arg0 = value;
    }

}
