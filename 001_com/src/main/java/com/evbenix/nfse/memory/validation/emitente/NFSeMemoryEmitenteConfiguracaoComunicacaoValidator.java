/*
 * Reports how a Memory-standard emitter communicates: through a web service with a verification
 * key, with no digital certificate, private key, offline integration or offline export directory.
 */
package com.evbenix.nfse.memory.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador;

/**
 * Implementação do validador de dados do emitente voltado para nota fiscal de serviço padrão Memory.
 *
 */
public class NFSeMemoryEmitenteConfiguracaoComunicacaoValidator extends EmitenteConfiguracaoComunicacaoValidador {
	
	/**
	 * Every answer in this class ignores its emitter argument, so all emitters get the same
	 * configuration.
	 */
	@Override
	public boolean utilizaCertificadoDigital( Emitente emitente ) {
		return false;
	}

	@Override
	public boolean utilizaIntegracaoViaWS( Emitente emitente ) {
		return true;
	}

	@Override
	public boolean utilizaIntegracaoOffLine( Emitente emitente ) {
		return false;
	}

	@Override
	public boolean utilizaChaveVerificacao( Emitente emitente ) {
		return true;
	}

	@Override
	public boolean utilizaDiretorioExportacaoOffLine( Emitente emitente ) {
		return false;
	}

	@Override
	public boolean utilizaChavePrivada( Emitente emitente ) {
		return false;
	}
	
}
