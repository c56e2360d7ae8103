/*
 * Base JPA mapping for DPEC document records: the key is an embedded DocumentoTO.DocumentoPK
 * holding the emitter and the chave, and the remaining values map to DTREG, NREG, XMOTIVO, CSTAT
 * and DATA. The payload is GZIP-compressed: setDados compresses, getDados decompresses and is
 * @Transient, and the protected getData/setData pair carries the stored bytes to and from DATA
 * unchanged. It also supplies the IReplicavel replication map and the DT_ALT change date.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.DPECDoc;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IReplicavel;
import com.evbenix.sped.model.status.InutilizacaoStatus;
import com.evbenix.sped.util.ConverterUtil;
import com.evbenix.sped.util.GZIP;

import java.util.Date;
import java.util.Map;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Lob;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Transient;

import org.apache.commons.beanutils.ConvertUtils;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@MappedSuperclass
@Cache(usage = CacheConcurrencyStrategy.NONE)
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public abstract class DPECDocumentoTO extends DPECDoc implements IReplicavel {

	private DocumentoTO.DocumentoPK pk = null;
	private Date dataUltimaAlteracao;

	/**
	 * The key object is created here because getEmitente, getChave and their setters all go
	 * through pk; a null pk, for example after setPk(null), would make them throw
	 * NullPointerException.
	 */
	public DPECDocumentoTO() {
		pk = new DocumentoTO.DocumentoPK();
	}

	@EmbeddedId
	protected DocumentoTO.DocumentoPK getPk() {
		return pk;
	}

	protected void setPk(DocumentoTO.DocumentoPK pk) {
		this.pk = pk;
	}

	@Transient
	public Emitente getEmitente() {
		return pk.getEmitente();
	}

	/**
	 * Casts to EmitenteTO, so any other Emitente implementation throws ClassCastException.
	 */
	public void setEmitente(Emitente emitente) {
		pk.setEmitente((EmitenteTO) emitente);
	}

	@Transient
	public String getChave() {
		return pk.getChave();
	}

	public void setChave(String chave) {
		pk.setChave(chave);
	}

	@Override
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DTREG")
	public Date getDataRegistro() {
		return super.getDataRegistro();
	}

	@Override
	@Column(name = "NREG")
	public Long getNumeroRegistro() {
		return super.getNumeroRegistro();
	}

	@Override
	@Column(name = "XMOTIVO")
	public String getMotivo() {
		return super.getMotivo();
	}

	@Override
	@Column(name = "CSTAT")
	public Integer getStatusSefaz() {
		return super.getStatusSefaz();
	}

	@Override
	public void setDados(byte[] dados) {
		super.setDados(GZIP.compress(dados));
	}

	@Column(name = "DATA")
	@Basic
	@Lob
	protected byte[] getData() {
		return super.getDados();
	}

	protected void setData(byte[] data) {
		super.setDados(data);
	}

	@Override
	@Transient
	public byte[] getDados() {
		return GZIP.uncompress(super.getDados());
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
	 * Registers ConverterUtil.CONVERTER for InutilizacaoStatus in the static commons-beanutils
	 * ConvertUtils registry.
	 */
	public static final void registrar() {
		ConvertUtils.register(ConverterUtil.CONVERTER, InutilizacaoStatus.class);
	}

}
