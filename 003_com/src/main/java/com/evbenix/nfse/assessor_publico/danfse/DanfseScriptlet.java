/*
 * Fills JasperReports variables for each detail row of a service invoice report by turning codes
 * from the row's fields into descriptions read from classpath properties files. afterDetailEval
 * reads the report's municipality code parameter and passes it, with each code, to a lookup
 * helper, then stores the result. Each helper asks getProperties for a file under that
 * municipality's folder; the file is loaded once and kept in a cache shared across rows. City
 * names for the provider, taker and service place come from one cidadesIbge.properties file
 * instead.
 */
package com.evbenix.nfse.assessor_publico.danfse;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.log4j.Logger;

/**
 * Jasper calls afterDetailEval once per detail row, and the cache lives as long as this scriptlet
 * instance, so later lookups of an already loaded file cost only a map read.
 */
public class DanfseScriptlet extends JRDefaultScriptlet {

    /** Cache of loaded properties, keyed by municipality code and property label. */
    private final MultiKeyMap propCache = new MultiKeyMap();

    private static Logger logger = Logger.getLogger(DanfseScriptlet.class);

    @Override
    public void afterDetailEval() throws JRScriptletException {
        super.afterDetailEval();
        
        // valueOf(Object) turns a null parameter into the text "null", and
        // lookups then use the "null/" resource folder.
        String codigoMunicipio = String.valueOf(getParameterValue("CODIGO_MUNICIPIO"));

        // The CNAE code goes in untrimmed because obterDescricaoCNAE handles null and trimming
        // itself, while the other codes are trimmed here with null turned into empty text.
        this.setVariableValue("descricaoCNAE", obterDescricaoCNAE(codigoMunicipio, (String) getFieldValue("cnaeMunicipio")));
        String itemListaServico = (String) getFieldValue("itemListaServico");
        this.setVariableValue("descricaoListaServico", obterDescricaoListaServico(codigoMunicipio, itemListaServico != null ? itemListaServico.trim() : ""));
        String naturezaOperacao = (String) getFieldValue("naturezaOperacao");
        this.setVariableValue("descricaoNatOp", obterNaturezaOperacao(codigoMunicipio, naturezaOperacao != null ? naturezaOperacao.trim() : ""));

        String descricaoRegime = null;
        String regimeEspecial = (String) getFieldValue("regimeEspecialTributacao");
        // A null regime gives empty text without touching any properties file.
        if (regimeEspecial != null) {
            descricaoRegime = obterRegimeEspecialTributacao(codigoMunicipio, regimeEspecial.trim());
        } else {
            descricaoRegime = "";
        }
        this.setVariableValue("descricaoRegime", descricaoRegime);
        
        // Each city block has its own try, so a failure resolving one name, such as a field value
        // that is not a String failing the cast, is logged and the next block still runs.
        try {
            String codigoCidadePrestador = (getFieldValue("codigoCidadePrestador") != null ? (String) getFieldValue("codigoCidadePrestador") : null);
            // Only the provider falls back to the report's municipality code when its own code is
            // null or empty. The taker and service place get no name when their code is missing.
            if (codigoCidadePrestador == null || codigoCidadePrestador.isEmpty()) {
                codigoCidadePrestador = codigoMunicipio;
            }
            String nomeCidadePrestador = (codigoCidadePrestador != null ? obterNomeCidade(codigoCidadePrestador) : null);
            // A missing or empty name means this method does not assign the variable for this row.
            if (nomeCidadePrestador != null && !nomeCidadePrestador.isEmpty()) {
                this.setVariableValue("nomeCidadePrestador", nomeCidadePrestador);
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }

        try {
            String codigoCidadeTomador = (getFieldValue("codigoCidadeTomador") != null ? (String) getFieldValue("codigoCidadeTomador") : null);
            String nomeCidadeTomador = (codigoCidadeTomador != null ? obterNomeCidade(codigoCidadeTomador) : null);
            if (nomeCidadeTomador != null && !nomeCidadeTomador.isEmpty()) {
                this.setVariableValue("nomeCidadeTomador", nomeCidadeTomador);
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }

        try {
            String codigoCidadePrestacao = (getFieldValue("codigoCidadePrestacao") != null ? (String) getFieldValue("codigoCidadePrestacao") : null);
            String nomeCidadePrestacao = (codigoCidadePrestacao != null ? obterNomeCidade(codigoCidadePrestacao) : null);
            if (nomeCidadePrestacao != null && !nomeCidadePrestacao.isEmpty()) {
                this.setVariableValue("nomeCidadePrestacao", nomeCidadePrestacao);
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }

    private String obterDescricaoCNAE(String codigoMunicipio, String cnae) {
        Properties props = getProperties(codigoMunicipio, "cnae", null);
        boolean empty = cnae == null || cnae.isEmpty();
        String chave = !empty ? cnae.trim() : "";
        // A description needs both a non-empty code and a loaded file with entries; otherwise
        // empty text is returned.
        if (!empty && (props != null && !props.isEmpty())) {
            if (props.getProperty(chave) != null && !props.getProperty(chave).isEmpty()) {
                return props.getProperty(chave);
            } else {
                // Fall back to the code with only its digits
                String chaveNum = chave.replaceAll("\\D", "");
                // For example, if "6201-5/01" has no entry, "6201501" is tried next, and a miss on
                // both gives empty text.
                if (props.getProperty(chaveNum) != null && !props.getProperty(chaveNum).isEmpty()) {
                    return props.getProperty(chaveNum);
                } else {
                    return "";
                }
            }
        } else {
            return "";
        }
    }

    private String obterDescricaoListaServico(String codigoMunicipio, String itemListaServico) {
        if (itemListaServico == null || itemListaServico.isEmpty()) {
            return "";
        }
        Properties props = getProperties(codigoMunicipio, "listaServico", null);
        // Properties.getProperty returns null for a key with no entry. A missing file yields an
        // empty Properties, so the variable can be set to null rather than empty text.
        return props.getProperty(itemListaServico.trim());
    }

    private String obterNaturezaOperacao(String codigoMunicipio, String naturezaOperacao) {
        if (naturezaOperacao == null || naturezaOperacao.isEmpty()) {
            return "";
        }
        Properties props = getProperties(codigoMunicipio, "naturezaOperacao", null);
        return props.getProperty(naturezaOperacao.trim());
    }

    private String obterRegimeEspecialTributacao(String codigoMunicipio, String regimeEspecial) {
        if (regimeEspecial == null || regimeEspecial.isEmpty()) {
            return "";
        }
        Properties props = getProperties(codigoMunicipio, "regimeEspecialTributacao", null);
        return props.getProperty(regimeEspecial.trim());
    }

    private Properties getProperties(String codigoMunicipio, String labelProp, String file) {
        if (file == null || file.trim().isEmpty()) {
            // For example, municipality "X" with label "cnae" gives "X/cnae.properties", which the
            // class loader resolves from the classpath root.
            file = codigoMunicipio + "/" + labelProp + ".properties";
        }

        Properties props = (Properties) this.propCache.get(codigoMunicipio, labelProp);
        // Only a file that was found is cached. When the resource is missing, an empty Properties
        // is returned and the load is tried again on the next call, so this method never returns
        // null.
        if (props == null) {
            props = new Properties();
            InputStream propsFile = this.getClass().getClassLoader().getResourceAsStream(file);
            try {
                if (propsFile != null) {
                    props.load(propsFile);
                    this.propCache.put(codigoMunicipio, labelProp, props);
                }
            } catch (IOException e) {
                // An IOException while reading is rethrown unchecked, which aborts the row instead
                // of giving an empty result.
                throw new RuntimeException(e);
            }
        }
        return props;
    }

    private String obterNomeCidade(String codigo) {
        // The cache key here is the pair ("cidadesIbge", null), and the explicit file name
        // bypasses the per-municipality path.
        Properties props = getProperties("cidadesIbge", null, "cidadesIbge.properties");
        // Codes are trimmed and upper-cased before the lookup, so the file's keys must be in that
        // form. Callers pass only non-null codes, since trim on null would throw.
        return props != null ? props.getProperty(codigo.trim().toUpperCase()) : "";
    }

}
