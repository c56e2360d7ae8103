/*
 * Declares storage of RetornoDocumentoDB: persist, update, a factory, and a lookup keyed by both a
 * string key and a TipoDocumentoIntegracao.
 */
package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.RetornoDocumentoDB;
import com.evbenix.sped.model.TipoDocumentoIntegracao;

public interface RetornoDocumentoDAO {

	public void persistir(RetornoDocumentoDB retorno);
	public void atualizar(RetornoDocumentoDB retorno);	
	public RetornoDocumentoDB getRetornoByChave(String chave, TipoDocumentoIntegracao tipoDocumento);

	public RetornoDocumentoDB newInstance();

}
