/*
 * Writes the authorized and cancelled documents of one Emitente into the caller's zip stream, in
 * one of two forms chosen by tipo. One form is the distribution data built by the document type
 * factory; the other is the extended data stored on the document. Each document's Fila is
 * collected for getFila, and the shared progress map is updated after each document.
 */
package com.evbenix.sped.util.migracaobase.exportadores;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.input.typefactory.AbstractTypeFactory;
import com.evbenix.sped.input.typefactory.DadosDistribuicao;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.DocumentoStatus;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Logger;

import unnamed.StringDecoder;

public class ExportadorDocSaida implements IExportador {
    
    private final Emitente emitente;
    
    private static final Logger logger = Logger.getLogger(ExportadorDocSaida.class);
    
    public static final int EXTENDIDO = 1;
    
    private final int tipo;
    
    private final Set<Fila> filas = new HashSet<Fila>();
    
    /**
     * Selects the distribution form; any other tipo, including EXTENDIDO, takes the extended path.
     */
    public static final int DISTRIBUICAO = 0;

    public ExportadorDocSaida(Map<String, String> progress, Emitente emitente, int tipo) {
        this.progress = progress;
        this.emitente = emitente;
        this.tipo = tipo;
    }
    private final Map<String, String> progress;
    
    
    @Override
    public void exportar(ZipOutputStream zipos) {
        List<? extends IDocumento> documentos = AbstractDAOFactory.getFactory().getDocumentoDAO()
                .getDocumentosPorStatus(emitente, DocumentoStatus.AUTORIZADA, DocumentoStatus.CANCELADO);
        DocumentoTypeFactory documentoFactory = AbstractTypeFactory.getFactory(
                Collections.singletonMap(StringDecoder.decode(""), emitente)).getDocumentoFactory();
        // The entry-name prefix is fixed once per call from tipo, so every entry of one export
        // shares it.
        String distribuicaoTipo = tipo == DISTRIBUICAO ? StringDecoder.decode("") : StringDecoder.decode("");
        for (int i = 0; i < documentos.size(); i++) {
            try {
                IDocumento documento = documentos.get(i);
                filas.add(documento.getFila());
                // Built for every document even in extended mode, because the entry name takes its
                // extension from dadosDistribuicao.getTipo().
                DadosDistribuicao dadosDistribuicao = documentoFactory.geraDocumentoDistribuicao(documento);
                byte[] dados;
                if (documentoFactory != null && tipo == DISTRIBUICAO) {
                    dados = dadosDistribuicao.getData();
                } else {
                    dados = documento.getDadosExtendidos();
                }
                // A document without data gets no entry but still counts toward progress, since
                // the update below sits outside this check.
                if (dados != null) {
                    zipos.putNextEntry(new ZipEntry(distribuicaoTipo + documento.getChave() + StringDecoder.decode("") + dadosDistribuicao.getTipo().getExtensao()));
                    zipos.write(dados);
                    zipos.flush();
                }
                // With 5 documents this reports 0, 20, 40, 60 and 80. An IOException above skips
                // the update for that document.
                progress.put("", (int) ((i / (float) documentos.size()) * 100) + StringDecoder.decode(""));
            } catch (IOException ex) {
                logger.error(ex.getMessage(), ex);
            }
        }
    }

    @Override
    public Set<Fila> getFila() {
        return filas;
    }
}
