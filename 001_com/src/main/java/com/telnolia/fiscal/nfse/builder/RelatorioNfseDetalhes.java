/*
 * Contract for a report layout: header cells plus data rows, sharing one thread-safe date
 * formatter.
 */
package com.telnolia.fiscal.nfse.builder;

import java.util.List;

import org.apache.commons.lang3.time.FastDateFormat;

public interface RelatorioNfseDetalhes {
    FastDateFormat FORMAT_DATE = FastDateFormat.getInstance("dd/MM/yyyy");

    String[] getCabecalho();
    List<String[]> getDados();
}
