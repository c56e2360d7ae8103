/*
 * DWR data transfer object that summarizes one document event for the page. It holds the queue and
 * issuer codes, the document key and event id, the event type and sequence, receipt and return
 * timestamps, description and correction text, the SEFAZ status, reason and protocol, and an
 * internal status. Getters are declared before setters, but DWR matches them by property name, so
 * the order has no effect. All values are object types and start out null.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;

@org.directwebremoting.annotations.DataTransferObject
public class RemoteDadosResumidosEvento implements Serializable
{
	private static final long serialVersionUID = -3692964016428262905L;
	
	
	/**
	 * Fila is a plain Integer. This class puts no range or meaning on it.
	 */
	@org.directwebremoting.annotations.RemoteProperty
	private Integer fila;

	@org.directwebremoting.annotations.RemoteProperty
	private Integer codigoEmitente;
	
	@org.directwebremoting.annotations.RemoteProperty
	private String chaveDocumento;
	
	@org.directwebremoting.annotations.RemoteProperty
	private String id;
	
	@org.directwebremoting.annotations.RemoteProperty
	private Integer tipoEvento;
	
	@org.directwebremoting.annotations.RemoteProperty
	private Integer sequenciaEvento;
	
	/**
	 * Both timestamps are java.util.Date values, which DWR converts to and from JavaScript Date
	 * objects. A missing value stays null.
	 */
	@org.directwebremoting.annotations.RemoteProperty
	private Date dataHoraRecebimento;
	
	@org.directwebremoting.annotations.RemoteProperty
	private Date dataHoraRetorno;
	
	/**
	 * Descricao and correcao are independent free-text fields. Setting one never touches the
	 * other.
	 */
	@org.directwebremoting.annotations.RemoteProperty
	private String descricao;
	
	@org.directwebremoting.annotations.RemoteProperty
	private String correcao;
	
	@org.directwebremoting.annotations.RemoteProperty
	private Integer statusSefaz;
	
	@org.directwebremoting.annotations.RemoteProperty
	private String motivo;
	
	/**
	 * Protocolo is a Long here, while the incoming-document bean keeps it as a String, so the two
	 * reach the page as different JavaScript types.
	 */
	@org.directwebremoting.annotations.RemoteProperty
	private Long protocolo;
	
	@org.directwebremoting.annotations.RemoteProperty
	private Integer status;

	/**
	 * This method is static, so bean introspection does not treat it as a property of instances.
	 * It only returns the serialization constant.
	 */
	public static long getSerialversionuid()
	{
		return serialVersionUID;
	}

	public Integer getFila()
	{
		return fila;
	}

	public Integer getCodigoEmitente()
	{
		return codigoEmitente;
	}

	public String getChaveDocumento()
	{
		return chaveDocumento;
	}

	public String getId()
	{
		return id;
	}

	public Integer getTipoEvento()
	{
		return tipoEvento;
	}

	public Integer getSequenciaEvento()
	{
		return sequenciaEvento;
	}

	public Date getDataHoraRecebimento()
	{
		return dataHoraRecebimento;
	}

	public Date getDataHoraRetorno()
	{
		return dataHoraRetorno;
	}

	public String getCorrecao()
	{
		return correcao;
	}

	public String getDescricao()
	{
		return descricao;
	}

	public Integer getStatusSefaz()
	{
		return statusSefaz;
	}

	public String getMotivo()
	{
		return motivo;
	}

	public Long getProtocolo()
	{
		return protocolo;
	}

	public Integer getStatus()
	{
		return status;
	}

	public void setFila( Integer fila )
	{
		this.fila = fila;
	}

	public void setCodigoEmitente( Integer codigoEmitente )
	{
		this.codigoEmitente = codigoEmitente;
	}

	public void setChaveDocumento( String chaveDocumento )
	{
		this.chaveDocumento = chaveDocumento;
	}

	public void setId( String id )
	{
		this.id = id;
	}

	public void setTipoEvento( Integer tipoEvento )
	{
		this.tipoEvento = tipoEvento;
	}

	public void setSequenciaEvento( Integer sequenciaEvento )
	{
		this.sequenciaEvento = sequenciaEvento;
	}

	public void setDataHoraRecebimento( Date dataHoraRecebimento )
	{
		this.dataHoraRecebimento = dataHoraRecebimento;
	}

	public void setDataHoraRetorno( Date dataHoraRetorno )
	{
		this.dataHoraRetorno = dataHoraRetorno;
	}

	public void setCorrecao( String correcao )
	{
		this.correcao = correcao;
	}

	public void setDescricao( String descricao )
	{
		this.descricao = descricao;
	}

	public void setStatusSefaz( Integer statusSefaz )
	{
		this.statusSefaz = statusSefaz;
	}

	public void setMotivo( String motivo )
	{
		this.motivo = motivo;
	}

	public void setProtocolo( Long protocolo )
	{
		this.protocolo = protocolo;
	}

	public void setStatus( Integer status )
	{
		this.status = status;
	}
}
