package com.evbenix.sped.ws.print;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for documentoAuxiliarConfig complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="documentoAuxiliarConfig">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="agruparCFOP" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="agruparInfAdProd" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="desconta_Linhas_Duplicatas" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="EXIBE_OBSERVACOES_CONTRIBUINTE" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="exibeFantasiaEmitente" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="exibeG2KA" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="exibeHoraSaida" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="exibeInfCplSegundaPagina" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="exibeLinhasInfAdProd" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="exibePontilhado" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="exibeReciboRodape" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="exibeSerieZero" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="exibeSiglaDadosVeiculos" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="exibe_PesoVolumes_Virgula" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="exibicaoLogo" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="inverterOrdemInfCpl" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="labelAgrupadorCFOP" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="lim_linhas_prod_2pagina" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="limiteCodigoProduto" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="limiteDadosAdicionaisProduto" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="limiteDescricaoProduto" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="limiteInformacoesComplementares" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="limiteLinhasProduto" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="limiteVeiculosNovos" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="lineSpacing" type="{http://www.w3.org/2001/XMLSchema}float"/>
 *         &lt;element name="linhasISSQN" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="qtdInicialDuplicatas" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="qtdLinhasCanhoto" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="qtdLinhasDadosAdicionaisCampo" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="qtdLinhasPaginas" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="quantidadeLinhasInformacoesComplementares" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="quebraVeiculos" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="replica_Canhoto" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="suportaMedicamentos" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="tam_1linInfCpl_2pagina" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "documentoAuxiliarConfig",
    propOrder = {"agruparCFOP", "agruparInfAdProd", "descontaLinhasDuplicatas",
                 "exibeobservacoescontribuinte", "exibeFantasiaEmitente", "exibeG2KA",
                 "exibeHoraSaida", "exibeInfCplSegundaPagina", "exibeLinhasInfAdProd",
                 "exibePontilhado", "exibeReciboRodape", "exibeSerieZero", "exibeSiglaDadosVeiculos",
                 "exibePesoVolumesVirgula", "exibicaoLogo", "inverterOrdemInfCpl",
                 "labelAgrupadorCFOP", "limLinhasProd2Pagina", "limiteCodigoProduto",
                 "limiteDadosAdicionaisProduto", "limiteDescricaoProduto",
                 "limiteInformacoesComplementares", "limiteLinhasProduto", "limiteVeiculosNovos",
                 "lineSpacing", "linhasISSQN", "qtdInicialDuplicatas", "qtdLinhasCanhoto",
                 "qtdLinhasDadosAdicionaisCampo", "qtdLinhasPaginas",
                 "quantidadeLinhasInformacoesComplementares", "quebraVeiculos", "replicaCanhoto",
                 "suportaMedicamentos", "tam1LinInfCpl2Pagina"})
public class DocumentoAuxiliarConfig {

    // Required schema elements map to primitives and minOccurs="0" elements map to wrappers. An
    // unset primitive still marshals as false or 0, while a null wrapper leaves its element out.
    protected boolean agruparCFOP;
    protected boolean agruparInfAdProd;
    // Where the XML name differs from the field name, @XmlElement supplies it. propOrder above
    // lists Java field names, so renaming a field means updating propOrder too, or JAXB context
    // creation fails.
    @XmlElement(name = "desconta_Linhas_Duplicatas")
    protected boolean descontaLinhasDuplicatas;
    // The XML name is upper case, the field is lower case, and the accessors use yet another form,
    // isEXIBEOBSERVACOESCONTRIBUINTE. Only this annotation ties the field to the element, because
    // FIELD access ignores accessor names.
    @XmlElement(name = "EXIBE_OBSERVACOES_CONTRIBUINTE")
    protected boolean exibeobservacoescontribuinte;
    // A Boolean wrapper is null when its element is absent. Auto-unboxing that null in an if test
    // throws NullPointerException.
    protected Boolean exibeFantasiaEmitente;
    protected boolean exibeG2KA;
    protected Boolean exibeHoraSaida;
    protected Boolean exibeInfCplSegundaPagina;
    protected Boolean exibeLinhasInfAdProd;
    protected boolean exibePontilhado;
    protected Boolean exibeReciboRodape;
    protected boolean exibeSerieZero;
    protected boolean exibeSiglaDadosVeiculos;
    @XmlElement(name = "exibe_PesoVolumes_Virgula")
    protected boolean exibePesoVolumesVirgula;
    // exibicaoLogo is optional and numeric. Null means it was not sent, which is different from 0.
    protected Integer exibicaoLogo;
    protected boolean inverterOrdemInfCpl;
    // A null label omits the element, while an empty string still writes an empty
    // labelAgrupadorCFOP element.
    protected String labelAgrupadorCFOP;
    // The annotation keeps the XML name lim_linhas_prod_2pagina, but propOrder refers to the Java
    // field limLinhasProd2Pagina.
    @XmlElement(name = "lim_linhas_prod_2pagina")
    protected int limLinhasProd2Pagina;
    // These limits are required xs:int values. If one is absent on input it stays 0, so a zero
    // limit cannot be told apart from a missing one.
    protected int limiteCodigoProduto;
    protected int limiteDadosAdicionaisProduto;
    protected int limiteDescricaoProduto;
    protected int limiteInformacoesComplementares;
    protected int limiteLinhasProduto;
    protected int limiteVeiculosNovos;
    // xs:float maps to a primitive float, so a missing element reads as 0.0f.
    protected float lineSpacing;
    protected int linhasISSQN;
    // Optional counts are Integer, so null stands for "not sent" rather than zero.
    protected Integer qtdInicialDuplicatas;
    protected int qtdLinhasCanhoto;
    protected Integer qtdLinhasDadosAdicionaisCampo;
    protected Integer qtdLinhasPaginas;
    protected int quantidadeLinhasInformacoesComplementares;
    protected Integer quebraVeiculos;
    @XmlElement(name = "replica_Canhoto")
    protected boolean replicaCanhoto;
    protected Boolean suportaMedicamentos;
    // Element names match case-sensitively, so the annotation text must stay exactly
    // tam_1linInfCpl_2pagina.
    @XmlElement(name = "tam_1linInfCpl_2pagina")
    protected int tam1LinInfCpl2Pagina;

    /**
     * Gets the value of the agruparCFOP property.
     *
     */
    public boolean isAgruparCFOP() {
        return agruparCFOP;
    }

    /**
     * Sets the value of the agruparCFOP property.
     *
     */
    public void setAgruparCFOP(final boolean value) {
        this.agruparCFOP = value;
    }

    /**
     * Gets the value of the agruparInfAdProd property.
     *
     */
    public boolean isAgruparInfAdProd() {
        return agruparInfAdProd;
    }

    /**
     * Sets the value of the agruparInfAdProd property.
     *
     */
    public void setAgruparInfAdProd(final boolean value) {
        this.agruparInfAdProd = value;
    }

    /**
     * Gets the value of the descontaLinhasDuplicatas property.
     *
     */
    public boolean isDescontaLinhasDuplicatas() {
        return descontaLinhasDuplicatas;
    }

    /**
     * Sets the value of the descontaLinhasDuplicatas property.
     *
     */
    public void setDescontaLinhasDuplicatas(final boolean value) {
        this.descontaLinhasDuplicatas = value;
    }

    /**
     * Gets the value of the eXIBEOBSERVACOESCONTRIBUINTE property.
     *
     */
    public boolean isEXIBEOBSERVACOESCONTRIBUINTE() {
        // The accessor names differ from the field name. JAXB binds the field regardless, but
        // bean-based tools take the property name from the accessor, not the field.
        return exibeobservacoescontribuinte;
    }

    /**
     * Sets the value of the eXIBEOBSERVACOESCONTRIBUINTE property.
     *
     */
    public void setEXIBEOBSERVACOESCONTRIBUINTE(final boolean value) {
        this.exibeobservacoescontribuinte = value;
    }

    /**
     * Gets the value of the exibeFantasiaEmitente property.
     *
     * @return  possible object is
     *          {@link Boolean }
     *
     */
    public Boolean isExibeFantasiaEmitente() {
        // This returns Boolean, not boolean, so java.beans introspection does not treat an
        // is-prefixed method as its getter. JAXB is unaffected because it binds the field. Callers
        // must handle null.
        return exibeFantasiaEmitente;
    }

    /**
     * Sets the value of the exibeFantasiaEmitente property.
     *
     * @param   value
     *          allowed object is
     *          {@link Boolean }
     *
     */
    public void setExibeFantasiaEmitente(final Boolean value) {
        // Passing null removes exibeFantasiaEmitente from the next marshalled document.
        this.exibeFantasiaEmitente = value;
    }

    /**
     * Gets the value of the exibeG2KA property.
     *
     */
    public boolean isExibeG2KA() {
        return exibeG2KA;
    }

    /**
     * Sets the value of the exibeG2KA property.
     *
     */
    public void setExibeG2KA(final boolean value) {
        this.exibeG2KA = value;
    }

    /**
     * Gets the value of the exibeHoraSaida property.
     *
     * @return  possible object is
     *          {@link Boolean }
     *
     */
    public Boolean isExibeHoraSaida() {
        // Null when exibeHoraSaida was not present in the received document.
        return exibeHoraSaida;
    }

    /**
     * Sets the value of the exibeHoraSaida property.
     *
     * @param   value
     *          allowed object is
     *          {@link Boolean }
     *
     */
    public void setExibeHoraSaida(final Boolean value) {
        this.exibeHoraSaida = value;
    }

    /**
     * Gets the value of the exibeInfCplSegundaPagina property.
     *
     * @return  possible object is
     *          {@link Boolean }
     *
     */
    public Boolean isExibeInfCplSegundaPagina() {
        return exibeInfCplSegundaPagina;
    }

    /**
     * Sets the value of the exibeInfCplSegundaPagina property.
     *
     * @param   value
     *          allowed object is
     *          {@link Boolean }
     *
     */
    public void setExibeInfCplSegundaPagina(final Boolean value) {
        this.exibeInfCplSegundaPagina = value;
    }

    /**
     * Gets the value of the exibeLinhasInfAdProd property.
     *
     * @return  possible object is
     *          {@link Boolean }
     *
     */
    public Boolean isExibeLinhasInfAdProd() {
        return exibeLinhasInfAdProd;
    }

    /**
     * Sets the value of the exibeLinhasInfAdProd property.
     *
     * @param   value
     *          allowed object is
     *          {@link Boolean }
     *
     */
    public void setExibeLinhasInfAdProd(final Boolean value) {
        this.exibeLinhasInfAdProd = value;
    }

    /**
     * Gets the value of the exibePontilhado property.
     *
     */
    public boolean isExibePontilhado() {
        return exibePontilhado;
    }

    /**
     * Sets the value of the exibePontilhado property.
     *
     */
    public void setExibePontilhado(final boolean value) {
        this.exibePontilhado = value;
    }

    /**
     * Gets the value of the exibeReciboRodape property.
     *
     * @return  possible object is
     *          {@link Boolean }
     *
     */
    public Boolean isExibeReciboRodape() {
        return exibeReciboRodape;
    }

    /**
     * Sets the value of the exibeReciboRodape property.
     *
     * @param   value
     *          allowed object is
     *          {@link Boolean }
     *
     */
    public void setExibeReciboRodape(final Boolean value) {
        this.exibeReciboRodape = value;
    }

    /**
     * Gets the value of the exibeSerieZero property.
     *
     */
    public boolean isExibeSerieZero() {
        return exibeSerieZero;
    }

    /**
     * Sets the value of the exibeSerieZero property.
     *
     */
    public void setExibeSerieZero(final boolean value) {
        this.exibeSerieZero = value;
    }

    /**
     * Gets the value of the exibeSiglaDadosVeiculos property.
     *
     */
    public boolean isExibeSiglaDadosVeiculos() {
        return exibeSiglaDadosVeiculos;
    }

    /**
     * Sets the value of the exibeSiglaDadosVeiculos property.
     *
     */
    public void setExibeSiglaDadosVeiculos(final boolean value) {
        this.exibeSiglaDadosVeiculos = value;
    }

    /**
     * Gets the value of the exibePesoVolumesVirgula property.
     *
     */
    public boolean isExibePesoVolumesVirgula() {
        return exibePesoVolumesVirgula;
    }

    /**
     * Sets the value of the exibePesoVolumesVirgula property.
     *
     */
    public void setExibePesoVolumesVirgula(final boolean value) {
        this.exibePesoVolumesVirgula = value;
    }

    /**
     * Gets the value of the exibicaoLogo property.
     *
     * @return  possible object is
     *          {@link Integer }
     *
     */
    public Integer getExibicaoLogo() {
        // May return null. Unboxing it to int without a check throws NullPointerException.
        return exibicaoLogo;
    }

    /**
     * Sets the value of the exibicaoLogo property.
     *
     * @param   value
     *          allowed object is
     *          {@link Integer }
     *
     */
    public void setExibicaoLogo(final Integer value) {
        this.exibicaoLogo = value;
    }

    /**
     * Gets the value of the inverterOrdemInfCpl property.
     */
    public boolean isInverterOrdemInfCpl() {
        return inverterOrdemInfCpl;
    }

    /**
     * Sets the value of the inverterOrdemInfCpl property.
     */
    public void setInverterOrdemInfCpl(final boolean value) {
        this.inverterOrdemInfCpl = value;
    }

    /**
     * Gets the value of the labelAgrupadorCFOP property.
     *
     * @return  possible object is
     *          {@link String }
     *
     */
    public String getLabelAgrupadorCFOP() {
        return labelAgrupadorCFOP;
    }

    /**
     * Sets the value of the labelAgrupadorCFOP property.
     *
     * @param   value
     *          allowed object is
     *          {@link String }
     *
     */
    public void setLabelAgrupadorCFOP(final String value) {
        this.labelAgrupadorCFOP = value;
    }

    /**
     * Gets the value of the limLinhasProd2Pagina property.
     */
    public int getLimLinhasProd2Pagina() {
        // Returns 0 when lim_linhas_prod_2pagina was missing on input, the same as an explicit 0.
        return limLinhasProd2Pagina;
    }

    /**
     * Sets the value of the limLinhasProd2Pagina property.
     */
    public void setLimLinhasProd2Pagina(final int value) {
        this.limLinhasProd2Pagina = value;
    }

    /**
     * Gets the value of the limiteCodigoProduto property.
     */
    public int getLimiteCodigoProduto() {
        return limiteCodigoProduto;
    }

    /**
     * Sets the value of the limiteCodigoProduto property.
     */
    public void setLimiteCodigoProduto(final int value) {
        this.limiteCodigoProduto = value;
    }

    /**
     * Gets the value of the limiteDadosAdicionaisProduto property.
     */
    public int getLimiteDadosAdicionaisProduto() {
        return limiteDadosAdicionaisProduto;
    }

    /**
     * Sets the value of the limiteDadosAdicionaisProduto property.
     */
    public void setLimiteDadosAdicionaisProduto(final int value) {
        this.limiteDadosAdicionaisProduto = value;
    }

    /**
     * Gets the value of the limiteDescricaoProduto property.
     */
    public int getLimiteDescricaoProduto() {
        return limiteDescricaoProduto;
    }

    /**
     * Sets the value of the limiteDescricaoProduto property.
     */
    public void setLimiteDescricaoProduto(final int value) {
        this.limiteDescricaoProduto = value;
    }

    /**
     * Gets the value of the limiteInformacoesComplementares property.
     */
    public int getLimiteInformacoesComplementares() {
        return limiteInformacoesComplementares;
    }

    /**
     * Sets the value of the limiteInformacoesComplementares property.
     */
    public void setLimiteInformacoesComplementares(final int value) {
        this.limiteInformacoesComplementares = value;
    }

    /**
     * Gets the value of the limiteLinhasProduto property.
     */
    public int getLimiteLinhasProduto() {
        return limiteLinhasProduto;
    }

    /**
     * Sets the value of the limiteLinhasProduto property.
     */
    public void setLimiteLinhasProduto(final int value) {
        this.limiteLinhasProduto = value;
    }

    /**
     * Gets the value of the limiteVeiculosNovos property.
     */
    public int getLimiteVeiculosNovos() {
        return limiteVeiculosNovos;
    }

    /**
     * Sets the value of the limiteVeiculosNovos property.
     */
    public void setLimiteVeiculosNovos(final int value) {
        this.limiteVeiculosNovos = value;
    }

    /**
     * Gets the value of the lineSpacing property.
     */
    public float getLineSpacing() {
        return lineSpacing;
    }

    /**
     * Sets the value of the lineSpacing property.
     */
    public void setLineSpacing(final float value) {
        this.lineSpacing = value;
    }

    /**
     * Gets the value of the linhasISSQN property.
     */
    public int getLinhasISSQN() {
        return linhasISSQN;
    }

    /**
     * Sets the value of the linhasISSQN property.
     */
    public void setLinhasISSQN(final int value) {
        this.linhasISSQN = value;
    }

    /**
     * Gets the value of the qtdInicialDuplicatas property.
     *
     * @return  possible object is
     *          {@link Integer }
     *
     */
    public Integer getQtdInicialDuplicatas() {
        // Null if the element was absent, in which case the caller has to choose a default.
        return qtdInicialDuplicatas;
    }

    /**
     * Sets the value of the qtdInicialDuplicatas property.
     *
     * @param   value
     *          allowed object is
     *          {@link Integer }
     *
     */
    public void setQtdInicialDuplicatas(final Integer value) {
        this.qtdInicialDuplicatas = value;
    }

    /**
     * Gets the value of the qtdLinhasCanhoto property.
     */
    public int getQtdLinhasCanhoto() {
        return qtdLinhasCanhoto;
    }

    /**
     * Sets the value of the qtdLinhasCanhoto property.
     */
    public void setQtdLinhasCanhoto(final int value) {
        this.qtdLinhasCanhoto = value;
    }

    /**
     * Gets the value of the qtdLinhasDadosAdicionaisCampo property.
     *
     * @return  possible object is
     *          {@link Integer }
     *
     */
    public Integer getQtdLinhasDadosAdicionaisCampo() {
        return qtdLinhasDadosAdicionaisCampo;
    }

    /**
     * Sets the value of the qtdLinhasDadosAdicionaisCampo property.
     *
     * @param   value
     *          allowed object is
     *          {@link Integer }
     *
     */
    public void setQtdLinhasDadosAdicionaisCampo(final Integer value) {
        this.qtdLinhasDadosAdicionaisCampo = value;
    }

    /**
     * Gets the value of the qtdLinhasPaginas property.
     *
     * @return  possible object is
     *          {@link Integer }
     *
     */
    public Integer getQtdLinhasPaginas() {
        return qtdLinhasPaginas;
    }

    /**
     * Sets the value of the qtdLinhasPaginas property.
     *
     * @param   value
     *          allowed object is
     *          {@link Integer }
     *
     */
    public void setQtdLinhasPaginas(final Integer value) {
        this.qtdLinhasPaginas = value;
    }

    /**
     * Gets the value of the quantidadeLinhasInformacoesComplementares property.
     */
    public int getQuantidadeLinhasInformacoesComplementares() {
        return quantidadeLinhasInformacoesComplementares;
    }

    /**
     * Sets the value of the quantidadeLinhasInformacoesComplementares property.
     */
    public void setQuantidadeLinhasInformacoesComplementares(final int value) {
        this.quantidadeLinhasInformacoesComplementares = value;
    }

    /**
     * Gets the value of the quebraVeiculos property.
     *
     * @return  possible object is
     *          {@link Integer }
     *
     */
    public Integer getQuebraVeiculos() {
        return quebraVeiculos;
    }

    /**
     * Sets the value of the quebraVeiculos property.
     *
     * @param   value
     *          allowed object is
     *          {@link Integer }
     *
     */
    public void setQuebraVeiculos(final Integer value) {
        this.quebraVeiculos = value;
    }

    /**
     * Gets the value of the replicaCanhoto property.
     */
    public boolean isReplicaCanhoto() {
        return replicaCanhoto;
    }

    /**
     * Sets the value of the replicaCanhoto property.
     */
    public void setReplicaCanhoto(final boolean value) {
        this.replicaCanhoto = value;
    }

    /**
     * Gets the value of the suportaMedicamentos property.
     *
     * @return  possible object is
     *          {@link Boolean }
     *
     */
    public Boolean isSuportaMedicamentos() {
        // Like the other Boolean is-getters, this may return null. Boolean.TRUE.equals(...) gives
        // a test that tolerates null.
        return suportaMedicamentos;
    }

    /**
     * Sets the value of the suportaMedicamentos property.
     *
     * @param   value
     *          allowed object is
     *          {@link Boolean }
     *
     */
    public void setSuportaMedicamentos(final Boolean value) {
        this.suportaMedicamentos = value;
    }

    /**
     * Gets the value of the tam1LinInfCpl2Pagina property.
     */
    public int getTam1LinInfCpl2Pagina() {
        return tam1LinInfCpl2Pagina;
    }

    /**
     * Sets the value of the tam1LinInfCpl2Pagina property.
     */
    public void setTam1LinInfCpl2Pagina(final int value) {
        this.tam1LinInfCpl2Pagina = value;
    }

}
