/*
 * Holds five nullable Boolean selections, and hasTagTrue reports whether at least one of them is
 * set.
 */
package com.evbenix.sped.dao.intf;

public class FilterFlagsEmail {

	private Boolean chkPDF;
	private Boolean chkXML;
	private Boolean chkZIP;
	private Boolean chkRAR;
	private Boolean chkOutros;
	
	public Boolean getChkPDF() {
		return chkPDF;
	}
	public void setChkPDF(Boolean chkPDF) {
		this.chkPDF = chkPDF;
	}
	public Boolean getChkXML() {
		return chkXML;
	}
	public void setChkXML(Boolean chkXML) {
		this.chkXML = chkXML;
	}
	public Boolean getChkZIP() {
		return chkZIP;
	}
	public void setChkZIP(Boolean chkZIP) {
		this.chkZIP = chkZIP;
	}
	public Boolean getChkRAR() {
		return chkRAR;
	}
	public void setChkRAR(Boolean chkRAR) {
		this.chkRAR = chkRAR;
	}
	public Boolean getChkOutros() {
		return chkOutros;
	}
	public void setChkOutros(Boolean chkOutros) {
		this.chkOutros = chkOutros;
	}
	
	/**
	 * Stops at the first true field and returns true, and returns false when all five are false; a
	 * null field reached before then throws NullPointerException on unboxing.
	 */
	public boolean hasTagTrue(){
		if(!chkPDF && !chkXML && !chkZIP && !chkRAR && !chkOutros){
			return false;
		}
		
		return true;
	}
	
}
