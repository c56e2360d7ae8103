/*
 * Communication-settings validator in which all six checks return false for any Emitente. No check
 * reads its argument, so even null gives false. No issuer is ever treated as using a digital
 * certificate, web-service integration, offline integration, a verification key, an offline export
 * directory or a private key.
 */
package com.evbenix.nfse.assessor.publico.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador;

public class NFSeAssessorPublicoEmitenteConfiguracaoComunicacaoValidator 
       extends EmitenteConfiguracaoComunicacaoValidador {

    @Override
    public boolean utilizaCertificadoDigital(final Emitente emitente) {
        return false;
    }

    @Override
    public boolean utilizaIntegracaoViaWS(Emitente emitente) {
        return false;
    }

    @Override
    public boolean utilizaIntegracaoOffLine(Emitente emitente) {
        return false;
    }
    
    @Override
    public boolean utilizaChaveVerificacao(Emitente emitente) {
        return false;
    }

    @Override
    public boolean utilizaDiretorioExportacaoOffLine(Emitente emitente) {
        return false;
    }
    
    @Override
    public boolean utilizaChavePrivada(Emitente emitente) {
        return false;
    }
}
