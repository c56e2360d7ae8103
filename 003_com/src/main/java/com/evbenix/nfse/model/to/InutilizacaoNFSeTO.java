/*
 * Maps an NFSe number-range voiding to the INUTNFSE entity with second-level caching disabled.
 * Each getter only delegates to the parent to attach its column: range start to NNFINI, range end
 * to NNFFIN and model to MODNFSE.
 */
package com.evbenix.nfse.model.to;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.to.InutilizacaoTO;

import javax.persistence.Column;
import javax.persistence.Entity;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * 
 * Transformation Object de Inutilização de NFSe gerada no Bando de Dados
 * 
 */
@Entity(name = "INUTNFSE")
@Cache(usage=CacheConcurrencyStrategy.NONE)
public class InutilizacaoNFSeTO extends InutilizacaoTO<NFSe> {

	private static final long serialVersionUID = -8854425724922235163L;

	@Override
	@Column(name="NNFINI")
	public long getNumeroInicial() {
		return super.getNumeroInicial();
	}
	
	@Override
	@Column(name="NNFFIN")
	public long getNumeroFinal() {
		return super.getNumeroFinal();
	}
	
	@Override
	@Column(name = "MODNFSE")
	public int getModelo() {
		return super.getModelo();
	}
	
}
