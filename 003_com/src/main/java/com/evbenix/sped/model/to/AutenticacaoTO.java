/*
 * Maps authentication server settings (name, server, port, mode and domain) onto the AUTENTICACAO
 * entity by annotating overridden getters, which gives JPA property access; the setters only
 * delegate to the superclass so each mapped property has a matching accessor pair here.
 * Second-level caching is off, and TABLE_PER_CLASS gives any mapped subclass its own full table.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.Autenticacao;
import com.evbenix.sped.model.status.ModoAutenticacao;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity(name = "AUTENTICACAO")
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@Cache(usage = CacheConcurrencyStrategy.NONE)
public class AutenticacaoTO extends Autenticacao {

	private static final long serialVersionUID = -2914600052277268506L;

	@Override
	@Id
	@Column(name = "CODAUT")
	public Integer getCodigo() {
		return super.getCodigo();
	}

	@Override
	@Column(name = "DESCRICAO")
	public String getNome() {
		return super.getNome();
	}

	@Override
	@Column(name = "SERVER")
	public String getServidor() {
		return super.getServidor();
	}

	@Override
	@Column(name = "PORT")
	public Integer getPorta() {
		return super.getPorta();
	}

	/**
	 * Enumerated with no type stores the ordinal, so the column holds 0 for the first
	 * ModoAutenticacao constant; reordering or inserting constants changes what stored rows mean.
	 */
	@Override
	@Column(name = "MODEAUT")
	@Enumerated
	public ModoAutenticacao getMode() {
		return super.getMode();
	}

	@Override
	@Column(name = "DOMAIN")
	public String getDominio() {
		return super.getDominio();
	}

	@Override
	public void setCodigo(Integer codigo) {
		super.setCodigo(codigo);
	}

	@Override
	public void setNome(String nome) {
		super.setNome(nome);
	}

	@Override
	public void setServidor(String servidor) {
		super.setServidor(servidor);
	}

	@Override
	public void setPorta(Integer porta) {
		super.setPorta(porta);
	}

	@Override
	public void setMode(ModoAutenticacao mode) {
		super.setMode(mode);
	}

	@Override
	public void setDominio(String dominio) {
		super.setDominio(dominio);
	}
}
