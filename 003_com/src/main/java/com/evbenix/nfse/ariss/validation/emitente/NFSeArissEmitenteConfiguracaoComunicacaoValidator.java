/*
 * Gives fixed answers about how an ARISS emitter communicates, and each check ignores the emitter
 * it is given. A digital certificate is always reported as used, while web-service integration,
 * offline integration, a verification key and an offline export directory are always reported as
 * unused.
 */
package com.evbenix.nfse.ariss.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeArissEmitenteConfiguracaoComunicacaoValidator implements EmitenteValidadorConfiguracaoComunicao {


    public boolean utilizaCertificadoDigital(Emitente emitente){
        return true;
    }

    public boolean utilizaIntegracaoViaWS(Emitente emitente){
        return false;
    }

    public boolean utilizaIntegracaoOffLine(Emitente emitente){
        return false;
    }

    public boolean utilizaChaveVerificacao(Emitente emitente){
        return false;
    }

    public boolean utilizaDiretorioExportacaoOffLine(Emitente emitente){
        return false;
    }
    
}
