/*
 * Serializable e-mail settings for one issuer, keyed by codigoEmitente. It holds the mail server
 * connection (host, port, protocol character, user, password, SSL and TLS flags), receipt and read
 * confirmation flags, a send type, and for each of three message kinds, sending, cancellation and
 * event, an active flag plus text, title, sender alias, cco and sender. Sending and cancellation
 * also have an agrupado set of the same text fields; events do not. Apart from tipoEnvio, which
 * its getter normalises, values are returned as stored, and equality looks only at codigoEmitente.
 */
package com.evbenix.sped.model;

import java.io.Serializable;

public class ParametroEmail implements Serializable {

    private static final long serialVersionUID = -1334892979860152311L;

    /**
     * The only value equals and hashCode consult; a new object starts at 0, and two objects both
     * at 0 are equal.
     */
    private int codigoEmitente;
    private String servidor;
    private int porta;
    /**
     * Primitive char, so it reads as the null character until set; no value is checked here.
     */
    private char protocolo;
    private String usuario;
    private String senha;
    private boolean ssl;
    private boolean tls;
    private boolean confirmaRecebimento;
    private boolean confirmaLeitura;
    /**
     * Starts as 'X'; the getter also falls back to 'X' if null is set later.
     */
    private Character tipoEnvio = 'X';
    /**
     * ativo, ativoCancelamento and ativoEvento are separate switches for the three message kinds,
     * each starting false.
     */
    private boolean ativo;
    private String texto;
    private String titulo;
    private String apelidoRemetenteEnvio;
    private String ccoEnvio;
    private String remetente;
    /**
     * The agrupado fields mirror the plain text, title, alias, cco and sender fields for sending;
     * the group below does the same for cancellation.
     */
    private String agrupadoTexto; 
    private String agrupadoTitulo;
    private String agrupadoApelidoRemetenteEnvio;
    private String agrupadoCcoEnvio;
    private String agrupadoRemetente; 
    private boolean ativoCancelamento; 
    private String textoCancelamento; 
    private String tituloCancelamento; 
    private String apelidoRemetenteCancelamento;
    /**
     * Reached through getCcoCanc and setCcoCanc, not through accessors named after the field.
     */
    private String ccoCancelamento;
    private String remetenteCancelamento;
    private String agrupadoTextoCancelamento; 
    private String agrupadoTituloCancelamento;
    private String agrupadoApelidoRemetenteCancelamento;
    private String agrupadoCcoCancelamento;
    private String agrupadoRemetenteCancelamento;
    private boolean ativoEvento;
    private String textoEvento;
    private String tituloEvento;
    private String apelidoRemetenteEvento;
    private String ccoEvento;
    private String remetenteEvento;
    

    public String getRemetenteEvento() {
        return remetenteEvento;
    }

    public void setRemetenteEvento(String remetenteEvento) {
        this.remetenteEvento = remetenteEvento;
    }

    public boolean isAtivoEvento() {
        return ativoEvento;
    }

    public void setAtivoEvento(boolean ativoEvento) {
        this.ativoEvento = ativoEvento;
    }

    public String getTextoEvento() {
        return textoEvento;
    }

    public void setTextoEvento(String textoEvento) {
        this.textoEvento = textoEvento;
    }

    public String getTituloEvento() {
        return tituloEvento;
    }

    public void setTituloEvento(String tituloEvento) {
        this.tituloEvento = tituloEvento;
    }

    public String getApelidoRemetenteEvento() {
        return apelidoRemetenteEvento;
    }

    public void setApelidoRemetenteEvento(String apelidoRemetenteEvento) {
        this.apelidoRemetenteEvento = apelidoRemetenteEvento;
    }
    
    
    public void setCcoEvento(String ccoEvento) {
        this.ccoEvento = ccoEvento;
    }

    
    public String getCcoEvento() {
        return ccoEvento;
    }
    
    public String getServidor() {
        return servidor;
    }

    public void setServidor(String servidor) {
        this.servidor = servidor;
    }

    public int getPorta() {
        return porta;
    }

    public void setPorta(int porta) {
        this.porta = porta;
    }

    public char getProtocolo() {
        return protocolo;
    }

    public void setProtocolo(char protocolo) {
        this.protocolo = protocolo;
    }

    public String getRemetente() {
        return remetente;
    }

    public void setRemetente(String remetente) {
        this.remetente = remetente;
    }

    public String getRemetenteCancelamento() {
        return remetenteCancelamento;
    }

    public void setRemetenteCancelamento(String remetenteCancelamento) {
        this.remetenteCancelamento = remetenteCancelamento;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public String getTexto() {
        return texto;
    }

    public void setTexto(String texto) {
        this.texto = texto;
    }

    public String getTextoCancelamento() {
        return textoCancelamento;
    }

    public void setTextoCancelamento(String textoCancelamento) {
        this.textoCancelamento = textoCancelamento;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getTituloCancelamento() {
        return tituloCancelamento;
    }

    public void setTituloCancelamento(String tituloCancelamento) {
        this.tituloCancelamento = tituloCancelamento;
    }
    
    public Character getTipoEnvio() {
		// Normalises on read only: null yields 'X' and lowercase is uppercased, so after
		// setTipoEnvio('x') this returns 'X' while the field still holds 'x'.
		return tipoEnvio == null ? 'X' : Character.toUpperCase(tipoEnvio);
	}
    
    public void setTipoEnvio(Character tipoEnvio) {
		this.tipoEnvio = tipoEnvio;
	}

    @Override public int hashCode() {
        // Starts at 1 and folds in the code with factor 31: codigoEmitente 5 gives 31 * 1 + 5 =
        // 36, and 0 takes the zero branch to give 31.
        final int prime = 31;
        int result = 1;
        result = prime * result + (getCodigoEmitente() != 0 ? (new Integer(getCodigoEmitente())).hashCode() : 0);
        return result;
    }

    @Override public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ParametroEmail other = (ParametroEmail)obj;
        // The zero branch gives the same outcome as comparing the codes directly, so two objects
        // are equal exactly when they share class and codigoEmitente, whatever their server,
        // credentials or texts; in a HashSet a second configuration for the same issuer counts as
        // a duplicate.
        if (getCodigoEmitente() == 0) {
            if (other.getCodigoEmitente() != 0)
                return false;
        } else if (getCodigoEmitente() != other.getCodigoEmitente())
            return false;
        return true;
    }

   
    public void setCodigoEmitente(int codigoEmitente) {
        this.codigoEmitente = codigoEmitente;
    }

    
    public int getCodigoEmitente() {
        return codigoEmitente;
    }

   
    public boolean isAtivo() {
        return ativo;
    }

   
    public void setAtivo(boolean ativo) {
        this.ativo = ativo;
    }

   
    public boolean isAtivoCancelamento() {
        return ativoCancelamento;
    }

   
    public void setAtivoCancelamento(boolean ativoCancelamento) {
        this.ativoCancelamento = ativoCancelamento;
    }

  
    /**
     * With accessors named setSSL and isSSL, JavaBeans introspection reports the property as SSL,
     * not ssl; tools binding by property name must use that spelling, and the same holds for TLS
     * below.
     */
    public void setSSL(boolean ssl) {
        this.ssl = ssl;
    }

    public boolean isSSL() {
        return ssl;
    }

   
    public void setTLS(boolean tls) {
        this.tls = tls;
    }

    
    public boolean isTLS() {
        return tls;
    }

	/**
	 * Receipt and read confirmation flags are plain booleans that read false until set.
	 */
	public boolean isConfirmaRecebimento() {
		return confirmaRecebimento;
	}

	public void setConfirmaRecebimento(boolean confirmaRecebimento) {
		this.confirmaRecebimento = confirmaRecebimento;
	}

	public boolean isConfirmaLeitura() {
		return confirmaLeitura;
	}

	public void setConfirmaLeitura(boolean confirmaLeitura) {
		this.confirmaLeitura = confirmaLeitura;
	}

    public String getApelidoRemetenteEnvio() {
        return apelidoRemetenteEnvio;
    }

   
    public void setApelidoRemetenteEnvio(String apelidoRemetenteEnvio) {
        this.apelidoRemetenteEnvio = apelidoRemetenteEnvio;
    }

    
    public String getApelidoRemetenteCancelamento() {
        return apelidoRemetenteCancelamento;
    }

    public void setApelidoRemetenteCancelamento(String apelidoRemetenteCancelamento) {
        this.apelidoRemetenteCancelamento = apelidoRemetenteCancelamento;
    }

    
    public String getCcoEnvio() {
        return ccoEnvio;
    }

    
    public void setCcoEnvio(String ccoEnvio) {
        this.ccoEnvio = ccoEnvio;
    }
    /**
     * The bean property exposed here is ccoCanc, although the field is ccoCancelamento.
     */
    public String getCcoCanc(){
    	return ccoCancelamento;
    } 
    public void setCcoCanc(String ccoCanc){
    	this.ccoCancelamento = ccoCanc;
    } 

	/**
	 * The agrupado accessors below apply no checks or defaults and return null for any field never
	 * set.
	 */
	public String getAgrupadoTexto() {
		return agrupadoTexto;
	}

	public void setAgrupadoTexto(String agrupadoTexto) {
		this.agrupadoTexto = agrupadoTexto;
	}

	public String getAgrupadoTitulo() {
		return agrupadoTitulo;
	}

	public void setAgrupadoTitulo(String agrupadoTitulo) {
		this.agrupadoTitulo = agrupadoTitulo;
	}

	public String getAgrupadoApelidoRemetenteEnvio() {
		return agrupadoApelidoRemetenteEnvio;
	}

	public void setAgrupadoApelidoRemetenteEnvio(String agrupadoApelidoRemetenteEnvio) {
		this.agrupadoApelidoRemetenteEnvio = agrupadoApelidoRemetenteEnvio;
	}

	public String getAgrupadoCcoEnvio() {
		return agrupadoCcoEnvio;
	}

	public void setAgrupadoCcoEnvio(String agrupadoCcoEnvio) {
		this.agrupadoCcoEnvio = agrupadoCcoEnvio;
	}

	public String getAgrupadoRemetente() {
		return agrupadoRemetente;
	}

	public void setAgrupadoRemetente(String agrupadoRemetente) {
		this.agrupadoRemetente = agrupadoRemetente;
	}

	public String getAgrupadoTextoCancelamento() {
		return agrupadoTextoCancelamento;
	}

	public void setAgrupadoTextoCancelamento(String agrupadoTextoCancelamento) {
		this.agrupadoTextoCancelamento = agrupadoTextoCancelamento;
	}

	public String getAgrupadoTituloCancelamento() {
		return agrupadoTituloCancelamento;
	}

	public void setAgrupadoTituloCancelamento(String agrupadoTituloCancelamento) {
		this.agrupadoTituloCancelamento = agrupadoTituloCancelamento;
	}

	public String getAgrupadoApelidoRemetenteCancelamento() {
		return agrupadoApelidoRemetenteCancelamento;
	}

	public void setAgrupadoApelidoRemetenteCancelamento(
			String agrupadoApelidoRemetenteCancelamento) {
		this.agrupadoApelidoRemetenteCancelamento = agrupadoApelidoRemetenteCancelamento;
	}

	public String getAgrupadoCcoCancelamento() {
		return agrupadoCcoCancelamento;
	}

	public void setAgrupadoCcoCancelamento(String agrupadoCcoCancelamento) {
		this.agrupadoCcoCancelamento = agrupadoCcoCancelamento;
	}

	public String getAgrupadoRemetenteCancelamento() {
		return agrupadoRemetenteCancelamento;
	}

	public void setAgrupadoRemetenteCancelamento(
			String agrupadoRemetenteCancelamento) {
		this.agrupadoRemetenteCancelamento = agrupadoRemetenteCancelamento;
	}
    
}
