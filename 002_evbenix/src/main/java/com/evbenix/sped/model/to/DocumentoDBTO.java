/*
 * Maps the integration document model onto the ENTDOC table. Each getter of DocumentoDB is
 * overridden only to attach column, key and relation metadata, so Hibernate reads and writes the
 * superclass state through these accessors. Rows are kept in Hibernate's second-level cache with
 * read-write concurrency.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.DocumentoDB;
import com.evbenix.sped.model.TipoDocumentoIntegracao;
import com.evbenix.sped.model.status.DocumentoIntegracaoStatus;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity(name = "ENTDOC") 
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class DocumentoDBTO extends DocumentoDB {

	private static final long serialVersionUID = 5450900870849353292L;

	/**
	 * Callers do not set the key: on insert it is drawn from the ENT_SEQ database sequence through
	 * the ENTSEQ generator and stored in CODENT.
	 */
	@Override
	@Column(name="CODENT")
	@Id
	@SequenceGenerator(name="ENTSEQ",sequenceName="ENT_SEQ")
	@GeneratedValue(strategy=GenerationType.AUTO,generator="ENTSEQ")
	public long getCodigo() {
		return super.getCodigo();
	}
	
	@Override
	@Column(name="TIPDOC")
	public TipoDocumentoIntegracao getTipoDocumentoIntegracao() {
		return super.getTipoDocumentoIntegracao();
	}
	
	@Override
	@Column(name="STATUS")
	public DocumentoIntegracaoStatus getStatus() {
		return super.getStatus();
	}
	
	@Override
	@Column(name="DOCENT")
	public String getDocument() {
		return super.getDocument();
	}
	
	/**
	 * The queue is stored as the CODFIL foreign key. The cast means the superclass must hold a
	 * FilaTO, or reading it throws ClassCastException.
	 */
	@Override
	@ManyToOne
	@JoinColumn(name="CODFIL")
	public FilaTO getFila() {
		return (FilaTO) super.getFila();
	}
	
}
