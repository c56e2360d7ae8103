/*
 * Persists one batch number per emitter in the LOTENUMBER entity, with the emitter code in CODEMI
 * as primary key and the number in NUMLOTE, cached read-write. Both fields are Integer, so either
 * may be null until set.
 */
package com.evbenix.nfse.model.to;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 
 * Transformation Object do Numero do Lote gerada no Bando de Dados
 * 
 */
@Entity(name = "LOTENUMBER")
@Cache(usage=CacheConcurrencyStrategy.READ_WRITE)
public class LoteNumberTO {

	private Integer numeroLote;
	private Integer codigoEmitente;

	public void setCodigoEmitente(Integer codigoEmitente) {
		this.codigoEmitente = codigoEmitente;
	}
	
	@Id
	@Column(name="CODEMI")
	public Integer getCodigoEmitente() {
		return codigoEmitente;
	}
	
	@Column(name="NUMLOTE")
	public Integer getNumeroLote() {
		return this.numeroLote;
	}
	
	public void setNumeroLote(Integer numeroLote) {
		this.numeroLote = numeroLote;
	}
	
}
