/*
 * Validator factory for this layout: it keeps the parent's validators but supplies its own check
 * of an issuer's communication settings, as a new instance on each call.
 */
package com.evbenix.nfse.ctaconsult.validation;

import com.evbenix.nfse.ctaconsult.validation.emitente.NFSeCtaConsultEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeCtaConsultValidatorFactory extends NFSeValidatorFactory {

    public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
        return new NFSeCtaConsultEmitenteConfiguracaoComunicacaoValidator();
    }
}
