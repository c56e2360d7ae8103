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
import org.hibernate.annotations.Fetch;
import org.hibernate.annotations.FetchMode;

/**
 * The batch's NFSe documents are loaded eagerly through the NFSELOTE join table, by a select of
 * their own (Hibernate 3.6 cannot join-fetch them beside the lot's key-many-to-one emitente). Second-level
 * caching is turned off for this entity.
 */
@Entity(name = "LOTENFSE")
@Cache(usage = CacheConcurrencyStrategy.NONE)
public final class LoteNFSeTO extends LoteTO<NFSeTO> {

	private static final long serialVersionUID = -5897332268672123412L;

	/* (non-Javadoc)
	 * @see com.evbenix.sped.model.to.LoteTO#getDocumentos()
	 */
	@Override
	@ManyToMany(fetch = FetchType.EAGER)
    @JoinTable(name="NFSELOTE")
    @CollectionOfElements
    @Fetch(FetchMode.SELECT)
	public List<NFSeTO> getDocumentos() {
		return super.getDocumentos();
	}
	
	@Override
	public void setDocumentos(List<NFSeTO> documentos){
		super.setDocumentos(documentos);
	}
}
