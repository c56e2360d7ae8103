package com.evbenix.portal.ws;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Classe Java de dadosResumidosUsuario complex type.
 * A portal user, summarised.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "dadosResumidosUsuario", propOrder = { "codigo", "login", "nome", "email", "senha", "empresas" })
public class DadosResumidosUsuario {

	protected Integer codigo;

	protected String login;

	protected String nome;

	protected String email;

	protected String senha;

	protected List<Empresa> empresas;

	public Integer getCodigo() {
		return codigo;
	}

	public void setCodigo(Integer value) {
		this.codigo = value;
	}

	public String getLogin() {
		return login;
	}

	public void setLogin(String value) {
		this.login = value;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String value) {
		this.nome = value;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String value) {
		this.email = value;
	}

	public String getSenha() {
		return senha;
	}

	public void setSenha(String value) {
		this.senha = value;
	}

	public List<Empresa> getEmpresas() {
		if (empresas == null) {
			empresas = new ArrayList<Empresa>();
		}
		return this.empresas;
	}

}
