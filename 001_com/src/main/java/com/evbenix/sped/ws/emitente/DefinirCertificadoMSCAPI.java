/*
 * Request bean for setting an MSCAPI certificate, with the emitter chosen by CNPJ rather than by
 * code. The field name CNPJ gives the element its upper-case name. The server resolves the CNPJ to
 * a code first and fails when no emitter matches.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de definirCertificadoMSCAPI complex type.
 * Request wrapper of the definirCertificadoMSCAPI operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "definirCertificadoMSCAPI", propOrder = { "CNPJ", "senha", "alias" })
public class DefinirCertificadoMSCAPI {

	protected Long CNPJ;

	protected String senha;

	protected String alias;

	public Long getCNPJ() {
		return CNPJ;
	}

	public void setCNPJ(Long value) {
		this.CNPJ = value;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String value) {
		this.senha = value;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String value) {
		this.alias = value;
	}

}
