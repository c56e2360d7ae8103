/*
 * Extends NFSeValidatorFactory and changes only the communication-configuration validator,
 * returning a new RPS validator on each call; all other validators are inherited unchanged.
 */
package com.evbenix.nfse.rps.validation;

import com.evbenix.nfse.rps.validarion.emitente.NFSeRPSEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeRPSValidatorFactory extends NFSeValidatorFactory {

    @Override
    public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
        return new NFSeRPSEmitenteConfiguracaoComunicacaoValidator();
    }
}
