/*
 * Pairs a location class with the three CFPS codes accepted for it; the validator builds one per
 * request from the tomador's address.
 */
package com.evbenix.nfse.floripa.util.model;

import java.util.Arrays;
import java.util.List;

public class FiltroCFPS {
	
	private ClasseCFPS classeCFPS;
	private List<Integer> listaCFPS;
	
	/**
	 * The codes are fixed per class. A null class throws NullPointerException from the switch, and
	 * Arrays.asList gives a fixed-size list, so add or remove on it throws.
	 */
	public FiltroCFPS(ClasseCFPS classe) {
		switch (classe) {
			case MUNICIPIO:
				listaCFPS = Arrays.asList(9201, 9205, 9208);
				break;
			case OUTRO_MUNICIPIO_SC:
				listaCFPS = Arrays.asList(9202, 9205, 9209);
				break;
			case OUTRO_ESTADO:
				listaCFPS = Arrays.asList(9203, 9206, 9210);
				break;
			case OUTRO_PAIS:
				listaCFPS = Arrays.asList(9204, 9207, 9211);
				break;
		}
		
		classeCFPS = classe;
	}
	
	public ClasseCFPS getClasseCFPS() {
		return classeCFPS;
	}

	public void setClasseCFPS(ClasseCFPS classeCFPS) {
		this.classeCFPS = classeCFPS;
	}
	
	public List<Integer> getListaCFPS() {
		return listaCFPS;
	}

	public void setListaCFPS(List<Integer> listaCFPS) {
		this.listaCFPS = listaCFPS;
	}

}
