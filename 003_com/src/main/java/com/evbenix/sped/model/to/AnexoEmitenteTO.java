/*
 * Maps the attachment side of an emitter (certificate settings, keystore and logo data) onto the
 * EMITENTE table under its own entity name, and supports replication by converting the bean to and
 * from a map. Mapping annotations sit on the getters, so JPA uses property access and each
 * overridden getter only adds a column name to the inherited value. The superclass holds the data;
 * this class adds just the change date.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.AnexoEmitente;
import com.evbenix.sped.model.IReplicavel;
import com.evbenix.sped.util.ConverterUtil;

import java.util.Date;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * dynamicUpdate and dynamicInsert make Hibernate write only changed columns on update and only
 * non-null columns on insert.
 */
@Entity(name = "ANEXOEMITENTE")
@org.hibernate.annotations.Entity(dynamicUpdate = true, dynamicInsert = true)
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
@Table(name = "EMITENTE")
public class AnexoEmitenteTO extends AnexoEmitente implements IReplicavel {

	private static final long serialVersionUID = -738024793565885074L;
	/**
	 * Stored in DT_ALT and held here rather than in the superclass.
	 */
	private Date dataUltimaAlteracao;

	@Override
	public void pupularDadosReplicacao(Map<String, Object> mapaDados) {
		// Copies map values onto this bean's properties; retornarDadosReplicacao builds the
		// reverse map.
		ConverterUtil.populate(this, mapaDados);
	}

	/**
	 * CODEMI is the primary key of the EMITENTE rows this entity reads.
	 */
	@Override
	@Id
	@Column(name = "CODEMI")
	public int getCodigo() {
		return super.getCodigo();
	}

	@Column(name = "DT_ALT")
	public Date getDataUltimaAlteracao() {
		return dataUltimaAlteracao;
	}

	/**
	 * Transient keeps this computed map out of the column mapping despite its get-like accessor
	 * role.
	 */
	@Override
	@Transient
	public Map<String, Object> retornarDadosReplicacao() {
		return ConverterUtil.convert(this);
	}

	@Override
	public void setDataUltimaAlteracao(Date dataUltimaAlteracao) {
		this.dataUltimaAlteracao = dataUltimaAlteracao;
	}

	@Override
	@Column(name = "TPCERDIG")
	public String getTipoCertificado() {
		return super.getTipoCertificado();
	}

	@Override
	public void setTipoCertificado(String tipoCertificado) {
		super.setTipoCertificado(tipoCertificado);
	}

	@Override
	@Column(name = "PROVCNF")
	public String getProviderConfigAditional() {
		return super.getProviderConfigAditional();
	}

	@Override
	@Column(name = "PROVCNFGEN")
	public String getProviderConfigGenarated() {
		return super.getProviderConfigGenarated();
	}

	@Override
	@Column(name = "DEVMODEL")
	public String getDeviceModel() {
		return super.getDeviceModel();
	}

	@Override
	@Column(name = "CERALI")
	public String getCertificateAlias() {
		return super.getCertificateAlias();
	}

	@Override
	@Column(name = "KSTPSS")
	public String getKeystorePassword() {
		return super.getKeystorePassword();
	}

	/**
	 * Raw keystore bytes go to KSTDAT; no transformation happens in this class.
	 */
	@Override
	@Column(name = "KSTDAT")
	public byte[] getKeyStoreData() {
		return super.getKeyStoreData();
	}

	@Override
	public void setKeyStoreData(byte[] keyStoreData) {
		super.setKeyStoreData(keyStoreData);
	}

	@Override
	@Column(name = "LOGO")
	public byte[] getLogo() {
		return super.getLogo();
	}

	/**
	 * Equality and hashing stay the superclass's; these overrides change nothing.
	 */
	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}
}
