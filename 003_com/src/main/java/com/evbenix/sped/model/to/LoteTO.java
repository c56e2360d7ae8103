/*
 * Maps a batch of documents onto JPA columns, keyed by an embedded pair of batch number and
 * issuer. The number and issuer accessors forward into that key, which the constructors create
 * first. The batch data and receipt XML are held GZIP-compressed in the superclass. Public setters
 * compress, public getters uncompress, and protected inner accessors carry the compressed bytes to
 * the DATA and XMLRECIBO columns. Replication maps the entity with ConverterUtil. registrar
 * installs beanutils converters for the status enum and for List; the List converter rebuilds the
 * document list by loading each listed token through DocumentoDAO.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.dao.AbstractDAOFactory;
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

@MappedSuperclass
@Inheritance(strategy=InheritanceType.TABLE_PER_CLASS)
@Cache(usage=CacheConcurrencyStrategy.NONE)
public abstract class LoteTO<T extends DocumentoTO> extends Lote<T> implements IReplicavel {
	private static final long serialVersionUID = 9041535524001217001L;
	
	/**
	 * Persistence goes through this protected key accessor; getNumber and getEmitente are
	 * transient views onto it.
	 */
	@EmbeddedId
	protected LotePK getPk() {
		return pk;
	}

	protected void setPk(LotePK pk) {
		this.pk = pk;
	}

	/**
	 * Has no initializer; the protected constructor sets it, and after setPk(null) the number and
	 * issuer accessors throw NullPointerException.
	 */
	private LotePK pk;
	
	private Date dataUltimaAlteracao;
	

	/**
	 * Key of the IDLOTE number and the required CODEMI issuer relation.
	 */
	@Embeddable	
	static public class LotePK implements Serializable {
		
		private static final long serialVersionUID = 7820822000072960084L;
		
		private int number; //IDLOTE no banco, sem auto-incrementar
		
		private EmitenteTO emitente; 				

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

		public LotePK() {
			
			super();
			
		}

		public LotePK(int number, EmitenteTO emitente) {
			super();
			setNumber(number);
			setEmitente(emitente);			
		}

		/**
		 * Uses the issuer's CNPJ rather than the issuer object, matching equals; for number 5 with
		 * no issuer the result is 31*31 + 5 = 966.
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			result = prime * result + ( (emitente != null) && (emitente.getCnpj() != null) ? emitente.getCnpj().hashCode() : 0);
			result = prime * result + number;
			return result;
		}

		/**
		 * Two keys match when their numbers are equal and their issuers' CNPJs are equal or both
		 * null, and other issuer fields are ignored. A key with no issuer equals only itself, even
		 * when another key has the same number.
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			if (emitente == null)//se emitente null, ID nao provido
				return false;
			LotePK other = (LotePK) obj;

			if(other.getEmitente() == null)//emitente do outro ID nao provido
				return false;

			if (
					(this.getNumber() == other.getNumber()) &&
					(this.getEmitente().getCnpj() == null
							? other.getEmitente().getCnpj() == null
							: this.getEmitente().getCnpj().equals(other.getEmitente().getCnpj()))
					)
				return true;
			else
				return false;

		}

	}		

	/**
	 * Creates the key before anything else so the number and issuer setters have somewhere to
	 * write.
	 */
	protected LoteTO() {
		setPk(new LotePK());
	}
	
	/**
	 * this() must come first, since setNumber and setEmitente write into the key it creates. The
	 * data passes through setData and so is stored compressed. setEmitente casts, so an issuer
	 * that is not an EmitenteTO throws ClassCastException.
	 */
	public LoteTO(int number, Emitente emitente, String numeroRecibo, byte[] data, Date dataGeracao) {
		this();
		setNumber(number);
		setData(data);
		setEmitente(emitente);
		setNumeroRecibo(numeroRecibo);
		setDataGeracao(dataGeracao);
	}	
	
	@Override
	@ManyToMany(targetEntity=DocumentoTO.class, fetch=FetchType.EAGER)
	@Basic
	@Transient
	public List<T> getDocumentos() {
		return super.getDocumentos();
	}
	
	@Transient
	public int getNumber() {
		return pk.getNumber();
	}

	public void setNumber(int number) {
		pk.setNumber(number);
	}
	
	@Override
	@Column(name="NREC")
	@Basic
	public String getNumeroRecibo() {
		return super.getNumeroRecibo();
	}
	
	@Transient
	@Override
	public EmitenteTO getEmitente() {
		return pk.getEmitente();
	}

	public void setEmitente(Emitente emitente) {
		pk.setEmitente((EmitenteTO) emitente);
	}

	@Override
	@Column(name="DATGER")
	@Basic
	public Date getDataGeracao() {
		return super.getDataGeracao();
	}

	@Override
	@Column(name="DHRECBTO")
	@Basic
	public Date getDataRecebimento() {
		return super.getDataRecebimento();
	}

	@Override
	@Column(name="CODSTAT")
	@Basic
	public LoteStatus getStatus() {
		return super.getStatus();
	}

	@Override
	@Column(name="QTDTNT")
	@Basic
	public Integer getQtdTentativasEnvio() {
		return super.getQtdTentativasEnvio();
	}

	@Override
	@Column(name="XMOTIVO")
	@Basic
	public String getMotivo() {
		return super.getMotivo();
	}

	@Override
	@Column(name="CUF")
	@Basic
	public Integer getUf() {
		return super.getUf();
	}

	@Override
	@Column(name="INFREC")
	@Basic
	public String getInfRec() {
		return super.getInfRec();
	}

	/**
	 * Compresses before storing, so the superclass holds only compressed bytes, and the DATA
	 * column receives them unchanged through getInnerData.
	 */
	@Override
	public void setData(byte[] data) {
		super.setData(GZIP.compress(data));
	}

	@Column(name="DATA")
	@Basic
	@Lob
	protected byte[] getInnerData() {
		return super.getData();
	}
	
	/**
	 * Raw path for loading: bytes from DATA are already compressed and are kept as they are.
	 */
	protected void setInnerData(byte[] data) {
		super.setData(data);;
	}

	@Transient
	@Override
	public byte[] getData() {
		return GZIP.uncompress(super.getData());
	}

	@Override
	@Column(name="CSTAT")
	@Basic
	public String getStatusSefaz() {
		return super.getStatusSefaz();
	}

	/**
	 * true becomes 'S' and false becomes 'N'. On the way back, null or any character other than
	 * 'S' becomes false, so a stored null reads back as 'N'.
	 */
	@Column(name="SCAN")
	@Basic
	public Character getScan() {
		return super.isScan() ? 'S':'N';
	}
	
	public void setScan(Character scan) {
		super.setScan(scan == null ? false:scan == 'S');
	}

	/**
	 * Key-only hash: 31 plus the key's hash, or just 31 when the key is null.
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
		LoteTO other = (LoteTO) obj;
		if (pk == null) {
			if (other.pk != null)
				return false;
		} else if (!pk.equals(other.pk))
			return false;
		return true;
	}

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
	 * Both registrations go into the static beanutils ConvertUtils registry and replace any
	 * earlier converter for LoteStatus and for List.
	 */
	public static final void registrar() {
		ConvertUtils.register(ConverterUtil.CONVERTER, LoteStatus.class);
		ConvertUtils.register(new Converter() {
			@SuppressWarnings({ "rawtypes", "unchecked" })
			@Override
			public Object convert(Class type, Object value) {
				// The DAO is fetched on every conversion, even when the target type is not List.
				DocumentoDAO documentoDAO = AbstractDAOFactory.getFactory().getDocumentoDAO();
				try {
					if(type.equals(List.class)) {
						List list = new ArrayList();
						
						// Strips the first '[' and the first ']' and splits on commas without
						// trimming, so "[10,11]" yields tokens "10" and "11", while "[10, 11]"
						// yields "10" and " 11". The value must not be null, since toString is
						// called on it.
						StringTokenizer st = new StringTokenizer(value.toString().replaceFirst("\\[", "").replaceFirst("\\]", ""),",");
						while(st.hasMoreTokens()) {
							// Tokens for which the DAO returns null are dropped, so the list can
							// be shorter than the input.
							IDocumento doc = documentoDAO.getDocumento(st.nextToken(), null);
							if(doc != null)
								list.add(doc);
						}
						return list;
					}
					// Any target type other than List converts to null.
					return null;
				} catch (NumberFormatException e) {
					e.printStackTrace();
					return null;
				} catch (SQLException e) {
					e.printStackTrace();
					return null;
				}
			}}, 
			List.class);
	}
	
	@Override
	@Transient
	public byte[] getXmlRecibo() {
		return GZIP.uncompress(super.getXmlRecibo());
	}

	/**
	 * Same pattern as the data: compressed on set, stored raw in XMLRECIBO through the inner
	 * accessors, and decompressed on every get.
	 */
	@Override
	public void setXmlRecibo(byte[] xmlRecibo) {
		super.setXmlRecibo(GZIP.compress(xmlRecibo));;
	}

	@Column(name="XMLRECIBO")
	@Basic
	@Lob
	protected byte[] getInnerXmlRecibo() {
		return super.getXmlRecibo();
	}
	
	protected void setInnerXmlRecibo(byte[] xmlRecibo) {
		super.setXmlRecibo(xmlRecibo);
	}	
}
