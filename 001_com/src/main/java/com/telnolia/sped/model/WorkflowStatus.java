/*
 * Six states, stored as 0 for CREATED through 5 for DISABLED.
 */
package com.telnolia.sped.model;

/**
 * Situacao de um evento de workflow. Stored by ordinal (WorkflowTO), so the order is kept.
 */
public enum WorkflowStatus {
    CREATED,
    SCHEDULED,
    PROCESSING,
    PROCESSED,
    ERROR,
    DISABLED
}
