/*
 * Shared access to the issuer of IDocumento, Lote and Inutilizacao objects.
 */
package com.evbenix.sped.model;

public interface IEmitenteProvider {

	Emitente getEmitente();	
}
