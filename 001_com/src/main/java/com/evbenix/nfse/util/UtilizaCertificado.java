/*
 * Three levels of use of the emitente's certificate, ordered from required to not used.
 */
package com.evbenix.nfse.util;

/**
 * Whether a call factory authenticates the HTTPS connection with the emitente's certificate.
 */
public enum UtilizaCertificado {
	OBRIGATORIO, OPCIONAL, NAO_UTILIZADO
}
