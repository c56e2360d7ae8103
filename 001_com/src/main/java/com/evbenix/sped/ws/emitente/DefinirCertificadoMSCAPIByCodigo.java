/*
 * Request bean for setting an MSCAPI certificate of the emitter with the given code, together with
 * the password and the certificate alias. On the server a null password stays null, while any
 * other password is stored only through Cripto.encode.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de definirCertificadoMSCAPIByCodigo complex type.
 * Request wrapper of the definirCertificadoMSCAPIByCodigo operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "definirCertificadoMSCAPIByCodigo", propOrder = { "codigo", "senha", "alias" })
public class DefinirCertificadoMSCAPIByCodigo {

	protected Integer codigo;

	protected String senha;

	protected String alias;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer value) {
		this.codigo = value;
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
