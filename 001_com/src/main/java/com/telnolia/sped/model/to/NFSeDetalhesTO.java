/*
 * Exposes the data of NFSeDetalhes to JPA as the entity NFSE_DETALHES. Each getter is overridden
 * only to carry its mapping and returns the inherited value unchanged. Because the annotations,
 * @Id included, sit on getters, the provider uses property access: it goes through the bean
 * properties of NFSeDetalhes rather than through its fields.
 */
package com.telnolia.sped.model.to;

import com.telnolia.sped.model.NFSeDetalhes;
import com.telnolia.sped.model.NFSeDetalhesStatus;

import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Maps table NFSE_DETALHES through annotated getters, as WorkflowTO does. Emitter, series and RPS
 * number are unique in the table, so a second insert of the same RPS fails and the service updates
 * instead.
 */
@Entity(name = "NFSE_DETALHES")
public class NFSeDetalhesTO extends NFSeDetalhes {

	/**
	 * AUTO with a named generator takes ids from the sequence NFSE_DETALHES_SEQ. JPA's default
	 * allocation size is 50, so the database sequence's increment must agree with it.
	 */
	@Id
	@SequenceGenerator(name = "NFSE_DETALHES_SEQ", sequenceName = "NFSE_DETALHES_SEQ")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "NFSE_DETALHES_SEQ")
	@Column(name = "ID")
	public Integer getId() {
		return super.getId();
	}

	@Column(name = "CODEMI")
	public Integer getCodigoEmitente() {
		return super.getCodigoEmitente();
	}

	@Column(name = "CNPJ_EMITENTE")
	public String getCnpjEmitente() {
		return super.getCnpjEmitente();
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DATA_EMISSAO")
	public Date getDataEmissao() {
		return super.getDataEmissao();
	}

	/**
	 * A primitive long, so an unset number is written as 0 and never as null.
	 */
	@Column(name = "NUMERO_RPS")
	public long getNumeroRps() {
		return super.getNumeroRps();
	}

	@Column(name = "SERIE")
	public String getSerie() {
		return super.getSerie();
	}

	/**
	 * ORDINAL stores the constant's position, so reordering or inserting constants in
	 * NFSeDetalhesStatus changes what stored rows mean.
	 */
	@Enumerated(EnumType.ORDINAL)
	@Column(name = "STATUS")
	public NFSeDetalhesStatus getStatus() {
		return super.getStatus();
	}

	@Column(name = "VALOR_SERVICO")
	public BigDecimal getValorServico() {
		return super.getValorServico();
	}

	@Temporal(TemporalType.TIMESTAMP)
	@Column(name = "DATA_ATUALIZACAO")
	public Date getDataAtualizacao() {
		return super.getDataAtualizacao();
	}
}
