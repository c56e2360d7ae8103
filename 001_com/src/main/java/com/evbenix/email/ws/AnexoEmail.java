package com.evbenix.email.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de anexoEmail complex type.
 * An attachment of a received e-mail.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "anexoEmail", propOrder = { "codigo", "codigoEmail", "nome", "chave", "status", "mensagem" })
public class AnexoEmail {

	protected Integer codigo;

	protected Integer codigoEmail;

	protected String nome;

	protected String chave;

	protected String status;

	protected String mensagem;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer value) {
		this.codigo = value;
	}

	public Integer getCodigoEmail() {
		return codigoEmail;
	}

	public void setCodigoEmail(Integer value) {
		this.codigoEmail = value;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String value) {
		this.nome = value;
	}

	public String getChave() {
		return chave;
	}

	public void setChave(String value) {
		this.chave = value;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String value) {
		this.status = value;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String value) {
		this.mensagem = value;
	}

}
