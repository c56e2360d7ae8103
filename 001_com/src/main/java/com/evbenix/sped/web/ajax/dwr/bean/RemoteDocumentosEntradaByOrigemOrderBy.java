/*
 * DWR data transfer object naming a sort field and a direction flag; asc is a Boolean and so may
 * be null when the client omits it. Unlike the other beans here, it is not Serializable.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemoteDocumentosEntradaByOrigemOrderBy {

    private @RemoteProperty String campoOrdenacao;
    private @RemoteProperty Boolean asc;

    public String getCampoOrdenacao() {
        return campoOrdenacao;
    }

    public void setCampoOrdenacao(String campoOrdenacao) {
        this.campoOrdenacao = campoOrdenacao;
    }

    public Boolean getAsc() {
        return asc;
    }

    public void setAsc(Boolean asc) {
        this.asc = asc;
    }
    
}
