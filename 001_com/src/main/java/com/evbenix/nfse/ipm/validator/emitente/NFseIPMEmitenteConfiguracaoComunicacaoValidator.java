/*
 * Declares the communication settings an IPM emitter uses: every option answers false except
 * digital certificate use, which depends only on the emitter's municipality code.
 */
package com.evbenix.nfse.ipm.validator.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.EmitenteConfiguracaoComunicacaoValidador;

/**
 * Classe abstrata que documenta as configuracoes desnecessarias para o INPUT
 * 
 */
public abstract class NFseIPMEmitenteConfiguracaoComunicacaoValidator extends EmitenteConfiguracaoComunicacaoValidador
{

	@Override
	public boolean utilizaCertificadoDigital(final Emitente emitente)
	{
		// Certificate use is switched on only for the one municipality code compared here, after
		// unboxing it with intValue; every other code yields false.
		if(emitente.getCodigoMunicipio().intValue() == 4214805)
			return true;
		else
			return false;
	}
	@Override
	public boolean utilizaIntegracaoViaWS(final Emitente emitente)
	{
		return false;
	}

	@Override
	public boolean utilizaIntegracaoOffLine(final Emitente emitente)
	{
		return false;
	}

	@Override
	public boolean utilizaChaveVerificacao(final Emitente emitente)
	{
		return false;
	}

	@Override
	public boolean utilizaDiretorioExportacaoOffLine(final Emitente emitente)
	{
		return false;
	}

	@Override
	public boolean utilizaChavePrivada(final Emitente emitente)
	{
		return false;
	}
	
}
