/*
 * Supplies the communication-settings validator for this NFSe provider, overriding the base
 * NFSeValidatorFactory so emitter checks follow the rules in
 * NFSeElotechEmitenteConfiguracaoComunicacaoValidator.
 */
package com.evbenix.nfse.elotech.validation;

import com.evbenix.nfse.elotech.validation.emitente.NFSeElotechEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeElotechValidatorFactory extends NFSeValidatorFactory {

    @Override
    public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
        return new NFSeElotechEmitenteConfiguracaoComunicacaoValidator();
    }
}
