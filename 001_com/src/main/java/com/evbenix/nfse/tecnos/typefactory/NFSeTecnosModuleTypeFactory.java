package com.evbenix.nfse.tecnos.typefactory;

import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.nfse.tecnos.cancelamento.CancelamentoNFSeTecnosTypeFactory;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

/**
 * Contém a lista de famílias para as NFS-e padrão Tecnos
 * 
 *
 */
public class NFSeTecnosModuleTypeFactory extends NFSeModuleTypeFactory {
	
	/**
	 * Recupera a classe utilizada para processar o Xml de nota fiscal.
	 * 
	 */
	public DocumentoTypeFactory getDocumentoFactory() {
		// Each call returns a new instance; its field types sit in a static map, so every instance
		// shares them.
		return new NFSeTecnosTypeFactory();
	}
	
	@Override
	public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		return new CancelamentoNFSeTecnosTypeFactory();
	}
}
