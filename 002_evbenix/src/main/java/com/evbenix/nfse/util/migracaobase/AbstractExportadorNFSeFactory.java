/*
 * Supplies the NFS-e exporters to the generic migration export framework. Document-out and
 * cancellation requests get concrete exporters, while extended document-out, document-in and
 * inutilização requests return null, so no exporter exists for those kinds.
 */
package com.evbenix.nfse.util.migracaobase;

import com.evbenix.nfse.util.migracaobase.exportadores.ExportadorCancelamento;
import com.evbenix.nfse.util.migracaobase.exportadores.ExportadorDocSaida;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.migracaobase.AbstractExportadorFactory;
import com.evbenix.sped.util.migracaobase.exportadores.IExportador;

import java.util.Map;

public class AbstractExportadorNFSeFactory extends AbstractExportadorFactory {

    @Override
    public IExportador getExportadorDocSaida(Map<String, String> status, Emitente emitente) {
        return new ExportadorDocSaida(status, emitente);
    }

    @Override
    public IExportador getExportadorDocSaidaExtendido(Map<String, String> status, Emitente emitente) {
        return null;
    }

    @Override
    public IExportador getExportadorDocEntrada(Map<String, String> status, Emitente emitente) {
        return null;
    }
    
    @Override
    public IExportador getExportadorCancelamento(Map<String, String> status, Emitente emitente) {
        // ExportadorCancelamento takes the emitter before the status map, the reverse of this
        // method's parameters, so the arguments are passed in swapped order.
        return new ExportadorCancelamento(emitente, status);
    }
    
    @Override
    public IExportador getExportadorInutilizacao(Emitente emitente, Map<String, String> status) {
        return null;
    }

}
