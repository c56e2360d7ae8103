package com.evbenix.nfse.imap.typefactory;

import com.evbenix.nfse.imap.cancelamento.CancelamentoNFSeImapTypeFactory;
import com.evbenix.nfse.input.text.NFSeModuleTypeFactory;
import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.input.typefactory.CancelamentoTypeFactory;
import com.evbenix.sped.input.typefactory.DocumentoTypeFactory;

/**
 * Classe que contém os factory's para NFS-e
 */
public class NFSeImapModuleTypeFactory extends NFSeModuleTypeFactory {

	/**
	 * Obtém o typeFactory para leitura/conversão dos arquivos da NFS-e
	 */
	@Override
	public DocumentoTypeFactory getDocumentoFactory() {
	    // A new factory is built on every call, so no state carries over between documents.
	    return new NFSeImapTypeFactory();
    }


	/**
	 * Obtém o typeFactory para leitura/conversão dos arquivos de cancelamento de NFS-e
	 */
	@Override
	public CancelamentoTypeFactory<NFSe> getCancelamentoFactory() {
		// Cancellation files for this module go through the IMAP cancellation factory, not the
		// inherited one.
		return new CancelamentoNFSeImapTypeFactory();
	}

}
