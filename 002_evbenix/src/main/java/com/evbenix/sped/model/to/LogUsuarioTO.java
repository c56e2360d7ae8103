/*
 * Maps user action log entries to the LOGUSUARIO table with a read-write second-level cache,
 * overriding inherited getters only to attach column and key mappings.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.LogUsuario;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Entidade para log de ações dos usuários
 * 
 *
 */
@Entity(name = "LOGUSUARIO")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class LogUsuarioTO extends LogUsuario {

	@Column(name = "CODLOG")
	@Id
	@SequenceGenerator(name = "LOGUSUARIO_SEQ", sequenceName = "LOGUSUARIO_SEQ")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "LOGUSUARIO_SEQ")
	@Override
	public String getCodigo() {
		// The provider fills CODLOG from sequence LOGUSUARIO_SEQ on insert.
		return super.getCodigo();
	}

	@Override
	public void setCodigo(String codigo) {
		super.setCodigo(codigo);
	}

	@ManyToOne
	@JoinColumn(name = "USUARIO", referencedColumnName = "LOGUSU")
	@Override
	public UsuarioTO getUsuario() {
		// Joins column USUARIO to the user's LOGUSU column named by referencedColumnName, and the
		// cast requires the stored user to be a UsuarioTO.
		return (UsuarioTO) super.getUsuario();
	}

	@Column(name = "CHAVE")
	@Override
	public String getChave() {
		return super.getChave();
	}

	@Column(name = "DHLOG")
	@Override
	public Date getDataHora() {
		return super.getDataHora();
	}

	@Column(name = "TIPO")
	@Override
	public String getTipo() {
		return super.getTipo();
	}

	@Column(name = "DETALHE")
	@Override
	public String getDetalhe() {
		return super.getDetalhe();
	}

}
