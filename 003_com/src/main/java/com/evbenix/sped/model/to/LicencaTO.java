/*
 * Persists a license in the LICENCA entity, keyed by an embedded composite of CNPJ, environment,
 * product module and version. The constructor creates that key. The public CNPJ, environment,
 * product and version accessors only forward into it, so they are transient on the entity itself.
 * The signature, quantity and validity columns come from the superclass getters. The
 * corrective-update flag is converted between the superclass Boolean and a stored 'S'/'N'
 * character.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.Licenca;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@SuppressWarnings({"serial"})
@Entity(name="LICENCA")
@Inheritance(strategy=InheritanceType.TABLE_PER_CLASS)
@Cache(usage=CacheConcurrencyStrategy.NONE)
public class LicencaTO extends Licenca {
	
	private static final long serialVersionUID = 3149100909627856485L;
	
	// Null until the constructor calls setPk; every key accessor dereferences it, so after
	// setPk(null) they throw NullPointerException.
	private LicencaPK pk = null;
	
	@Override
	@Column(name="ASSINATURA")
	public String getAssinatura() {
		return super.getAssinatura();
	}

	@Override
	@Column(name="QTDDOC")
	public Long getQuantidade() {
		return super.getQuantidade();
	}
	
	@Override
	@Column(name="DATVAL")
	public Date getValidade() {
		return super.getValidade();
	}
	
	@Transient
	public Integer getAmbiente() {
		return pk.getAmbiente();
	}
	
	@Transient
	public Long getCnpj() {
		return pk.getCnpj();
	}

	// The product is kept in the key as modulo and stored in the MODULO column.
	@Transient
	public Produto getProduto() {
		return pk.getModulo();
	}

	@Transient
	public void setAmbiente(Integer ambiente) {
		pk.setAmbiente(ambiente);
	}
	
	@Transient
	public void setCnpj(Long cnpj) {
		pk.setCnpj(cnpj);
	}

	@Transient
	public void setProduto(Produto produto) {
		pk.setModulo(produto);
	}
	
	@Transient
	public String getVersao() {
		return pk.getVersao();
	}

	public void setVersao(String versao) {
		pk.setVersao(versao);
	}
	
	// Maps true to 'S', false to 'N' and keeps null as null, so the column holds three states.
	@Column(name="ATU_CORR")
	public Character getAtualizaCorretivas() {
		return super.isAtualizaCorretivas() == null ? null : super.isAtualizaCorretivas() ? 'S':'N';
	}
	
	// Only an exact 'S' becomes true; 'N', a lowercase 's' or any other character becomes false,
	// and null stays null.
	public void setAtualizaCorretivas(Character atualizaCorretivas) {
		super.setAtualizaCorretivas(atualizaCorretivas == null ? null : atualizaCorretivas == 'S');
	}
		
	@EmbeddedId
	protected LicencaPK getPk() {
		return pk;
	}

	protected void setPk(LicencaPK pk) {
		this.pk = pk;
	}
	
	public LicencaTO() {
		setPk(new LicencaPK());
	}

	// Key-only hash, so licenses with the same CNPJ, environment, module and version are equal
	// whatever their signature or validity.
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((pk == null) ? 0 : pk.hashCode());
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
		LicencaTO other = (LicencaTO) obj;
		if (pk == null) {
			if (other.pk != null)
				return false;
		} else if (!pk.equals(other.pk))
			return false;
		return true;
	}



	// The CNPJ is held in the field named emitente and exposed as getCnpj and setCnpj, which map
	// the CNPJ column.
	@Embeddable	
	static public final class LicencaPK implements Serializable {
		private static final long serialVersionUID = 933990928895811564L;

		private Long emitente;
		private Integer ambiente;
		private Produto modulo;
		private String versao;
		
		@Column(name="VERSAO")
		public String getVersao() {
			return versao;
		}
		
		public void setVersao(String versao) {
			this.versao = versao;
		}		

		@Column(name="CNPJ")
		public Long getCnpj() {
			return emitente;
		}
		
		/**
		 * Stored as the enum ordinal, since no EnumType is given.
		 */
		@Enumerated
		@Column(name="MODULO")
		public Produto getModulo() {
			return modulo;
		}
		
		/**
		 * Hashes environment, CNPJ, module and version in that order, with the 31 multiplier and 0
		 * for nulls; with all four null the result is 31^4 = 923521.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result
					+ ((ambiente == null) ? 0 : ambiente.hashCode());
			result = prime * result
					+ ((emitente == null) ? 0 : emitente.hashCode());
			result = prime * result + ((modulo == null) ? 0 : modulo.hashCode());
			result = prime * result + ((versao == null) ? 0 : versao.hashCode());
			return result;
		}
		
		/**
		 * The module is compared by reference, which suffices for enum constants; the other parts
		 * use equals, with two nulls counting as equal.
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			LicencaPK other = (LicencaPK) obj;
			if (ambiente == null) {
				if (other.ambiente != null)
					return false;
			} else if (!ambiente.equals(other.ambiente))
				return false;
			if (emitente == null) {
				if (other.emitente != null)
					return false;
			} else if (!emitente.equals(other.emitente))
				return false;
			if (modulo != other.modulo)
				return false;
			if (versao == null) {
				if (other.versao != null)
					return false;
			} else if (!versao.equals(other.versao))
				return false;
			return true;
		}

		@Column(name="TPOAMB")
		public Integer getAmbiente() {
			return ambiente;
		}

		public void setCnpj(Long cnpj) {
			this.emitente = cnpj;
		}

		public void setAmbiente(Integer ambiente) {
			this.ambiente = ambiente;
		}

		public void setModulo(Produto modulo) {
			this.modulo = modulo;
		}
		
	}
}
