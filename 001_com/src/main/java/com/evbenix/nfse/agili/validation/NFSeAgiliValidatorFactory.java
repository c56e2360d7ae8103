/*
 * Overrides one method of the base NFSe validator factory so that an emitter's communication
 * configuration is checked by the Agili validator instead of the default one.
 */
package com.evbenix.nfse.agili.validation;

import com.evbenix.nfse.agili.validation.emitente.NFSeAgiliEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeAgiliValidatorFactory extends NFSeValidatorFactory {
    public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
        return new NFSeAgiliEmitenteConfiguracaoComunicacaoValidator();
    }
}
