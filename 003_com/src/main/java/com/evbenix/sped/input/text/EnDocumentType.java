/*
 * Describes one kind of document by its file name and links it to related kinds (header, body,
 * cancellation, status, events, batches and others), each returned as another EnDocumentType.
 */
package com.evbenix.sped.input.text;

public interface EnDocumentType {
    String getFileName();

    EnDocumentType getBody();

    EnDocumentType getConsultaDocumento();

    EnDocumentType getCancelamento();

    EnDocumentType getConsultaRetornoEnvio();

    EnDocumentType getStatusServico();

    EnDocumentType getDPECRecebimento();

    EnDocumentType getEvento();

    EnDocumentType getCabecalho();

    EnDocumentType getEnvioDocumento();

    EnDocumentType getRetornoEnvio();

    EnDocumentType getDPECConsulta();

    EnDocumentType getLoteEvento();

    EnDocumentType getConscad();
}
