/*
 * Connects the web layer to the remote configuration web service, which looks up, lists, counts,
 * saves and deletes configuration entries, some of them scoped to an issuer (Emitente) by its
 * code. Every call goes through getService, which resolves the service on first use and keeps it
 * in a static field shared by all instances. Writes check the caller's Perfil first:
 * administrators always pass, and other users need write permission on the system-properties menu.
 * General saves convert the DWR bean with ConfigParser. Issuer saves create missing entries from
 * the matching system configuration. Remote save failures are rethrown as ControllerException.
 */
package com.evbenix.sped.web.controller.config;

import com.evbenix.sped.web.ajax.dwr.RemoteException;
import com.evbenix.sped.web.ajax.dwr.RemoteParserable;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfig;
import com.evbenix.sped.web.ajax.dwr.bean.RemoteConfigGroupEmitente;
import com.evbenix.sped.web.ajax.dwr.parser.ConfigParser;
import com.evbenix.sped.web.controller.ControllerException;
import com.evbenix.sped.web.util.DateConverter;
import com.evbenix.sped.web.util.PerfilUsuarioUtil;
import com.evbenix.sped.ws.client.ServiceFactory;
import com.evbenix.sped.ws.config.Config;
import com.evbenix.sped.ws.config.ConfigFilter;
import com.evbenix.sped.ws.config.ConfigWS;
import com.evbenix.sped.ws.config.ConfiguracaoType;
import com.evbenix.sped.ws.config.SaveConfigException_Exception;
import com.evbenix.sped.ws.login.CodigoRotina;
import com.evbenix.sped.ws.login.Menu;
import com.evbenix.sped.ws.login.Perfil;

import java.util.Date;
import java.util.List;

public final class ConfigController {

    /**
     * Static cache for the service; it stays null until a lookup succeeds, so a failed lookup is
     * retried on the next call.
     */
    private static ConfigWS service = null;

    /**
     * Converts the DWR-side RemoteConfig into the web-service Config before saving.
     */
    private final RemoteParserable<RemoteConfig, Config> configParser = new ConfigParser();

    private static ConfigWS getService() throws ControllerException {
        if (service == null) {

            service = ServiceFactory.getService().getConfigService();

            if (service == null) {
                throw new ControllerException("Problema na localizacao do servico remoto");
            }
        }

        return service;

    }

    /**
     * Retorna se o servico de configurações está ativo.
     * 
     * @return TRUE - se o servico está ativo; FALSE - se nao está ativo;
     */
    public boolean servicoAtivo() {
        // Any failure, including not locating the service, is reported as inactive instead of
        // being thrown.
        try {
            return getService().isPublish();
        } catch (Exception e) {
            return false;
        }
    }

    public List<Config> getConfigs(final ConfigFilter configFilter, Integer primeiroRegistro, Integer limite)
            throws ControllerException {
        // Paging values pass through unchanged; retornarQuantidadeConfig gives the matching total
        // for the same filter.
        return getService().getConfigs(configFilter, primeiroRegistro, limite);
    }

    /*
     * Metodo de retornar uma configuracao do tipo Emitente.
     * 
     * @param configCode
     *            Codigo da configuracao
     * 
     * @param codigoEmitente
     *            Codigo do Emitente
     */
    public Config getConfigEmitente(String configCode, final Integer codigoEmitente) throws ControllerException {

        // Only the lookup keys are filled in (code, type EMITENTE and issuer code); the rest of
        // the query object stays at its defaults.
        Config config = new Config();
        config.setCode(configCode);
        config.setTypeConfig(ConfiguracaoType.EMITENTE);
        config.setCodigo(codigoEmitente);
        return getService().getConfigByNameTypeAndCode(config);
    }

    public Config getConfig(Config config) throws ControllerException {

        return getService().getConfigByNameTypeAndCode(config);
    }

    /** Salva Configuração */
    public void salvaConfig(final Perfil perfil, final RemoteConfig remoteConfig) throws ControllerException {
        try {
            // The menu is looked up even for administrators, but the administrator flag
            // short-circuits the write check.
            Menu salvarConfig = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_PROPRIEDADES_SISTEMA);
            if (!perfil.isAdministrador() && !salvarConfig.isGravar()) {
                throw new ControllerException("Permissões insuficientes para gravar");
            }

            Config config = configParser.dwrToBean(remoteConfig);

            getService().salvaConfig(config);
        } catch (SaveConfigException_Exception e) {
            throw new ControllerException(e.getMessage(), e);
        } catch (RemoteException e) {
            throw new ControllerException(e.getMessage(), e);
        }
    }

    /*
     * Salva as Configurações do Emitente, criando-as a partir da configuração do sistema
     * quando ainda não existem.
     */
    public void salvarConfigEmitente(final Perfil perfil, final RemoteConfigGroupEmitente groupConfigEmitente)
            throws ControllerException {
        // The permission check runs before any remote call, so a user without write permission
        // causes no reads or writes at all.
        Menu salvarConfig = PerfilUsuarioUtil.getMenu(perfil, CodigoRotina.S_CONFIGURACOES_PROPRIEDADES_SISTEMA);
        if (!perfil.isAdministrador() && !salvarConfig.isGravar()) {
            throw new ControllerException("Permissões insuficientes para gravar");
        }

        Config configEmitente;
        Config configPesquisa;

        try {

            // Each code is handled on its own: an existing issuer entry is updated, and a missing
            // one is created. If a save fails, the loop stops and codes processed earlier stay
            // saved.
            for (String code : groupConfigEmitente.getCodes()) {
                configPesquisa = new Config();
                configPesquisa.setCode(code);
                configPesquisa.setTypeConfig(ConfiguracaoType.EMITENTE);
                configPesquisa.setCodigo(groupConfigEmitente.getCodigoEmitente());
                configEmitente = getService().getConfigByNameTypeAndCode(configPesquisa);

                // A missing entry is built from the system configuration with the same code, which
                // supplies the converter, name and description. For example, code X for issuer 5
                // with no stored row becomes a new EMITENTE entry with codigo 5, the text fields
                // of system config X and the current time as lastUpdated.
                if (configEmitente == null) {
                    Config templateConfig = getService().getSystemConfig(code);
                    configEmitente = new Config();
                    configEmitente.setCode(code);
                    configEmitente.setCodigo(groupConfigEmitente.getCodigoEmitente());
                    configEmitente.setConverter(templateConfig.getConverter());
                    configEmitente.setLastUpdated(DateConverter.dateToXmlCalendar(new Date()));
                    configEmitente.setName(templateConfig.getName());
                    configEmitente.setTypeConfig(ConfiguracaoType.EMITENTE);
                    configEmitente.setDescription(templateConfig.getDescription());
                }
                // Every code in the group gets the same value, whether the entry was found or just
                // created.
                configEmitente.setValue(groupConfigEmitente.getValue());
                getService().salvaConfig(configEmitente);
            }

        } catch (SaveConfigException_Exception e) {
            throw new ControllerException(e.getMessage(), e);
        }
    }

    /**
     * Remove as propridades do emitente.
     */
    public void resetarPropriedadesEmitente(final String[] configCodes, final Integer codigoEmitente) throws ControllerException {
        try {
            // Deletes one code at a time; if a deletion fails, codes deleted before it stay
            // deleted.
            for (String configName : configCodes) {
                getService().deleteEmitenteConfig(configName, codigoEmitente);
            }
        } catch (ControllerException e) {
            throw new ControllerException(e.getMessage(), e);
        }
    }

    public Integer retornarQuantidadeConfig(final ConfigFilter configFilter) throws ControllerException {
        // Count for the same filter used by getConfigs, so the two calls together support paging.
        return getService().getTotalConfigs(configFilter);
    }

}
