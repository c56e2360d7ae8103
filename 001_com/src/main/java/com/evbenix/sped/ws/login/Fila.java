/*
 * Data bean JAXB binds to the XML type fila. It holds activation, remote-operation and printing
 * flags together with printer, model, type and copy-count settings. Most printing settings come in
 * parallel Normal and Contingencia sets, plus a DocumentoAuxiliar printer and copy count. Each
 * field has a plain getter and setter.
 */
package com.evbenix.sped.ws.login;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB use the protected fields directly, so the accessors play no part in
 * marshalling. propOrder lists every field alphabetically and fixes the element order. A new field
 * must be added there, or JAXB rejects the class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "fila", propOrder = {
    "ativa",
    "capturaRemota",
    "codigo",
    "contingenciaAutomatica",
    "diretorio",
    "impressaoAutomatica",
    "impressaoAutomaticaEventos",
    "impressaoDocumentoEmLote",
    "impressaoRemota",
    "impressoraContingencia",
    "impressoraDocumentoAuxiliar",
    "impressoraNormal",
    "modeloContingencia",
    "modeloNormal",
    "modoImpressaoAutoEventos",
    "nome",
    "preImpressao",
    "retornoRemoto",
    "tpImpressoraContingencia",
    "tpImpressoraNormal",
    "viasContingencia",
    "viasDocumentoAuxiliar",
    "viasNormal"
})
public class Fila {

    // The boolean fields are primitives, so a missing XML element leaves them false rather than
    // null. Callers therefore cannot tell an absent flag from an explicit false.
    protected boolean ativa;
    protected boolean capturaRemota;
    // Boxed, so an absent element stays null.
    protected Integer codigo;
    protected boolean contingenciaAutomatica;
    // Null when the element is not sent.
    protected String diretorio;
    protected boolean impressaoAutomatica;
    protected boolean impressaoAutomaticaEventos;
    protected boolean impressaoDocumentoEmLote;
    protected boolean impressaoRemota;
    // Set used for contingency printing, paired with modeloContingencia, tpImpressoraContingencia
    // and viasContingencia.
    protected String impressoraContingencia;
    protected String impressoraDocumentoAuxiliar;
    // Set used for normal printing, paired with modeloNormal, tpImpressoraNormal and viasNormal.
    protected String impressoraNormal;
    protected String modeloContingencia;
    protected String modeloNormal;
    // Enum-typed; JAXB writes its XML value, and it stays null when absent.
    protected PrintMode modoImpressaoAutoEventos;
    protected String nome;
    protected boolean preImpressao;
    protected boolean retornoRemoto;
    // The two printer-type fields share the PrinterType enum, one for each printing set.
    protected PrinterType tpImpressoraContingencia;
    protected PrinterType tpImpressoraNormal;
    // The copy counts are boxed Integers, so each is null when its element is missing. Code
    // reading them must check for null before unboxing, or it throws NullPointerException.
    protected Integer viasContingencia;
    protected Integer viasDocumentoAuxiliar;
    protected Integer viasNormal;

    // Boolean accessors use the is prefix and other types use get, following the JavaBeans
    // convention.
    public boolean isAtiva() {
        return ativa;
    }

    public void setAtiva(boolean value) {
        this.ativa = value;
    }

    public boolean isCapturaRemota() {
        return capturaRemota;
    }

    public void setCapturaRemota(boolean value) {
        this.capturaRemota = value;
    }

    public Integer getCodigo() {
        return codigo;
    }

    public void setCodigo(Integer value) {
        this.codigo = value;
    }

    public boolean isContingenciaAutomatica() {
        return contingenciaAutomatica;
    }

    public void setContingenciaAutomatica(boolean value) {
        this.contingenciaAutomatica = value;
    }

    public String getDiretorio() {
        return diretorio;
    }

    public void setDiretorio(String value) {
        this.diretorio = value;
    }

    public boolean isImpressaoAutomatica() {
        return impressaoAutomatica;
    }

    public void setImpressaoAutomatica(boolean value) {
        this.impressaoAutomatica = value;
    }

    public boolean isImpressaoAutomaticaEventos() {
        return impressaoAutomaticaEventos;
    }

    public void setImpressaoAutomaticaEventos(boolean value) {
        this.impressaoAutomaticaEventos = value;
    }

    public boolean isImpressaoDocumentoEmLote() {
        return impressaoDocumentoEmLote;
    }

    public void setImpressaoDocumentoEmLote(boolean value) {
        this.impressaoDocumentoEmLote = value;
    }

    public boolean isImpressaoRemota() {
        return impressaoRemota;
    }

    public void setImpressaoRemota(boolean value) {
        this.impressaoRemota = value;
    }

    public String getImpressoraContingencia() {
        return impressoraContingencia;
    }

    public void setImpressoraContingencia(String value) {
        this.impressoraContingencia = value;
    }

    public String getImpressoraDocumentoAuxiliar() {
        return impressoraDocumentoAuxiliar;
    }

    public void setImpressoraDocumentoAuxiliar(String value) {
        this.impressoraDocumentoAuxiliar = value;
    }

    public String getImpressoraNormal() {
        return impressoraNormal;
    }

    public void setImpressoraNormal(String value) {
        this.impressoraNormal = value;
    }

    public String getModeloContingencia() {
        return modeloContingencia;
    }

    public void setModeloContingencia(String value) {
        this.modeloContingencia = value;
    }

    public String getModeloNormal() {
        return modeloNormal;
    }

    public void setModeloNormal(String value) {
        this.modeloNormal = value;
    }

    public PrintMode getModoImpressaoAutoEventos() {
        return modoImpressaoAutoEventos;
    }

    public void setModoImpressaoAutoEventos(PrintMode value) {
        this.modoImpressaoAutoEventos = value;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String value) {
        this.nome = value;
    }

    // Returns false when the element was absent, the same as an explicit false.
    public boolean isPreImpressao() {
        return preImpressao;
    }

    public void setPreImpressao(boolean value) {
        this.preImpressao = value;
    }

    public boolean isRetornoRemoto() {
        return retornoRemoto;
    }

    public void setRetornoRemoto(boolean value) {
        this.retornoRemoto = value;
    }

    public PrinterType getTpImpressoraContingencia() {
        return tpImpressoraContingencia;
    }

    public void setTpImpressoraContingencia(PrinterType value) {
        this.tpImpressoraContingencia = value;
    }

    public PrinterType getTpImpressoraNormal() {
        return tpImpressoraNormal;
    }

    public void setTpImpressoraNormal(PrinterType value) {
        this.tpImpressoraNormal = value;
    }

    public Integer getViasContingencia() {
        return viasContingencia;
    }

    public void setViasContingencia(Integer value) {
        this.viasContingencia = value;
    }

    public Integer getViasDocumentoAuxiliar() {
        return viasDocumentoAuxiliar;
    }

    public void setViasDocumentoAuxiliar(Integer value) {
        this.viasDocumentoAuxiliar = value;
    }

    // May return null; unboxing it directly into an int throws.
    public Integer getViasNormal() {
        return viasNormal;
    }

    public void setViasNormal(Integer value) {
        this.viasNormal = value;
    }

}
