/*
 * Supplies the EL variant of the NFS-e validator factory, which differs from its parent only by
 * handing out the EL-specific communication-configuration validator.
 */
package com.evbenix.nfse.el.validation;

import com.evbenix.nfse.el.validation.emitente.NFSeElEmitenteConfiguracaoComunicacaoValidator;
import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeElValidatorFactory extends NFSeValidatorFactory
{
    @Override
    public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao()
    {
        return new NFSeElEmitenteConfiguracaoComunicacaoValidator();
    }

}
