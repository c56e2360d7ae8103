/*
 * Writes each cancellation the DAO returns for one Emitente with status CANCELAMENTO_AUTORIZADO
 * into the caller's zip stream, one entry per cancellation named from its chave. The type factory
 * built around the Emitente turns each record into a distribution document, and FilaScanner turns
 * that into the text written as the entry. The Fila of each record is collected along the way, so
 * getFila reflects the last exportar call.
 */
package com.evbenix.sped.util.migracaobase.exportadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.monitor.fila.FilaScanner;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class ExportadorCancelamento implements IExportador {

    private static final Logger logger = Logger.getLogger(ExportadorCancelamento.class);
    /**
     * Filled inside exportar and not cleared, so a second call adds to the Fila values of the
     * first; the HashSet keeps each Fila once by its equals.
     */
    private Set<Fila> filas = new HashSet<Fila>();

    public ExportadorCancelamento(Emitente emitente, Map<String, String> progress) {
        this.emitente = emitente;
        this.progress = progress;
    }
    private Map<String, String> progress;
    private Emitente emitente;

    @Override
    public Set<Fila> getFila() {
        return filas;
    }

    @Override
    public void exportar(ZipOutputStream zipos) {
        try {
            Collection<? extends Cancelamento> cancelamentoPorStatus = AbstractDAOFactory.getFactory().getCancelamentoDAO().getCancelamentoPorStatus(emitente, null, CancelamentoStatus.CANCELAMENTO_AUTORIZADO, null);
            CancelamentoTypeFactory cancelamentoFactory = AbstractTypeFactory.getFactory(
                    Collections.singletonMap(StringDecoder.decode(""), emitente)).getCancelamentoFactory();
            int i = 0;
            for (Cancelamento cancelamento : cancelamentoPorStatus) {
                try {
                    // Added before the document is built, so a Fila is kept even when writing its
                    // entry fails.
                    filas.add(cancelamento.getFila());
                    byte[] dados = FilaScanner.extractDocument(cancelamentoFactory.geraDocumentoDistribuicao(cancelamento)).getBytes();
                    zipos.putNextEntry(new ZipEntry(StringDecoder.decode("") + cancelamento.getChave() + StringDecoder.decode("")));
                    zipos.write(dados);
                    zipos.flush();
                    // Uses the index before it is incremented: with 4 records this reports 0, 25,
                    // 50 and 75, never 100. An empty list skips the loop, so the division never
                    // sees zero.
                    progress.put("", (int) ((i / (float) cancelamentoPorStatus.size()) * 100) + StringDecoder.decode(""));
                } catch (IOException ex) {
                    logger.error(ex.getMessage(), ex);
                }
                // Outside the try so the index still advances after a failed record, keeping later
                // percentages tied to position.
                i++;
            }
        } catch (SQLException ex) {
            logger.error(ex.getMessage(), ex);
        }
    }
}
