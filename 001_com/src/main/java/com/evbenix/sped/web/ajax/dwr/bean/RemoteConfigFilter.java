/*
 * Serializable DWR data transfer object carrying a single config string between client and server;
 * @RemoteProperty marks the field for DWR conversion.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemoteConfigFilter
    implements Serializable
{
    private static final long serialVersionUID = 8068387130874441836L;

    private @RemoteProperty String config;

    public String getConfig() 
    {
        return config;
    }

    /**
     * @param config
     */
    public void setConfig(String config) 
    {
        this.config = config;
    }
}
