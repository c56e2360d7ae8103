/*
 * Maps a format name to a file-type constant that carries its lowercase file extension.
 */
package com.evbenix.sped.input.typefactory;

public enum TipoDadoDistribuicao {
	XML("xml"), TXT("txt"), CSV("csv");

	private String extensao;

	private TipoDadoDistribuicao(String extensao) {
		this.extensao = extensao;
	}

	public String getExtensao() {
		return this.extensao;
	}

	public static TipoDadoDistribuicao get(String tipoDadoDistribuicao) {

		if ("XML".equalsIgnoreCase(tipoDadoDistribuicao)) {
			return TipoDadoDistribuicao.XML;
		} else {
			if ("CSV".equalsIgnoreCase(tipoDadoDistribuicao)) {
				return TipoDadoDistribuicao.CSV;
			}
			// Anything that is neither XML nor CSV (case ignored), null included, falls back to
			// TXT; e.g. "csv" gives CSV, "json" gives TXT.
			return TipoDadoDistribuicao.TXT;
		}

	}
}
