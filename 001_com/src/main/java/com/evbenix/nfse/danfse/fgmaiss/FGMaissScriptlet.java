package com.evbenix.nfse.danfse.fgmaiss;

import com.evbenix.nfse.danfse.DanfseScriptlet;

import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.log4j.Logger;

/**
 * Extensão de {@link DanfseScriptlet} feita com base no layout e dados da cidade de Caldas Novas.
 */
public class FGMaissScriptlet extends DanfseScriptlet {

  private static final Logger LOGGER = Logger.getLogger(FGMaissScriptlet.class);

  @Override
  protected void addRecursoExtra() throws JRScriptletException {
    // One NullPointerException anywhere clears both descriptions, even one already set.
    try {
      // Items 2 and 3 each take the description of their own code.
      if (getFieldValue("codigoItemListaServico2") != null) {
        setVariableValue("descricaoItemListaServico2", getValorPropriedadePorNome(codigoCidade, "itemListaServico", formatarItemLista(buscarValorCampo("codigoItemListaServico2")), ""));
      }

      if (getFieldValue("codigoItemListaServico3") != null) {
        setVariableValue("descricaoItemListaServico3", getValorPropriedadePorNome(codigoCidade, "itemListaServico", formatarItemLista(buscarValorCampo("codigoItemListaServico3")), ""));
      }
    } catch (NullPointerException e) {
      // Em caso de NullPointerException, as descrições dos itens 2 e 3 ficam vazias
      LOGGER.debug(e.getMessage(), e);

      setVariableValue("descricaoItemListaServico2", "");
      setVariableValue("descricaoItemListaServico3", "");
    }
  }

}
