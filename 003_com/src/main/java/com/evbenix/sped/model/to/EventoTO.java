package com.evbenix.sped.model.to;

import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.Evento;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.status.EventoStatus;
import com.evbenix.sped.util.GZIP;

import java.io.Serializable;
import java.util.Date;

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

/**
 * Armazenamento dos Eventos de documento eletr?nico no banco de dados.
 */
@Entity
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class EventoTO<T extends IDocumento> extends Evento<T> {

	/**
	 * Primary Key do Evento de Documento Eletr?nico.
	 */
	private EventoPK pk = null;

	/**
	 * Construtor default do Evento de Documento Eletr?nico.
	 */
	public EventoTO() {
		// superclasse
		super();

		// inicializar PK do evento de documento eletr?nico
		this.setPk(new EventoPK());
	}

	/**
	 * Retornar Emitente.
	 * 
	 * @return Emitente.
	 */
	@Override
	@Transient
	public EmitenteTO getEmitente() {
		// The emitente is kept inside the embedded key and is mapped there as CODEMI. This getter
		// is @Transient so the column is not mapped a second time. The constructor creates the
		// key, so this call finds a key to read from.
		return this.pk.getEmitente();
	}

	/**
	 * Alterar Emitente.
	 * 
	 * @param emitente
	 *            Emitente.
	 */
	public void setEmitente(Emitente emitente) {
		// Only an EmitenteTO can be held by the key. Passing any other Emitente throws
		// ClassCastException at this cast.
		this.setEmitente((EmitenteTO) emitente);
	}

	/**
	 * Alterar Emitente.
	 * 
	 * @param emitente
	 *            Emitente.
	 */
	public void setEmitente(EmitenteTO emitente) {
		this.pk.setEmitente(emitente);
	}

	/**
	 * Recuperar C?digo do Documento Eletr?nico.
	 * 
	 * @return C?digo do Documento Eletr?nico.
	 */
	@Transient
	public String getId() {
		// The id belongs to the embedded key and is mapped there as ID, so it stays @Transient
		// here.
		return this.pk.getId();
	}

	/**
	 * Alterar C?digo do Documento Eletr?nico.
	 * 
	 * @param id
	 *            C?digo do Documento Eletr?nico.
	 */
	public void setId(String id) {
		this.pk.setId(id);
	}

	/**
	 * Recuperar Tipo do Evento.
	 * 
	 * @return Tipo do Evento.
	 */
	@Column(name = "TPEVENTO")
	@Override
	public Integer getTipoEvento() {
		return super.getTipoEvento();
	}

	/**
	 * Recuperar N?mero Sequencial do Evento.
	 * 
	 * @return N?mero Sequencial do Evento.
	 */
	@Column(name = "SEQ_EVENTO")
	@Override
	public Integer getSequenciaEvento() {
		return super.getSequenciaEvento();
	}

	/**
	 * Recuperar Data de Recebimento do Evento.
	 * 
	 * @return Data de Recebimento do Evento.
	 */
	@Column(name = "DHEVENTO")
	@Override
	public Date getDataHoraRecebimento() {
		return super.getDataHoraRecebimento();
	}

	/**
	 * Recuperar Descri??o do Evento.
	 * 
	 * @return Descri??o do Evento.
	 */
	@Column(name = "DESCEVENTO")
	@Override
	public String getDescricaoEvento() {
		return super.getDescricaoEvento();
	}

	/**
	 * Recuperar Carta de Corre??o.
	 * 
	 * @return Carta de Corre??o.
	 */
	@Column(name = "CORRECAO")
	@Override
	public String getCorrecao() {
		return super.getCorrecao();
	}

	/**
	 * Recuperar Data de Retorno do Evento.
	 * 
	 * @return Data de Retorno do Evento.
	 */
	@Column(name = "DHRETORNO")
	@Override
	public Date getDataHoraRetorno() {
		return super.getDataHoraRetorno();
	}

	/**
	 * Retornar dados do evento.
	 * 
	 * @return Evento.
	 */
	@Lob
	@Column(name = "XMLENVIO")
	protected byte[] getNormal() {
		// Hibernate reads and writes XMLENVIO through this pair, which hands the stored bytes
		// straight to the superclass. Those bytes are already compressed. Routing them through
		// setDadosNormal would compress them a second time.
		return super.getDadosNormal();
	}

	/**
	 * Alterar dados do evento.
	 * 
	 * @param dados
	 *            Evento.
	 */
	protected void setNormal(byte[] dados) {
		super.setDadosNormal(dados);
	}

	/**
	 * Persistir dados do evento.
	 * 
	 * @param dados
	 *            Dados do evento.
	 */
	@Override
	public void setDadosNormal(byte[] dados) {
		// Callers pass plain bytes, and they are compressed before being kept. The field and the
		// column therefore always hold the compressed form.
		super.setDadosNormal(GZIP.compress(dados));
	}

	/**
	 * Retornar dados do evento.
	 * 
	 * @return Evento.
	 */
	@Transient
	@Override
	public byte[] getDadosNormal() {
		// @Transient keeps the uncompressed view out of the mapping. Each call decompresses again.
		return GZIP.uncompress(super.getDadosNormal());
	}

	/**
	 * This is the same raw mapping as getNormal, for XMLEXTENDIDO. setExtendidos must keep calling
	 * the superclass setter, or loaded data would be compressed twice.
	 */
	@Lob
	@Column(name = "XMLEXTENDIDO")
	protected byte[] getExtendidos() {
		return super.getDadosExtendidos();
	}

	protected void setExtendidos(byte[] dados) {
		super.setDadosExtendidos(dados);
	}

	@Override
	@Transient
	public byte[] getDadosExtendidos() {
		return GZIP.uncompress(super.getDadosExtendidos());
	}

	/**
	 * Compressed on the way in, like setDadosNormal. The public getter decompresses on the way
	 * out.
	 */
	@Override
	public void setDadosExtendidos(byte[] dados) {
		super.setDadosExtendidos(GZIP.compress(dados));
	}

	/**
	 * Recuperar dados do retorno do evento.
	 * 
	 * @return Evento.
	 */
	@Lob
	@Column(name = "XMLRETORNO")
	protected byte[] getRetorno() {
		// Raw compressed bytes for XMLRETORNO. The setter below bypasses setDadosRetorno for the
		// same reason as setNormal.
		return super.getDadosRetorno();
	}

	/**
	 * Alterar dados do retorno do evento.
	 * 
	 * @param dados
	 *            Evento.
	 */
	protected void setRetorno(byte[] dados) {
		super.setDadosRetorno(dados);
	}

	/**
	 * Persistir dados do retorno do evento.
	 * 
	 * @param dados
	 *            Dados do evento.
	 */
	@Override
	public void setDadosRetorno(byte[] dados) {
		super.setDadosRetorno(GZIP.compress(dados));
	}

	/**
	 * Retornar dados do retorno do evento.
	 * 
	 * @return Evento.
	 */
	@Transient
	@Override
	public byte[] getDadosRetorno() {
		return GZIP.uncompress(super.getDadosRetorno());
	}

	/**
	 * Retornar status do evento na SEFAZ.
	 * 
	 * @return C?digo do Status do Evento.
	 */
	@Column(name = "CSTAT")
	@Override
	public Integer getStatusSefaz() {
		return super.getStatusSefaz();
	}

	/**
	 * Retornar Descri??o do Status do Evento.
	 * 
	 * @return Descri??o do Status do Evento.
	 */
	@Column(name = "XMOTIVO")
	@Override
	public String getMotivo() {
		return super.getMotivo();
	}

	/**
	 * Retornar N?mero do Protocolo.
	 * 
	 * @return N?mero do Protocolo.
	 */
	@Column(name = "NPROT")
	@Override
	public Long getProtocolo() {
		return super.getProtocolo();
	}

	/**
	 * Retornar status do Evento do Documento Eletr?nico.
	 * 
	 * @return Status do Evento do Documento Eletr?nico.
	 */
	@Enumerated
	@Column(name = "CODSTAT")
	@Override
	public EventoStatus getStatus() {
		// @Enumerated with no type stores the ordinal. Reordering or inserting EventoStatus
		// constants changes what existing CODSTAT values mean.
		return super.getStatus();
	}

	/**
	 * Retornar quantidade de tentativas de retornos efetuados.
	 * 
	 * @return Retentativas de retorno.
	 */
	@Column(name = "QTDTENTRET")
	@Override
	public Integer getTentativasRetorno() {
		return super.getTentativasRetorno();
	}

	/**
	 * Retornar Primary Key do Evento de Documento Eletr?nico.
	 * 
	 * @return Primary Key do Evento de Documento Eletr?nico.
	 */
	@EmbeddedId
	protected EventoPK getPk() {
		// When loading, Hibernate replaces the key built by the constructor through setPk. Every
		// emitente and id accessor delegates to whichever key is current.
		return this.pk;
	}

	/**
	 * Alterar Primary Key do Evento de Documento Eletr?nico.
	 * 
	 * @param pk
	 *            Primary Key do Evento de Documento Eletr?nico.
	 */
	protected void setPk(EventoPK pk) {
		this.pk = pk;
	}

	/**
	 * Classe que encapsula a Primary Key.
	 */
	@Embeddable
	protected static final class EventoPK implements Serializable {

		/**
		 * Identificador ?nico desta classe.
		 */
		private static final long serialVersionUID = 7753866830214616922L;

		/**
		 * Emitente.
		 */
		private EmitenteTO emitente;

		/**
		 * C?digo do Documento Eletr?nico.
		 */
		private String id;

		/**
		 * Alterar Emitente.
		 * 
		 * @param emitente
		 *            Emitente.
		 */
		public void setEmitente(EmitenteTO emitente) {
			this.emitente = emitente;
		}

		/**
		 * Alterar C?digo do Documento Eletr?nico.
		 * 
		 * @param id
		 *            C?digo do Documento Eletr?nico.
		 */
		public void setId(String id) {
			this.id = id;
		}

		/**
		 * Recuperar Emitente.
		 * 
		 * @return Emitente.
		 */
		@ManyToOne
		@JoinColumn(name = "CODEMI", nullable = false)
		public EmitenteTO getEmitente() {
			return emitente;
		}

		/**
		 * Recuperar C?digo do Documento Eletr?nico.
		 * 
		 * @return C?digo do Documento Eletr?nico.
		 */
		@Column(name = "ID")
		public String getId() {
			return id;
		}

		@Override
		public int hashCode() {
			// Combines emitente and id with the multiplier 31, counting null as 0. It must use
			// exactly the fields that equals compares.
			final int prime = 31;
			int result = 1;
			result = prime * result
					+ ((emitente == null) ? 0 : emitente.hashCode());
			result = prime * result + ((id == null) ? 0 : id.hashCode());
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			// Only keys of the very same class are equal. Each field matches when both are null or
			// when equals holds, with emitente compared by its own equals.
			if (getClass() != obj.getClass())
				return false;
			final EventoPK other = (EventoPK) obj;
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
