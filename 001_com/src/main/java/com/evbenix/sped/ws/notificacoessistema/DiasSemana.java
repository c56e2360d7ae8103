package com.evbenix.sped.ws.notificacoessistema;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for diasSemana.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="diasSemana">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="DOMINGO"/>
 *     &lt;enumeration value="SEGUNDA_FEIRA"/>
 *     &lt;enumeration value="TERCA_FEIRA"/>
 *     &lt;enumeration value="QUARTA_FEIRA"/>
 *     &lt;enumeration value="QUINTA_FEIRA"/>
 *     &lt;enumeration value="SEXTA_FEIRA"/>
 *     &lt;enumeration value="SABADO"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "diasSemana")
@XmlEnum
public enum DiasSemana {

    DOMINGO,
    SEGUNDA_FEIRA,
    TERCA_FEIRA,
    QUARTA_FEIRA,
    QUINTA_FEIRA,
    SEXTA_FEIRA,
    SABADO;

    /**
     * The XML value is the constant name itself, so renaming a constant changes the wire format.
     */
    public String value() {
        return name();
    }

    /**
     * valueOf throws IllegalArgumentException for an unknown string and NullPointerException for
     * null.
     */
    public static DiasSemana fromValue(String v) {
        return valueOf(v);
    }

}
