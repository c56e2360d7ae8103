/*
 * Callback a cleanup task invokes, passing the last Emitente it cleaned.
 */
package com.evbenix.sped.util.limpezabase;

import com.evbenix.sped.model.Emitente;

public interface FinishListener {
	
	void done(Emitente ultimoEmitenteLimpo);

}
