/*
 * Base JPA mapping for cancellation records of a given document type, inherited by entity
 * subclasses, with each persisted value exposed through an overridden getter that names its
 * column. CHAVE is the primary key, and the emitter and queue are many-to-one links through CODEMI
 * and CODFIL. The three XML payloads are kept GZIP-compressed in memory and in the database:
 * public setters compress, public getters decompress and are @Transient, while protected
 * getter/setter pairs hand the stored bytes to Hibernate unchanged. It also supplies IReplicavel's
 * replication map and the DT_ALT change date.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.Cancelamento;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.IReplicavel;
import com.evbenix.sped.model.status.CancelamentoStatus;
import com.evbenix.sped.util.ConverterUtil;
import com.evbenix.sped.util.GZIP;

import java.util.Date;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Id;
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

@MappedSuperclass
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class CancelamentoTO<T extends IDocumento> extends Cancelamento<T> implements
		IReplicavel {

	private static final long serialVersionUID = 6807277692665045676L;
	private Date dataUltimaAlteracao;

	protected CancelamentoTO() {
	}

	/**
	 * Sets key and emitter after the no-argument constructor; getEmitente later casts the emitter
	 * to EmitenteTO, so any other Emitente type would throw ClassCastException there.
	 */
	public CancelamentoTO(String chNFe, Emitente emitente) {
		this();
		setChave(chNFe);
		setEmitente(emitente);
	}

	@Override
	@Id
	@Column(name = "CHAVE")
	@Basic
	public String getChave() {
		return super.getChave();
	}

	@Override
	@Column(name = "SERIE")
	public String getSerie() {
		return super.getSerie();
	}

	@Override
	@Column(name = "QTDENVEMAIL")
	public Integer getTentativasEmail() {
		return super.getTentativasEmail();
	}

	@Override
	@Column(name = "QTDRET")
	public Integer getTentativasRetorno() {
		return super.getTentativasRetorno();
	}

	@Override
	@Column(name = "DHRECBTO")
	@Basic
	public Date getDataRecebimento() {
		return super.getDataRecebimento();
	}

	@Override
	@ManyToOne
	@JoinColumn(name = "CODEMI")
	@Basic
	public EmitenteTO getEmitente() {
		return (EmitenteTO) super.getEmitente();
	}

	@Transient
	@Override
	@Basic
	public IDocumento getDocumento() {
		return super.getDocumento();
	}

	@Override
	public void setDocumento(IDocumento documento) {
		super.setDocumento(documento);
	}

	@Override
	@Column(name = "ID")
	@Basic
	public String getId() {
		return super.getId();
	}

	@Override
	@Column(name = "XMOTIVO")
	@Basic
	public String getMotivo() {
		return super.getMotivo();
	}

	@Override
	@Column(name = "NPROT")
	@Basic
	public String getProtocolo() {
		return super.getProtocolo();
	}

	/**
	 * Takes FilaTO rather than the superclass type so its parameter matches the FilaTO returned by
	 * getFila below, which casts the stored queue back to FilaTO.
	 */
	public void setFila(FilaTO fila) {
		super.setFila(fila);
	}
        
        @Override
        @ManyToOne
        @JoinColumn(name="CODFIL")
        public FilaTO getFila() {
            return (FilaTO) super.getFila();
        }

	@Override
	@Column(name = "SIGNATURE")
	@Basic
	public String getSignature() {
		return super.getSignature();
	}

	@Override
	@Column(name = "CODSTAT")
	@Basic
	public CancelamentoStatus getStatus() {
		return super.getStatus();
	}

	@Override
	@Column(name = "CSTAT")
	@Basic
	public String getStatusSefaz() {
		return super.getStatusSefaz();
	}

	@Override
	@Column(name = "TPAMB")
	@Basic
	public int getTipoAmbiente() {
		return super.getTipoAmbiente();
	}

	@Override
	@Column(name = "CUF")
	@Basic
	public Integer getUf() {
		return super.getUf();
	}

	@Override
	@Column(name = "VERSAO")
	@Basic
	public String getVersao() {
		return super.getVersao();
	}

	@Override
	@Column(name = "VERAPLIC")
	@Basic
	public String getVersaoAplicativo() {
		return super.getVersaoAplicativo();
	}

	/**
	 * Compresses before storing, so the superclass field holds GZIP bytes; for example,
	 * setXmlEnvio(xml) keeps GZIP.compress(xml), Hibernate writes those bytes through getEnvio, on
	 * load setEnvio puts the same bytes back, and getXmlEnvio returns GZIP.uncompress of them, the
	 * original xml.
	 */
	@Override
	@Basic
	public void setXmlEnvio(byte[] xmlEnvio) {
		super.setXmlEnvio(GZIP.compress(xmlEnvio));
	}

	@Override
	@Basic
	public void setXmlEnvioExtendido(byte[] xmlEnvio) {
		super.setXmlEnvioExtendido(GZIP.compress(xmlEnvio));
	}

	/**
	 * Counterpart of getEnvio for loading XMLENV: the column bytes are already compressed, so they
	 * go straight to the superclass instead of through setXmlEnvio, which would compress them a
	 * second time.
	 */
	protected void setEnvio(byte[] data) {
		super.setXmlEnvio(data);
	}

	@Lob
	@Column(name = "XMLENV")
	@Basic
	protected byte[] getEnvio() {
		return super.getXmlEnvio();
	}

	protected void setEnvioExtendido(byte[] data) {
		super.setXmlEnvioExtendido(data);
	}

	@Lob
	@Column(name = "XMLENVEXT")
	@Basic
	protected byte[] getEnvioExtendido() {
		return super.getXmlEnvioExtendido();
	}

	@Override
	@Transient
	public byte[] getXmlEnvio() {
		return GZIP.uncompress(super.getXmlEnvio());
	}

	@Override
	@Transient
	public byte[] getXmlEnvioExtendido() {
		return GZIP.uncompress(super.getXmlEnvioExtendido());
	}

	@Override
	public void setXmlRetorno(byte[] xmlRetorno) {
		super.setXmlRetorno(GZIP.compress(xmlRetorno));
	}

	protected void setRetorno(byte[] data) {
		super.setXmlRetorno(data);
	}

	@Override
	@Transient
	public byte[] getXmlRetorno() {
		return GZIP.uncompress(super.getXmlRetorno());
	}

	@Lob
	@Column(name = "XMLRET")
	@Basic
	protected byte[] getRetorno() {
		return super.getXmlRetorno();
	}

	@Transient
	public Map<String, Object> retornarDadosReplicacao() {
		return ConverterUtil.convert(this);
	}

	public void pupularDadosReplicacao(Map<String, Object> dadosReplicacao) {
		ConverterUtil.populate(this, dadosReplicacao);
	}

	@Column(name = "DT_ALT")
	public Date getDataUltimaAlteracao() {
		return dataUltimaAlteracao;
	}

	@Override
	public void setDataUltimaAlteracao(Date data) {
		this.dataUltimaAlteracao = data;
	}

	/**
	 * Registers ConverterUtil.CONVERTER for CancelamentoStatus in the static commons-beanutils
	 * ConvertUtils registry, so the one call affects every later conversion to that type through
	 * it.
	 */
	public static void registrar() {
		ConvertUtils.register(ConverterUtil.CONVERTER, CancelamentoStatus.class);
	}

}
