/*
 * Translates a one- or two-letter taxation code into a TipoSituacao by matching the constant name.
 */
package com.evbenix.nfse.sigiss.cianorte.enums;

public enum TributacaoSituacao {
	C(TipoSituacao.TRIBUTACAO_ISENTO),
	F(TipoSituacao.TRIBUTACAO_IMUNE),
	R(TipoSituacao.TRIBUTACAO_TOMADOR),
	T(TipoSituacao.TRIBUTACAO_PRESTADOR),
	Z2(TipoSituacao.TRIBUTACAO_AUSENTE);

	private final TipoSituacao situacao;

	private TributacaoSituacao(final TipoSituacao situacao) {
		this.situacao = situacao;
	}

	public TipoSituacao getSituacao() {
		return situacao;
	}

	/**
	 * Matches name exactly and case-sensitively against the constant names. A null, unknown or
	 * lowercase name falls back to T, so "x" yields T and its situation TRIBUTACAO_PRESTADOR.
	 */
	public static TributacaoSituacao getTributacaoSituacao(final String name) {
		TributacaoSituacao tipo = T;

		for (TributacaoSituacao tribSituacao : TributacaoSituacao.values()) {
			if (tribSituacao.name().equals(name)) {
				tipo = tribSituacao;
				break;
			}
		}

		return tipo;
	}

}
