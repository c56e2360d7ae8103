package com.evbenix.sped.ws.parametroemitente;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de tipoAmbiente.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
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
     * The constant names are the XML values themselves, so renaming a constant changes what goes
     * over the wire.
     */
    public String value() {
        return name();
    }

    /**
     * valueOf is case-sensitive, throws IllegalArgumentException for an unknown string and throws
     * NullPointerException for null.
     */
    public static TipoAmbiente fromValue(String v) {
        return valueOf(v);
    }

}
