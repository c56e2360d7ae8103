/*
 * DWR data transfer object that summarizes a number-range inutilizacao request for the page. It
 * holds the issuer code, identifier, first and last number, series, justification, receipt date,
 * protocol, SEFAZ reason and status, and an internal status. It stores values as given through
 * plain accessors, with no checking or derived fields.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * Classe de transferencia de Inutilizacao.
 */
@org.directwebremoting.annotations.DataTransferObject
public class RemoteDadosResumidosInutilizacao implements Serializable
{
	private static final long serialVersionUID = -867015831511806252L;
	
	@org.directwebremoting.annotations.RemoteProperty
	private Integer codigoEmitente;
	
	@org.directwebremoting.annotations.RemoteProperty
	private String identificador;
	
	/**
	 * NumeroInicial and numeroFinal bound a range of numbers. This class keeps them as two
	 * separate values and enforces no order between them, so a range sent as 15 and 10 comes back
	 * unchanged.
	 */
	@org.directwebremoting.annotations.RemoteProperty
	private Long numeroInicial;
	
	@org.directwebremoting.annotations.RemoteProperty
	private Long numeroFinal;
	
	@org.directwebremoting.annotations.RemoteProperty
	private String serie;
	
	@org.directwebremoting.annotations.RemoteProperty
	private String justificativa;
	
	@org.directwebremoting.annotations.RemoteProperty
	private Date dataRecebimento;
	
	/**
	 * Protocolo is a Long, matching the event bean but not the incoming-document bean, where it is
	 * a String.
	 */
	@org.directwebremoting.annotations.RemoteProperty
	private Long protocolo;
	
	@org.directwebremoting.annotations.RemoteProperty
	private String motivo;
	
	/**
	 * Spelled statusSEFAZ, unlike statusSefaz in the other beans, so page code must use this exact
	 * casing for this class.
	 */
	@org.directwebremoting.annotations.RemoteProperty
	private Integer statusSEFAZ;
	
	/**
	 * Status is separate from statusSEFAZ, and nothing here derives one from the other.
	 */
	@org.directwebremoting.annotations.RemoteProperty
	private Integer status;

	public Integer getCodigoEmitente()
	{
		return codigoEmitente;
	}

	public void setCodigoEmitente( Integer codigoEmitente )
	{
		this.codigoEmitente = codigoEmitente;
	}

	public String getIdentificador()
	{
		return identificador;
	}

	public void setIdentificador( String identificador )
	{
		this.identificador = identificador;
	}

	public Long getNumeroInicial()
	{
		return numeroInicial;
	}

	public void setNumeroInicial( Long numeroInicial )
	{
		this.numeroInicial = numeroInicial;
	}

	public Long getNumeroFinal()
	{
		return numeroFinal;
	}

	public void setNumeroFinal( Long numeroFinal )
	{
		this.numeroFinal = numeroFinal;
	}

	public String getSerie()
	{
		return serie;
	}

	public void setSerie( String serie )
	{
		this.serie = serie;
	}

	public String getJustificativa()
	{
		return justificativa;
	}

	public void setJustificativa( String justificativa )
	{
		this.justificativa = justificativa;
	}

	public Date getDataRecebimento()
	{
		return dataRecebimento;
	}

	public void setDataRecebimento( Date dataRecebimento )
	{
		this.dataRecebimento = dataRecebimento;
	}

	public Long getProtocolo()
	{
		return protocolo;
	}

	public void setProtocolo( Long protocolo )
	{
		this.protocolo = protocolo;
	}

	public String getMotivo()
	{
		return motivo;
	}

	public void setMotivo( String motivo )
	{
		this.motivo = motivo;
	}

	public Integer getStatusSEFAZ()
	{
		return statusSEFAZ;
	}

	public void setStatusSEFAZ( Integer statusSEFAZ )
	{
		this.statusSEFAZ = statusSEFAZ;
	}

	public Integer getStatus()
	{
		return status;
	}

	public void setStatus( Integer status )
	{
		this.status = status;
	}	
}
