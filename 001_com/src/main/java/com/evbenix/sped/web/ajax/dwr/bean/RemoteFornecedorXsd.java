package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;
import java.util.Date;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;
import org.directwebremoting.io.FileTransfer;

/**
 * This class is Serializable as well as a DWR transfer object. Keep serialVersionUID unchanged, or
 * previously serialized instances will fail to deserialize.
 */
@DataTransferObject
public class RemoteFornecedorXsd implements Serializable {

	private static final long serialVersionUID = -6006068444806684681L;

	@RemoteProperty
	private Integer codigo;

	@RemoteProperty
	private String descricao;

	@RemoteProperty
	private String xsd;

	@RemoteProperty
	private Boolean usemap;

	/**
	 * A DWR FileTransfer holds the uploaded file content itself. By contrast, xsd is held as a
	 * plain String.
	 */
	@RemoteProperty
	private FileTransfer xslmap;

	@RemoteProperty
	private String login;

	@RemoteProperty
	private Date nglastupdated;

	@RemoteProperty
	private Integer refCodigo;
	
	/**
	 * padrao and usemap are Boolean wrappers, so either may be null when not sent.
	 */
	@RemoteProperty
	private Boolean padrao;

	public Integer getCodigo() {
		return codigo;
	}

	/**
	 * The parameter is named id but writes codigo. The bean property name comes from the accessors
	 * and is codigo.
	 */
	public void setCodigo(Integer id) {
		this.codigo = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	/**
	 * @return the xsd
	 */
	public String getXsd() {
		return xsd;
	}

	/**
	 * @param xsd
	 *            the xsd to set
	 */
	public void setXsd(String xsd) {
		this.xsd = xsd;
	}

	/**
	 * @return the usemap
	 */
	public Boolean getUsemap() {
		return usemap;
	}

	/**
	 * @param usemap
	 *            the usemap to set
	 */
	public void setUsemap(Boolean usemap) {
		this.usemap = usemap;
	}

	/**
	 * @return the xslmap
	 */
	public FileTransfer getXslmap() {
		return xslmap;
	}

	/**
	 * @param xslmap
	 *            the xslmap to set
	 */
	public void setXslmap(FileTransfer xslmap) {
		this.xslmap = xslmap;
	}

	/**
	 * @return the login
	 */
	public String getLogin() {
		return login;
	}

	/**
	 * @param login
	 *            the login to set
	 */
	public void setLogin(String login) {
		this.login = login;
	}

	/**
	 * @return the nglastupdated
	 */
	public Date getNglastupdated() {
		return nglastupdated;
	}

	/**
	 * @param nglastupdated
	 *            the nglastupdated to set
	 */
	public void setNglastupdated(Date nglastupdated) {
		this.nglastupdated = nglastupdated;
	}

	/**
	 * @return the refCodigo
	 */
	public Integer getRefCodigo() {
		return refCodigo;
	}

	/**
	 * @param refCodigo
	 *            the refCodigo to set
	 */
	public void setRefCodigo(Integer refCodigo) {
		this.refCodigo = refCodigo;
	}

	/**
	 * @return the padrao
	 */
	public Boolean getPadrao() {
		return padrao;
	}

	/**
	 * @param padrao the padrao to set
	 */
	public void setPadrao(Boolean padrao) {
		this.padrao = padrao;
	}

}
