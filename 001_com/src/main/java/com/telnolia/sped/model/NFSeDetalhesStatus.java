/*
 * Four states. Filter ordinals map here directly, so AUTORIZADO is 0 and CANCELADO is 3.
 */
package com.telnolia.sped.model;

/**
 * Situacao de uma NFS-e nos detalhes armazenados (NFSeDetalhesServiceImpl). Stored by ordinal
 * (NFSeDetalhesTO), so the order is kept.
 */
public enum NFSeDetalhesStatus {
    AUTORIZADO,
    REJEITADO,
    RECEBIDO_OFFLINE,
    CANCELADO
}
