package com.evbenix.sped.ws.print;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de tipoDadoDistribuicao.
 * 
 * <p>O seguinte fragmento do schema especifica o conteúdo esperado contido dentro desta classe.
 * <pre>
 * &lt;simpleType name="tipoDadoDistribuicao">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="XML"/>
 *     &lt;enumeration value="TXT"/>
 *     &lt;enumeration value="CSV"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "tipoDadoDistribuicao")
@XmlEnum
public enum TipoDadoDistribuicao {

    XML,
    TXT,
    CSV;

    /**
     * The wire value is the constant's own name, so renaming a constant changes what is sent and
     * accepted.
     */
    public String value() {
        return name();
    }

    /**
     * Accepts only XML, TXT or CSV exactly. Other strings throw IllegalArgumentException.
     */
    public static TipoDadoDistribuicao fromValue(String v) {
        return valueOf(v);
    }

}
