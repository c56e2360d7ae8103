/*
 * Maps an inutilization record onto JPA columns by overriding the inherited getters with column
 * annotations, while the issuer and id live in an embedded composite key. The public emitente and
 * id accessors read and write that key object directly, so the key must exist before they are
 * used. The sent and returned XML payloads are kept GZIP-compressed in the superclass. Public
 * setters compress, public getters uncompress, and protected raw accessors move the compressed
 * bytes to the XMLENV and XMLRET columns unchanged. Equality and hashing use only the key, and
 * replication turns the entity into a map and back through ConverterUtil.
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

@SuppressWarnings("serial")
@MappedSuperclass
@Inheritance(strategy=InheritanceType.TABLE_PER_CLASS)
@Cache(usage=CacheConcurrencyStrategy.NONE)
public abstract class InutilizacaoTO<T extends IDocumento> extends Inutilizacao<T> implements IReplicavel {
	
	private static final long serialVersionUID = -2864027064422660848L;
	
	/**
	 * Persistence reaches the key through these protected accessors; the public getEmitente and
	 * getId are transient views onto the same object.
	 */
	@EmbeddedId
	@Basic
	protected InutilizacaoPK getPk() {
		return pk;
	}

	protected void setPk(InutilizacaoPK pk) {
		this.pk = pk;
	}

	/**
	 * Created eagerly so setEmitente and setId can write into the key without a null check; after
	 * setPk(null) those accessors throw NullPointerException.
	 */
	private InutilizacaoPK pk = new InutilizacaoPK();
	private Date dataUltimaAlteracao;
		
	/**
	 * Composite key of the required issuer relation (CODEMI) and the ID column, with value
	 * equality over both parts.
	 */
	@Embeddable
	protected static class InutilizacaoPK implements Serializable {
		private static final long serialVersionUID = -6328877591473464194L;
		private EmitenteTO emitente;
		private String id;

		@ManyToOne
		@JoinColumn(name="CODEMI", nullable=false)
		protected EmitenteTO getEmitente() {
			return emitente;
		}
		
		@Column(name="ID")
		protected String getId() {
			return id;
		}
		
		protected void setId(String id) {
			this.id = id;
		}
		
		protected void setEmitente(EmitenteTO emitente) {
			this.emitente = emitente;
		}

		/**
		 * Combines both parts with the 31 multiplier and counts null as 0; with both parts null
		 * the result is 31*31 = 961.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((emitente == null) ? 0 : emitente.hashCode());
			result = prime * result + ((id == null) ? 0 : id.hashCode());
			return result;
		}

		/**
		 * Keys match only when they are the same class and both issuer and id are equal, where two
		 * nulls count as equal.
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			InutilizacaoPK other = (InutilizacaoPK) obj;
			if (emitente == null) {
				if (other.emitente != null)
					return false;
			} else if (!emitente.equals(other.emitente))
				return false;
			if (id == null) {
				if (other.id != null)
					return false;
			} else if (!id.equals(other.id))
				return false;
			return true;
		}
		
	}
	
	@Transient
	public EmitenteTO getEmitente() {
		return pk.emitente;
	}
	
	/**
	 * Accepts the general Emitente type but casts it, so anything other than an EmitenteTO fails
	 * with ClassCastException.
	 */
	public void setEmitente(Emitente emitente) {
		this.pk.emitente = (EmitenteTO)emitente;
	}
	
	@Transient
	public String getId() {
		return pk.id;
	}
	
	public void setId(String id) {
		pk.id = id;
	}	

	@Column(name="VERSAO")
	@Basic
	public String getVersao() {
		return super.getVersao();
	}

	@Column(name="TPAMB")
	@Basic
	public int getTipoAmbiente() {
		return super.getTipoAmbiente();
	}

	@Column(name="VERAPLIC")
	@Basic
	public String getVersaoAplicativo() {
		return super.getVersaoAplicativo();
	}

	/**
	 * With no EnumType given, JPA stores the status as its ordinal, so reordering the
	 * InutilizacaoStatus constants would change what stored rows mean.
	 */
	@Enumerated
	@Column(name="CODSTAT")
	@Basic
	public InutilizacaoStatus getStatus() {
		return super.getStatus();
	}

	@Column(name="CSTAT")
	@Basic
	public Integer getStatusSefaz() {
		return super.getStatusSefaz();
	}

	@Column(name="XMOTIVO")
	@Basic
	public String getMotivo() {
		return super.getMotivo();
	}

	@Column(name="CUF")
	@Basic
	public int getUf() {
		return super.getUf();
	}

	@Column(name="ANO")
	@Basic
	public int getAno() {
		return super.getAno();
	}

	@Column(name="CNPJ")
	@Basic
	public String getCnpj() {
		return super.getCnpj();
	}

	/**
	 * Model and the number range are transient here, so this mapping writes none of them to a
	 * column.
	 */
	@Transient
	public int getModelo() {
		return super.getModelo();
	}

	@Column(name="SERIE")
	@Basic
	public String getSerie() {
		return super.getSerie();
	}

	@Transient
	public long getNumeroInicial() {
		return super.getNumeroInicial();
	}

	@Transient
	public long getNumeroFinal() {
		return super.getNumeroFinal();
	}

	@Column(name="DHRECBTO")
	@Basic
	public Date getDataRecebimento() {
		return super.getDataRecebimento();
	}

	@Column(name="NPROT")
	@Basic
	public Long getProtocolo() {
		return super.getProtocolo();
	}

	@Column(name="XJUST")
	@Basic
	public String getJustificativa() {
		return super.getJustificativa();
	}

	public void setFila(FilaTO to) {
		super.setFila(to);
	}
	
	@ManyToOne
	@JoinColumn(name="CODFIL")
	public FilaTO getFila() {
		return (FilaTO)super.getFila();
	}

	/**
	 * Compresses on the way in, so callers pass plain XML and the superclass holds only compressed
	 * bytes.
	 */
	public void setXmlEnvio(byte[] xmlEnvio) {
		super.setXmlEnvio(GZIP.compress(xmlEnvio));
	}
	
	/**
	 * Raw path used by the mapping: bytes loaded from XMLENV are already compressed and must not
	 * be compressed again.
	 */
	protected void setEnvio(byte[] envio) {
		super.setXmlEnvio(envio);
	}

	@Lob
	@Basic
	@Column(name="XMLENV")
	protected byte[] getEnvio() {
		return super.getXmlEnvio();
	}
	
	/**
	 * Transient, so persistence never sees the uncompressed form; each call decompresses afresh.
	 */
	@Transient
	public byte[] getXmlEnvio() {
		return GZIP.uncompress(super.getXmlEnvio());
	}

	/**
	 * Same pattern as the sent XML: compressed on set, stored raw in XMLRET through getRetorno and
	 * setRetorno, and decompressed by getXmlRetorno.
	 */
	public void setXmlRetorno(byte[] xmlRetorno) {
		super.setXmlRetorno(GZIP.compress(xmlRetorno));
	}

	protected void setRetorno(byte[] retorno) {
		super.setXmlRetorno(retorno);
	}

	@Lob
	@Basic
	@Column(name="XMLRET")
	protected byte[] getRetorno() {
		return super.getXmlRetorno();
	}

	@Transient
	public byte[] getXmlRetorno() {		
		return GZIP.uncompress(super.getXmlRetorno());
	}
	
	@Column(name="QTDRET")
	public Integer getTentativasRetorno() {
		return super.getTentativasRetorno();
	}	

	/**
	 * Depends only on the key, so two entities with equal keys hash alike whatever their other
	 * fields hold.
	 */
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
		InutilizacaoTO<?> other = (InutilizacaoTO<?>) obj;
		if (pk == null) {
			if (other.pk != null)
				return false;
		} else if (!pk.equals(other.pk))
			return false;
		return true;
	}


	/**
	 * Transient so the map view is not mapped as a column; pupularDadosReplicacao applies such a
	 * map back through ConverterUtil.populate.
	 */
	@Transient
	public Map<String, Object> retornarDadosReplicacao() {
		return ConverterUtil.convert(this);
	}

	public void pupularDadosReplicacao(Map<String, Object> map) {
		ConverterUtil.populate(this, map);
	}

	@Column(name="DT_ALT")
	public Date getDataUltimaAlteracao() {
		return dataUltimaAlteracao;
	}

	@Override
	public void setDataUltimaAlteracao(Date dataUltimaAlteracao) {
		this.dataUltimaAlteracao = dataUltimaAlteracao;
	}	

	/**
	 * Registers ConverterUtil.CONVERTER in the commons-beanutils ConvertUtils registry for
	 * InutilizacaoStatus, so later beanutils conversions to that enum go through it.
	 */
	static public final void registrar() {
		ConvertUtils.register(ConverterUtil.CONVERTER, InutilizacaoStatus.class);
	}
}
