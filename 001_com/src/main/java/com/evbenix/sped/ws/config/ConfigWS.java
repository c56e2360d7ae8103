/*
 * Declares the client-side SOAP contract for eight operations over Config objects. Three return a
 * single Config, one an Integer, one a List of Config, one a boolean, and two return nothing. Each
 * method names a request and a response wrapper class by className. A call is marshalled into the
 * request wrapper, and any result is read back from the response wrapper's return element. Proxies
 * implementing this interface come from ConfigWSService.getConfigWSPort.
 */
package com.evbenix.sped.ws.config;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

@WebService(targetNamespace = "http://config.ws.sped.evbenix.com/", name = "ConfigWS")
@XmlSeeAlso({
    // Adds this package's ObjectFactory to the JAXB context, so types reachable only through its
    // declarations are known when messages are bound. ConfiguracaoType in this package maps its
    // four constants by name, and its fromValue relies on valueOf, which throws
    // IllegalArgumentException for any other string.
    ObjectFactory.class
})
public interface ConfigWS {


    /**
     * 
     * @param configName
     * @param codigoEmitente
     */
    @WebMethod
    @RequestWrapper(localName = "deleteEmitenteConfig", targetNamespace = "http://config.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.config.DeleteEmitenteConfig")
    @ResponseWrapper(localName = "deleteEmitenteConfigResponse", targetNamespace = "http://config.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.config.DeleteEmitenteConfigResponse")
    public void deleteEmitenteConfig(
        @WebParam(name = "configName", targetNamespace = "")
        String configName,
        @WebParam(name = "codigoEmitente", targetNamespace = "")
        Integer codigoEmitente);

    /**
     * 
     * @param arg0
     * @return
     *     returns com.evbenix.sped.ws.config.Config
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getConfig", targetNamespace = "http://config.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.config.GetConfig")
    @ResponseWrapper(localName = "getConfigResponse", targetNamespace = "http://config.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.config.GetConfigResponse")
    public Config getConfig(
        @WebParam(name = "arg0", targetNamespace = "")
        String arg0);

    /**
     * 
     * @param arg0
     * @return
     *     returns com.evbenix.sped.ws.config.Config
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getConfigByNameTypeAndCode", targetNamespace = "http://config.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.config.GetConfigByNameTypeAndCode")
    @ResponseWrapper(localName = "getConfigByNameTypeAndCodeResponse", targetNamespace = "http://config.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.config.GetConfigByNameTypeAndCodeResponse")
    public Config getConfigByNameTypeAndCode(
        @WebParam(name = "arg0", targetNamespace = "")
        Config arg0);

    /**
     * 
     * @param arg0
     * @return
     *     returns java.lang.Integer
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getTotalConfigs", targetNamespace = "http://config.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.config.GetTotalConfigs")
    @ResponseWrapper(localName = "getTotalConfigsResponse", targetNamespace = "http://config.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.config.GetTotalConfigsResponse")
    public Integer getTotalConfigs(
        @WebParam(name = "arg0", targetNamespace = "")
        ConfigFilter arg0);

    /**
     * 
     * @return
     *     returns boolean
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "isPublish", targetNamespace = "http://config.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.config.IsPublish")
    @ResponseWrapper(localName = "isPublishResponse", targetNamespace = "http://config.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.config.IsPublishResponse")
    public boolean isPublish();

    /**
     * 
     * @param configFilter
     * @param limite
     * @param primeiroRegistro
     * @return
     *     returns java.util.List<com.evbenix.sped.ws.config.Config>
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getConfigs", targetNamespace = "http://config.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.config.GetConfigs")
    @ResponseWrapper(localName = "getConfigsResponse", targetNamespace = "http://config.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.config.GetConfigsResponse")
    public List<Config> getConfigs(
        @WebParam(name = "configFilter", targetNamespace = "")
        ConfigFilter configFilter,
        @WebParam(name = "primeiroRegistro", targetNamespace = "")
        Integer primeiroRegistro,
        @WebParam(name = "limite", targetNamespace = "")
        Integer limite);

    /**
     * 
     * @param configName
     * @return
     *     returns com.evbenix.sped.ws.config.Config
     */
    @WebMethod
    @WebResult(targetNamespace = "")
    @RequestWrapper(localName = "getSystemConfig", targetNamespace = "http://config.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.config.GetSystemConfig")
    @ResponseWrapper(localName = "getSystemConfigResponse", targetNamespace = "http://config.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.config.GetSystemConfigResponse")
    public Config getSystemConfig(
        @WebParam(name = "configName", targetNamespace = "")
        String configName);

    /**
     * 
     * @param config
     * @throws SaveConfigException_Exception
     */
    @WebMethod
    @RequestWrapper(localName = "salvaConfig", targetNamespace = "http://config.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.config.SalvaConfig")
    @ResponseWrapper(localName = "salvaConfigResponse", targetNamespace = "http://config.ws.sped.evbenix.com/", className = "com.evbenix.sped.ws.config.SalvaConfigResponse")
    public void salvaConfig(
        @WebParam(name = "config", targetNamespace = "")
        Config config)
        throws SaveConfigException_Exception
    ;

}
