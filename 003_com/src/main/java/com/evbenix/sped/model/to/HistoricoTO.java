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

/**
 * Armazenamento das pendências no banco de dados.
 */
@Entity(name = "HISTORICO")
@Cache(usage = CacheConcurrencyStrategy.NONE)
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
public class HistoricoTO extends Historico implements IReplicavel {

	/**
	 * UID.
	 */
	private static final long serialVersionUID = -5738417470723211005L;

	/**
	 * Data da última Alteração.
	 */
	private Date dataUltimaAlteracao;

	/**
	 * Recuperar número da pendência.
	 * 
	 * @return Número da pendência.
	 */
	@Id
	@Column(name = "CODHIS")
	@SequenceGenerator(name = "HIST_SEQ", sequenceName = "HIST_SEQ")
	@GeneratedValue(strategy = GenerationType.AUTO, generator = "HIST_SEQ")
	@Override
	public long getCodigo() {
		// The key comes from the sequence HIST_SEQ through the named generator. Because the return
		// type is a primitive long, an unsaved record carries 0 rather than null.
		return super.getCodigo();
	}

	/**
	 * Retornar chave da Pendência.
	 * 
	 * @return Chave da Pendência.
	 */
	@Column(name = "CHAVE")
	@Override
	public String getChave() {
		return super.getChave();
	}

	/**
	 * Retornar Emitente do Documento Eletrônico.
	 * 
	 * @return Emitente do Documento Eletrônico.
	 */
	@ManyToOne
	@JoinColumn(name = "CODEMI")
	@Override
	public EmitenteTO getEmitente() {
		// The Emitente held by the base class must be an EmitenteTO, or this cast throws
		// ClassCastException. CODEMI may be null here, unlike in the event key.
		return (EmitenteTO) super.getEmitente();
	}

	/**
	 * Retornar mensagem da pendência.
	 * 
	 * @return Mensagem da pendência.
	 */
	@Column(name = "MSGHIS")
	@Override
	public String getMessage() {
		return super.getMessage();
	}

	/**
	 * Retornar situação da Pendência.
	 * 
	 * @return Situação da Pendência.
	 */
	@Column(name = "STATUS")
	@Override
	public String getStatus() {
		return super.getStatus();
	}

	/**
	 * Retornar data da Pendência.
	 * 
	 * @return Data da Pendência.
	 */
	@Column(name = "DATGER")
	@Override
	public Date getDate() {
		return super.getDate();
	}

	/**
	 * Retornar quantidade da Pendência.
	 * 
	 * @return Quantidade da Pendência.
	 */
	@Column(name = "QTDE")
	@Override
	public Integer getQuantidade() {
		return super.getQuantidade();
	}

	/**
	 * Retornar detalhe da Pendência.
	 * 
	 * @return Detalhe da Pendência.
	 */
	@Column(name = "DETALHE")
	@Override
	public String getDetalhe() {
		return super.getDetalhe();
	}

	@Transient
	public Map<String, Object> retornarDadosReplicacao() {
		// The replication map is built from this bean's properties. pupularDadosReplicacao applies
		// such a map back onto the instance.
		return ConverterUtil.convert(this);
	}

	public void pupularDadosReplicacao(Map<String, Object> dados) {
		ConverterUtil.populate(this, dados);
	}

	@Column(name = "DT_ALT")
	public Date getDataUltimaAlteracao() {
		return dataUltimaAlteracao;
	}

	@Override
	public void setDataUltimaAlteracao(Date dataAlteracao) {
		this.dataUltimaAlteracao = dataAlteracao;
	}
}
