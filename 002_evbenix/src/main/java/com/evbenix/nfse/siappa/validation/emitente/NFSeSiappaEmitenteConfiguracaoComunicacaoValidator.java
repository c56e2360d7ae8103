/*
 * Answers each communication-configuration question about an emitter with false, whatever emitter
 * is passed. So for Siappa, none of certificate, web-service, offline, verification-key,
 * export-directory, private-key or SOAP-signature settings are reported as in use.
 */
package com.evbenix.nfse.siappa.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeSiappaEmitenteConfiguracaoComunicacaoValidator implements EmitenteValidadorConfiguracaoComunicao
{

    /**
     * The emitter argument is never read, so null is accepted here and in the other methods.
     */
    public boolean utilizaCertificadoDigital(Emitente emitente)
    {
        return false;
    }

    public boolean utilizaIntegracaoViaWS(Emitente emitente)
    {
        return false;
    }

    public boolean utilizaIntegracaoOffLine(Emitente emitente)
    {
        return false;
    }

    public boolean utilizaChaveVerificacao(Emitente emitente)
    {
        return false;
    }

    public boolean utilizaDiretorioExportacaoOffLine(Emitente emitente)
    {
        return false;
    }

    public boolean utilizaChavePrivada(Emitente emitente)
    {
        return false;
    }

    public boolean utilizaAssinaturaEnvelopeSoap(Emitente emitente)
    {
        return false;
    }
}
