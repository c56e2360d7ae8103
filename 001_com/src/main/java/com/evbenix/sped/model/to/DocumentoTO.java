/*
 * Maps the Documento model onto Hibernate columns, giving each concrete subclass its own table
 * with every inherited column, and lets replication read and write it as a map of attributes.
 * Identity is an embedded key of chave plus emitente. The constructor creates that key, the chave
 * and emitente accessors read it, and equals and hashCode use it alone. Each payload byte array
 * has two accessor pairs over one stored value: the public pair runs GZIP.compress on write and
 * GZIP.uncompress on read, while the protected pair mapped to a LOB column passes the stored bytes
 * unchanged.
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

	/**
	 * The constructor fills this, and every chave and emitente accessor dereferences it, so
	 * passing null to setPk would make those accessors throw NullPointerException.
	 */
	private DocumentoPK pk = null;
	private Date dataUltimaAlteracao;

	@Enumerated
	@Column(name = "CODSTAT")
	public DocumentoStatus getStatus() {
		return super.getStatus();
	}

	@Transient
	public Cancelamento<IDocumento> getCancelamento() {
		return super.getCancelamento();
	}

	public DocumentoTO() {
		this.setPk(new DocumentoPK());
	}

	/**
	 * Writes into the embedded key, so changing chave on a saved entity also changes its identity,
	 * equals and hashCode.
	 */
	@Transient
	public void setChave(final String chave) {
		this.pk.setChave(chave);
	}

	/**
	 * Narrows to EmitenteTO by cast, so passing any other Emitente implementation throws
	 * ClassCastException.
	 */
	public void setEmitente(final Emitente emitente) {
		this.setEmitente((EmitenteTO) emitente);
	}

	public void setEmitente(final EmitenteTO emitente) {
		this.pk.setEmitente(emitente);
	}

	@EmbeddedId
	protected DocumentoPK getPk() {
		return this.pk;
	}

	protected void setPk(final DocumentoPK pk) {
		this.pk = pk;
	}

	@Override
	@Transient
	public EmitenteTO getEmitente() {
		return this.pk.getEmitente();

	}

	@Override
	@Transient
	public String getChave() {
		return this.pk.getChave();
	}

	@Override
	public void setDadosEnvio(final byte[] dadosEnvio) {
		super.setDadosEnvio(GZIP.compress(dadosEnvio));
	}

	@Override
	public void setDadosOriginais(final byte[] dadosOriginais) {
		super.setDadosOriginais(GZIP.compress(dadosOriginais));
	}

	/**
	 * This is the persistence view of the payload, so the XMLENVIO column holds exactly what the
	 * compressing setter stored. On load, setEnvio puts the bytes back without compressing them a
	 * second time, which the public setter would do.
	 */
	@Lob
	@Column(name = "XMLENVIO")
	protected byte[] getEnvio() {
		return super.getDadosEnvio();
	}

	@Lob
	@Column(name = "XMLRPS")
	protected byte[] getXmlRps() {
		return super.getDadosOriginais();
	}
	
	@Lob
	@Column(name = "XMLNEOGRID")
	protected byte[] getXmlTelnolia() {
		return super.getDadosTelnoliaOriginais();
	}
	
	@Lob
	@Column(name = "XMLTSS")
	protected byte[] getXmlTotvs() {
		return super.getDadosTotvsOriginais();
	}

	protected void setEnvio(final byte[] data) {
		super.setDadosEnvio(data);
	}

	protected void setXmlRps(final byte[] data) {
		super.setDadosOriginais(data);
	}
	
	protected void setXmlTelnolia(final byte[] data) {
		super.setDadosTelnoliaOriginais(data);
	}

	protected void setXmlTotvs(final byte[] dadosTotvsOriginais) {
		super.setDadosTotvsOriginais(dadosTotvsOriginais);
	}

	/**
	 * Transient so it is not mapped next to XMLENVIO, and it runs GZIP.uncompress on the stored
	 * bytes at every call.
	 */
	@Transient
	public byte[] getDadosEnvio() {
		return GZIP.uncompress(super.getDadosEnvio());
	}

	@Transient
	public byte[] getDadosOriginais() {
		return GZIP.uncompress(super.getDadosOriginais());
	}

	@Transient
	public byte[] getDadosTelnoliaOriginais() {
		return GZIP.uncompress(super.getDadosTelnoliaOriginais());
	}
	
	@Transient
	public byte[] getDadosTotvsOriginais() {
		return GZIP.uncompress(super.getDadosTotvsOriginais());
	}

	@Column(name = "DEMI")
	public Date getDataEmissao() {
		return super.getDataEmissao();
	}

	@Column(name = "DHRECBTO")
	public Date getDataRecebimento() {
		return super.getDataRecebimento();
	}

	@Column(name = "NPROTENV")
	public String getProtocoloEnvio() {
		return super.getProtocoloEnvio();
	}

	@Column(name = "NPROTREC")
	public String getProtocoloRecebimento() {
		return super.getProtocoloRecebimento();
	}

	@Column(name = "NPROTCAN")
	public String getProtocoloCancelamento() {
		return super.getProtocoloCancelamento();
	}

	@Column(name = "CSTAT")
	public String getStatusSefaz() {
		return super.getStatusSefaz();
	}

	@Column(name = "XMOTIVO")
	public String getMotivo() {
		return super.getMotivo();
	}

	@Column(name = "QTDEMI")
	public int getQuantidadeImpressoes() {
		return super.getQuantidadeImpressoes();
	}

	/**
	 * Casts to FilaTO, so a fila set through the superclass with another type fails here with
	 * ClassCastException; setFila(FilaTO) keeps the type matching.
	 */
	@ManyToOne()
	@JoinColumn(name = "CODFIL")
	public FilaTO getFila() {
		return (FilaTO) super.getFila();
	}

	public void setFila(final FilaTO fila) {
		super.setFila(fila);
	}

	@Column(name = "TPOENV")
	public Character getTipoEnvio() {
		return super.getTipoEnvio();
	}

	@Column(name = "TPOIMP")
	public Character getTipoImpressao() {
		return super.getTipoImpressao();
	}

	/**
	 * Uses the same two-view pattern as XMLENVIO. This protected pair moves stored bytes to and
	 * from XMLEXTENDIDO, while getDadosExtendidos and setDadosExtendidos apply uncompress and
	 * compress.
	 */
	@Lob
	@Column(name = "XMLEXTENDIDO")
	protected byte[] getExtendidos() {
		return super.getDadosExtendidos();
	}

	@Transient
	public byte[] getDadosExtendidos() {
		return GZIP.uncompress(super.getDadosExtendidos());
	}

	@Column(name = "SERIE")
	public String getSerie() {
		return super.getSerie();
	}

	/**
	 * Compresses before storing to match the uncompress in getDadosRetorno; the XMLRETORNO column
	 * is read and written through the protected getRetorno and setRetorno.
	 */
	@Override
	public void setDadosRetorno(byte[] dadosRetorno) {
		super.setDadosRetorno(GZIP.compress(dadosRetorno));

	}

	protected void setRetorno(byte[] data) {
		super.setDadosRetorno(data);
	}

	@Lob
	@Column(name = "XMLRETORNO")
	protected byte[] getRetorno() {
		return super.getDadosRetorno();
	}

	@Transient
	public byte[] getDadosRetorno() {
		return GZIP.uncompress(super.getDadosRetorno());
	}

	@Column(name = "CMSGSEFAZ")
	public String getCodigoMensagemSefaz() {
		return super.getCodigoMensagemSefaz();
	}

	@Column(name = "XMSGSEFAZ")
	public String getMensagemSefaz() {
		return super.getMensagemSefaz();
	}

	@Column(name = "SCHEMA_XSD")
	public String getSchemaXsd() {
		return super.getSchemaXsd();
	}

	@Override
	public void setDadosExtendidos(final byte[] dadosExtendidos) {
		super.setDadosExtendidos(GZIP.compress(dadosExtendidos));
	}

	protected void setExtendidos(final byte[] data) {
		super.setDadosExtendidos(data);
	}

	@Override
	public int hashCode() {
		// Depends only on pk: the result is 31 * 1 + pk.hashCode(), or 31 when pk is null.
		final int prime = 31;
		int result = 1;
		result = (prime * result) + ((this.pk == null) ? 0 : this.pk.hashCode());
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
		// Compares exact classes, so two different subclasses holding the same key are never
		// equal.
		if (getClass() != obj.getClass()) {
			return false;
		}
		final DocumentoTO other = (DocumentoTO) obj;
		if (this.pk == null) {
			if (other.pk != null) {
				return false;
			}
		} else if (!this.pk.equals(other.pk)) {
			return false;
		}
		return true;
	}

	/**
	 * Composite key embedded in the owning row: the CHAVE column plus the CODEMI foreign key,
	 * which may not be null.
	 */
	@Embeddable
	protected static final class DocumentoPK implements Serializable {

		private static final long serialVersionUID = -7726307475102038129L;

		private String chave;
		private EmitenteTO emitente;

		@Column(name = "CHAVE")
		public String getChave() {
			return this.chave;
		}

		public void setChave(final String chave) {
			this.chave = chave;
		}

		@ManyToOne
		@JoinColumn(name = "CODEMI", nullable = false)
		public EmitenteTO getEmitente() {
			return this.emitente;
		}

		public void setEmitente(final EmitenteTO emitente) {
			this.emitente = emitente;
		}

		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// Worked example: when chave and emitente are both null, the result is 31 * (31 * 1 +
			// 0) + 0 = 961.
			result = (prime * result) + ((this.chave == null) ? 0 : this.chave.hashCode());
			result = (prime * result) + ((this.emitente == null) ? 0 : this.emitente.hashCode());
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
			final DocumentoPK other = (DocumentoPK) obj;
			if (this.chave == null) {
				if (other.chave != null) {
					return false;
				}
			} else if (!this.chave.equals(other.chave)) {
				return false;
			}
			if (this.emitente == null) {
				if (other.emitente != null) {
					return false;
				}
			} else if (!this.emitente.equals(other.emitente)) {
				return false;
			}
			return true;
		}

		/**
		 * Returns chave only, so the emitente part of the key does not show, and the result is
		 * null when chave is unset.
		 */
		@Override
		public String toString() {
			return this.getChave();
		}
	}

	/**
	 * Retorna os atributos com seus respectivos valores em um Map,
	 * gerado pelo ConverterUtil
	 * 
	 * @return Map com os dados do objeto atual.
	 */
	@Transient
	public Map<String, Object> retornarDadosReplicacao() {
		return ConverterUtil.convert(this);
	}

	/**
	 * Transfere os valores contidos no Map como atributos para o objeto atual
	 * que estão contido em seus respectivos nomes no map
	 * 
	 * @param dadosReplicacao dados a transferir, indexados pelo nome do atributo
	 */
	public void pupularDadosReplicacao(final Map<String, Object> dadosReplicacao) {
		ConverterUtil.populate(this, dadosReplicacao);
	}

	@Column(name = "DT_ALT")
	public Date getDataUltimaAlteracao() {
		return this.dataUltimaAlteracao;
	}

	@Override
	@Column(name = "QTDENVEMAIL")
	public Integer getTentativasEmail() {
		return super.getTentativasEmail();
	}

	@Override
	public void setTentativasEmail(Integer emails) {
		super.setTentativasEmail(emails);
	}

	@Override
	@Column(name = "QTDRET")
	public Integer getTentativasRetorno() {
		return super.getTentativasRetorno();
	}

	/**
	 * Inverse side of the relation: DocumentoAuxiliarTO owns the link through its
	 * pk.documentoFiscal property. The auxiliary documents load lazily, and every persistence
	 * operation on this document cascades to them.
	 */
	@Override()
	@OneToMany(cascade = CascadeType.ALL, fetch = FetchType.LAZY, targetEntity = DocumentoAuxiliarTO.class, mappedBy = "pk.documentoFiscal")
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

	public void setDataUltimaAlteracao(final Date data) {
		this.dataUltimaAlteracao = data;
	}

	/**
	 * Registers ConverterUtil.CONVERTER with BeanUtils' ConvertUtils for DocumentoStatus, so
	 * BeanUtils conversions to that type go through it. The registration is static and global to
	 * ConvertUtils.
	 */
	public static void registrar() {
		ConvertUtils.register(ConverterUtil.CONVERTER, DocumentoStatus.class);
	}

	@Override
	@Column(name = "EMAILSSUCESSO")
	public String getEmailsSucesso() {
		return super.getEmailsSucesso();
	}

	@Override
	public void setEmailsSucesso(String emailsSucesso) {
		super.setEmailsSucesso(emailsSucesso);
	}
	
	/**
	 * Follows the same compress-on-write rule. getDadosTelnoliaOriginais uncompresses, and the
	 * XMLNEOGRID column receives the stored bytes through getXmlTelnolia and setXmlTelnolia.
	 */
	@Override
	public void setDadosTelnoliaOriginais(byte[] dadosTelnoliaOriginais) {
		super.setDadosTelnoliaOriginais(GZIP.compress(dadosTelnoliaOriginais));
	}
	
	/**
	 * Compresses on write, as the other payloads do. getDadosTotvsOriginais uncompresses, and the
	 * XMLTSS column receives the stored bytes through getXmlTotvs and setXmlTotvs.
	 */
	@Override
	public void setDadosTotvsOriginais(byte[] dadosTotvsOriginais) {
		super.setDadosTotvsOriginais(GZIP.compress(dadosTotvsOriginais));
	}

	@Override
	@Column(name = "APPMSGID")
	public String getAppMessageId() {
		return super.getAppMessageId();
	}

	@Override
	public void setAppMessageId(String appMessageId) {
		super.setAppMessageId(appMessageId);
		
	}
}
