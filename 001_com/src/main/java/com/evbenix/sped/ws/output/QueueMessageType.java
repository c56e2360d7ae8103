package com.evbenix.sped.ws.output;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de queueMessageType.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * <p>
 * <pre>{@code
 * <simpleType name="queueMessageType">
 *   <restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     <enumeration value="MSG_TYPE_NOT_IDENTIFIED"/>
 *     <enumeration value="MSG_TYPE_NFE"/>
 *     <enumeration value="MSG_TYPE_NFE_CANCEL"/>
 *     <enumeration value="MSG_TYPE_NFE_DISABLE"/>
 *     <enumeration value="MSG_TYPE_NFE_COMPLEMENT"/>
 *     <enumeration value="MSG_TYPE_NFE_RECEIVING"/>
 *     <enumeration value="MSG_TYPE_CTE"/>
 *     <enumeration value="MSG_TYPE_CTE_CANCEL"/>
 *     <enumeration value="MSG_TYPE_CTE_DISABLE"/>
 *     <enumeration value="MSG_TYPE_CTE_COMPLEMENT"/>
 *     <enumeration value="MSG_TYPE_CTE_RECEIVING"/>
 *     <enumeration value="MSG_TYPE_NFE_CONSULT_ADDRESSE"/>
 *     <enumeration value="MSG_TYPE_NFE_CONSULT_STATUS"/>
 *     <enumeration value="MSG_TYPE_NFE_FISCAL_VALIDATION"/>
 *     <enumeration value="MSG_TYPE_DANFE_INPUT"/>
 *     <enumeration value="MSG_TYPE_DANFE_OUTPUT"/>
 *     <enumeration value="MSG_TYPE_NFSE"/>
 *     <enumeration value="MSG_TYPE_NFSE_STATUS_RETURN"/>
 *     <enumeration value="MSG_TYPE_NFSE_CANCEL"/>
 *     <enumeration value="MSG_TYPE_NFSE_CANCEL_STATUS_RETURN"/>
 *     <enumeration value="MSG_TYPE_NFE_BOLETO"/>
 *     <enumeration value="MSG_TYPE_NFE_ANFAVEA"/>
 *     <enumeration value="MSG_TYPE_NFE_CANCEL_RECEIVING"/>
 *     <enumeration value="MSG_TYPE_CTE_CANCEL_RECEIVING"/>
 *     <enumeration value="MSG_TYPE_NFE_ELETRONIC_LETTER_CORRECTION"/>
 *     <enumeration value="MSG_TYPE_SYNC_MESSAGE"/>
 *     <enumeration value="MSG_TYPE_CTE_CONSULT_STATUS"/>
 *     <enumeration value="MSG_TYPE_CTE_STATUS_SEFAZ"/>
 *     <enumeration value="MSG_TYPE_NFE_STATUS_SEFAZ"/>
 *     <enumeration value="MSG_TYPE_QUERY_DATABASE"/>
 *     <enumeration value="MSG_TYPE_SUPPORT_NOTIFY"/>
 *     <enumeration value="MSG_TYPE_SEFAZ_SERVICE_TRACKING"/>
 *     <enumeration value="MSG_TYPE_DOC_IMPORT"/>
 *     <enumeration value="MSG_TYPE_NFE_EMISSION_IMPORT"/>
 *     <enumeration value="MSG_TYPE_CTE_EMISSION_IMPORT"/>
 *     <enumeration value="MSG_TYPE_NFE_CANCEL_IMPORT"/>
 *     <enumeration value="MSG_TYPE_CTE_CANCEL_IMPORT"/>
 *     <enumeration value="MSG_TYPE_NFE_INUT_IMPORT"/>
 *     <enumeration value="MSG_TYPE_CTE_INUT_IMPORT"/>
 *     <enumeration value="MSG_TYPE_NFE_CANCEL_EVENT"/>
 *     <enumeration value="MSG_TYPE_CCE_RECEIVING"/>
 *     <enumeration value="MSG_TYPE_DOC_IMPORT_REC"/>
 *     <enumeration value="MSG_TYPE_NFE_EMISSION_IMPORT_REC"/>
 *     <enumeration value="MSG_TYPE_CTE_EMISSION_IMPORT_REC"/>
 *     <enumeration value="MSG_TYPE_NFE_CANCEL_IMPORT_REC"/>
 *     <enumeration value="MSG_TYPE_CTE_CANCEL_IMPORT_REC"/>
 *     <enumeration value="MSG_TYPE_NFE_MANIFEST"/>
 *     <enumeration value="MSG_TYPE_CONFIRMED_NFES_DOWNLOAD"/>
 *     <enumeration value="MSG_TYPE_CCE_EMISSION_IMPORT"/>
 *     <enumeration value="MSG_TYPE_CCE_RECEIVING_IMPORT"/>
 *     <enumeration value="MSG_TYPE_CANCEL_EVENT_IMPORT"/>
 *     <enumeration value="MSG_TYPE_MANIFEST_IMPORT"/>
 *     <enumeration value="MSG_TYPE_CANCEL_EVENT_RECEIVING_IMPORT"/>
 *     <enumeration value="MSG_TYPE_CANCEL_EVENT_RECEIVING"/>
 *     <enumeration value="MSG_TYPE_NFE_DEST_CONSULT"/>
 *     <enumeration value="MSG_TYPE_MDFE"/>
 *     <enumeration value="MSG_TYPE_MDFE_CANCEL_EVENT"/>
 *     <enumeration value="MSG_TYPE_MDFE_CLOSING_EVENT"/>
 *     <enumeration value="MSG_TYPE_CTE_EPEC_EVENT"/>
 *     <enumeration value="MSG_TYPE_PRE_CTE_ERP"/>
 *     <enumeration value="MSG_TYPE_PRE_CTE_WEB_FISCAL"/>
 *     <enumeration value="MSG_TYPE_NFE_RECEIVING_CARRIER"/>
 *     <enumeration value="MSG_TYPE_MDFE_DRIVER_INCLUSION_EVENT"/>
 *     <enumeration value="MSG_TYPE_CTE_CANCEL_EVENT_RECEIVING"/>
 *     <enumeration value="MSG_TYPE_CTE_CCE_RECEIVING"/>
 *     <enumeration value="MSG_TYPE_CTE_TELNOLIA"/>
 *     <enumeration value="MSG_TYPE_CTE_CANCEL_EVENT"/>
 *     <enumeration value="MSG_TYPE_CTE_CANCEL_EVENT_EMISSION_IMPORT"/>
 *     <enumeration value="MSG_TYPE_CTE_CCE_EMISSION_IMPORT"/>
 *     <enumeration value="MSG_TYPE_CTE_CCE_EMISSION"/>
 *     <enumeration value="MSG_TYPE_MDFE_CONSULT_STATUS"/>
 *     <enumeration value="MSG_TYPE_NFCE_EMISSION"/>
 *     <enumeration value="MSG_TYPE_NFCE_RECEIVING"/>
 *     <enumeration value="MSG_TYPE_NFCE_DISABLE"/>
 *     <enumeration value="MSG_TYPE_CTE_AUTO_RECEIPT"/>
 *     <enumeration value="MSG_TYPE_CTE_CANCEL_AUTO_RECEIPT"/>
 *     <enumeration value="MSG_TYPE_NFCE_CANCEL_EVENT"/>
 *     <enumeration value="MSG_TYPE_NFCE_CCE_EMISSION"/>
 *     <enumeration value="MSG_TYPE_NFSE_EMISSION_IMPORT"/>
 *     <enumeration value="MSG_TYPE_NFSE_CANCEL_EMISSION_IMPORT"/>
 *     <enumeration value="MSG_TYPE_NFSE_RECEIVING_IMPORT"/>
 *     <enumeration value="MSG_TYPE_MDFE_EMISSION_IMPORT"/>
 *     <enumeration value="MSG_TYPE_CTE_CANC_EVENT_AUTO_RECEIPT"/>
 *     <enumeration value="MSG_TYPE_CTE_CCE_AUTO_RECEIPT"/>
 *     <enumeration value="MSG_TYPE_NFSE_CANCEL_RECEIVING_IMPORT"/>
 *     <enumeration value="MSG_TYPE_NFE_AUTOMATIC_MANIFEST"/>
 *     <enumeration value="MSG_TYPE_MDFE_EMISSION_CANCEL_EVENT_IMPORT"/>
 *     <enumeration value="MSG_TYPE_MDFE_EMISSION_CLOSING_EVENT_IMPORT"/>
 *     <enumeration value="MSG_TYPE_NFCE_TELNOLIA"/>
 *     <enumeration value="MSG_TYPE_CTE_CANCEL_EVENT_RECEIVING_IMPORT"/>
 *     <enumeration value="MSG_TYPE_CTE_CCE_RECEIVING_IMPORT"/>
 *     <enumeration value="MSG_TYPE_NFCE_EMISSION_IMPORT"/>
 *     <enumeration value="MSG_TYPE_NFCE_RECEIVING_IMPORT"/>
 *     <enumeration value="MSG_TYPE_NFCE_CANCEL_EVENT_EMISSION_IMPORT"/>
 *     <enumeration value="MSG_TYPE_NFCE_CCE_EMISSION_IMPORT"/>
 *     <enumeration value="MSG_TYPE_NFCE_DISABLE_IMPORT"/>
 *     <enumeration value="MSG_TYPE_NFE_AUTO_RECEIPT"/>
 *     <enumeration value="MSG_TYPE_NFE_CANC_EVENT_AUTO_RECEIPT"/>
 *     <enumeration value="MSG_TYPE_NFE_CCE_AUTO_RECEIPT"/>
 *     <enumeration value="MSG_TYPE_NFCE_TELNOLIA_CANCEL"/>
 *     <enumeration value="MSG_TYPE_REPRINT"/>
 *     <enumeration value="MSG_TYPE_NDD"/>
 *     <enumeration value="MSG_TYPE_NFSE_TELNOLIA"/>
 *     <enumeration value="MSG_TYPE_NFSE_CANCEL_TELNOLIA"/>
 *     <enumeration value="MSG_TYPE_NFSE_TOTVS"/>
 *     <enumeration value="MSG_TYPE_NFSE_CANCEL_TOTVS"/>
 *   </restriction>
 * </simpleType>
 * }</pre>
 * 
 */
@XmlType(name = "queueMessageType")
@XmlEnum
public enum QueueMessageType {

    MSG_TYPE_NOT_IDENTIFIED,
    MSG_TYPE_NFE,
    MSG_TYPE_NFE_CANCEL,
    MSG_TYPE_NFE_DISABLE,
    MSG_TYPE_NFE_COMPLEMENT,
    MSG_TYPE_NFE_RECEIVING,
    MSG_TYPE_CTE,
    MSG_TYPE_CTE_CANCEL,
    MSG_TYPE_CTE_DISABLE,
    MSG_TYPE_CTE_COMPLEMENT,
    MSG_TYPE_CTE_RECEIVING,
    MSG_TYPE_NFE_CONSULT_ADDRESSE,
    MSG_TYPE_NFE_CONSULT_STATUS,
    MSG_TYPE_NFE_FISCAL_VALIDATION,
    MSG_TYPE_DANFE_INPUT,
    MSG_TYPE_DANFE_OUTPUT,
    MSG_TYPE_NFSE,
    MSG_TYPE_NFSE_STATUS_RETURN,
    MSG_TYPE_NFSE_CANCEL,
    MSG_TYPE_NFSE_CANCEL_STATUS_RETURN,
    MSG_TYPE_NFE_BOLETO,
    MSG_TYPE_NFE_ANFAVEA,
    MSG_TYPE_NFE_CANCEL_RECEIVING,
    MSG_TYPE_CTE_CANCEL_RECEIVING,
    MSG_TYPE_NFE_ELETRONIC_LETTER_CORRECTION,
    MSG_TYPE_SYNC_MESSAGE,
    MSG_TYPE_CTE_CONSULT_STATUS,
    MSG_TYPE_CTE_STATUS_SEFAZ,
    MSG_TYPE_NFE_STATUS_SEFAZ,
    MSG_TYPE_QUERY_DATABASE,
    MSG_TYPE_SUPPORT_NOTIFY,
    MSG_TYPE_SEFAZ_SERVICE_TRACKING,
    MSG_TYPE_DOC_IMPORT,
    MSG_TYPE_NFE_EMISSION_IMPORT,
    MSG_TYPE_CTE_EMISSION_IMPORT,
    MSG_TYPE_NFE_CANCEL_IMPORT,
    MSG_TYPE_CTE_CANCEL_IMPORT,
    MSG_TYPE_NFE_INUT_IMPORT,
    MSG_TYPE_CTE_INUT_IMPORT,
    MSG_TYPE_NFE_CANCEL_EVENT,
    MSG_TYPE_CCE_RECEIVING,
    /**
     * The _REC constants are separate values from their counterparts without the suffix, not
     * aliases. A filter on one does not match the other.
     */
    MSG_TYPE_DOC_IMPORT_REC,
    MSG_TYPE_NFE_EMISSION_IMPORT_REC,
    MSG_TYPE_CTE_EMISSION_IMPORT_REC,
    MSG_TYPE_NFE_CANCEL_IMPORT_REC,
    MSG_TYPE_CTE_CANCEL_IMPORT_REC,
    MSG_TYPE_NFE_MANIFEST,
    MSG_TYPE_CONFIRMED_NFES_DOWNLOAD,
    MSG_TYPE_CCE_EMISSION_IMPORT,
    MSG_TYPE_CCE_RECEIVING_IMPORT,
    MSG_TYPE_CANCEL_EVENT_IMPORT,
    MSG_TYPE_MANIFEST_IMPORT,
    /**
     * MSG_TYPE_CANCEL_EVENT_RECEIVING_IMPORT and MSG_TYPE_CANCEL_EVENT_RECEIVING below differ only
     * by the _IMPORT suffix. The same holds for the many other _IMPORT pairs; each is its own
     * value.
     */
    MSG_TYPE_CANCEL_EVENT_RECEIVING_IMPORT,
    MSG_TYPE_CANCEL_EVENT_RECEIVING,
    MSG_TYPE_NFE_DEST_CONSULT,
    MSG_TYPE_MDFE,
    MSG_TYPE_MDFE_CANCEL_EVENT,
    MSG_TYPE_MDFE_CLOSING_EVENT,
    MSG_TYPE_CTE_EPEC_EVENT,
    MSG_TYPE_PRE_CTE_ERP,
    MSG_TYPE_PRE_CTE_WEB_FISCAL,
    MSG_TYPE_NFE_RECEIVING_CARRIER,
    MSG_TYPE_MDFE_DRIVER_INCLUSION_EVENT,
    MSG_TYPE_CTE_CANCEL_EVENT_RECEIVING,
    MSG_TYPE_CTE_CCE_RECEIVING,
    MSG_TYPE_CTE_TELNOLIA,
    MSG_TYPE_CTE_CANCEL_EVENT,
    MSG_TYPE_CTE_CANCEL_EVENT_EMISSION_IMPORT,
    MSG_TYPE_CTE_CCE_EMISSION_IMPORT,
    MSG_TYPE_CTE_CCE_EMISSION,
    MSG_TYPE_MDFE_CONSULT_STATUS,
    MSG_TYPE_NFCE_EMISSION,
    MSG_TYPE_NFCE_RECEIVING,
    MSG_TYPE_NFCE_DISABLE,
    /**
     * MSG_TYPE_CTE_CANCEL_AUTO_RECEIPT and MSG_TYPE_CTE_CANC_EVENT_AUTO_RECEIPT are two distinct
     * values despite the similar names; do not merge them.
     */
    MSG_TYPE_CTE_AUTO_RECEIPT,
    MSG_TYPE_CTE_CANCEL_AUTO_RECEIPT,
    MSG_TYPE_NFCE_CANCEL_EVENT,
    MSG_TYPE_NFCE_CCE_EMISSION,
    MSG_TYPE_NFSE_EMISSION_IMPORT,
    MSG_TYPE_NFSE_CANCEL_EMISSION_IMPORT,
    MSG_TYPE_NFSE_RECEIVING_IMPORT,
    MSG_TYPE_MDFE_EMISSION_IMPORT,
    MSG_TYPE_CTE_CANC_EVENT_AUTO_RECEIPT,
    MSG_TYPE_CTE_CCE_AUTO_RECEIPT,
    MSG_TYPE_NFSE_CANCEL_RECEIVING_IMPORT,
    MSG_TYPE_NFE_AUTOMATIC_MANIFEST,
    MSG_TYPE_MDFE_EMISSION_CANCEL_EVENT_IMPORT,
    MSG_TYPE_MDFE_EMISSION_CLOSING_EVENT_IMPORT,
    MSG_TYPE_NFCE_TELNOLIA,
    MSG_TYPE_CTE_CANCEL_EVENT_RECEIVING_IMPORT,
    MSG_TYPE_CTE_CCE_RECEIVING_IMPORT,
    MSG_TYPE_NFCE_EMISSION_IMPORT,
    MSG_TYPE_NFCE_RECEIVING_IMPORT,
    MSG_TYPE_NFCE_CANCEL_EVENT_EMISSION_IMPORT,
    MSG_TYPE_NFCE_CCE_EMISSION_IMPORT,
    MSG_TYPE_NFCE_DISABLE_IMPORT,
    MSG_TYPE_NFE_AUTO_RECEIPT,
    /**
     * MSG_TYPE_NFE_CANC_EVENT_AUTO_RECEIPT keeps the abbreviated CANC form like its CTE
     * counterpart. Writing it out in full would produce a different wire value.
     */
    MSG_TYPE_NFE_CANC_EVENT_AUTO_RECEIPT,
    MSG_TYPE_NFE_CCE_AUTO_RECEIPT,
    MSG_TYPE_NFCE_TELNOLIA_CANCEL,
    MSG_TYPE_REPRINT,
    MSG_TYPE_NDD,
    MSG_TYPE_NFSE_TELNOLIA,
    MSG_TYPE_NFSE_CANCEL_TELNOLIA,
    MSG_TYPE_NFSE_TOTVS,
    MSG_TYPE_NFSE_CANCEL_TOTVS;

    /**
     * Identical to the XML form because no constant overrides its value.
     */
    public String value() {
        return name();
    }

    /**
     * Throws IllegalArgumentException for any string not in this list, so a value the server sends
     * that is missing here cannot be converted. Null throws NullPointerException.
     */
    public static QueueMessageType fromValue(String v) {
        return valueOf(v);
    }

}
