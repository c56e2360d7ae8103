package com.evbenix.sped.model.to;

import com.evbenix.sped.model.IReplicavel;
import com.evbenix.sped.model.ParametroEmail;
import com.evbenix.sped.util.ConverterUtil;

import java.util.Date;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Implementação JPA POJO para <b>PARAMETROS DE E-MAIL DE DOCUMENTO DE
 * SAÍDA</b>.
 * 
 * @see ParametroEmail
 * @see Entity
 * @see Cache
 * @see CacheConcurrencyStrategy
 * @see Column
 * @see Id
 * 
 * @category database persistent classes
 */
@Entity(name = "PARAMEMAIL")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public final class ParametroEmailTO extends ParametroEmail implements IReplicavel {

    /**
     * serialVersionUID.
     */
    private static final long serialVersionUID = 5654129661228518455L;

    /**
     * DT_ALT.
     */
    private Date dataUltimaAlteracao;

    /**
     * get CodigoEmitente.
     * 
     * @return CodigoEmitente
     */
    @Override
    @Id
    @Column(name = "CODEMI")
    public int getCodigoEmitente() {
        // This is a primitive int key with no generator. An unassigned key reads as 0, not null,
        // so the caller must set the real value before persisting.
        return super.getCodigoEmitente();
    }

    /**
     * get Servidor.
     * 
     * @return Servidor
     */
    @Override
    @Column(name = "SERVIDOR")
    public String getServidor() {
        return super.getServidor();
    }

    /**
     * get Porta.
     * 
     * @return Porta
     */
    @Override
    @Column(name = "PORTA")
    public int getPorta() {
        // PORTA is a primitive int. A row with NULL in this column cannot be loaded into it, and
        // Hibernate fails while setting the property.
        return super.getPorta();
    }

    /**
     * get Protocolo.
     * 
     * @return Protocolo
     */
    @Override
    @Column(name = "PROT")
    public char getProtocolo() {
        // PROT is a primitive char, so it has the same restriction as PORTA: a NULL column value
        // cannot be loaded.
        return super.getProtocolo();
    }

    /**
     * get Remetente.
     * 
     * @return Remetente
     */
    @Override
    @Column(name = "REMETENTE")
    public String getRemetente() {
        return super.getRemetente();
    }

    /**
     * get RemetenteCancelamento.
     * 
     * @return RemetenteCancelamento
     */
    @Override
    @Column(name = "REMETENTECANC")
    public String getRemetenteCancelamento() {
        return super.getRemetenteCancelamento();
    }

    /**
     * get ApelidoRemetenteEnvio.
     * 
     * @return ApelidoRemetenteEnvio
     */
    @Override
    @Column(name = "APELIDOREMETENTEENVIO")
    public String getApelidoRemetenteEnvio() {
        return super.getApelidoRemetenteEnvio();
    }

    /**
     * get ApelidoRemetenteCancelamento.
     * 
     * @return ApelidoRemetenteCancelamento
     */
    @Override
    @Column(name = "APELIDOREMETENTECANC")
    public String getApelidoRemetenteCancelamento() {
        return super.getApelidoRemetenteCancelamento();
    }

    /**
     * get CcoEnvio.
     * 
     * @return CcoEnvio
     */
    @Override
    @Column(name = "CCOENVIO")
    public String getCcoEnvio() {
        return super.getCcoEnvio();
    }

    /**
     * get CcoCanc.
     * 
     * @return CcoCanc
     */
    @Override
    @Column(name = "CCOCANC")
    public String getCcoCanc() {
        return super.getCcoCanc();
    }

    /**
     * get Usuario.
     * 
     * @return Usuario
     */
    @Override
    @Column(name = "USUARIO")
    public String getUsuario() {
        return super.getUsuario();
    }

    /**
     * get Senha.
     * 
     * @return Senha
     */
    @Override
    @Column(name = "SENHA")
    public String getSenha() {
        return super.getSenha();
    }

    /**
     * get Texto.
     * 
     * @return Texto
     */
    @Override
    @Column(name = "TEXTO")
    public String getTexto() {
        return super.getTexto();
    }

    /**
     * get TextoCancelamento.
     * 
     * @return TextoCancelamento
     */
    @Override
    @Column(name = "TEXTOCANC")
    public String getTextoCancelamento() {
        return super.getTextoCancelamento();
    }

    /**
     * get Titulo.
     * 
     * @return Titulo
     */
    @Override
    @Column(name = "TITULO")
    public String getTitulo() {
        return super.getTitulo();
    }

    /**
     * get TituloCancelamento.
     * 
     * @return TituloCancelamento
     */
    @Override
    @Column(name = "TITULOCANC")
    public String getTituloCancelamento() {
        return super.getTituloCancelamento();
    }

    /**
     * get TipoEnvio.
     * 
     * @return TipoEnvio
     */
    @Override
    @Column(name = "TPENVIO")
    public Character getTipoEnvio() {
        // TPENVIO is a Character, so unlike PROT it may be NULL in the table.
        return super.getTipoEnvio();
    }

    /**
     * get ativo.
     * 
     * @return ativo.
     */
    @Column(name = "ATIVO")
    public Character getAtivo() {
        // The boolean is written as 'S' or 'N'. A stored NULL loads as inactive through setAtivo.
        return this.isAtivo() ? 'S' : 'N';
    }

    /**
     * set ativo.
     * 
     * @param ativo
     *            - ativo.
     */
    public void setAtivo(Character ativo) {
        // Only an uppercase 'S' activates. Null, lowercase 's' and other characters give false.
        // The null test must come before the comparison, or unboxing throws NullPointerException.
        super.setAtivo(((ativo != null) && (ativo == 'S')));
    }

    /**
     * get ativoCancelamento.
     * 
     * @return ativoCancelamento.
     */
    @Column(name = "ATIVOCANC")
    public Character getAtivoCancelamento() {
        // ATIVOCANC is kept apart from ATIVO, so the cancellation flag and the main flag switch on
        // and off independently.
        return this.isAtivoCancelamento() ? 'S' : 'N';
    }

    /**
     * set ativoCancelamento.
     * 
     * @param ativo
     *            - ativoCancelamento.
     */
    public void setAtivoCancelamento(Character ativo) {
        // Same 'S'-only rule as setAtivo.
        super.setAtivoCancelamento(((ativo != null) && (ativo == 'S')));
    }

    /**
     * get UseSSL.
     * 
     * @return UseSSL
     */
    @Column(name = "USESSL")
    public Character getSSL() {
        // USESSL and USETLS are separate columns. Nothing here keeps them from both being 'S'.
        return this.isSSL() ? 'S' : 'N';
    }

    /**
     * set UseSSL.
     * 
     * @param ssl
     *            - UseSSL
     */
    public void setSSL(Character ssl) {
        // Null or any character other than 'S' disables SSL.
        super.setSSL(((ssl != null) && (ssl == 'S')));
    }

    /**
     * get UseTLS.
     * 
     * @return UseTLS
     */
    @Column(name = "USETLS")
    public Character getTLS() {
        return this.isTLS() ? 'S' : 'N';
    }

    /**
     * set UseTLS.
     * 
     * @param tls
     *            - UseTLS
     */
    public void setTLS(Character tls) {
        // Null or any character other than 'S' disables TLS.
        super.setTLS(((tls != null) && (tls == 'S')));
    }
    
    /**
     * get ConfirmaRecebimento.
     * 
     * @return ConfirmaRecebimento
     */
    @Column(name = "CONFRECEB")
    public Character getConfirmaRecebimento() {
        // CONFRECEB holds 'S' or 'N' and is never written as NULL once saved.
        return this.isConfirmaRecebimento() ? 'S' : 'N';
    }
    
    /**
     * set ConfirmaRecebimento.
     * 
     * @param confirma
     *            - confirmar recebimento.
     */
    public void setConfirmaRecebimento(Character confirma) {
        // Only 'S' enables the confirmation. A null from the database leaves it off.
        super.setConfirmaRecebimento(((confirma != null) && (confirma == 'S')));
    }
    
    /**
     * get ConfirmaLeitura.
     * 
     * @return ConfirmaLeitura
     */
    @Column(name = "CONFLEITU")
    public Character getConfirmaLeitura() {
        return this.isConfirmaLeitura() ? 'S' : 'N';
    }
    
    /**
     * set ConfirmaLeitura.
     * 
     * @param confirma
     *            - confirmar leitura.
     */
    public void setConfirmaLeitura(Character confirma) {
        // Same 'S'-only rule as setConfirmaRecebimento.
        super.setConfirmaLeitura(((confirma != null) && (confirma == 'S')));
    }
    
    /**
     * get AtivoEvento.
     * 
     * @return AtivoEvento
     */
    @Column(name = "ATIVOEVEN")
    public Character getAtivoEvento() {
        // ATIVOEVEN is a third flag, independent of ATIVO and ATIVOCANC.
        return this.isAtivoEvento() ? 'S' : 'N';
    }

    /**
     * Set AtivoEvento.
     * 
     * @param ativo
     *            AtivoEvento
     */
    public void setAtivoEvento(Character ativo) {
        // Null or any character other than 'S' leaves the flag off.
        super.setAtivoEvento(((ativo != null) && (ativo == 'S')));
    }

    /**
     * get ApelidoRemetenteEvento.
     * 
     * @return ApelidoRemetenteEvento
     */
    @Override
    @Column(name = "APEL_REM_EVEN")
    public String getApelidoRemetenteEvento() {
        // The event columns are mapped separately from the send and cancellation columns, so each
        // can hold different values.
        return super.getApelidoRemetenteEvento();
    }

    /**
     * get CcoEvento.
     * 
     * @return CcoEvento
     */
    @Override
    @Column(name = "CCO_EVENTO")
    public String getCcoEvento() {
        return super.getCcoEvento();
    }

    /**
     * get TextoEvento.
     * 
     * @return TextoEvento
     */
    @Override
    @Column(name = "TEXTO_EVENTO")
    public String getTextoEvento() {
        return super.getTextoEvento();
    }

    /**
     * get TituloEvento.
     * 
     * @return TituloEvento
     */
    @Override
    @Column(name = "TITULO_EVENTO")
    public String getTituloEvento() {
        return super.getTituloEvento();
    }

    /**
     * get RemetenteEvento.
     * 
     * @return RemetenteEvento
     */
    @Override
    @Column(name = "REMETENTE_EVENTO")
    public String getRemetenteEvento() {
        return super.getRemetenteEvento();
    }

    /**
     * get AgrupadoTexto.
     * 
     * @return AgrupadoTexto
     */
    @Override
    @Column(name = "TXT_AGR")
    public String getAgrupadoTexto() {
        // The *_AGR columns map the Agrupado properties one to one. Their names do not follow the
        // pattern of the other columns, so each must be checked against the table.
        return super.getAgrupadoTexto();
    }

    /**
     * get AgrupadoTitulo.
     * 
     * @return AgrupadoTitulo
     */
    @Override
    @Column(name = "TIT_AGR")
    public String getAgrupadoTitulo() {
        return super.getAgrupadoTitulo();
    }

    /**
     * get AgrupadoApelidoRemetenteEnvio.
     * 
     * @return AgrupadoApelidoRemetenteEnvio
     */
    @Override
    @Column(name = "APEL_ENV_AGR")
    public String getAgrupadoApelidoRemetenteEnvio() {
        return super.getAgrupadoApelidoRemetenteEnvio();
    }

    /**
     * get AgrupadoCcoEnvio.
     * 
     * @return AgrupadoCcoEnvio
     */
    @Override
    @Column(name = "CCO_ENV_AGR")
    public String getAgrupadoCcoEnvio() {
        return super.getAgrupadoCcoEnvio();
    }

    /**
     * get AgrupadoRemetente.
     * 
     * @return AgrupadoRemetente
     */
    @Override
    @Column(name = "REM_AGR")
    public String getAgrupadoRemetente() {
        return super.getAgrupadoRemetente();
    }

    /**
     * get AgrupadoTextoCancelamento.
     * 
     * @return AgrupadoTextoCancelamento
     */
    @Override
    @Column(name = "TXT_CANC_AGR")
    public String getAgrupadoTextoCancelamento() {
        return super.getAgrupadoTextoCancelamento();
    }

    /**
     * get AgrupadoTituloCancelamento.
     * 
     * @return AgrupadoTituloCancelamento
     */
    @Override
    @Column(name = "TIT_CANC_AGR")
    public String getAgrupadoTituloCancelamento() {
        return super.getAgrupadoTituloCancelamento();
    }

    /**
     * get AgrupadoApelidoRemetenteCancelamento.
     * 
     * @return AgrupadoApelidoRemetenteCancelamento
     */
    @Override
    @Column(name = "APEL_CANC_AGR")
    public String getAgrupadoApelidoRemetenteCancelamento() {
        return super.getAgrupadoApelidoRemetenteCancelamento();
    }

    /**
     * get AgrupadoCcoCancelamento.
     * 
     * @return AgrupadoCcoCancelamento
     */
    @Override
    @Column(name = "CCO_CANC_AGR")
    public String getAgrupadoCcoCancelamento() {
        return super.getAgrupadoCcoCancelamento();
    }

    /**
     * get AgrupadoRemetenteCancelamento.
     * 
     * @return AgrupadoRemetenteCancelamento
     */
    @Override
    @Column(name = "REM_CANC_AGR")
    public String getAgrupadoRemetenteCancelamento() {
        return super.getAgrupadoRemetenteCancelamento();
    }

    /**
     * Buscar data de última alteração.
     * 
     * @return data alterado por último.
     */
    @Column(name = "DT_ALT")
    public Date getDataUltimaAlteracao() {
        // DT_ALT lives in this subclass field, not in ParametroEmail.
        return dataUltimaAlteracao;
    }

    /**
     * Definir data de última alteração.
     * 
     * @param data
     *            data alterado por último.
     */
    @Override
    public void setDataUltimaAlteracao(final Date data) {
        dataUltimaAlteracao = data;
    }

    @Transient
    @Override
    public Map<String, Object> retornarDadosReplicacao() {
        return ConverterUtil.convert(this);
    }

    @Override
    public void pupularDadosReplicacao(Map<String, Object> dadosReplicacao) {
        // ConverterUtil writes into this instance in place. No new object is returned.
        ConverterUtil.populate(this, dadosReplicacao);
    }

}
