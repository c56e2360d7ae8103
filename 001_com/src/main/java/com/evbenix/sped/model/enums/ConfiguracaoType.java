/*
 * Enumerates the four configuration kinds; it holds no fields or behaviour.
 */
package com.evbenix.sped.model.enums;

public enum ConfiguracaoType {
    SISTEMA,
    EMITENTE,
    PADRAO,
    MUNICIPIO
}
