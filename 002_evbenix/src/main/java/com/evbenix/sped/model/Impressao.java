/*
 * Abstract serializable print record in which subclasses store the key, issuer code and print
 * date, while this class holds only the logUsu string.
 */
package com.evbenix.sped.model;

import java.io.Serializable;
import java.util.Date;

public abstract class Impressao implements Serializable {

	private static final long serialVersionUID = 5463253575853497869L;

	public abstract String getChave();
	
	public abstract void setChave(String chave);
	
	public abstract Integer getCodEmi();
	
	public abstract void setCodEmi(Integer codEmi);
	
	/**
	 * This is the only concrete state, and it stays null until setLogUsu is called.
	 */
	private String logUsu;
	
	public String getLogUsu() {
		return logUsu;
	}
	
	public void setLogUsu(String logUsu) {
		this.logUsu = logUsu;
	}
	
	public abstract Date getDatImp();
	
	public abstract void setDatImp(Date datImp);
}
