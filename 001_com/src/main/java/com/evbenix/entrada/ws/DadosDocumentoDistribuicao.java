package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de dadosDocumentoDistribuicao complex type.
 * A document as the distribution service returns it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dadosDocumentoDistribuicao", propOrder = { "chave", "xml", "situacao", "mensagem" })
public class DadosDocumentoDistribuicao {

	protected String chave;

	protected String xml;

	protected String situacao;

	protected String mensagem;

	public String getChave() {
		return chave;
	}

	public void setChave(String value) {
		this.chave = value;
	}

	public String getXml() {
		return xml;
	}

	public void setXml(String value) {
		this.xml = value;
	}

	public String getSituacao() {
		return situacao;
	}

	public void setSituacao(String value) {
		this.situacao = value;
	}

	public String getMensagem() {
		return mensagem;
	}

	public void setMensagem(String value) {
		this.mensagem = value;
	}

}
