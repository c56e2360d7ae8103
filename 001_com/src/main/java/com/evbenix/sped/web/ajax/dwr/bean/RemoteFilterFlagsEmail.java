package com.evbenix.sped.web.ajax.dwr.bean;

import org.directwebremoting.annotations.DataTransferObject;
import org.directwebremoting.annotations.RemoteProperty;

/**
 * DWR transfer object holding five independent Boolean flags. No setter touches another flag, so
 * any combination can arrive, including all five null.
 */
@DataTransferObject
public class RemoteFilterFlagsEmail {
	/**
	 * These are Boolean wrappers, so an omitted flag is null, not false.
	 */
	@RemoteProperty
	private Boolean chkPDF;
	@RemoteProperty
	private Boolean chkXML;
	@RemoteProperty
	private Boolean chkZIP;
	@RemoteProperty
	private Boolean chkRAR;
	@RemoteProperty
	private Boolean chkOutros;

	/**
	 * @return the chkPDF
	 */
	public Boolean getChkPDF() {
		return chkPDF;
	}

	/**
	 * @param chkPDF
	 *            the chkPDF to set
	 */
	public void setChkPDF(Boolean chkPDF) {
		this.chkPDF = chkPDF;
	}

	/**
	 * @return the chkXML
	 */
	public Boolean getChkXML() {
		return chkXML;
	}

	/**
	 * @param chkXML
	 *            the chkXML to set
	 */
	public void setChkXML(Boolean chkXML) {
		this.chkXML = chkXML;
	}

	/**
	 * @return the chkZIP
	 */
	public Boolean getChkZIP() {
		return chkZIP;
	}

	/**
	 * @param chkZIP
	 *            the chkZIP to set
	 */
	public void setChkZIP(Boolean chkZIP) {
		this.chkZIP = chkZIP;
	}

	/**
	 * @return the chkRAR
	 */
	public Boolean getChkRAR() {
		return chkRAR;
	}

	/**
	 * @param chkRAR
	 *            the chkRAR to set
	 */
	public void setChkRAR(Boolean chkRAR) {
		this.chkRAR = chkRAR;
	}

	/**
	 * @return the chkOutros
	 */
	public Boolean getChkOutros() {
		return chkOutros;
	}

	/**
	 * @param chkOutros
	 *            the chkOutros to set
	 */
	public void setChkOutros(Boolean chkOutros) {
		this.chkOutros = chkOutros;
	}
}
