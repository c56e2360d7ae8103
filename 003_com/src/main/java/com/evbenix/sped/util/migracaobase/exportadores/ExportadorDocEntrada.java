/*
 * Copies the stored bytes of each incoming document returned by the DAO query into the caller's
 * zip stream, one entry per document named from its chave. The shared progress map is updated
 * after each entry. The bytes are written as the model holds them, with no re-serialisation, and
 * getFila returns null because no Fila is collected.
 */
package com.evbenix.sped.util.migracaobase.exportadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.DocumentoEntrada;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class ExportadorDocEntrada implements IExportador {
    
    private static final Logger logger = Logger.getLogger(ExportadorDocEntrada.class);
    
    private Map<String, String> progress;
    
    private Emitente emitente;
    
    public ExportadorDocEntrada(Emitente emitente, Map<String, String> progress) {
        this.emitente = emitente;
        this.progress = progress;
    }
    
    
    
    @Override
    public Set<Fila> getFila() {
        return null;
    }

    @Override
    public void exportar(ZipOutputStream zipos) {
        // The full result is loaded before writing starts, so memory grows with the number of
        // documents.
        List<DocumentoEntrada> docs = (List<DocumentoEntrada>) AbstractDAOFactory.getFactory().getDocumentoEntradaDAO().getDocumentos(null,
                null, null, null, null, null, null, null, null, 1, null, null, null, null, null, null, false, false, false, false, false, false, false, false, false, false, null, true, false, false, false);
        for (int i = 0; i < docs.size(); i++) {
            try {
                DocumentoEntrada documentoEntrada = docs.get(i);
                byte[] dados = documentoEntrada.getData();
                // Two documents with the same chave give the same entry name. ZipOutputStream then
                // throws a ZipException, an IOException, which is logged below while the loop
                // moves on.
                zipos.putNextEntry(new ZipEntry(StringDecoder.decode("") + documentoEntrada.getChave() + StringDecoder.decode("")));
                zipos.write(dados);
                zipos.flush();
                // Reports the index before this entry, so the final value stays below 100. An
                // empty list skips the loop and the division.
                progress.put("", (int) ((i / (float) docs.size()) * 100) + StringDecoder.decode(""));
            } catch (IOException ex) {
                logger.error(ex.getMessage(), ex);
            }
        }
    }
    
}
