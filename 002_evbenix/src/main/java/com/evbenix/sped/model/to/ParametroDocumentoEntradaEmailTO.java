package com.evbenix.sped.model.to;

import com.evbenix.sped.model.ParametroDocumentoEntradaEmail;
import com.evbenix.sped.model.Protocolo;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Implementação JPA POJO para <b>PARAMÊTROS DE E-MAIL DE DOCUMENTO DE ENTRADA</b>.
 * 
 * @see ParametroDocumentoEntradaEmail
 * @see Cache
 * @see CacheConcurrencyStrategy
 * @see Column
 * @see Entity
 * @see Id
 * 
 * @category database persistent classes
 */
@Entity(name = "PARAMENTEMAIL")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class ParametroDocumentoEntradaEmailTO extends ParametroDocumentoEntradaEmail {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 8509951630975460356L;

    /**
     * get CodigoEmitente.
     * 
     * @return CodigoEmitente
     */
    @Override
    @Id
    @Column(name = "CODEMI")
    public Integer getCodigoEmitente() {
        // CODEMI is the primary key and has no generator. The caller must set it before
        // persisting.
        return super.getCodigoEmitente();
    }

    /**
     * get Host.
     * 
     * @return Host
     */
    @Override
    @Column(name = "HOST")
    public String getHost() {
        return super.getHost();
    }

    /**
     * get Port.
     * 
     * @return Port
     */
    @Override
    @Column(name = "PORT")
    public Integer getPort() {
        return super.getPort();
    }

    /**
     * get Username.
     * 
     * @return Username
     */
    @Override
    @Column(name = "USERNAME")
    public String getUsername() {
        return super.getUsername();
    }

    /**
     * get Password.
     * 
     * @return Password
     */
    @Override
    @Column(name = "PASS")
    public String getPassword() {
        return super.getPassword();
    }

    /**
     * get Protocol.
     * 
     * @return {@link Protocolo}
     */
    @Override
    @Column(name = "PROTOCOL")
    public Protocolo getProtocol() {
        return super.getProtocol();
    }

    /**
     * get UseSSL.
     * 
     * @return UseSSL
     */
    @Column(name = "USESSL")
    public Character getSSL() {
        // The boolean is stored as a one-character column: true is written as 'S' and false as
        // 'N'.
        return super.isUseSSL() ? 'S' : 'N';
    }

    /**
     * set UseSSL.
     * 
     * @param ssl
     *            - UseSSL
     */
    public void setSSL(Character ssl) {
        // Only an uppercase 'S' turns the flag on. Null, 'N', a lowercase 's' or any other
        // character all give false. The null check must come first, because comparing a null
        // Character with 'S' unboxes it and throws NullPointerException.
        super.setUseSSL(((ssl != null) && (ssl == 'S')));
    }

    /**
     * get UseTLS.
     * 
     * @return UseTLS
     */
    @Column(name = "USETLS")
    public Character getTLS() {
        // Same 'S'/'N' encoding as USESSL.
        return super.isUseTLS() ? 'S' : 'N';
    }

    /**
     * set UseTLS.
     * 
     * @param tls
     *            - UseTLS
     */
    public void setTLS(Character tls) {
        super.setUseTLS(((tls != null) && (tls == 'S')));
    }

    /**
     * get ativo.
     * 
     * @return ativo.
     */
    @Column(name = "ATIVO")
    public Character getAtivo() {
        return super.isAtivo() ? 'S' : 'N';
    }

    /**
     * set ativo.
     * 
     * @param ativo
     *            - ativo.
     */
    public void setAtivo(Character ativo) {
        // A NULL in ATIVO loads as inactive.
        super.setAtivo(((ativo != null) && (ativo == 'S')));
    }

}
