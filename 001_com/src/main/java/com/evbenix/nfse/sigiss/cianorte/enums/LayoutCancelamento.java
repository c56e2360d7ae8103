/*
 * Names the cancellation fields, each with the tag name it becomes in the XML and whether it is
 * required. EMAIL uses the one-argument constructor, so it is the only optional field.
 */
package com.evbenix.nfse.sigiss.cianorte.enums;

/**
 * Enumeration com os campos do arquivo de cancelamento de NFSe Cianorte Sigiss.
 *
 */
public enum LayoutCancelamento {
	CCM("ccm", true),
	CNPJ("cnpj", true),
	SENHA("senha", true),
	NOTA("nota", true),
	MOTIVO("motivo", true),
	EMAIL("email");

	private final String descricao;
	private final boolean obrigatorio;

	/**
	 * Optional fields use this constructor, which sets obrigatorio to false.
	 */
	private LayoutCancelamento(final String descricao) {
		this.descricao = descricao;
		this.obrigatorio = false;
	}

	private LayoutCancelamento(final String descricao, boolean obrigatorio) {
		this.descricao = descricao;
		this.obrigatorio = obrigatorio;
	}

	public String getDescricao() {
		return this.descricao;
	}

	public boolean isObrigatorio() {
		return obrigatorio;
	}

}
