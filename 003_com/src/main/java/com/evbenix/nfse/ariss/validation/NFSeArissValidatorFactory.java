/*
 * Supplies the ARISS-specific validator for communication settings in place of the generic one.
 * Every other validator comes from the inherited NFSeValidatorFactory.
 */
package com.evbenix.nfse.ariss.validation;

import com.evbenix.nfse.ariss.validation.emitente.NFSeArissEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeArissValidatorFactory extends NFSeValidatorFactory {



    @Override
    public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao(){
        return new NFSeArissEmitenteConfiguracaoComunicacaoValidator();
    }

}
