/*
 * Carries the options for one clean-up request as a JAXB data object of the "parametroLimpezaBase"
 * XML type. It holds an Ambiente and an Emitente reference, a Periodo window, and eleven boolean
 * switches named after kinds of records to delete. The accessors only read or assign fields, and
 * the class acts on none of the values itself.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access means JAXB bypasses the accessors. The propOrder list must name all fourteen fields
 * exactly, or JAXB rejects the class when its context is built.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parametroLimpezaBase", propOrder = {
    "ambiente",
    "emitente",
    "excluirCancelamentos",
    "excluirDocumentosDuplicados",
    "excluirDocumentosEntrada",
    "excluirDocumentosErroXSD",
    "excluirDocumentosRejeitados",
    "excluirEventosErroXSD",
    "excluirEventosRejeitados",
    "excluirHistorico",
    "excluirImpressoes",
    "excluirInutilizacoes",
    "excluirLotes",
    "periodo"
})
public class ParametroLimpezaBase {

    // Both references stay null until set, and a null reference is left out of the marshalled XML.
    protected Ambiente ambiente;
    protected Emitente emitente;
    // Every excluir flag is a primitive boolean that defaults to false. A request built without
    // setting a flag, or XML that lacks that element, therefore carries false for it.
    protected boolean excluirCancelamentos;
    protected boolean excluirDocumentosDuplicados;
    protected boolean excluirDocumentosEntrada;
    protected boolean excluirDocumentosErroXSD;
    protected boolean excluirDocumentosRejeitados;
    protected boolean excluirEventosErroXSD;
    protected boolean excluirEventosRejeitados;
    protected boolean excluirHistorico;
    protected boolean excluirImpressoes;
    protected boolean excluirInutilizacoes;
    protected boolean excluirLotes;
    // Holds one of the four Periodo constants, or null until set.
    protected Periodo periodo;

    
    public Ambiente getAmbiente() {
        return ambiente;
    }

    
    public void setAmbiente(Ambiente value) {
        this.ambiente = value;
    }

    
    public Emitente getEmitente() {
        return emitente;
    }

    
    public void setEmitente(Emitente value) {
        this.emitente = value;
    }

    
    public boolean isExcluirCancelamentos() {
        return excluirCancelamentos;
    }

    
    public void setExcluirCancelamentos(boolean value) {
        this.excluirCancelamentos = value;
    }

    
    public boolean isExcluirDocumentosDuplicados() {
        return excluirDocumentosDuplicados;
    }

    
    public void setExcluirDocumentosDuplicados(boolean value) {
        this.excluirDocumentosDuplicados = value;
    }

    
    public boolean isExcluirDocumentosEntrada() {
        return excluirDocumentosEntrada;
    }

    
    public void setExcluirDocumentosEntrada(boolean value) {
        this.excluirDocumentosEntrada = value;
    }

    
    public boolean isExcluirDocumentosErroXSD() {
        return excluirDocumentosErroXSD;
    }

    
    public void setExcluirDocumentosErroXSD(boolean value) {
        this.excluirDocumentosErroXSD = value;
    }

    
    public boolean isExcluirDocumentosRejeitados() {
        return excluirDocumentosRejeitados;
    }

    
    public void setExcluirDocumentosRejeitados(boolean value) {
        this.excluirDocumentosRejeitados = value;
    }

    
    public boolean isExcluirEventosErroXSD() {
        return excluirEventosErroXSD;
    }

    
    public void setExcluirEventosErroXSD(boolean value) {
        this.excluirEventosErroXSD = value;
    }

    
    public boolean isExcluirEventosRejeitados() {
        return excluirEventosRejeitados;
    }

    
    public void setExcluirEventosRejeitados(boolean value) {
        this.excluirEventosRejeitados = value;
    }

    
    public boolean isExcluirHistorico() {
        return excluirHistorico;
    }

    
    public void setExcluirHistorico(boolean value) {
        this.excluirHistorico = value;
    }

    
    public boolean isExcluirImpressoes() {
        return excluirImpressoes;
    }

    
    public void setExcluirImpressoes(boolean value) {
        this.excluirImpressoes = value;
    }

    
    public boolean isExcluirInutilizacoes() {
        return excluirInutilizacoes;
    }

    
    public void setExcluirInutilizacoes(boolean value) {
        this.excluirInutilizacoes = value;
    }

    
    public boolean isExcluirLotes() {
        return excluirLotes;
    }

    
    public void setExcluirLotes(boolean value) {
        this.excluirLotes = value;
    }

    
    // May return null, and a switch statement on a null result throws NullPointerException.
    public Periodo getPeriodo() {
        return periodo;
    }

    
    public void setPeriodo(Periodo value) {
        this.periodo = value;
    }

}
