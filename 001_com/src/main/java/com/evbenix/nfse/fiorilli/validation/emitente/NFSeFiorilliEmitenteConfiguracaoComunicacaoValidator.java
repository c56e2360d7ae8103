/*
 * Fixes which communication settings an issuer needs for Fiorilli. A digital certificate is always
 * reported as required. Web-service integration, offline integration, offline export directory,
 * verification key and private key are all reported as not used.
 */
package com.evbenix.nfse.fiorilli.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador;

public class NFSeFiorilliEmitenteConfiguracaoComunicacaoValidator extends EmitenteConfiguracaoComunicacaoValidador {

    /**
     * None of these overrides reads the emitente argument, so every issuer gets the same answers.
     */
    @Override
    public boolean utilizaCertificadoDigital(Emitente emitente) {
        return true;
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
