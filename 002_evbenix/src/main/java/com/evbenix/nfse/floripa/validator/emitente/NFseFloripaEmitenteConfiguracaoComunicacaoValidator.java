/*
 * Reports fixed communication-setup flags for an emitter: each method ignores its Emitente
 * argument and returns a constant, so every emitter gets identical answers.
 */
package com.evbenix.nfse.floripa.validator.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFseFloripaEmitenteConfiguracaoComunicacaoValidator implements EmitenteValidadorConfiguracaoComunicao {

    @Override
    public boolean utilizaCertificadoDigital(Emitente emitente) {
        return false;
    }

    @Override
    public boolean utilizaIntegracaoViaWS(Emitente emitente) {
        return true;
    }

    /**
     * Offline integration reports true alongside the web-service flag, so both modes are enabled
     * together.
     */
    @Override
    public boolean utilizaIntegracaoOffLine(Emitente emitente) {
        return true;
    }

    @Override
    public boolean utilizaChaveVerificacao(Emitente emitente) {
        return false;
    }

    @Override
    public boolean utilizaDiretorioExportacaoOffLine(Emitente emitente) {
        return true;
    }

    /**
     * False, like the certificate and verification-key flags.
     */
    @Override
    public boolean utilizaChavePrivada(Emitente emitente) {
        return false;
    }

}
