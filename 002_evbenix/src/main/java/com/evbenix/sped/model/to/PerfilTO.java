/*
 * Maps user profiles onto the PERFIL table. Queues and emitters are ordered many-to-many lists,
 * menus are an owned one-to-many list, and all three are loaded eagerly with the profile. Boolean
 * settings from Perfil are stored as 'S'/'N' char columns through protected getters paired with
 * public setters. Replication and key maps are built in the same way as for the other entities.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IRemovivel;
import com.evbenix.sped.model.Menu;
import com.evbenix.sped.model.Perfil;
import com.evbenix.sped.util.ConverterUtil;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.CollectionOfElements;
import org.hibernate.annotations.IndexColumn;

@Entity(name = "PERFIL")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public final class PerfilTO extends Perfil implements IRemovivel {
	
	private static final long serialVersionUID = -1309585451150906761L;

	private Date dataUltimaAlteracao;
	
	@Override
	@Id
	@Column(name = "CODPERF")
	public Integer getCodigoPerfil() {
		return super.getCodigoPerfil();
	}

	/**
	 * Protected, so other code reads the flag through isAdministrador; true is written as 'S' and
	 * false as 'N'.
	 */
	@Column(name = "ADMUSU")
	protected char getAdministrador() {
		return super.isAdministrador() ? 'S' : 'N';
	}

	@Column(name = "CHKEMITENTE")
	protected char getVerificaEmitente() {
		return super.isVerificaEmitente() ? 'S' : 'N';
	}

	/**
	 * Takes a primitive char, so only 'S' gives true; 'N', 's' or a blank all give false.
	 */
	public void setVerificaEmitente(final char verificaEmitente) {
		super.setVerificaEmitente(verificaEmitente == 'S');
	}

	@Column(name = "CHKFILA")
	protected char getVerificaFila() {
		return super.isVerificaFila() ? 'S' : 'N';
	}

	public void setVerificaFila(final char verificaFila) {
		super.setVerificaFila(verificaFila == 'S');
	}

	/**
	 * Eager fetch loads every linked queue along with the profile. PERFILFILA holds the
	 * CODPERF/CODFIL pairs, and INDEXCODFIL stores each queue's position in the list.
	 */
	@Override
	@ManyToMany(fetch = FetchType.EAGER, targetEntity = FilaTO.class)
	@JoinTable(name = "PERFILFILA", 
		joinColumns = @JoinColumn(referencedColumnName = "CODPERF", name = "CODPERF", nullable = false ),
		inverseJoinColumns = @JoinColumn ( referencedColumnName = "CODFIL", name = "CODFIL", nullable = false ))
	@CollectionOfElements(targetElement = FilaTO.class)
	@IndexColumn(name = "INDEXCODFIL")
	public List<Fila> getFilas() {
		return super.getFilas();
	}

	/**
	 * Emitters use the same layout through PERFILEMITENTE, with INDEXCODEMI as the position
	 * column.
	 */
	@Override
	@ManyToMany(fetch = FetchType.EAGER, targetEntity = EmitenteTO.class)
	@JoinTable(name = "PERFILEMITENTE", 
		joinColumns = @JoinColumn ( referencedColumnName = "CODPERF", name = "CODPERF", nullable = false ),
		inverseJoinColumns = @JoinColumn(referencedColumnName = "CODEMI", name = "CODEMI", nullable = false ))
	@CollectionOfElements(targetElement = EmitenteTO.class)
	@IndexColumn(name = "INDEXCODEMI")
	public List<Emitente> getEmitentes() {
		return super.getEmitentes();
	}

	/**
	 * MenuTO owns the link through its perfil property, so each menu must point back to this
	 * profile to be saved against it. Cascade ALL carries saves and deletes of the profile over to
	 * its menus, and CODROT serves as the list position.
	 */
	@Override
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.EAGER, targetEntity = MenuTO.class, mappedBy = "perfil")
	@CollectionOfElements(targetElement = MenuTO.class)
	@Basic
	@IndexColumn(name = "CODROT")
	public List<Menu> getMenus() {
		return super.getMenus();
	}

	@Transient
	public Map<String, Object> retornarDadosReplicacao() {
		return ConverterUtil.convert(this);
	}

	public void pupularDadosReplicacao(Map<String, Object> dadosReplicacao) {
		ConverterUtil.populate(this, dadosReplicacao);
	}

	@Column(name = "DT_ALT")
	public Date getDataUltimaAlteracao() {
		return dataUltimaAlteracao;
	}

	public void setAdministrador(final char administrador) {
		super.setAdministrador(administrador == 'S');
	}

	@Override
	@Column(name = "DESCRICAO")
	public String getDescricao() {
		return super.getDescricao();
	}

	@Override
	public void setDescricao(String descricao) {
		super.setDescricao(descricao);
	}

	public void setDataUltimaAlteracao(Date data) {
		this.dataUltimaAlteracao = data;
	}

	/**
	 * The value is null for a profile not yet given a code, which Collections.singletonMap
	 * accepts.
	 */
	public Map<String, Object> retornarChave() {
		return Collections.singletonMap("codigoPerfil", getCodigoPerfil());
	}

}
