/*
 * Holds configuration values as a flat JAXB bean: boolean switches, integer limits and counts, a
 * float line spacing and one label string. FIELD access makes JAXB read and write the fields
 * directly. Element names therefore come from the fields and their @XmlElement overrides, not from
 * the accessor names, and propOrder fixes the element order. Every accessor is a plain read or
 * write with no range or null checks, so values such as negative limits pass through unchanged.
 */
package com.evbenix.sped.ws.print;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder names Java fields, not the renamed XML elements, so renaming a field means updating
 * this list too, or JAXB rejects the mapping.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "documentoAuxiliarConfig", propOrder = {
    "agruparCFOP",
    "agruparInfAdProd",
    "descontaLinhasDuplicatas",
    "exibeobservacoescontribuinte",
    "exibeFantasiaEmitente",
    "exibeG2KA",
    "exibeHoraSaida",
    "exibeInfCplSegundaPagina",
    "exibeLinhasInfAdProd",
    "exibePontilhado",
    "exibeReciboRodape",
    "exibeSerieZero",
    "exibeSiglaDadosVeiculos",
    "exibePesoVolumesVirgula",
    "exibicaoLogo",
    "inverterOrdemInfCpl",
    "labelAgrupadorCFOP",
    "limLinhasProd2Pagina",
    "limiteCodigoProduto",
    "limiteDadosAdicionaisProduto",
    "limiteDescricaoProduto",
    "limiteInformacoesComplementares",
    "limiteLinhasProduto",
    "limiteVeiculosNovos",
    "lineSpacing",
    "linhasISSQN",
    "qtdInicialDuplicatas",
    "qtdLinhasCanhoto",
    "qtdLinhasDadosAdicionaisCampo",
    "qtdLinhasPaginas",
    "quantidadeLinhasInformacoesComplementares",
    "quebraVeiculos",
    "replicaCanhoto",
    "suportaMedicamentos",
    "tam1LinInfCpl2Pagina"
})
public class DocumentoAuxiliarConfig {

    // Primitive fields like this one read as false or 0 when their element is missing, so a
    // missing value cannot be told apart from an explicit false or zero.
    protected boolean agruparCFOP;
    protected boolean agruparInfAdProd;
    // The XML element name differs from the field name, so documents must use
    // desconta_Linhas_Duplicatas; renaming only the field keeps that name on the wire.
    @XmlElement(name = "desconta_Linhas_Duplicatas")
    protected boolean descontaLinhasDuplicatas;
    // The element is upper case while the field is all lower case, and the accessors use yet
    // another form, the upper-case one.
    @XmlElement(name = "EXIBE_OBSERVACOES_CONTRIBUINTE")
    protected boolean exibeobservacoescontribuinte;
    // Boolean wrapper fields like this one stay null when the element is missing, which gives a
    // third state besides true and false.
    protected Boolean exibeFantasiaEmitente;
    protected boolean exibeG2KA;
    protected Boolean exibeHoraSaida;
    protected Boolean exibeInfCplSegundaPagina;
    protected Boolean exibeLinhasInfAdProd;
    protected boolean exibePontilhado;
    protected Boolean exibeReciboRodape;
    protected boolean exibeSerieZero;
    protected boolean exibeSiglaDadosVeiculos;
    // Mapped to the element exibe_PesoVolumes_Virgula rather than to the field name.
    @XmlElement(name = "exibe_PesoVolumes_Virgula")
    protected boolean exibePesoVolumesVirgula;
    // Integer, so an absent element leaves null here, whereas the int limits below fall back to 0.
    protected Integer exibicaoLogo;
    protected boolean inverterOrdemInfCpl;
    protected String labelAgrupadorCFOP;
    // Mapped to lim_linhas_prod_2pagina; the camel-case field name never appears in the XML.
    @XmlElement(name = "lim_linhas_prod_2pagina")
    protected int limLinhasProd2Pagina;
    protected int limiteCodigoProduto;
    protected int limiteDadosAdicionaisProduto;
    protected int limiteDescricaoProduto;
    protected int limiteInformacoesComplementares;
    protected int limiteLinhasProduto;
    protected int limiteVeiculosNovos;
    // A float maps to an XML float value; when the element is missing this stays 0.0.
    protected float lineSpacing;
    protected int linhasISSQN;
    // Integer counts like this one tell an absent value (null) apart from zero, while int counts
    // such as qtdLinhasCanhoto become 0.
    protected Integer qtdInicialDuplicatas;
    protected int qtdLinhasCanhoto;
    protected Integer qtdLinhasDadosAdicionaisCampo;
    protected Integer qtdLinhasPaginas;
    protected int quantidadeLinhasInformacoesComplementares;
    protected Integer quebraVeiculos;
    // Mapped to the element replica_Canhoto.
    @XmlElement(name = "replica_Canhoto")
    protected boolean replicaCanhoto;
    protected Boolean suportaMedicamentos;
    // Mapped to tam_1linInfCpl_2pagina, so the digits and underscores must match exactly in
    // incoming XML.
    @XmlElement(name = "tam_1linInfCpl_2pagina")
    protected int tam1LinInfCpl2Pagina;

    public boolean isAgruparCFOP() {
        return agruparCFOP;
    }

    public void setAgruparCFOP(boolean value) {
        this.agruparCFOP = value;
    }

    public boolean isAgruparInfAdProd() {
        return agruparInfAdProd;
    }

    public void setAgruparInfAdProd(boolean value) {
        this.agruparInfAdProd = value;
    }

    public boolean isDescontaLinhasDuplicatas() {
        return descontaLinhasDuplicatas;
    }

    public void setDescontaLinhasDuplicatas(boolean value) {
        this.descontaLinhasDuplicatas = value;
    }

    // The accessor names use the upper-case form, but with FIELD access only the field and its
    // @XmlElement shape the XML.
    public boolean isEXIBEOBSERVACOESCONTRIBUINTE() {
        return exibeobservacoescontribuinte;
    }

    public void setEXIBEOBSERVACOESCONTRIBUINTE(boolean value) {
        this.exibeobservacoescontribuinte = value;
    }

    // Returns the wrapper as stored, so it may be null; using it in an if or assigning it to a
    // boolean unboxes it and throws NullPointerException when null.
    public Boolean isExibeFantasiaEmitente() {
        return exibeFantasiaEmitente;
    }

    public void setExibeFantasiaEmitente(Boolean value) {
        this.exibeFantasiaEmitente = value;
    }

    public boolean isExibeG2KA() {
        return exibeG2KA;
    }

    public void setExibeG2KA(boolean value) {
        this.exibeG2KA = value;
    }

    public Boolean isExibeHoraSaida() {
        return exibeHoraSaida;
    }

    public void setExibeHoraSaida(Boolean value) {
        this.exibeHoraSaida = value;
    }

    public Boolean isExibeInfCplSegundaPagina() {
        return exibeInfCplSegundaPagina;
    }

    public void setExibeInfCplSegundaPagina(Boolean value) {
        this.exibeInfCplSegundaPagina = value;
    }

    public Boolean isExibeLinhasInfAdProd() {
        return exibeLinhasInfAdProd;
    }

    public void setExibeLinhasInfAdProd(Boolean value) {
        this.exibeLinhasInfAdProd = value;
    }

    public boolean isExibePontilhado() {
        return exibePontilhado;
    }

    public void setExibePontilhado(boolean value) {
        this.exibePontilhado = value;
    }

    public Boolean isExibeReciboRodape() {
        return exibeReciboRodape;
    }

    public void setExibeReciboRodape(Boolean value) {
        this.exibeReciboRodape = value;
    }

    public boolean isExibeSerieZero() {
        return exibeSerieZero;
    }

    public void setExibeSerieZero(boolean value) {
        this.exibeSerieZero = value;
    }

    public boolean isExibeSiglaDadosVeiculos() {
        return exibeSiglaDadosVeiculos;
    }

    public void setExibeSiglaDadosVeiculos(boolean value) {
        this.exibeSiglaDadosVeiculos = value;
    }

    public boolean isExibePesoVolumesVirgula() {
        return exibePesoVolumesVirgula;
    }

    public void setExibePesoVolumesVirgula(boolean value) {
        this.exibePesoVolumesVirgula = value;
    }

    // May return null when the element was missing; unboxing it to int then throws
    // NullPointerException.
    public Integer getExibicaoLogo() {
        return exibicaoLogo;
    }

    public void setExibicaoLogo(Integer value) {
        this.exibicaoLogo = value;
    }

    public boolean isInverterOrdemInfCpl() {
        return inverterOrdemInfCpl;
    }

    public void setInverterOrdemInfCpl(boolean value) {
        this.inverterOrdemInfCpl = value;
    }

    public String getLabelAgrupadorCFOP() {
        return labelAgrupadorCFOP;
    }

    public void setLabelAgrupadorCFOP(String value) {
        this.labelAgrupadorCFOP = value;
    }

    public int getLimLinhasProd2Pagina() {
        return limLinhasProd2Pagina;
    }

    public void setLimLinhasProd2Pagina(int value) {
        this.limLinhasProd2Pagina = value;
    }

    public int getLimiteCodigoProduto() {
        return limiteCodigoProduto;
    }

    public void setLimiteCodigoProduto(int value) {
        this.limiteCodigoProduto = value;
    }

    public int getLimiteDadosAdicionaisProduto() {
        return limiteDadosAdicionaisProduto;
    }

    public void setLimiteDadosAdicionaisProduto(int value) {
        this.limiteDadosAdicionaisProduto = value;
    }

    public int getLimiteDescricaoProduto() {
        return limiteDescricaoProduto;
    }

    public void setLimiteDescricaoProduto(int value) {
        this.limiteDescricaoProduto = value;
    }

    public int getLimiteInformacoesComplementares() {
        return limiteInformacoesComplementares;
    }

    public void setLimiteInformacoesComplementares(int value) {
        this.limiteInformacoesComplementares = value;
    }

    public int getLimiteLinhasProduto() {
        return limiteLinhasProduto;
    }

    public void setLimiteLinhasProduto(int value) {
        this.limiteLinhasProduto = value;
    }

    public int getLimiteVeiculosNovos() {
        return limiteVeiculosNovos;
    }

    public void setLimiteVeiculosNovos(int value) {
        this.limiteVeiculosNovos = value;
    }

    public float getLineSpacing() {
        return lineSpacing;
    }

    public void setLineSpacing(float value) {
        this.lineSpacing = value;
    }

    public int getLinhasISSQN() {
        return linhasISSQN;
    }

    public void setLinhasISSQN(int value) {
        this.linhasISSQN = value;
    }

    // Null when absent, so callers needing a number must check before unboxing.
    public Integer getQtdInicialDuplicatas() {
        return qtdInicialDuplicatas;
    }

    public void setQtdInicialDuplicatas(Integer value) {
        this.qtdInicialDuplicatas = value;
    }

    public int getQtdLinhasCanhoto() {
        return qtdLinhasCanhoto;
    }

    public void setQtdLinhasCanhoto(int value) {
        this.qtdLinhasCanhoto = value;
    }

    public Integer getQtdLinhasDadosAdicionaisCampo() {
        return qtdLinhasDadosAdicionaisCampo;
    }

    public void setQtdLinhasDadosAdicionaisCampo(Integer value) {
        this.qtdLinhasDadosAdicionaisCampo = value;
    }

    public Integer getQtdLinhasPaginas() {
        return qtdLinhasPaginas;
    }

    public void setQtdLinhasPaginas(Integer value) {
        this.qtdLinhasPaginas = value;
    }

    public int getQuantidadeLinhasInformacoesComplementares() {
        return quantidadeLinhasInformacoesComplementares;
    }

    public void setQuantidadeLinhasInformacoesComplementares(int value) {
        this.quantidadeLinhasInformacoesComplementares = value;
    }

    public Integer getQuebraVeiculos() {
        return quebraVeiculos;
    }

    public void setQuebraVeiculos(Integer value) {
        this.quebraVeiculos = value;
    }

    public boolean isReplicaCanhoto() {
        return replicaCanhoto;
    }

    public void setReplicaCanhoto(boolean value) {
        this.replicaCanhoto = value;
    }

    // Like the other Boolean getters, this can return null rather than false.
    public Boolean isSuportaMedicamentos() {
        return suportaMedicamentos;
    }

    public void setSuportaMedicamentos(Boolean value) {
        this.suportaMedicamentos = value;
    }

    public int getTam1LinInfCpl2Pagina() {
        return tam1LinInfCpl2Pagina;
    }

    public void setTam1LinInfCpl2Pagina(int value) {
        this.tam1LinInfCpl2Pagina = value;
    }

}
