/*
 * Persists a license to the LICENCA table with a four-part embedded key of CNPJ, environment,
 * module and version, plus mapped columns for signature, document quantity, validity date and a
 * corrective-updates flag. The constructor creates the key so the transient public accessors for
 * the key parts can forward to it directly. The flag is held as a Boolean in the superclass and
 * stored as an 'S'/'N' character, with null kept as null. Equality and hashing come from the key
 * only.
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

@Entity(name = "LICENCA")
@Cache(usage = CacheConcurrencyStrategy.NONE)
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public class LicencaTO extends Licenca {

	private static final long serialVersionUID = 3149100909627856485L;

	// Propriedades
	private LicencaPK pk = null;

	// setters and getters
	public LicencaTO() {
		super();
		// Runs after the field initialiser has set pk to null, so without this call every key
		// accessor would throw NullPointerException.
		this.setPk(new LicencaPK());
	}

	@Override
	@Column(name = "ASSINATURA")
	public String getAssinatura() {
		return super.getAssinatura();
	}

	@Override
	@Column(name = "QTDDOC")
	public Long getQuantidade() {
		return super.getQuantidade();
	}

	@Override
	@Column(name = "DATVAL")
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

	@Transient
	public Produto getProduto() {
		// The product value lives in the key's modulo field and MODULO column.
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
	public void setProduto(Produto modulo) {
		pk.setModulo(modulo);
	}

	// ------------------------------------------ Propriedades internas

	@Transient
	public String getVersao() {
		return pk.getVersao();
	}

	public void setVersao(final String versao) {
		pk.setVersao(versao);
	}

	@Column(name = "ATU_CORR")
	public Character getAtualizaCorretivas() {
		// Three states: null stays null, true becomes 'S', false becomes 'N'.
		return super.isAtualizaCorretivas() == null ? null //
				: Character.valueOf(super.isAtualizaCorretivas().booleanValue() ? 'S' : 'N');
	}

	public void setAtualizaCorretivas(final Character atualizaCorretivas) {
		// Only 'S' gives TRUE; 'N', lowercase 's' or any other character gives FALSE, and null
		// clears the flag.
		super.setAtualizaCorretivas(atualizaCorretivas == null ? null //
				: Boolean.valueOf('S' == atualizaCorretivas.charValue()));
	}

	// Métodos de acesso

	@EmbeddedId
	protected LicencaPK getPk() {
		return pk;
	}

	protected void setPk(LicencaPK pk) {
		this.pk = pk;
	}

	// ------------------------- Métodos override

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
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
		if (getClass() != obj.getClass()) {
			return false;
		}
		final LicencaTO other = (LicencaTO) obj;
		if (pk == null) {
			if (other.pk != null) {
				return false;
			}
		} else if (!pk.equals(other.pk)) {
			return false;
		}
		return true;
	}

	@Embeddable
	public static final class LicencaPK implements Serializable {

		private static final long serialVersionUID = 933990928895811564L;

		// Dados
		private Long emitente;
		private Integer ambiente;
		private Produto modulo;
		private String versao;

		// Métodos de acesso
		@Column(name = "VERSAO")
		public String getVersao() {
			return versao;
		}

		public void setVersao(final String versao) {
			this.versao = versao;
		}

		@Column(name = "CNPJ")
		public Long getCnpj() {
			// The CNPJ column is read from the field named emitente, and setCnpj writes the same
			// field.
			return emitente;
		}

		/**
		 * Stored as the ordinal of the Produto constant, so the constant order must stay stable
		 * for keys already saved.
		 */
		@Enumerated
		@Column(name = "MODULO")
		public Produto getModulo() {
			return modulo;
		}

		// ----------------- Métodos override

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// All four key parts feed the hash with multiplier 31; with every part null the result
			// is 31^4 = 923521.
			result = prime * result + (ambiente == null ? 0 : ambiente.hashCode());
			result = prime * result + (emitente == null ? 0 : emitente.hashCode());
			result = prime * result + (modulo == null ? 0 : modulo.hashCode());
			result = prime * result + (versao == null ? 0 : versao.hashCode());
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
			if (getClass() != obj.getClass()) {
				return false;
			}
			final LicencaPK other = (LicencaPK) obj;
			if (ambiente == null) {
				if (other.ambiente != null) {
					return false;
				}
			} else if (!ambiente.equals(other.ambiente)) {
				return false;
			}
			if (emitente == null) {
				if (other.emitente != null) {
					return false;
				}
			} else if (!emitente.equals(other.emitente)) {
				return false;
			}
			// modulo holds an enum constant under @Enumerated, so an identity check suffices and
			// also treats two nulls as equal.
			if (modulo != other.modulo) {
				return false;
			}
			if (versao == null) {
				if (other.versao != null) {
					return false;
				}
			} else if (!versao.equals(other.versao)) {
				return false;
			}
			return true;
		}

		/**
		 * The environment is stored in column TPOAMB and takes part in both equals and hashCode.
		 */
		@Column(name = "TPOAMB")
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
