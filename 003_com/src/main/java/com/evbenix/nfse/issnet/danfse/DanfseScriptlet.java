/*
 * JasperReports scriptlet that, after each detail row is evaluated, turns coded fields into text
 * by looking them up in classpath properties files and writes the results into report variables.
 * Files for the nature of operation and the activity list sit in a folder named after the
 * CODIGO_MUNICIPIO parameter, while city names come from one shared file. Loaded files are cached
 * per scriptlet instance.
 */
package com.evbenix.nfse.issnet.danfse;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.log4j.Logger;

public class DanfseScriptlet extends JRDefaultScriptlet {

    /**
     * Keyed by the base file name only, not the full path, so once a file is cached it is reused
     * for any later municipality code in this instance.
     */
    private final Map<String, Properties> propCache = new HashMap<String, Properties>();

    private static Logger logger  = Logger.getLogger(DanfseScriptlet.class);

    @Override
    public void afterDetailEval() throws JRScriptletException {
        super.afterDetailEval();

        // A missing parameter becomes the text "null", which then becomes the folder name in the
        // resource path.
        String codigoMunicipio = String.valueOf(getParameterValue("CODIGO_MUNICIPIO"));

        String codigoNaturezaOperacao = (String)getFieldValue("codigoNaturezaOperacao");
        if (codigoNaturezaOperacao!=null) codigoNaturezaOperacao = codigoNaturezaOperacao.trim();
        // Set to null when the code is not a key in the file or the file is absent, and to an
        // empty string when the field is null or blank.
        setVariableValue("naturezaOperacao", obterNaturezaOperacao(codigoMunicipio, codigoNaturezaOperacao));

        String codigoTributacaoMunicipio = (String)getFieldValue("codigoTributacaoMunicipio");
        if (codigoTributacaoMunicipio!=null) codigoTributacaoMunicipio = codigoTributacaoMunicipio.trim();
        setVariableValue("atividadeMunicipio",
                obterAtividadeMunicipio(codigoMunicipio, codigoTributacaoMunicipio));

        /* Inserindo nas variáveis a cidade do tomador */
        try {
            String codigoCidadeTomador = (getFieldValue("codigoMunicipioTomador") != null)
                    ? (String)getFieldValue("codigoMunicipioTomador") : null;
            String nomeCidadeTomador = (codigoCidadeTomador != null) ? obterNomeCidade(codigoCidadeTomador) : null;
            // When no name is found the variable is not set and keeps whatever value it already
            // had.
            if (nomeCidadeTomador!=null && !nomeCidadeTomador.isEmpty())
                setVariableValue("nomeCidadeTomador", nomeCidadeTomador);
        } catch (Exception e) {
            // Lookup errors here are only logged, so the report keeps filling.
            logger.error(e.getMessage(), e);
        }

    }


    private String obterNomeCidade(String codCidade) {
        Properties props = this.getProperties("cidadesIbge", null, "cidadesIbge.properties");
        // Keys are trimmed and upper-cased first, so " ab1 " looks up "AB1".
        return (props != null) ? props.getProperty(codCidade.trim().toUpperCase()) : "";
    }

    private String obterNaturezaOperacao(String codigoMunicipio, String codigoNaturezaOperacao) {
        String naturezaOperacao = "";
        if (codigoNaturezaOperacao != null && !codigoNaturezaOperacao.isEmpty())
            naturezaOperacao = getProperties(codigoMunicipio, "naturezaOperacao", null)
                    .getProperty(codigoNaturezaOperacao.trim());
        return naturezaOperacao;
    }

    private String obterAtividadeMunicipio(String codigoMunicipio, String codigoTributacao) {
        String atividade = "";
        if (codigoTributacao != null && !codigoTributacao.isEmpty())
            atividade = getProperties(codigoMunicipio, "listaAtividades", null).getProperty(codigoTributacao.trim());
        return atividade;
    }

    private Properties getProperties(String codigoMunicipio, String nome, String path) {

        // With code "123" and name "listaAtividades" this builds "123/listaAtividades.properties".
        if (path==null || path.isEmpty()) {
            path = codigoMunicipio + "/" + nome + ".properties";
        }

        Properties props = propCache.get(nome);

        if(props == null) {
            props = new Properties();

            InputStream is = getClass().getClassLoader().getResourceAsStream(path);

            try {
                // A missing resource yields an empty, uncached Properties, so every later row
                // retries the load and each lookup returns null.
                if (is == null) {
                    return props;
                }
                props.load(is);
                propCache.put(nome, props);
            } catch (IOException e) {
                logger.error(e.getMessage(), e);
                // A read failure stops the fill instead of leaving an empty lookup table.
                throw new RuntimeException(e);
            }
        }
        return props;
    }

}
