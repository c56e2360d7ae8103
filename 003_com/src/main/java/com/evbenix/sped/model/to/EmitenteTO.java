/*
 * Persists the issuer as an entity keyed by CODEMI, with dynamic insert and update and a
 * read-write second-level cache, by overriding Emitente's getters to name their columns. The ativo
 * and online flags are stored as 'S'/'N' characters through wrapper accessors. For replication,
 * the bean converts to and from a map through ConverterUtil. registrar installs a BeanUtils
 * converter for Emitente and EmitenteTO that turns a code string into the issuer loaded through
 * EmitenteDAO.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.dao.intf.EmitenteDAO;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IReplicavel;
import com.evbenix.sped.util.ConverterUtil;

import java.sql.SQLException;
import java.util.Date;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.Transient;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.Converter;
import org.apache.log4j.Logger;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

@Entity(name = "EMITENTE")
@org.hibernate.annotations.Entity(dynamicInsert = true, dynamicUpdate = true)
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public final class EmitenteTO extends Emitente implements IReplicavel {

	private static final Logger LOGGER = Logger.getLogger(EmitenteTO.class);
	/**
	 * A single stateless converter instance shared by both registrations in registrar.
	 */
	private static final Converter CONVERTER = new EmitenteTOConverter();

	private Date dataUltimaAlteracao;
	private static final long serialVersionUID = -7541388533383069666L;

	/* (non-Javadoc)
	 * @see com.evbenix.sped.model.Emitente#getCodigo()
	 */
	@Override
	@Id
	@Column(name = "CODEMI")
	public int getCodigo() {
		return super.getCodigo();
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.model.Emitente#getRazaoSocial()
	 */
	@Override
	@Column(name = "RAZEMI")
	public String getRazaoSocial() {
		return super.getRazaoSocial();
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.model.Emitente#getFantasia()
	 */
	@Override
	@Column(name = "FANEMI")
	public String getFantasia() {
		return super.getFantasia();
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.model.Emitente#getCnpj()
	 */
	@Override
	@Column(name = "CNPJ")
	public Long getCnpj() {
		return super.getCnpj();
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.model.Emitente#getInscricaoEstadual()
	 */
	@Override
	@Column(name = "IE")
	public String getInscricaoEstadual() {
		return super.getInscricaoEstadual();
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.model.Emitente#getLogradouro()
	 */
	@Override
	@Column(name = "LOGRADOURO")
	public String getLogradouro() {
		return super.getLogradouro();
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.model.Emitente#getCep()
	 */
	@Override
	@Column(name = "CEP")
	public Long getCep() {
		return super.getCep();
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.model.Emitente#getBairro()
	 */
	@Override
	@Column(name = "BAIRRO")
	public String getBairro() {
		return super.getBairro();
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.model.Emitente#getMunicipio()
	 */
	@Override
	@Column(name = "MUNICIPIO")
	public String getMunicipio() {
		return super.getMunicipio();
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.model.Emitente#getUf()
	 */
	@Override
	@Column(name = "UF")
	public Byte getUf() {
		return super.getUf();
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.model.Emitente#getCodigoMunicipio()
	 */
	@Override
	@Column(name = "CODMUN")
	public Integer getCodigoMunicipio() {
		return super.getCodigoMunicipio();
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.model.Emitente#isAtivo()
	 */
	@Column(name = "ATIVO")
	public char getAtivo() {
		// The boolean is written as 'S' when active and 'N' otherwise.
		return super.isAtivo() ? 'S' : 'N';
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.model.Emitente#setAtivo
	 */
	public void setAtivo(final char ativo) {
		// Only uppercase 'S' means active; every other character is read as inactive.
		super.setAtivo(ativo == 'S');
	}

	@Override
	@OneToOne(mappedBy = "emitente")
	public ParametroEmitenteTO getParametro() {
		return (ParametroEmitenteTO) super.getParametro();
	}

	protected void setParametro(final ParametroEmitenteTO parametro) {
		super.setParametro(parametro);
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.model.Emitente#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object obj) {
		// Delegates to Emitente, so equality does not depend on the fields this class adds.
		return super.equals(obj);
	}

	/* (non-Javadoc)
	 * @see com.evbenix.sped.model.Emitente#hashCode()
	 */
	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Transient
	public Map<String, Object> retornarDadosReplicacao() {
		return ConverterUtil.convert(this);
	}

	public void pupularDadosReplicacao(final Map<String, Object> map) {
		ConverterUtil.populate(this, map);
	}

	@Column(name = "DT_ALT")
	public Date getDataUltimaAlteracao() {
		return dataUltimaAlteracao;
	}

	@Override
	public void setDataUltimaAlteracao(final Date dataUltimaAlteracao) {
		this.dataUltimaAlteracao = dataUltimaAlteracao;
	}

	/**
	 * Both Emitente and EmitenteTO get the same converter, so population resolves a code to an
	 * issuer whichever type the property declares.
	 */
	public static void registrar() {
		ConvertUtils.register(CONVERTER, Emitente.class);
		ConvertUtils.register(CONVERTER, EmitenteTO.class);
	}

	@Column(name = "ISONLINE")
	public Character getOnline() {
		return super.isOnline() ? 'S' : 'N';
	}

	public void setOnline(final Character online) {
		// Null or any value other than 'S' becomes false.
		super.setOnline(online != null && online.charValue() == 'S');
	}

	/* Converte o codigo do emitente no emitente lido pelo DAO */
	private static class EmitenteTOConverter implements Converter {

		/**
		 * For "12" it returns getEmitenteByCodigo(12). For null or "" it returns null. For "abc",
		 * NumberFormatException is logged and null is returned. A non-String valor fails the cast
		 * and is caught by the last handler, which also returns null. Any other target class
		 * returns null without a lookup.
		 */
		public Object convert(final Class aClass, final Object valor) {
			if (aClass.equals(Emitente.class) || aClass.equals(EmitenteTO.class)) {
				// A fresh DAO is obtained from the factory on every conversion.
				final EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
				try {
					if (valor != null && !valor.toString().isEmpty()) {
						return emitenteDAO.getEmitenteByCodigo(Integer.valueOf((String) valor));
					} else {
						return null;
					}
				} catch (final NumberFormatException e) {
					LOGGER.error(e.getMessage(), e);
					return null;
				} catch (final SQLException e) {
					LOGGER.error(e.getMessage(), e);
					return null;
				} catch (final Exception e) {
					LOGGER.error(e.getMessage(), e);
					return null;
				}
			} else {
				return null;
			}
		}
	}

}
