/*
 * The method declares Exception, so any failure reaches the caller, which must catch the general
 * type.
 */
package com.evbenix.sped.webservice.evento;

import com.evbenix.sped.model.IDocumento;

/**
 * Sincroniza com o serviço do órgão os eventos de um documento autorizado.
 */
public interface SincronizarEventosDocumento<T extends IDocumento> {

	void sincronizar(T documento) throws Exception;

}
