/*
 * Base mapping for cancellation records, shared by concrete entity subclasses through
 * @MappedSuperclass. The XML payloads are stored gzip-compressed: public setters compress before
 * storing in the superclass, public getters decompress and are transient, and protected getter and
 * setter pairs map the raw compressed bytes to LOB columns for JPA. Replication converts the bean
 * to and from a map, and registrar installs a BeanUtils converter for CancelamentoStatus.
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
public abstract class CancelamentoTO<T extends IDocumento> extends Cancelamento<T> implements IReplicavel {
	private static final long serialVersionUID = 6807277692665045676L;

	/**
	 * Last-change timestamp in DT_ALT, held here rather than in the superclass.
	 */
	private Date dataUltimaAlteracao;

	protected CancelamentoTO() {
	}

	public CancelamentoTO(String chave, Emitente emitente) {
		// Runs the protected no-argument constructor, then sets key and emitter.
		this();
		this.setChave(chave);
		this.setEmitente(emitente);
	}

	/**
	 * The document key CHAVE is the primary key, set by the caller rather than generated.
	 */
	@Override
	@Id
	@Column(name = "CHAVE")
	@Basic
	public String getChave() {
		return super.getChave();
	}

	@Column(name = "SERIE")
	@Override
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

	@Column(name = "DHRECBTO")
	@Basic
	public Date getDataRecebimento() {
		return super.getDataRecebimento();
	}

	@ManyToOne
	@JoinColumn(name = "CODEMI")
	@Override
	@Basic
	public EmitenteTO getEmitente() {
		// Mapped as a many-to-one on CODEMI; the cast requires the stored emitter to be an
		// EmitenteTO, otherwise a ClassCastException follows.
		return (EmitenteTO) super.getEmitente();
	}

	@Override
	@Transient
	@Basic
	public IDocumento getDocumento() {
		// Transient, so the linked document is not persisted by this mapping.
		return super.getDocumento();
	}

	@Override
	public void setDocumento(IDocumento documento) {
		super.setDocumento(documento);
	}

	@Column(name = "ID")
	@Basic
	public String getId() {
		return super.getId();
	}

	@Column(name = "XMOTIVO")
	@Override
	@Basic
	public String getMotivo() {
		return super.getMotivo();
	}

	@Column(name = "NPROT")
	@Basic
	@Override
	public String getProtocolo() {
		return super.getProtocolo();
	}

	/**
	 * Takes FilaTO so the setter matches the FilaTO type of the mapped getter.
	 */
	public void setFila(FilaTO fila) {
		super.setFila(fila);
	}

	@ManyToOne
	@JoinColumn(name = "CODFIL")
	@Override
	public FilaTO getFila() {
		return (FilaTO) super.getFila();
	}

	@Column(name = "SIGNATURE")
	@Basic
	public String getSignature() {
		return super.getSignature();
	}

	@Column(name = "CODSTAT")
	@Basic
	@Override
	public CancelamentoStatus getStatus() {
		return super.getStatus();
	}

	@Column(name = "CSTAT")
	@Basic
	@Override
	public String getStatusSefaz() {
		return super.getStatusSefaz();
	}

	@Column(name = "TPAMB")
	@Basic
	@Override
	public int getTipoAmbiente() {
		return super.getTipoAmbiente();
	}

	@Column(name = "CUF")
	@Basic
	@Override
	public Integer getUf() {
		return super.getUf();
	}

	@Column(name = "VERSAO")
	@Override
	@Basic
	public String getVersao() {
		return super.getVersao();
	}

	@Column(name = "VERAPLIC")
	@Basic
	@Override
	public String getVersaoAplicativo() {
		return super.getVersaoAplicativo();
	}

	@Override
	@Basic
	public void setXmlEnvio(byte[] xmlEnvio) {
		// The superclass field holds compressed bytes; compressing here pairs with getXmlEnvio
		// decompressing, so passing data that is already compressed would compress it twice.
		super.setXmlEnvio(GZIP.compress(xmlEnvio));
	}

	@Override
	@Basic
	public void setXmlEnvioExtendido(byte[] xmlEnvioExtendido) {
		super.setXmlEnvioExtendido(GZIP.compress(xmlEnvioExtendido));
	}

	protected void setEnvio(byte[] envio) {
		// Used by JPA when loading: the column already holds compressed bytes, so they are stored
		// as they are, bypassing the public setter's compression.
		super.setXmlEnvio(envio);
	}

	/**
	 * Maps the stored compressed bytes to the XMLENV LOB, reading the superclass field directly so
	 * no decompression happens.
	 */
	@Column(name = "XMLENV")
	@Lob
	@Basic
	protected byte[] getEnvio() {
		return super.getXmlEnvio();
	}

	protected void setEnvioExtendido(byte[] envio) {
		super.setXmlEnvioExtendido(envio);
	}

	@Column(name = "XMLENVEXT")
	@Lob
	@Basic
	protected byte[] getEnvioExtendido() {
		return super.getXmlEnvioExtendido();
	}

	@Override
	@Transient
	public byte[] getXmlEnvio() {
		// Decompresses on every call, giving back the original bytes that setXmlEnvio compressed.
		return GZIP.uncompress(super.getXmlEnvio());
	}

	@Override
	@Transient
	public byte[] getXmlEnvioExtendido() {
		return GZIP.uncompress(super.getXmlEnvioExtendido());
	}

	@Override
	public void setXmlRetorno(byte[] xmlRetorno) {
		// Same compression scheme as the send payloads; setRetorno and getRetorno map the raw
		// bytes to XMLRET.
		super.setXmlRetorno(GZIP.compress(xmlRetorno));
	}

	protected void setRetorno(byte[] retorno) {
		super.setXmlRetorno(retorno);
	}

	@Override
	@Transient
	public byte[] getXmlRetorno() {
		return GZIP.uncompress(super.getXmlRetorno());
	}

	@Column(name = "XMLRET")
	@Lob
	@Basic
	protected byte[] getRetorno() {
		return super.getXmlRetorno();
	}

	/**
	 * Transient keeps this computed map out of the column mapping.
	 */
	@Transient
	public Map<String, Object> retornarDadosReplicacao() {
		return ConverterUtil.convert(this);
	}

	public void pupularDadosReplicacao(Map<String, Object> mapaDados) {
		ConverterUtil.populate(this, mapaDados);
	}

	@Column(name = "DT_ALT")
	public Date getDataUltimaAlteracao() {
		return dataUltimaAlteracao;
	}

	@Override
	public void setDataUltimaAlteracao(Date dataUltimaAlteracao) {
		this.dataUltimaAlteracao = dataUltimaAlteracao;
	}

	public static void registrar() {
		// Registers the converter in the static ConvertUtils registry for CancelamentoStatus, so
		// it affects every ConvertUtils conversion to that type that uses the default registry.
		ConvertUtils.register(ConverterUtil.CONVERTER, CancelamentoStatus.class);
	}

}
