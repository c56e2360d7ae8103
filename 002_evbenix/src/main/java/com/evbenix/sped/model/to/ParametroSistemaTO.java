/*
 * Maps the system-wide parameters, proxy settings included, onto the PARAMGERAL table by
 * re-declaring the inherited getters with JPA column annotations. This class itself holds only the
 * key and the last-change date. Each new instance takes key 1, and replication goes through
 * ConverterUtil in the same way as for the other entities.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.IReplicavel;
import com.evbenix.sped.model.ParametroSistema;
import com.evbenix.sped.util.ConverterUtil;

import java.util.Date;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity(name = "PARAMGERAL")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public final class ParametroSistemaTO extends ParametroSistema implements IReplicavel {

	private static final long serialVersionUID = -8222225883114905935L;

	private long codigo;

	private Date dataUltimaAlteracao;

	/**
	 * Every instance built this way gets key 1, so saving a new one targets the same CODSEQ row
	 * unless setCodigo changes it first.
	 */
	public ParametroSistemaTO() {
		setCodigo(1);
	}

	public void setCodigo(long codigo) {
		this.codigo = codigo;
	}

	@Override
	@Column(name = "VERSAO")
	public String getVersao() {
		return super.getVersao();
	}

	@Override
	@Column(name = "INSTALACAO")
	public String getInstalacao() {
		return super.getInstalacao();
	}

	@Override
	public void setInstalacao(String instalacao) {
		super.setInstalacao(instalacao);
	}

	@Override
	@Column(name = "DATAEXECUCAO")
	public Date getDataExecucao() {
		return super.getDataExecucao();
	}

	@Override
	public void setDataExecucao(Date dataExecucao) {
		super.setDataExecucao(dataExecucao);
	}

	@Column(name = "CODSEQ")
	@Id
	public long getCodigo() {
		return codigo;
	}

	@Override
	@Column(name = "SERVPROX")
	public String getServer() {
		return super.getServer();
	}

	@Override
	@Column(name = "PORTPROX")
	public Integer getPort() {
		return super.getPort();
	}

	@Override
	@Column(name = "USUPROX")
	public String getUser() {
		return super.getUser();
	}

	@Override
	@Column(name = "SENPROX")
	public String getPassword() {
		return super.getPassword();
	}

	/**
	 * Excluded from the mapping, this builds the replication map from this instance via
	 * ConverterUtil.convert; pupularDadosReplicacao is its counterpart.
	 */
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
	
	@Override
	@Column(name = "DOMAINPROX")
	public String getDomain() {
		return super.getDomain();
	}
	
	@Override
	@Column(name = "PRODUTO")
	public String getProduto() {
		return super.getProduto();
	}
}
