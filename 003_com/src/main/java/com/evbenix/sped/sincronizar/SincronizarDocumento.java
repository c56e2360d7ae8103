/*
 * Declares a single operation that takes a document and may fail with SincronizacaoException.
 */
package com.evbenix.sped.sincronizar;

import com.evbenix.sped.exception.SincronizacaoException;
import com.evbenix.sped.model.IDocumento;

public interface SincronizarDocumento {

	void sincronizar(IDocumento documento) throws SincronizacaoException;
	
}
