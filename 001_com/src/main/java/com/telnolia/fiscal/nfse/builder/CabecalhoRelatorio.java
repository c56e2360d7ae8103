/*
 * Column titles for the CSV reports; each constant carries its header text, and each detail class
 * picks and orders the constants for its own header row.
 */
package com.telnolia.fiscal.nfse.builder;

public enum CabecalhoRelatorio {
    
    CNPJ("CNPJ"),
    DATA_DE_EMISSAO("Data de emissão"),
    VALOR_TOTAL("Valor total"),
    CODIGO_EMITENTE("Codigo emitente"),
    RAZAO_SOCIAL("Razão Social"),
    MUNICIPIO("Municipio"),
    UF("UF"),
    NUMERO_RPS("Numero RPS"),
    SERIE_RPS("Serie RPS"),
    DATA_DE_ATUALIZACAO("Data de atualização"),
    VALOR_RPS("Valor RPS");
    
    private String descricao;

    private CabecalhoRelatorio(String descricao) {
        this.descricao = descricao;
    }

    public String getDescricao() {
        return descricao;
    }
}
