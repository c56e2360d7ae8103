/*
 * Maps an auxiliary document onto a single-table entity whose rows are told apart by the "tipo"
 * discriminator column, with this class written as "Generico". Its identity is an embedded key
 * that holds the owning fiscal document, joined on CHAVE and EMITENTE, plus an ordem. The public
 * documentoFiscal and ordem accessors only delegate to that key. The payload is gzip-compressed by
 * the public setter and uncompressed by the public getter, while the protected getDados/setDados
 * pair hands the stored compressed bytes to persistence unchanged.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.DocumentoAuxiliar;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.util.GZIP;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

@Entity(name = "DOCUMENTOAUXILIAR")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "tipo", discriminatorType = DiscriminatorType.STRING)
@DiscriminatorValue(value = "Generico")
public class DocumentoAuxiliarTO extends DocumentoAuxiliar {

	private DocumentoAuxiliarPK pk;

	public DocumentoAuxiliarTO() {
		// The key is created up front because every ordem and documentoFiscal accessor
		// dereferences pk, and a null key would make them throw NullPointerException.
		setPk(new DocumentoAuxiliarPK());
	}

	@Override
	@Transient
	public DocumentoTO getDocumentoFiscal() {
		return pk.getDocumentoFiscal();
	}

	public void setDocumentoFiscal(final IDocumento documento) {
		// The cast throws ClassCastException for any IDocumento that is not a DocumentoTO.
		pk.setDocumentoFiscal((DocumentoTO) documento);
	}

	@Transient
	public Integer getOrdem() {
		return pk.getOrdem();
	}

	public void setOrdem(final Integer ordem) {
		pk.setOrdem(ordem);
	}

	@Override
	@Column(name = "NROVIAS")
	public Integer getNroVias() {
		return super.getNroVias();
	}

	/* Os dados sao guardados compactados */
	@Override
	public void setDadosDocumentoAuxiliar(final byte[] dados) {
		// The superclass field holds compressed bytes, so reading it back through getDados yields
		// the gzip form and getDadosDocumentoAuxiliar undoes it.
		super.setDadosDocumentoAuxiliar(GZIP.compress(dados));
	}

	/* Recebe os dados ja compactados, como lidos do banco */
	protected void setDados(final byte[] dados) {
		// Skips compression so bytes loaded from XMLDADOS are not compressed a second time.
		super.setDadosDocumentoAuxiliar(dados);
	}

	/* Devolve os dados compactados, como gravados no banco */
	@Lob
	@Column(name = "XMLDADOS")
	protected byte[] getDados() {
		return super.getDadosDocumentoAuxiliar();
	}

	@Override
	@Column(name = "MODELO")
	public Integer getModelo() {
		return super.getModelo();
	}

	@Column(name = "IMPRESSO")
	public Character getImpresso() {
		// Null and false both become 'N'; only true becomes 'S'.
		return ((super.isImpresso() != null) && (super.isImpresso())) ? 'S' : 'N';
	}

	public void setImpresso(final Character impresso) {
		// Any value other than 'S', including null or a lowercase 's', is stored as false.
		super.setImpresso((impresso != null) && (impresso == 'S'));
	}

	@Override
	@Transient
	public byte[] getDadosDocumentoAuxiliar() {
		// Marked transient so persistence maps the compressed getDados rather than this
		// uncompressed view.
		return GZIP.uncompress(super.getDadosDocumentoAuxiliar());
	}

	@EmbeddedId
	protected DocumentoAuxiliarPK getPk() {
		return pk;
	}

	protected void setPk(final DocumentoAuxiliarPK pk) {
		this.pk = pk;
	}

	@Embeddable
	protected static final class DocumentoAuxiliarPK implements Serializable {
		private static final long serialVersionUID = 3966166776012875222L;
		private DocumentoTO documentoFiscal;
		private Integer ordem;

		/**
		 * The two join columns match DocumentoTO's composite key of chave plus emitente, and the
		 * document is loaded lazily.
		 */
		@ManyToOne(targetEntity = DocumentoTO.class, fetch = FetchType.LAZY)
		@JoinColumns({
			@JoinColumn(name = "CHAVE"),
			@JoinColumn(name = "EMITENTE")})
		public DocumentoTO getDocumentoFiscal() {
			return documentoFiscal;
		}

		public void setDocumentoFiscal(final DocumentoTO documentoFiscal) {
			this.documentoFiscal = documentoFiscal;
		}

		@Column(name = "ORDEM")
		public Integer getOrdem() {
			return ordem;
		}

		public void setOrdem(final Integer ordem) {
			this.ordem = ordem;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// equals and hashCode use the same two fields, so equal keys always hash alike.
			result = (prime * result) + ((documentoFiscal == null) ? 0 : documentoFiscal.hashCode());
			return (prime * result) + ((ordem == null) ? 0 : ordem.hashCode());
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(final Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null) {
				return false;
			}
			// Compares exact classes, so an instance of another class is never equal even with the
			// same fields.
			if (getClass() != obj.getClass()) {
				return false;
			}
			final DocumentoAuxiliarPK other = (DocumentoAuxiliarPK) obj;
			if (documentoFiscal == null) {
				if (other.documentoFiscal != null) {
					return false;
				}
			} else if (!documentoFiscal.equals(other.documentoFiscal)) {
				return false;
			}
			if (ordem == null) {
				if (other.ordem != null) {
					return false;
				}
			} else if (!ordem.equals(other.ordem)) {
				return false;
			}
			return true;
		}

	}

}
