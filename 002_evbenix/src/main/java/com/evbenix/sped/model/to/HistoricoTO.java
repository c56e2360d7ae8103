/*
 * Maps a history record onto the HISTORICO entity by overriding the inherited getters with column
 * annotations, with its numeric key drawn from the HIST_SEQ sequence. The emitter is a many-to-one
 * join through CODEMI, so the stored emitter must be an EmitenteTO. The entity is excluded from
 * the second-level cache. A change date is kept here, and the replication methods convert the
 * record to a map and back through ConverterUtil.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.model.Historico;
import com.evbenix.sped.model.IReplicavel;
import com.evbenix.sped.util.ConverterUtil;

import java.util.Date;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Transient;

import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity(name="HISTORICO")
@Cache(usage=CacheConcurrencyStrategy.NONE)
@Inheritance(strategy=InheritanceType.TABLE_PER_CLASS)
public class HistoricoTO extends Historico implements IReplicavel {
	
	private static final long serialVersionUID = -5738417470723211005L;

	private Date dataUltimaAlteracao;
	
	/**
	 * The primary key comes from the database sequence HIST_SEQ through the HIST_SEQ generator.
	 */
	@Override
	@Id
	@Column(name = "CODHIS")
	@SequenceGenerator(name = "HIST_SEQ", sequenceName = "HIST_SEQ")
	@GeneratedValue(strategy=GenerationType.AUTO, generator="HIST_SEQ")
	public long getCodigo() {
		return super.getCodigo();
	}
	
	@Override
	@Column(name = "CHAVE")
	public String getChave() {
		return super.getChave();
	}
	
	@Override
	@ManyToOne
	@JoinColumn(name="CODEMI")
	public EmitenteTO getEmitente() {
		// Casts the inherited emitter, so an Emitente of another class stored in the superclass
		// throws ClassCastException here.
		return (EmitenteTO) super.getEmitente();
	}
	
	@Override
	@Column(name = "MSGHIS")
	public String getMessage() {
		return super.getMessage();
	}

	@Override
	@Column(name = "STATUS")
	public String getStatus() {
		return super.getStatus();
	}
	
	@Override
	@Column(name = "DATGER")
	public Date getDate() {
		return super.getDate();
	}
	
	@Override
	@Column(name="QTDE")
	public Integer getQuantidade() {
		return super.getQuantidade();
	}
	
	@Override
	@Column(name="DETALHE")
	public String getDetalhe() {
		return super.getDetalhe();
	}
	
	/**
	 * Transient so the replication map is not taken as a mapped column.
	 */
	@Transient
	public Map<String, Object> retornarDadosReplicacao() {
		return ConverterUtil.convert(this);
	}
	public void pupularDadosReplicacao(Map<String, Object> dadosReplicacao) {
		ConverterUtil.populate(this, dadosReplicacao);
	}
	
	/**
	 * Change date kept here rather than in the superclass, persisted in DT_ALT.
	 */
	@Column(name="DT_ALT")
	public Date getDataUltimaAlteracao() {
		return dataUltimaAlteracao;
	}
	@Override 
	public void setDataUltimaAlteracao(Date data) {
		dataUltimaAlteracao = data;
	}
	
}
