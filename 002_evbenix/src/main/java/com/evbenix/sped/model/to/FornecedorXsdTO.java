/*
 * Maps a supplier XSD record onto the FORNECEDOR_XSD entity by overriding the inherited getters
 * with column annotations, so the superclass keeps the values. The XSL map is a large binary
 * object, and the last-update value keeps both date and time.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.FornecedorXsd;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity(name="FORNECEDOR_XSD")
@Cache(usage=CacheConcurrencyStrategy.READ_WRITE)
public class FornecedorXsdTO extends FornecedorXsd {
	
	private static final long serialVersionUID = -3402521010836858726L;
	
	@Override
	@Id
	@Column(name="ID")
	public Integer getId() {
		return super.getId();
	}
	
	@Override
	@Column(name="DESCRICAO")
	public String getDescricao() {
		return super.getDescricao();
	}
	
	@Override
	@Column(name="XSD")
	public String getXsd() {
		return super.getXsd();
	}
	
	/**
	 * Mapped as a LOB so the binary map is not limited to an ordinary column size.
	 */
	@Override
	@Lob
	@Column(name = "XSLMAP")
	public byte[] getXslmap() {
		return super.getXslmap();
	}
	
	@Override
	@Column(name = "USEMAP")
	public Boolean getUsemap() {
		return super.getUsemap();
	}
	
	@Override
	@Column(name = "NGLASTUPDATE")
	@Temporal(TemporalType.TIMESTAMP)
	public Date getNglastupdate() {
		return super.getNglastupdate();
	}
	
	@Override
	@Column(name = "LOGIN")
	public String getLogin() {
		return super.getLogin();
	}

}
