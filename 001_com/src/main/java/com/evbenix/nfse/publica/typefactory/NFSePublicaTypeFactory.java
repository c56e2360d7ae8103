/*
 * Maps the record codes of the RPS text layout to the Type objects that build the Publica XML, and
 * adjusts two values before the shared init runs. In init, Aliquota is first set to zero in both
 * documents when the emitter's municipality lists the current operation nature in a config key.
 * The operation nature in each document is then converted through per-municipality properties
 * files. The Simples Nacional mapping is used when the optante flag is "1" and that mapping yields
 * a value. The code map is static and filled once at class load, so every instance shares it.
 */
package com.evbenix.nfse.publica.typefactory;

import com.evbenix.cache.ConfigCache;
import com.evbenix.nfse.input.text.nfse.NFSeTypeFactory;
import com.evbenix.nfse.input.text.nfse.rps.TcContato;
import com.evbenix.nfse.input.text.nfse.rps.TcDadosAuxiliares;
import com.evbenix.nfse.input.text.nfse.rps.TcEndereco;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoIntermediarioServico;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoPrestador;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcIdentificacaoTomador;
import com.evbenix.nfse.input.text.nfse.rps.TcOutrasInformacoes;
import com.evbenix.nfse.input.text.nfse.rps.TcRPS;
import com.evbenix.nfse.input.text.nfse.rps.TcValores;
import com.evbenix.nfse.publica.input.text.nfse.rps.TcDadosServico;
import com.evbenix.nfse.input.text.nfse.rps.TcInfRps;
import com.evbenix.nfse.publica.input.text.nfse.rps.TcNaturezaOperacao;
import com.evbenix.nfse.publica.input.text.nfse.rps.TcOptanteSimplesNacional;
import com.evbenix.nfse.tag.enums.TagD;
import com.evbenix.nfse.tag.enums.TagF;
import com.evbenix.sped.input.text.types.intf.SingleType;
import com.evbenix.sped.input.text.types.intf.Type;
import com.evbenix.sped.input.text.types.intf.TypeUtils;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.util.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public final class NFSePublicaTypeFactory extends NFSeTypeFactory {

    /**
     * Keyed by record code; getTypeFor returns null for any code not put here.
     */
    private static final Map<String, Type> LOCAL_MAP_PUBLICA = new HashMap<String, Type>();

    private static final String TAG_RAIZ = "InfRps";
    /**
     * The municipality code is appended to form the config key, whose value is a comma-separated
     * list of operation nature codes for which Aliquota is forced to zero.
     */
    private static final String PUBLICA_REMOVE_ALIQUOTA = "PUBLICA_REMOVE_ALIQUOTA_";

    private static final String NATUREZA_OPERACAO = TagD.NATUREZA_OPERACAO.getDescricao();
    private static final String OPTANTE_SIMPLES_NACIONAL = TagF.OPTANTE_SIMPLES_NACIONAL.getDescricao();
    private static final String VALORES = "Valores";
    private static final String ALIQUOTA = "Aliquota";

    /**
     * Value of the OptanteSimplesNacional element that selects the Simples Nacional mapping.
     */
    private static final String SIM = "1";
    private static final String ZERO = "0";
    private static final char SEPARADOR = ',';

    static {
        LOCAL_MAP_PUBLICA.put("RPS", new TcRPS());
        LOCAL_MAP_PUBLICA.put("A", new TcInfRps());
        LOCAL_MAP_PUBLICA.put("B", new TcIdentificacaoRPS("B", "IdentificacaoRps"));
        LOCAL_MAP_PUBLICA.put("C", new SingleType(TAG_RAIZ, "DataEmissao"));
        LOCAL_MAP_PUBLICA.put("D", new TcNaturezaOperacao());
        LOCAL_MAP_PUBLICA.put("F", new TcOptanteSimplesNacional());
        LOCAL_MAP_PUBLICA.put("G", new SingleType(TAG_RAIZ, "IncentivadorCultural"));
        LOCAL_MAP_PUBLICA.put("H", new SingleType(TAG_RAIZ, "Status"));
        LOCAL_MAP_PUBLICA.put("I", new TcIdentificacaoRPS("I", "RpsSubstituido"));
        LOCAL_MAP_PUBLICA.put("J", new TcDadosServico());
        LOCAL_MAP_PUBLICA.put("K", new TcValores());
        LOCAL_MAP_PUBLICA.put("L", new TcIdentificacaoPrestador());
        LOCAL_MAP_PUBLICA.put("M", new TcIdentificacaoTomador());
        LOCAL_MAP_PUBLICA.put("N", new TcEndereco());
        LOCAL_MAP_PUBLICA.put("O", new TcContato());
        LOCAL_MAP_PUBLICA.put("P", new TcIdentificacaoIntermediarioServico());
        LOCAL_MAP_PUBLICA.put("X1", new TcDadosAuxiliares());
        LOCAL_MAP_PUBLICA.put("Z", new TcOutrasInformacoes());
        criarTagsComplementares(LOCAL_MAP_PUBLICA, TAG_RAIZ);
    }

    @Override
    public Type getTypeFor(String type) {
        return LOCAL_MAP_PUBLICA.get(type);
    }

    @Override
    public Document[] init(Document documento, Document documentoExtendido) {
        // Zeroing runs before conversion and reads the unconverted operation nature, so the config
        // list must hold codes as they arrive in the input.
        zeraAliquotaSeNecessario(documento, documentoExtendido);
        // The extended document is passed as null here, so the municipality used to convert both
        // documents is resolved from the main document alone.
        String municipio = getCodigoMunicipioEmitente(documento, null);
        verificaDeParaNaturezaOperacao(municipio, documento);
        verificaDeParaNaturezaOperacao(municipio, documentoExtendido);
        return super.init(documento, documentoExtendido);
    }

    private void verificaDeParaNaturezaOperacao(String municipio, Document documento) {
        String codigo = TypeUtils.getElementValue(documento.getDocumentElement(), NATUREZA_OPERACAO);
        String optanteSimples = TypeUtils.getElementValue(documento.getDocumentElement(), OPTANTE_SIMPLES_NACIONAL);
        String codigoOptante = getOptanteSimplesNacional(municipio, codigo);
        // When the Simples Nacional file exists and is not empty, a code missing from it maps to
        // itself, which is not blank. The general mapping is then skipped and nothing changes.
        // Only a missing or empty file (null) falls through to deParaNaturezaOperacao. Example:
        // optante "1" with an entry 5=7 turns 5 into 7.
        if (SIM.equals(optanteSimples) && StringUtils.isNotBlank(codigoOptante)) {
            aplicaDeParaNaturezaOperacao(documento, codigo, codigoOptante);
        } else {
            aplicaDeParaNaturezaOperacao(documento, codigo, getNaturezaOperacao(municipio, codigo));
        }
    }

    private void aplicaDeParaNaturezaOperacao(Document documento, String codigo, String codigoConvertido) {
        // A null or blank mapping, or one equal to the current code, leaves the element untouched.
        if (StringUtils.isNotBlank(codigoConvertido) && !codigo.equals(codigoConvertido)) {
            TypeUtils.setElementValue(documento.getDocumentElement(), NATUREZA_OPERACAO, codigoConvertido);
        }
    }

    private void zeraAliquotaSeNecessario(Document documento, Document documentoExtendido) {
        String codigoMunicipio = getCodigoMunicipioEmitente(documento, documentoExtendido);
        String removeAliquota = ConfigCache.INSTANCE.getString(PUBLICA_REMOVE_ALIQUOTA + codigoMunicipio);
        String naturezaOperacao = TypeUtils.getElementValue(documento.getDocumentElement(), NATUREZA_OPERACAO);
        // The split is on the comma only and does not trim. With config "1,3", nature "3" matches
        // and Aliquota becomes "0" in both documents, but an entry written " 3" would not match.
        if (StringUtils.isNotBlank(removeAliquota) && ArrayUtils.contains(StringUtils.split(removeAliquota, SEPARADOR), naturezaOperacao)) {
            aplicaValorTagAliquota(documento);
            aplicaValorTagAliquota(documentoExtendido);
        }
    }

    private void aplicaValorTagAliquota(Document documento) {
        // Aliquota is looked up inside the Valores element of the given document.
        Element valores = TypeUtils.getElement(documento.getDocumentElement(), VALORES);
        TypeUtils.setElementValue(valores, ALIQUOTA, ZERO);
    }

    private String getCodigoMunicipioEmitente(Document documento, Document documentoExtendido) {
        Emitente emitente = getEmitente(documento, documentoExtendido);
        String codigoMunicipio;
        // With no emitter the result is null. The config key then ends in "null" through string
        // concatenation, and the null is passed on to the properties lookup.
        if (emitente != null) {
            codigoMunicipio = String.valueOf(emitente.getCodigoMunicipio());
        } else {
            codigoMunicipio = null;
        }
        return codigoMunicipio;
    }

    private String getNaturezaOperacao(String municipio, String codigo) {
        return getPublicaProperty(municipio, "deParaNaturezaOperacao", codigo);
    }

    private String getOptanteSimplesNacional(String municipio, String codigo) {
        return getPublicaProperty(municipio, "deParaSimplesNacional", codigo);
    }

    /**
     * Loads the named properties for the municipality under "publica". If the set is loaded and
     * not empty, a code without an entry comes back unchanged; for example, with only 1=2, code 1
     * gives "2" and code 4 gives "4". If the set is absent or empty, the result is null.
     */
    private String getPublicaProperty(String municipio, String nome, String codigo) {
        Properties props = Util.getProperties(municipio, nome, null, "publica");
        String property;
        if (props != null && !props.isEmpty()) {
            property = props.getProperty(codigo, codigo);
        } else {
            property = null;
        }
        return property;
    }
}
