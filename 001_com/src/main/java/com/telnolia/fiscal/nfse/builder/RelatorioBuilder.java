/*
 * Produces a semicolon-separated report in memory. build picks the layout for the requested type,
 * writes its header and data rows through a CSV writer, and keeps the result as bytes for
 * getRelatorio. getRelatorio returns null until build runs, or if writing fails.
 */
package com.telnolia.fiscal.nfse.builder;

import com.evbenix.nfse.ws.services.nfse.TipoRelatorio;

import java.io.IOException;
import java.util.List;

import liquibase.util.csv.CSVWriter;

import org.apache.commons.io.output.StringBuilderWriter;
import org.apache.log4j.Logger;

/**
 * Realiza a criação do relatório de acordo com o formato solicitado.
 * 
 */
public class RelatorioBuilder {

    private static final Logger LOGGER = Logger.getLogger(RelatorioBuilder.class);

    private static final char SEPARADOR = ';';

    private TipoRelatorio tipo;
    private List<Object[]> listaDeDetalhes;
    private byte[] relatorio;

    public RelatorioBuilder(TipoRelatorio tipo, List<Object[]> listaDeDetalhes) {
        this.tipo = tipo;
        this.listaDeDetalhes = listaDeDetalhes;
    }

    public void build() {
        StringBuilderWriter writer = new StringBuilderWriter();
        // Character.MIN_VALUE as the quote character means no quoting, and writeNext and writeAll
        // are called with quote-all off, so cells are written unquoted.
        CSVWriter csvWriter = new CSVWriter(writer, SEPARADOR, Character.MIN_VALUE);
        RelatorioNfseDetalhes relatorio = getRelatorioNfseDetalhes();

        try {
            csvWriter.writeNext(relatorio.getCabecalho(), false);
            csvWriter.writeAll(relatorio.getDados(), false);

            csvWriter.flush();
            csvWriter.close();
            // Encoded with the platform default charset.
            this.relatorio = writer.toString().getBytes();
        } catch (IOException e) {
            LOGGER.error("Erro ao criar relatorio", e);
            this.relatorio = null;
        }
    }

    private RelatorioNfseDetalhes getRelatorioNfseDetalhes() {
        RelatorioNfseDetalhes relatorio;

        switch (tipo) {
        case SUMARIZADO:
            relatorio = new RelatorioNfseDetalhesSumarizado(listaDeDetalhes);
            break;
        case SUMARIZADO_COMPLETO:
            relatorio = new RelatorioNfseDetalhesSumarizadoCompleto(listaDeDetalhes);
            break;
        case DETALHADO:
            relatorio = new RelatorioNfseDetalhesDetalhado(listaDeDetalhes);
            break;
        // Other types yield null, and build dereferences the result, so only these three types can
        // be built.
        default:
            relatorio = null;
            break;
        }
        return relatorio;
    }

    public byte[] getRelatorio() {
        return relatorio;
    }
}
