/*
 * Carries export choices from browser script to the server through DWR: a list of codes in
 * emitentes plus one boolean switch for each kind of data. The fields are independent and no
 * method ties one flag to another. For example, exportarDadoExtendidoDocSaida can be true while
 * exportarDocSaida is false, and the consumer decides what that means. Unlike
 * RemoteParamEmitenteEntrada, this class is not Serializable.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.util.List;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * Without RemoteProperty on a field, DWR would not fill it from the script object, so new flags
 * need the annotation as well as accessors.
 */
@DataTransferObject
public class RemoteParametroExportacaoBase {
    
    /**
     * Null when the script sends no list. The setter keeps the caller's list reference rather than
     * a copy, so later changes to that list show through getEmitentes.
     */
    @RemoteProperty
    private List<Integer> emitentes;
    /**
     * Every flag is a primitive boolean, so any flag absent from the remote object stays false; a
     * missing flag cannot be told apart from an explicit false.
     */
    @RemoteProperty
    private boolean exportarEmitente;
    @RemoteProperty
    private boolean exportarDocSaida;
    @RemoteProperty
    private boolean exportarDadoExtendidoDocSaida;
    @RemoteProperty
    private boolean exportarDenegada;
    @RemoteProperty
    private boolean exportarDadoExtendidoDenegada;
    @RemoteProperty
    private boolean exportarDocEntrada;
    @RemoteProperty
    private boolean exportarCancelamento;
    @RemoteProperty
    private boolean exportarInutilizacao;
    @RemoteProperty
    private boolean exportarUsuario;
    @RemoteProperty
    private boolean exportarPortalB2B;
    @RemoteProperty
    private boolean exportarGuardian;

    public List<Integer> getEmitentes() {
        return emitentes;
    }

    public void setEmitentes(List<Integer> emitentes) {
        this.emitentes = emitentes;
    }

    /**
     * Boolean getters use the "is" prefix, which JavaBean introspection pairs with the matching
     * setter to form one property.
     */
    public boolean isExportarEmitente() {
        return exportarEmitente;
    }

    public void setExportarEmitente(boolean exportarEmitente) {
        this.exportarEmitente = exportarEmitente;
    }

    public boolean isExportarDocSaida() {
        return exportarDocSaida;
    }

    public void setExportarDocSaida(boolean exportarDocSaida) {
        this.exportarDocSaida = exportarDocSaida;
    }

    public boolean isExportarDocEntrada() {
        return exportarDocEntrada;
    }

    public void setExportarDocEntrada(boolean exportarDocEntrada) {
        this.exportarDocEntrada = exportarDocEntrada;
    }

    public boolean isExportarCancelamento() {
        return exportarCancelamento;
    }

    public void setExportarCancelamento(boolean exportarCancelamento) {
        this.exportarCancelamento = exportarCancelamento;
    }

    public boolean isExportarInutilizacao() {
        return exportarInutilizacao;
    }

    public void setExportarInutilizacao(boolean exportarInutilizacao) {
        this.exportarInutilizacao = exportarInutilizacao;
    }

    public boolean isExportarUsuario() {
        return exportarUsuario;
    }

    public void setExportarUsuario(boolean exportarUsuario) {
        this.exportarUsuario = exportarUsuario;
    }

    public boolean isExportarPortalB2B() {
        return exportarPortalB2B;
    }

    public void setExportarPortalB2B(boolean exportarPortalB2B) {
        this.exportarPortalB2B = exportarPortalB2B;
    }

    public boolean isExportarGuardian() {
        return exportarGuardian;
    }

    public void setExportarGuardian(boolean exportarGuardian) {
        this.exportarGuardian = exportarGuardian;
    }

    /**
     * Both extended-data flags pair with a base flag (exportarDocSaida and exportarDenegada) only
     * by name; the class enforces no dependency between them.
     */
    public boolean isExportarDadoExtendidoDocSaida() {
        return exportarDadoExtendidoDocSaida;
    }

    public void setExportarDadoExtendidoDocSaida(boolean exportarDadoExtendidoDocSaida) {
        this.exportarDadoExtendidoDocSaida = exportarDadoExtendidoDocSaida;
    }

    public boolean isExportarDenegada() {
        return exportarDenegada;
    }

    public void setExportarDenegada(boolean exportarDenegada) {
        this.exportarDenegada = exportarDenegada;
    }

    public boolean isExportarDadoExtendidoDenegada() {
        return exportarDadoExtendidoDenegada;
    }

    public void setExportarDadoExtendidoDenegada(boolean exportarDadoExtendidoDenegada) {
        this.exportarDadoExtendidoDenegada = exportarDadoExtendidoDenegada;
    }

}
