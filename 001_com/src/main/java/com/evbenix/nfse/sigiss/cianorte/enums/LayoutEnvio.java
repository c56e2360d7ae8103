/*
 * Lists the fields of a submission record, pairing each constant with its tag name and a flag
 * saying whether the field is required. Fields built with the one-argument constructor are
 * optional.
 */
package com.evbenix.nfse.sigiss.cianorte.enums;

public enum LayoutEnvio {
	CCM("ccm", true),
	CNPJ("cnpj", true),
	SENHA("senha", true),
	CRC("crc"),
	CRC_ESTADO("crc_estado"),
	ALIQUOTA_SIMPLES("aliquota_simples"),
	ID_SIS_LEGADO("id_sis_legado"),
	SERVICO("servico", true),
	SITUACAO("situacao", true),
	VALOR("valor", true),
	BASE("base", true),
	/**
	 * This tag name keeps the mixed case descricaoNF, unlike the all-lowercase names around it.
	 */
	DESCRICAONF("descricaoNF"),
	TOMADOR_TIPO("tomador_tipo", true),
	TOMADOR_CNPJ("tomador_cnpj", true),
	TOMADOR_EMAIL("tomador_email"),
	TOMADOR_IE("tomador_ie"),
	TOMADOR_IM("tomador_im"),
	TOMADOR_RAZAO("tomador_razao"),
	TOMADOR_FANTASIA("tomador_fantasia"),
	TOMADOR_ENDERECO("tomador_endereco"),
	TOMADOR_NUMERO("tomador_numero"),
	TOMADOR_COMPLEMENTO("tomador_complemento"),
	TOMADOR_BAIRRO("tomador_bairro"),
	/**
	 * Here the suffix stays uppercase, so any lookup by tag name must use tomador_CEP exactly.
	 */
	TOMADOR_CEP("tomador_CEP"),
	TOMADOR_COD_CIDADE("tomador_cod_cidade"),
	TOMADOR_FONE("tomador_fone"),
	TOMADOR_RAMAL("tomador_ramal"),
	TOMADOR_FAX("tomador_fax"),
	RPS_NUM("rps_num"),
	RPS_SERIE("rps_serie"),
	RPS_DIA("rps_dia"),
	RPS_MES("rps_mes"),
	RPS_ANO("rps_ano"),
	/**
	 * The required flag is fixed per constant, so both out-of-municipality fields count as
	 * required whatever value outro_municipio carries.
	 */
	OUTRO_MUNICIPIO("outro_municipio", true),
	COD_OUTRO_MUNICIPIO("cod_outro_municipio", true),
	RETENCAO_ISS("retencao_iss"),
	PIS("pis"),
	COFINS("cofins"),
	INSS("inss"),
	IRRF("irrf"),
	CSLL("csll"),
	MUNICIPAL("municipal"),
	FEDERAL("federal"),
	DIA_PREST_SERVICO("dia_prest_servico", true),
	MES_PREST_SERVICO("mes_prest_servico", true),
	ANO_PREST_SERVICO("ano_prest_servico", true);

	private final String descricao;
	private final boolean obrigatorio;

	/**
	 * Defaults obrigatorio to false for optional fields.
	 */
	private LayoutEnvio(final String descricao) {
		this.descricao = descricao;
		this.obrigatorio = false;
	}

	private LayoutEnvio(final String descricao, final boolean obrigatorio) {
		this.descricao = descricao;
		this.obrigatorio = obrigatorio;
	}

	public String getDescricao() {
		return descricao;
	}

	public boolean isObrigatorio() {
		return obrigatorio;
	}

}
