package com.evbenix.parametroentradaemitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for parametroEmitente complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parametroEmitente", propOrder = { "bancoRetorno", "codigoEmitente", "contingenciaForcadaHabilitada",
		"dataEntradaContingencia", "diretorioExportacaoOffLine", "diretorioRetorno", "dpec", "envioSincrono",
		"formaIntegracao", "hostBanco", "instanciaBanco", "integracaoOffLine", "limparLotesAutomaticamente",
		"metodoRequisicaoHttp", "motivoContingencia", "motivoContingenciaDpec", "portaBanco", "scan", "schemaPackage",
		"scriptErroGeracaoArquivoCancelamento", "scriptErroGeracaoArquivoEnvio", "scriptErroGeracaoEvento",
		"scriptErroInutilizacao", "scriptNotaEntrada", "scriptRetornoAutorizada", "scriptRetornoCancelada",
		"scriptRetornoContingencia", "scriptRetornoDenegada", "scriptRetornoEventoAutorizado",
		"scriptRetornoEventoRejeitado", "scriptRetornoInutilizacao", "scriptRetornoRejeitada", "senhaConexao",
		"senhaUrl", "tempoConsultaStatus", "tempoContingencia", "tempoContingenciaLote", "tempoFormacaoLote",
		"tipoAmbiente", "urlConexao", "urlErroGeracaoArquivoCancelamento", "urlErroGeracaoArquivoEnvio",
		"urlErroGeracaoEvento", "urlErroInutilizacao", "urlNotaEntrada", "urlRetornoAutorizada", "urlRetornoCancelada",
		"urlRetornoContingencia", "urlRetornoDenegada", "urlRetornoEventoAutorizado", "urlRetornoEventoRejeitado",
		"urlRetornoInutilizacao", "urlRetornoRejeitada", "usuarioConexao", "usuarioContingenciaForcada",
		"usuarioUrl" })
public class ParametroEmitente {

	// JAXB binds the fields directly because access is set to FIELD, so the getters and setters
	// below are bypassed when XML is read or written. Every field name must appear exactly once in
	// the propOrder list. If you add, rename or remove a field without updating that list, JAXB
	// context creation fails. Elements are written in propOrder sequence, not declaration order.
	protected Integer bancoRetorno;
	// As a primitive, this reads as 0 when the element is missing, so an absent value cannot be
	// told apart from an explicit 0.
	protected int codigoEmitente;
	// Primitive booleans such as this one read false when their element is missing. The same holds
	// for every other boolean field here.
	protected boolean contingenciaForcadaHabilitada;
	protected XMLGregorianCalendar dataEntradaContingencia;
	protected String diretorioExportacaoOffLine;
	protected String diretorioRetorno;
	protected boolean dpec;
	protected boolean envioSincrono;
	protected String formaIntegracao;
	protected String hostBanco;
	protected String instanciaBanco;
	protected boolean integracaoOffLine;
	protected boolean limparLotesAutomaticamente;
	// This stays null when the element is absent or carries no value JAXB can map, so callers must
	// check for null before using it.
	protected MetodoRequisicaoHTTP metodoRequisicaoHttp;
	protected String motivoContingencia;
	protected String motivoContingenciaDpec;
	// This is a wrapper type like bancoRetorno: null means the element was absent, and unboxing it
	// to int throws NullPointerException.
	protected Integer portaBanco;
	protected boolean scan;
	protected String schemaPackage;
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
	// These are ordinary String fields with nothing excluding them from binding. They are
	// marshalled into the XML together with every other field.
	protected String senhaConexao;
	protected String senhaUrl;
	// tempoConsultaStatus, tempoContingencia, tempoContingenciaLote, tempoFormacaoLote and
	// tipoAmbiente are ints. A missing element yields 0, and nothing here checks their range.
	protected int tempoConsultaStatus;
	protected int tempoContingencia;
	protected int tempoContingenciaLote;
	protected int tempoFormacaoLote;
	protected int tipoAmbiente;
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
	protected String usuarioConexao;
	protected String usuarioContingenciaForcada;
	protected String usuarioUrl;

	/**
	 * Gets the value of the bancoRetorno property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getBancoRetorno() {
		// This returns null when the element was absent or never set, so do not unbox it without a
		// check.
		return bancoRetorno;
	}

	/**
	 * Sets the value of the bancoRetorno property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setBancoRetorno(Integer value) {
		this.bancoRetorno = value;
	}

	/**
	 * Gets the value of the codigoEmitente property.
	 * 
	 */
	public int getCodigoEmitente() {
		return codigoEmitente;
	}

	/**
	 * Sets the value of the codigoEmitente property.
	 * 
	 */
	public void setCodigoEmitente(int value) {
		this.codigoEmitente = value;
	}

	/**
	 * Gets the value of the contingenciaForcadaHabilitada property.
	 * 
	 */
	public boolean isContingenciaForcadaHabilitada() {
		return contingenciaForcadaHabilitada;
	}

	/**
	 * Sets the value of the contingenciaForcadaHabilitada property.
	 * 
	 */
	public void setContingenciaForcadaHabilitada(boolean value) {
		this.contingenciaForcadaHabilitada = value;
	}

	/**
	 * Gets the value of the dataEntradaContingencia property.
	 * 
	 * @return possible object is {@link XMLGregorianCalendar }
	 * 
	 */
	public XMLGregorianCalendar getDataEntradaContingencia() {
		// This returns the stored calendar itself. XMLGregorianCalendar is mutable, so changing
		// the result changes this object.
		return dataEntradaContingencia;
	}

	/**
	 * Sets the value of the dataEntradaContingencia property.
	 * 
	 * @param value allowed object is {@link XMLGregorianCalendar }
	 * 
	 */
	public void setDataEntradaContingencia(XMLGregorianCalendar value) {
		// This keeps the caller's reference without copying, so later changes made through the
		// caller's calendar show up here.
		this.dataEntradaContingencia = value;
	}

	/**
	 * Gets the value of the diretorioExportacaoOffLine property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDiretorioExportacaoOffLine() {
		return diretorioExportacaoOffLine;
	}

	/**
	 * Sets the value of the diretorioExportacaoOffLine property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDiretorioExportacaoOffLine(String value) {
		this.diretorioExportacaoOffLine = value;
	}

	/**
	 * Gets the value of the diretorioRetorno property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDiretorioRetorno() {
		return diretorioRetorno;
	}

	/**
	 * Sets the value of the diretorioRetorno property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setDiretorioRetorno(String value) {
		this.diretorioRetorno = value;
	}

	/**
	 * Gets the value of the dpec property.
	 * 
	 */
	public boolean isDpec() {
		return dpec;
	}

	/**
	 * Sets the value of the dpec property.
	 * 
	 */
	public void setDpec(boolean value) {
		this.dpec = value;
	}

	/**
	 * Gets the value of the envioSincrono property.
	 * 
	 */
	public boolean isEnvioSincrono() {
		return envioSincrono;
	}

	/**
	 * Sets the value of the envioSincrono property.
	 * 
	 */
	public void setEnvioSincrono(boolean value) {
		this.envioSincrono = value;
	}

	/**
	 * Gets the value of the formaIntegracao property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getFormaIntegracao() {
		return formaIntegracao;
	}

	/**
	 * Sets the value of the formaIntegracao property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setFormaIntegracao(String value) {
		this.formaIntegracao = value;
	}

	/**
	 * Gets the value of the hostBanco property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getHostBanco() {
		return hostBanco;
	}

	/**
	 * Sets the value of the hostBanco property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setHostBanco(String value) {
		this.hostBanco = value;
	}

	/**
	 * Gets the value of the instanciaBanco property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getInstanciaBanco() {
		return instanciaBanco;
	}

	/**
	 * Sets the value of the instanciaBanco property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setInstanciaBanco(String value) {
		this.instanciaBanco = value;
	}

	/**
	 * Gets the value of the integracaoOffLine property.
	 * 
	 */
	public boolean isIntegracaoOffLine() {
		return integracaoOffLine;
	}

	/**
	 * Sets the value of the integracaoOffLine property.
	 * 
	 */
	public void setIntegracaoOffLine(boolean value) {
		this.integracaoOffLine = value;
	}

	/**
	 * Gets the value of the limparLotesAutomaticamente property.
	 * 
	 */
	public boolean isLimparLotesAutomaticamente() {
		return limparLotesAutomaticamente;
	}

	/**
	 * Sets the value of the limparLotesAutomaticamente property.
	 * 
	 */
	public void setLimparLotesAutomaticamente(boolean value) {
		this.limparLotesAutomaticamente = value;
	}

	/**
	 * Gets the value of the metodoRequisicaoHttp property.
	 * 
	 * @return possible object is {@link MetodoRequisicaoHTTP }
	 * 
	 */
	public MetodoRequisicaoHTTP getMetodoRequisicaoHttp() {
		// This may be null, because no default is assigned and the element may be missing.
		return metodoRequisicaoHttp;
	}

	/**
	 * Sets the value of the metodoRequisicaoHttp property.
	 * 
	 * @param value allowed object is {@link MetodoRequisicaoHTTP }
	 * 
	 */
	public void setMetodoRequisicaoHttp(MetodoRequisicaoHTTP value) {
		this.metodoRequisicaoHttp = value;
	}

	/**
	 * Gets the value of the motivoContingencia property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMotivoContingencia() {
		return motivoContingencia;
	}

	/**
	 * Sets the value of the motivoContingencia property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setMotivoContingencia(String value) {
		this.motivoContingencia = value;
	}

	/**
	 * Gets the value of the motivoContingenciaDpec property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMotivoContingenciaDpec() {
		return motivoContingenciaDpec;
	}

	/**
	 * Sets the value of the motivoContingenciaDpec property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setMotivoContingenciaDpec(String value) {
		this.motivoContingenciaDpec = value;
	}

	/**
	 * Gets the value of the portaBanco property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getPortaBanco() {
		// This may be null, so unboxing it without a check throws NullPointerException.
		return portaBanco;
	}

	/**
	 * Sets the value of the portaBanco property.
	 * 
	 * @param value allowed object is {@link Integer }
	 * 
	 */
	public void setPortaBanco(Integer value) {
		this.portaBanco = value;
	}

	/**
	 * Gets the value of the scan property.
	 * 
	 */
	public boolean isScan() {
		return scan;
	}

	/**
	 * Sets the value of the scan property.
	 * 
	 */
	public void setScan(boolean value) {
		this.scan = value;
	}

	/**
	 * Gets the value of the schemaPackage property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSchemaPackage() {
		return schemaPackage;
	}

	/**
	 * Sets the value of the schemaPackage property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSchemaPackage(String value) {
		this.schemaPackage = value;
	}

	/**
	 * Gets the value of the scriptErroGeracaoArquivoCancelamento property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptErroGeracaoArquivoCancelamento() {
		return scriptErroGeracaoArquivoCancelamento;
	}

	/**
	 * Sets the value of the scriptErroGeracaoArquivoCancelamento property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setScriptErroGeracaoArquivoCancelamento(String value) {
		this.scriptErroGeracaoArquivoCancelamento = value;
	}

	/**
	 * Gets the value of the scriptErroGeracaoArquivoEnvio property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptErroGeracaoArquivoEnvio() {
		return scriptErroGeracaoArquivoEnvio;
	}

	/**
	 * Sets the value of the scriptErroGeracaoArquivoEnvio property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setScriptErroGeracaoArquivoEnvio(String value) {
		this.scriptErroGeracaoArquivoEnvio = value;
	}

	/**
	 * Gets the value of the scriptErroGeracaoEvento property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptErroGeracaoEvento() {
		return scriptErroGeracaoEvento;
	}

	/**
	 * Sets the value of the scriptErroGeracaoEvento property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setScriptErroGeracaoEvento(String value) {
		this.scriptErroGeracaoEvento = value;
	}

	/**
	 * Gets the value of the scriptErroInutilizacao property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptErroInutilizacao() {
		return scriptErroInutilizacao;
	}

	/**
	 * Sets the value of the scriptErroInutilizacao property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setScriptErroInutilizacao(String value) {
		this.scriptErroInutilizacao = value;
	}

	/**
	 * Gets the value of the scriptNotaEntrada property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptNotaEntrada() {
		return scriptNotaEntrada;
	}

	/**
	 * Sets the value of the scriptNotaEntrada property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setScriptNotaEntrada(String value) {
		this.scriptNotaEntrada = value;
	}

	/**
	 * Gets the value of the scriptRetornoAutorizada property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptRetornoAutorizada() {
		return scriptRetornoAutorizada;
	}

	/**
	 * Sets the value of the scriptRetornoAutorizada property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setScriptRetornoAutorizada(String value) {
		this.scriptRetornoAutorizada = value;
	}

	/**
	 * Gets the value of the scriptRetornoCancelada property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptRetornoCancelada() {
		return scriptRetornoCancelada;
	}

	/**
	 * Sets the value of the scriptRetornoCancelada property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setScriptRetornoCancelada(String value) {
		this.scriptRetornoCancelada = value;
	}

	/**
	 * Gets the value of the scriptRetornoContingencia property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptRetornoContingencia() {
		return scriptRetornoContingencia;
	}

	/**
	 * Sets the value of the scriptRetornoContingencia property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setScriptRetornoContingencia(String value) {
		this.scriptRetornoContingencia = value;
	}

	/**
	 * Gets the value of the scriptRetornoDenegada property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptRetornoDenegada() {
		return scriptRetornoDenegada;
	}

	/**
	 * Sets the value of the scriptRetornoDenegada property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setScriptRetornoDenegada(String value) {
		this.scriptRetornoDenegada = value;
	}

	/**
	 * Gets the value of the scriptRetornoEventoAutorizado property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptRetornoEventoAutorizado() {
		return scriptRetornoEventoAutorizado;
	}

	/**
	 * Sets the value of the scriptRetornoEventoAutorizado property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setScriptRetornoEventoAutorizado(String value) {
		this.scriptRetornoEventoAutorizado = value;
	}

	/**
	 * Gets the value of the scriptRetornoEventoRejeitado property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptRetornoEventoRejeitado() {
		return scriptRetornoEventoRejeitado;
	}

	/**
	 * Sets the value of the scriptRetornoEventoRejeitado property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setScriptRetornoEventoRejeitado(String value) {
		this.scriptRetornoEventoRejeitado = value;
	}

	/**
	 * Gets the value of the scriptRetornoInutilizacao property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptRetornoInutilizacao() {
		return scriptRetornoInutilizacao;
	}

	/**
	 * Sets the value of the scriptRetornoInutilizacao property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setScriptRetornoInutilizacao(String value) {
		this.scriptRetornoInutilizacao = value;
	}

	/**
	 * Gets the value of the scriptRetornoRejeitada property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getScriptRetornoRejeitada() {
		return scriptRetornoRejeitada;
	}

	/**
	 * Sets the value of the scriptRetornoRejeitada property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setScriptRetornoRejeitada(String value) {
		this.scriptRetornoRejeitada = value;
	}

	/**
	 * Gets the value of the senhaConexao property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSenhaConexao() {
		return senhaConexao;
	}

	/**
	 * Sets the value of the senhaConexao property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSenhaConexao(String value) {
		this.senhaConexao = value;
	}

	/**
	 * Gets the value of the senhaUrl property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getSenhaUrl() {
		return senhaUrl;
	}

	/**
	 * Sets the value of the senhaUrl property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setSenhaUrl(String value) {
		this.senhaUrl = value;
	}

	/**
	 * Gets the value of the tempoConsultaStatus property.
	 * 
	 */
	public int getTempoConsultaStatus() {
		// This reads as 0 when the element is missing.
		return tempoConsultaStatus;
	}

	/**
	 * Sets the value of the tempoConsultaStatus property.
	 * 
	 */
	public void setTempoConsultaStatus(int value) {
		this.tempoConsultaStatus = value;
	}

	/**
	 * Gets the value of the tempoContingencia property.
	 * 
	 */
	public int getTempoContingencia() {
		return tempoContingencia;
	}

	/**
	 * Sets the value of the tempoContingencia property.
	 * 
	 */
	public void setTempoContingencia(int value) {
		this.tempoContingencia = value;
	}

	/**
	 * Gets the value of the tempoContingenciaLote property.
	 * 
	 */
	public int getTempoContingenciaLote() {
		return tempoContingenciaLote;
	}

	/**
	 * Sets the value of the tempoContingenciaLote property.
	 * 
	 */
	public void setTempoContingenciaLote(int value) {
		this.tempoContingenciaLote = value;
	}

	/**
	 * Gets the value of the tempoFormacaoLote property.
	 * 
	 */
	public int getTempoFormacaoLote() {
		return tempoFormacaoLote;
	}

	/**
	 * Sets the value of the tempoFormacaoLote property.
	 * 
	 */
	public void setTempoFormacaoLote(int value) {
		this.tempoFormacaoLote = value;
	}

	/**
	 * Gets the value of the tipoAmbiente property.
	 * 
	 */
	public int getTipoAmbiente() {
		// This reads as 0 when the element is missing, which is indistinguishable from an explicit
		// 0.
		return tipoAmbiente;
	}

	/**
	 * Sets the value of the tipoAmbiente property.
	 * 
	 */
	public void setTipoAmbiente(int value) {
		this.tipoAmbiente = value;
	}

	/**
	 * Gets the value of the urlConexao property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlConexao() {
		return urlConexao;
	}

	/**
	 * Sets the value of the urlConexao property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setUrlConexao(String value) {
		this.urlConexao = value;
	}

	/**
	 * Gets the value of the urlErroGeracaoArquivoCancelamento property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlErroGeracaoArquivoCancelamento() {
		return urlErroGeracaoArquivoCancelamento;
	}

	/**
	 * Sets the value of the urlErroGeracaoArquivoCancelamento property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setUrlErroGeracaoArquivoCancelamento(String value) {
		this.urlErroGeracaoArquivoCancelamento = value;
	}

	/**
	 * Gets the value of the urlErroGeracaoArquivoEnvio property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlErroGeracaoArquivoEnvio() {
		return urlErroGeracaoArquivoEnvio;
	}

	/**
	 * Sets the value of the urlErroGeracaoArquivoEnvio property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setUrlErroGeracaoArquivoEnvio(String value) {
		this.urlErroGeracaoArquivoEnvio = value;
	}

	/**
	 * Gets the value of the urlErroGeracaoEvento property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlErroGeracaoEvento() {
		return urlErroGeracaoEvento;
	}

	/**
	 * Sets the value of the urlErroGeracaoEvento property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setUrlErroGeracaoEvento(String value) {
		this.urlErroGeracaoEvento = value;
	}

	/**
	 * Gets the value of the urlErroInutilizacao property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlErroInutilizacao() {
		return urlErroInutilizacao;
	}

	/**
	 * Sets the value of the urlErroInutilizacao property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setUrlErroInutilizacao(String value) {
		this.urlErroInutilizacao = value;
	}

	/**
	 * Gets the value of the urlNotaEntrada property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlNotaEntrada() {
		return urlNotaEntrada;
	}

	/**
	 * Sets the value of the urlNotaEntrada property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setUrlNotaEntrada(String value) {
		this.urlNotaEntrada = value;
	}

	/**
	 * Gets the value of the urlRetornoAutorizada property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlRetornoAutorizada() {
		return urlRetornoAutorizada;
	}

	/**
	 * Sets the value of the urlRetornoAutorizada property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setUrlRetornoAutorizada(String value) {
		this.urlRetornoAutorizada = value;
	}

	/**
	 * Gets the value of the urlRetornoCancelada property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlRetornoCancelada() {
		return urlRetornoCancelada;
	}

	/**
	 * Sets the value of the urlRetornoCancelada property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setUrlRetornoCancelada(String value) {
		this.urlRetornoCancelada = value;
	}

	/**
	 * Gets the value of the urlRetornoContingencia property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlRetornoContingencia() {
		return urlRetornoContingencia;
	}

	/**
	 * Sets the value of the urlRetornoContingencia property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setUrlRetornoContingencia(String value) {
		this.urlRetornoContingencia = value;
	}

	/**
	 * Gets the value of the urlRetornoDenegada property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlRetornoDenegada() {
		return urlRetornoDenegada;
	}

	/**
	 * Sets the value of the urlRetornoDenegada property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setUrlRetornoDenegada(String value) {
		this.urlRetornoDenegada = value;
	}

	/**
	 * Gets the value of the urlRetornoEventoAutorizado property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlRetornoEventoAutorizado() {
		return urlRetornoEventoAutorizado;
	}

	/**
	 * Sets the value of the urlRetornoEventoAutorizado property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setUrlRetornoEventoAutorizado(String value) {
		this.urlRetornoEventoAutorizado = value;
	}

	/**
	 * Gets the value of the urlRetornoEventoRejeitado property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlRetornoEventoRejeitado() {
		return urlRetornoEventoRejeitado;
	}

	/**
	 * Sets the value of the urlRetornoEventoRejeitado property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setUrlRetornoEventoRejeitado(String value) {
		this.urlRetornoEventoRejeitado = value;
	}

	/**
	 * Gets the value of the urlRetornoInutilizacao property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlRetornoInutilizacao() {
		return urlRetornoInutilizacao;
	}

	/**
	 * Sets the value of the urlRetornoInutilizacao property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setUrlRetornoInutilizacao(String value) {
		this.urlRetornoInutilizacao = value;
	}

	/**
	 * Gets the value of the urlRetornoRejeitada property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUrlRetornoRejeitada() {
		return urlRetornoRejeitada;
	}

	/**
	 * Sets the value of the urlRetornoRejeitada property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setUrlRetornoRejeitada(String value) {
		this.urlRetornoRejeitada = value;
	}

	/**
	 * Gets the value of the usuarioConexao property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUsuarioConexao() {
		return usuarioConexao;
	}

	/**
	 * Sets the value of the usuarioConexao property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setUsuarioConexao(String value) {
		this.usuarioConexao = value;
	}

	/**
	 * Gets the value of the usuarioContingenciaForcada property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUsuarioContingenciaForcada() {
		return usuarioContingenciaForcada;
	}

	/**
	 * Sets the value of the usuarioContingenciaForcada property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setUsuarioContingenciaForcada(String value) {
		this.usuarioContingenciaForcada = value;
	}

	/**
	 * Gets the value of the usuarioUrl property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getUsuarioUrl() {
		return usuarioUrl;
	}

	/**
	 * Sets the value of the usuarioUrl property.
	 * 
	 * @param value allowed object is {@link String }
	 * 
	 */
	public void setUsuarioUrl(String value) {
		this.usuarioUrl = value;
	}

}
