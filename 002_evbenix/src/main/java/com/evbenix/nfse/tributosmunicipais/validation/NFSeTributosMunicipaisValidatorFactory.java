/*
 * Supplies the validator factory whose communication settings require web-service integration and
 * a verification key, and turn off offline integration, offline export directory, private key,
 * digital certificate and SOAP envelope signing. Every answer is a constant, so the emitente
 * argument never changes the outcome.
 */
package com.evbenix.nfse.tributosmunicipais.validation;

import com.evbenix.nfse.validator.NFSeValidatorFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeTributosMunicipaisValidatorFactory extends NFSeValidatorFactory {

	@Override
	public EmitenteValidadorConfiguracaoComunicao getEmitenteValidadorConfiguracaoComunicao() {
		// A new anonymous instance is built on each call and holds no state.
		return new EmitenteValidadorConfiguracaoComunicao() {

			@Override
			public boolean utilizaIntegracaoViaWS(Emitente emitente) {
				return true;
			}

			@Override
			public boolean utilizaIntegracaoOffLine(Emitente emitente) {
				return false;
			}

			@Override
			public boolean utilizaDiretorioExportacaoOffLine(Emitente emitente) {
				return false;
			}

			@Override
			public boolean utilizaChaveVerificacao(Emitente emitente) {
				return true;
			}

			@Override
			public boolean utilizaChavePrivada(Emitente emitente) {
				return false;
			}

			@Override
			public boolean utilizaCertificadoDigital(Emitente emitente) {
				return false;
			}

			@Override
			public boolean utilizaAssinaturaEnvelopeSoap(Emitente emitente) {
				return false;
			}

		};
	}
}
