/*
 * Maps the emitter's certificate, key store, provider configuration, logo and key-name columns for
 * JPA and Hibernate, using annotations on overridden getters that return the superclass value. The
 * entity name ANEXOEMITENTE differs from its table EMITENTE, and CODEMI is the key. For
 * IReplicavel, the replication map is produced and read back through ConverterUtil, and the change
 * date is kept here in DT_ALT.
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
 * dynamicInsert and dynamicUpdate make Hibernate build each INSERT with only the non-null columns
 * and each UPDATE with only the changed ones, so large byte columns such as KSTDAT and LOGO are
 * not rewritten when they did not change.
 */
@Entity(name = "ANEXOEMITENTE")
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
@Table(name = "EMITENTE")
public class AnexoEmitenteTO extends AnexoEmitente implements IReplicavel {

	private static final long serialVersionUID = -738024793565885074L;
	private Date dataUltimaAlteracao;

	/**
	 * The superclass's int code becomes the primary key column CODEMI; being a primitive it can
	 * never be null.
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

	@Transient
	public Map<String, Object> retornarDadosReplicacao() {
		return ConverterUtil.convert(this);
	}

	public void pupularDadosReplicacao(Map<String, Object> dadosReplicacao) {
		ConverterUtil.populate(this, dadosReplicacao);
	}

	@Override
	public void setDataUltimaAlteracao(Date data) {
		this.dataUltimaAlteracao = data;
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

	@Override
	@Column(name = "PRIKEYNAME")
	public String getPrivateKeyName() {
		return super.getPrivateKeyName();
	}

	@Override
	@Column(name = "PUBKEYNAME")
	public String getPublicKeyName() {
		return super.getPublicKeyName();
	}

	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

}
