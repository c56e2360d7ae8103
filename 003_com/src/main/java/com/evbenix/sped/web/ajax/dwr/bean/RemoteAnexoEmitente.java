/*
 * DWR data transfer object that carries an issuer's attachment data between the page and the
 * server: code, certificate type, validity date, key and a logo file. It has plain getters and
 * setters with no validation, and every field is marked as a remote property.
 */
package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;

import org.directwebremoting.io.FileTransfer;

/**
 * Remote representacao do Emitente.
 */
@org.directwebremoting.annotations.DataTransferObject
public class RemoteAnexoEmitente implements Serializable
{
	private static final long serialVersionUID = 8350302771368934367L;
	
	@org.directwebremoting.annotations.RemoteProperty
	private Integer codigo;

	@org.directwebremoting.annotations.RemoteProperty
	private String tipoCertificado;

	@org.directwebremoting.annotations.RemoteProperty
	private Date validade;

	@org.directwebremoting.annotations.RemoteProperty
	private String chave;
	
	/**
	 * FileTransfer is DWR's type for binary file content. It lets the logo travel as file data in
	 * the same call as the other fields, rather than as a path or URL string.
	 */
	@org.directwebremoting.annotations.RemoteProperty
	private FileTransfer logo;

	public Integer getCodigo()
	{
		return codigo;
	}

	public void setCodigo( Integer codigo )
	{
		this.codigo = codigo;
	}

	public String getTipoCertificado()
	{
		return tipoCertificado;
	}

	public void setTipoCertificado( String tipoCertificado )
	{
		this.tipoCertificado = tipoCertificado;
	}

	public Date getValidade()
	{
		return validade;
	}

	public void setValidade( Date validade )
	{
		this.validade = validade;
	}

	public String getChave()
	{
		return chave;
	}

	public void setChave( String chave )
	{
		this.chave = chave;
	}

	public FileTransfer getLogo()
	{
		return logo;
	}

	public void setLogo( FileTransfer logo )
	{
		this.logo = logo;
	}
}
