package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Clase Java de ambiente.
 * 
 * <p>El siguiente fragmento de esquema especifica el contenido que se espera que haya en esta clase.
 * <p>
 * <pre>
 * &lt;simpleType name="ambiente">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="TODOS"/>
 *     &lt;enumeration value="PRODUCAO"/>
 *     &lt;enumeration value="HOMOLOGACAO"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "ambiente")
@XmlEnum
public enum Ambiente {

    /**
     * The XML value of each constant is its Java name, so renaming a constant changes what is sent
     * and accepted.
     */
    TODOS,
    PRODUCAO,
    HOMOLOGACAO;

    public String value() {
        return name();
    }

    /**
     * The lookup is case-sensitive. An unknown string throws IllegalArgumentException, and null
     * throws NullPointerException.
     */
    public static Ambiente fromValue(String v) {
        return valueOf(v);
    }

}
