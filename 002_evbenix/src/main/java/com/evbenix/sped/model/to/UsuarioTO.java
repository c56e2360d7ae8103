/*
 * Maps Usuario onto the USUARIO table, keyed by the login string, and eagerly joins its
 * authentication record and profile. It adds a last-change date plus helpers that turn the entity
 * into and from a map through ConverterUtil and expose its key as a one-entry map.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.Autenticacao;
import com.evbenix.sped.model.IRemovivel;
import com.evbenix.sped.model.Usuario;
import com.evbenix.sped.util.ConverterUtil;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity(name = "USUARIO")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public final class UsuarioTO extends Usuario implements IRemovivel {

  /** serialVersionUID */
  private static final long serialVersionUID = 3029521459997065831L;

  private Date dataUltimaAlteracao;

  /**
   * No generator is declared, so the login must be assigned before persisting, and the column
   * limits it to 20 characters.
   */
  @Id
  @Column(name = "LOGUSU", length = 20)
  @Override
  public String getUsuario() {
    return super.getUsuario();
  }

  /**
   * targetEntity names AutenticacaoTO because the getter returns the model type Autenticacao, and
   * EAGER loads it with every user.
   */
  @ManyToOne(targetEntity = AutenticacaoTO.class, fetch = FetchType.EAGER)
  @JoinColumn(name = "CODAUT", referencedColumnName = "CODAUT")
  @Override
  public Autenticacao getAutenticacao() {
    return super.getAutenticacao();
  }

  @Column(name = "SENUSU", length = 50)
  @Override
  public String getSenha() {
    return super.getSenha();
  }

  @Column(name = "NOMUSU", length = 50)
  @Override
  public String getNome() {
    return super.getNome();
  }

  @ManyToOne(fetch = FetchType.EAGER)
  @JoinColumn(name = "CODPERF")
  @Override
  public PerfilTO getPerfil() {
    return (PerfilTO) super.getPerfil();
  }

  /**
   * Gives property access a setter whose parameter matches the PerfilTO getter type.
   */
  public void setPerfil(final PerfilTO perfilTO) {
    super.setPerfil(perfilTO);
  }

  @Transient
  public Map<String, Object> retornarDadosReplicacao() {
    return ConverterUtil.convert(this);
  }

  public void pupularDadosReplicacao(Map<String, Object> dadosReplicacao) {
    ConverterUtil.populate(this, dadosReplicacao);
  }

  @Column(name = "DT_ALT")
  public Date getDataUltimaAlteracao() {
    return dataUltimaAlteracao;
  }

  public void setDataUltimaAlteracao(final Date data) {
    dataUltimaAlteracao = data;
  }

  /**
   * Returns an immutable map with the single entry usuario mapped to the login, and a null login
   * is kept as a null value.
   */
  public Map<String, Object> retornarChave() {
    return Collections.singletonMap("usuario", getUsuario());
  }

}
