/*
 * Fixes the communication settings checked for an emitente: web-service integration and a
 * verification key are required, while digital certificate, offline integration, offline export
 * directory and private key are not. Each method ignores the Emitente it receives and returns a
 * constant.
 */
package com.evbenix.nfse.consist.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador;

public class NFSeConsistEmitenteConfiguracaoComunicacaoValidator extends EmitenteConfiguracaoComunicacaoValidador {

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
        return true;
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
