/*
 * Maps an NFSe cancellation to the CANCNFSE entity, keyed by its own key in CHNFSE and linked
 * eagerly to the cancelled NFSeTO through the CHAVE_DOC and CODEMI columns.
 */
package com.evbenix.nfse.model.to;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.to.CancelamentoTO;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

/**
 * 
 * Transformation Object de Cancelamento de NFSe gerada no Bando de Dados
 * 
 */
@Entity(name = "CANCNFSE")
public class CancelamentoNFSeTO extends CancelamentoTO<NFSe> {

	private static final long serialVersionUID = -3805072372065528026L;

	@Override
	@Id
	@Column(name="CHNFSE")
	public String getChave() {
		return super.getChave();
	}
	
	/**
	 * only hibernate define;
	 * @param chave
	 */
	public void setChaveDocumento(String chave){
	}
	
	/**
	 * The CHAVE_DOC value is always taken from the linked document's key, or null when there is no
	 * document; the setter above discards what is loaded, so this getter never reads a stored
	 * field.
	 */
	@Column(name="CHAVE_DOC")
	public String getChaveDocumento(){
		IDocumento doc = this.getDocumento();
		
		return doc != null ? doc.getChave() : null;
	}

	@Override
	@ManyToOne(targetEntity=NFSeTO.class, fetch=FetchType.EAGER)
	@JoinColumns({
		// Both join columns are read-only here, so this association never writes them; CHAVE_DOC
		// is written through the property above.
		@JoinColumn(name="CHAVE_DOC", referencedColumnName="CHAVE",insertable=false, updatable=false),
		@JoinColumn(name="CODEMI",referencedColumnName="CODEMI",insertable=false, updatable=false)
	})
	public IDocumento getDocumento() {
		return super.getDocumento();
	}

	@Override
	public void setDocumento(IDocumento documento) {
		super.setDocumento(documento);
	}
	
}
