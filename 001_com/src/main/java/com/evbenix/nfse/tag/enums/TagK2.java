/*
 * Indices run from 0 to 19 with no gaps and in declaration order, so values() gives the fields by
 * line position.
 */
package com.evbenix.nfse.tag.enums;

/**
 * Fields of the K2 text record (one service item): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagK2 implements TagLayoutUnico {

	/**
	 * The description fills DescricaoServico here, while _TcItemServico names its description
	 * element Descricao.
	 */
	DESCRICAO_SERVICO(0, "DescricaoServico"),
	QUANTIDADE(1, "Quantidade"),
	VALOR_UNITARIO(2, "ValorUnitario"),
	VALOR_TOTAL(3, "ValorTotal"),
	/**
	 * UNIDADE_ITEM_SERVICO fills an element named just Unidade.
	 */
	UNIDADE_ITEM_SERVICO(4, "Unidade"),
	TRIBUTAVEL(5, "Tributavel"),
	VALOR_DEDUZIR(6, "ValorDeduzir"),
	CODIGO_CNAE(7, "CodigoCnae"),
	/**
	 * Several element names repeat TagK's (ValorIss, ValorPis, DescontoCondicionado) at different
	 * indices. An index from one enum must not be used with the other record.
	 */
	CODIGO_ITEM_LISTA_SERVICO(8, "CodigoItemListaServico"),
	ALIQUOTA_ITEM_LISTA_SERVICO(9, "AliquotaItemListaServico"),
	DESCONTO_CONDICIONADO(10, "DescontoCondicionado"),
	DESCONTO_INCONDICIONADO(11, "DescontoIncondicionado"),
	VALOR_ISS(12, "ValorIss"),
	VALOR_PIS(13, "ValorPis"),
	VALOR_COFINS(14, "ValorCofins"),
	CODIGO_TRIBUTACAO_MUNICIPIO(15, "CodigoTributacaoMunicipio"),
	VALOR_INSS(16, "ValorInss"),
	VALOR_IR(17, "ValorIr"),
	VALOR_CSLL(18, "ValorCsll"),
	OUTRAS_RETENCOES(19, "OutrasRetencoes");

	private final int indice;

	private final String descricao;

	private TagK2(int indice, String descricao) {
		this.indice = indice;
		this.descricao = descricao;
	}

	public int getIndice() {
		return indice;
	}

	public String getDescricao() {
		return descricao;
	}
}
