package com.telnolia.fiscal.nfse.builder;

import java.util.List;

/**
 * Implementa lista base de detalhes para saida de relatório.
 * 
 */
public abstract class AbstractRelatorioNfseDetalhes implements RelatorioNfseDetalhes {    
    /**
     * Raw query rows. Each subclass depends on a fixed column order in every Object[].
     */
    protected List<Object[]> listaDeDetalhes;
    
    AbstractRelatorioNfseDetalhes(List<Object[]> listaDeDetalhes) {
        this.listaDeDetalhes = listaDeDetalhes;
    }
}
