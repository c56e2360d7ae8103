/*
 * Serializable DWR data transfer object summarising one entry document through fields such as
 * chave, numero, serie, dataEmissao, protocolo, statusSefaz, motivoSefaz, status,
 * statusManifestacaoDestinatario and origem. Every field is a nullable wrapper or reference type,
 * so an unset value reaches the client as null. No field is validated or derived here; each getter
 * returns exactly what its setter stored.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemoteDadosResumidosDocumentoEntrada
    implements Serializable
{
    /**
     * The fixed serialVersionUID keeps serialized forms compatible across recompiles; changing it
     * makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = -7956161211640816642L;
    
    private @RemoteProperty Integer codigoEmitente;
    private @RemoteProperty String chave;
    private @RemoteProperty String nomeEmissor;
    private @RemoteProperty Date dataEmissao;
    private @RemoteProperty Long numero;
    private @RemoteProperty String protocolo;
    private @RemoteProperty String motivoSefaz;
    /**
     * statusSefaz, status and statusManifestacaoDestinatario are independent codes; setting one
     * leaves the others unchanged, and nothing keeps motivoSefaz in step with statusSefaz.
     */
    private @RemoteProperty Integer statusSefaz;
    private @RemoteProperty Integer status;
    private @RemoteProperty String serie;
    private @RemoteProperty Integer statusManifestacaoDestinatario;
    /**
     * No range check is made, so any Integer, including null, is accepted for origem.
     */
    private @RemoteProperty Integer origem;

    public void setStatusManifestacaoDestinatario(Integer statusManifestacaoDestinatario) {
        this.statusManifestacaoDestinatario = statusManifestacaoDestinatario;
    }
    public Integer getStatusManifestacaoDestinatario() {
        return statusManifestacaoDestinatario;
    }
    public String getChave() {
        return chave;
    }
    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getNomeEmissor() {

        return nomeEmissor;
    }
    public void setNomeEmissor(String nomeEmissor) {
        this.nomeEmissor = nomeEmissor;
    }
    public Date getDataEmissao() {
        return dataEmissao;
    }
    public void setDataEmissao(Date dataEmissao) {
        // Date is mutable and stored by reference, so changing the Date object passed here later
        // also changes what getDataEmissao returns.
        this.dataEmissao = dataEmissao;
    }
    public Long getNumero() {
        return numero;
    }
    public void setNumero(Long numero) {
        this.numero = numero;
    }
    public String getProtocolo() {
        return protocolo;
    }
    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }
    public Integer getStatus() {
        return status;
    }
    public void setStatus(Integer status) {
        this.status = status;
    }
    public Integer getCodigoEmitente() {
        return codigoEmitente;
    }
    public void setCodigoEmitente(Integer codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }
    public String getMotivoSefaz() {
        return motivoSefaz;
    }
    public void setMotivoSefaz(String motivoSefaz) {
        this.motivoSefaz = motivoSefaz;
    }
    public Integer getStatusSefaz() {
        return statusSefaz;
    }
    public void setStatusSefaz(Integer statusSefaz) {
        this.statusSefaz = statusSefaz;
    }
    public String getSerie() {
        return serie;
    }
    public void setSerie(String serie) {
        this.serie = serie;
    }
    public Integer getOrigem() {
        return origem;
    }
    public void setOrigem(Integer origem) {
        this.origem = origem;
    }   
}
