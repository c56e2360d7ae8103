/*
 * Supplies the WebGoverno communication-configuration validator, a new instance per call. Only
 * that lookup is overridden, so every other validator still comes from the inherited NFSe factory.
 */
package com.evbenix.nfse.webgoverno.validation.emitente;

import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.nfse.webgoverno.validation.emitente.emitente.NFSeWebGovernoEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeWebGovernoValidatorFactory extends NFSeValidatorFactory {

    @Override
    public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
        return new NFSeWebGovernoEmitenteConfiguracaoComunicacaoValidator();
    }
}
