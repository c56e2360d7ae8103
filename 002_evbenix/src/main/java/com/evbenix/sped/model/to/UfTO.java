/*
 * Maps the Uf model onto the UF table for JPA by annotating overridden getters, so property access
 * is used; each getter only returns the inherited value and carries its column (CODUF as
 * identifier, NOME, SIGLA), and rows live in Hibernate's read-write second-level cache.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.Uf;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity(name = "UF")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class UfTO extends Uf {

	private static final long serialVersionUID = 1L;

	@Override
	@Id
	@Column(name = "CODUF")
	public Integer getCodigoUF() {
		return super.getCodigoUF();
	}

	@Override
	@Column(name = "NOME")
	public String getNome() {
		return super.getNome();
	}

	@Override
	@Column(name = "SIGLA")
	public String getSigla() {
		return super.getSigla();
	}
}
