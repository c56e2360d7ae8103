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
import javax.persistence.Entity;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

/**
 * Implementação da Impressão no banco de dados.
 */
@Entity
@MappedSuperclass
public abstract class ImpressaoTO extends Impressao implements IReplicavel {

	/**
	 * Identificador Único desta classe.
	 */
	private static final long serialVersionUID = -5180592830217401815L;

	/**
	 * Primary Key.
	 */
	private ImpressaoPK pk;

	/**
	 * Data da última alteração.
	 */
	private Date dataUltimaAlteracao;

	/**
	 * Primary Key da Impressão.
	 * 
	 * @return Primary Key da Impressão.
	 */
	@EmbeddedId
	@Basic
	protected ImpressaoPK getPk() {
		// The key has three parts: chave, codEmi and datImp. The constructor builds an empty key,
		// so the delegating accessors never start from a null key.
		return this.pk;
	}

	/**
	 * Alterar Primary Key da Impressão.
	 * 
	 * @param pk
	 *            Primary Key da Impressão.
	 */
	protected void setPk(ImpressaoPK pk) {
		this.pk = pk;
	}

	/**
	 * Construtor.
	 */
	public ImpressaoTO() {

		// superclasse
		super();

		// inicializar a PK
		setPk(new ImpressaoPK());
	}

	/**
	 * Retornar Chave do Documento Eletrônico.
	 * 
	 * @return Chave do Documento Eletrônico.
	 */
	@Transient
	public String getChave() {
		// The value lives in the embedded key and is mapped there as CHAVE, so it is @Transient
		// here. The same holds for codEmi and datImp.
		return this.pk.getChave();
	}

	/**
	 * Alterar Chave do Documento Eletrônico.
	 * 
	 * @param chave
	 *            Chave do Documento Eletrônico.
	 */
	@Override
	public void setChave(String chave) {
		this.pk.setChave(chave);
	}

	/**
	 * Retornar usuário responsável pelo processo de impressão do documento
	 * eletrônico.
	 * 
	 * @return Usuário responsável pelo processo de impressão do documento
	 *         eletrônico.
	 */
	@Column(name = "LOGUSU")
	@Basic
	@Override
	public String getLogUsu() {
		return super.getLogUsu();
	}

	/**
	 * Retornar Código do Emitente do Documento Eletrônico.
	 * 
	 * @return Código do Emitente do Documento Eletrônico.
	 */
	@Transient
	public Integer getCodEmi() {
		return this.pk.getCodEmi();
	}

	/**
	 * Alterar Código do Emitente do Documento Eletrônico.
	 * 
	 * @param codEmi
	 *            Código do Emitente do Documento Eletrônico.
	 */
	@Override
	public void setCodEmi(Integer codEmi) {
		this.pk.setCodEmi(codEmi);
	}

	/**
	 * Retornar Data da Impressão do Documento Eletrônico.
	 * 
	 * @return Data da Impressão do Documento Eletrônico.
	 */
	@Transient
	public Date getDatImp() {
		return this.pk.getDatImp();
	}

	/**
	 * Alterar Data da Impressão do Documento Eletrônico.
	 * 
	 * @param datImp
	 *            Data da Impressão do Documento Eletrônico.
	 */
	@Override
	public void setDatImp(Date datImp) {
		// Changing any key part changes this entity's hashCode and equals. Do not change it while
		// the instance sits in a hash-based collection, or after it has been persisted.
		this.pk.setDatImp(datImp);
	}

	/**
	 * Primary Key das Impressões.
	 */
	@Embeddable
	protected static class ImpressaoPK implements Serializable {

		/**
		 * Identificador Único desta classe.
		 */
		private static final long serialVersionUID = -8695879183891963106L;

		/**
		 * Chave do Documento Eletrônico.
		 */
		private String chave;

		/**
		 * Código do Emitente.
		 */
		private Integer codEmi;

		/**
		 * Data da Impressão.
		 */
		private Date datImp;

		@Override
		public int hashCode() {
			// Covers the same three fields that equals compares, counting each null as 0.
			final int prime = 31;
			int result = 1;
			result = prime * result + ((chave == null) ? 0 : chave.hashCode());
			result = prime * result + ((codEmi == null) ? 0 : codEmi.hashCode());
			result = prime * result + ((datImp == null) ? 0 : datImp.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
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
			// Date.equals compares millisecond values. Two prints of the same chave and emitente
			// are therefore distinct keys unless their datImp values are identical to the
			// millisecond.
			if (datImp == null) {
				if (other.datImp != null) {
					return false;
				}
			} else if (!datImp.equals(other.datImp)) {
				return false;
			}
			return true;
		}

		/**
		 * Retornar Chave do Documento Eletrônico.
		 * 
		 * @return Chave do Documento Eletrônico.
		 */
		@Column(name = "CHAVE")
		public String getChave() {
			return chave;
		}

		/**
		 * Alterar Chave do Documento Eletrônico.
		 * 
		 * @param chave
		 *            Chave do Documento Eletrônico.
		 */
		public void setChave(String chave) {
			this.chave = chave;
		}

		/**
		 * Retornar Código do Emitente.
		 * 
		 * @return Código do Emitente.
		 */
		@Column(name = "CODEMI")
		public Integer getCodEmi() {
			return codEmi;
		}

		/**
		 * Alterar Código do Emitente.
		 * 
		 * @param codEmi
		 *            Código do Emitente.
		 */
		public void setCodEmi(Integer codEmi) {
			this.codEmi = codEmi;
		}

		/**
		 * Retornar Data da Impressão.
		 * 
		 * @return Data da Impressão.
		 */
		@Column(name = "DATIMP")
		public Date getDatImp() {
			return datImp;
		}

		/**
		 * Alterar Data da Impressão.
		 * 
		 * @param datImp
		 *            Data da impressão.
		 */
		public void setDatImp(Date datImp) {
			this.datImp = datImp;
		}
	}

	@Override
	public int hashCode() {
		// Entity identity rests only on the key, and columns such as LOGUSU and DT_ALT play no
		// part. Two instances whose key parts are all null are equal.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((pk == null) ? 0 : pk.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Instances of different concrete subclasses are never equal, even when they share the
		// same key.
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
		return ConverterUtil.convert(this);
	}

	public void pupularDadosReplicacao(Map<String, Object> dados) {
		ConverterUtil.populate(this, dados);
	}

	@Column(name = "DT_ALT")
	public Date getDataUltimaAlteracao() {
		return this.dataUltimaAlteracao;
	}

	@Override
	public void setDataUltimaAlteracao(Date dataUltimaAlteracao) {
		this.dataUltimaAlteracao = dataUltimaAlteracao;
	}
}
