/*
 * Holds fifteen nullable Boolean flags, grouped by the NFe, CTe and NFSe prefixes in their names,
 * plus an event filter string. setAll(Boolean) gives every flag one value. setAll(FilterFlags,
 * Boolean) either derives another instance's flags from this one or clears this one.
 * hasAllFlagFalse tests whether no flag is set. The last two methods unbox the fields, so every
 * field must be assigned first.
 */
package com.evbenix.sped.dao.intf;

public class FilterFlags {

	public static final String NAO_MANIFESTADO = "nao_manifestado";
	public static final String CONFIRMACAO = "confirmacao";
	public static final String DESCONHECIMENTO ="desconhecimento";
	public static final String NAO_REALIZADO = "nao_realizado";
	public static final String CIENTE = "ciente";

	/**
	 * Boxed, so each field starts as null until a setter or setAll assigns it; unboxing a null one
	 * in setAll(FilterFlags, Boolean) or hasAllFlagFalse throws NullPointerException.
	 */
	private Boolean chkNFe;
	private Boolean chkCTe;
	private Boolean chkDestNFe;
	private Boolean chkTranspNFe;
	private Boolean chkRemCTe;
	private Boolean chkDestCTe;
	private Boolean chkExpedCTe;
	private Boolean chkRecebCTe;
	private Boolean chkOutTomCTe;
	private Boolean chkEnvCTe;
	private Boolean chkNFSe;
	private Boolean chkPrestNFSe;
	private Boolean chkTomNFSe;
	private Boolean chkEmitenteNFe;
	private Boolean chkEmitenteCTe;
	/**
	 * Free-form string that no method here reads; neither setAll overload touches it.
	 */
	private String eventFilter;
	
	public String getEventFilter() {
		return eventFilter;
	}

	public void setEventFilter(String eventFilter) {
		this.eventFilter = eventFilter;
	}

	public Boolean getChkNFe() {
		return chkNFe;
	}

	public void setChkNFe(Boolean chkNFe) {
		this.chkNFe = chkNFe;
	}

	public Boolean getChkCTe() {
		return chkCTe;
	}

	public void setChkCTe(Boolean chkCTe) {
		this.chkCTe = chkCTe;
	}

	public Boolean getChkDestNFe() {
		return chkDestNFe;
	}

	public void setChkDestNFe(Boolean chkDestNFe) {
		this.chkDestNFe = chkDestNFe;
	}

	public Boolean getChkTranspNFe() {
		return chkTranspNFe;
	}

	public void setChkTranspNFe(Boolean chkTranspNFe) {
		this.chkTranspNFe = chkTranspNFe;
	}

	public Boolean getChkRemCTe() {
		return chkRemCTe;
	}

	public void setChkRemCTe(Boolean chkRemCTe) {
		this.chkRemCTe = chkRemCTe;
	}

	public Boolean getChkDestCTe() {
		return chkDestCTe;
	}

	public void setChkDestCTe(Boolean chkDestCTe) {
		this.chkDestCTe = chkDestCTe;
	}

	public Boolean getChkExpedCTe() {
		return chkExpedCTe;
	}

	public void setChkExpedCTe(Boolean chkExpedCTe) {
		this.chkExpedCTe = chkExpedCTe;
	}

	public Boolean getChkRecebCTe() {
		return chkRecebCTe;
	}

	public void setChkRecebCTe(Boolean chkRecebCTe) {
		this.chkRecebCTe = chkRecebCTe;
	}

	public Boolean getChkOutTomCTe() {
		return chkOutTomCTe;
	}

	public void setChkOutTomCTe(Boolean chkOutTomCTe) {
		this.chkOutTomCTe = chkOutTomCTe;
	}

	public Boolean getChkEnvCTe() {
		return chkEnvCTe;
	}

	public void setChkEnvCTe(Boolean chkEnvCTe) {
		this.chkEnvCTe = chkEnvCTe;
	}
	
	public Boolean getChkNFSe() {
		return chkNFSe;
	}

	public void setChkNFSe(Boolean chkNFSe) {
		this.chkNFSe = chkNFSe;
	}

	public Boolean getChkPrestNFSe() {
		return chkPrestNFSe;
	}

	public void setChkPrestNFSe(Boolean chkPrestNFSe) {
		this.chkPrestNFSe = chkPrestNFSe;
	}

	public Boolean getChkTomNFSe() {
		return chkTomNFSe;
	}

	public void setChkTomNFSe(Boolean chkTomNFSe) {
		this.chkTomNFSe = chkTomNFSe;
	}
	
	public Boolean getChkEmitenteNFe() {
		return chkEmitenteNFe;
	}

	public void setChkEmitenteNFe(Boolean chkEmitenteNFe) {
		this.chkEmitenteNFe = chkEmitenteNFe;
	}

	public Boolean getChkEmitenteCTe() {
		return chkEmitenteCTe;
	}

	public void setChkEmitenteCTe(Boolean chkEmitenteCTe) {
		this.chkEmitenteCTe = chkEmitenteCTe;
	}

	/**
	 * Writes the same value into all fifteen flags, null included, which leaves the instance
	 * unready for the unboxing methods; eventFilter keeps its value.
	 */
	public void setAll(Boolean flag){
		this.chkNFe = flag;
		this.chkCTe = flag;
		this.chkDestNFe = flag;
		this.chkTranspNFe = flag;
		this.chkRemCTe = flag;
		this.chkDestCTe = flag;
		this.chkExpedCTe = flag;
		this.chkRecebCTe = flag;
		this.chkOutTomCTe = flag;
		this.chkEnvCTe = flag;

		this.chkNFSe = flag;
		this.chkPrestNFSe = flag;
		this.chkTomNFSe = flag;

		this.chkEmitenteNFe = flag;
		this.chkEmitenteCTe = flag;
		
	}

	// Recebe 2 flags, this = flagSuperior, flags = flagInferior
	public void setAll(FilterFlags flags, Boolean ckMaster){
		// ckMaster is unboxed here, so null throws. True reads this instance and writes only into
		// flags; false clears this instance and leaves flags untouched.
		if(ckMaster){

			// flags.chkCTe is raised to true only when this has chkCTe and five CTe sub-flags all
			// true; chkRecebCTe and chkOutTomCTe play no part, and otherwise flags.chkCTe keeps
			// its old value.
			if(chkCTe && chkDestCTe && chkEmitenteCTe && chkEnvCTe && chkRemCTe && chkExpedCTe ){
				flags.chkCTe = true;
			}

			// Each CTe sub-flag in flags becomes false only when this has that sub-flag true but
			// chkCTe false, and true in every other case. Example: this.chkDestCTe true with
			// this.chkCTe false gives false; this.chkDestCTe false gives true whatever chkCTe is.
			if(chkDestCTe && ! chkCTe)flags.chkDestCTe = false; else flags.chkDestCTe = true;
			if(chkEnvCTe && ! chkCTe)flags.chkEnvCTe = false; else flags.chkEnvCTe = true;
			if(chkExpedCTe && ! chkCTe)flags.chkExpedCTe = false; else flags.chkExpedCTe = true;
			if(chkEmitenteCTe && ! chkCTe)flags.chkEmitenteCTe = false; else flags.chkEmitenteCTe = true;
			if(chkOutTomCTe && ! chkCTe)flags.chkOutTomCTe = false;  else flags.chkOutTomCTe = true;
			if(chkRecebCTe && ! chkCTe)flags.chkRecebCTe = false;  else flags.chkRecebCTe = true;
			if(chkRemCTe && ! chkCTe)flags.chkRemCTe = false;  else flags.chkRemCTe = true;
			
			// NFe follows the same pattern: chkNFe, chkEmitenteNFe, chkDestNFe and chkTranspNFe
			// must all be true to raise flags.chkNFe.
			if(chkNFe && chkEmitenteNFe && chkDestNFe && chkTranspNFe){
				flags.chkNFe = true;
			}
			if(chkDestNFe && ! chkNFe)flags.chkDestNFe = false;  else flags.chkDestNFe = true;
			if(chkEmitenteNFe && ! chkNFe)flags.chkEmitenteNFe = false;  else flags.chkEmitenteNFe = true;
			if(chkTranspNFe && ! chkNFe)flags.chkTranspNFe = false;  else flags.chkTranspNFe = true;
			
			// NFSe needs chkNFSe, chkTomNFSe and chkPrestNFSe all true; its sub-flags follow the
			// same rule.
			if(chkNFSe && chkTomNFSe && chkPrestNFSe){
				flags.chkNFSe = true;
			}
			if(chkPrestNFSe && ! chkNFSe)flags.chkPrestNFSe = false;  else flags.chkPrestNFSe = true;
			if(chkTomNFSe && ! chkNFSe)flags.chkTomNFSe = false;  else flags.chkTomNFSe = true;
					
		}else{
			// ckMaster is false in this branch, so this has the same effect as setAll(false).
			this.chkNFe = ckMaster;
			this.chkCTe = ckMaster;
			this.chkDestNFe = ckMaster;
			this.chkTranspNFe = ckMaster;
			this.chkRemCTe = ckMaster;
			this.chkDestCTe = ckMaster;
			this.chkExpedCTe = ckMaster;
			this.chkRecebCTe = ckMaster;
			this.chkOutTomCTe = ckMaster;
			this.chkEnvCTe = ckMaster;

			this.chkNFSe = ckMaster;
			this.chkPrestNFSe = ckMaster;
			this.chkTomNFSe = ckMaster;

			this.chkEmitenteNFe = ckMaster;
			this.chkEmitenteCTe = ckMaster;
		}
	}

	//verificar se todas as tags está false
	public Boolean hasAllFlagFalse(){
		// True only when all fifteen flags are false; the && chain stops at the first true flag,
		// and a null field reached before that throws NullPointerException.
		if( 
			!this.chkNFe && !this.chkCTe && !this.chkDestNFe && !this.chkTranspNFe && 
			!this.chkRemCTe && !this.chkDestCTe && !this.chkExpedCTe && !this.chkRecebCTe && 
			!this.chkOutTomCTe && !this.chkEnvCTe && !this.chkNFSe && !this.chkPrestNFSe &&
			!this.chkTomNFSe && !this.chkEmitenteNFe && !this.chkEmitenteCTe
		)return true;
		return false;
	}
	

}
