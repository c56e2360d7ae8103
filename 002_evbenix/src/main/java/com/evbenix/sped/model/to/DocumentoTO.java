/*
 * Persists fiscal documents for table-per-class subclasses, identified by a composite of access
 * key and issuer held in the embedded DocumentoPK. Payloads are gzip-compressed on the way in. The
 * public setters for sending, original, return and extended data compress before storing in the
 * superclass. Protected getter/setter pairs hand those stored bytes unchanged to LOB columns, and
 * the transient public getters decompress them for callers. The key object exists from
 * construction, so chave and emitente can be set before persistence, and Hibernate may later
 * replace it through setPk. Replication passes property values through ConverterUtil as a map.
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

/**
 * With TABLE_PER_CLASS each concrete subclass gets its own table holding all inherited columns;
 * this abstract class has no table of its own.
 */
@Entity
@Inheritance(strategy=InheritanceType.TABLE_PER_CLASS)
public abstract class DocumentoTO extends Documento implements IReplicavel {
	

	/**
	 * The key setters and getters below dereference this without a null check, so it must not be
	 * set to null through setPk.
	 */
	private DocumentoPK pk = null;
	private Date dataUltimaAlteracao;
	
	@Override
	@Enumerated
	@Column(name="CODSTAT")
	public DocumentoStatus getStatus() {
		return super.getStatus();
	}
	
	@Override
	@Transient
	public Cancelamento<IDocumento> getCancelamento(){
		return super.getCancelamento();
	}
	
	/**
	 * Creating the key here lets setChave and setEmitente work on a fresh document before
	 * Hibernate ever assigns an identifier.
	 */
	public DocumentoTO(){
		setPk(new DocumentoPK());
	}
	
	@Transient
	public void setChave(String chave){
		pk.setChave(chave);
	}
	
	/**
	 * The cast makes the call pick the EmitenteTO overload instead of recursing. Passing an
	 * Emitente that is not an EmitenteTO throws ClassCastException.
	 */
	public void setEmitente(Emitente emitente){
		setEmitente((EmitenteTO) emitente);
	}
	
	public void setEmitente(EmitenteTO emitente){
		pk.setEmitente(emitente);
	}
	
	/**
	 * Hibernate reads and writes the identifier through this pair, which is why the chave and
	 * emitente accessors are transient views into it.
	 */
	@EmbeddedId
	protected DocumentoPK getPk() {
		return pk;
	}

	protected void setPk(DocumentoPK pk) {
		this.pk = pk;
	}

	@Override
	@Transient
	public EmitenteTO getEmitente() {
		return pk.getEmitente();
	}

	@Override
	@Transient
	public String getChave(){
		return pk.getChave();
	}
	
	/**
	 * Bytes set here are compressed before they reach the superclass; that compressed form is what
	 * getEnvio hands to the XMLENVIO column.
	 */
	@Override
	public void setDadosEnvio(byte[] dadosEnvio){
		super.setDadosEnvio(GZIP.compress(dadosEnvio));
	}
	
	@Override
	public void setDadosOriginais(byte[] dadosOriginais){
		super.setDadosOriginais(GZIP.compress(dadosOriginais));
	}
	
	/**
	 * Hibernate maps the stored, already compressed bytes here and loads them back through
	 * setEnvio, which skips compression, so a round trip never compresses twice. For example,
	 * setDadosEnvio(xml) stores compress(xml), the column receives that, and after loading,
	 * getDadosEnvio returns uncompress(compress(xml)).
	 */
	@Lob
	@Column(name="XMLENVIO")
	protected byte[] getEnvio(){
		return super.getDadosEnvio();
	}
	
	@Lob
	@Column(name="XMLRPS")
	protected byte[] getXmlRps(){
		return super.getDadosOriginais();
	}
	
	/**
	 * Bytes passed here are kept as they are and later decompressed by getDadosEnvio, so they must
	 * already be gzip data.
	 */
	protected void setEnvio(byte[] data){
		super.setDadosEnvio(data);
	}
	
	protected void setXmlRps(byte[] data){
		super.setDadosOriginais(data);
	}
	
	/**
	 * Transient so the decompressed form is never mapped; each call decompresses the stored bytes
	 * again.
	 */
	@Override
	@Transient
	public byte[] getDadosEnvio(){
		return GZIP.uncompress(super.getDadosEnvio());
	}
	
	@Override
	@Transient
	public byte[] getDadosOriginais(){
		return GZIP.uncompress(super.getDadosOriginais());
	}
	
	@Override
	@Column(name="DEMI")
	public Date getDataEmissao() {
		return super.getDataEmissao();
	}
	
	@Override
	@Column(name="DHRECBTO")
	public Date getDataRecebimento(){
		return super.getDataRecebimento();
	}
	
	@Override
	@Column(name="NPROTENV")
	public String getProtocoloEnvio(){
		return super.getProtocoloEnvio();
	}
	
	@Override
	@Column(name="NPROTREC")
	public String getProtocoloRecebimento(){
		return super.getProtocoloRecebimento();
	}
	
	@Override
	@Column(name="NPROTCAN")
	public String getProtocoloCancelamento() {
		return super.getProtocoloCancelamento();
	}
	
	@Override
	@Column(name="CSTAT")
	public String getStatusSefaz(){
		return super.getStatusSefaz();
	}
	
	@Override
	@Column(name="XMOTIVO")
	public String getMotivo(){
		return super.getMotivo();
	}
	
	@Override
	@Column(name="QTDEMI")
	public int getQuantidadeImpressoes(){
		return super.getQuantidadeImpressoes();
	}
	
	
	@Override
	@ManyToOne
	@JoinColumn(name="CODFIL")
	public FilaTO getFila() {
		return (FilaTO) super.getFila();
	}
	
	/**
	 * Narrowing the parameter to FilaTO keeps the cast in getFila valid when the queue is set
	 * through this overload.
	 */
	public void setFila(FilaTO fila){
		super.setFila(fila);
	}
	
	@Override
	@Column(name="TPOENV")
	public Character getTipoEnvio() {
		return super.getTipoEnvio();
	}
	
	@Override
	@Column(name="TPOIMP")
	public Character getTipoImpressao() {
		return super.getTipoImpressao();
	}
	
	/**
	 * Uses the same stored/decompressed split as the sending data, for XMLEXTENDIDO; on load the
	 * column comes back through setExtendidos.
	 */
	@Lob @Column(name="XMLEXTENDIDO")
	protected byte[] getExtendidos(){
		return super.getDadosExtendidos();
	}
	
	@Override
	@Transient
	public byte[] getDadosExtendidos(){
		return GZIP.uncompress(super.getDadosExtendidos());
	}
	
	
	@Override
	@Column(name="SERIE")
	public String getSerie() {
		return super.getSerie();
	}
	
	/**
	 * Compresses like setDadosEnvio. The stored form reaches XMLRETORNO through getRetorno and
	 * comes back on load through setRetorno without being compressed again.
	 */
	@Override
	public void setDadosRetorno(byte[] dadosRetorno){
		super.setDadosRetorno(GZIP.compress(dadosRetorno));
	}
	
	protected void setRetorno(byte[] data){
		super.setDadosRetorno(data);
	}
	
	@Lob
	@Column(name="XMLRETORNO")
	protected byte[] getRetorno(){
		return super.getDadosRetorno();
	}
	
	@Override
	@Transient
	public byte[] getDadosRetorno(){
		return GZIP.uncompress(super.getDadosRetorno());
	}
	
	@Override
	@Column(name="CMSGSEFAZ")
	public String getCodigoMensagemSefaz(){
		return super.getCodigoMensagemSefaz();
	}
	
	@Override
	@Column(name="XMSGSEFAZ")
	public String getMensagemSefaz(){
		return super.getMensagemSefaz();
	}

	@Override
	@Column(name="SCHEMA_XSD")
	public String getSchemaXsd() {
		return super.getSchemaXsd();
	}
	
	@Override
	public void setDadosExtendidos(byte[] dadosExtendidos){
		super.setDadosExtendidos(GZIP.compress(dadosExtendidos));
	}
	
	protected void setExtendidos(byte[] data){
		super.setDadosExtendidos(data);
	}
	
	/**
	 * Depends only on the key. For example, a null pk gives 31*1+0 = 31, and two documents with
	 * equal chave and emitente hash the same.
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
		// Comparing exact classes means documents of different concrete subclasses are never
		// equal, even with the same key.
		if (getClass() != obj.getClass())
			return false;
		DocumentoTO other = (DocumentoTO) obj;
		if (pk == null) {
			if (other.pk != null)
				return false;
		} else if (!pk.equals(other.pk))
			return false;
		return true;
	}

	/**
	 * Composite identifier embedded in each document's table: the CHAVE column plus the CODEMI
	 * issuer foreign key, which may not be null.
	 */
	@Embeddable
	protected static final class DocumentoPK implements Serializable {
		
		private static final long serialVersionUID = -7726307475102038129L;
		private String chave;
		private EmitenteTO emitente;
		
		@Column(name="CHAVE")
		public String getChave() {
			return chave;
		}

		public void setChave(String chave) {
			this.chave = chave;
		}

		@ManyToOne
		@JoinColumn(name="CODEMI", nullable=false)
		public EmitenteTO getEmitente() {
			return emitente;
		}

		public void setEmitente(EmitenteTO emitente) {
			this.emitente = emitente;
		}

		/**
		 * Combines both parts in order. With both null the result is 31*(31*1+0)+0 = 961, and the
		 * issuer part relies on EmitenteTO's hashCode.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ((chave == null) ? 0 : chave.hashCode());
			result = prime * result
					+ ((emitente == null) ? 0 : emitente.hashCode());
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
			DocumentoPK other = (DocumentoPK) obj;
			if (chave == null) {
				if (other.chave != null)
					return false;
			} else if (!chave.equals(other.chave))
				return false;
			if (emitente == null) {
				if (other.emitente != null)
					return false;
			} else if (!emitente.equals(other.emitente))
				return false;
			return true;
		}
		
		/**
		 * Returns only the key text, which is null when no key was set.
		 */
		@Override
		public String toString(){
			return getChave();
		}
		
	}
	
	/**
	 * Transient so the replication map is not treated as a mapped property; conversion of this
	 * bean is left entirely to ConverterUtil.
	 */
	@Transient
	public Map<String, Object> retornarDadosReplicacao() {
		return ConverterUtil.convert(this);
	}

	public void pupularDadosReplicacao(Map<String, Object> dadosReplicacao) {
		ConverterUtil.populate(this, dadosReplicacao);
	}
	
	/**
	 * The last-change timestamp is held in this class rather than the superclass and stored in
	 * DT_ALT.
	 */
	@Column(name="DT_ALT")
	public Date getDataUltimaAlteracao() {
		return dataUltimaAlteracao;
	}
	
	@Override
	@Column(name="QTDENVEMAIL")
	public Integer getTentativasEmail() {
		return super.getTentativasEmail();
	}
	
	@Override
	public void setTentativasEmail(Integer emails) {
		super.setTentativasEmail(emails);
	}
	
	@Override
	@Column(name="QTDRET")
	public Integer getTentativasRetorno() {
		return super.getTentativasRetorno();
	}

	/**
	 * Cascade ALL makes persist, merge and remove of a document apply to its auxiliary documents
	 * too. The collection loads lazily and is owned by the documentoFiscal field inside each
	 * auxiliary's key.
	 */
	@Override
	@OneToMany(cascade=CascadeType.ALL, fetch=FetchType.LAZY, targetEntity=DocumentoAuxiliarTO.class, mappedBy="pk.documentoFiscal")
	@CollectionOfElements(targetElement=DocumentoAuxiliarTO.class)
	@Basic
	public Set<IDocumentoAuxiliar> getDocumentosAuxiliares() {
		return super.getDocumentosAuxiliares();
	}
	
	@Override
	@Column(name="TPOAMB")
	public Integer getAmbiente() {
		return super.getAmbiente();
	}
	
	@Override
	public void setDataUltimaAlteracao(Date data) {
		dataUltimaAlteracao = data;
	}
	
	/**
	 * Registers the shared ConverterUtil converter globally with commons-beanutils for
	 * DocumentoStatus, so every later beanutils conversion to that type goes through it. It must
	 * run before such conversions.
	 */
	public static void registrar(){
		ConvertUtils.register(ConverterUtil.CONVERTER,DocumentoStatus.class);
	}
	
	@Override
	@Column(name="EMAILSSUCESSO")
	public String getEmailsSucesso() {
		return super.getEmailsSucesso();
	}
	
	@Override
	public void setEmailsSucesso(String emailsSucesso) {
		super.setEmailsSucesso(emailsSucesso);
	}
	
}
