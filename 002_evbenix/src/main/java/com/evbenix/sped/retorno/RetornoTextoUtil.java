package com.evbenix.sped.retorno;

import com.evbenix.cache.ConfigCache;

/**
 * Prover metodos auxiliares para serem utilizados na implementação de
 * {@link RetornoDocumento} e {@link RetornoDocumentoEntrada}
 */
public abstract class RetornoTextoUtil {

	/**
	 * Quebra de linha usada nos retornos; "\r\n" quando FORMATO_RETORNO for "Windows"
	 */
	private static String novaLinha;

	static {
		// Read once at class load, so later changes are not seen. Any value but "Windows" (in any
		// case), even null, keeps "\n".
		novaLinha = "\n";

		String property = ConfigCache.INSTANCE.getString("FORMATO_RETORNO");
		if ("Windows".equalsIgnoreCase(property)) {
			novaLinha = "\r\n";
		}
	}

	public static void novaLinha(StringBuilder conteudo) {
		conteudo.append(novaLinha);
	}

}
