/*
 * Fixes which emitter communication settings apply to this provider, returning constants whatever
 * Emitente is passed. A digital certificate, a verification key and SOAP envelope signing are
 * required, while web-service integration, offline mode, an offline export directory and a private
 * key are not.
 */
package com.evbenix.nfse.elotech.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador;

public class NFSeElotechEmitenteConfiguracaoComunicacaoValidator extends EmitenteConfiguracaoComunicacaoValidador {

	@Override
    public boolean utilizaCertificadoDigital(Emitente emitente) {
        return true;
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

	@Override
    public boolean utilizaAssinaturaEnvelopeSoap(Emitente emitente) {
		return true;
	}

}
