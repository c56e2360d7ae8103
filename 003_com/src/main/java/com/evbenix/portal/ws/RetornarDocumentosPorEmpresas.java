package com.evbenix.portal.ws;

/**
 * Request wrapper that PortalWS names for retornarDocumentosPorEmpresas.
 */
public class RetornarDocumentosPorEmpresas {
}
