/*
 * Maps the NFSe cancellation entity CANCNFSE. It ties each cancellation to its NFSe through a
 * read-only association on CHAVE_DOC and CODEMI, while CHAVE_DOC itself is written from the
 * document's key.
 */
package com.evbenix.nfse.model.to;

import com.evbenix.nfse.model.NFSe;
import com.evbenix.sped.model.IDocumento;
import com.evbenix.sped.model.to.CancelamentoTO;

import javax.persistence.AttributeOverride;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Entity(name = "CANCNFSE")
// the key CHAVE of the mapped superclass is column CHNFSE here (an @Id redeclared on the
// overriding getter made Hibernate see a second, composite identifier)
@AttributeOverride(name = "chave", column = @Column(name = "CHNFSE"))
public class CancelamentoNFSeTO extends CancelamentoTO<NFSe> {

	private static final long serialVersionUID = -3805072372065528026L;


	/**
	 * Both join columns are insertable and updatable false, so this association never writes them;
	 * CHAVE_DOC is written only through getChaveDocumento.
	 */
	@Override
	@ManyToOne(fetch = FetchType.EAGER, targetEntity = NFSeTO.class)
	@JoinColumns({@JoinColumn(name = "CHAVE_DOC", referencedColumnName = "CHAVE", insertable = false,
			updatable = false), @JoinColumn(name ="CODEMI", referencedColumnName = "CODEMI", insertable = false,
			updatable = false) })
	public IDocumento getDocumento() {
		return super.getDocumento();
	}

	@Override
	public void setDocumento(IDocumento documento) {
		super.setDocumento(documento);
	}

	/**
	 * Left empty because the column value is derived from the document on each read.
	 */
	public void setChaveDocumento(String chave) {
	}

	@Column(name = "CHAVE_DOC")
	public String getChaveDocumento() {
		IDocumento documento = getDocumento();
		return documento != null ? documento.getChave() : null;
	}
}
