/*
 * Nine kinds: three lot steps, document sync, cancel and automatic sync, an ERP return and two
 * outbound sends.
 */
package com.telnolia.sped.model;

/**
 * Processo executado por um evento de workflow. Stored by ordinal (WorkflowTO), so the order is
 * kept.
 */
public enum WorkflowProcess {
    LOT_RECEPTION,
    LOT_SITUATION,
    LOT_VERIFICATION,
    DOCUMENT_SYNC,
    DOCUMENT_CANCEL,
    ERP_RETURN,
    AUTOMATIC_DOCUMENT_SYNC,
    SEND_TO_EDI,
    SEND_TO_NGPROXY
}
