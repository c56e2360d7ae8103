/*
 * Resolves NFSe settings for a municipality code in three steps: first the municipality's own
 * config_nfse_<code>.properties, then the config_nfse.properties that lists the code, then
 * ConfigCache. Every config_nfse.properties on the system class path is read into a static map on
 * the first call, and the synchronized loader guards that one-time fill.
 */
package com.evbenix.nfse;

import com.evbenix.cache.ConfigCache;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * Utilizado para facilitar a localização de configuração para o envio da NFSE.
 */
@Deprecated
public class ConfiguracaoNFSe {

    private static final Logger LOGGER = Logger.getLogger(ConfiguracaoNFSe.class);

    /**
     * Maps a code to its own file, and the code plus "_padrao" to the general file that lists it.
     */
    protected static Map<String, Properties> PROPRIEDADES_MUNICIPIO = null;
    protected static Map<Integer, Properties> PROPRIEDADES_FORNECEDOR_XSD = null;

    /**
     * Trace for code "100": if the "100" file has the property, that value is returned. Otherwise
     * prop switches to "100_padrao" and is read from there. If that entry is absent, or the value
     * is empty or blank, ConfigCache is used.
     */
    @Deprecated
    public static String retornarPropriedade(String codigoMunicipio, String propriedade) {
        // Must run before the map is read, because the map is null until it is first loaded.
        verificaConfiguracao();
        Properties prop = PROPRIEDADES_MUNICIPIO.get(codigoMunicipio);

        String valor = null;

        /**
         * Verifica a configuracao específica do municipio
         */
        if (prop != null) {
            valor = prop.getProperty(propriedade);
        }

        /**
         * Verifica a configuracao genérica do municipio
         */
        if (valor == null) {
            prop = PROPRIEDADES_MUNICIPIO.get(codigoMunicipio + "_padrao");
        }

        /**
         * Lê a propriedade da configuracao selecionada
         */
        if (prop != null) {
            valor = prop.getProperty(propriedade);
        }

        if (valor == null || valor.trim().isEmpty()) {
            valor = ConfigCache.INSTANCE.getString(propriedade);
        }

        return valor;
    }

    /**
     * Carrega as configurações para o envio da NFSE para a prefeitura.
     *
     */
    private static synchronized void verificaConfiguracao() {
        if (PROPRIEDADES_MUNICIPIO == null) {
            LOGGER.debug("Carregando configurações de municípios");

            // The map is assigned before reading, so a load that throws leaves it partly filled and
            // is never retried.
            PROPRIEDADES_MUNICIPIO = new HashMap<>();
            try {
                // Collects every resource with this name visible to the system class loader,
                // across all directories and jars, not just the first.
                Enumeration<URL> urlsProperties = ClassLoader.getSystemResources("config_nfse.properties");
                LOGGER.debug("Configuracoes encontradas? " + urlsProperties.hasMoreElements());

                while (urlsProperties.hasMoreElements()) {
                    URL url = urlsProperties.nextElement();
                    InputStream stream = url.openStream();
                    LOGGER.debug("Carregando configuracao " + url.getPath());

                    Properties prop = new Properties();
                    prop.load(stream);
                    stream.close();
                    LOGGER.debug("Configuração " + url.getPath() + " carregada");

                    String municipios_prop = prop.getProperty("municipios");
                    if (municipios_prop == null || municipios_prop.isEmpty()) {
                        LOGGER.error("Configuracao invalida em " + url.getPath());
                        // A file without "municipios" is skipped; the files after it are still read.
                        continue;
                    }
                    // Codes are split on commas without trimming, so "100, 200" registers the
                    // second code as " 200".
                    String municipios[] = municipios_prop.split(",");
                    for (String cod_mun : municipios) {
                        String nomeMunicipio = prop.getProperty(cod_mun);
                        LOGGER.debug("Configurando municipio " + cod_mun + " - " + nomeMunicipio + " com arquivo " + url.getPath());

                        // The same Properties object is shared by every code the file lists. If
                        // two general files list a code, the one read last wins.
                        PROPRIEDADES_MUNICIPIO.put(cod_mun + "_padrao", prop);

                        // Per-code files are loaded only for codes listed in a general file. If
                        // several match, the last one read replaces the earlier ones.
                        Enumeration<URL> urlsPropertiesCidade = ClassLoader.getSystemResources("config_nfse_" + cod_mun + ".properties");
                        while (urlsPropertiesCidade.hasMoreElements()) {
                            URL urlAux = urlsPropertiesCidade.nextElement();
                            InputStream streamAux = urlAux.openStream();

                            Properties propAux = new Properties();
                            propAux.load(streamAux);
                            streamAux.close();

                            PROPRIEDADES_MUNICIPIO.put(cod_mun, propAux);
                        }
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

}
