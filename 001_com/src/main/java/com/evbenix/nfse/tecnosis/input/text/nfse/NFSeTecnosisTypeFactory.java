/*
 * Maps input type codes to the Type builders for the Tecnosis form of
 * InfDeclaracaoPrestacaoServico. The map is static, filled once when the class loads, and shared
 * by every instance. getTypeFor only reads from it. The tomador builders are nested under
 * TomadorServico, the same node that getNodeTomador reports to the base class. Signing of the RPS
 * sent is turned off.
 */
package com.evbenix.nfse.tecnosis.input.text.nfse;

import com.evbenix.nfse.abrasf202.input.text.TcConstrucaoCivil;
import com.evbenix.nfse.abrasf202.input.text.TcContatoTomador;
import com.evbenix.nfse.abrasf202.input.text.TcDadosAuxiliares;
import com.evbenix.nfse.abrasf202.input.text.TcDadosServico;
import com.evbenix.nfse.abrasf202.input.text.TcDataEmissaoCompetencia;
import com.evbenix.nfse.abrasf202.input.text.TcEnderecoTomador;
import com.evbenix.nfse.abrasf202.input.text.TcIdentificacaoRPS;
import com.evbenix.nfse.abrasf202.input.text.TcIdentificacaoTomador;
import com.evbenix.nfse.abrasf202.input.text.TcIncentivoFiscal;
import com.evbenix.nfse.abrasf202.input.text.TcInfDeclaracaoPrestacaoServico;
import com.evbenix.nfse.abrasf202.input.text.TcIntermediario;
import com.evbenix.nfse.abrasf202.input.text.TcPrestador;
import com.evbenix.nfse.abrasf202.input.text.TcRps;
import com.evbenix.nfse.abrasf202.input.text.TcStatus;
import com.evbenix.nfse.abrasf202.input.text.TcValoresServicos;
import com.evbenix.nfse.abrasf202.typefactory.NFSeAbrasf202TypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRegimeEspecialTributacao;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Type factory para montar os tipos a serem utilizados na construçao do metodo Recepcionar e
 * Processar RPS, de acordo com o layout Tecnosis.
 * 
 */
public class NFSeTecnosisTypeFactory extends NFSeAbrasf202TypeFactory {

  /** Nome da tag raiz. */
  private static final String TAG_RAIZ = "InfDeclaracaoPrestacaoServico";

  /** Nome da tag TomadorServico */
  private static final String TOMADOR = "TomadorServico";

  /**
   * A ConcurrentHashMap allows lookups from several threads once the static block has filled it.
   */
  private static final Map<String, Type> MAP_TECNOSIS = new ConcurrentHashMap<String, Type>();
  static {
    MAP_TECNOSIS.put("RPS", new TcRps());
    // Only this entry passes "Id" together with the two boolean flags to its builder.
    MAP_TECNOSIS.put("A", new TcInfDeclaracaoPrestacaoServico(null, "Id", false, true));
    MAP_TECNOSIS.put("B", new TcIdentificacaoRPS("IdentificacaoRps"));
    MAP_TECNOSIS.put("C", new TcDataEmissaoCompetencia());
    // These entries and the "Z" entry take TAG_RAIZ as their parent, so their output lands
    // directly under InfDeclaracaoPrestacaoServico.
    MAP_TECNOSIS.put("E", new TcRegimeEspecialTributacao(TAG_RAIZ, "RegimeEspecialTributacao"));
    MAP_TECNOSIS.put("F", new SingleType(TAG_RAIZ, "OptanteSimplesNacional"));
    MAP_TECNOSIS.put("G", new TcIncentivoFiscal());
    MAP_TECNOSIS.put("H", new TcStatus());
    MAP_TECNOSIS.put("I", new TcIdentificacaoRPS("RpsSubstituido"));
    MAP_TECNOSIS.put("J", new TcDadosServico());
    MAP_TECNOSIS.put("K", new TcValoresServicos());
    MAP_TECNOSIS.put("L", new TcPrestador());

    // These three builders all use TOMADOR. If it changes, getNodeTomador returns the new value as
    // well, because both read the same constant.
    MAP_TECNOSIS.put("M", new TcIdentificacaoTomador(TAG_RAIZ, TOMADOR));
    MAP_TECNOSIS.put("N", new TcEnderecoTomador(TOMADOR));
    MAP_TECNOSIS.put("O", new TcContatoTomador(TOMADOR));

    MAP_TECNOSIS.put("P", new TcIntermediario());
    MAP_TECNOSIS.put("Q", new TcConstrucaoCivil());
    MAP_TECNOSIS.put("X1", new TcDadosAuxiliares());

    MAP_TECNOSIS.put("Z", new TcOutrasInformacoes(TAG_RAIZ));
    // Called last, it receives the same map and root tag once all explicit entries are in place.
    criarTagsComplementares(MAP_TECNOSIS, TAG_RAIZ);
  }

  @Override
  public Type getTypeFor(String type) {
    // A code that is not in the map returns null. A null code makes ConcurrentHashMap throw
    // NullPointerException.
    return MAP_TECNOSIS.get(type);
  }

  @Override
  protected String getNodeTomador() {
    return TOMADOR;
  }

  @Override
  protected boolean assinarRpsEnvio() {
    return false;
  };
}
