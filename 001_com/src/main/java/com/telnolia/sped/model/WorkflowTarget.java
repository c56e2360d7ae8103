/*
 * Three kinds, stored as 0 LOT, 1 DOCUMENT and 2 OUTPUT_QUEUE.
 */
package com.telnolia.sped.model;

/**
 * Tipo do registro alvo (targetid) de um evento de workflow. Stored by ordinal (WorkflowTO).
 */
public enum WorkflowTarget {
    LOT,
    DOCUMENT,
    OUTPUT_QUEUE
}
