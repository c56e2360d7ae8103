/*
 * JAXB enum for tipoAgendamento whose XML values are the constant names unchanged; fromValue uses
 * valueOf, so unknown strings throw IllegalArgumentException.
 */
package com.evbenix.sped.ws.notificacoessistema;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "tipoAgendamento")
@XmlEnum
public enum TipoAgendamento {

    UMA_VEZ,
    DIARIO,
    SEMANAL,
    MENSAL,
    PERIODICO;

    public String value() {
        return name();
    }

    public static TipoAgendamento fromValue(String v) {
        return valueOf(v);
    }

}
