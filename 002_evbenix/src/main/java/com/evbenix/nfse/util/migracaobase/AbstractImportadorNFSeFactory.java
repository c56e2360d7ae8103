/*
 * Supplies the NFS-e importers to the generic migration import framework; only document-out and
 * cancellation importers exist, and the other kinds return null.
 */
package com.evbenix.nfse.util.migracaobase;

import com.evbenix.nfse.util.migracaobase.importadores.ImportadorCancelamento;
import com.evbenix.nfse.util.migracaobase.importadores.ImportadorDocSaida;
import com.evbenix.sped.util.migracaobase.AbstractImportadorFactory;
import com.evbenix.sped.util.migracaobase.importadores.IImportador;

public class AbstractImportadorNFSeFactory extends AbstractImportadorFactory {

    @Override
    public IImportador getImportadorDocSaida(boolean sobrescrever) {
        // The sobrescrever flag passes unchanged to each importer built here; the extended, entry
        // and inutilização kinds take it but build nothing.
        return new ImportadorDocSaida(sobrescrever);
    }

    @Override
    public IImportador getImportadorDocSaidaExtendido(boolean sobrescrever) {
        return null;
    }

    @Override
    public IImportador getImportadorDocEntrada(boolean sobrescrever) {
        return null;
    }
    
    @Override
    public IImportador getImportadorCancelamento(boolean sobrescrever) {
        return new ImportadorCancelamento(sobrescrever);
    }
    
    @Override
    public IImportador getImportadorInutilizacao(boolean sobrescrever) {
        return null;
    }

}
