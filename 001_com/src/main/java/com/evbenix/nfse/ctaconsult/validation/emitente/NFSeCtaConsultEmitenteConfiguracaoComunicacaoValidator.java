/*
 * Fixes the communication settings checked for a CtaConsult emitente: integration is by web
 * service with a verification key, and no digital certificate, private key, offline integration or
 * offline export directory is used.
 */
package com.evbenix.nfse.ctaconsult.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador;

public class NFSeCtaConsultEmitenteConfiguracaoComunicacaoValidator
        extends EmitenteConfiguracaoComunicacaoValidador {

    /**
     * Every answer in this class is a constant, so the emitente argument is ignored and every
     * emitente of this type passes through the same checks.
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
