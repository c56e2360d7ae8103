package com.evbenix.sped.model.to;

import com.evbenix.sped.model.IReplicavel;
import com.evbenix.sped.model.ParametroEmailAvancado;
import com.evbenix.sped.util.ConverterUtil;

import java.util.Date;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Implementação JPA POJO para <b>PARAMETROS SOBRE AVANÇADO DE E-MAIL
 * DE DOCUMENTO DE SAÍDA</b>.
 * 
 * @see ParametroEmailAvancado
 * @see Entity
 * @see Id
 * @see Column
 * @see Cache
 * @see CacheConcurrencyStrategy 
 *
 * @category Database persistent classes
 */
@Entity(name = "PARAMAVANCADO")
@org.hibernate.annotations.Entity(dynamicUpdate = true, dynamicInsert = true)
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class ParametroEmailAvancadoTO extends ParametroEmailAvancado implements IReplicavel {

    /**
     * DT_ALT
     */
    private Date dataUltimaAlteracao;
    
    /**
     * {@link Integer} 
     * @return código
     */
    @Override
    @Id
    @Column(name="CODPARAM")
    public Integer getCodParam() {
        // CODPARAM has no generator, so the caller assigns it. Because of dynamicInsert and
        // dynamicUpdate on the class, Hibernate leaves null properties out of the INSERT, letting
        // database defaults apply. It also writes only the changed columns on UPDATE.
        return super.getCodParam();
    }
    
    /**
     * get TempoLeituraEmailEntrada.
     * 
     * @return {@link Integer} TempoLeituraEmailEntrada
     */
    @Override
    @Column(name="TEMPOLEITURAEMAILENTRADA")
    public Integer getTempoLeituraEmailEntrada() {
        return super.getTempoLeituraEmailEntrada();
    }

    /**
     * set TempoLeituraEmailEntrada.
     * 
     * @param tempoLeituraEmailEntrada
     *            - TempoLeituraEmailEntrada
     */
    @Override
    public void setTempoLeituraEmailEntrada(Integer tempoLeituraEmailEntrada) {
        // Hibernate calls this setter when loading, because mapping is by property. Any logic
        // added here also runs on every load.
        super.setTempoLeituraEmailEntrada(tempoLeituraEmailEntrada);
    }

    /**
     * get TempoProcEmailEntrada.
     * 
     * @return TempoProcEmailEntrada
     */
    @Override
    @Column(name="TEMPOPROCEMAILENTRADA")
    public Integer getTempoProcEmailEntrada() {
        return super.getTempoProcEmailEntrada();
    }

    /**
     * set TempoProcEmailEntrada.
     * 
     * @param tempoProcEmailEntrada
     *            - TempoProcEmailEntrada
     */
    @Override
    public void setTempoProcEmailEntrada(Integer tempoProcEmailEntrada) {
        super.setTempoProcEmailEntrada(tempoProcEmailEntrada);
    }

    /**
     * get DiasConsultaCancelamento.
     * 
     * @return DiasConsultaCancelamento
     */
    @Override
    @Column(name="DIASCONSULTACANCELAMENTO")
    public Integer getDiasConsultaCancelamento() {
        return super.getDiasConsultaCancelamento();
    }

    /**
     * set DiasConsultaCancelamento.
     * 
     * @param diasConsultaCancelamento
     *            - DiasConsultaCancelamento
     */
    @Override
    public void setDiasConsultaCancelamento(Integer diasConsultaCancelamento) {
        super.setDiasConsultaCancelamento(diasConsultaCancelamento);
    }

    /**
     * get IntervaloConsultaCancelamento.
     * 
     * @return IntervaloConsultaCancelamento
     */
    @Override
    @Column(name="INT_CON_CAN")
    public Integer getIntervaloConsultaCancelamento() {
        return super.getIntervaloConsultaCancelamento();
    }

    /**
     * set IntervaloConsultaCancelamento.
     * 
     * @param intervaloConsultaCancelamento
     *            - IntervaloConsultaCancelamento
     */
    @Override
    public void setIntervaloConsultaCancelamento(
            Integer intervaloConsultaCancelamento) {
        super.setIntervaloConsultaCancelamento(intervaloConsultaCancelamento);
    }
    
    /**
     * get SubstituirNFSE.
     * 
     * @return SubstituirNFSE
     */
    @Column(name = "SUBS_NFSE")
    public Character getSubstituirNFSE() {
        // SUBS_NFSE holds 'S' or 'N'. It is never written as NULL once the entity is saved.
        return ((super.isSubstituirNFSE()) ? 'S' : 'N');
    }

    /**
     * set SubstituirNFSE.
     * 
     * @param substituirNfse
     *            - substituir NFSE nota de serviço.
     */
    public void setSubstituirNFSE(final Character substituirNfse) {
        // Null, lowercase 's' and any character other than 'S' all turn replacement off. The null
        // test must stay first to avoid an unboxing NullPointerException.
        super.setSubstituirNFSE((substituirNfse != null) && (substituirNfse == 'S'));
    }
    
    /**
     * get ConsultaNFSE.
     * 
     * @return ConsultaNFSE
     */
    @Column(name = "CONSULTANFSE")
    public Character getConsultaNFSE() {
        // Same 'S'/'N' encoding as SUBS_NFSE.
        return ((super.isConsultaNFSE()) ? 'S' : 'N');
    }

    /**
     * set ConsultaNFSE.
     * 
     * @param consultaNfse
     *            - consultar NFSE nota de serviço.
     */
    public void setConsultaNFSE(final Character consultaNfse) {
        super.setConsultaNFSE((consultaNfse != null) && (consultaNfse == 'S'));
    }
 
    /**
     * Buscar data de última alteração. <br/>
     * Mapeada DT_ALT.
     * 
     * @return data alterado por último.
     */
    @Column(name="DT_ALT")
    public Date getDataUltimaAlteracao() {
        // DT_ALT is kept in this subclass rather than in ParametroEmailAvancado. Only this entity
        // maps it.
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

    /**
     * Retornar dados para replicação.
     */
    @Override
    public Map<String, Object> retornarDadosReplicacao() {
        // The whole replication map is built by ConverterUtil from this instance.
        return ConverterUtil.convert(this);
    }

    /**
     * Preencher dados a partir de um mapa de replicação.
     */
    @Override
    public void pupularDadosReplicacao(
            Map<String, Object> dadosReplicacao) {
        // This fills the current instance in place rather than returning a new one. The caller
        // therefore passes the entity it means to change.
        ConverterUtil.populate(this, dadosReplicacao);
    }
    
}
