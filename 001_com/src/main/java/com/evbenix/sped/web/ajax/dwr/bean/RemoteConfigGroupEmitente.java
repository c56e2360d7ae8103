/*
 * Serializable DWR data transfer object pairing an array of codes and a single value string with
 * an Integer codigoEmitente. Its fields carry no @RemoteProperty.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;

import org.directwebremoting.annotations.DataTransferObject;

@DataTransferObject
public class RemoteConfigGroupEmitente  implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String[] codes;
    private Integer  codigoEmitente;
    private String   value;

    public String[] getCodes()
    {
        return codes;
    }

    public void setCodes(String[] codes)
    {
        // Stores the array reference itself, so later changes to the caller's array show through
        // getCodes.
        this.codes = codes;
    } 

    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(Integer codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
  
}
