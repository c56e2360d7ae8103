/*
 * Answers false to each of its six checks for any emitente. The shared validation therefore treats
 * a Saatri emitente as using no digital certificate, web-service integration, offline integration,
 * verification key, offline export directory or private key.
 */
package com.evbenix.nfse.saatri.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador;

public class NFSeSaatriEmitenteConfiguracaoComunicacaoValidator extends EmitenteConfiguracaoComunicacaoValidador {

    @Override
    public boolean utilizaCertificadoDigital(Emitente emitente) {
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
