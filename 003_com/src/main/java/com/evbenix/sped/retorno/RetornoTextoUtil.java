package com.evbenix.sped.retorno;

import com.evbenix.sped.Main;

import unnamed.StringDecoder;

/**
 * Utilitário para retornos em texto. Permite trocar o caracter de quebra de
 * linha conforme configuração.
 * 
 */
public abstract class RetornoTextoUtil {

    private static String separador = "\n";

    static {
        final String retornoPropertie = Main.getProperty(StringDecoder.decode(""));

        if (StringDecoder.decode("").equalsIgnoreCase(retornoPropertie)) {
            separador = "\r\n";
        }
    }

    public static void novaLinha(final StringBuilder builder) {
        builder.append(separador);
    }
}
