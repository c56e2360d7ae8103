/*
 * Without calling super, this override sets only descricaoUrlVerificacao, from the QR code URL
 * built for codigoCidade.
 */
package com.evbenix.nfse.danfse.ipm;

import net.sf.jasperreports.engine.JRScriptletException;

public class DanfseScriptlet extends com.evbenix.nfse.danfse.DanfseScriptlet {

  @Override
  protected void atribuiVariaveis() throws JRScriptletException {
    atribuiVariavel("descricaoUrlVerificacao", obterUrlQrCode(codigoCidade));
  }
  
  
}
