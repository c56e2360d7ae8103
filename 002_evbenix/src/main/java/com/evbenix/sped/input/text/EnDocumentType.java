/*
 * Declares a type that gives a file name and hands out related EnDocumentType instances, one per
 * getter, with the two event getters choosing theirs by a TipoEvento.
 */
package com.evbenix.sped.input.text;

import com.evbenix.sped.model.TipoEvento;

public interface EnDocumentType {
	String getFileName();

	EnDocumentType getBody();

	EnDocumentType getCabecalho();
	
	EnDocumentType getCancelamento();
	
	EnDocumentType getRetornoEnvio();
	
	EnDocumentType getConsultaRetornoEnvio();
	
	EnDocumentType getEnvioDocumento();
	
	EnDocumentType getStatusServico();
	
	EnDocumentType getConsultaDocumento();
	
	EnDocumentType getDPECRecebimento();
	
	EnDocumentType getDPECConsulta();
	
	EnDocumentType getConscad();
	
	EnDocumentType getEvento(TipoEvento tipo);
	
	EnDocumentType getLoteEvento(TipoEvento tipo);
}
