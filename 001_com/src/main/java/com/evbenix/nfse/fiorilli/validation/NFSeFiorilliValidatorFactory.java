/*
 * Makes the shared NFSe validator factory use the Fiorilli validator for an issuer's communication
 * settings, returning a new instance on each call.
 */
package com.evbenix.nfse.fiorilli.validation;

import com.evbenix.nfse.fiorilli.validation.emitente.NFSeFiorilliEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeFiorilliValidatorFactory extends NFSeValidatorFactory {

    @Override
    public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
        return new NFSeFiorilliEmitenteConfiguracaoComunicacaoValidator();
    }

}
