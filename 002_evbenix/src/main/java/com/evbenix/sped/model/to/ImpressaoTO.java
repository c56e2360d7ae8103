/*
 * Maps a print record onto JPA as a mapped superclass whose identity is a composite key of chave,
 * codEmi and datImp, held together in one embedded ImpressaoPK. The key accessors inherited from
 * Impressao are redirected into that object, so the key values stored and compared are the ones in
 * pk. Equality and hashing depend only on the key, and replication data moves to and from a map
 * through ConverterUtil.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.IReplicavel;
import com.evbenix.sped.model.Impressao;
import com.evbenix.sped.util.ConverterUtil;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * Superclasse base com os dados relacionados à impressão de um
 * {@link IDocumento}
 * 
 *
 */
@MappedSuperclass
public abstract class ImpressaoTO extends Impressao implements IReplicavel {

	private static final long serialVersionUID = -5180592830217401815L;

	// Propriedades
	private ImpressaoPK pk;
	/**
	 * Last-change timestamp stored in DT_ALT; its setter is marked as an override, so the
	 * declaration it satisfies lives in a supertype.
	 */
	private Date dataUltimaAlteracao;

	// getters and setters

	@EmbeddedId
	@Basic
	protected ImpressaoPK getPk() {
		return pk;
	}

	protected void setPk(ImpressaoPK pk) {
		this.pk = pk;
	}

	/**
	 * Construtor padrão
	 */
	public ImpressaoTO() {
		// The key object is created up front so every key accessor can dereference pk directly;
		// replacing it with null through setPk would make them throw NullPointerException.
		this.setPk(new ImpressaoPK());
	}

	/**
	 * @see com.evbenix.sped.model.Impressao#getChave()
	 */
	@Transient
	public String getChave() {
		// Transient because the CHAVE column is already mapped through the embedded key; mapping
		// it here as well would bind the same column twice.
		return pk.chave;
	}

	/**
	 * @see com.evbenix.sped.model.Impressao#setChave(java.lang.String)
	 */
	@Override
	public void setChave(final String chNFe) {
		this.pk.setChave(chNFe);
	}

	/**
	 * @see com.evbenix.sped.model.Impressao#getLogUsu()
	 */
	@Override
	@Column(name = "LOGUSU")
	@Basic
	public String getLogUsu() {
		return super.getLogUsu();
	}

	/**
	 * @see com.evbenix.sped.model.Impressao#getCodEmi()
	 */
	@Transient
	public Integer getCodEmi() {
		return pk.getCodEmi();
	}

	/**
	 * @see com.evbenix.sped.model.Impressao#setCodEmi(java.lang.Integer)
	 */
	@Override
	public void setCodEmi(final Integer codEmi) {
		this.pk.setCodEmi(codEmi);
	}

	/**
	 * @see com.evbenix.sped.model.Impressao#getDatImp()
	 */
	@Transient
	public Date getDatImp() {
		return pk.getDatImp();
	}

	/**
	 * @see com.evbenix.sped.model.Impressao#setDatImp(java.util.Date)
	 */
	@Override
	public void setDatImp(final Date datImp) {
		this.pk.setDatImp(datImp);
	}

	// Chave primária composta
	@Embeddable
	protected static class ImpressaoPK implements Serializable {

		private static final long serialVersionUID = -8695879183891963106L;

		// Propriedades
		private String chave;
		private Integer codEmi;
		private Date datImp;

		// Métodos override
		@Override
		public int hashCode() {
			// Each non-null field folds in with multiplier 31 and a null adds 0, so with all three
			// null the result goes 31, then 961, then 29791.
			final int prime = 31;
			int result = 1;
			result = prime * result + (chave == null ? 0 : chave.hashCode());
			result = prime * result + (codEmi == null ? 0 : codEmi.hashCode());
			result = prime * result + (datImp == null ? 0 : datImp.hashCode());
			return result;
		}

		/**
		 * Every part of the key must match, with two nulls counting as equal; the exact-class test
		 * keeps a subclass instance from ever equalling a plain key.
		 */
		@Override
		public boolean equals(final Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			if (getClass() != obj.getClass()) {
				return false;
			}
			final ImpressaoPK other = (ImpressaoPK) obj;
			if (chave == null) {
				if (other.chave != null) {
					return false;
				}
			} else if (!chave.equals(other.chave)) {
				return false;
			}
			if (codEmi == null) {
				if (other.codEmi != null) {
					return false;
				}
			} else if (!codEmi.equals(other.codEmi)) {
				return false;
			}
			if (datImp == null) {
				if (other.datImp != null) {
					return false;
				}
			} else if (!datImp.equals(other.datImp)) {
				return false;
			}
			return true;
		}

		// Getters and setters
		@Column(name = "CHAVE")
		public String getChave() {
			return chave;
		}

		public void setChave(final String chave) {
			this.chave = chave;
		}

		@Column(name = "CODEMI")
		public Integer getCodEmi() {
			return codEmi;
		}

		public void setCodEmi(final Integer codEmi) {
			this.codEmi = codEmi;
		}

		@Column(name = "DATIMP")
		public Date getDatImp() {
			return datImp;
		}

		public void setDatImp(final Date datImp) {
			this.datImp = datImp;
		}

	}

	// Métodos override
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A fresh instance hashes to 31 + 29791 = 29822 because its key has all fields null;
		// changing a key part while the entity sits in a hash-based set or map leaves it under the
		// old hash, where lookups no longer find it.
		result = prime * result + (pk == null ? 0 : pk.hashCode());
		return result;
	}

	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// The getClass comparison means two different concrete subclasses with identical keys are
		// never equal.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final ImpressaoTO other = (ImpressaoTO) obj;
		if (pk == null) {
			if (other.pk != null) {
				return false;
			}
		} else if (!pk.equals(other.pk)) {
			return false;
		}
		return true;
	}

	@Transient
	public Map<String, Object> retornarDadosReplicacao() {
		// The map comes entirely from ConverterUtil.convert applied to this entity;
		// pupularDadosReplicacao below goes the other way through ConverterUtil.populate.
		return ConverterUtil.convert(this);
	}

	public void pupularDadosReplicacao(final Map<String, Object> dadosReplicacao) {
		ConverterUtil.populate(this, dadosReplicacao);
	}

	@Column(name = "DT_ALT")
	public Date getDataUltimaAlteracao() {
		return dataUltimaAlteracao;
	}

	@Override
	public void setDataUltimaAlteracao(final Date data) {
		dataUltimaAlteracao = data;
	}
}
