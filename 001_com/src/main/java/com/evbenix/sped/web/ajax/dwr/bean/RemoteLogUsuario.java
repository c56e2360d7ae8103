package com.evbenix.sped.web.ajax.dwr.bean;

import java.util.Date;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * Unlike most transfer objects in this package, this class is not Serializable. It crosses only
 * through DWR conversion, not Java serialization.
 */
@DataTransferObject
public class RemoteLogUsuario {

	@RemoteProperty
	private String chave;

	/**
	 * Date is mutable, and the getter returns the stored instance itself. Changes the caller makes
	 * to it reach this object.
	 */
	@RemoteProperty
	private Date dataHora;

	@RemoteProperty
	private String descricaoTipo;

	@RemoteProperty
	private String detalhe;

	/**
	 * identificadorTipo and descricaoTipo are set separately, and nothing here keeps them
	 * consistent with each other.
	 */
	@RemoteProperty
	private String identificadorTipo;

	@RemoteProperty
	private String identificadorUsuario;

	/**
	 * @return the chave
	 */
	public String getChave() {
		return chave;
	}

	/**
	 * @param chave
	 *            the chave to set
	 */
	public void setChave(String chave) {
		this.chave = chave;
	}

	/**
	 * @return the dataHora
	 */
	public Date getDataHora() {
		return dataHora;
	}

	/**
	 * @param dataHora
	 *            the dataHora to set
	 */
	public void setDataHora(Date dataHora) {
		this.dataHora = dataHora;
	}

	/**
	 * @return the descricaoTipo
	 */
	public String getDescricaoTipo() {
		return descricaoTipo;
	}

	/**
	 * @param descricaoTipo
	 *            the descricaoTipo to set
	 */
	public void setDescricaoTipo(String descricaoTipo) {
		this.descricaoTipo = descricaoTipo;
	}

	/**
	 * @return the detalhe
	 */
	public String getDetalhe() {
		return detalhe;
	}

	/**
	 * @param detalhe
	 *            the detalhe to set
	 */
	public void setDetalhe(String detalhe) {
		this.detalhe = detalhe;
	}

	/**
	 * @return the identificadorTipo
	 */
	public String getIdentificadorTipo() {
		return identificadorTipo;
	}

	/**
	 * @param identificadorTipo
	 *            the identificadorTipo to set
	 */
	public void setIdentificadorTipo(String identificadorTipo) {
		this.identificadorTipo = identificadorTipo;
	}

	/**
	 * @return the identificadorUsuario
	 */
	public String getIdentificadorUsuario() {
		return identificadorUsuario;
	}

	/**
	 * @param identificadorUsuario
	 *            the identificadorUsuario to set
	 */
	public void setIdentificadorUsuario(String identificadorUsuario) {
		this.identificadorUsuario = identificadorUsuario;
	}

}
