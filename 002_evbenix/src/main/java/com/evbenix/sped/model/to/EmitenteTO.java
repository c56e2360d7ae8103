/*
 * Maps the issuer model onto the EMITENTE table through overridden getters that add column
 * metadata, and adapts two boolean flags to 'S'/'N' character columns. Dynamic insert and update
 * make Hibernate's SQL include only non-null columns on insert and changed columns on update. Rows
 * are second-level cached with read-write concurrency. Once registrar has run, the nested
 * converter lets commons-beanutils turn a code string into an issuer loaded through the DAO.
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
@Cache(usage =   CacheConcurrencyStrategy.READ_WRITE)
public final class EmitenteTO extends Emitente implements IReplicavel {
	
	private static final Logger LOGGER = Logger
			.getLogger(EmitenteTO.class);
	/**
	 * A single shared instance, which registrar registers for both Emitente and EmitenteTO.
	 */
	private static final Converter CONVERTER = new EmitenteTOConverter();
	private Date dataUltimaAlteracao;

					
	private static final long serialVersionUID = -7541388533383069666L;

	
	/**
	 * No generator is declared, so the code must be assigned before the issuer is persisted.
	 */
	@Override
	@Id
	@Column(name = "CODEMI")
	public int getCodigo() {
		return super.getCodigo();
	}
	
	@Override
	@Column(name = "RAZEMI")
	public String getRazaoSocial() {
		return super.getRazaoSocial();
	}
	
	@Override
	@Column(name = "FANEMI")
	public String getFantasia() {
		return super.getFantasia();
	}
	
	@Override
	@Column(name = "CNPJ")
	public Long getCnpj() {
		return super.getCnpj();
	}
	
	@Override
	@Column(name = "IE")
	public String getInscricaoEstadual() {
		return super.getInscricaoEstadual();
	}
	
	/**
	 * A separate column from IE, filled from its own superclass getter, so the two values are
	 * stored independently.
	 */
	@Override
	@Column(name = "INSCRICAO_ESTADUAL")
	public String getInscEstadual() {
		return super.getInscEstadual();
	}
	
	@Override
	@Column(name = "LOGRADOURO")
	public String getLogradouro() {
		return super.getLogradouro();
	}
	
	@Override
	@Column(name = "CEP")
	public Long getCep() {
		return super.getCep();
	}
	
	@Override
	@Column(name = "BAIRRO")
	public String getBairro() {
		return super.getBairro();
	}
	
	@Override
	@Column(name = "MUNICIPIO")
	public String getMunicipio() {
		return super.getMunicipio();
	}
	
	@Override
	@Column(name = "UF")
	public Byte getUf() {
		return super.getUf();
	}
	
	@Override
	@Column(name = "NUMERO")
	public String getNumero() {
		return super.getNumero();
	}
	
	@Override
	@Column(name = "COMPLEMENTO")
	public String getComplemento() {
		return super.getComplemento();
	}
	
	
	@Override
	@Column(name = "EMAIL")
	public String getEmail() {
		return super.getEmail();
	}
	
	
	@Override
	@Column(name = "TELEFONE")
	public String getTelefone() {
		return super.getTelefone();
	}
	
	@Override
	@Column(name = "OPTANTE_SIMPLES_NACIONAL")
	public Boolean getOptanteSimplesNacional() {
		return super.getOptanteSimplesNacional();
	}
	
	@Override
	@Column(name = "INCENTIVADOR_CULTURAL")
	public Boolean getIncentivadorCultural() {
		return super.getIncentivadorCultural();
	}
	
	@Override
	@Column(name = "CODMUN")
	public Integer getCodigoMunicipio() {
		return super.getCodigoMunicipio();
	}
	
	/**
	 * Maps the boolean to 'S' or 'N'. setAtivo treats only an exact 'S' as true, so 's' and 'N'
	 * both become false.
	 */
	@Column(name="ATIVO")
	public char getAtivo() {
		return super.isAtivo() ? 'S' : 'N';
	}
	
	public void setAtivo(char ativo) {
		super.setAtivo(ativo == 'S');
	}
	
	/**
	 * Inverse side: the foreign key lives on ParametroEmitenteTO's emitente property, so setting
	 * the parameter only here does not write the link.
	 */
	@Override
	@OneToOne(mappedBy="emitente")
	public ParametroEmitenteTO getParametro() {
		return (ParametroEmitenteTO) super.getParametro();
	}
	
	protected void setParametro(ParametroEmitenteTO parametro) {
		super.setParametro(parametro);
	}
	
	/**
	 * Keeps the superclass equality; DocumentoTO's composite key compares and hashes issuers
	 * through these methods.
	 */
	@Override
	public boolean equals(Object obj) {
		return super.equals(obj);
	}
	
	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Transient
	public Map<String, Object> retornarDadosReplicacao() {
		return ConverterUtil.convert(this);
	}

	public void pupularDadosReplicacao(Map<String, Object> dadosReplicacao) {
		ConverterUtil.populate(this, dadosReplicacao);
	}
	
	@Column(name="DT_ALT")
	public Date getDataUltimaAlteracao() {
		return dataUltimaAlteracao;
	}
	
	@Override
	public void setDataUltimaAlteracao(Date data) {
		dataUltimaAlteracao = data;
	}
	
	/**
	 * Registration with commons-beanutils is global; until this runs, conversions to either issuer
	 * type do not use EmitenteTOConverter.
	 */
	public static void registrar(){
		ConvertUtils.register(CONVERTER,Emitente.class);
		ConvertUtils.register(CONVERTER,EmitenteTO.class);
	}
	
	@Column(name="ISONLINE")
	public Character getOnline() {
		return super.isOnline() ? 'S' : 'N';
	}
	
	/**
	 * A null Character counts as offline, as does any value other than 'S'.
	 */
	public void setOnline(Character online) {
		super.setOnline(online != null && online == 'S');
	}
	
	@Override
	@Column(name = "GMT")
	public Integer getGmt() {
		return super.getGmt();
	}
	
	// Loads the emitente whose code is given as a string; any failure yields null.
	private static class EmitenteTOConverter implements Converter{

		/**
		 * Returns null for any target type other than the two issuer classes. For example, "42"
		 * loads issuer 42 through the DAO, and null or "" gives null. "abc" logs a
		 * NumberFormatException and gives null. A non-String value such as an Integer fails the
		 * cast, is caught by the last handler, is logged and gives null.
		 */
		public Object convert(Class clazz, Object object) {
			if (clazz.equals(Emitente.class) || clazz.equals(EmitenteTO.class)){
				EmitenteDAO emitenteDAO = AbstractDAOFactory.getFactory().getEmitenteDAO();
				try{
					if(object == null || object.toString().isEmpty()){
						return null;
					}
					return emitenteDAO.getEmitenteByCodigo(Integer.valueOf((String)object)); 
				}catch(NumberFormatException nfe){
					LOGGER.error(nfe.getMessage(),nfe);
					return null;
				}catch(SQLException sql){
					LOGGER.error(sql.getMessage(),sql);
					return null;
				}catch(Exception e){
					LOGGER.error(e.getMessage(),e);
					return null;
				}
			}
			return null;
		}
		
	}
	
}
