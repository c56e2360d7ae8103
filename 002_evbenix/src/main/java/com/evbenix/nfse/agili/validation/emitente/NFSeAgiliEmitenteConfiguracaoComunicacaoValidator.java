/*
 * Reports a fixed set of communication settings for an emitter. Web-service integration and a
 * private key are reported as used, and every other option is reported as unused. Each answer is a
 * constant, whatever Emitente is passed in.
 */
package com.evbenix.nfse.agili.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeAgiliEmitenteConfiguracaoComunicacaoValidator implements EmitenteValidadorConfiguracaoComunicao {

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
