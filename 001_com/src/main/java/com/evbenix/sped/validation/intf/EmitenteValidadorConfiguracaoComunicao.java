/*
 * Declares the per-emitente questions about how communication is configured. Each returns a yes/no
 * answer, and the two default methods answer false, so an implementer must supply only the other
 * five.
 */
package com.evbenix.sped.validation.intf;

import com.evbenix.sped.model.Emitente;

public interface EmitenteValidadorConfiguracaoComunicao {

	public boolean utilizaCertificadoDigital(Emitente emitente);
	
	public boolean utilizaIntegracaoViaWS(Emitente emitente);

	public boolean utilizaIntegracaoOffLine(Emitente emitente);

	public boolean utilizaChaveVerificacao(Emitente emitente);
	
	public boolean utilizaDiretorioExportacaoOffLine(Emitente emitente);
	
	public default boolean utilizaChavePrivada(Emitente emitente) { return false; }
	
	public default boolean utilizaAssinaturaEnvelopeSoap(Emitente emitente) { return false; }
}
