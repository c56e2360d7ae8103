/*
 * Fills the report variables of a service invoice printout after each detail row is evaluated.
 * Codes read from the row's fields are turned into descriptions and city names. Each lookup reads
 * a properties resource from the classpath, named by the municipality code from the
 * CODIGO_MUNICIPIO parameter and a table name. Loaded tables are kept in a per-instance cache
 * keyed by that pair, so each file is read once for the life of the scriptlet.
 */
package com.evbenix.nfse.jm.danfse;

import java.io.InputStream;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.commons.collections.map.MultiKeyMap;
import org.apache.log4j.Logger;

public class DanfseScriptlet extends JRDefaultScriptlet {
    /**
     * Maps (city code, table name) to the loaded Properties; entries are added only after a
     * successful load.
     */
    private final MultiKeyMap propCache = new MultiKeyMap();
    private static final Logger LOGGER = Logger.getLogger(DanfseScriptlet.class);

    @Override
    public void afterDetailEval() throws JRScriptletException {
        super.afterDetailEval();
        // String.valueOf turns a missing parameter into the text "null", which then becomes part
        // of the resource path.
        String codigoCidade = String.valueOf(this.getParameterValue("CODIGO_MUNICIPIO"));
        String codigoCNAE = (String)this.getFieldValue("cnaeMunicipio");
        String descricaoCNAE = "";
        if (codigoCNAE != null) {
            // Any exception from these four description lookups is not caught here and ends the
            // report fill, unlike the city-name lookups below.
            descricaoCNAE = this.obterDescricaoCNAE(codigoCidade, codigoCNAE.trim());
        }

        this.setVariableValue("descricaoCNAE", descricaoCNAE);
        String codigoListaServico = (String)this.getFieldValue("itemListaServico");
        String descricaoListaServico = "";
        if (codigoListaServico != null) {
            // Unlike the CNAE lookup, this one and the next two return null when the code has no
            // entry, so the variable is set to null.
            descricaoListaServico = this.obterDescricaoListaServico(codigoCidade, codigoListaServico.trim());
        }

        this.setVariableValue("descricaoListaServico", descricaoListaServico);
        String codigoNatOp = (String)this.getFieldValue("naturezaOperacao");
        String descricaoNatOp = "";
        if (codigoNatOp != null) {
            descricaoNatOp = this.obterNaturezaOperacao(codigoCidade, codigoNatOp.trim());
        }

        this.setVariableValue("descricaoNatOp", descricaoNatOp);
        String descricaoRegime = "";
        String codigoRegime = (String)this.getFieldValue("regimeEspecialTributacao");
        if (codigoRegime != null) {
            descricaoRegime = this.obterRegimeEspecialTributacao(codigoCidade, codigoRegime.trim());
        }

        this.setVariableValue("descricaoRegime", descricaoRegime);

        // The three city-name blocks each catch and log their own exception, so one failed lookup
        // leaves the other names to be set.
        try {

            String codigoCidadePrestador = getFieldValue("codigoCidadePrestador") != null ? (String)getFieldValue("codigoCidadePrestador") : null;
            // Only the provider city falls back to the report's municipality code; the taker and
            // service-location cities stay unset when their field is null.
            if (codigoCidadePrestador == null || codigoCidadePrestador.isEmpty()) {
                codigoCidadePrestador = codigoCidade;
            }

            String nomeCidadePrestador = codigoCidadePrestador != null ? obterNomeCidade(codigoCidadePrestador) : null;
            // An empty or missing name leaves the variable at its previous value rather than
            // blanking it.
            if (nomeCidadePrestador != null && !nomeCidadePrestador.isEmpty()) {
                this.setVariableValue("nomeCidadePrestador", nomeCidadePrestador);
            }

        }catch (Exception e){
            LOGGER.error(e.getMessage(), e);
        }
        try {

            String codigoCidadeTomador = getFieldValue("codigoCidadeTomador") != null ? (String)getFieldValue("codigoCidadeTomador") : null;
            String nomeCidadeTomador = codigoCidadeTomador != null ? obterNomeCidade(codigoCidadeTomador) : null;
            if (nomeCidadeTomador != null && !nomeCidadeTomador.isEmpty()) {
                this.setVariableValue("nomeCidadeTomador", nomeCidadeTomador);
            }

        }catch (Exception e){
            LOGGER.error(e.getMessage(), e);
        }
        try {

            String codigoCidadePrestacao = getFieldValue("codigoCidadePrestacao") != null ? (String)getFieldValue("codigoCidadePrestacao") : null;
            String nomeCidadePrestacao = codigoCidadePrestacao != null ? obterNomeCidade(codigoCidadePrestacao) : null;
            if (nomeCidadePrestacao != null && !nomeCidadePrestacao.isEmpty()) {
                this.setVariableValue("nomeCidadePrestacao", nomeCidadePrestacao);
            }

        }catch (Exception e){
            LOGGER.error(e.getMessage(), e);
        }
    }

    /**
     * Returns "" for an empty code or when neither form of the code is found.
     */
    private String obterDescricaoCNAE(String codigoCidade, String codigoCNAE) {
        Properties properties = getProperties(codigoCidade, "cnae", null);
        boolean cnaeNulo = codigoCNAE == null || codigoCNAE.isEmpty();
        codigoCNAE = !cnaeNulo ? codigoCNAE.trim() : "";
        if (!cnaeNulo && properties != null) {
            if (properties.getProperty(codigoCNAE) != null && !properties.getProperty(codigoCNAE).isEmpty()) {
                return properties.getProperty(codigoCNAE);
            } else {
                // fall back to the code with only its digits
                codigoCNAE = codigoCNAE.replaceAll("\\D", "");
                if (properties.getProperty(codigoCNAE) != null && !properties.getProperty(codigoCNAE).isEmpty()) {
                    return properties.getProperty(codigoCNAE);
                }
            }
        }
        return "";
    }

    private String obterDescricaoListaServico(String codigoCidade, String codigoListaServico) {
        return codigoListaServico != null && !codigoListaServico.isEmpty() ? getProperties(codigoCidade, "listaServico", null).getProperty(codigoListaServico.trim()) : "";
    }

    private String obterNaturezaOperacao(String codigoCidade, String codigoNatureza) {
        return codigoNatureza != null && !codigoNatureza.isEmpty() ? getProperties(codigoCidade, "naturezaOperacao", null).getProperty(codigoNatureza.trim()) : "";
    }

    private String obterRegimeEspecialTributacao(String codigoCidade, String codigoRegime) {
        return codigoRegime != null && !codigoRegime.isEmpty() ? getProperties(codigoCidade, "regimeEspecialTributacao", null).getProperty(codigoRegime.trim()) : "";
    }

    /**
     * A null or blank caminho builds the path "<city>/<table>.properties"; an explicit path is
     * used as given, but the cache key is still (codigoCidade, propertyName).
     */
    private Properties getProperties(String codigoCidade, String propertyName, String caminho) {
        if (caminho == null || caminho.trim().isEmpty()){
            caminho = codigoCidade +"/"+ propertyName + ".properties";
        }
        Properties prop = (Properties)this.propCache.get(codigoCidade, propertyName);
        if (prop == null) {
            prop = new Properties();
            // getResourceAsStream yields null for an absent resource, and load then throws, which
            // lands in the catch below.
            InputStream stream = this.getClass().getClassLoader().getResourceAsStream(caminho);

            try {
                prop.load(stream);
                this.propCache.put(codigoCidade, propertyName, prop);
            } catch (Exception e) {
                String error = "Não foi possível encontrar o arquivo de propriedade para o código de município " + codigoCidade;
                LOGGER.error(error, e);
                throw new RuntimeException(error, e);
            }
        }

        return prop;
    }

    private String obterNomeCidade(String codigoCidade) {

        // The IBGE city table is cached under the key ("cidadesIbge", null) and read from a fixed
        // resource path.
        Properties properties = getProperties("cidadesIbge", null, "cidadesIbge.properties");
        // Keys are matched after trimming and upper-casing the code, and a code absent from the
        // table yields null.
        return properties != null ? properties.getProperty(codigoCidade.trim().toUpperCase()) : "";

    }

}
