/*
 * Provides a validator factory that keeps every validator from NFSeValidatorFactory except the
 * emitente communication-configuration validator, which it replaces with the Consist-specific one.
 */
package com.evbenix.nfse.consist.validation;

import com.evbenix.nfse.consist.validation.emitente.NFSeConsistEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeConsistValidatorFactory extends NFSeValidatorFactory {

    @Override
    public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
        return new NFSeConsistEmitenteConfiguracaoComunicacaoValidator();
    }
}
