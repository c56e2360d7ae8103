/*
 * Abstract base entity for fiscal documents, mapped one table per concrete class, that binds the
 * inherited Documento properties to columns by overriding their getters. Identity is an embedded
 * key of chave plus emitente: the chave and emitente accessors delegate to it, and two documents
 * are equal exactly when their keys are. The envio, retorno and extendidos payloads share one
 * pattern. The public setter gzip-compresses into the superclass, the transient public getter
 * uncompresses, and a protected pair hands the raw compressed bytes to persistence. Replication
 * converts the bean to and from a map through ConverterUtil.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Documento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IDocumentoAuxiliar;
import com.evbenix.sped.model.IReplicavel;
import com.evbenix.sped.model.status.DocumentoStatus;
import com.evbenix.sped.util.ConverterUtil;
import com.evbenix.sped.util.GZIP;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Transient;

import org.apache.commons.beanutils.ConvertUtils;
import org.hibernate.annotations.CollectionOfElements;

@Entity
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class DocumentoTO extends Documento implements IReplicavel {

	private DocumentoPK pk;
	private Date dataUltimaAlteracao;

	@Enumerated
	@Column(name = "CODSTAT")
	@Override
	public DocumentoStatus getStatus() {
		// @Enumerated without a type stores the constant's ordinal, so reordering DocumentoStatus
		// constants changes what stored CODSTAT values mean.
		return super.getStatus();
	}

	@Transient
	@Override
	public Cancelamento<IDocumento> getCancelamento() {
		// Transient, so this mapping never persists the cancellation.
		return super.getCancelamento();
	}

	public DocumentoTO() {
		// The key must exist before setChave, setEmitente or the getters run, since all of them
		// dereference pk.
		setPk(new DocumentoPK());
	}

	@Transient
	public void setChave(final String chave) {
		pk.setChave(chave);
	}

	public void setEmitente(final Emitente emitente) {
		// After the cast the argument's static type is EmitenteTO, so this calls the overload
		// below rather than itself; any other Emitente implementation throws ClassCastException.
		setEmitente((EmitenteTO) emitente);
	}

	public void setEmitente(final EmitenteTO emitente) {
		pk.setEmitente(emitente);
	}

	@EmbeddedId
	protected DocumentoPK getPk() {
		return pk;
	}

	protected void setPk(final DocumentoPK pk) {
		this.pk = pk;
	}

	@Override
	@Transient
	public EmitenteTO getEmitente() {
		return pk.getEmitente();
	}

	/**
	 * Transient because chave is persisted through DocumentoPK's CHAVE column.
	 */
	@Transient
	@Override
	public String getChave() {
		return pk.getChave();
	}

	/** @param dadosEnvio
	 *            - dados de envio, guardados compactados */
	@Override
	public void setDadosEnvio(final byte[] dadosEnvio) {
		// Stored compressed; getDadosEnvio uncompresses it, and getEnvio exposes the compressed
		// form for XMLENVIO.
		super.setDadosEnvio(GZIP.compress(dadosEnvio));
	}

	/** @return dados de envio compactados, como gravados no banco */
	@Lob
	@Column(name = "XMLENVIO")
	protected byte[] getEnvio() {
		return super.getDadosEnvio();
	}

	/** @param dadosEnvio
	 *            - dados de envio ja compactados */
	protected void setEnvio(final byte[] dadosEnvio) {
		// Receives bytes that are already compressed, as loaded from XMLENVIO, so they are not
		// compressed twice.
		super.setDadosEnvio(dadosEnvio);
	}

	/** @return Dados de envio */
	@Override
	@Transient
	public byte[] getDadosEnvio() {
		// Transient so persistence reads the compressed getEnvio instead.
		return GZIP.uncompress(super.getDadosEnvio());
	}

	@Override
	@Column(name = "DEMI")
	public Date getDataEmissao() {
		return super.getDataEmissao();
	}

	@Override
	@Column(name = "DHRECBTO")
	public Date getDataRecebimento() {
		return super.getDataRecebimento();
	}

	@Override
	@Column(name = "NPROTENV")
	public String getProtocoloEnvio() {
		return super.getProtocoloEnvio();
	}

	@Override
	@Column(name = "NPROTREC")
	public String getProtocoloRecebimento() {
		return super.getProtocoloRecebimento();
	}

	@Override
	@Column(name = "NPROTCAN")
	public String getProtocoloCancelamento() {
		return super.getProtocoloCancelamento();
	}

	@Override
	@Column(name = "CSTAT")
	public String getStatusSefaz() {
		return super.getStatusSefaz();
	}

	@Override
	@Column(name = "XMOTIVO")
	public String getMotivo() {
		return super.getMotivo();
	}

	/** @return the quantidadeImpressoes quantidade de vezes que foi impresso. */
	@Override
	@Column(name = "QTDEMI")
	public int getQuantidadeImpressoes() {
		return super.getQuantidadeImpressoes();
	}

	@Override
	@ManyToOne
	@JoinColumn(name = "CODFIL")
	public FilaTO getFila() {
		// The cast assumes the stored fila is a FilaTO; setFila below accepts only FilaTO, so
		// persistence gets a matching typed setter.
		return (FilaTO) super.getFila();
	}

	public void setFila(final FilaTO fila) {
		super.setFila(fila);
	}

	@Override
	@Column(name = "TPOENV")
	public Character getTipoEnvio() {
		return super.getTipoEnvio();
	}

	@Override
	@Column(name = "TPOIMP")
	public Character getTipoImpressao() {
		return super.getTipoImpressao();
	}

	/** @return the dadosExtendidos compactados, como gravados no banco */
	@Lob
	@Column(name = "XMLEXTENDIDO")
	protected byte[] getExtendidos() {
		return super.getDadosExtendidos();
	}

	/** @return the dadosExtendidos */
	@Transient
	@Override
	public byte[] getDadosExtendidos() {
		// Transient; the compressed form is persisted through getExtendidos.
		return GZIP.uncompress(super.getDadosExtendidos());
	}

	@Override
	@Column(name = "SERIE")
	public String getSerie() {
		return super.getSerie();
	}

	/* Os dados de retorno sao guardados compactados */
	@Override
	public void setDadosRetorno(final byte[] dados) {
		// Compressed here and uncompressed in getDadosRetorno, so XMLRETORNO always holds gzip
		// bytes.
		super.setDadosRetorno(GZIP.compress(dados));
	}

	/* Recebe os dados de retorno ja compactados */
	protected void setRetorno(final byte[] dados) {
		// Takes bytes already compressed, as loaded from the database.
		super.setDadosRetorno(dados);
	}

	/* Devolve os dados de retorno compactados, como gravados no banco */
	@Lob
	@Column(name = "XMLRETORNO")
	protected byte[] getRetorno() {
		return super.getDadosRetorno();
	}

	@Transient
	@Override
	public byte[] getDadosRetorno() {
		// Transient; persistence uses getRetorno.
		return GZIP.uncompress(super.getDadosRetorno());
	}

	@Override
	@Column(name = "CMSGSEFAZ")
	public String getCodigoMensagemSefaz() {
		return super.getCodigoMensagemSefaz();
	}

	@Override
	@Column(name = "XMSGSEFAZ")
	public String getMensagemSefaz() {
		return super.getMensagemSefaz();
	}

	/** @param dadosExtendidos
	 *            the dadosExtendidos to set */
	@Override
	public void setDadosExtendidos(final byte[] dadosExtendidos) {
		// Compressed to match what getDadosExtendidos expects to uncompress.
		super.setDadosExtendidos(GZIP.compress(dadosExtendidos));
	}

	/** @param dadosExtendidos
	 *            the dadosExtendidos to set, ja compactados */
	protected void setExtendidos(final byte[] dadosExtendidos) {
		super.setDadosExtendidos(dadosExtendidos);
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode() */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Only the key takes part, so two documents with the same chave and emitente hash and
		// compare equal even when their other fields differ; with result fixed at 1, the value is
		// 31 plus the key's hash.
		return (prime * result) + ((pk == null) ? 0 : pk.hashCode());
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object) */
	@Override
	public boolean equals(final Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		// Exact class match, so two different concrete document types with the same key are not
		// equal.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final DocumentoTO other = (DocumentoTO) obj;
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
	protected static final class DocumentoPK implements Serializable {
		private static final long serialVersionUID = -7726307475102038129L;

		private String chave;
		private EmitenteTO emitente;

		@Column(name = "CHAVE")
		public String getChave() {
			return chave;
		}

		/** @param chave
		 *            the chave to set */
		public void setChave(final String chave) {
			this.chave = chave;
		}

		/** @return the emitente */
		@ManyToOne
		@JoinColumn(name = "CODEMI", nullable = false)
		public EmitenteTO getEmitente() {
			return emitente;
		}

		/** @param emitente
		 *            the emitente to set */
		public void setEmitente(final EmitenteTO emitente) {
			this.emitente = emitente;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#hashCode() */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = (prime * result) + ((chave == null) ? 0 : chave.hashCode());
			// The emitente's hash comes from Emitente, because EmitenteTO defers equals and
			// hashCode to its superclass.
			return (prime * result) + ((emitente == null) ? 0 : emitente.hashCode());
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object) */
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
			final DocumentoPK other = (DocumentoPK) obj;
			if (chave == null) {
				if (other.chave != null) {
					return false;
				}
			} else if (!chave.equals(other.chave)) {
				return false;
			}
			if (emitente == null) {
				if (other.emitente != null) {
					return false;
				}
			} else if (!emitente.equals(other.emitente)) {
				return false;
			}
			return true;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#toString() */
		@Override
		public String toString() {
			// Returns only the chave, which is null until setChave is called.
			return getChave();
		}

	}

	@Transient
	public Map<String, Object> retornarDadosReplicacao() {
		// Flattens this bean into a name-to-value map for replication; pupularDadosReplicacao does
		// the reverse.
		return ConverterUtil.convert(this);
	}

	public void pupularDadosReplicacao(final Map<String, Object> map) {
		ConverterUtil.populate(this, map);
	}

	/**
	 * dataUltimaAlteracao is kept in this class rather than the superclass and is persisted as
	 * DT_ALT.
	 */
	@Column(name = "DT_ALT")
	public Date getDataUltimaAlteracao() {
		return dataUltimaAlteracao;
	}

	@Override
	@Column(name = "QTDENVEMAIL")
	public Integer getTentativasEmail() {
		return super.getTentativasEmail();
	}

	@Override
	public void setTentativasEmail(final Integer tentativas) {
		super.setTentativasEmail(tentativas);
	}

	@Override
	@Column(name = "QTDRET")
	public Integer getTentativasRetorno() {
		return super.getTentativasRetorno();
	}

	/**
	 * The inverse side, mapped by DocumentoAuxiliarTO's pk.documentoFiscal; with cascade ALL,
	 * persisting, merging or removing a document applies the same operation to its auxiliary
	 * documents, which load lazily.
	 */
	@Override
	@OneToMany(cascade = { CascadeType.ALL }, fetch = FetchType.LAZY, targetEntity = DocumentoAuxiliarTO.class,
				mappedBy = "pk.documentoFiscal")
	@CollectionOfElements(targetElement = DocumentoAuxiliarTO.class)
	@Basic
	public Set<IDocumentoAuxiliar> getDocumentosAuxiliares() {
		return super.getDocumentosAuxiliares();
	}

	@Override
	@Column(name = "TPOAMB")
	public Integer getAmbiente() {
		return super.getAmbiente();
	}

	@Override
	public void setDataUltimaAlteracao(final Date dataUltimaAlteracao) {
		this.dataUltimaAlteracao = dataUltimaAlteracao;
	}

	public static void registrar() {
		// Registers ConverterUtil.CONVERTER with BeanUtils ConvertUtils as the converter for
		// DocumentoStatus.
		ConvertUtils.register(ConverterUtil.CONVERTER, DocumentoStatus.class);
	}

	@Override
	@Column(name = "EMAILSSUCESSO")
	public String getEmailsSucesso() {
		return super.getEmailsSucesso();
	}

	@Override
	public void setEmailsSucesso(final String emailsSucesso) {
		super.setEmailsSucesso(emailsSucesso);
	}

}
