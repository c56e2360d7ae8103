/*
 * Maps the queue settings held by Fila onto database columns by overriding its getters, and stores
 * its boolean flags as 'S'/'N' character columns through extra char or Character accessors. It
 * also turns the bean into a map for replication and fills it back from one, and gives its key as
 * a single "codigo" entry. A static bean converter, active only after registrar() is called, turns
 * a string code into a queue loaded through the DAO factory.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Fila;
import com.evbenix.sped.model.IRemovivel;
import com.evbenix.sped.report.dotmatrix.PrinterType;
import com.evbenix.sped.util.ConverterUtil;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Transient;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.Converter;
import org.apache.log4j.Logger;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Armazenamento das filas no banco de dados.
 */
@Entity
@Inheritance(strategy = InheritanceType.TABLE_PER_CLASS)
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public abstract class FilaTO extends Fila implements IRemovivel {

	/**
	 * Identificador ?nico desta classe.
	 */
	private static final long serialVersionUID = 3038449375846350949L;

	/**
	 * Logger Interno.
	 */
	private static final Logger LOGGER = Logger.getLogger(FilaTO.class);

	/**
	 * Conversor Gen?rico da Fila e Fila TO.
	 */
	private static final Converter CONVERTER = new FilaTOConverter();

	/**
	 * Data da ?ltima Altera??o.
	 */
	private Date dataUltimaAlteracao;

	/**
	 * The code is the primary key; retornarChave and FilaTOConverter both identify a queue by it
	 * alone.
	 */
	@Override
	@Id
	@Column(name = "CODFIL")
	public Integer getCodigo() {
		return super.getCodigo();
	}

	@Override
	@Column(name = "NOMFIL")
	public String getNome() {
		return super.getNome();
	}

	@Override
	@Column(name = "PSTINT")
	public String getDiretorio() {
		return super.getDiretorio();
	}

	@Override
	@Column(name = "IMPNOR")
	public String getImpressoraNormal() {
		return super.getImpressoraNormal();
	}

	@Override
	@Column(name = "IMPCON")
	public String getImpressoraContingencia() {
		return super.getImpressoraContingencia();
	}

	@Override
	@Column(name = "IMPDOCAUX")
	public String getImpressoraDocumentoAuxiliar() {
		return super.getImpressoraDocumentoAuxiliar();
	}

	/**
	 * Stored as 'S' when the flag is true and 'N' otherwise; the other char flag getters below
	 * follow the same rule.
	 */
	@Column(name = "PREIMP")
	protected char getPreImpressao() {
		return isPreImpressao() ? 'S' : 'N';
	}

	/**
	 * Only an upper-case 'S' sets the flag; any other char, 's' included, clears it.
	 */
	@Column(name = "PREIMP")
	protected void setPreImpressao(char value) {
		setPreImpressao(value == 'S');
	}

	@Column(name = "CONAUT")
	protected char getContingenciaAutomatica() {
		return super.isContingenciaAutomatica() ? 'S' : 'N';
	}

	/**
	 * Unlike the char setters, this takes a Character and calls charValue() on it, so the value
	 * must not be null.
	 */
	protected void setContingenciaAutomatica(Character value) {
		setContingenciaAutomatica(value.charValue() == 'S');
	}

	@Column(name = "IMPAUT")
	protected char getImpressaoAutomatica() {
		return super.isImpressaoAutomatica() ? 'S' : 'N';
	}

	protected void setImpressaoAutomatica(char value) {
		super.setImpressaoAutomatica(value == 'S');
	}

	@Column(name = "ATIVA")
	protected char getAtiva() {
		return super.isAtiva() ? 'S' : 'N';
	}

	public void setAtiva(char value) {
		super.setAtiva(value == 'S');
	}

	@Column(name = "IMPDOCEMLOTE")
	protected char getImpressaoDocumentoEmLote() {
		return super.isImpressaoDocumentoEmLote() ? 'S' : 'N';
	}

	public void setImpressaoDocumentoEmLote(char value) {
		super.setImpressaoDocumentoEmLote(value == 'S');
	}

	/**
	 * ConverterUtil builds the replication map from this bean's own properties;
	 * pupularDadosReplicacao below applies such a map back onto an instance.
	 */
	@Transient
	public Map<String, Object> retornarDadosReplicacao() {
		return ConverterUtil.convert(this);
	}

	public void pupularDadosReplicacao(Map<String, Object> dados) {
		ConverterUtil.populate(this, dados);
	}

	/**
	 * The last-change date lives in this class rather than in Fila and is mapped to DT_ALT.
	 */
	@Column(name = "DT_ALT")
	public Date getDataUltimaAlteracao() {
		return dataUltimaAlteracao;
	}

	public void setDataUltimaAlteracao(Date dataUltimaAlteracao) {
		this.dataUltimaAlteracao = dataUltimaAlteracao;
	}

	/**
	 * Registrar conversor da fila.
	 */
	public static void registrar() {
		// Both the base type and this subtype are registered with the same converter, so a
		// beanutils conversion aimed at either class goes through FilaTOConverter. Until this
		// runs, such conversions do not use it.
		ConvertUtils.register(CONVERTER, Fila.class);
		ConvertUtils.register(CONVERTER, FilaTO.class);
	}

	/**
	 * The key map holds one entry; for code 7 it is {codigo=7}. Collections.singletonMap returns a
	 * map that cannot be modified.
	 */
	public Map<String, Object> retornarChave() {
		return Collections.singletonMap("codigo", (Object) this.getCodigo());
	}

	/**
	 * Classe de convers?o dos tipos de fila.
	 */
	private static class FilaTOConverter implements Converter {

		/**
		 * The value is cast to String and parsed as the queue code, so "12" loads queue 12 through
		 * the DAO's getFila. A parse error, a SQL error or any other exception, including a
		 * ClassCastException for a non-String value, is logged and gives null.
		 */
		@SuppressWarnings("rawtypes")
		public Object convert(Class type, Object value) {

			if (type.equals(Fila.class) || type.equals(FilaTO.class)) {

				try {

					// efetuar a busca
					return AbstractDAOFactory.getFactory().getFilaDAO()
							.getFila(Integer.valueOf((String) value));
				} catch (NumberFormatException e) {
					LOGGER.error(e.getMessage(), e);
				} catch (SQLException e) {
					LOGGER.error(e.getMessage(), e);
				} catch (Exception e) {
					LOGGER.error(e.getMessage(), e);
				}
			}
			// Reached for any target type other than Fila or FilaTO, and after any failure that
			// was caught.
			return null;
		}
	}

	/**
	 * The remote flags use Character on both the getter and the setter.
	 */
	@Column(name = "IMPREMOTA")
	public Character getImpressaoRemota() {
		return super.isImpressaoRemota() ? 'S' : 'N';
	}

	/**
	 * A null value is treated as false, as is any character other than 'S'.
	 */
	public void setImpressaoRemota(Character impressaoRemota) {
		super.setImpressaoRemota(impressaoRemota != null
				&& impressaoRemota == 'S');
	}

	@Column(name = "CAPREMOTA")
	public Character getCapturaRemota() {
		return super.isCapturaRemota() ? 'S' : 'N';
	}

	public void setCapturaRemota(Character capturaRemota) {
		super.setCapturaRemota(capturaRemota != null && capturaRemota == 'S');
	}

	@Column(name = "RETREMOTO")
	public Character getRetornoRemoto() {
		return super.isRetornoRemoto() ? 'S' : 'N';
	}

	public void setRetornoRemoto(Character retornoRemoto) {
		super.setRetornoRemoto(retornoRemoto != null && retornoRemoto == 'S');
	}

	/**
	 * The printer-type, model and copy-count overrides only delegate to Fila; on the getters they
	 * serve to carry the column mappings.
	 */
	@Override
	public void setTpImpressoraNormal(PrinterType tpImpressoraNormal) {
		super.setTpImpressoraNormal(tpImpressoraNormal);
	}

	@Column(name = "TPIMPNOR")
	@Override
	public PrinterType getTpImpressoraNormal() {
		return super.getTpImpressoraNormal();
	}

	@Override
	public void setTpImpressoraContingencia(
			PrinterType tpImpressoraContingencia) {
		super.setTpImpressoraContingencia(tpImpressoraContingencia);
	}

	@Column(name = "TPIMPCON")
	@Override
	public PrinterType getTpImpressoraContingencia() {
		return super.getTpImpressoraContingencia();
	}

	@Column(name = "DIRREPNOR")
	@Override
	public String getModeloNormal() {
		return super.getModeloNormal();
	}

	@Override
	public void setModeloNormal(String modeloNormal) {
		super.setModeloNormal(modeloNormal);
	}

	@Column(name = "DIRREPCON")
	@Override
	public String getModeloContingencia() {
		return super.getModeloContingencia();
	}

	@Override
	public void setModeloContingencia(String modeloContingencia) {
		super.setModeloContingencia(modeloContingencia);
	}

	@Column(name = "VIASNOR")
	@Override
	public Integer getViasNormal() {
		return super.getViasNormal();
	}

	@Override
	public void setViasNormal(Integer viasNormal) {
		super.setViasNormal(viasNormal);
	}

	@Column(name = "VIASCON")
	@Override
	public Integer getViasContingencia() {
		return super.getViasContingencia();
	}

	@Column(name = "VIASDOCAUX")
	@Override
	public Integer getViasDocumentoAuxiliar() {
		return super.getViasDocumentoAuxiliar();
	}

	@Override
	public void setViasContingencia(Integer viasContingencia) {
		super.setViasContingencia(viasContingencia);
	}
}
