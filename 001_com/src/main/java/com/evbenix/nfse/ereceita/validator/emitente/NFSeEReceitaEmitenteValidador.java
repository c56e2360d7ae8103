/*
 * Answers the emitter configuration questions with fixed values. Certificate and webservice
 * integration are required, while offline integration, verification key, offline export directory
 * and private key are not.
 */
package com.evbenix.nfse.ereceita.validator.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador;

/**
 * <p>Validador de modos de geração de NFSE para o webservice E-Receita</p>
 *
 *
 * @see EmitenteConfiguracaoComunicacaoValidador
 *
 */
public class NFSeEReceitaEmitenteValidador extends EmitenteConfiguracaoComunicacaoValidador {

    /**
     * The emitter argument is never read, so a null emitter gets the same answer as any other.
     */
    @Override
    public boolean utilizaCertificadoDigital(final Emitente emitente) {
        return true;
    }

    @Override
    public boolean utilizaIntegracaoViaWS(final Emitente emitente) {
        return true;
    }

    @Override
    public boolean utilizaIntegracaoOffLine(final Emitente emitente) {
        return false;
    }

    @Override
    public boolean utilizaChaveVerificacao(final Emitente emitente) {
        return false;
    }

    @Override
    public boolean utilizaDiretorioExportacaoOffLine(final Emitente emitente) {
        return false;
    }

    @Override
    public boolean utilizaChavePrivada(final Emitente emitente) {
        return false;
    }

}
