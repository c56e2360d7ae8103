/*
 * Answers, for any emitter, which communication settings the Cecam integration needs. Web-service
 * integration and a private key are required; digital certificate, offline mode, verification key
 * and offline export directory are not.
 */
package com.evbenix.nfse.cecam.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

/**
 * Validador de configurações de comunicação do Cecam.
 */
public class NFSeCecamEmitenteConfiguracaoComunicacaoValidator
        implements EmitenteValidadorConfiguracaoComunicao {

    /**
     * Every answer here is a constant, and the emitter argument is never read, so all emitters get
     * the same results.
     */
    @Override
    public boolean utilizaCertificadoDigital(Emitente emitente) {
        return false;
    }

    @Override
    public boolean utilizaIntegracaoViaWS(Emitente emitente) {
        return true;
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
        return true;
    }
}
