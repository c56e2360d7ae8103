/*
 * Holds one row of the CNAE table, as loaded from cnae.txt by the validator, which keys these
 * objects by idCNAE. All six values come in through the constructor and are then only read or
 * replaced through the accessors. Nothing here checks them.
 */
package com.evbenix.nfse.floripa.util.model;

import java.io.Serializable;

public class CnaeDTO implements Serializable {
	
	private static final long serialVersionUID = 2494323139139510704L;
	
	private Integer idCNAE;
	
	private Integer numeroCNAE;

	private String descricaoCnae;
	
	private String descricaoSubClasse;
	
	/**
	 * Built from two table columns joined with a dot, so 7 and 02 become 7.02.
	 */
	private Double itemSubItem;
	
	/**
	 * Kept as a percentage. The validator divides it by 100 before comparing it with a request's
	 * Aliquota, so 5.0 here means 0.05 there.
	 */
	private Double aliquota;
	
	public CnaeDTO(Integer idCNAE, Integer numeroCNAE, String descricaoCnae, String descricaoSubClasse, Double itemSubItem, Double aliquota) {
		this.idCNAE = idCNAE;
		this.numeroCNAE = numeroCNAE;
		this.descricaoCnae = descricaoCnae;
		this.descricaoSubClasse = descricaoSubClasse;
		this.itemSubItem = itemSubItem;
		this.aliquota = aliquota;
	}
	
	public Integer getIdCNAE() {
		return idCNAE;
	}

	public void setIdCNAE(Integer idCNAE) {
		this.idCNAE = idCNAE;
	}

	public Integer getNumeroCNAE() {
		return numeroCNAE;
	}

	public void setNumeroCNAE(Integer numeroCNAE) {
		this.numeroCNAE = numeroCNAE;
	}

	public String getDescricaoCnae() {
		return descricaoCnae;
	}

	public void setDescricaoCnae(String descricaoCnae) {
		this.descricaoCnae = descricaoCnae;
	}

	public String getDescricaoSubClasse() {
		return descricaoSubClasse;
	}

	public void setDescricaoSubClasse(String descricaoSubClasse) {
		this.descricaoSubClasse = descricaoSubClasse;
	}

	public Double getItemSubItem() {
		return itemSubItem;
	}
	
	public void setItemSubItem(Double itemSubItem) {
		this.itemSubItem = itemSubItem;
	}
	
	public Double getAliquota() {
		return aliquota;
	}

	public void setAliquota(Double aliquota) {
		this.aliquota = aliquota;
	}
}
