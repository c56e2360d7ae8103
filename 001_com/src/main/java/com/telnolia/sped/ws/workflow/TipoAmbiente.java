package com.telnolia.sped.ws.workflow;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de tipoAmbiente.
 * 
 * <p>O seguinte fragmento do schema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;simpleType name="tipoAmbiente">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="PRODUCAO"/>
 *     &lt;enumeration value="HOMOLOGACAO"/>
 *     &lt;enumeration value="SIMULACAO"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "tipoAmbiente")
@XmlEnum
public enum TipoAmbiente {

    PRODUCAO,
    HOMOLOGACAO,
    SIMULACAO;

    /**
     * Returns the constant name, so renaming a constant changes the XML value.
     */
    public String value() {
        return name();
    }

    public static TipoAmbiente fromValue(String v) {
        // valueOf throws IllegalArgumentException for unknown or differently cased text, and
        // NullPointerException for null.
        return valueOf(v);
    }

}
