/*
 * Answers every communication-setting question with false for any emitente, so none of the six
 * settings (digital certificate, web-service integration, offline integration, verification key,
 * offline export directory, private key) is reported as used.
 */
package com.evbenix.nfse.sigiss.validation.emitente;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.validation.intf.EmitenteValidadorConfiguracaoComunicao;

public class NFSeSigissEmitenteConfiguracaoComunicacaoValidator implements EmitenteValidadorConfiguracaoComunicao {
  @Override
  public boolean utilizaCertificadoDigital(Emitente emitente) {
    return false;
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
    return false;
  }

  @Override
  public boolean utilizaDiretorioExportacaoOffLine(Emitente emitente) {
    return false;
  }

  @Override
  public boolean utilizaChavePrivada(Emitente emitente) {
    return false;
  }
}
