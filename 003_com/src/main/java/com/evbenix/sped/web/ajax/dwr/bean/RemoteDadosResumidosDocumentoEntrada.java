/*
 * DWR data transfer object that summarizes an incoming document for display: issuer code, access
 * key, issuer name, issue date, number, series, protocol, SEFAZ status and reason, and an internal
 * status. All fields are boxed or object types, so any of them can arrive or leave as null. The
 * class only stores values and does no checking.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * Classe de transferencia de Documento de Entrada.
 */
@org.directwebremoting.annotations.DataTransferObject
public class RemoteDadosResumidosDocumentoEntrada implements Serializable
{
	private static final long serialVersionUID = -7956161211640816642L;
	
	@org.directwebremoting.annotations.RemoteProperty
	private Integer codigoEmitente;
	
	@org.directwebremoting.annotations.RemoteProperty
	private String chave;

	@org.directwebremoting.annotations.RemoteProperty
	private String nomeEmissor;

	@org.directwebremoting.annotations.RemoteProperty
	private Date dataEmissao;

	/**
	 * The number is a Long, while serie below is kept as a String, so the two reach JavaScript as
	 * a number and a string.
	 */
	@org.directwebremoting.annotations.RemoteProperty
	private Long numero;

	/**
	 * Protocolo is text in this bean but a Long in the event and inutilizacao beans of this
	 * package, so page code reading it must expect a string here.
	 */
	@org.directwebremoting.annotations.RemoteProperty
	private String protocolo;
	
	/**
	 * MotivoSefaz and statusSefaz hold the SEFAZ reply separately from the status field. Nothing
	 * in this class relates the two status values.
	 */
	@org.directwebremoting.annotations.RemoteProperty
	private String motivoSefaz;
	
	@org.directwebremoting.annotations.RemoteProperty
	private Integer statusSefaz;
	
	@org.directwebremoting.annotations.RemoteProperty
	private Integer status;
	
	@org.directwebremoting.annotations.RemoteProperty
	private String serie;

	public String getChave()
	{
		return chave;
	}

	public void setChave( String chave )
	{
		this.chave = chave;
	}

	public String getNomeEmissor()
	{
		return nomeEmissor;
	}

	public void setNomeEmissor( String nomeEmissor )
	{
		this.nomeEmissor = nomeEmissor;
	}

	public Date getDataEmissao()
	{
		return dataEmissao;
	}

	public void setDataEmissao( Date dataEmissao )
	{
		this.dataEmissao = dataEmissao;
	}

	public Long getNumero()
	{
		return numero;
	}

	public void setNumero( Long numero )
	{
		this.numero = numero;
	}

	public String getProtocolo()
	{
		return protocolo;
	}

	public void setProtocolo( String protocolo )
	{
		this.protocolo = protocolo;
	}

	public Integer getStatus()
	{
		return status;
	}

	public void setStatus( Integer status )
	{
		this.status = status;
	}

	public Integer getCodigoEmitente()
	{
		return codigoEmitente;
	}

	public void setCodigoEmitente( Integer codigoEmitente )
	{
		this.codigoEmitente = codigoEmitente;
	}

	public String getMotivoSefaz()
	{
		return motivoSefaz;
	}

	public void setMotivoSefaz( String motivoSefaz )
	{
		this.motivoSefaz = motivoSefaz;
	}

	public Integer getStatusSefaz()
	{
		return statusSefaz;
	}

	public void setStatusSefaz( Integer statusSefaz )
	{
		this.statusSefaz = statusSefaz;
	}

	public String getSerie()
	{
		return serie;
	}

	public void setSerie( String serie )
	{
		this.serie = serie;
	}
}
