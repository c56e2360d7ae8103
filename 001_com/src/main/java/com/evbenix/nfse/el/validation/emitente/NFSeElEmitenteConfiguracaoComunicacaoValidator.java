/*
 * Answers the communication-setting questions asked about an emitente with fixed values and
 * ignores the emitente passed in. A digital certificate is always required. Web-service
 * integration, offline integration, verification key, offline export directory and private key are
 * always reported as unused.
 */
package com.evbenix.nfse.el.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador;

public class NFSeElEmitenteConfiguracaoComunicacaoValidator extends EmitenteConfiguracaoComunicacaoValidador
{
    @Override
    public boolean utilizaCertificadoDigital(Emitente emitente)
    {
        return true;
    }

    @Override
    public boolean utilizaIntegracaoViaWS(Emitente emitente)
    {
        return false;
    }

    @Override
    public boolean utilizaIntegracaoOffLine(Emitente emitente)
    {
        return false;
    }

    @Override
    public boolean utilizaChaveVerificacao(Emitente emitente)
    {
        return false;
    }

    @Override
    public boolean utilizaDiretorioExportacaoOffLine(Emitente emitente)
    {
        return false;
    }

    @Override
    public boolean utilizaChavePrivada(Emitente emitente)
    {
        return false;
    }

}
