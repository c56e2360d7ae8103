/*
 * Maps a batch of documents onto JPA/Hibernate columns through annotated getters, keeping the
 * batch data in the superclass and adding a composite key and a change date. The batch number and
 * issuer live only in the embedded LotePK, so every number or issuer getter and setter goes
 * through pk, and the constructor must create pk before any of them runs. The payload and the
 * receipt XML are stored GZIP-compressed: the public setters compress, the public getters
 * uncompress, and the protected "inner" accessors hand the stored bytes to persistence unchanged.
 * registrar() adds global Commons BeanUtils converters, one for LoteStatus and one that rebuilds a
 * document list from a list of keys.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.DAOFactory;
import com.evbenix.sped.dao.intf.DocumentoDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IReplicavel;
import com.evbenix.sped.model.Lote;
import com.evbenix.sped.model.status.LoteStatus;
import com.evbenix.sped.util.ConverterUtil;
import com.evbenix.sped.util.GZIP;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.StringTokenizer;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.FetchType;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;
import javax.persistence.Transient;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.Converter;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Concrete subclasses supply the tables; the annotated getters here define the columns they share,
 * and second-level caching is set to NONE for them.
 */
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@MappedSuperclass
@Cache(usage=CacheConcurrencyStrategy.NONE)
public abstract class LoteTO<T extends DocumentoTO> extends Lote<T> implements IReplicavel {
	
	private static final long serialVersionUID = 9041535524001217001L;
	
	/**
	 * Holds the batch number and issuer. getNumber, getEmitente and their setters dereference it,
	 * so it must not be null when they are called.
	 */
	private LotePK pk;
	
	private Date dataUltimaAlteracao;

	/**
	 * Starts with an empty key so the setters that write into pk can be called right away.
	 */
	protected LoteTO() {
		setPk(new LotePK());
	}
	
	public LoteTO(int number, Emitente emitente, String numeroRecibo, byte[] data, Date dataGeracao) {
		// this() must come first: setNumber and setEmitente write into pk, which the no-argument
		// constructor creates. setData compresses the given bytes before storing them.
		this();
		setNumber(number);
		setData(data);
		setEmitente(emitente);
		setNumeroRecibo(numeroRecibo);
		setDataGeracao(dataGeracao);
	}
	
	@EmbeddedId
	protected LotePK getPk() {
		return pk;
	}

	protected void setPk(LotePK pk) {
		this.pk = pk;
	}

	@Override
	@Transient
	@Basic
	@ManyToMany(fetch = FetchType.EAGER, targetEntity=DocumentoTO.class)
	public List<T> getDocumentos() {
		return super.getDocumentos();
	}

	@Override
	@Transient
	public int getNumber() {
		// Read from the key and not from a field of its own, since IDLOTE is mapped inside LotePK.
		return pk.getNumber();
	}

	public void setNumber(int number) {
		this.pk.setNumber(number);
	}

	@Override
	@Basic
	@Column(name="NREC")
	public String getNumeroRecibo() {
		return super.getNumeroRecibo();
	}

	@Override
	@Transient
	public EmitenteTO getEmitente() {
		return pk.getEmitente();
	}

	public void setEmitente(Emitente emitente) {
		// The cast fails with ClassCastException for any Emitente that is not an EmitenteTO,
		// because the key's join needs the mapped type.
		this.pk.setEmitente((EmitenteTO) emitente);
	}

	@Override
	@Basic
	@Column(name="DATGER")
	public Date getDataGeracao() {
		return super.getDataGeracao();
	}
	
	@Override
	@Basic
	@Column(name="DHRECBTO")
	public Date getDataRecebimento() {
		return super.getDataRecebimento();
	}

	@Override
	@Basic
	@Column(name="CODSTAT")
	public LoteStatus getStatus() {
		return super.getStatus();
	}

	@Override
	@Basic
	@Column(name="QTDTNT")
	public Integer getQtdTentativasEnvio() {
		return super.getQtdTentativasEnvio();
	}
	
	@Override
	@Basic
	@Column(name="XMOTIVO")
	public String getMotivo() {
		return super.getMotivo();
	}
	
	@Override
	@Basic
	@Column(name="CUF")
	public Integer getUf() {
		return super.getUf();
	}
	
	@Override
	@Basic
	@Column(name="INFREC")
	public String getInfRec() {
		return super.getInfRec();
	}
	
	@Override
	public void setData(byte[] data) {
		// Compresses once on each set, so the superclass field always holds compressed bytes; pass
		// plain data, since getData uncompresses only once.
		super.setData(GZIP.compress(data));
	}
	
	/**
	 * The DATA column receives and returns the compressed bytes as they are, so a loaded row lands
	 * in the superclass already compressed, the same form setData produces.
	 */
	@Basic @Lob
	@Column(name="DATA")
	protected byte[] getInnerData() {
		return super.getData();
	}
	
	protected void setInnerData(byte[] innerData) {
		super.setData(innerData);
	}
	
	@Override
	@Transient	
	public byte[] getData() {
		// Uncompresses on every call, so callers that read the payload repeatedly pay for it each
		// time.
		return GZIP.uncompress(super.getData());
	}
	
	@Override
	@Basic
	@Column(name="CSTAT")
	public String getStatusSefaz() {
		return super.getStatusSefaz();
	}
	
	@Basic
	@Column(name="SCAN")
	public Character getScan() {
		// The SCAN column holds 'S' for true and 'N' for false.
		return (super.isScan() ? 'S' : 'N');
	}
	
	public void setScan(Character scan) {
		// Only an uppercase 'S' sets scan; null, 'N', lowercase 's' and any other character give
		// false.
		super.setScan(scan != null && scan == 'S');
	}
	
	/**
	 * Chave primária do objeto <code>LoteTO</code>.
	 */
	@Embeddable
	public static class LotePK implements Serializable {
		
		private static final long serialVersionUID = 7820822000072960084L;
		
		/**
		 * Número do lote.
		 */
		private int number;
		
		/**
		 * Dados do emitente.
		 */
		private EmitenteTO emitente;
		
		/**
		 * Construtor padrão.
		 */
		public LotePK() {}
		
		/**
		 * Construtor com número do lote e emitente.
		 * @param number
		 * @param emitente
		 */
		public LotePK(int number, EmitenteTO emitente) {
			setNumber(number);
			setEmitente(emitente);
		}

		@Column(name="IDLOTE")
		public int getNumber() {
			return number;
		}

		public void setNumber(int number) {
			this.number = number;
		}
		
		@ManyToOne
		@JoinColumn(referencedColumnName="CODEMI", name="CODEMI", nullable=false)
		public EmitenteTO getEmitente() {
			return emitente;
		}

		public void setEmitente(EmitenteTO emitente) {
			this.emitente = emitente;
		}

		@Override
		public int hashCode() {
			// Hashes the issuer's CNPJ, not the issuer object, so two issuer instances with the
			// same CNPJ give equal keys. A null issuer or CNPJ counts as 0; for example number 5
			// with no issuer gives 31 * (31 * 1 + 0) + 5 = 966.
			final int prime = 31;
			int result = 1;
			result = prime
					* result
					+ ((emitente == null || emitente.getCnpj() == null) ? 0 
							: emitente.getCnpj().hashCode());
			result = prime * result + number;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			// A key with no issuer is never equal to another object, even one with the same number
			// and no issuer; only the same instance passes, through the identity check at the top.
			// Two CNPJs that are both null count as equal through Objects.equals.
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			if (this.emitente == null)
				return false;
			LotePK other = (LotePK) obj;
			if (other.getEmitente() == null)
				return false;
			return (this.getNumber() == other.getNumber() && 
					Objects.equals(this.getEmitente().getCnpj(), other.getEmitente().getCnpj()));
		}
		
	}

	@Override
	public int hashCode() {
		// Depends only on the key, so number and issuer CNPJ decide hashing; changing either while
		// the batch is in a hash set or map loses it there.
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
		// Requires the exact same class, so batches of two different subclasses never match even
		// with the same number and issuer.
		if (getClass() != obj.getClass())
			return false;
		LoteTO<?> other = (LoteTO<?>) obj;
		if (pk == null) {
			if (other.pk != null)
				return false;
		} else if (!pk.equals(other.pk))
			return false;
		return true;
	}	
	
	@Override
	@Transient
	public Map<String, Object> retornarDadosReplicacao() {
		// Builds the replication map from this object through ConverterUtil;
		// pupularDadosReplicacao below writes such a map back onto the batch.
		return ConverterUtil.convert(this);
	}

	@Override
	public void pupularDadosReplicacao(Map<String, Object> dadosReplicacao) {
		ConverterUtil.populate(this, dadosReplicacao);
	}

	/**
	 * Change date for the row, stored in DT_ALT; nothing in this class sets it, so callers must.
	 */
	@Column(name="DT_ALT")
	public Date getDataUltimaAlteracao() {
		return dataUltimaAlteracao;
	}

	public void setDataUltimaAlteracao(Date dataUltimaAlteracao) {
		this.dataUltimaAlteracao = dataUltimaAlteracao;
	}
	
	/**
	 * Métodos para registro do conversor para lista, na classe {@link ConvertUtils}.
	 */
	public static final void registrar() {
		// Both registrations go into the static ConvertUtils registry, so they affect every
		// conversion to LoteStatus or List made through it, not only this class's.
		ConvertUtils.register(ConverterUtil.CONVERTER, LoteStatus.class);
		@SuppressWarnings("rawtypes")
		Converter converter = new Converter() {
			@Override
			public Object convert(@SuppressWarnings("rawtypes") Class clazz, Object object) {
				// The DAO is fetched anew on every conversion call.
				DAOFactory<IDocumento> factory = AbstractDAOFactory.getFactory();
				DocumentoDAO<IDocumento> documentoDAO = factory.getDocumentoDAO();
				try {
					// Only List is handled; any other target class gives null.
					if (clazz.equals(List.class)) {
						List<IDocumento> list = new ArrayList<IDocumento>();
						// Removes the first '[' and first ']' and splits on commas. For example,
						// "[A, B]" gives the tokens "A" and " B", and each is trimmed before lookup.
						StringTokenizer stringTokenizer = new StringTokenizer(
								object.toString().replaceFirst("\\[", "")
								.replaceFirst("\\]", ""), ",");
						while (stringTokenizer.hasMoreTokens()) {
							String chave = stringTokenizer.nextToken().trim();
							// Each key is looked up with null as the second argument, and keys
							// with no document are skipped, so the list can be shorter than the
							// number of keys. For "[]" the stripped text is empty, no token comes
							// out and an empty list is returned.
							IDocumento documento = documentoDAO.getDocumento(chave, null);
							if (documento != null) {
								list.add(documento);
							}							
						}
						return list;
					} else {
						return null;
					}
				} catch (NumberFormatException e) {
					e.printStackTrace();
					return null;
				} catch (SQLException e) {
					e.printStackTrace();
					return null;
				}
			}
		};
		
		ConvertUtils.register(converter, List.class);
		
	}
	
	@Override
	@Transient
	public byte[] getXmlRecibo() {
		// Uncompresses the stored receipt on every call, mirroring getData.
		return GZIP.uncompress(super.getXmlRecibo());
	}
	
	@Override
	public void setXmlRecibo(byte[] xmlRecibo) {
		// Compresses before storing, so the superclass field holds the same form that the
		// XMLRECIBO column holds.
		super.setXmlRecibo(GZIP.compress(xmlRecibo));
	}
	
	/**
	 * The XMLRECIBO column carries the compressed bytes unchanged, in both directions.
	 */
	@Basic @Lob
	@Column(name="XMLRECIBO")
	protected byte[] getInnerXmlRecibo() {
		return super.getXmlRecibo();
	}
	
	protected void setInnerXmlRecibo(byte[] innerXmlRecibo) {
		super.setXmlRecibo(innerXmlRecibo);
	}
	
}
