/*
 * Indices 0 to 18 are contiguous. The next mapped field jumps to 32, so values 19 to 31 of a K
 * line fill no element through this enum.
 */
package com.evbenix.nfse.tag.enums;

/**
 * Fields of the K text record (the service values): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagK implements TagLayoutUnico {

	/**
	 * Declaration order matches index order, so values() lists the fields as they appear on the
	 * line.
	 */
	VALOR_SERVICOS(0, "ValorServicos"),
	VALOR_DEDUCOES(1, "ValorDeducoes"),
	VALOR_PIS(2, "ValorPis"),
	VALOR_COFINS(3, "ValorCofins"),
	VALOR_INSS(4, "ValorInss"),
	VALOR_IR(5, "ValorIr"),
	VALOR_CSLL(6, "ValorCsll"),
	ISS_RETIDO(7, "IssRetido"),
	VALOR_ISS(8, "ValorIss"),
	VALOR_ISS_RETIDO(9, "ValorIssRetido"),
	OUTRAS_RETENCOES(10, "OutrasRetencoes"),
	BASE_CALCULO(11, "BaseCalculo"),
	ALIQUOTA(12, "Aliquota"),
	VALOR_LIQUIDO_NFSE(13, "ValorLiquidoNfse"),
	DESCONTO_INCONDICIONADO(14, "DescontoIncondicionado"),
	DESCONTO_CONDICIONADO(15, "DescontoCondicionado"),
	VALOR_DEDUCAO_IRRF(16, "ValorDeducaoIRRF"),
	VALOR_TRIBUTOS_FEDERAIS(17, "ValorTributosFederais"),
	VALOR_TRIBUTOS_MUNICIPAIS(18, "ValorTributosMunicipais"),
	/**
	 * Index 32 means the K line needs at least 33 values after the record name for this field to
	 * be present.
	 */
	DESCRICAO_OUTRAS_RETENCOES(32, "DescricaoOutrasRetencoes");

	private final int indice;

	private final String descricao;

	private TagK(int indice, String descricao) {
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
