/*
 * Records invoice-detail data for a processed document when configuration enables it.
 */
package com.telnolia.fw.api.service;

import com.evbenix.sped.model.IDocumento;

public interface NFSeDetalhesService {
    public void registrar(IDocumento documento);
}
