package com.evbenix.sped.sincronizar;

import com.evbenix.sped.model.IDocumento;

public interface SincronizarDocumento {

	void sincronizar(IDocumento documento);
	
}
