/*
 * Maps a municipality onto the MUNICIPIO table, with the IBGE code as the primary key, the name in
 * DESCRICAO and the state loaded eagerly through the CODUF join; all values stay in the
 * superclass.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.Municipio;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity(name = "MUNICIPIO")
@Cache(usage=CacheConcurrencyStrategy.READ_WRITE)
public final class MunicipioTO extends Municipio {

	private static final long serialVersionUID = -8165486548192029957L;

	@Override
	@Id
	@Column(name="CODIBGE")
	public Integer getCodigoIBGE() {
		return super.getCodigoIBGE();
	}

	@Override
	@Column(name = "DESCRICAO")
	public String getNome() {
		return super.getNome();
	}

	@Override
	@ManyToOne(fetch=FetchType.EAGER)
	@JoinColumn(name="CODUF")
	public UfTO getUf() {
		// The cast throws ClassCastException if the stored state is not a UfTO.
		return (UfTO) super.getUf();
	}

	@Override
	@Column(name="ARISS")
	public String getAriss() {
		return super.getAriss();
	}

	@Override
	@Column(name="EQUIPLANO")
	public String getEquiplano() {
		return super.getEquiplano();
	}
	
}
