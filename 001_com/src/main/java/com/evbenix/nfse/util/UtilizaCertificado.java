package com.evbenix.nfse.util;

/**
 * Whether a call factory authenticates with the issuer's client certificate.
 */
public enum UtilizaCertificado {
	OBRIGATORIO, OPCIONAL, NAO_UTILIZADO
}
