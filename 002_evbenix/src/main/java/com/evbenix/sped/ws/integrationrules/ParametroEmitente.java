package com.evbenix.sped.ws.integrationrules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Classe Java de parametroEmitente complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parametroEmitente", propOrder = { "alteracaoManual", "bancoRetorno", "certificadoDigital",
		"chavePrivada", "codigoEmitente", "contingenciaForcadaHabilitada", "dataEntradaContingencia",
		"diretorioExportacaoOffLine", "diretorioRetorno", "dpec", "envia0", "envioSincrono", "formaIntegracao",
		"hostBanco", "instanciaBanco", "integracaoOffLine", "limparLotesAutomaticamente", "metodoRequisicaoHttp",
		"motivoContingencia", "motivoContingenciaDpec", "notificarEmitenteQuandoInativo",
		"notificarNotaSequencial", "notificarProblemaEnvioDocumentos", "portaBanco", "scan", "schemaPackage",
		"scriptErroGeracaoArquivoCancelamento", "scriptErroGeracaoArquivoEnvio", "scriptErroGeracaoEvento",
		"scriptErroInutilizacao", "scriptNotaEntrada", "scriptRetornoAutorizada", "scriptRetornoCancelada",
		"scriptRetornoContingencia", "scriptRetornoDenegada", "scriptRetornoEventoAutorizado",
		"scriptRetornoEventoRejeitado", "scriptRetornoInutilizacao", "scriptRetornoRejeitada", "senhaConexao",
		"senhaUrl", "tempoConsultaStatus", "tempoContingencia", "tempoContingenciaLote", "tempoFormacaoLote",
		"tipoAmbiente", "urlConexao", "urlErroGeracaoArquivoCancelamento", "urlErroGeracaoArquivoEnvio",
		"urlErroGeracaoEvento", "urlErroInutilizacao", "urlNotaEntrada", "urlRetornoAutorizada",
		"urlRetornoCancelada", "urlRetornoContingencia", "urlRetornoDenegada", "urlRetornoEventoAutorizado",
		"urlRetornoEventoRejeitado", "urlRetornoInutilizacao", "urlRetornoRejeitada", "usaExportacaoRemota",
		"usuarioConexao", "usuarioContingenciaForcada", "usuarioUrl" })
public class ParametroEmitente {

	// Field access means JAXB reads and writes these fields directly and ignores the accessors, so
	// each field name is also its XML element name. Every bound field must appear in propOrder
	// exactly once with the same spelling. Adding, removing or renaming a field without updating
	// that list makes JAXB fail when the context is built. The list also sets the element order on
	// output.
	protected boolean alteracaoManual;
	// Integer rather than int, so null is a real value here: it means the element was absent.
	// Unboxing it into an int throws NullPointerException.
	protected Integer bancoRetorno;
	protected boolean certificadoDigital;
	// Held and returned exactly as received; nothing in this class decodes, trims or checks it.
	protected String chavePrivada;
	// Primitive int, so an absent element unmarshals as 0 and cannot be told apart from an
	// explicit 0. Every primitive boolean field behaves the same way and comes back false when its
	// element is missing.
	protected int codigoEmitente;
	protected boolean contingenciaForcadaHabilitada;
	// XMLGregorianCalendar is mutable and the accessors hand out the stored instance itself.
	// Changing the returned object therefore changes this parameter set too. The field is null
	// when the element is absent.
	protected XMLGregorianCalendar dataEntradaContingencia;
	// Both directory paths are kept as plain strings; nothing here checks that the path exists or
	// is well formed.
	protected String diretorioExportacaoOffLine;
	protected String diretorioRetorno;
	protected boolean dpec;
	protected boolean envia0;
	protected boolean envioSincrono;
	// A String rather than an enum, so any text is accepted and kept as given.
	protected String formaIntegracao;
	protected String hostBanco;
	protected String instanciaBanco;
	protected boolean integracaoOffLine;
	protected boolean limparLotesAutomaticamente;
	// Enum-typed: an element whose text matches no constant of MetodoRequisicaoHTTP unmarshals as
	// null rather than raising an error. The same holds for tipoAmbiente.
	protected MetodoRequisicaoHTTP metodoRequisicaoHttp;
	protected String motivoContingencia;
	protected String motivoContingenciaDpec;
	protected boolean notificarEmitenteQuandoInativo;
	protected boolean notificarNotaSequencial;
	protected boolean notificarProblemaEnvioDocumentos;
	// Nullable like bancoRetorno. There is no range check, so 0, negative numbers and values above
	// 65535 are all kept as given.
	protected Integer portaBanco;
	protected boolean scan;
	protected String schemaPackage;
	// The scriptErro* and scriptRetorno* strings are stored verbatim with no content check, and
	// each is null when its element was absent.
	protected String scriptErroGeracaoArquivoCancelamento;
	protected String scriptErroGeracaoArquivoEnvio;
	protected String scriptErroGeracaoEvento;
	protected String scriptErroInutilizacao;
	protected String scriptNotaEntrada;
	protected String scriptRetornoAutorizada;
	protected String scriptRetornoCancelada;
	protected String scriptRetornoContingencia;
	protected String scriptRetornoDenegada;
	protected String scriptRetornoEventoAutorizado;
	protected String scriptRetornoEventoRejeitado;
	protected String scriptRetornoInutilizacao;
	protected String scriptRetornoRejeitada;
	protected String senhaConexao;
	protected String senhaUrl;
	// The four tempo* fields are primitive ints with no range check. Negative values are accepted,
	// and a missing element yields 0.
	protected int tempoConsultaStatus;
	protected int tempoContingencia;
	protected int tempoContingenciaLote;
	protected int tempoFormacaoLote;
	protected TipoAmbiente tipoAmbiente;
	// The url* strings are kept verbatim; nothing here parses them as URLs or rejects a malformed
	// value.
	protected String urlConexao;
	protected String urlErroGeracaoArquivoCancelamento;
	protected String urlErroGeracaoArquivoEnvio;
	protected String urlErroGeracaoEvento;
	protected String urlErroInutilizacao;
	protected String urlNotaEntrada;
	protected String urlRetornoAutorizada;
	protected String urlRetornoCancelada;
	protected String urlRetornoContingencia;
	protected String urlRetornoDenegada;
	protected String urlRetornoEventoAutorizado;
	protected String urlRetornoEventoRejeitado;
	protected String urlRetornoInutilizacao;
	protected String urlRetornoRejeitada;
	protected boolean usaExportacaoRemota;
	protected String usuarioConexao;
	protected String usuarioContingenciaForcada;
	protected String usuarioUrl;

	/**
	 * Obtm o valor da propriedade alteracaoManual.
	 * 
	 */
	public boolean isAlteracaoManual() {
		// Boolean accessors use the is-prefix because the fields are primitive boolean. JavaBeans
		// tools only accept is-getters for primitive boolean, so changing a field to Boolean would
		// also need a get-prefixed accessor.
		return alteracaoManual;
	}

	/**
	 * Define o valor da propriedade alteracaoManual.
	 * 
	 */
	public void setAlteracaoManual(boolean value) {
		this.alteracaoManual = value;
	}

	/**
	 * Obtm o valor da propriedade bancoRetorno.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getBancoRetorno() {
		// May return null; check before unboxing.
		return bancoRetorno;
	}

	/**
	 * Define o valor da propriedade bancoRetorno.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setBancoRetorno(Integer value) {
		// Accepts null, which marshals as no bancoRetorno element at all.
		this.bancoRetorno = value;
	}

	/**
	 * Obtm o valor da propriedade certificadoDigital.
	 * 
	 */
	public boolean isCertificadoDigital() {
		return certificadoDigital;
	}

	/**
	 * Define o valor da propriedade certificadoDigital.
	 * 
	 */
	public void setCertificadoDigital(boolean value) {
		this.certificadoDigital = value;
	}

	/**
	 * Obtm o valor da propriedade chavePrivada.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getChavePrivada() {
		return chavePrivada;
	}

	/**
	 * Define o valor da propriedade chavePrivada.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setChavePrivada(String value) {
		this.chavePrivada = value;
	}

	/**
	 * Obtm o valor da propriedade codigoEmitente.
	 * 
	 */
	public int getCodigoEmitente() {
		return codigoEmitente;
	}

	/**
	 * Define o valor da propriedade codigoEmitente.
	 * 
	 */
	public void setCodigoEmitente(int value) {
		// Any int is accepted, including 0 and negatives; nothing here checks that the code is
		// unique.
		this.codigoEmitente = value;
	}

	/**
	 * Obtm o valor da propriedade contingenciaForcadaHabilitada.
	 * 
	 */
	public boolean isContingenciaForcadaHabilitada() {
		return contingenciaForcadaHabilitada;
	}

	/**
	 * Define o valor da propriedade contingenciaForcadaHabilitada.
	 * 
	 */
	public void setContingenciaForcadaHabilitada(boolean value) {
		this.contingenciaForcadaHabilitada = value;
	}

	/**
	 * Obtm o valor da propriedade dataEntradaContingencia.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDataEntradaContingencia() {
		// Returns the stored instance, not a copy.
		return dataEntradaContingencia;
	}

	/**
	 * Define o valor da propriedade dataEntradaContingencia.
	 * 
	 * @param value
	 *            allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDataEntradaContingencia(XMLGregorianCalendar value) {
		// Stores the caller's reference, so later changes the caller makes to that object show
		// through here.
		this.dataEntradaContingencia = value;
	}

	/**
	 * Obtm o valor da propriedade diretorioExportacaoOffLine.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDiretorioExportacaoOffLine() {
		return diretorioExportacaoOffLine;
	}

	/**
	 * Define o valor da propriedade diretorioExportacaoOffLine.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDiretorioExportacaoOffLine(String value) {
		this.diretorioExportacaoOffLine = value;
	}

	/**
	 * Obtm o valor da propriedade diretorioRetorno.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDiretorioRetorno() {
		return diretorioRetorno;
	}

	/**
	 * Define o valor da propriedade diretorioRetorno.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDiretorioRetorno(String value) {
		this.diretorioRetorno = value;
	}

	/**
	 * Obtm o valor da propriedade dpec.
	 * 
	 */
	public boolean isDpec() {
		return dpec;
	}

	/**
	 * Define o valor da propriedade dpec.
	 * 
	 */
	public void setDpec(boolean value) {
		this.dpec = value;
	}

	/**
	 * Obtm o valor da propriedade envia0.
	 * 
	 */
	public boolean isEnvia0() {
		return envia0;
	}

	/**
	 * Define o valor da propriedade envia0.
	 * 
	 */
	public void setEnvia0(boolean value) {
		this.envia0 = value;
	}

	/**
	 * Obtm o valor da propriedade envioSincrono.
	 * 
	 */
	public boolean isEnvioSincrono() {
		return envioSincrono;
	}

	/**
	 * Define o valor da propriedade envioSincrono.
	 * 
	 */
	public void setEnvioSincrono(boolean value) {
		this.envioSincrono = value;
	}

	/**
	 * Obtm o valor da propriedade formaIntegracao.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFormaIntegracao() {
		return formaIntegracao;
	}

	/**
	 * Define o valor da propriedade formaIntegracao.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setFormaIntegracao(String value) {
		this.formaIntegracao = value;
	}

	/**
	 * Obtm o valor da propriedade hostBanco.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHostBanco() {
		return hostBanco;
	}

	/**
	 * Define o valor da propriedade hostBanco.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setHostBanco(String value) {
		this.hostBanco = value;
	}

	/**
	 * Obtm o valor da propriedade instanciaBanco.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getInstanciaBanco() {
		return instanciaBanco;
	}

	/**
	 * Define o valor da propriedade instanciaBanco.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setInstanciaBanco(String value) {
		this.instanciaBanco = value;
	}

	/**
	 * Obtm o valor da propriedade integracaoOffLine.
	 * 
	 */
	public boolean isIntegracaoOffLine() {
		return integracaoOffLine;
	}

	/**
	 * Define o valor da propriedade integracaoOffLine.
	 * 
	 */
	public void setIntegracaoOffLine(boolean value) {
		this.integracaoOffLine = value;
	}

	/**
	 * Obtm o valor da propriedade limparLotesAutomaticamente.
	 * 
	 */
	public boolean isLimparLotesAutomaticamente() {
		return limparLotesAutomaticamente;
	}

	/**
	 * Define o valor da propriedade limparLotesAutomaticamente.
	 * 
	 */
	public void setLimparLotesAutomaticamente(boolean value) {
		this.limparLotesAutomaticamente = value;
	}

	/**
	 * Obtm o valor da propriedade metodoRequisicaoHttp.
	 * 
	 * @return possible object is {@link MetodoRequisicaoHTTP }
	 * 
	 */
	public MetodoRequisicaoHTTP getMetodoRequisicaoHttp() {
		return metodoRequisicaoHttp;
	}

	/**
	 * Define o valor da propriedade metodoRequisicaoHttp.
	 * 
	 * @param value
	 *            allowed object is {@link MetodoRequisicaoHTTP }
	 * 
	 */
	public void setMetodoRequisicaoHttp(MetodoRequisicaoHTTP value) {
		// Accepts null, which marshals as an absent element.
		this.metodoRequisicaoHttp = value;
	}

	/**
	 * Obtm o valor da propriedade motivoContingencia.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMotivoContingencia() {
		return motivoContingencia;
	}

	/**
	 * Define o valor da propriedade motivoContingencia.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMotivoContingencia(String value) {
		this.motivoContingencia = value;
	}

	/**
	 * Obtm o valor da propriedade motivoContingenciaDpec.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMotivoContingenciaDpec() {
		return motivoContingenciaDpec;
	}

	/**
	 * Define o valor da propriedade motivoContingenciaDpec.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMotivoContingenciaDpec(String value) {
		this.motivoContingenciaDpec = value;
	}

	/**
	 * Obtm o valor da propriedade notificarEmitenteQuandoInativo.
	 * 
	 */
	public boolean isNotificarEmitenteQuandoInativo() {
		return notificarEmitenteQuandoInativo;
	}

	/**
	 * Define o valor da propriedade notificarEmitenteQuandoInativo.
	 * 
	 */
	public void setNotificarEmitenteQuandoInativo(boolean value) {
		this.notificarEmitenteQuandoInativo = value;
	}

	/**
	 * Obtm o valor da propriedade notificarNotaSequencial.
	 * 
	 */
	public boolean isNotificarNotaSequencial() {
		return notificarNotaSequencial;
	}

	/**
	 * Define o valor da propriedade notificarNotaSequencial.
	 * 
	 */
	public void setNotificarNotaSequencial(boolean value) {
		this.notificarNotaSequencial = value;
	}

	/**
	 * Obtm o valor da propriedade notificarProblemaEnvioDocumentos.
	 * 
	 */
	public boolean isNotificarProblemaEnvioDocumentos() {
		return notificarProblemaEnvioDocumentos;
	}

	/**
	 * Define o valor da propriedade notificarProblemaEnvioDocumentos.
	 * 
	 */
	public void setNotificarProblemaEnvioDocumentos(boolean value) {
		this.notificarProblemaEnvioDocumentos = value;
	}

	/**
	 * Obtm o valor da propriedade portaBanco.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getPortaBanco() {
		return portaBanco;
	}

	/**
	 * Define o valor da propriedade portaBanco.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setPortaBanco(Integer value) {
		this.portaBanco = value;
	}

	/**
	 * Obtm o valor da propriedade scan.
	 * 
	 */
	public boolean isScan() {
		return scan;
	}

	/**
	 * Define o valor da propriedade scan.
	 * 
	 */
	public void setScan(boolean value) {
		this.scan = value;
	}

	/**
	 * Obtm o valor da propriedade schemaPackage.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSchemaPackage() {
		return schemaPackage;
	}

	/**
	 * Define o valor da propriedade schemaPackage.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSchemaPackage(String value) {
		this.schemaPackage = value;
	}

	/**
	 * Obtm o valor da propriedade
	 * scriptErroGeracaoArquivoCancelamento.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptErroGeracaoArquivoCancelamento() {
		return scriptErroGeracaoArquivoCancelamento;
	}

	/**
	 * Define o valor da propriedade
	 * scriptErroGeracaoArquivoCancelamento.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setScriptErroGeracaoArquivoCancelamento(String value) {
		this.scriptErroGeracaoArquivoCancelamento = value;
	}

	/**
	 * Obtm o valor da propriedade scriptErroGeracaoArquivoEnvio.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptErroGeracaoArquivoEnvio() {
		return scriptErroGeracaoArquivoEnvio;
	}

	/**
	 * Define o valor da propriedade scriptErroGeracaoArquivoEnvio.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setScriptErroGeracaoArquivoEnvio(String value) {
		this.scriptErroGeracaoArquivoEnvio = value;
	}

	/**
	 * Obtm o valor da propriedade scriptErroGeracaoEvento.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptErroGeracaoEvento() {
		return scriptErroGeracaoEvento;
	}

	/**
	 * Define o valor da propriedade scriptErroGeracaoEvento.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setScriptErroGeracaoEvento(String value) {
		this.scriptErroGeracaoEvento = value;
	}

	/**
	 * Obtm o valor da propriedade scriptErroInutilizacao.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptErroInutilizacao() {
		return scriptErroInutilizacao;
	}

	/**
	 * Define o valor da propriedade scriptErroInutilizacao.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setScriptErroInutilizacao(String value) {
		this.scriptErroInutilizacao = value;
	}

	/**
	 * Obtm o valor da propriedade scriptNotaEntrada.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptNotaEntrada() {
		return scriptNotaEntrada;
	}

	/**
	 * Define o valor da propriedade scriptNotaEntrada.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setScriptNotaEntrada(String value) {
		this.scriptNotaEntrada = value;
	}

	/**
	 * Obtm o valor da propriedade scriptRetornoAutorizada.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptRetornoAutorizada() {
		return scriptRetornoAutorizada;
	}

	/**
	 * Define o valor da propriedade scriptRetornoAutorizada.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setScriptRetornoAutorizada(String value) {
		this.scriptRetornoAutorizada = value;
	}

	/**
	 * Obtm o valor da propriedade scriptRetornoCancelada.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptRetornoCancelada() {
		return scriptRetornoCancelada;
	}

	/**
	 * Define o valor da propriedade scriptRetornoCancelada.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setScriptRetornoCancelada(String value) {
		this.scriptRetornoCancelada = value;
	}

	/**
	 * Obtm o valor da propriedade scriptRetornoContingencia.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptRetornoContingencia() {
		return scriptRetornoContingencia;
	}

	/**
	 * Define o valor da propriedade scriptRetornoContingencia.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setScriptRetornoContingencia(String value) {
		this.scriptRetornoContingencia = value;
	}

	/**
	 * Obtm o valor da propriedade scriptRetornoDenegada.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptRetornoDenegada() {
		return scriptRetornoDenegada;
	}

	/**
	 * Define o valor da propriedade scriptRetornoDenegada.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setScriptRetornoDenegada(String value) {
		this.scriptRetornoDenegada = value;
	}

	/**
	 * Obtm o valor da propriedade scriptRetornoEventoAutorizado.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptRetornoEventoAutorizado() {
		return scriptRetornoEventoAutorizado;
	}

	/**
	 * Define o valor da propriedade scriptRetornoEventoAutorizado.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setScriptRetornoEventoAutorizado(String value) {
		this.scriptRetornoEventoAutorizado = value;
	}

	/**
	 * Obtm o valor da propriedade scriptRetornoEventoRejeitado.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptRetornoEventoRejeitado() {
		return scriptRetornoEventoRejeitado;
	}

	/**
	 * Define o valor da propriedade scriptRetornoEventoRejeitado.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setScriptRetornoEventoRejeitado(String value) {
		this.scriptRetornoEventoRejeitado = value;
	}

	/**
	 * Obtm o valor da propriedade scriptRetornoInutilizacao.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptRetornoInutilizacao() {
		return scriptRetornoInutilizacao;
	}

	/**
	 * Define o valor da propriedade scriptRetornoInutilizacao.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setScriptRetornoInutilizacao(String value) {
		this.scriptRetornoInutilizacao = value;
	}

	/**
	 * Obtm o valor da propriedade scriptRetornoRejeitada.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptRetornoRejeitada() {
		return scriptRetornoRejeitada;
	}

	/**
	 * Define o valor da propriedade scriptRetornoRejeitada.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setScriptRetornoRejeitada(String value) {
		this.scriptRetornoRejeitada = value;
	}

	/**
	 * Obtm o valor da propriedade senhaConexao.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSenhaConexao() {
		return senhaConexao;
	}

	/**
	 * Define o valor da propriedade senhaConexao.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSenhaConexao(String value) {
		this.senhaConexao = value;
	}

	/**
	 * Obtm o valor da propriedade senhaUrl.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSenhaUrl() {
		return senhaUrl;
	}

	/**
	 * Define o valor da propriedade senhaUrl.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setSenhaUrl(String value) {
		this.senhaUrl = value;
	}

	/**
	 * Obtm o valor da propriedade tempoConsultaStatus.
	 * 
	 */
	public int getTempoConsultaStatus() {
		return tempoConsultaStatus;
	}

	/**
	 * Define o valor da propriedade tempoConsultaStatus.
	 * 
	 */
	public void setTempoConsultaStatus(int value) {
		// Accepts any int, including zero and negatives.
		this.tempoConsultaStatus = value;
	}

	/**
	 * Obtm o valor da propriedade tempoContingencia.
	 * 
	 */
	public int getTempoContingencia() {
		return tempoContingencia;
	}

	/**
	 * Define o valor da propriedade tempoContingencia.
	 * 
	 */
	public void setTempoContingencia(int value) {
		this.tempoContingencia = value;
	}

	/**
	 * Obtm o valor da propriedade tempoContingenciaLote.
	 * 
	 */
	public int getTempoContingenciaLote() {
		return tempoContingenciaLote;
	}

	/**
	 * Define o valor da propriedade tempoContingenciaLote.
	 * 
	 */
	public void setTempoContingenciaLote(int value) {
		this.tempoContingenciaLote = value;
	}

	/**
	 * Obtm o valor da propriedade tempoFormacaoLote.
	 * 
	 */
	public int getTempoFormacaoLote() {
		return tempoFormacaoLote;
	}

	/**
	 * Define o valor da propriedade tempoFormacaoLote.
	 * 
	 */
	public void setTempoFormacaoLote(int value) {
		this.tempoFormacaoLote = value;
	}

	/**
	 * Obtm o valor da propriedade tipoAmbiente.
	 * 
	 * @return possible object is {@link TipoAmbiente }
	 * 
	 */
	public TipoAmbiente getTipoAmbiente() {
		return tipoAmbiente;
	}

	/**
	 * Define o valor da propriedade tipoAmbiente.
	 * 
	 * @param value
	 *            allowed object is {@link TipoAmbiente }
	 * 
	 */
	public void setTipoAmbiente(TipoAmbiente value) {
		// Accepts null, which marshals as an absent element.
		this.tipoAmbiente = value;
	}

	/**
	 * Obtm o valor da propriedade urlConexao.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlConexao() {
		return urlConexao;
	}

	/**
	 * Define o valor da propriedade urlConexao.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUrlConexao(String value) {
		this.urlConexao = value;
	}

	/**
	 * Obtm o valor da propriedade urlErroGeracaoArquivoCancelamento.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlErroGeracaoArquivoCancelamento() {
		return urlErroGeracaoArquivoCancelamento;
	}

	/**
	 * Define o valor da propriedade urlErroGeracaoArquivoCancelamento.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUrlErroGeracaoArquivoCancelamento(String value) {
		this.urlErroGeracaoArquivoCancelamento = value;
	}

	/**
	 * Obtm o valor da propriedade urlErroGeracaoArquivoEnvio.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlErroGeracaoArquivoEnvio() {
		return urlErroGeracaoArquivoEnvio;
	}

	/**
	 * Define o valor da propriedade urlErroGeracaoArquivoEnvio.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUrlErroGeracaoArquivoEnvio(String value) {
		this.urlErroGeracaoArquivoEnvio = value;
	}

	/**
	 * Obtm o valor da propriedade urlErroGeracaoEvento.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlErroGeracaoEvento() {
		return urlErroGeracaoEvento;
	}

	/**
	 * Define o valor da propriedade urlErroGeracaoEvento.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUrlErroGeracaoEvento(String value) {
		this.urlErroGeracaoEvento = value;
	}

	/**
	 * Obtm o valor da propriedade urlErroInutilizacao.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlErroInutilizacao() {
		return urlErroInutilizacao;
	}

	/**
	 * Define o valor da propriedade urlErroInutilizacao.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUrlErroInutilizacao(String value) {
		this.urlErroInutilizacao = value;
	}

	/**
	 * Obtm o valor da propriedade urlNotaEntrada.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlNotaEntrada() {
		return urlNotaEntrada;
	}

	/**
	 * Define o valor da propriedade urlNotaEntrada.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUrlNotaEntrada(String value) {
		this.urlNotaEntrada = value;
	}

	/**
	 * Obtm o valor da propriedade urlRetornoAutorizada.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlRetornoAutorizada() {
		return urlRetornoAutorizada;
	}

	/**
	 * Define o valor da propriedade urlRetornoAutorizada.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUrlRetornoAutorizada(String value) {
		this.urlRetornoAutorizada = value;
	}

	/**
	 * Obtm o valor da propriedade urlRetornoCancelada.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlRetornoCancelada() {
		return urlRetornoCancelada;
	}

	/**
	 * Define o valor da propriedade urlRetornoCancelada.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUrlRetornoCancelada(String value) {
		this.urlRetornoCancelada = value;
	}

	/**
	 * Obtm o valor da propriedade urlRetornoContingencia.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlRetornoContingencia() {
		return urlRetornoContingencia;
	}

	/**
	 * Define o valor da propriedade urlRetornoContingencia.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUrlRetornoContingencia(String value) {
		this.urlRetornoContingencia = value;
	}

	/**
	 * Obtm o valor da propriedade urlRetornoDenegada.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlRetornoDenegada() {
		return urlRetornoDenegada;
	}

	/**
	 * Define o valor da propriedade urlRetornoDenegada.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUrlRetornoDenegada(String value) {
		this.urlRetornoDenegada = value;
	}

	/**
	 * Obtm o valor da propriedade urlRetornoEventoAutorizado.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlRetornoEventoAutorizado() {
		return urlRetornoEventoAutorizado;
	}

	/**
	 * Define o valor da propriedade urlRetornoEventoAutorizado.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUrlRetornoEventoAutorizado(String value) {
		this.urlRetornoEventoAutorizado = value;
	}

	/**
	 * Obtm o valor da propriedade urlRetornoEventoRejeitado.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlRetornoEventoRejeitado() {
		return urlRetornoEventoRejeitado;
	}

	/**
	 * Define o valor da propriedade urlRetornoEventoRejeitado.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUrlRetornoEventoRejeitado(String value) {
		this.urlRetornoEventoRejeitado = value;
	}

	/**
	 * Obtm o valor da propriedade urlRetornoInutilizacao.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlRetornoInutilizacao() {
		return urlRetornoInutilizacao;
	}

	/**
	 * Define o valor da propriedade urlRetornoInutilizacao.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUrlRetornoInutilizacao(String value) {
		this.urlRetornoInutilizacao = value;
	}

	/**
	 * Obtm o valor da propriedade urlRetornoRejeitada.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlRetornoRejeitada() {
		return urlRetornoRejeitada;
	}

	/**
	 * Define o valor da propriedade urlRetornoRejeitada.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUrlRetornoRejeitada(String value) {
		this.urlRetornoRejeitada = value;
	}

	/**
	 * Obtm o valor da propriedade usaExportacaoRemota.
	 * 
	 */
	public boolean isUsaExportacaoRemota() {
		return usaExportacaoRemota;
	}

	/**
	 * Define o valor da propriedade usaExportacaoRemota.
	 * 
	 */
	public void setUsaExportacaoRemota(boolean value) {
		this.usaExportacaoRemota = value;
	}

	/**
	 * Obtm o valor da propriedade usuarioConexao.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUsuarioConexao() {
		return usuarioConexao;
	}

	/**
	 * Define o valor da propriedade usuarioConexao.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUsuarioConexao(String value) {
		this.usuarioConexao = value;
	}

	/**
	 * Obtm o valor da propriedade usuarioContingenciaForcada.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUsuarioContingenciaForcada() {
		return usuarioContingenciaForcada;
	}

	/**
	 * Define o valor da propriedade usuarioContingenciaForcada.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUsuarioContingenciaForcada(String value) {
		this.usuarioContingenciaForcada = value;
	}

	/**
	 * Obtm o valor da propriedade usuarioUrl.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUsuarioUrl() {
		return usuarioUrl;
	}

	/**
	 * Define o valor da propriedade usuarioUrl.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setUsuarioUrl(String value) {
		this.usuarioUrl = value;
	}

}
