package com.evbenix.sped.dao.intf;

import com.evbenix.sped.model.RetornoDocumentoDB;
import com.evbenix.sped.model.TipoDocumentoIntegracao;

public interface RetornoDocumentoDAO {

	/**
	 * Retorna os dados do documento com a chave informada
	 * @param chave
	 * @return
	 */
	public RetornoDocumentoDB getRetornoByChave(String chave, TipoDocumentoIntegracao tipoDocumento);	
	public void persistir(RetornoDocumentoDB retorno);
	
	public void atualizar(RetornoDocumentoDB retorno);
	
	public RetornoDocumentoDB newInstance();
}
