package com.evbenix.nfse;

import com.evbenix.cache.ConfigCache;
import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.FornecedorXsd;
import com.evbenix.sped.model.Prefeitura;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.log4j.Logger;

public class ConfiguracoesFornecedorXSD {

    private static final Logger LOGGER = Logger.getLogger(ConfiguracoesFornecedorXSD.class);

    protected static Map<Integer, Properties> PROPRIEDADES_FORNECEDOR_XSD = null;

    /**
     * Procurar no banco a prefeitura usando o codido do IBGE e obtem o ID do fornecedor XSD para buscar a propriedade especifica.
     *
     * @param codigoMunicipio código IBGE de referencia da prefeitura
     * @param propriedade      propriedade do tipo string que esta requisitando
     * @return o valor da propriedade, ou null se a prefeitura não for encontrada
     */
    public static String retornarPropriedadePorMunicipio(Integer codigoMunicipio, String propriedade) {
        String valor = null;

        Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(codigoMunicipio);
        // An unknown municipio returns null without consulting ConfigCache, unlike an unknown
        // fornecedor id.
        if (prefeitura != null) {
            // Requires the prefeitura to have a fornecedor XSD, because its id is read without a
            // null check.
            valor = retornarPropriedadePorFornecedorXsd(prefeitura.getFornecedorXsd().getId(), propriedade);
        }
        return valor;
    }

    /**
     * Retorna o fornecedor XSD da prefeitura do código IBGE informado, ou null se a prefeitura não for encontrada.
     */
    public static FornecedorXsd retornarFornecedorXsd(Integer codigoMunicipio) {
        FornecedorXsd fornecedorXsd = null;

        Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(codigoMunicipio);
        if (prefeitura != null) {
            fornecedorXsd = prefeitura.getFornecedorXsd();
        }
        return fornecedorXsd;
    }

    /**
     * Obtem do arquivo configuração a propriedade desejada de acordo com o id do fornecedor XSD
     *
     * @param idFornecedorXsd id do fornecedor/xsd usado
     * @param propriedade     da configuração
     * @return a propriedade do fornecedor XSD ou, se ausente ou vazia, a da configuração geral
     * @throws RuntimeException se ocorrer erro na leitura dos arquivos de configuração
     */
    public static String retornarPropriedadePorFornecedorXsd(Integer idFornecedorXsd, String propriedade) {
        loadConfiguracoes();
        // An id with no file, including null, goes straight to ConfigCache.
        Properties prop = PROPRIEDADES_FORNECEDOR_XSD.get(idFornecedorXsd);

        String valor = null;

        /**
         * Verifica a configuracao específica do fornecedor XSD
         */
        if (prop != null) {
            valor = prop.getProperty(propriedade);
        }

        // A blank value counts as absent, so a fornecedor file cannot override ConfigCache with an
        // empty string.
        if (valor == null || valor.trim().isEmpty()) {
            LOGGER.debug("Retorno do config a moda antiga 'Main' > " + propriedade);
            valor = ConfigCache.INSTANCE.getString(propriedade);
        }

        return valor;
    }

    /**
     * Verifica se existe configuração carregada para o fornecedor XSD da prefeitura do código IBGE informado.
     */
    public static boolean verificarCodigoMunicipio(Integer codigoMunicipio) {
        boolean retorno = false;

        Prefeitura prefeitura = AbstractDAOFactory.getFactory().getPrefeituraDAO().retornaPrefeituraByCodigoIBGE(codigoMunicipio);
        if (prefeitura != null) {
            // Same rule as verificarChave: this is false before the configuration is first loaded,
            // even for a configured fornecedor.
            retorno = verificarChave(prefeitura.getFornecedorXsd().getId());
        }
        return retorno;
    }

    /**
     * Verifica se existe configuração carregada para o id do fornecedor XSD informado.
     *
     * @param chave id do fornecedor XSD
     * @see ConfiguracoesFornecedorXSD#retornarFornecedorXsd(Integer)
     */
    public static boolean verificarChave(Integer chave) {
        // Does not trigger loading, so it returns false until some
        // retornarPropriedadePorFornecedorXsd call has filled the map.
        return PROPRIEDADES_FORNECEDOR_XSD != null ? PROPRIEDADES_FORNECEDOR_XSD.containsKey(chave) : false;
    }

    /**
     * Carrega as configurações em tempo de execução, indexadas pelo id do fornecedor XSD.
     *
     * @throws RuntimeException se ocorrer erro na leitura dos arquivos de configuração
     */
    private static synchronized void loadConfiguracoes() {
        if (PROPRIEDADES_FORNECEDOR_XSD == null) {
            LOGGER.debug("Carregando configurações de municípios");

            // Assigned before reading, so an IOException midway leaves a partial map that later
            // calls never reload.
            PROPRIEDADES_FORNECEDOR_XSD = new HashMap<>();
            try {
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

                    // Each config_nfse.properties is indexed by its ID_FORNECEDOR_XSD. Files
                    // without it are logged and skipped, and a repeated id keeps the last file
                    // found.
                    String idFornecedorXsd = prop.getProperty("ID_FORNECEDOR_XSD");
                    if (idFornecedorXsd == null || idFornecedorXsd.isEmpty()) {
                        LOGGER.error("Configuracao invalida em " + url.getPath());
                    } else {
                        // A non-numeric id throws NumberFormatException, which is not caught here
                        // and leaves the map partly filled for good.
                        PROPRIEDADES_FORNECEDOR_XSD.put(Integer.valueOf(idFornecedorXsd), prop);
                    }
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
