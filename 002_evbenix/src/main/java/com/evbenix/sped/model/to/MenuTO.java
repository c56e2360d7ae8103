/*
 * Maps one menu permission row: a profile code and a routine code together form the composite key
 * MenuPK, and three flags for writing, viewing and deleting are stored as 'S'/'N' characters.
 * setPerfil keeps the key's profile code in step with the profile object, and the CODPERF join is
 * read-only, so the value written to that column comes from the key alone. Equality and hashing
 * use only the key, and retornarChave exposes the same two key values by name.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.CodigoRotina;
import com.evbenix.sped.model.IRemovivel;
import com.evbenix.sped.model.Menu;
import com.evbenix.sped.model.Perfil;
import com.evbenix.sped.util.ConverterUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity(name = "MENU")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public final class MenuTO extends Menu implements IRemovivel {

	private static final long serialVersionUID = 4302434590775734945L;

	private Date dataUltimaAlteracao;
	
	private MenuPK pk;
	
	/**
	 * The profile object; its code also has to sit in pk, which setPerfil takes care of.
	 */
	private PerfilTO perfil;

	public MenuTO() {
		// The key is created here because getCodigoRotina and setCodigoRotina dereference pk.
		setPk(new MenuPK());
	}

	public void setPk(MenuPK pk) {
		this.pk = pk;
	}

	@EmbeddedId
	public MenuPK getPk() {
		return pk;
	}

	/**
	 * insertable and updatable are false because CODPERF is already written through the key, and a
	 * column may be written by only one mapping.
	 */
	@ManyToOne(targetEntity=PerfilTO.class)
	@JoinColumn(name="CODPERF", insertable=false, updatable=false)
	public Perfil getPerfil() {
		return perfil;
	}

	public void setPerfil(Perfil perfil) {
		// The cast throws ClassCastException for a Perfil that is not a PerfilTO; a null profile
		// also clears the key's profile code.
		this.perfil = (PerfilTO) perfil;
		getPk().setCodigoPerfil((perfil == null ? null : perfil.getCodigoPerfil()));
	}
	
	@Transient
	public CodigoRotina getCodigoRotina() {
		return pk.getCodigoRotina();
	}

	public void setCodigoRotina(CodigoRotina cod) {
		pk.setCodigoRotina(cod);
	}

	@Column(name="GRAVAR")
	public Character getGravar() {
		// Each of the three flag columns holds 'S' for true and 'N' for false.
		return (super.isGravar() ? 'S' : 'N');
	}

	public void setGravar(char g) {
		// Only an uppercase 'S' grants the permission; any other character gives false. The same
		// rule holds for setVer and setExcluir.
		super.setGravar(g=='S');
	}

	@Column(name="VER")
	public Character getVer() {
		return (super.isVer() ? 'S' : 'N');
	}

	public void setVer(char g) {
		super.setVer(g=='S');
	}

	@Column(name="EXCLUIR")
	public Character getExcluir() {
		return (super.isExcluir() ? 'S' : 'N');
	}

	public void setExcluir(char e) {
		super.setExcluir(e=='S');
	}
	
	@Override
	@Transient
	public Map<String, Object> retornarDadosReplicacao() {
		return ConverterUtil.convert(this);
	}

	@Override
	public void pupularDadosReplicacao(Map<String, Object> dadosReplicacao) {
		ConverterUtil.populate(this, dadosReplicacao);
	}

	@Column(name="DT_ALT")
	public Date getDataUltimaAlteracao() {
		return dataUltimaAlteracao;
	}

	public void setDataUltimaAlteracao(Date dataUltimaAlteracao) {
		this.dataUltimaAlteracao = dataUltimaAlteracao;
	}

	@Override
	public Map<String, Object> retornarChave() {
		// Profile and routine together, as in the key, so rows of different profiles stay apart.
		Map<String, Object> chave = new HashMap<String, Object>();
		chave.put("codigoPerfil", pk.getCodigoPerfil());
		chave.put("codigoRotina", pk.getCodigoRotina());
		return chave;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MenuTO other = (MenuTO) obj;
		// pk is expected to be non-null here; two menus are equal when their profile and routine
		// codes match, whatever their flags.
		if (!pk.equals(other.pk))
			return false;
		return true;
	}	

	@Override
	public int hashCode() {
		return pk.hashCode();
	}
	
	/**
	 * Classe que representa a chave primária da tabela de menu.
	 */
	@Embeddable
	protected static final class MenuPK implements Serializable {
		
		private static final long serialVersionUID = 8125444396679158419L;

		/**
		 * Profile code; may be null, and null is handled by the hashCode and equals below.
		 */
		private Integer codPerf;
		
		private CodigoRotina codRot;
		
		@Column(name="CODPERF")
		public Integer getCodigoPerfil() {
			return codPerf;
		}

		public void setCodigoPerfil(Integer codPerf) {
			this.codPerf = codPerf;
		}

		/**
		 * With no EnumType given, JPA stores the ordinal of CodigoRotina, so reordering or
		 * inserting constants changes which routine the stored rows point to.
		 */
		@Enumerated
		@Column(name="CODROT")
		public CodigoRotina getCodigoRotina() {
			return codRot;
		}

		public void setCodigoRotina(CodigoRotina codRot) {
			this.codRot = codRot;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// A null code adds 0 to the hash, matching equals, which treats two null codes as
			// equal.
			result = prime * result + ((codPerf == null) ? 0 : codPerf.hashCode());
			result = prime * result + ((codRot == null) ? 0 : codRot.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			MenuPK other = (MenuPK) obj;
			// Two keys match when both codes match, with null equal only to null.
			if (codPerf == null) {
				if (other.codPerf != null)
					return false;
			} else if (!codPerf.equals(other.codPerf))
				return false;
			if (codRot == null) {
				if (other.codRot != null)
					return false;
			} else if (!codRot.equals(other.codRot))
				return false;
			return true;
		}
	
	}

}
