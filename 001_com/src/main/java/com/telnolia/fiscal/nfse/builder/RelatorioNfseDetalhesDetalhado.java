/*
 * Detailed layout with one row per issued RPS: issuer code, formatted CNPJ, company name,
 * municipality, state, issue date, RPS number and series, update date and total value. Each input
 * Object[] is read by position, so the query feeding it must return these ten columns in this
 * order.
 */
package com.telnolia.fiscal.nfse.builder;

import com.evbenix.commons.formatter.CNPJFormatter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementa detalhes para relatório detalhado.
 * 
 */
public class RelatorioNfseDetalhesDetalhado extends AbstractRelatorioNfseDetalhes {           
    
    RelatorioNfseDetalhesDetalhado(List<Object[]> listaDeDetalhes) {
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
                CabecalhoRelatorio.DATA_DE_EMISSAO.
                getDescricao(), CabecalhoRelatorio.NUMERO_RPS.getDescricao(), 
                CabecalhoRelatorio.SERIE_RPS.getDescricao(), 
                CabecalhoRelatorio.DATA_DE_ATUALIZACAO.getDescricao(), 
                CabecalhoRelatorio.VALOR_TOTAL.getDescricao()
            };
    }

    @Override
    public List<String[]> getDados() {
        List<String[]> dados = new ArrayList<String[]>();
        String[] row;
        Object dataAtualizacao;

        for (Object[] detalhes : listaDeDetalhes) {
            // The row is sized to the input array; only the first ten positions are filled.
            row = new String[detalhes.length];
            row[0] = detalhes[0].toString();
            // The CNPJ may come as any numeric type or string; it goes through toString and Long
            // before formatting.
            row[1] = CNPJFormatter.formatCNPJwithSeparators(Long.valueOf(detalhes[1].toString()));
            row[2] = detalhes[2].toString();
            row[3] = detalhes[3].toString();
            row[4] = detalhes[4].toString();
            row[5] = FORMAT_DATE.format(detalhes[5]);
            row[6] = detalhes[6].toString();
            row[7] = detalhes[7].toString();

            dataAtualizacao = detalhes[8];
            // The update date may be absent and then becomes an empty cell.
            if (dataAtualizacao != null)
                row[8] = FORMAT_DATE.format(dataAtualizacao);
            else
                row[8] = "";
            // Currency text in the JVM default locale; the value must be a Number.
            row[9] = NumberFormat.getCurrencyInstance().format(detalhes[9]);

            dados.add(row);
        }

        return dados;
    }
}
