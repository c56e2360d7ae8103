package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de parametroEmailAvancado complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conteúdo esperado contido
 * dentro desta classe.
 * 
 * <pre>
 * &lt;complexType name="parametroEmailAvancado">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="codParam" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="consultaNFSE" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="diasConsultaCancelamento" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="intervaloConsultaCancelamento" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="substituirNFSE" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="tempoLeituraEmailEntrada" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="tempoProcEmailEntrada" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parametroEmailAvancado", propOrder = { "codParam",
        "consultaNFSE", "diasConsultaCancelamento",
        "intervaloConsultaCancelamento", "substituirNFSE",
        "tempoLeituraEmailEntrada", "tempoProcEmailEntrada" })
public class ParametroEmailAvancado {

    // Every property is a wrapper type and optional (minOccurs 0), so null means the element was
    // not sent. propOrder, not field order, fixes the output sequence. Every name listed there
    // must match a field.
    protected Integer codParam;
    // A Boolean rather than a boolean, so three states are possible: true, false, or null when
    // absent. The getter is named isConsultaNFSE but returns Boolean, so unboxing it directly in a
    // condition throws NullPointerException when null.
    protected Boolean consultaNFSE;
    // Integer so that an unsent value stays null and is not read as 0. Nothing here limits the
    // range, and negative values pass through as given.
    protected Integer diasConsultaCancelamento;
    // Kept apart from diasConsultaCancelamento. Either one may be null on its own, and no relation
    // between them is enforced here.
    protected Integer intervaloConsultaCancelamento;
    // Three states, like consultaNFSE. Check isSubstituirNFSE() for null before unboxing.
    protected Boolean substituirNFSE;
    // Integer, so absence is null rather than 0. No range check is applied on either side of the
    // setter.
    protected Integer tempoLeituraEmailEntrada;
    // Same rules as tempoLeituraEmailEntrada: optional, nullable, and stored unvalidated.
    protected Integer tempoProcEmailEntrada;

    /**
     * Obtém o valor da propriedade codParam.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getCodParam() {
        return codParam;
    }

    /**
     * Define o valor da propriedade codParam.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setCodParam(Integer value) {
        this.codParam = value;
    }

    /**
     * Obtém o valor da propriedade consultaNFSE.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isConsultaNFSE() {
        return consultaNFSE;
    }

    /**
     * Define o valor da propriedade consultaNFSE.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setConsultaNFSE(Boolean value) {
        this.consultaNFSE = value;
    }

    /**
     * Obtém o valor da propriedade diasConsultaCancelamento.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getDiasConsultaCancelamento() {
        return diasConsultaCancelamento;
    }

    /**
     * Define o valor da propriedade diasConsultaCancelamento.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setDiasConsultaCancelamento(Integer value) {
        this.diasConsultaCancelamento = value;
    }

    /**
     * Obtém o valor da propriedade intervaloConsultaCancelamento.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getIntervaloConsultaCancelamento() {
        return intervaloConsultaCancelamento;
    }

    /**
     * Define o valor da propriedade intervaloConsultaCancelamento.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setIntervaloConsultaCancelamento(Integer value) {
        this.intervaloConsultaCancelamento = value;
    }

    /**
     * Obtém o valor da propriedade substituirNFSE.
     * 
     * @return possible object is {@link Boolean }
     * 
     */
    public Boolean isSubstituirNFSE() {
        return substituirNFSE;
    }

    /**
     * Define o valor da propriedade substituirNFSE.
     * 
     * @param value
     *            allowed object is {@link Boolean }
     * 
     */
    public void setSubstituirNFSE(Boolean value) {
        this.substituirNFSE = value;
    }

    /**
     * Obtém o valor da propriedade tempoLeituraEmailEntrada.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getTempoLeituraEmailEntrada() {
        return tempoLeituraEmailEntrada;
    }

    /**
     * Define o valor da propriedade tempoLeituraEmailEntrada.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setTempoLeituraEmailEntrada(Integer value) {
        this.tempoLeituraEmailEntrada = value;
    }

    /**
     * Obtém o valor da propriedade tempoProcEmailEntrada.
     * 
     * @return possible object is {@link Integer }
     * 
     */
    public Integer getTempoProcEmailEntrada() {
        return tempoProcEmailEntrada;
    }

    /**
     * Define o valor da propriedade tempoProcEmailEntrada.
     * 
     * @param value
     *            allowed object is {@link Integer }
     * 
     */
    public void setTempoProcEmailEntrada(Integer value) {
        this.tempoProcEmailEntrada = value;
    }

}
