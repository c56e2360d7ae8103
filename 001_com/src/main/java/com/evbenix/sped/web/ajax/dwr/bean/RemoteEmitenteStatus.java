/*
 * Serializable DWR data transfer object grouping a RemoteEmitente with its status code,
 * RemoteLicencaStatus, certificate expiry date, XSD schema name and tipoAmbiente. The nested
 * emitente and license status objects are held by reference, not copied.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemoteEmitenteStatus
    implements Serializable
{
    private static final long serialVersionUID = -8517847289854227206L;

    private @RemoteProperty RemoteEmitente emitente;
    private @RemoteProperty String schemaXsd;
    private @RemoteProperty Integer status;
    private @RemoteProperty RemoteLicencaStatus licencaStatus;
    private @RemoteProperty Date dataVencimentoCertificado;
    /**
     * tipoAmbiente and status are plain Integer codes with no range check; null is accepted for
     * either.
     */
    private @RemoteProperty Integer tipoAmbiente;

    /**
     * @return emitente
     */
    public RemoteEmitente getEmitente()
    {
        return emitente;
    }

    /**
     * @param emitente
     */
    public void setEmitente(RemoteEmitente emitente)
    {
        // Stores the reference as given, so the same RemoteEmitente may be shared with whoever
        // passed it in.
        this.emitente = emitente;
    }

    /**
     * @return status
     */
    public Integer getStatus()
    {
        return status;
    }

    /**
     * @param status
     */
    public void setStatus(Integer status)
    {
        this.status = status;
    }

    /**
     * @return licencaStatus
     */
    public RemoteLicencaStatus getLicencaStatus()
    {
        return licencaStatus;
    }

    /**
     * @param licencaStatus
     */
    public void setLicencaStatus(RemoteLicencaStatus licencaStatus)
    {
        this.licencaStatus = licencaStatus;
    }

    /**
     * @return dataVencimentoCertificado
     */
    public Date getDataVencimentoCertificado()
    {
        return dataVencimentoCertificado;
    }

    /**
     * @param dataVencimentoCertificado
     */
    public void setDataVencimentoCertificado(Date dataVencimentoCertificado)
    {
        // Date is mutable and kept by reference, so later changes to the caller's Date alter the
        // expiry date this object reports.
        this.dataVencimentoCertificado = dataVencimentoCertificado;
    }

    public String getSchemaXsd() {
        return schemaXsd;
    }

    /**
     * @param schemaXsd
     */
    public void setSchemaXsd(String schemaXsd) {
        this.schemaXsd = schemaXsd;
    }
    
    public Integer getTipoAmbiente() {
        return tipoAmbiente;
    }
    
    /**
     * @param tipoAmbiente
     */
    public void setTipoAmbiente( Integer tipoAmbiente )
    {
        this.tipoAmbiente = tipoAmbiente;
    }
}
