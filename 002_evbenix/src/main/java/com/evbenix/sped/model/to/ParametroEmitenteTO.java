/*
 * Maps emitter parameters onto the PARAMETRO table by re-declaring the inherited getters with JPA
 * annotations, so Hibernate reads and writes each column through property access while the values
 * themselves stay in ParametroEmitente. Boolean settings, which the superclass exposes as isX
 * methods, get extra Character getter/setter pairs that store them as 'S' or 'N', and the
 * environment type goes through an int code pair. The row shares its key column CODEMI with the
 * linked EmitenteTO. registrar installs a BeanUtils converter that turns a code string back into a
 * loaded parameter, matching what toString produces, while the replication and key methods hand
 * the entity to ConverterUtil or to callers as maps.
 */
package com.evbenix.sped.model.to;

import com.evbenix.sped.dao.AbstractDAOFactory;
import com.evbenix.sped.model.Emitente;
import com.evbenix.sped.model.IRemovivel;
import com.evbenix.sped.model.ParametroEmitente;
import com.evbenix.sped.model.status.TipoAmbiente;
import com.evbenix.sped.util.ConverterUtil;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToOne;
import javax.persistence.PrimaryKeyJoinColumn;
import javax.persistence.Transient;

import org.apache.commons.beanutils.ConvertUtils;
import org.apache.commons.beanutils.Converter;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;

/**
 * Loaded parameters can be served from Hibernate's second-level cache across sessions, and the
 * read-write strategy still allows them to be updated.
 */
@Entity(name = "PARAMETRO")
@Cache(usage = CacheConcurrencyStrategy.READ_WRITE)
public class ParametroEmitenteTO extends ParametroEmitente implements IRemovivel {
	
	private static final long serialVersionUID = -7996236906909734875L;
	
	/**
	 * Held here rather than in the superclass and mapped to DT_ALT by its getter; nothing in this
	 * class fills it automatically.
	 */
	private Date dataUltimaAlteracao;
	
	/**
	 * JPA needs a no-argument constructor to instantiate the entity when it loads a row.
	 */
	public ParametroEmitenteTO() {
		super();
	}

	public ParametroEmitenteTO(Emitente emitente) {
		super(emitente);
	}

	/**
	 * The key is the emitter code, and the one-to-one below joins on the same CODEMI column, so a
	 * parameter row always carries the same key as its emitter.
	 */
	@Override
	@Id
	@Column(name = "CODEMI")
	public int getCodigoEmitente() {
		return super.getCodigoEmitente();
	}

	/**
	 * The cast requires the inherited emitter to be an EmitenteTO or null. setEmitente in this
	 * class casts on the way in as well, so a plain Emitente passed through it fails at assignment
	 * with ClassCastException.
	 */
	@Override
	@OneToOne
	@PrimaryKeyJoinColumn(name = "CODEMI")
	public EmitenteTO getEmitente() {
		return (EmitenteTO) super.getEmitente();
	}

	@Override
	@Column(name = "HTTPMETH")
	public MetodoRequisicaoHTTP getMetodoRequisicaoHttp() {
		return super.getMetodoRequisicaoHttp();
	}

	@Override
	@Column(name = "TMPANL")
	public int getTempoFormacaoLote() {
		return super.getTempoFormacaoLote();
	}

	@Override
	@Column(name = "TMPDPL")
	public int getTempoConsultaStatus() {
		return super.getTempoConsultaStatus();
	}

	@Override
	@Column(name = "TMPCTG")
	public int getTempoContingencia() {
		return super.getTempoContingencia();
	}

	@Override
	@Column(name = "TMPCTGLTE")
	public int getTempoContingenciaLote() {
		return super.getTempoContingenciaLote();
	}

	@Column(name = "ENVSINC")
	public Character getEnvioSincrono() {
		return super.isEnvioSincrono() ? 'S' : 'N';
	}

	@Column(name = "ALTERACAOMANUAL")
	public Character getAlteracaoManual() {
		return super.isAlteracaoManual() ? 'S' : 'N';
	}
	
	@Column(name = "NOTIFICAR_EMITENTE_INATIVO")
	public Character getNotificarEmitenteQuandoInativo() {
		return super.isNotificarEmitenteQuandoInativo() ? 'S' : 'N';
	}

	@Column(name = "NOTIFICAR_PROBLEMA_ENV_DOC")
	public Character getNotificarProblemaEnvioDocumentos() {
		return super.isNotificarProblemaEnvioDocumentos() ? 'S' : 'N';
	}
	
	@Column(name = "NOTIFICAR_ERRO_NOTA_SEQUENCIAL")
	public Character getNotificarNotaSequencial() {
		return super.isNotificarNotaSequencial() ? 'S' : 'N';
	}

	/**
	 * Only an uppercase 'S' yields true. Null, 'N', 's' or any other character all store false, so
	 * a column holding 's' reads back as 'N'.
	 */
	public void setEnvioSincrono(final Character envioSincrono) {
		super.setEnvioSincrono(envioSincrono != null && envioSincrono == 'S');
	}
	
	public void setAlteracaoManual(final Character alteracaoManual) {
		super.setAlteracaoManual(alteracaoManual != null && alteracaoManual == 'S');
	}

	public void setNotificarEmitenteQuandoInativo(final Character notificarEmitenteQuandoInativo) {
		super.setNotificarEmitenteQuandoInativo(notificarEmitenteQuandoInativo != null && notificarEmitenteQuandoInativo == 'S');
	}
	
	public void setNotificarProblemaEnvioDocumentos(final Character notificarProblemaEnvioDocumentos) {
		super.setNotificarProblemaEnvioDocumentos(notificarProblemaEnvioDocumentos != null && notificarProblemaEnvioDocumentos == 'S');
	}
	
	public void setNotificarNotaSequencial(final Character notificarNotaSequencial) {
		super.setNotificarNotaSequencial(notificarNotaSequencial != null && notificarNotaSequencial == 'S');
	}

	@Override
	@Column(name = "FORRET")
	public String getFormaIntegracao() {
		return super.getFormaIntegracao();
	}

	/**
	 * Uses the same 'S'/'N' mapping as the other flags; the setter below is its pair, and
	 * Hibernate's property access needs both.
	 */
	@Column(name = "TPOINTOFFLINE")
	public Character getIntegracaoOffLine() {
		return super.isIntegracaoOffLine() ? 'S' : 'N';
	}
	
	public void setIntegracaoOffLine(final Character integracaoOffLine) {
		super.setIntegracaoOffLine(integracaoOffLine != null && integracaoOffLine == 'S');
	}

	@Column(name = "EXPREMOTE")
	public Character getUsaExportacaoRemota() {
		return super.isUsaExportacaoRemota() ? 'S' : 'N';
	}
	
	public void setUsaExportacaoRemota(final Character usaExportacaoRemota) {
		super.setUsaExportacaoRemota(usaExportacaoRemota != null && usaExportacaoRemota == 'S');
	}

	@Override
	@Column(name = "DIRRETOFFLINE")
	public String getDiretorioExportacaoOffLine() {
		return super.getDiretorioExportacaoOffLine();
	}

	@Override
	@Column(name = "URLAUT")
	public String getUrlRetornoAutorizada() {
		return super.getUrlRetornoAutorizada();
	}

	@Override
	@Column(name = "URLREJ")
	public String getUrlRetornoRejeitada() {
		return super.getUrlRetornoRejeitada();
	}

	@Override
	@Column(name = "URLDEN")
	public String getUrlRetornoDenegada() {
		return super.getUrlRetornoDenegada();
	}

	@Override
	@Column(name = "URLCAN")
	public String getUrlRetornoCancelada() {
		return super.getUrlRetornoCancelada();
	}

	@Override
	@Column(name = "URLINU")
	public String getUrlRetornoInutilizacao() {
		return super.getUrlRetornoInutilizacao();
	}

	@Override
	@Column(name = "URLCON")
	public String getUrlRetornoContingencia() {
		return super.getUrlRetornoContingencia();
	}

	@Override
	@Column(name = "URLEGE")
	public String getUrlErroGeracaoArquivoEnvio() {
		return super.getUrlErroGeracaoArquivoEnvio();
	}

	@Override
	@Column(name = "URLECA")
	public String getUrlErroGeracaoArquivoCancelamento() {
		return super.getUrlErroGeracaoArquivoCancelamento();
	}

	@Override
	@Column(name = "DIRRET")
	public String getDiretorioRetorno() {
		return super.getDiretorioRetorno();
	}

	@Override
	@Column(name = "URLEIN")
	public String getUrlErroInutilizacao() {
		return super.getUrlErroInutilizacao();
	}

	@Override
	@Column(name = "URLENT")
	public String getUrlNotaEntrada() {
		return super.getUrlNotaEntrada();
	}

	@Override
	@Column(name = "URLXSDEVENTO")
	public String getUrlErroGeracaoEvento() {
		return super.getUrlErroGeracaoEvento();
	}

	@Override
	@Column(name = "URLAUTEVENTO")
	public String getUrlRetornoEventoAutorizado() {
		return super.getUrlRetornoEventoAutorizado();
	}

	@Override
	@Column(name = "URLREJEVENTO")
	public String getUrlRetornoEventoRejeitado() {
		return super.getUrlRetornoEventoRejeitado();
	}
	
	/**
	 * Stores the enum's numeric code rather than its name or position. If the superclass holds no
	 * environment, getCode() throws NullPointerException, so a type must be set before the entity
	 * is written.
	 */
	@Column(name = "TPOAMB")
	public int getTipoAmbienteTO() {
		return super.getTipoAmbiente().getCode();
	}
	
	/**
	 * Hibernate calls this with the int read from TPOAMB, and TipoAmbiente.get maps it back to the
	 * enum.
	 */
	public void setTipoAmbienteTO(final int tipoAmbiente) {
		super.setTipoAmbiente(TipoAmbiente.get(tipoAmbiente));
	}

	@Override
	@Column(name = "SQLRETAUT")
	public String getScriptRetornoAutorizada() {
		return super.getScriptRetornoAutorizada();
	}

	@Override
	@Column(name = "SQLRETREJ")
	public String getScriptRetornoRejeitada() {
		return super.getScriptRetornoRejeitada();
	}

	@Override
	@Column(name = "SQLRETDEN")
	public String getScriptRetornoDenegada() {
		return super.getScriptRetornoDenegada();
	}

	@Override
	@Column(name = "SQLRETCAN")
	public String getScriptRetornoCancelada() {
		return super.getScriptRetornoCancelada();
	}

	@Override
	@Column(name = "SQLRETCONT")
	public String getScriptRetornoContingencia() {
		return super.getScriptRetornoContingencia();
	}

	@Override
	@Column(name = "SQLRETINUT")
	public String getScriptRetornoInutilizacao() {
		return super.getScriptRetornoInutilizacao();
	}

	@Override
	@Column(name = "SQLXSDENV")
	public String getScriptErroGeracaoArquivoEnvio() {
		return super.getScriptErroGeracaoArquivoEnvio();
	}

	@Override
	@Column(name = "SQLXSDCANC")
	public String getScriptErroGeracaoArquivoCancelamento() {
		return super.getScriptErroGeracaoArquivoCancelamento();
	}

	@Override
	@Column(name = "SQLERROINUT")
	public String getScriptErroInutilizacao() {
		return super.getScriptErroInutilizacao();
	}

	@Override
	@Column(name = "SQLENTRADA")
	public String getScriptNotaEntrada() {
		return super.getScriptNotaEntrada();
	}

	@Override
	@Column(name = "SQLRETEVENAUT")
	public String getScriptRetornoEventoAutorizado() {
		return super.getScriptRetornoEventoAutorizado();
	}

	@Override
	@Column(name = "SQLEVENREJ")
	public String getScriptRetornoEventoRejeitado() {
		return super.getScriptRetornoEventoRejeitado();
	}

	@Override
	@Column(name = "SQLXSDEVEN")
	public String getScriptErroGeracaoEvento() {
		return super.getScriptErroGeracaoEvento();
	}

	@Override
	@Column(name = "URLRETBD")
	public String getUrlConexao() {
		return super.getUrlConexao();
	}

	@Override
	@Column(name = "USURETDB")
	public String getUsuarioConexao() {
		return super.getUsuarioConexao();
	}

	@Override
	@Column(name = "PASSRETDB")
	public String getSenhaConexao() {
		return super.getSenhaConexao();
	}

	@Override
	@Column(name = "BANCORETDB")
	public Integer getBancoRetorno() {
		return super.getBancoRetorno();
	}

	@Override
	@Column(name = "HOSTRETDB")
	public String getHostBanco() {
		return super.getHostBanco();
	}

	@Override
	@Column(name = "INSTRETDB")
	public String getInstanciaBanco() {
		return super.getInstanciaBanco();
	}

	@Override
	@Column(name = "PORTRETDB")
	public Integer getPortaBanco() {
		return super.getPortaBanco();
	}
	
	/**
	 * The cast makes the call resolve to the protected EmitenteTO overload below rather than to
	 * this method again, which would recurse without end. An Emitente that is not an EmitenteTO
	 * throws ClassCastException here.
	 */
	@Override
	public void setEmitente(Emitente emitente) {
		setEmitente((EmitenteTO) emitente);
	}

	protected void setEmitente(EmitenteTO emitente) {
		super.setEmitente(emitente);
	}

	@Override
	@Column(name = "DIRSCH")
	public String getSchemaPackage() {
		return super.getSchemaPackage();
	}

	@Column(name = "SCAN")
	public Character getScan() {
		return super.isScan() ? 'S' : 'N';
	}

	public void setScan(final Character scan) {
		super.setScan(scan != null && scan == 'S');
	}

	@Column(name = "DPEC")
	public Character getDpec() {
		return super.isDpec() ? 'S' : 'N';
	}

	public void setDpec(final Character dpec) {
		super.setDpec(dpec != null && dpec == 'S');
	}

	@Override
	@Column(name = "XCONT")
	public String getMotivoContingencia() {
		return super.getMotivoContingencia();
	}

	@Override
	@Column(name = "XCONTDPEC")
	public String getMotivoContingenciaDpec() {
		return super.getMotivoContingenciaDpec();
	}

	@Override
	@Column(name = "DENTCONT")
	public Date getDataEntradaContingencia() {
		return super.getDataEntradaContingencia();
	}

	/**
	 * Returns only the emitter code, for example "42" for code 42. registrar's converter parses
	 * such a string back with Integer.parseInt, so the two round-trip by code.
	 */
	@Override
	public String toString() {
		return String.valueOf(getCodigoEmitente());
	}

	@Transient
	public Map<String, Object> retornarDadosReplicacao() {
		return ConverterUtil.convert(this);
	}

	/**
	 * Fills this instance from a replication map through ConverterUtil.populate, the counterpart
	 * of retornarDadosReplicacao.
	 */
	public void pupularDadosReplicacao(Map<String, Object> dadosReplicacao) {
		ConverterUtil.populate(this, dadosReplicacao);
	}

	/**
	 * Mapped through this getter and the setter below, so its value is only what callers set or
	 * what Hibernate loads.
	 */
	@Column(name = "DT_ALT")
	public Date getDataUltimaAlteracao() {
		return dataUltimaAlteracao;
	}

	public void setDataUltimaAlteracao(Date data) {
		this.dataUltimaAlteracao = data;
	}
	
	/**
	 * Another 'S'/'N' flag column; as with the others, a null LIMPLOTEAUT value loads as false.
	 */
	@Column(name = "LIMPLOTEAUT")
	public Character getLimparLotesAutomaticamente() {
		return super.isLimparLotesAutomaticamente() ? 'S' : 'N';
	}
	
	public void setLimparLotesAutomaticamente(final Character limparLotesAutomaticamente) {
		super.setLimparLotesAutomaticamente(limparLotesAutomaticamente != null && limparLotesAutomaticamente == 'S');
	}
	
	@Column(name = "CONTFOR")
	public Character getContingenciaForcadaHabilitada() {
		return super.isContingenciaForcadaHabilitada() ? 'S' : 'N';
	}
	
	public void setContingenciaForcadaHabilitada(final Character contingenciaForcadaHabilitada) {
		super.setContingenciaForcadaHabilitada(contingenciaForcadaHabilitada != null && contingenciaForcadaHabilitada == 'S');
	}

	@Override
	@Column(name = "USUCONTFOR")
	public String getUsuarioContingenciaForcada() {
		return super.getUsuarioContingenciaForcada();
	}

	@Override
	@Column(name = "USUURL")
	public String getUsuarioUrl() {
		return super.getUsuarioUrl();
	}

	@Override
	public void setUsuarioUrl(String usuarioUrl) {
		super.setUsuarioUrl(usuarioUrl);
	}

	@Override
	@Column(name = "SENURL")
	public String getSenhaUrl() {
		return super.getSenhaUrl();
	}

	@Override
	public void setSenhaUrl(String senhaUrl) {
		super.setSenhaUrl(senhaUrl);
	}
	
	@Override
	@Column(name = "CHAVEPRIVADA")
	public String getChavePrivada() {
		return super.getChavePrivada();
	}

	/**
	 * The setter comes before its getter here, but Hibernate pairs them by the property name
	 * envia0, so their order in the file does not matter.
	 */
	public void setEnvia0(final Character envia0) {
		super.setEnvia0(envia0 != null && envia0 == 'S');
	}
	
	@Column(name = "ENVIA_0")
	public Character getEnvia0() {
		return super.isEnvia0() ? 'S' : 'N';
	}

	@Column(name = "CERTIFICADO_DIGITAL")
	public Character getCertificadoDigital() {
		return super.isCertificadoDigital() ? 'S' : 'N'; 
	}

	public void setCertificadoDigital(final Character certificadoDigital) {
		super.setCertificadoDigital(certificadoDigital != null && certificadoDigital == 'S');
	}
	
	@Override
	public void setChavePrivada(String chavePrivada) {
		super.setChavePrivada(chavePrivada);
	}
	
	/**
	 * Must run before BeanUtils is asked to convert into ParametroEmitente, because until then
	 * ConvertUtils has no converter registered for that type. A later call replaces the earlier
	 * registration.
	 */
	public static void registrar() {
		ConvertUtils.register(new Converter() {
			public Object convert(final Class clazz, final Object object) {
				// For any other target class, the converter skips the lookup and returns null.
				if(clazz.equals(ParametroEmitente.class)) {
					try {
						// Parses the source's text as an emitter code and loads it through the
						// parameter DAO. For example, "15" becomes getParametroByCodigo(15), while
						// "abc" fails in parseInt.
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
	 * Returns an immutable one-entry map such as {codigoEmitente=7}, whose key matches the
	 * property behind getCodigoEmitente.
	 */
	public Map<String, Object> retornarChave() {
		return Collections.singletonMap("codigoEmitente", getCodigoEmitente());
	}
	
}
