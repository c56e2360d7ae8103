package com.evbenix.sped.ws.sefazmessage;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de messageType.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;simpleType name="messageType"&gt;
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string"&gt;
 *     &lt;enumeration value="RECEPCAO"/&gt;
 *     &lt;enumeration value="STATUS_SERVICO"/&gt;
 *     &lt;enumeration value="RET_RECEPCAO"/&gt;
 *     &lt;enumeration value="CANCELAMENTO"/&gt;
 *     &lt;enumeration value="CONSULTA_PROTOCOLO"/&gt;
 *     &lt;enumeration value="CONSULTA_LOTE"/&gt;
 *     &lt;enumeration value="NFE_CTE"/&gt;
 *     &lt;enumeration value="CONSULTA_URL_VISUALIZACAO"/&gt;
 *   &lt;/restriction&gt;
 * &lt;/simpleType&gt;
 * </pre>
 * 
 */
@XmlType(name = "messageType")
@XmlEnum
public enum MessageType {

    /**
     * The constant names are the XML enumeration values, so renaming one changes what is sent and
     * read. Reordering them has no effect, since value() uses name().
     */
    RECEPCAO,
    STATUS_SERVICO,
    RET_RECEPCAO,
    CANCELAMENTO,
    CONSULTA_PROTOCOLO,
    CONSULTA_LOTE,
    NFE_CTE,
    CONSULTA_URL_VISUALIZACAO;

    public String value() {
        return name();
    }

    /**
     * Needs an exact, case-sensitive match. Unknown text throws IllegalArgumentException, and null
     * throws NullPointerException.
     */
    public static MessageType fromValue(String v) {
        return valueOf(v);
    }

}
