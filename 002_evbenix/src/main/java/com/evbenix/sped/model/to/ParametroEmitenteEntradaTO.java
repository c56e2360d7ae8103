package com.evbenix.sped.model.to;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.ParametroEmitenteEntrada;
import com.evbenix.sped.model.Produto;

import java.io.Serializable;
import java.sql.SQLException;

import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.DiscriminatorType;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Embeddable;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.Converter;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Informa&#231;&#245;es sobre os par&#226;metros de retorno de um emitente.
 */
@Entity(name = "PARAMETROEMITENTEENTRADA")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "PRODUTO", discriminatorType = DiscriminatorType.STRING)
@Cache(usage = CacheConcurrencyStrategy.NONE)
@DiscriminatorValue("Generico")
public class ParametroEmitenteEntradaTO extends ParametroEmitenteEntrada {

	/** The Constant serialVersionUID. */
	private static final long serialVersionUID = 4907060507947689738L;
	
	/**
	 * Chave prim&#225;ria da entidade.
	 *
	 * @see ParametroEmitenteEntradaTO.ParametroEmitenteEntradaPK
	 */
	public ParametroEmitenteEntradaPK pk;
	
	public ParametroEmitenteEntradaTO() {
		// Every product and emitente accessor goes through pk, so the key must exist before any of
		// them runs.
		pk = new ParametroEmitenteEntradaPK();
		// The key exists now, so getProduto no longer fails, but it still returns null until
		// setProduto or Hibernate fills the key.
		pk.setProd_pk(getProduto());
	}

	/**
	 * Retorna a chave prim&#225;ria da entidade.
	 * @return pk
	 * @see ParametroEmitenteEntradaTO.ParametroEmitenteEntradaPK
	 */
	@EmbeddedId
	protected ParametroEmitenteEntradaPK getPk() {
		// Mapping annotations sit on getters, so Hibernate reads and writes through these
		// accessors.
		return pk;
	}

	/**
	 * Informa a chave prim&#225;ria da entidade.
	 * @see ParametroEmitenteEntradaTO.ParametroEmitenteEntradaPK
	 */
	protected void setPk(ParametroEmitenteEntradaPK pk) {
		this.pk = pk;
	}

	/**
	 * Retorna o c&#243;digo do <code>Emitente</code>.
	 * @return codigoEmitente
	 */
	@Override
        @Column(name="CODEMI", insertable=false, updatable=false)
          public int getCodigoEmitente() {
		// CODEMI is also the join column of the embedded key, so here it is read-only and only the
		// key's emitente writes it.
		return super.getCodigoEmitente();
	}

	/**
	 * Informa o c&#243;digo do <code>Emitente</code>.
	 * @param codigoEmitente the codigoEmitente to set
	 */
	@Override
        public void setCodigoEmitente(int codigoEmitente) {
		super.setCodigoEmitente(codigoEmitente);
	}
	
	/**
	 * Retorna o <code>Emitente</code>.
	 * @return emitente.
	 * @see Emitente
	 */
	@Transient
	public Emitente getEmitenteParametroEntrada() {
		// Returns null until an emitente is set on the key.
		return this.pk.getEmitente();
	}
	
	/**
	 * Retorna um <code>java.lang.String</code> com o nome do M&#243;dulo 
	 * ao qual o <code>Emitente</code> est&#225; relacionado.
	 * @return produto
	 */
	@Column(name="PRODUTO", insertable=false, updatable=false)
	public String getProduto() {
		// PRODUTO is also the discriminator column, so this mapping is read-only and the value
		// comes from the key.
		return this.pk.getProd_pk();
	}

	/**
	 * Informa um <code>java.lang.String</code> com o nome do M&#243;dulo 
	 * ao qual o <code>Emitente</code> est&#225; relacionado.
	 * @param produto.
	 */
	public void setProduto(String produto) {
		// This changes only the key column PROD_PK, not the discriminator, which follows the
		// class.
		this.pk.setProd_pk(produto);
	}
	
	/**
	 * Informa o <code>Emitente</code>.
	 * @param emitenteParametroEntrada emitente.
	 * @see Emitente
	 */
	public void setEmitenteParametroEntrada(Emitente emitenteParametroEntrada) {
		// Only an EmitenteTO fits the key; any other Emitente subtype throws ClassCastException
		// here.
		this.pk.setEmitente((EmitenteTO) emitenteParametroEntrada);
	}

	/**
	 * Retorna o m&#233;todo de requisi&#231;&#227;o HTTP para buscas das notas de entrada.
	 * @return metodoRequisicaoHttp
	 * @see MetodoRequisicaoEntradaHTTP
	 */
	@Override
        @Column(name="HTTPMETH")
          public MetodoRequisicaoEntradaHTTP getMetodoRequisicaoHttp() {
		return super.getMetodoRequisicaoHttp();
	}

	/**
	 * Retorna a forma de integra&#231;&#227;o para retornos de notas de entrada.
	 * @return formaIntegracao.
	 */
	@Override
        @Column(name="FORRET")
          public String getFormaIntegracao() {
		return super.getFormaIntegracao();
	}

	/**
	 * Retorna o diret&#243;rio de retorno.
	 * @return diretorioRetornoNotasEntrada
	 */
	@Override
        @Column(name="DIRRET")
          public String getDiretorioRetorno() {
		return super.getDiretorioRetorno();
	}

	/**
	 * Retorna a URL de obten&#231;&#227;o das NFe de Entrada.
	 * @return urlNotaEntrada
	 */
	@Override
        @Column(name="URLENT")
          public String getUrlNotaEntrada() {
		return super.getUrlNotaEntrada();
	}

	/**
	 * Retorna a URL de obten&#231;&#227;o dos eventos de NFe de entrada cancelada.
	 * @return urlNotaEntradaCancelada
	 */
	@Override
        @Column(name="URLENTCANC")
          public String getUrlNotaEntradaCancelada() {
		return super.getUrlNotaEntradaCancelada();
	}

	/**
	 * Retorna o Tipo de Ambiente.
	 * @return tipoAmbiente
	 */
	@Override
        @Column(name="TPOAMB")
          public int getTipoAmbiente() {
		return super.getTipoAmbiente();
	}

	/**
	 * Retorna o script para buscas NFe de Entrada armazenado no Banco de Dados.
	 * @return scriptNotaEntrada.
	 */
	@Override
        @Column(name="SQLENTRADA")
          public String getScriptNotaEntrada() {
		return super.getScriptNotaEntrada();
	}

	/**
	 * Retorna o script para buscas de Eventos de Cancelamento de NFe de Entrada armazenado no Banco de Dados.
	 * @return scriptNotaEntradaCancelada.
	 */
	@Override
        @Column(name="SQLENTRADACANC")
          public String getScriptNotaEntradaCancelada() {
		return super.getScriptNotaEntradaCancelada();
	}

	/**
	 * Retorna a URL de conex&#227;o do Banco de Dados.
	 * @return urlConexao.
	 * @see #getUsuarioConexao()
	 * @see #getSenhaConexao()
	 */
	@Override
        @Column(name="URLRETBD")
          public String getUrlConexao() {
		return super.getUrlConexao();
	}

	/**
	 * Retorna o usu&#225;rio de conex&#227;o ao Banco de Dados.
	 * @return usuarioConexao.
	 * @see #getUrlConexao()
	 * @see #getSenhaConexao()
	 */
	@Override
        @Column(name="USURETDB")
          public String getUsuarioConexao() {
		return super.getUsuarioConexao();
	}

	@Override
        @Column(name="PASSRETDB")
          public String getSenhaConexao() {
		return super.getSenhaConexao();
	}

	@Override
        @Column(name="BANCORETDB")
          public Integer getBancoRetorno() {
		return super.getBancoRetorno();
	}

	@Override
        @Column(name="HOSTRETDB")
          public String getHostBanco() {
		return super.getHostBanco();
	}

	@Override
        @Column(name="INSTRETDB")
          public String getInstanciaBanco() {
		return super.getInstanciaBanco();
	}

	@Override
        @Column(name="PORTRETDB")
          public Integer getPortaBanco() {
		return super.getPortaBanco();
	}

	@Override
        @Column(name="DIRSCH")
          public String getSchemaPackage() {
		return super.getSchemaPackage();
	}
	  
	@Column(name="ATIVO")
            public Character getAtivo() {
		// A null or false flag is stored as 'N', so reading back never gives null.
		return (super.isAtivo() != null && super.isAtivo().booleanValue() ? 'S':'N');
	}

	public void setAtivo(Character ativo) {
		// Only uppercase 'S' means true; null, 's' and any other character become false.
		super.setAtivo(ativo != null && ativo.charValue() == 'S');
	}
	
	@Column(name="EVEAUT")
          public Character getGerarEventoAutomaticamente() {
		// Same mapping as ATIVO: null or false is stored as 'N'.
		return (super.isGerarEventoAutomaticamente() != null && super.isGerarEventoAutomaticamente().booleanValue() ? 'S':'N');
	}

	public void setGerarEventoAutomaticamente(Character gerEvenAut) {
		// Only uppercase 'S' means true.
		super.setGerarEventoAutomaticamente(gerEvenAut != null && gerEvenAut.charValue() == 'S');
	}
        
        @Column(name="IMPSEF")
          public Character getHabilitarImportacaoSefaz() {
		// Same mapping as ATIVO: null or false is stored as 'N'.
		return (super.isHabilitarImportacaoSefaz() != null && super.isHabilitarImportacaoSefaz().booleanValue() ? 'S':'N');
	}

	public void setHabilitarImportacaoSefaz(Character habImportSefaz) {
		// Only uppercase 'S' means true.
		super.setHabilitarImportacaoSefaz(habImportSefaz != null && habImportSefaz.charValue() == 'S');
	}
	  
	/**
	 * Registrar - Registra o conversor para Pojo ParametroEmitente.
	 */
	public static void registrar() {
			 // The registration is global to ConvertUtils and replaces any earlier converter for
			 // ParametroEmitente.
			 ConvertUtils.register(new Converter() {

	            public Object convert(Class clazz, Object object) {
	                // Any other target class yields null.
	                if (clazz.equals(ParametroEmitente.class)){
	                	try {
							// A non-numeric value prints the stack trace and returns null, as does
							// an SQLException; a null value throws NullPointerException from
							// toString.
							return AbstractDAOFactory.getFactory().getParametroDAO().getParametroByCodigo(Integer.parseInt(object.toString()));
						} catch (NumberFormatException e) {
							e.printStackTrace();
						} catch (SQLException e) {
							e.printStackTrace();
						}
	                }
	                return null;
	            }
	         }, ParametroEmitente.class);
	        } 
	
	/**
	 * Chave prim&#225;ria da entidade ParametroEmitenteEntradaTO.
	 */	
	@Embeddable
	protected static final class ParametroEmitenteEntradaPK implements Serializable {
		
		/** The Constant serialVersionUID. */
		private static final long serialVersionUID = -4790806254752127435L;

		/** Nome do Produto ao qual o Emitente est&#225; relacionado. */
		private String produto;
		
		/** Inst&#226;ncia do Emitente que a chave est&#225; relacionada. */
		private EmitenteTO emitente;

		/**
		 * Retorna um <code>java.lang.String</code> com o Nome do Produto ao qual
		 * o <code>Emitente</code> est&#225; relacionado dentro da Chave Prim&#225;ria.
		 * @return produto.
		 */
		@Column(name="PROD_PK")
		public String getProd_pk() {
			return produto;
		}

		/**
		 * Informa o Nome do Produto ao qual o <code>Emitente</code>
		 * est&#225; relacionado dentro da Chave Prim&#225;ria.
		 * @param produto.
		 */
		public void setProd_pk(String produto) {
			this.produto = produto;
		}

		/**
		 * Retorna o <code>Emitente</code> relacionado &#224; Chave Prim&#225;ria.
		 * @return emitente.
		 */
		@ManyToOne
		@JoinColumn(name="CODEMI",nullable=false)
		public EmitenteTO getEmitente() {
			return emitente;
		}

		/**
		 * Informa o <code>Emitente</code> relacionado
		 * &#224; Chave Prim&#225;ria.
		 * @param emitente
		 */
		public void setEmitente(EmitenteTO emitente) {
			this.emitente = emitente;
		}

		/*
		 * (non-Javadoc)
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode() {
			final int prime = 31;
			int result = 1;
			// Built from the same two fields that equals compares, so equal keys hash alike. With
			// both null: 31 * (31 * 1 + 0) + 0 = 961.
			result = prime * result + ((produto == null) ? 0 : produto.hashCode());
			result = prime * result + ((emitente == null) ? 0 : emitente.hashCode());
			return result;
		}

		/*
		 * (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object obj) {
			if (this == obj)
				return true;
			if (obj == null)
				return false;
			if (getClass() != obj.getClass())
				return false;
			ParametroEmitenteEntradaPK other = (ParametroEmitenteEntradaPK) obj;
			// Two null products count as equal, and so do two null emitentes below.
			if (produto == null) {
				if (other.produto != null)
					return false;
			} else if (!produto.equals(other.produto))
				return false;
			if (emitente == null) {
				if (other.emitente != null)
					return false;
			} else if (!emitente.equals(other.emitente))
				return false;
			return true;
		}
	}
	
	
	/**
	 * Uses no state of this instance; the returned subclass decides the discriminator value
	 * written.
	 */
	public ParametroEmitenteEntradaTO newInstance(String produto) {
		// The match ignores case, and a null produto throws NullPointerException.
		if(produto.equalsIgnoreCase(Produto.NFe.getModuleName())){
			return new ParametroEmitenteEntradaNFeTO();
		} else if(produto.equalsIgnoreCase(Produto.CTe.getModuleName())){
			return new ParametroEmitenteEntradaCTeTO();
		} else if(produto.equalsIgnoreCase(Produto.NFSe.getModuleName())){
			return new ParametroEmitenteEntradaNFSeTO();
		}
		// Unknown names fall back to the generic row, discriminator "Generico".
		return new ParametroEmitenteEntradaTO();
	}
	
}
