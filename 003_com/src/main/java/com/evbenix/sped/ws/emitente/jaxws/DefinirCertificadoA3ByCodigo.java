package com.evbenix.sped.ws.emitente.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Variant of definirCertificadoA3 that selects the emitter by codigo. propOrder puts codigo first,
 * then the same five fields in the same order as the CNPJ form.
 */
@XmlRootElement(name = "definirCertificadoA3ByCodigo", namespace = "http://emitente.ws.sped.evbenix.com/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "definirCertificadoA3ByCodigo", namespace = "http://emitente.ws.sped.evbenix.com/", propOrder = {
    "codigo",
    "pin",
    "providerConfig",
    "providerConfigAdicional",
    "alias",
    "modeloDispositivo"
})
public class DefinirCertificadoA3ByCodigo {

    // The boxed Integer stays null rather than zero when codigo is omitted.
    @XmlElement(name = "codigo", namespace = "")
    private Integer codigo;
    // The element is upper-case PIN although the field is pin. Renaming the field alone leaves the
    // message unchanged.
    @XmlElement(name = "PIN", namespace = "")
    private String pin;
    // The strings are carried as-is. This class does no parsing or validation of the provider
    // settings.
    @XmlElement(name = "providerConfig", namespace = "")
    private String providerConfig;
    @XmlElement(name = "providerConfigAdicional", namespace = "")
    private String providerConfigAdicional;
    @XmlElement(name = "alias", namespace = "")
    private String alias;
    // All six elements are unqualified, unlike the namespaced root element.
    @XmlElement(name = "modeloDispositivo", namespace = "")
    private String modeloDispositivo;

    /**
     * 
     * @return
     *     returns Integer
     */
    public Integer getCodigo() {
        return this.codigo;
    }

    /**
     * 
     * @param codigo
     *     the value for the codigo property
     */
    public void setCodigo(Integer codigo) {
        this.codigo = codigo;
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
