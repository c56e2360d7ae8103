/*
 * Supplies the emitter communication validator for this service, returning a new
 * NFSeEReceitaEmitenteValidador on each call in place of the parent's.
 */
package com.evbenix.nfse.ereceita.validator;

import com.evbenix.nfse.ereceita.validator.emitente.NFSeEReceitaEmitenteValidador;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeEReceitaValidatorFactory extends NFSeValidatorFactory {

    @Override
    public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
        return new NFSeEReceitaEmitenteValidador();
    }

}
