/*
 * Maps a fiscal event onto its database table by overriding the inherited getters to add column
 * annotations, so the mapping is property-based and the superclass keeps the actual values.
 * Identity is the embedded EventoPK (emitter plus id), and the emitter and id accessors read and
 * write that key object. The three XML payloads are held GZIP-compressed in the superclass: the
 * public setDados* methods compress on the way in and the public getDados* methods decompress on
 * the way out. The protected getNormal/getExtendidos/getRetorno pairs are the mapped columns and
 * move the compressed bytes untouched. The replication methods turn the entity into a map and back
 * through ConverterUtil.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.IReplicavel;
import com.evbenix.sped.model.status.EventoStatus;
import com.evbenix.sped.util.ConverterUtil;
import com.evbenix.sped.util.GZIP;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Enumerated;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class EventoTO extends Evento implements IReplicavel {
	
	/**
	 * Set in the constructor; the emitter and id accessors dereference it directly, so it must not
	 * be replaced with null.
	 */
	private EventoPK pk = null;
	private Date dataUltimaAlteracao;
	
	/**
	 * Construtor
	 */
	public EventoTO() {
		// Creating the key here lets setEmitente and setId be called right after construction
		// without a null check.
		setPk(new EventoPK());
	}
	
	@Override
	@Transient
	public EmitenteTO getEmitente() {
		return pk.getEmitente();
	}
	public void setEmitente(Emitente emitente) {
		// Casts to EmitenteTO; passing an Emitente of any other class throws ClassCastException.
		setEmitente((EmitenteTO) emitente);
	}
	public void setEmitente(EmitenteTO emitente) {
		pk.setEmitente(emitente);
	}
	
	@Override
	@Transient
	public String getId() {
		return pk.getId();
	}
	public void setId(String id) {
		pk.setId(id);
	}
	
	@Override
	@Column(name="TPEVENTO")
	public Integer getTipoEvento() {
		return super.getTipoEvento();
	}
	
	@Override
	@Column(name="SEQ_EVENTO")
	public Integer getSequenciaEvento() {
		return super.getSequenciaEvento();
	}
	
	@Override
	@Column(name="DHEVENTO")
	public Date getDataHoraRecebimento() {
		return super.getDataHoraRecebimento();
	}
	
	@Override
	@Column(name="CHAVE_DOC")
	public String getChaveDocumento() {
		return super.getChaveDocumento();
	}
	
	@Override
	@Column(name="DESCEVENTO")
	public String getDescricaoEvento() {
		return super.getDescricaoEvento();
	}
	
	@Override
	@Column(name="CORRECAO")
	public String getCorrecao() {
		return super.getCorrecao();
	}
	
	@Override
	@Column(name="DHRETORNO")
	public Date getDataHoraRetorno() {
		return super.getDataHoraRetorno();
	}
	
	/**
	 * Persisted property for XMLENVIO: it returns the stored, already compressed bytes, and
	 * setNormal stores loaded bytes through super so they are not compressed a second time.
	 */
	@Lob
	@Column(name="XMLENVIO")
	protected byte[] getNormal() {
		return super.getDadosNormal();
	}
	protected void setNormal(byte[] data) {
		super.setDadosNormal(data);
	}
	/**
	 * Compresses before storing, so the superclass field always holds the GZIP form that getNormal
	 * persists.
	 */
	@Override
	public void setDadosNormal(byte[] dadosNormal) {
		super.setDadosNormal(GZIP.compress(dadosNormal));
	}
	
	/**
	 * Transient so the decompressed view is not mapped as a second column; it reverses the
	 * compression done in setDadosNormal.
	 */
	@Override
	@Transient
	public byte[] getDadosNormal() {
		return GZIP.uncompress(super.getDadosNormal());
	}
	
	/**
	 * Same raw-bytes pairing as getNormal, for the XMLEXTENDIDO column.
	 */
	@Lob
	@Column(name="XMLEXTENDIDO")
	protected byte[] getExtendidos() {
		return super.getDadosExtendidos();
	}
	protected void setExtendidos(byte[] data) {
		super.setDadosExtendidos(data);
	}
	@Override
	@Transient
	public byte[] getDadosExtendidos() {
		return GZIP.uncompress(super.getDadosExtendidos());
	}
	@Override
	public void setDadosExtendidos(byte[] dadosExtendidos) {
		super.setDadosExtendidos(GZIP.compress(dadosExtendidos));
	}
	
	/**
	 * Same raw-bytes pairing as getNormal, for the XMLRETORNO column.
	 */
	@Lob
	@Column(name="XMLRETORNO")
	protected byte[] getRetorno() {
		return super.getDadosRetorno();
	}
	protected void setRetorno(byte[] data) {
		super.setDadosRetorno(data);
	}
	@Override
	@Transient
	public byte[] getDadosRetorno() {
		return GZIP.uncompress(super.getDadosRetorno());
	}
	@Override
	public void setDadosRetorno(byte[] dadosRetorno) {
		super.setDadosRetorno(GZIP.compress(dadosRetorno));
	}
	
	@Override
	@Column(name="CSTAT")
	public Integer getStatusSefaz() {
		return super.getStatusSefaz();
	}
	
	@Override
	@Column(name="XMOTIVO")
	public String getMotivo() {
		return super.getMotivo();
	}
	
	@Override
	@Column(name="NPROT")
	public Long getProtocolo() {
		return super.getProtocolo();
	}
	
	@Override
	@Enumerated
	@Column(name="CODSTAT")
	public EventoStatus getStatus() {
		return super.getStatus();
	}
	
	@Override
	@Column(name="QTDTENTRET")
	public Integer getTentativasRetorno() {
		return super.getTentativasRetorno();
	}

	@Override
	@Column(name="QTD_ENV_EMAIL")
	public Integer getTentativasEmail() {
		return super.getTentativasEmail();
	}
	
	/**
	 * Stores the boolean flag as 'S' for true and 'N' for false; in the setter, null or any
	 * character other than 'S' becomes false.
	 */
	@Column(name="IMPRESSO")
	public Character getImpresso(){
		return super.isImpresso() ? 'S' : 'N';
	}
	public void setImpresso(Character impresso) {
		super.setImpresso(impresso != null && impresso.charValue() == 'S');
	}

	/**
	 * Transient so the replication map is not taken as a mapped property.
	 */
	@Transient
	public Map<String, Object> retornarDadosReplicacao() {
		return ConverterUtil.convert(this);
	}
	public void pupularDadosReplicacao(Map<String, Object> dadosReplicacao) {
		ConverterUtil.populate(this, dadosReplicacao);
	}

	@Column(name="DT_ALT")
	public Date getDataUltimaAlteracao() {
		return dataUltimaAlteracao;
	}
	@Override 
	public void setDataUltimaAlteracao(Date data) {
		dataUltimaAlteracao = data;
	}
	
	/**
	 * The composite key object is the entity identifier, so its equals and hashCode decide
	 * identity.
	 */
	@EmbeddedId
	protected EventoPK getPk() {
		return pk;
	}
	protected void setPk(EventoPK pk) {
		this.pk = pk;
	}
	
	/**
	 * Composite key of emitter and id; equals and hashCode both use exactly these two fields so
	 * equal keys hash alike.
	 */
	@Embeddable
	protected static final class EventoPK implements Serializable {

		private static final long serialVersionUID = 7753866830214616922L;
		private EmitenteTO emitente;
		private String id;
		
		public void setEmitente(EmitenteTO emitente) {
			this.emitente = emitente;
		}
		public void setId(String id) {
			this.id = id;
		}
		
		/**
		 * The emitter part of the key is a join to the emitter table through CODEMI and may not be
		 * null.
		 */
		@ManyToOne
		@JoinColumn(name="CODEMI", nullable=false)
		public EmitenteTO getEmitente() {
			return emitente;
		}
		
		@Column(name="ID")
		public String getId() {
			return id;
		}
		
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// With both fields null the result is 31 * (31 * 1 + 0) + 0 = 961.
			result = prime * result + ((emitente == null) ? 0 : emitente.hashCode());
			result = prime * result + ((id == null) ? 0 : id.hashCode());
			return result;
		}
		
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			// Exact class comparison; the class is final, so no subclass instance can be compared
			// here.
			if (getClass() != obj.getClass())
				return false;
			EventoPK other = (EventoPK) obj;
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
	
}
