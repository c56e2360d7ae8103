/*
 * The indices are not contiguous. Positions 5, 8 and 9 have no constant, so those values of the J
 * record fill no element through this enum.
 */
package com.evbenix.nfse.tag.enums;

/**
 * Fields of the J text record (the service): position in the pipe-delimited line (record name
 * not counted) and the XML element it fills.
 */
public enum TagJ implements TagLayoutUnico {

	ITEM_LISTA_SERVICO(0, "ItemListaServico"),
	CODIGO_CNAE(1, "CodigoCnae"),
	CODIGO_TRIBUTACAO_MUNICIPIO(2, "CodigoTributacaoMunicipio"),
	/**
	 * DESCRICAO maps to Discriminacao, so the constant name and the element name differ.
	 */
	DESCRICAO(3, "Discriminacao"),
	/**
	 * CODIGO_MUNICIPIO at index 4 and MUNICIPIO_INCIDENCIA at index 13 fill different elements.
	 */
	CODIGO_MUNICIPIO(4, "CodigoMunicipio"),
	TRIBUTACAO(6, "Tributacao"),
	CODIGO_CFPS(7, "CFPS"),
	RESPONSAVEL_RETENCAO(10, "ResponsavelRetencao"),
	CODIGO_PAIS(11, "CodigoPais"),
	EXIGIBILIDADE_ISS(12, "ExigibilidadeISS"),
	MUNICIPIO_INCIDENCIA(13, "MunicipioIncidencia"),
	NUMERO_PROCESSO(14, "NumeroProcesso");

	private final int indice;

	private final String descricao;

	private TagJ(int indice, String descricao) {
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
