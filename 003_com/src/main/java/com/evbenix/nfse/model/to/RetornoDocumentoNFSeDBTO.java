/*
 * Maps a document return record to the RETDOC table with read-write caching. Every getter here
 * only delegates to RetornoDocumentoDB and attaches its column. Unlike the sibling mappings, the
 * entity name is left to default and the table is named separately.
 */
package com.evbenix.nfse.model.to;

import com.evbenix.sped.model.RetornoDocumentoDB;
import com.evbenix.sped.model.TipoDocumentoIntegracao;
import com.evbenix.sped.model.status.DocumentoIntegracaoStatus;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
@Table(name="RETDOC")
public class RetornoDocumentoNFSeDBTO extends RetornoDocumentoDB {

	private static final long serialVersionUID = 5521953209600715716L;

	/**
	 * NNFINI and NNFFIN are boxed Long, so a range may be stored as null, while CNPJ is a
	 * primitive long.
	 */
	@Override
    @Column(name="NNFINI")
    public Long getNfeInicial() {
    	return super.getNfeInicial();
    }
    
    @Override
    @Column(name="SERIE")
    public String getSerie(){
    	return super.getSerie();
    }
    
    @Override
    @Column(name="CNPJ")
    public long getCnpj(){
    	return super.getCnpj();
    }
    
    @Override
    @Column(name="NNFFIN")
    public Long getNfeFinal(){
    	return super.getNfeFinal();
    }
    
    /**
     * The code key is generated through the RETSEQ generator, which draws from the RET_SEQ
     * database sequence.
     */
    @Override
    @Id
    @Column(name = "CODRET")
    @SequenceGenerator(name = "RETSEQ", sequenceName = "RET_SEQ")
    @GeneratedValue(strategy = GenerationType.AUTO, generator = "RETSEQ")
    public long getCodigo() {
        return super.getCodigo();
    }

    @Override
    @Column(name = "DOCRET")
    public String getRetorno() {
        return super.getRetorno();
    }

    /**
     * The key, document type and status columns are plain mappings with no association to a
     * document entity.
     */
    @Override
    @Column(name = "CHNFE")
    public String getChNFe() {
        return super.getChNFe();
    }

    @Override
    @Column(name = "TIPDOC")
    public TipoDocumentoIntegracao getTipoDocumentoIntegracao() {
        return super.getTipoDocumentoIntegracao();
    }

    @Override
    @Column(name = "STATUS")
    public DocumentoIntegracaoStatus getStatus() {
        return super.getStatus();
    }
    
}
