package com.evbenix.sped.web.ajax.dwr.bean;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

@DataTransferObject
public class RemoteFilterFlags {
	/**
	 * Every flag is a Boolean wrapper, not a primitive. A flag the browser leaves out arrives as
	 * null rather than false, so check for null before unboxing any of them.
	 */
	@RemoteProperty
	private Boolean chkNFe;
	@RemoteProperty
	private Boolean chkCTe;
	@RemoteProperty
	private Boolean chkDestNFe;
	@RemoteProperty
	private Boolean chkTranspNFe;
	@RemoteProperty
	private Boolean chkRemCTe;
	@RemoteProperty
	private Boolean chkDestCTe;
	@RemoteProperty
	private Boolean chkExpedCTe;
	@RemoteProperty
	private Boolean chkRecebCTe;
	@RemoteProperty
	private Boolean chkOutTomCTe;
	@RemoteProperty
	private Boolean chkEnvCTe;
	@RemoteProperty
	private Boolean chkNFSe;
	@RemoteProperty
	private Boolean chkPrestNFSe;
	@RemoteProperty
	private Boolean chkTomNFSe;
	/**
	 * chkEmitenteNFe and chkEmitenteCTe are stored apart from chkNFe and chkCTe. Setting one never
	 * changes the other, so callers must read each flag on its own.
	 */
	@RemoteProperty
	private Boolean chkEmitenteNFe;
	@RemoteProperty
	private Boolean chkEmitenteCTe;
	/**
	 * This is the only field that is not a Boolean. It is carried as free text, and nothing in
	 * this class checks or parses it.
	 */
	@RemoteProperty
	private String eventFilter;

	/**
	 * @return the eventFilter
	 */
	public String getEventFilter() {
		return eventFilter;
	}

	/**
	 * @param eventFilter
	 *            the eventFilter to set
	 */
	public void setEventFilter(String eventFilter) {
		this.eventFilter = eventFilter;
	}

	/**
	 * @return the chkNFe
	 */
	public Boolean getChkNFe() {
		return chkNFe;
	}

	/**
	 * @param chkNFe
	 *            the chkNFe to set
	 */
	public void setChkNFe(Boolean chkNFe) {
		this.chkNFe = chkNFe;
	}

	/**
	 * @return the chkCTe
	 */
	public Boolean getChkCTe() {
		return chkCTe;
	}

	/**
	 * @param chkCTe
	 *            the chkCTe to set
	 */
	public void setChkCTe(Boolean chkCTe) {
		this.chkCTe = chkCTe;
	}

	/**
	 * @return the chkDestNFe
	 */
	public Boolean getChkDestNFe() {
		return chkDestNFe;
	}

	/**
	 * @param chkDestNFe
	 *            the chkDestNFe to set
	 */
	public void setChkDestNFe(Boolean chkDestNFe) {
		this.chkDestNFe = chkDestNFe;
	}

	/**
	 * @return the chkTranspNFe
	 */
	public Boolean getChkTranspNFe() {
		return chkTranspNFe;
	}

	/**
	 * @param chkTranspNFe
	 *            the chkTranspNFe to set
	 */
	public void setChkTranspNFe(Boolean chkTranspNFe) {
		this.chkTranspNFe = chkTranspNFe;
	}

	/**
	 * @return the chkRemCTe
	 */
	public Boolean getChkRemCTe() {
		return chkRemCTe;
	}

	/**
	 * @param chkRemCTe
	 *            the chkRemCTe to set
	 */
	public void setChkRemCTe(Boolean chkRemCTe) {
		this.chkRemCTe = chkRemCTe;
	}

	/**
	 * @return the chkDestCTe
	 */
	public Boolean getChkDestCTe() {
		return chkDestCTe;
	}

	/**
	 * @param chkDestCTe
	 *            the chkDestCTe to set
	 */
	public void setChkDestCTe(Boolean chkDestCTe) {
		this.chkDestCTe = chkDestCTe;
	}

	/**
	 * @return the chkExpedCTe
	 */
	public Boolean getChkExpedCTe() {
		return chkExpedCTe;
	}

	/**
	 * @param chkExpedCTe
	 *            the chkExpedCTe to set
	 */
	public void setChkExpedCTe(Boolean chkExpedCTe) {
		this.chkExpedCTe = chkExpedCTe;
	}

	/**
	 * @return the chkRecebCTe
	 */
	public Boolean getChkRecebCTe() {
		return chkRecebCTe;
	}

	/**
	 * @param chkRecebCTe
	 *            the chkRecebCTe to set
	 */
	public void setChkRecebCTe(Boolean chkRecebCTe) {
		this.chkRecebCTe = chkRecebCTe;
	}

	/**
	 * @return the chkOutTomCTe
	 */
	public Boolean getChkOutTomCTe() {
		return chkOutTomCTe;
	}

	/**
	 * @param chkOutTomCTe
	 *            the chkOutTomCTe to set
	 */
	public void setChkOutTomCTe(Boolean chkOutTomCTe) {
		this.chkOutTomCTe = chkOutTomCTe;
	}

	/**
	 * @return the chkEnvCTe
	 */
	public Boolean getChkEnvCTe() {
		return chkEnvCTe;
	}

	/**
	 * @param chkEnvCTe
	 *            the chkEnvCTe to set
	 */
	public void setChkEnvCTe(Boolean chkEnvCTe) {
		this.chkEnvCTe = chkEnvCTe;
	}

	/**
	 * @return the chkNFSe
	 */
	public Boolean getChkNFSe() {
		return chkNFSe;
	}

	/**
	 * @param chkNFSe
	 *            the chkNFSe to set
	 */
	public void setChkNFSe(Boolean chkNFSe) {
		this.chkNFSe = chkNFSe;
	}

	/**
	 * @return the chkPrestNFSe
	 */
	public Boolean getChkPrestNFSe() {
		return chkPrestNFSe;
	}

	/**
	 * @param chkPrestNFSe
	 *            the chkPrestNFSe to set
	 */
	public void setChkPrestNFSe(Boolean chkPrestNFSe) {
		this.chkPrestNFSe = chkPrestNFSe;
	}

	/**
	 * @return the chkTomNFSe
	 */
	public Boolean getChkTomNFSe() {
		return chkTomNFSe;
	}

	/**
	 * @param chkTomNFSe
	 *            the chkTomNFSe to set
	 */
	public void setChkTomNFSe(Boolean chkTomNFSe) {
		this.chkTomNFSe = chkTomNFSe;
	}

	/**
	 * @return the chkEmitenteNFe
	 */
	public Boolean getChkEmitenteNFe() {
		return chkEmitenteNFe;
	}

	/**
	 * @param chkEmitenteNFe
	 *            the chkEmitenteNFe to set
	 */
	public void setChkEmitenteNFe(Boolean chkEmitenteNFe) {
		this.chkEmitenteNFe = chkEmitenteNFe;
	}

	/**
	 * @return the chkEmitenteCTe
	 */
	public Boolean getChkEmitenteCTe() {
		return chkEmitenteCTe;
	}

	/**
	 * @param chkEmitenteCTe
	 *            the chkEmitenteCTe to set
	 */
	public void setChkEmitenteCTe(Boolean chkEmitenteCTe) {
		this.chkEmitenteCTe = chkEmitenteCTe;
	}
}
