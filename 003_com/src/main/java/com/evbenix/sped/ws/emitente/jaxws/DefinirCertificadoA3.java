package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper for definirCertificadoA3, keyed by CNPJ. propOrder fixes the order of the six
 * elements in the message and schema.
 */
@XmlRootElement(name = "definirCertificadoA3", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "definirCertificadoA3", namespace = "http://emitente.ws.sped.evbenix.com/", propOrder = {
    "cnpj",
    "pin",
    "providerConfig",
    "providerConfigAdicional",
    "alias",
    "modeloDispositivo"
})
public class DefinirCertificadoA3 {

    // The wire name is upper-case CNPJ while the field is cnpj. Callers see only the annotation
    // name.
    @XmlElement(name = "CNPJ", namespace = "")
    private Long cnpj;
    // Likewise sent as upper-case PIN.
    @XmlElement(name = "PIN", namespace = "")
    private String pin;
    // providerConfig and providerConfigAdicional are plain strings passed through. Nothing here
    // parses or checks them.
    @XmlElement(name = "providerConfig", namespace = "")
    private String providerConfig;
    @XmlElement(name = "providerConfigAdicional", namespace = "")
    private String providerConfigAdicional;
    @XmlElement(name = "alias", namespace = "")
    private String alias;
    // Every element here is unqualified and becomes null when omitted. This class marks no field
    // as required.
    @XmlElement(name = "modeloDispositivo", namespace = "")
    private String modeloDispositivo;

    /**
     * 
     * @return
     *     returns Long
     */
    public Long getCnpj() {
        return this.cnpj;
    }

    /**
     * 
     * @param cnpj
     *     the value for the cnpj property
     */
    public void setCnpj(Long cnpj) {
        this.cnpj = cnpj;
    }

    /**
     * 
     * @return
     *     returns String
     */
    public String getPin() {
        return this.pin;
    }

    /**
     * 
     * @param pin
     *     the value for the pin property
     */
    public void setPin(String pin) {
        this.pin = pin;
    }

    /**
     * 
     * @return
     *     returns String
     */
    public String getProviderConfig() {
        return this.providerConfig;
    }

    /**
     * 
     * @param providerConfig
     *     the value for the providerConfig property
     */
    public void setProviderConfig(String providerConfig) {
        this.providerConfig = providerConfig;
    }

    /**
     * 
     * @return
     *     returns String
     */
    public String getProviderConfigAdicional() {
        return this.providerConfigAdicional;
    }

    /**
     * 
     * @param providerConfigAdicional
     *     the value for the providerConfigAdicional property
     */
    public void setProviderConfigAdicional(String providerConfigAdicional) {
        this.providerConfigAdicional = providerConfigAdicional;
    }

    /**
     * 
     * @return
     *     returns String
     */
    public String getAlias() {
        return this.alias;
    }

    /**
     * 
     * @param alias
     *     the value for the alias property
     */
    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * 
     * @return
     *     returns String
     */
    public String getModeloDispositivo() {
        return this.modeloDispositivo;
    }

    /**
     * 
     * @param modeloDispositivo
     *     the value for the modeloDispositivo property
     */
    public void setModeloDispositivo(String modeloDispositivo) {
        this.modeloDispositivo = modeloDispositivo;
    }

}
