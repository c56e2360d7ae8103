package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlEnum;

/**
 * <p>
 * Classe Java de documentoEntradaStatus.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido
 * dentro desta classe.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="documentoEntradaStatus">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="ACEITO"/>
 *     &lt;enumeration value="CANCELADO"/>
 *     &lt;enumeration value="RECEBIDO"/>
 *     &lt;enumeration value="VERIFICADO_INVALIDO"/>
 *     &lt;enumeration value="VERIFICADO_VALIDO"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlEnum
public enum DocumentoEntradaStatus {

    ACEITO, CANCELADO, RECEBIDO, VERIFICADO_INVALIDO, VERIFICADO_VALIDO;

    /**
     * The XML value is the constant name itself, so renaming a constant changes what goes on the
     * wire.
     */
    public String value() {
        return name();
    }

    /**
     * Case-sensitive. An unknown name throws IllegalArgumentException, and null throws
     * NullPointerException.
     */
    public static DocumentoEntradaStatus fromValue(String v) {
        return valueOf(v);
    }

}
