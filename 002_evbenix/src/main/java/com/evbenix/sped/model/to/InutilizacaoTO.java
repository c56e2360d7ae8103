/*
 * Maps an invalidation of a range of electronic document numbers onto JPA, keyed by the issuer and
 * an id held together in an embedded InutilizacaoPK. The issuer and id accessors read and write
 * that key object, while most other inherited getters are overridden only to attach column
 * mappings. The send and return XML payloads are GZIP-compressed on the way in and decompressed on
 * the way out, with protected raw accessors giving the persistence layer the compressed bytes.
 * Equality and hashing rest on the key alone, and the static registrar method registers a
 * commons-beanutils converter for InutilizacaoStatus in the process-wide ConvertUtils registry.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IReplicavel;
import com.evbenix.sped.model.Inutilizacao;
import com.evbenix.sped.model.status.InutilizacaoStatus;
import com.evbenix.sped.util.ConverterUtil;
import com.evbenix.sped.util.GZIP;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Enumerated;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

import org.apache.commons.beanutils.ConvertUtils;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Superclasse com os dados de uma inutilização de numeração de um ou mais
 * documentos eletrônicos.
 * 
 *
 * @param <T>
 *            tipo do documento
 */
@Cache(usage = CacheConcurrencyStrategy.NONE)
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@MappedSuperclass
public abstract class InutilizacaoTO<T extends IDocumento> extends Inutilizacao<T> implements IReplicavel {

	private static final long serialVersionUID = -2864027064422660848L;

	@EmbeddedId
	@Basic
	protected InutilizacaoPK getPk() {
		// Property access through this protected getter is what maps the composite key; the
		// matching public getters below are transient.
		return pk;
	}

	protected void setPk(final InutilizacaoPK pk) {
		this.pk = pk;
	}

	/**
	 * Initialised at construction so getEmitente, getId and their setters can dereference it
	 * without a null check.
	 */
	private InutilizacaoPK pk = new InutilizacaoPK();

	// Chave primária composta

	@Embeddable
	protected static class InutilizacaoPK implements Serializable {

		private static final long serialVersionUID = -6328877591473464194L;

		private EmitenteTO emitente;
		private String id;

		/**
		 * The issuer is part of the identity and joins through CODEMI, which may not be null.
		 */
		@ManyToOne
		@JoinColumn(name = "CODEMI", nullable = false)
		protected EmitenteTO getEmitente() {
			return emitente;
		}

		/**
		 * id atribuído para a inutilização da numeração do documento.
		 */
		@Column(name = "ID")
		protected String getId() {
			return id;
		}

		/**
		 * @param id
		 *            the id to set
		 */
		protected void setId(final String id) {
			this.id = id;
		}

		/**
		 * @param emitente
		 *            the emitente to set
		 */
		protected void setEmitente(final EmitenteTO emitente) {
			this.emitente = emitente;
		}

		@Override
		public int hashCode() {
			// Combines issuer and id with multiplier 31; when both are null the hash is 31 * 31 =
			// 961.
			final int prime = 31;
			int result = 1;
			result = prime * result + (emitente == null ? 0 : emitente.hashCode());
			result = prime * result + (id == null ? 0 : id.hashCode());
			return result;
		}

		@Override
		public boolean equals(final Object obj) {
			if (this == obj) {
				return true;
			}
			// Null and other classes are rejected together; each field then matches when both are
			// null or when equals holds.
			if (obj == null || getClass() != obj.getClass()) {
				return false;
			}
			final InutilizacaoPK other = (InutilizacaoPK) obj;
			if (emitente == null ? other.emitente != null : !emitente.equals(other.emitente)) {
				return false;
			}
			if (id == null ? other.id != null : !id.equals(other.id)) {
				return false;
			}
			return true;
		}

	}

	/**
	 * @see com.evbenix.sped.model.Inutilizacao#getEmitente()
	 */
	@Override
	@Transient
	public EmitenteTO getEmitente() {
		return pk.emitente;
	}

	/**
	 * @see com.evbenix.sped.model.Inutilizacao#setEmitente(com.evbenix.sped.model.Emitente)
	 */
	public void setEmitente(final Emitente emitente) {
		// The cast lets null through but throws ClassCastException for an Emitente that is not an
		// EmitenteTO.
		pk.emitente = (EmitenteTO) emitente;
	}

	/**
	 * @see com.evbenix.sped.model.Inutilizacao#getId()
	 */
	@Transient
	public String getId() {
		return pk.id;
	}

	/**
	 * @see com.evbenix.sped.model.Inutilizacao#setId(java.lang.String)
	 */
	public void setId(final String id) {
		pk.id = id;
	}

	// getters and setters

	/**
	 * @see com.evbenix.sped.model.Inutilizacao#getVersao()
	 */
	@Override
	@Column(name = "VERSAO")
	@Basic
	public String getVersao() {
		return super.getVersao();
	}

	/**
	 * @see com.evbenix.sped.model.Inutilizacao#getTipoAmbiente()
	 */
	@Override
	@Column(name = "TPAMB")
	@Basic
	public int getTipoAmbiente() {
		return super.getTipoAmbiente();
	}

	/**
	 * @see com.evbenix.sped.model.Inutilizacao#getVersaoAplicativo()
	 */
	@Override
	@Column(name = "VERAPLIC")
	@Basic
	public String getVersaoAplicativo() {
		return super.getVersaoAplicativo();
	}

	/**
	 * @see com.evbenix.sped.model.Inutilizacao#getStatus()
	 */
	@Override
	@Enumerated
	@Column(name = "CODSTAT")
	@Basic
	public InutilizacaoStatus getStatus() {
		// @Enumerated without a type stores the constant's ordinal in CODSTAT, so reordering the
		// InutilizacaoStatus constants changes the meaning of rows already saved.
		return super.getStatus();
	}

	/**
	 * @see com.evbenix.sped.model.Inutilizacao#getStatusSefaz()
	 */
	@Override
	@Column(name = "CSTAT")
	@Basic
	public Integer getStatusSefaz() {
		return super.getStatusSefaz();
	}

	/**
	 * @see com.evbenix.sped.model.Inutilizacao#getMotivo()
	 */
	@Override
	@Column(name = "XMOTIVO")
	@Basic
	public String getMotivo() {
		return super.getMotivo();
	}

	/**
	 * @see com.evbenix.sped.model.Inutilizacao#getUf()
	 */
	@Override
	@Column(name = "CUF")
	@Basic
	public int getUf() {
		return super.getUf();
	}

	/**
	 * @see com.evbenix.sped.model.Inutilizacao#getAno()
	 */
	@Override
	@Column(name = "ANO")
	@Basic
	public int getAno() {
		return super.getAno();
	}

	/**
	 * @see com.evbenix.sped.model.Inutilizacao#getCnpj()
	 */
	@Override
	@Column(name = "CNPJ")
	@Basic
	public String getCnpj() {
		return super.getCnpj();
	}

	/**
	 * @see com.evbenix.sped.model.Inutilizacao#getModelo()
	 */
	@Override
	@Transient
	public int getModelo() {
		// Model, first number and last number are transient here, so this class writes none of
		// them to a column.
		return super.getModelo();
	}

	/**
	 * @see com.evbenix.sped.model.Inutilizacao#getSerie()
	 */
	@Override
	@Column(name = "SERIE")
	@Basic
	public String getSerie() {
		return super.getSerie();
	}

	/**
	 * @see com.evbenix.sped.model.Inutilizacao#getNumeroInicial()
	 */
	@Override
	@Transient
	public long getNumeroInicial() {
		return super.getNumeroInicial();
	}

	/**
	 * @see com.evbenix.sped.model.Inutilizacao#getNumeroFinal()
	 */
	@Override
	@Transient
	public long getNumeroFinal() {
		return super.getNumeroFinal();
	}

	/**
	 * @see com.evbenix.sped.model.Inutilizacao#getDataRecebimento()
	 */
	@Override
	@Column(name = "DHRECBTO")
	@Basic
	public Date getDataRecebimento() {
		return super.getDataRecebimento();
	}

	/**
	 * @see com.evbenix.sped.model.Inutilizacao#getProtocolo()
	 */
	@Override
	@Column(name = "NPROT")
	@Basic
	public Long getProtocolo() {
		return super.getProtocolo();
	}

	/**
	 * @see com.evbenix.sped.model.Inutilizacao#getJustificativa()
	 */
	@Override
	@Column(name = "XJUST")
	@Basic
	public String getJustificativa() {
		return super.getJustificativa();
	}

	/**
	 * 
	 * @see com.evbenix.sped.model.Inutilizacao#setFila(com.evbenix.sped.model.Fila)
	 */
	public void setFila(final FilaTO fila) {
		// Takes FilaTO instead of Fila so the setter's parameter matches the FilaTO type returned
		// by getFila.
		super.setFila(fila);
	}

	/**
	 * @see com.evbenix.sped.model.Inutilizacao#getFila()
	 */
	@Override
	@ManyToOne
	@JoinColumn(name = "CODFIL")
	public FilaTO getFila() {
		// The cast requires the queue held by the superclass to be a FilaTO.
		return (FilaTO) super.getFila();
	}

	/**
	 * 
	 * @see com.evbenix.sped.model.Inutilizacao#setXmlEnvio(byte[])
	 */
	@Override
	public void setXmlEnvio(final byte[] xmlEnvio) {
		// Compresses before storing, so the superclass field holds GZIP output, and the XMLENV
		// column receives it unchanged through getEnvio.
		super.setXmlEnvio(GZIP.compress(xmlEnvio));
	}

	protected void setEnvio(final byte[] data) {
		// Bypasses compression: the persistence layer loads the already-compressed column value
		// straight into the superclass field, and compressing it here would wrap it a second time.
		super.setXmlEnvio(data);
	}

	@Lob
	@Column(name = "XMLENV")
	@Basic
	protected byte[] getEnvio() {
		return super.getXmlEnvio();
	}

	@Override
	@Transient
	public byte[] getXmlEnvio() {
		// Decompresses on every call, so callers of this method see the plain XML while the field
		// keeps the compressed form.
		return GZIP.uncompress(super.getXmlEnvio());
	}

	/**
	 * 
	 * @see com.evbenix.sped.model.Inutilizacao#setXmlRetorno(byte[])
	 */
	@Override
	public void setXmlRetorno(final byte[] xmlRetorno) {
		// Same compress-on-write rule as setXmlEnvio, feeding the XMLRET column.
		super.setXmlRetorno(GZIP.compress(xmlRetorno));
	}

	protected void setRetorno(final byte[] data) {
		// Raw path paired with the mapped getRetorno, like setEnvio, so it must not compress.
		super.setXmlRetorno(data);
	}

	@Lob
	@Column(name = "XMLRET")
	@Basic
	protected byte[] getRetorno() {
		return super.getXmlRetorno();
	}

	@Override
	@Transient
	public byte[] getXmlRetorno() {
		// Reverse of setXmlRetorno: the stored bytes are decompressed on each read.
		return GZIP.uncompress(super.getXmlRetorno());
	}

	/**
	 * @see com.evbenix.sped.model.Inutilizacao#getTentativasRetorno()
	 */
	@Override
	@Column(name = "QTDRET")
	public Integer getTentativasRetorno() {
		return super.getTentativasRetorno();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The hash depends only on the key; a fresh instance, whose key has both fields null,
		// hashes to 31 + 961 = 992.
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
		// Exact-class match, so two subclasses sharing issuer and id are never equal.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final InutilizacaoTO other = (InutilizacaoTO) obj;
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
		// Delegates the whole map build to ConverterUtil.convert; pupularDadosReplicacao applies a
		// map back through ConverterUtil.populate.
		return ConverterUtil.convert(this);
	}

	public void pupularDadosReplicacao(final Map<String, Object> dadosReplicacao) {
		ConverterUtil.populate(this, dadosReplicacao);
	}

	// Propriedades internas
	private Date dataUltimaAlteracao;

	@Column(name = "DT_ALT")
	public Date getDataUltimaAlteracao() {
		return dataUltimaAlteracao;
	}

	@Override
	public void setDataUltimaAlteracao(final Date data) {
		dataUltimaAlteracao = data;
	}

	// Métodos utilitários
	public static final void registrar() {
		// Registrando o conversor para o status da inutilização
		ConvertUtils.register(ConverterUtil.CONVERTER, InutilizacaoStatus.class);
	}
}
