package com.evbenix.sped.web.ajax.dwr.bean;

import java.io.Serializable;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * Filter object with two optional String criteria. Either may be null when the caller leaves it
 * out.
 */
@DataTransferObject
public class RemoteFornecedorXsdFilter implements Serializable {

	/**
	 * getSerialversionuid below is static, so bean introspection does not treat it as a property
	 * and it is not sent with the object.
	 */
	private static final long serialVersionUID = 8068387130874441836L;

	@RemoteProperty
	private String xsd;

	@RemoteProperty
	private String descricao;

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
	 * @return the serialVersionUID
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * @return the descricao
	 */
	public String getDescricao() {
		return descricao;
	}

	/**
	 * @param descricao
	 *            the descricao to set
	 */
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

}
