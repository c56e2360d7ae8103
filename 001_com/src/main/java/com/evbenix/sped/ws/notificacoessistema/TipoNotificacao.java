/*
 * JAXB enum for tipoNotificacao whose XML values are exactly the constant names.
 */
package com.evbenix.sped.ws.notificacoessistema;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tipoNotificacao")
@XmlEnum
public enum TipoNotificacao {

    NOTIFICACOES_ERRO_SISTEMA,
    NOTIFICACOES_DOCUMENTOS_COM_PENDENCIAS,
    NOTIFICACOES_NUMERACAO_SEQUENCIAIS;

    public String value() {
        return name();
    }

    /**
     * Delegates to valueOf, so matching is case-sensitive and an unknown string throws
     * IllegalArgumentException.
     */
    public static TipoNotificacao fromValue(String v) {
        return valueOf(v);
    }

}
