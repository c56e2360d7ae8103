/*
 * Maps an NFSe batch to the LOTENFSE entity, uncached, whose documents are NFSeTO rows linked
 * through the NFSELOTE join table.
 */
package com.evbenix.nfse.model.to;

import com.evbenix.sped.model.to.LoteTO;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.CollectionOfElements;

/**
 * 
 * Transformation Object para Lote da NFSe gerada no Bando de Dados
 * 
 */
@Entity(name = "LOTENFSE")
@Cache(usage=CacheConcurrencyStrategy.NONE)
public final class LoteNFSeTO extends LoteTO<NFSeTO> {

	private static final long serialVersionUID = -5897332268672123412L;


	/**
	 * Delegates to the parent; with eager fetching, loading a batch also loads every linked NFSe
	 * in the same step.
	 */
	@Override
	@ManyToMany(fetch = FetchType.EAGER)
	@JoinTable(name="NFSELOTE")
	@CollectionOfElements
	public List<NFSeTO> getDocumentos() {
		return super.getDocumentos();
	}
	
	@Override
	public void setDocumentos(List<NFSeTO> documentos) {
		super.setDocumentos(documentos);
	}
	

}
