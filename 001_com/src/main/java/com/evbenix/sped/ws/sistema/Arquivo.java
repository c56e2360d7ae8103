/*
 * Holds one file entry of the system service for JAXB. Field access binds the four protected
 * fields directly, and the propOrder fixes their element order as nome, tamanho, situacao, bytes.
 * The two-argument constructor leaves tamanho and bytes null, while the no-argument one is the
 * form JAXB needs to unmarshal.
 */
package com.evbenix.sped.ws.sistema;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de arquivo complex type.
 * A file of the system folder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "arquivo", propOrder = { "nome", "tamanho", "situacao", "bytes" })
public class Arquivo {

	protected String nome;

	protected Long tamanho;

	protected String situacao;

	// The array is stored as given and not copied, so later changes the caller makes to it show
	// through here.
	protected byte[] bytes;

	public Arquivo() {
	}

	public Arquivo(String nome, String situacao) {
		this.nome = nome;
		this.situacao = situacao;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String value) {
		this.nome = value;
	}

	public Long getTamanho() {
		return tamanho;
	}

	public void setTamanho(Long value) {
		this.tamanho = value;
	}

	public String getSituacao() {
		return situacao;
	}

	public void setSituacao(String value) {
		this.situacao = value;
	}

	public byte[] getBytes() {
		return bytes;
	}

	public void setBytes(byte[] value) {
		this.bytes = value;
	}

}
