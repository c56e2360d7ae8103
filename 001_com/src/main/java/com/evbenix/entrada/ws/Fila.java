package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * This class uses field access, as Evento does, so each field name is its XML element name.
 * propOrder, alphabetical here, must list every bound field exactly once. Reordering it changes
 * the order of elements in the XML.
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

    // The nine boolean fields are primitives. They start false, they are always written, and a
    // missing element on input leaves them false, so "not sent" and "switched off" cannot be told
    // apart. Turning one into Boolean changes both its default and what a missing element means.
    protected boolean ativa;
    protected boolean capturaRemota;
    // codigo starts null. A null value omits the element, and unboxing it throws
    // NullPointerException, so check it before using it as an int.
    protected Integer codigo;
    protected boolean contingenciaAutomatica;
    // diretorio is passed through as text. No path separator or existence check happens here, so
    // the value reaches the XML exactly as set.
    protected String diretorio;
    protected boolean impressaoAutomatica;
    protected boolean impressaoAutomaticaEventos;
    protected boolean impressaoDocumentoEmLote;
    protected boolean impressaoRemota;
    // The three printer names are independent strings and may be null. Nothing here ties
    // impressoraContingencia to tpImpressoraContingencia, or impressoraNormal to
    // tpImpressoraNormal. Setting one leaves the other as it was.
    protected String impressoraContingencia;
    protected String impressoraDocumentoAuxiliar;
    protected String impressoraNormal;
    // modeloContingencia and modeloNormal are free text with no check here. An empty string is
    // written as an empty element, while null omits the element.
    protected String modeloContingencia;
    protected String modeloNormal;
    // This may be null even when impressaoAutomaticaEventos is true. The class does not keep the
    // flag and the mode consistent, so readers have to handle that combination.
    protected PrintMode modoImpressaoAutoEventos;
    protected String nome;
    protected boolean preImpressao;
    protected boolean retornoRemoto;
    // Both printer types are enum values and may be null. A null value leaves the element out
    // rather than choosing a default type.
    protected PrinterType tpImpressoraContingencia;
    protected PrinterType tpImpressoraNormal;
    // The three copy counts are Integer, so they can be null, which means the element is absent,
    // not zero. No range check is made: 0 or a negative count is stored and sent as given.
    protected Integer viasContingencia;
    protected Integer viasDocumentoAuxiliar;
    protected Integer viasNormal;

    /**
     * Obtém o valor da propriedade ativa.
     * 
     */
    public boolean isAtiva() {
        return ativa;
    }

    /**
     * Define o valor da propriedade ativa.
     * 
     */
    public void setAtiva(boolean value) {
        this.ativa = value;
    }

    /**
     * Obtém o valor da propriedade capturaRemota.
     * 
     */
    public boolean isCapturaRemota() {
        return capturaRemota;
    }

    /**
     * Define o valor da propriedade capturaRemota.
     * 
     */
    public void setCapturaRemota(boolean value) {
        this.capturaRemota = value;
    }

    /**
     * Obtém o valor da propriedade codigo.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCodigo() {
        return codigo;
    }

    /**
     * Define o valor da propriedade codigo.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCodigo(Integer value) {
        // A Fila can be held by several Evento objects at once, so a setter call here is seen
        // through each of them.
        this.codigo = value;
    }

    /**
     * Obtém o valor da propriedade contingenciaAutomatica.
     * 
     */
    public boolean isContingenciaAutomatica() {
        return contingenciaAutomatica;
    }

    /**
     * Define o valor da propriedade contingenciaAutomatica.
     * 
     */
    public void setContingenciaAutomatica(boolean value) {
        this.contingenciaAutomatica = value;
    }

    /**
     * Obtém o valor da propriedade diretorio.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDiretorio() {
        return diretorio;
    }

    /**
     * Define o valor da propriedade diretorio.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDiretorio(String value) {
        this.diretorio = value;
    }

    /**
     * Obtém o valor da propriedade impressaoAutomatica.
     * 
     */
    public boolean isImpressaoAutomatica() {
        return impressaoAutomatica;
    }

    /**
     * Define o valor da propriedade impressaoAutomatica.
     * 
     */
    public void setImpressaoAutomatica(boolean value) {
        this.impressaoAutomatica = value;
    }

    /**
     * Obtém o valor da propriedade impressaoAutomaticaEventos.
     * 
     */
    public boolean isImpressaoAutomaticaEventos() {
        return impressaoAutomaticaEventos;
    }

    /**
     * Define o valor da propriedade impressaoAutomaticaEventos.
     * 
     */
    public void setImpressaoAutomaticaEventos(boolean value) {
        this.impressaoAutomaticaEventos = value;
    }

    /**
     * Obtém o valor da propriedade impressaoDocumentoEmLote.
     * 
     */
    public boolean isImpressaoDocumentoEmLote() {
        return impressaoDocumentoEmLote;
    }

    /**
     * Define o valor da propriedade impressaoDocumentoEmLote.
     * 
     */
    public void setImpressaoDocumentoEmLote(boolean value) {
        this.impressaoDocumentoEmLote = value;
    }

    /**
     * Obtém o valor da propriedade impressaoRemota.
     * 
     */
    public boolean isImpressaoRemota() {
        return impressaoRemota;
    }

    /**
     * Define o valor da propriedade impressaoRemota.
     * 
     */
    public void setImpressaoRemota(boolean value) {
        this.impressaoRemota = value;
    }

    /**
     * Obtém o valor da propriedade impressoraContingencia.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getImpressoraContingencia() {
        return impressoraContingencia;
    }

    /**
     * Define o valor da propriedade impressoraContingencia.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setImpressoraContingencia(String value) {
        this.impressoraContingencia = value;
    }

    /**
     * Obtém o valor da propriedade impressoraDocumentoAuxiliar.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getImpressoraDocumentoAuxiliar() {
        return impressoraDocumentoAuxiliar;
    }

    /**
     * Define o valor da propriedade impressoraDocumentoAuxiliar.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setImpressoraDocumentoAuxiliar(String value) {
        this.impressoraDocumentoAuxiliar = value;
    }

    /**
     * Obtém o valor da propriedade impressoraNormal.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getImpressoraNormal() {
        return impressoraNormal;
    }

    /**
     * Define o valor da propriedade impressoraNormal.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setImpressoraNormal(String value) {
        this.impressoraNormal = value;
    }

    /**
     * Obtém o valor da propriedade modeloContingencia.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getModeloContingencia() {
        return modeloContingencia;
    }

    /**
     * Define o valor da propriedade modeloContingencia.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setModeloContingencia(String value) {
        this.modeloContingencia = value;
    }

    /**
     * Obtém o valor da propriedade modeloNormal.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getModeloNormal() {
        return modeloNormal;
    }

    /**
     * Define o valor da propriedade modeloNormal.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setModeloNormal(String value) {
        this.modeloNormal = value;
    }

    /**
     * Obtém o valor da propriedade modoImpressaoAutoEventos.
     * 
     * @return
     *     possible object is
     *     {@link PrintMode }
     *     
     */
    public PrintMode getModoImpressaoAutoEventos() {
        return modoImpressaoAutoEventos;
    }

    /**
     * Define o valor da propriedade modoImpressaoAutoEventos.
     * 
     * @param value
     *     allowed object is
     *     {@link PrintMode }
     *     
     */
    public void setModoImpressaoAutoEventos(PrintMode value) {
        this.modoImpressaoAutoEventos = value;
    }

    /**
     * Obtém o valor da propriedade nome.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNome() {
        return nome;
    }

    /**
     * Define o valor da propriedade nome.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNome(String value) {
        this.nome = value;
    }

    /**
     * Obtém o valor da propriedade preImpressao.
     * 
     */
    public boolean isPreImpressao() {
        return preImpressao;
    }

    /**
     * Define o valor da propriedade preImpressao.
     * 
     */
    public void setPreImpressao(boolean value) {
        this.preImpressao = value;
    }

    /**
     * Obtém o valor da propriedade retornoRemoto.
     * 
     */
    public boolean isRetornoRemoto() {
        return retornoRemoto;
    }

    /**
     * Define o valor da propriedade retornoRemoto.
     * 
     */
    public void setRetornoRemoto(boolean value) {
        this.retornoRemoto = value;
    }

    /**
     * Obtém o valor da propriedade tpImpressoraContingencia.
     * 
     * @return
     *     possible object is
     *     {@link PrinterType }
     *     
     */
    public PrinterType getTpImpressoraContingencia() {
        return tpImpressoraContingencia;
    }

    /**
     * Define o valor da propriedade tpImpressoraContingencia.
     * 
     * @param value
     *     allowed object is
     *     {@link PrinterType }
     *     
     */
    public void setTpImpressoraContingencia(PrinterType value) {
        this.tpImpressoraContingencia = value;
    }

    /**
     * Obtém o valor da propriedade tpImpressoraNormal.
     * 
     * @return
     *     possible object is
     *     {@link PrinterType }
     *     
     */
    public PrinterType getTpImpressoraNormal() {
        return tpImpressoraNormal;
    }

    /**
     * Define o valor da propriedade tpImpressoraNormal.
     * 
     * @param value
     *     allowed object is
     *     {@link PrinterType }
     *     
     */
    public void setTpImpressoraNormal(PrinterType value) {
        this.tpImpressoraNormal = value;
    }

    /**
     * Obtém o valor da propriedade viasContingencia.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getViasContingencia() {
        return viasContingencia;
    }

    /**
     * Define o valor da propriedade viasContingencia.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setViasContingencia(Integer value) {
        this.viasContingencia = value;
    }

    /**
     * Obtém o valor da propriedade viasDocumentoAuxiliar.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getViasDocumentoAuxiliar() {
        return viasDocumentoAuxiliar;
    }

    /**
     * Define o valor da propriedade viasDocumentoAuxiliar.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setViasDocumentoAuxiliar(Integer value) {
        this.viasDocumentoAuxiliar = value;
    }

    /**
     * Obtém o valor da propriedade viasNormal.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getViasNormal() {
        return viasNormal;
    }

    /**
     * Define o valor da propriedade viasNormal.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setViasNormal(Integer value) {
        this.viasNormal = value;
    }

}
