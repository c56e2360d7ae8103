/*
 * Summary layout with three columns: CNPJ, issue date and total value. They are read by position
 * from each input row and formatted as CNPJ with separators, dd/MM/yyyy date and default-locale
 * currency.
 */
package com.telnolia.fiscal.nfse.builder;

import com.evbenix.commons.formatter.CNPJFormatter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implementa detalhes para relatório sumarizado.
 * 
 */
public class RelatorioNfseDetalhesSumarizado extends AbstractRelatorioNfseDetalhes {

    RelatorioNfseDetalhesSumarizado(List<Object[]> listaDeDetalhes) {
        super(listaDeDetalhes);
    }

    @Override
    public String[] getCabecalho() {
        return new String[] { CabecalhoRelatorio.CNPJ.getDescricao(), 
                CabecalhoRelatorio.DATA_DE_EMISSAO.getDescricao(), 
                CabecalhoRelatorio.VALOR_TOTAL.getDescricao() };
    }

    @Override
    public List<String[]> getDados() {
        List<String[]> dados = new ArrayList<String[]>();
        String[] row;

        for (Object[] detalhes : listaDeDetalhes) {
            // Sized to the input array; only the first three positions are filled.
            row = new String[detalhes.length];
            row[0] = CNPJFormatter.formatCNPJwithSeparators(Long.valueOf(detalhes[0].toString()));
            row[1] = FORMAT_DATE.format(detalhes[1]);
            // The value must be a Number for the currency formatter.
            row[2] = NumberFormat.getCurrencyInstance().format(detalhes[2]);
            
            dados.add(row);
        }        
        return dados;
    }
}
