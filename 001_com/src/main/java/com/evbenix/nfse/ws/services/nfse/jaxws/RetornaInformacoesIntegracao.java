/*
 * Request body that binds four values to unqualified child elements under a service-namespace
 * root: a municipality code and three strings named operacao, grupo and campo. It holds data only
 * and checks none of it.
 */
package com.evbenix.nfse.ws.services.nfse.jaxws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access JAXB reads and writes the private fields directly, and the setters are not
 * called during unmarshalling. propOrder must list every bound field by field name, so adding a
 * field means adding it here too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retornaInformacoesIntegracao", namespace = "http://nfse.services.ws.nfse.evbenix.com/", propOrder = {
    "codigoMunicipio",
    "operacao",
    "grupo",
    "campo"

})
@XmlRootElement(name = "retornaInformacoesIntegracao", namespace = "http://nfse.services.ws.nfse.evbenix.com/")
public class RetornaInformacoesIntegracao {

    // Integer rather than int, so a missing codigoMunicipio element leaves null instead of 0.
    @XmlElement(name = "codigoMunicipio", namespace = "")
    private Integer codigoMunicipio;
    @XmlElement(name = "operacao", namespace = "")
    private String operacao;
    @XmlElement(name = "grupo", namespace = "")
    private String grupo;
    @XmlElement(name = "campo", namespace = "")
    private String campo;

    /**
     * @return the codigoMunicipio
     */
    public Integer getCodigoMunicipio() {
        return codigoMunicipio;
    }

    /**
     * @param codigoMunicipio the codigoMunicipio to set
     */
    public void setCodigoMunicipio(Integer codigoMunicipio) {
        this.codigoMunicipio = codigoMunicipio;
    }

    /**
     * @return the operacao
     */
    public String getOperacao() {
        return operacao;
    }

    /**
     * @param operacao the operacao to set
     */
    public void setOperacao(String operacao) {
        this.operacao = operacao;
    }

    /**
     * @return the grupo
     */
    public String getGrupo() {
        return grupo;
    }

    /**
     * @param grupo the grupo to set
     */
    public void setGrupo(String grupo) {
        this.grupo = grupo;
    }

    /**
     * @return the campo
     */
    public String getCampo() {
        return campo;
    }

    /**
     * @param campo the campo to set
     */
    public void setCampo(String campo) {
        this.campo = campo;
    }

}
