/*
 * Plugs the IMAP emitente validator into the NFS-e validator factory; each call returns a new
 * NFSeImapEmitenteValidador.
 */
package com.evbenix.nfse.imap.validator;

import com.evbenix.nfse.imap.validator.emitente.NFSeImapEmitenteValidador;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

/**
 * Validador relacionado ao IMAP
 */
public class NFSeImapValidatorFactory extends NFSeValidatorFactory {
	@Override
	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
		return new NFSeImapEmitenteValidador();
	}
}
