/*
 * Maps auxiliary documents attached to a fiscal document into one DOCUMENTOAUXILIAR table, where
 * subclasses are told apart by the tipo column and this base class is stored as Generico. Rows are
 * keyed by the embedded DocumentoAuxiliarPK, the parent DocumentoTO plus an ordem, and the public
 * key getters and setters reach those fields through pk. The payload in XMLDADOS is
 * GZIP-compressed: the public setter compresses, the @Transient public getter decompresses, and
 * the protected getDados/setDados pair moves stored bytes unchanged. The impresso Boolean is
 * stored in IMPRESSO as the character S or N.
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
@DiscriminatorValue("Generico")
public class DocumentoAuxiliarTO extends DocumentoAuxiliar {

	private DocumentoAuxiliarPK pk;

	/**
	 * pk must exist before any key accessor runs, since getDocumentoFiscal, getOrdem and their
	 * setters dereference it.
	 */
	public DocumentoAuxiliarTO() {
		setPk(new DocumentoAuxiliarPK());
	}

	@Override
	@Transient
	public DocumentoTO getDocumentoFiscal() {
		return pk.getDocumentoFiscal();
	}

	/**
	 * Accepts any IDocumento but casts to DocumentoTO, so another implementation throws
	 * ClassCastException.
	 */
	public void setDocumentoFiscal(IDocumento documento) {
		pk.setDocumentoFiscal((DocumentoTO) documento);
	}

	@Transient
	public Integer getOrdem() {
		return pk.getOrdem();
	}

	public void setOrdem(Integer ordem) {
		pk.setOrdem(ordem);
	}

	@Override
	@Column(name = "NROVIAS")
	public Integer getNroVias() {
		return super.getNroVias();
	}

	@Override
	public void setDadosDocumentoAuxiliar(byte[] dadosRetorno) {
		super.setDadosDocumentoAuxiliar(GZIP.compress(dadosRetorno));
	}

	protected void setDados(byte[] data) {
		super.setDadosDocumentoAuxiliar(data);
	}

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

	/**
	 * Both null and false become 'N' and only true gives 'S', matching setImpresso, so a round
	 * trip keeps true and false and turns null into false.
	 */
	@Column(name = "IMPRESSO")
	public Character getImpresso() {
		return (super.isImpresso() != null && super.isImpresso()) ? 'S' : 'N';
	}

	/**
	 * Only 'S' reads back as true. Any other character, or null, becomes false.
	 */
	public void setImpresso(Character impresso) {
		super.setImpresso(impresso != null && impresso == 'S');
	}

	@Override
	@Transient
	public byte[] getDadosDocumentoAuxiliar() {
		return GZIP.uncompress(super.getDadosDocumentoAuxiliar());
	}

	@EmbeddedId
	protected DocumentoAuxiliarPK getPk() {
		return pk;
	}

	protected void setPk(DocumentoAuxiliarPK pk) {
		this.pk = pk;
	}

	@Embeddable
	protected static final class DocumentoAuxiliarPK implements Serializable {

		private static final long serialVersionUID = 3966166776012875222L;
		private DocumentoTO documentoFiscal;
		private Integer ordem;

		/**
		 * Lazy many-to-one to the parent document, joined on its two key columns CHAVE and
		 * EMITENTE.
		 */
		@ManyToOne(targetEntity = DocumentoTO.class, fetch = FetchType.LAZY)
		@JoinColumns({ @JoinColumn(name = "CHAVE"), @JoinColumn(name = "EMITENTE") })
		public DocumentoTO getDocumentoFiscal() {
			return documentoFiscal;
		}

		public void setDocumentoFiscal(DocumentoTO documentoFiscal) {
			this.documentoFiscal = documentoFiscal;
		}

		@Column(name = "ORDEM")
		public Integer getOrdem() {
			return ordem;
		}

		public void setOrdem(Integer ordem) {
			this.ordem = ordem;
		}

		/**
		 * Combines both fields with the usual 31 multiplier, counting null as 0; with both null
		 * the result is 31 * (31 * 1 + 0) + 0 = 961.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result
					+ ((documentoFiscal == null) ? 0 : documentoFiscal.hashCode());
			result = prime * result + ((ordem == null) ? 0 : ordem.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			// Requires the exact same class; the fields then compare null-safely, with two nulls
			// counting as equal.
			if (getClass() != obj.getClass())
				return false;
			DocumentoAuxiliarPK other = (DocumentoAuxiliarPK) obj;
			if (documentoFiscal == null) {
				if (other.documentoFiscal != null)
					return false;
			} else if (!documentoFiscal.equals(other.documentoFiscal))
				return false;
			if (ordem == null) {
				if (other.ordem != null)
					return false;
			} else if (!ordem.equals(other.ordem))
				return false;
			return true;
		}

	}

}
