/*
 * Declares the communication settings for an emitter, regardless of the Emitente passed, which no
 * method reads: web-service integration is the only option reported as used.
 */
package com.evbenix.nfse.rps.validarion.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeRPSEmitenteConfiguracaoComunicacaoValidator implements EmitenteValidadorConfiguracaoComunicao {

    @Override
    public boolean utilizaCertificadoDigital(Emitente emitente) {
        return false;
    }

    @Override
    public boolean utilizaIntegracaoViaWS(Emitente emitente) {
        // Every other method returns false, so validation expects no digital certificate, offline
        // integration, verification key, offline export directory or private key.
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
        return false;
    }

}
