package com.evbenix.sped.ws.output;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de queueStatus.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>{@code
 * <simpleType name="queueStatus">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="MSG_STATUS_NOT_PROCESSED"/>
 *     <enumeration value="MSG_STATUS_SCHEDULED"/>
 *     <enumeration value="MSG_STATUS_IN_PROCESSING"/>
 *     <enumeration value="MSG_STATUS_PROCESSED"/>
 *     <enumeration value="MSG_STATUS_ERROR"/>
 *     <enumeration value="MSG_STATUS_REPROCESS"/>
 *   </restriction>
 * </simpleType>
 * }</pre>
 * 
 */
@XmlType(name = "queueStatus")
@XmlEnum
public enum QueueStatus {

    /**
     * Names are the wire values. JAXB matches by name, so reordering leaves the XML unchanged but
     * changes ordinal() and values() order.
     */
    MSG_STATUS_NOT_PROCESSED,
    MSG_STATUS_SCHEDULED,
    MSG_STATUS_IN_PROCESSING,
    MSG_STATUS_PROCESSED,
    MSG_STATUS_ERROR,
    MSG_STATUS_REPROCESS;

    public String value() {
        return name();
    }

    /**
     * Exact, case-sensitive match on the name; unknown strings throw IllegalArgumentException.
     */
    public static QueueStatus fromValue(String v) {
        return valueOf(v);
    }

}
