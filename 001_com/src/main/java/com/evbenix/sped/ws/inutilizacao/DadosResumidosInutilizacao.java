package com.evbenix.sped.ws.inutilizacao;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Classe Java de dadosResumidosInutilizacao complex type.
 * A voided number range, summarised.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dadosResumidosInutilizacao", propOrder = { "codigoEmitente", "identificador", "numeroInicial", "numeroFinal", "serie", "justificativa", "dataRecebimento", "protocolo", "motivo", "statusSEFAZ", "status" })
public class DadosResumidosInutilizacao {

	protected Integer codigoEmitente;

	protected String identificador;

	protected Long numeroInicial;

	protected Long numeroFinal;

	protected String serie;

	protected String justificativa;

	protected XMLGregorianCalendar dataRecebimento;

	protected Long protocolo;

	protected String motivo;

	protected Integer statusSEFAZ;

	protected String status;

	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}

	public void setCodigoEmitente(Integer value) {
		this.codigoEmitente = value;
	}

	public String getIdentificador() {
		return identificador;
	}

	public void setIdentificador(String value) {
		this.identificador = value;
	}

	public Long getNumeroInicial() {
		return numeroInicial;
	}

	public void setNumeroInicial(Long value) {
		this.numeroInicial = value;
	}

	public Long getNumeroFinal() {
		return numeroFinal;
	}

	public void setNumeroFinal(Long value) {
		this.numeroFinal = value;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String value) {
		this.serie = value;
	}

	public String getJustificativa() {
		return justificativa;
	}

	public void setJustificativa(String value) {
		this.justificativa = value;
	}

	public XMLGregorianCalendar getDataRecebimento() {
		return dataRecebimento;
	}

	public void setDataRecebimento(XMLGregorianCalendar value) {
		this.dataRecebimento = value;
	}

	public Long getProtocolo() {
		return protocolo;
	}

	public void setProtocolo(Long value) {
		this.protocolo = value;
	}

	public String getMotivo() {
		return motivo;
	}

	public void setMotivo(String value) {
		this.motivo = value;
	}

	public Integer getStatusSEFAZ() {
		return statusSEFAZ;
	}

	public void setStatusSEFAZ(Integer value) {
		this.statusSEFAZ = value;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String value) {
		this.status = value;
	}

}
