package com.evbenix.nfse.danfse.cetil;

import com.evbenix.nfse.danfse.DanfseScriptlet;

import java.text.NumberFormat;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * {@link DanfseScriptlet} que gerencia a variável {@code descricaoImpostos}.
 */
public class CetilScriptlet extends DanfseScriptlet {

  /**
   * The "%1s" width of one never pads, so each entry reads like "PIS: 12,50; " and the last keeps
   * its trailing "; ".
   */
  private static final String FORMATO_LINHA = "%1s: %2s; ";

  @Override
  protected void addRecursoExtra() {
    // Uses the default locale with exactly two decimals, so 12.5 becomes "12.50" or "12,50"
    // depending on locale.
    NumberFormat formato = NumberFormat.getInstance();
    formato.setMaximumFractionDigits(2);
    formato.setMinimumFractionDigits(2);

    StringBuilder buffer = new StringBuilder();

    // Entries appear in the order of these calls. With no numeric field, descricaoImpostos is "".
    adicionarCampo("valorPIS", "PIS", formato, buffer);
    adicionarCampo("valorCOFINS", "COFINS", formato, buffer);
    adicionarCampo("valorINSS", "INSS", formato, buffer);
    adicionarCampo("valorIRRF", "IR", formato, buffer);
    adicionarCampo("valorCSLL", "CSLL", formato, buffer);
    adicionarCampo("valorOutrasRetencoes", "Outras Retenções", formato, buffer);
    adicionarCampo("valorDescontoCondicionado", "Desc. Condicionado", formato, buffer);
    adicionarCampo("valorDescontoIncondicionado", "Desc. Incondicionado", formato, buffer);

    atribuiVariavel("descricaoImpostos", buffer.toString());
  }

  /**
   * <p>Verifica se o campo possui um valor numérico, e em caso positivo o valor é formatado com o parâmetro
   * {@literal formato} e acrescentado ao parâmetro {@literal descricao} seguindo o formato
   * {@code {legenda}: {valor formatado}; }, conforme descrito em {@link #FORMATO_LINHA}.</p>
   * 
   * @param nomeCampo campo de interesse
   * @param legenda nome do campo para apresentação textual, na frente do valor
   * @param formato formato numérico
   * @param descricao valor formatado + legenda
   */
  private void adicionarCampo(String nomeCampo, String legenda, NumberFormat formato, StringBuilder descricao) {
    String valorCampo = buscarValorCampo(nomeCampo);

    // isParsable is false for null and blank values, so those fields are left out.
    if (NumberUtils.isParsable(valorCampo)) {
      descricao.append(String.format(FORMATO_LINHA, legenda, formato.format(NumberUtils.toDouble(valorCampo))));
    }
  }
}
