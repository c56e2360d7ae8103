/*
 * Makes the Siappa NFS-e validator factory hand out a communication-configuration validator that
 * answers false to all seven of its questions.
 */
package com.evbenix.nfse.siappa.validation;

import com.evbenix.nfse.siappa.validation.emitente.NFSeSiappaEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeSiappaValidatorFactory extends NFSeValidatorFactory
{

    public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao()
    {
        return new NFSeSiappaEmitenteConfiguracaoComunicacaoValidator();
    }
}
