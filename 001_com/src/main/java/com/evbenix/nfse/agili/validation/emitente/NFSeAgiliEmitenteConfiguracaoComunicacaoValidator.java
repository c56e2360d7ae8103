/*
 * Fixes the Agili communication options as constants, and no answer looks at the emitter passed
 * in. Web-service integration and a private key are turned on, while the digital certificate,
 * offline integration, verification key and offline export directory are all turned off.
 */
package com.evbenix.nfse.agili.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador;

public class NFSeAgiliEmitenteConfiguracaoComunicacaoValidator extends EmitenteConfiguracaoComunicacaoValidador {
    public boolean utilizaCertificadoDigital(Emitente emitente) {
        return false;
    }

    public boolean utilizaIntegracaoViaWS(Emitente emitente) {
        return true;
    }

    public boolean utilizaIntegracaoOffLine(Emitente emitente) {
        return false;
    }

    public boolean utilizaChaveVerificacao(Emitente emitente) {
        return false;
    }

    public boolean utilizaDiretorioExportacaoOffLine(Emitente emitente) {
        return false;
    }

    public boolean utilizaChavePrivada(Emitente emitente) {
        return true;
    }
}
