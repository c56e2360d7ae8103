/*
 * Plain holder of advanced e-mail options for a parameter code: inbound mail reading and
 * processing times, days and interval for cancellation queries, and two NFSE switches. Unlike the
 * other mail settings it is not Serializable and defines no equals or hashCode, so instances
 * compare by identity.
 */
package com.evbenix.sped.model;

public class ParametroEmailAvancado {

    /**
     * Every field is a wrapper type and starts null, so an option never set reads as null rather
     * than 0 or false.
     */
    private Integer codParam;
    private Integer tempoLeituraEmailEntrada;
    private Integer tempoProcEmailEntrada;
    private Integer diasConsultaCancelamento;
    private Integer intervaloConsultaCancelamento;
    private Boolean substituirNFSE;
    private Boolean consultaNFSE;

    public Integer getTempoLeituraEmailEntrada() {
        return tempoLeituraEmailEntrada;
    }

    public void setTempoLeituraEmailEntrada(Integer tempoLeituraEmailEntrada) {
        this.tempoLeituraEmailEntrada = tempoLeituraEmailEntrada;
    }

    public Integer getTempoProcEmailEntrada() {
        return tempoProcEmailEntrada;
    }

    public void setTempoProcEmailEntrada(Integer tempoProcEmailEntrada) {
        this.tempoProcEmailEntrada = tempoProcEmailEntrada;
    }

    public Integer getDiasConsultaCancelamento() {
        return diasConsultaCancelamento;
    }

    public void setDiasConsultaCancelamento(Integer diasConsultaCancelamento) {
        this.diasConsultaCancelamento = diasConsultaCancelamento;
    }

    public Integer getIntervaloConsultaCancelamento() {
        return intervaloConsultaCancelamento;
    }

    public void setIntervaloConsultaCancelamento(Integer intervaloConsultaCancelamento) {
        this.intervaloConsultaCancelamento = intervaloConsultaCancelamento;
    }

    /**
     * Returns a Boolean that is null until set; using it directly in an if would throw
     * NullPointerException on unboxing, and the same holds for isConsultaNFSE.
     */
    public Boolean isSubstituirNFSE() {
        return substituirNFSE;
    }

    public void setSubstituirNFSE(Boolean substituirNFSE) {
        this.substituirNFSE = substituirNFSE;
    }

    public Boolean isConsultaNFSE() {
        return consultaNFSE;
    }

    public void setConsultaNFSE(Boolean consultaNFSE) {
        this.consultaNFSE = consultaNFSE;
    }

	public Integer getCodParam() {
		return codParam;
	}

	public void setCodParam(Integer codParam) {
		this.codParam = codParam;
	}
}
