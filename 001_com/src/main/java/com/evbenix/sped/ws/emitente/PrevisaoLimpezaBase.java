package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Classe Java de previsaoLimpezaBase complex type.
 * 
 * <p>O seguinte fragmento do esquema especifica o conteúdo esperado contido dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="previsaoLimpezaBase">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="agoraCancelamentos" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="agoraDocDuplicados" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="agoraDocEntrada" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="agoraDocumentosErroXSD" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="agoraDocumentosRejeitados" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="agoraEventosErroXSD" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="agoraEventosRejeitados" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="agoraHistorico" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="agoraImpressoes" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="agoraInutilizacoes" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="agoraLotes" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="depoisCancelamentos" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="depoisDocDuplicados" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="depoisDocEntrada" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="depoisDocumentosErroXSD" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="depoisDocumentosRejeitados" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="depoisEventosErroXSD" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="depoisEventosRejeitados" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="depoisHistorico" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="depoisImpressoes" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="depoisInutilizacoes" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="depoisLotes" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="excluirCancelamentos" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="excluirDocDuplicados" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="excluirDocEntrada" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="excluirDocumentosErroXSD" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="excluirDocumentosRejeitados" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="excluirEventosErroXSD" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="excluirEventosRejeitados" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="excluirHistorico" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="excluirImpressoes" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="excluirInutilizacoes" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="excluirLotes" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "previsaoLimpezaBase", propOrder = {
    "agoraCancelamentos",
    "agoraDocDuplicados",
    "agoraDocEntrada",
    "agoraDocumentosErroXSD",
    "agoraDocumentosRejeitados",
    "agoraEventosErroXSD",
    "agoraEventosRejeitados",
    "agoraHistorico",
    "agoraImpressoes",
    "agoraInutilizacoes",
    "agoraLotes",
    "depoisCancelamentos",
    "depoisDocDuplicados",
    "depoisDocEntrada",
    "depoisDocumentosErroXSD",
    "depoisDocumentosRejeitados",
    "depoisEventosErroXSD",
    "depoisEventosRejeitados",
    "depoisHistorico",
    "depoisImpressoes",
    "depoisInutilizacoes",
    "depoisLotes",
    "excluirCancelamentos",
    "excluirDocDuplicados",
    "excluirDocEntrada",
    "excluirDocumentosErroXSD",
    "excluirDocumentosRejeitados",
    "excluirEventosErroXSD",
    "excluirEventosRejeitados",
    "excluirHistorico",
    "excluirImpressoes",
    "excluirInutilizacoes",
    "excluirLotes"
})
public class PrevisaoLimpezaBase {

    // Three groups, agora, depois and excluir, each have the same eleven suffixes from
    // Cancelamentos to Lotes. propOrder lists the whole agora group, then depois, then excluir, so
    // the XML sequence is grouped by prefix, not by category. FIELD access binds these members
    // directly, and each one must stay in propOrder.
    protected Integer agoraCancelamentos;
    protected Integer agoraDocDuplicados;
    protected Integer agoraDocEntrada;
    protected Integer agoraDocumentosErroXSD;
    protected Integer agoraDocumentosRejeitados;
    protected Integer agoraEventosErroXSD;
    protected Integer agoraEventosRejeitados;
    protected Integer agoraHistorico;
    protected Integer agoraImpressoes;
    protected Integer agoraInutilizacoes;
    protected Integer agoraLotes;
    // The depois group repeats the agora suffixes in the same order. A category added to one group
    // but not the others would leave the three lists out of step.
    protected Integer depoisCancelamentos;
    protected Integer depoisDocDuplicados;
    protected Integer depoisDocEntrada;
    protected Integer depoisDocumentosErroXSD;
    protected Integer depoisDocumentosRejeitados;
    protected Integer depoisEventosErroXSD;
    protected Integer depoisEventosRejeitados;
    protected Integer depoisHistorico;
    protected Integer depoisImpressoes;
    protected Integer depoisInutilizacoes;
    protected Integer depoisLotes;
    // The excluir group repeats the same eleven suffixes again, in the same order.
    protected Integer excluirCancelamentos;
    protected Integer excluirDocDuplicados;
    protected Integer excluirDocEntrada;
    protected Integer excluirDocumentosErroXSD;
    protected Integer excluirDocumentosRejeitados;
    protected Integer excluirEventosErroXSD;
    protected Integer excluirEventosRejeitados;
    protected Integer excluirHistorico;
    protected Integer excluirImpressoes;
    protected Integer excluirInutilizacoes;
    protected Integer excluirLotes;

    /**
     * Obtém o valor da propriedade agoraCancelamentos.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAgoraCancelamentos() {
        // Null when the element was absent. Unboxing a missing count into int throws
        // NullPointerException, so check before doing arithmetic.
        return agoraCancelamentos;
    }

    /**
     * Define o valor da propriedade agoraCancelamentos.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAgoraCancelamentos(Integer value) {
        // No check on sign or range, so negative counts are stored and marshalled as given.
        this.agoraCancelamentos = value;
    }

    /**
     * Obtém o valor da propriedade agoraDocDuplicados.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAgoraDocDuplicados() {
        return agoraDocDuplicados;
    }

    /**
     * Define o valor da propriedade agoraDocDuplicados.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAgoraDocDuplicados(Integer value) {
        this.agoraDocDuplicados = value;
    }

    /**
     * Obtém o valor da propriedade agoraDocEntrada.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAgoraDocEntrada() {
        return agoraDocEntrada;
    }

    /**
     * Define o valor da propriedade agoraDocEntrada.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAgoraDocEntrada(Integer value) {
        this.agoraDocEntrada = value;
    }

    /**
     * Obtém o valor da propriedade agoraDocumentosErroXSD.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAgoraDocumentosErroXSD() {
        // The element name keeps the upper-case XSD suffix exactly as the field spells it.
        // Changing the case of the field changes the name on the wire.
        return agoraDocumentosErroXSD;
    }

    /**
     * Define o valor da propriedade agoraDocumentosErroXSD.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAgoraDocumentosErroXSD(Integer value) {
        this.agoraDocumentosErroXSD = value;
    }

    /**
     * Obtém o valor da propriedade agoraDocumentosRejeitados.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAgoraDocumentosRejeitados() {
        return agoraDocumentosRejeitados;
    }

    /**
     * Define o valor da propriedade agoraDocumentosRejeitados.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAgoraDocumentosRejeitados(Integer value) {
        this.agoraDocumentosRejeitados = value;
    }

    /**
     * Obtém o valor da propriedade agoraEventosErroXSD.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAgoraEventosErroXSD() {
        return agoraEventosErroXSD;
    }

    /**
     * Define o valor da propriedade agoraEventosErroXSD.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAgoraEventosErroXSD(Integer value) {
        this.agoraEventosErroXSD = value;
    }

    /**
     * Obtém o valor da propriedade agoraEventosRejeitados.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAgoraEventosRejeitados() {
        return agoraEventosRejeitados;
    }

    /**
     * Define o valor da propriedade agoraEventosRejeitados.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAgoraEventosRejeitados(Integer value) {
        this.agoraEventosRejeitados = value;
    }

    /**
     * Obtém o valor da propriedade agoraHistorico.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAgoraHistorico() {
        return agoraHistorico;
    }

    /**
     * Define o valor da propriedade agoraHistorico.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAgoraHistorico(Integer value) {
        this.agoraHistorico = value;
    }

    /**
     * Obtém o valor da propriedade agoraImpressoes.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAgoraImpressoes() {
        return agoraImpressoes;
    }

    /**
     * Define o valor da propriedade agoraImpressoes.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAgoraImpressoes(Integer value) {
        this.agoraImpressoes = value;
    }

    /**
     * Obtém o valor da propriedade agoraInutilizacoes.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAgoraInutilizacoes() {
        return agoraInutilizacoes;
    }

    /**
     * Define o valor da propriedade agoraInutilizacoes.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAgoraInutilizacoes(Integer value) {
        this.agoraInutilizacoes = value;
    }

    /**
     * Obtém o valor da propriedade agoraLotes.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getAgoraLotes() {
        return agoraLotes;
    }

    /**
     * Define o valor da propriedade agoraLotes.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setAgoraLotes(Integer value) {
        this.agoraLotes = value;
    }

    /**
     * Obtém o valor da propriedade depoisCancelamentos.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDepoisCancelamentos() {
        // Same null rule as the agora getters: an absent depois element reads as null, not 0.
        return depoisCancelamentos;
    }

    /**
     * Define o valor da propriedade depoisCancelamentos.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDepoisCancelamentos(Integer value) {
        this.depoisCancelamentos = value;
    }

    /**
     * Obtém o valor da propriedade depoisDocDuplicados.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDepoisDocDuplicados() {
        return depoisDocDuplicados;
    }

    /**
     * Define o valor da propriedade depoisDocDuplicados.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDepoisDocDuplicados(Integer value) {
        this.depoisDocDuplicados = value;
    }

    /**
     * Obtém o valor da propriedade depoisDocEntrada.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDepoisDocEntrada() {
        return depoisDocEntrada;
    }

    /**
     * Define o valor da propriedade depoisDocEntrada.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDepoisDocEntrada(Integer value) {
        this.depoisDocEntrada = value;
    }

    /**
     * Obtém o valor da propriedade depoisDocumentosErroXSD.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDepoisDocumentosErroXSD() {
        return depoisDocumentosErroXSD;
    }

    /**
     * Define o valor da propriedade depoisDocumentosErroXSD.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDepoisDocumentosErroXSD(Integer value) {
        this.depoisDocumentosErroXSD = value;
    }

    /**
     * Obtém o valor da propriedade depoisDocumentosRejeitados.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDepoisDocumentosRejeitados() {
        return depoisDocumentosRejeitados;
    }

    /**
     * Define o valor da propriedade depoisDocumentosRejeitados.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDepoisDocumentosRejeitados(Integer value) {
        this.depoisDocumentosRejeitados = value;
    }

    /**
     * Obtém o valor da propriedade depoisEventosErroXSD.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDepoisEventosErroXSD() {
        return depoisEventosErroXSD;
    }

    /**
     * Define o valor da propriedade depoisEventosErroXSD.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDepoisEventosErroXSD(Integer value) {
        this.depoisEventosErroXSD = value;
    }

    /**
     * Obtém o valor da propriedade depoisEventosRejeitados.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDepoisEventosRejeitados() {
        return depoisEventosRejeitados;
    }

    /**
     * Define o valor da propriedade depoisEventosRejeitados.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDepoisEventosRejeitados(Integer value) {
        this.depoisEventosRejeitados = value;
    }

    /**
     * Obtém o valor da propriedade depoisHistorico.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDepoisHistorico() {
        return depoisHistorico;
    }

    /**
     * Define o valor da propriedade depoisHistorico.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDepoisHistorico(Integer value) {
        this.depoisHistorico = value;
    }

    /**
     * Obtém o valor da propriedade depoisImpressoes.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDepoisImpressoes() {
        return depoisImpressoes;
    }

    /**
     * Define o valor da propriedade depoisImpressoes.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDepoisImpressoes(Integer value) {
        this.depoisImpressoes = value;
    }

    /**
     * Obtém o valor da propriedade depoisInutilizacoes.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDepoisInutilizacoes() {
        return depoisInutilizacoes;
    }

    /**
     * Define o valor da propriedade depoisInutilizacoes.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDepoisInutilizacoes(Integer value) {
        this.depoisInutilizacoes = value;
    }

    /**
     * Obtém o valor da propriedade depoisLotes.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDepoisLotes() {
        return depoisLotes;
    }

    /**
     * Define o valor da propriedade depoisLotes.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDepoisLotes(Integer value) {
        this.depoisLotes = value;
    }

    /**
     * Obtém o valor da propriedade excluirCancelamentos.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getExcluirCancelamentos() {
        // Same null rule: an absent excluir element reads as null, not 0.
        return excluirCancelamentos;
    }

    /**
     * Define o valor da propriedade excluirCancelamentos.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setExcluirCancelamentos(Integer value) {
        this.excluirCancelamentos = value;
    }

    /**
     * Obtém o valor da propriedade excluirDocDuplicados.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getExcluirDocDuplicados() {
        return excluirDocDuplicados;
    }

    /**
     * Define o valor da propriedade excluirDocDuplicados.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setExcluirDocDuplicados(Integer value) {
        this.excluirDocDuplicados = value;
    }

    /**
     * Obtém o valor da propriedade excluirDocEntrada.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getExcluirDocEntrada() {
        return excluirDocEntrada;
    }

    /**
     * Define o valor da propriedade excluirDocEntrada.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setExcluirDocEntrada(Integer value) {
        this.excluirDocEntrada = value;
    }

    /**
     * Obtém o valor da propriedade excluirDocumentosErroXSD.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getExcluirDocumentosErroXSD() {
        return excluirDocumentosErroXSD;
    }

    /**
     * Define o valor da propriedade excluirDocumentosErroXSD.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setExcluirDocumentosErroXSD(Integer value) {
        this.excluirDocumentosErroXSD = value;
    }

    /**
     * Obtém o valor da propriedade excluirDocumentosRejeitados.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getExcluirDocumentosRejeitados() {
        return excluirDocumentosRejeitados;
    }

    /**
     * Define o valor da propriedade excluirDocumentosRejeitados.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setExcluirDocumentosRejeitados(Integer value) {
        this.excluirDocumentosRejeitados = value;
    }

    /**
     * Obtém o valor da propriedade excluirEventosErroXSD.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getExcluirEventosErroXSD() {
        return excluirEventosErroXSD;
    }

    /**
     * Define o valor da propriedade excluirEventosErroXSD.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setExcluirEventosErroXSD(Integer value) {
        this.excluirEventosErroXSD = value;
    }

    /**
     * Obtém o valor da propriedade excluirEventosRejeitados.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getExcluirEventosRejeitados() {
        return excluirEventosRejeitados;
    }

    /**
     * Define o valor da propriedade excluirEventosRejeitados.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setExcluirEventosRejeitados(Integer value) {
        this.excluirEventosRejeitados = value;
    }

    /**
     * Obtém o valor da propriedade excluirHistorico.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getExcluirHistorico() {
        return excluirHistorico;
    }

    /**
     * Define o valor da propriedade excluirHistorico.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setExcluirHistorico(Integer value) {
        this.excluirHistorico = value;
    }

    /**
     * Obtém o valor da propriedade excluirImpressoes.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getExcluirImpressoes() {
        return excluirImpressoes;
    }

    /**
     * Define o valor da propriedade excluirImpressoes.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setExcluirImpressoes(Integer value) {
        this.excluirImpressoes = value;
    }

    /**
     * Obtém o valor da propriedade excluirInutilizacoes.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getExcluirInutilizacoes() {
        return excluirInutilizacoes;
    }

    /**
     * Define o valor da propriedade excluirInutilizacoes.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setExcluirInutilizacoes(Integer value) {
        this.excluirInutilizacoes = value;
    }

    /**
     * Obtém o valor da propriedade excluirLotes.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getExcluirLotes() {
        return excluirLotes;
    }

    /**
     * Define o valor da propriedade excluirLotes.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setExcluirLotes(Integer value) {
        this.excluirLotes = value;
    }

}
