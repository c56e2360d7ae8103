/*
 * Supplies the off-line NFS-e validator factory, which differs from its parent only in handing out
 * the off-line emitter communication-configuration validator.
 */
package com.evbenix.nfse.offline.validator;

import com.evbenix.nfse.offline.validator.emitente.NFseOffLineEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeOffLineValidatorFactory extends NFSeValidatorFactory {

    @Override
    public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
        return new NFseOffLineEmitenteConfiguracaoComunicacaoValidator();
    }
}
