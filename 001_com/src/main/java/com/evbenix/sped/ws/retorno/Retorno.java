/*
 * JAXB bean of one pending return file, as RetornoWSImpl lists it. Its elements are bound in the
 * order codigo, nome, conteudo, fila.
 */
package com.evbenix.sped.ws.retorno;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de retorno complex type.
 * A return file not yet delivered.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "retorno", propOrder = { "codigo", "nome", "conteudo", "fila" })
public class Retorno {

	// RetornoWSImpl fills this with the queue's code, so every entry of one reply carries the same
	// value.
	protected Integer codigo;

	// The file name taken from the spool entry.
	protected String nome;

	// The file's content, carried as text.
	protected String conteudo;

	// The name of the queue the return belongs to.
	protected String fila;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer value) {
		this.codigo = value;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String value) {
		this.nome = value;
	}

	public String getConteudo() {
		return conteudo;
	}

	public void setConteudo(String value) {
		this.conteudo = value;
	}

	public String getFila() {
		return fila;
	}

	public void setFila(String value) {
		this.fila = value;
	}

}
