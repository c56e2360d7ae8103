/*
 * Tells IntegracaoController whether content goes to the text or XML remote call.
 */
package com.evbenix.sped.web.controller.integracao;

public enum TipoIntegracao {
	
	FORMATO_TEXTO,
	
	FORMATO_XML;

}
