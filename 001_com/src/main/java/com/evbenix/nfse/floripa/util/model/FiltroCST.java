/*
 * Groups the CST codes that cfps.txt lists for one CFPS; the validator creates and fills it line
 * by line while loading.
 */
package com.evbenix.nfse.floripa.util.model;

import java.util.List;

public class FiltroCST {
	
	private Integer cfps;
	private List<Integer> listaCST;
	
	public FiltroCST() {
		super();
	}

	public List<Integer> getListaCST() {
		return listaCST;
	}

	public void setListaCST(List<Integer> listaCST) {
		this.listaCST = listaCST;
	}

	public void setCfps(Integer cfps) {
		this.cfps = cfps;
	}

	public Integer getCfps() {
		return cfps;
	}
}
