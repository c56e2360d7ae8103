/*
 * Swaps the issuer communication-settings validator of the NFS-e validator factory for one where
 * every communication option answers false. A fresh validator is created on each call.
 */
package com.evbenix.nfse.assessor.publico.validation;

import com.evbenix.nfse.assessor.publico.validation.emitente.NFSeAssessorPublicoEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeAssessorPublicoValidatorFactory extends NFSeValidatorFactory {

    
    @Override
    public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao( ){
        return new NFSeAssessorPublicoEmitenteConfiguracaoComunicacaoValidator( );
    }
}
