package com.evbenix.sped.model.to;

import com.evbenix.sped.model.ParametroEmailNotificacao;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Implementação JPA POJO para <b>PARAMETROS DE E-MAIL DE NOTIFICAÇÕES</b>.
 * 
 * @see ParametroEmailNotificacao
 * @see Entity
 * @see Column
 * @see Cache
 * @see Id
 * @see CacheConcurrencyStrategy
 * 
 * @category database persistent classes
 */
@Entity(name = "PARAM_EMAIL_NOTIFICACOES")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public final class ParametroEmailNotificacaoTO extends ParametroEmailNotificacao {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 8683101871244928619L;

    /**
     * Construtor padrão.
     */
    public ParametroEmailNotificacaoTO() {
        // Every new instance starts with COD 1. A new object saved without changing the key
        // addresses the same row as the existing configuration.
        setCodigo(1);
    }

    /**
     * get codigo.
     * 
     * @return codigo
     */
    @Id
    @Column(name = "COD")
    @Override
    public Integer getCodigo() {
        return super.getCodigo();
    }

    /**
     * get servidor.
     * 
     * @return servidor
     */
    @Column(name = "SERVIDOR")
    @Override
    public String getServidor() {
        return super.getServidor();
    }

    /**
     * get porta.
     * 
     * @return porta
     */
    @Column(name = "PORTA")
    @Override
    public Integer getPorta() {
        return super.getPorta();
    }

    /**
     * get usuário.
     * 
     * @return usuário
     */
    @Column(name = "USUARIO")
    @Override
    public String getUsuario() {
        return super.getUsuario();
    }

    /**
     * get senha.
     * 
     * @return senha
     */
    @Column(name = "SENHA")
    @Override
    public String getSenha() {
        return super.getSenha();
    }

    /**
     * set UseSSL.
     * 
     * @param ssl
     *            - UseSSL
     */
    public void setSsl(Character ssl) {
        // Only an uppercase 'S' enables SSL. Null and every other character give false, and the
        // null check prevents an unboxing NullPointerException.
        super.setSsl((ssl != null) && (ssl == 'S'));
    }

    /**
     * get UseSSL.
     * 
     * @return UseSSL
     */
    @Column(name = "USESSL")
    public Character getSsl() {
        // The getSsl/setSsl pair gives Hibernate one Character property for USESSL. Its value is
        // backed by the boolean in the superclass.
        return isSsl() ? 'S' : 'N';
    }

    /**
     * set UseTLS.
     * 
     * @param tls
     *            - UseTLS
     */
    public void setTls(Character tls) {
        // Same rule as setSsl: only 'S' enables TLS.
        super.setTls((tls != null) && (tls == 'S'));
    }

    /**
     * get UseTLS.
     * 
     * @return UseTLS
     */
    @Column(name = "USETLS")
    public Character getTls() {
        return isTls() ? 'S' : 'N';
    }

}
