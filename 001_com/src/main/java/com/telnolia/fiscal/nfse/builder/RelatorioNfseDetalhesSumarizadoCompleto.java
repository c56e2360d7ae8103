/*
 * Full summary layout: issuer code, formatted CNPJ, company name, municipality, state, issue date
 * and total value, one row per input array read by position. Compared with the detailed layout it
 * drops the RPS number, series and update date, so the value sits at index 6.
 */
package com.telnolia.fiscal.nfse.builder;

import com.evbenix.commons.formatter.CNPJFormatter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementa detalhes para relatório sumarizado completo.
 * 
 */
public class RelatorioNfseDetalhesSumarizadoCompleto extends AbstractRelatorioNfseDetalhes {

    RelatorioNfseDetalhesSumarizadoCompleto(List<Object[]> listaDeDetalhes) {
        super(listaDeDetalhes);
    }

    @Override
    public String[] getCabecalho() {
        return new String[] { 
                CabecalhoRelatorio.CODIGO_EMITENTE.getDescricao(), 
                CabecalhoRelatorio.CNPJ.getDescricao(),
                CabecalhoRelatorio.RAZAO_SOCIAL.getDescricao(), 
                CabecalhoRelatorio.MUNICIPIO.getDescricao(), 
                CabecalhoRelatorio.UF.getDescricao(), 
                CabecalhoRelatorio.DATA_DE_EMISSAO.getDescricao(), 
                CabecalhoRelatorio.VALOR_TOTAL.getDescricao() 
            };
    }

    @Override
    public List<String[]> getDados() {
        List<String[]> dados = new ArrayList<String[]>();
        String[] row;

        for (Object[] detalhes : listaDeDetalhes) {
            // Row length follows the input array; only the first seven positions are filled.
            row = new String[detalhes.length];
            row[0] = detalhes[0].toString();
            // Parsed through Long, so the CNPJ must be digits only.
            row[1] = CNPJFormatter.formatCNPJwithSeparators(Long.valueOf(detalhes[1].toString()));
            row[2] = detalhes[2].toString();
            row[3] = detalhes[3].toString();
            row[4] = detalhes[4].toString();
            row[5] = FORMAT_DATE.format(detalhes[5]);
            // Currency text in the JVM default locale; the value must be a Number.
            row[6] = NumberFormat.getCurrencyInstance().format(detalhes[6]);
            
            dados.add(row);
        }        
        return dados;
    }
}
