package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de loteStatus.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>
 * &lt;simpleType name="loteStatus">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="A_ENVIAR"/>
 *     &lt;enumeration value="RECEBIDO_COM_SUCESSO"/>
 *     &lt;enumeration value="PROCESSADO_COM_SUCESSO"/>
 *     &lt;enumeration value="RECEBIDO_COM_ERRO"/>
 *     &lt;enumeration value="PROCESSADO_COM_ERRO"/>
 *     &lt;enumeration value="EM_CONTINGENCIA"/>
 *     &lt;enumeration value="DESISTIDO"/>
 *     &lt;enumeration value="ENVIANDO_CONTINGENCIA"/>
 *     &lt;enumeration value="REJEITADO_DPEC"/>
 *     &lt;enumeration value="READY_TO_SEND"/>
 *     &lt;enumeration value="RECEPTION_SENT"/>
 *     &lt;enumeration value="SITUATION_SENT"/>
 *     &lt;enumeration value="VERIFICATION_SENT"/>
 *     &lt;enumeration value="PROCESSED"/>
 *     &lt;enumeration value="REJECTED"/>
 *     &lt;enumeration value="DISCARTED"/>
 *     &lt;enumeration value="ERROR"/>
 *     &lt;enumeration value="WS_CALL"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "loteStatus")
@XmlEnum
public enum LoteStatus {

    /**
     * The constant names are the XML values, character for character. Renaming or removing one
     * changes or breaks what is sent and accepted.
     */
    A_ENVIAR,
    RECEBIDO_COM_SUCESSO,
    PROCESSADO_COM_SUCESSO,
    RECEBIDO_COM_ERRO,
    PROCESSADO_COM_ERRO,
    EM_CONTINGENCIA,
    DESISTIDO,
    ENVIANDO_CONTINGENCIA,
    REJEITADO_DPEC,
    READY_TO_SEND,
    RECEPTION_SENT,
    SITUATION_SENT,
    VERIFICATION_SENT,
    PROCESSED,
    REJECTED,
    DISCARTED,
    ERROR,
    WS_CALL;

    /**
     * The XML text is exactly the constant name.
     */
    public String value() {
        return name();
    }

    /**
     * valueOf matches case-sensitively. Unknown text throws IllegalArgumentException, and null
     * throws NullPointerException.
     */
    public static LoteStatus fromValue(String v) {
        return valueOf(v);
    }

}
