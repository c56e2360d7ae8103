/*
 * Maps the FornecedorXsd model to the FORNECEDOR_XSD table with a read-write second-level cache;
 * each getter only adds a column mapping to the value held in FornecedorXsd.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.FornecedorXsd;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity(name = "FORNECEDOR_XSD")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class FornecedorXsdTO extends FornecedorXsd {

	private static final long serialVersionUID = -3402521010836858726L;

	/**
	 * The id is drawn from the FORNECEDOR_XSD_SEQ sequence at persist time.
	 */
	@Id
	@Column(name = "ID")
	@SequenceGenerator(name = "FORNECEDOR_XSD_SEQ", sequenceName = "FORNECEDOR_XSD_SEQ")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "FORNECEDOR_XSD_SEQ")
	@Override
	public Integer getId() {
		return super.getId();
	}

	@Column(name = "DESCRICAO")
	@Override
	public String getDescricao() {
		return super.getDescricao();
	}

	@Column(name = "XSD")
	@Override
	public String getXsd() {
		return super.getXsd();
	}

	/**
	 * Mapped as a LOB and, unlike the document payloads, stored as given with no compression step.
	 */
	@Lob
	@Column(name = "XSLMAP")
	@Override
	public byte[] getXslmap() {
		return super.getXslmap();
	}

	@Column(name = "USEMAP")
	@Override
	public Boolean getUsemap() {
		return super.getUsemap();
	}

	@Column(name = "NGLASTUPDATE")
	@Temporal(TemporalType.TIMESTAMP)
	@Override
	public Date getNglastupdate() {
		return super.getNglastupdate();
	}

	@Column(name = "LOGIN")
	@Override
	public String getLogin() {
		return super.getLogin();
	}

	@Column(name = "REF_ID")
	@Override
	public Integer getRefId() {
		return super.getRefId();
	}
	
	/**
	 * A primitive boolean, so PADRAO needs a value in every row, whereas USEMAP is a Boolean and
	 * may be null.
	 */
	@Column(name = "PADRAO")
	@Override
	public boolean isPadrao() {
		return super.isPadrao();
	}

}
