/*
 * Abstract print record whose subclasses store the issuer code, print date and key, while the user
 * login is kept here in logUsu.
 */
package com.evbenix.sped.model;

import java.io.Serializable;
import java.util.Date;

public abstract class Impressao implements Serializable {

	private static final long serialVersionUID = 5463253575853497869L;
	
	private String logUsu;

	/**
	 * @param logUsu the logUsu to set
	 */
	public void setLogUsu(String logUsu) {
		this.logUsu = logUsu;
	}

	/**
	 * Left abstract so each subclass decides how these values are stored.
	 */
	abstract public Integer getCodEmi();

	abstract public Date getDatImp();

	abstract public String getChave();

	abstract public void setCodEmi(Integer codEmi);

	abstract public void setDatImp(Date datImp);

	abstract public void setChave(String chave);

	/**
	 * @return the logUsu
	 */
	public String getLogUsu() {
		return logUsu;
	}
}
