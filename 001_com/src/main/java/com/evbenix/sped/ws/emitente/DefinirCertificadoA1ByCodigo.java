/*
 * Request bean for setting an A1 certificate: the emitter code, the keystore password and the
 * keystore bytes. The bytes travel as a list of boxed Byte elements, one element per byte.
 */
package com.evbenix.sped.ws.emitente;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de definirCertificadoA1ByCodigo complex type.
 * Request wrapper of the definirCertificadoA1ByCodigo operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "definirCertificadoA1ByCodigo", propOrder = { "codigo", "senha", "ksBytes" })
public class DefinirCertificadoA1ByCodigo {

	protected Integer codigo;

	protected String senha;

	protected List<Byte> ksBytes;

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

	public List<Byte> getKsBytes() {
		// Creates the list on first use and returns it live, so callers add the bytes to it;
		// EmitenteWSImpl.definirCertificadoA1ByCodigo copies them into a byte array before it
		// loads them.
		if (ksBytes == null) {
			ksBytes = new ArrayList<Byte>();
		}
		return this.ksBytes;
	}

}
