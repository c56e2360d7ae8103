/*
 * For each detail row of a report, looks up readable descriptions for the row's activity code and
 * its special tax regime code, then stores them in the report variables descricaoCNAE and
 * descricaoRegime. The lookups read per-municipality properties files from the classpath, chosen
 * by the CODIGO_MUNICIPIO parameter. getProperties loads each file lazily and caches it in an
 * instance map keyed by the pair (municipality, file name). A missing file is cached as an empty
 * Properties object, so it yields empty descriptions.
 */
package com.evbenix.nfse.ub.danfse;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import net.sf.jasperreports.engine.JRDefaultScriptlet;
import net.sf.jasperreports.engine.JRScriptletException;

import org.apache.commons.collections.map.MultiKeyMap;

public class DanfseScriptlet extends JRDefaultScriptlet {
    
    private final MultiKeyMap propCache = new MultiKeyMap();

    @Override
    public void afterDetailEval() throws JRScriptletException {
        super.afterDetailEval();

        // String.valueOf turns a null parameter into the text "null", so the lookup then searches
        // a "null/" resource directory.
        String codigoMunicipio = String.valueOf(getParameterValue("CODIGO_MUNICIPIO"));
        String codigoAtividade = (String) getFieldValue("CodigoAtividade");
        
        // An empty code makes obterDescricaoCNAE return "" without reading any key.
        if (codigoAtividade == null) codigoAtividade = "";
        setVariableValue("descricaoCNAE", obterDescricaoCNAE(codigoMunicipio, codigoAtividade));

        String codigoRegime = (String) getFieldValue("regimeEspecialTributacao");
        String descricaoRegime = "";

        // A null regime field leaves the description as "".
        if (codigoRegime != null) {
            descricaoRegime = obterRegimeEspecialTributacao(codigoMunicipio, codigoRegime.trim());
        }
        
        setVariableValue("descricaoRegime", descricaoRegime);
    }
 

    private String obterDescricaoCNAE(String codigoMunicipio, String codigoAtividade) {

        Properties prop = getProperties(codigoMunicipio, "cnae");

        // The code is tried first exactly as given after trimming, then with its punctuation
        // stripped. A key whose value is empty counts as not found.
        boolean deboner = codigoAtividade == null || codigoAtividade.isEmpty();
        String cnae = deboner ? "" : codigoAtividade.trim();

        if (deboner || prop == null) return "";
        
        // cnae com ponto ?
        if (prop.getProperty(cnae) != null && !prop.getProperty(cnae).isEmpty()) {
            return prop.getProperty(cnae);
        }

        // cnae sem ponto
        cnae = cnae.replaceAll("\\D", "");
        // Retry with every non-digit removed, e.g. "62.01-5" becomes "62015".
        if (prop.getProperty(cnae) != null && !prop.getProperty(cnae).isEmpty()) {
            return prop.getProperty(cnae);
        }

        return "";
    }

    private String obterRegimeEspecialTributacao(String codigoMunicipio, String codigoRegime) {
        Properties prop = getProperties(codigoMunicipio, "regimeEspecialTributacao");
        // A code not present in the file gives null, and the caller stores that null as the
        // variable value.
        return prop.getProperty(codigoRegime.trim());
    }

    private Properties getProperties(String codigoMunicipio, String propFileName) {

        // Both keys take part in the lookup, so the same file name under different municipalities
        // gives separate entries.
        Properties prop = (Properties) propCache.get(codigoMunicipio, propFileName);

        if (prop == null) {

            prop = new Properties();

            InputStream is = getClass().getClassLoader().getResourceAsStream(codigoMunicipio + "/" + propFileName + ".properties");

            try {
                if (is != null) prop.load(is);
                // Cached after loading, or empty when the file is missing.
                propCache.put(codigoMunicipio, propFileName, prop);

            } catch (IOException e) {
                // Nothing is cached on a read failure, so the next call tries to load the file
                // again.
                throw new RuntimeException(e);
            }
        }

        return prop;
    }
}
