package com.evbenix.sped.ws.parametroemitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Classe Java de parametroEmitente complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parametroEmitente", propOrder = { "alteracaoManual", "bancoRetorno", "certificadoDigital", "chavePrivada", "cnpjEdi", "codigoEmitente", "contingenciaForcadaHabilitada",
		"dataEntradaContingencia", "diretorioExportacaoOffLine", "diretorioRetorno", "dpec", "envia0", "envioSincrono", "formaIntegracao", "hostBanco", "instanciaBanco", "integracaoOffLine",
		"limparLotesAutomaticamente", "metodoRequisicaoHttp", "motivoContingencia", "motivoContingenciaDpec", "notificarEmitenteQuandoInativo", "notificarNotaSequencial",
		"notificarProblemaEnvioDocumentos", "portaBanco", "scan", "schemaPackage", "scriptErroGeracaoArquivoCancelamento", "scriptErroGeracaoArquivoEnvio", "scriptErroGeracaoEvento",
		"scriptErroInutilizacao", "scriptNotaEntrada", "scriptRetornoAutorizada", "scriptRetornoCancelada", "scriptRetornoContingencia", "scriptRetornoDenegada", "scriptRetornoEventoAutorizado",
		"scriptRetornoEventoRejeitado", "scriptRetornoInutilizacao", "scriptRetornoRejeitada", "senhaConexao", "senhaUrl", "tempoConsultaStatus", "tempoContingencia", "tempoContingenciaLote",
		"tempoFormacaoLote", "tipoAmbiente", "tipoDocumentoCancelamentoEdi", "tipoDocumentoEmissaoEdi", "urlConexao", "urlErroGeracaoArquivoCancelamento", "urlErroGeracaoArquivoEnvio",
		"urlErroGeracaoEvento", "urlErroInutilizacao", "urlNotaEntrada", "urlRetornoAutorizada", "urlRetornoCancelada", "urlRetornoContingencia", "urlRetornoDenegada",
		"urlRetornoEventoAutorizado", "urlRetornoEventoRejeitado", "urlRetornoInutilizacao", "urlRetornoRejeitada", "usaExportacaoRemota", "usuarioConexao", "usuarioContingenciaForcada",
		"usuarioUrl" })
public class ParametroEmitente {

	// Access is by field, so JAXB reads and writes these fields directly and ignores the
	// accessors. Each field name is its XML element name, so renaming one changes the message
	// format. The propOrder list on the class sets the element order on output and must name every
	// bound field. A field added here without an entry there makes building the JAXB context fail.
	protected boolean alteracaoManual;
	// Integer rather than int, so this can be null. A missing element unmarshals to null, and a
	// null value is left out when marshalling. Unboxing a null getBancoRetorno() into an int
	// throws NullPointerException.
	protected Integer bancoRetorno;
	// Like every boolean here, this reads false when its element is missing from the XML. An
	// absent value and an explicit false therefore look the same to callers.
	protected boolean certificadoDigital;
	// Held as a plain String and marshalled as element text like every other field. Nothing in
	// this class encodes or hides it, so it travels as is in any XML that carries this object.
	protected String chavePrivada;
	protected String cnpjEdi;
	// An int, so it is 0 when the element is missing. A stored 0 cannot be told apart from a code
	// that was never supplied.
	protected int codigoEmitente;
	protected boolean contingenciaForcadaHabilitada;
	// Marshalled in the xsd:dateTime lexical form. The offset is written only if the calendar has
	// a timezone set; one left undefined is written without an offset.
	@XmlSchemaType(
		name = "dateTime")
	protected XMLGregorianCalendar dataEntradaContingencia;
	// Directory values are plain Strings; this class does not check that they name an existing
	// path.
	protected String diretorioExportacaoOffLine;
	protected String diretorioRetorno;
	protected boolean dpec;
	protected boolean envia0;
	protected boolean envioSincrono;
	protected String formaIntegracao;
	protected String hostBanco;
	protected String instanciaBanco;
	protected boolean integracaoOffLine;
	protected boolean limparLotesAutomaticamente;
	// Null when the element is missing or the value was never set. A switch on a null enum throws
	// NullPointerException, so callers must test for null first.
	protected MetodoRequisicaoHTTP metodoRequisicaoHttp;
	protected String motivoContingencia;
	protected String motivoContingenciaDpec;
	protected boolean notificarEmitenteQuandoInativo;
	protected boolean notificarNotaSequencial;
	protected boolean notificarProblemaEnvioDocumentos;
	// Nullable like bancoRetorno: a missing element means null, and unboxing a null port into an
	// int throws NullPointerException.
	protected Integer portaBanco;
	protected boolean scan;
	protected String schemaPackage;
	// Each script and url field is an independent String, and this class ties none of them
	// together, so any subset may be null.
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
	// Stored and marshalled as plain element text, the same as chavePrivada; this class applies no
	// encoding to it.
	protected String senhaConexao;
	protected String senhaUrl;
	// These four tempo fields are ints, so each is 0 when its element is missing. No range is
	// enforced in this class, and zero or negative values are stored as given.
	protected int tempoConsultaStatus;
	protected int tempoContingencia;
	protected int tempoContingenciaLote;
	protected int tempoFormacaoLote;
	// Null when missing from the XML or never set.
	protected TipoAmbiente tipoAmbiente;
	protected String tipoDocumentoCancelamentoEdi;
	protected String tipoDocumentoEmissaoEdi;
	// Kept as a String, not a java.net.URL, so nothing here checks that the address is well
	// formed.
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
	// usuarioConexao and senhaConexao are separate fields, and this class does not require them to
	// be set together. One may be null while the other holds a value.
	protected String usuarioConexao;
	protected String usuarioContingenciaForcada;
	protected String usuarioUrl;

	/**
	 * Obtem o valor da propriedade alteracaoManual.
	 *
	 */
	public boolean isAlteracaoManual() {
		// Boolean accessors use the is prefix. JAXB does not use them here because access is by
		// field, so renaming an accessor leaves the XML unchanged.
		return alteracaoManual;
	}

	/**
	 * Define o valor da propriedade alteracaoManual.
	 *
	 */
	public void setAlteracaoManual(boolean value) {
		// No setter in this class validates its argument; each one stores the value exactly as
		// passed.
		this.alteracaoManual = value;
	}

	/**
	 * Obtem o valor da propriedade bancoRetorno.
	 *
	 * @return possible object is {@link Integer }
	 *
	 */
	public Integer getBancoRetorno() {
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
		// Passing null clears the value, and the element is then left out of the marshalled XML.
		this.bancoRetorno = value;
	}

	/**
	 * Obtem o valor da propriedade certificadoDigital.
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
	 * Obtem o valor da propriedade chavePrivada.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getChavePrivada() {
		// Returns null when the value was never set or the element was missing.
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
	 * Obtem o valor da propriedade cnpjEdi.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getCnpjEdi() {
		return cnpjEdi;
	}

	/**
	 * Define o valor da propriedade cnpjEdi.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setCnpjEdi(String value) {
		this.cnpjEdi = value;
	}

	/**
	 * Obtem o valor da propriedade codigoEmitente.
	 *
	 */
	public int getCodigoEmitente() {
		// Returns 0 both when the code was never set and when its element was missing.
		return codigoEmitente;
	}

	/**
	 * Define o valor da propriedade codigoEmitente.
	 *
	 */
	public void setCodigoEmitente(int value) {
		this.codigoEmitente = value;
	}

	/**
	 * Obtem o valor da propriedade contingenciaForcadaHabilitada.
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
	 * Obtem o valor da propriedade dataEntradaContingencia.
	 *
	 * @return possible object is {@link XMLGregorianCalendar }
	 *
	 */
	public XMLGregorianCalendar getDataEntradaContingencia() {
		// Returns the stored instance itself. XMLGregorianCalendar is mutable, so changing the
		// returned object changes this one too.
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
		// Keeps the caller's instance, not a copy, so later changes the caller makes to it show up
		// here. Passing null clears the value and drops the element.
		this.dataEntradaContingencia = value;
	}

	/**
	 * Obtem o valor da propriedade diretorioExportacaoOffLine.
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
	 * Obtem o valor da propriedade diretorioRetorno.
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
	 * Obtem o valor da propriedade dpec.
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
	 * Obtem o valor da propriedade envia0.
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
	 * Obtem o valor da propriedade envioSincrono.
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
	 * Obtem o valor da propriedade formaIntegracao.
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
	 * Obtem o valor da propriedade hostBanco.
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
	 * Obtem o valor da propriedade instanciaBanco.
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
	 * Obtem o valor da propriedade integracaoOffLine.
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
	 * Obtem o valor da propriedade limparLotesAutomaticamente.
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
	 * Obtem o valor da propriedade metodoRequisicaoHttp.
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
		this.metodoRequisicaoHttp = value;
	}

	/**
	 * Obtem o valor da propriedade motivoContingencia.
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
	 * Obtem o valor da propriedade motivoContingenciaDpec.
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
	 * Obtem o valor da propriedade notificarEmitenteQuandoInativo.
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
	 * Obtem o valor da propriedade notificarNotaSequencial.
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
	 * Obtem o valor da propriedade notificarProblemaEnvioDocumentos.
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
	 * Obtem o valor da propriedade portaBanco.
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
	 * Obtem o valor da propriedade scan.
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
	 * Obtem o valor da propriedade schemaPackage.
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
	 * Obtem o valor da propriedade scriptErroGeracaoArquivoCancelamento.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getScriptErroGeracaoArquivoCancelamento() {
		return scriptErroGeracaoArquivoCancelamento;
	}

	/**
	 * Define o valor da propriedade scriptErroGeracaoArquivoCancelamento.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setScriptErroGeracaoArquivoCancelamento(String value) {
		this.scriptErroGeracaoArquivoCancelamento = value;
	}

	/**
	 * Obtem o valor da propriedade scriptErroGeracaoArquivoEnvio.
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
	 * Obtem o valor da propriedade scriptErroGeracaoEvento.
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
	 * Obtem o valor da propriedade scriptErroInutilizacao.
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
	 * Obtem o valor da propriedade scriptNotaEntrada.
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
	 * Obtem o valor da propriedade scriptRetornoAutorizada.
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
	 * Obtem o valor da propriedade scriptRetornoCancelada.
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
	 * Obtem o valor da propriedade scriptRetornoContingencia.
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
	 * Obtem o valor da propriedade scriptRetornoDenegada.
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
	 * Obtem o valor da propriedade scriptRetornoEventoAutorizado.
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
	 * Obtem o valor da propriedade scriptRetornoEventoRejeitado.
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
	 * Obtem o valor da propriedade scriptRetornoInutilizacao.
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
	 * Obtem o valor da propriedade scriptRetornoRejeitada.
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
	 * Obtem o valor da propriedade senhaConexao.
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
	 * Obtem o valor da propriedade senhaUrl.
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
	 * Obtem o valor da propriedade tempoConsultaStatus.
	 *
	 */
	public int getTempoConsultaStatus() {
		// Returns 0 when the element was missing, the same as the default for an int that was
		// never set.
		return tempoConsultaStatus;
	}

	/**
	 * Define o valor da propriedade tempoConsultaStatus.
	 *
	 */
	public void setTempoConsultaStatus(int value) {
		// Any int is accepted, including zero and negative values; no bound is checked here.
		this.tempoConsultaStatus = value;
	}

	/**
	 * Obtem o valor da propriedade tempoContingencia.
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
	 * Obtem o valor da propriedade tempoContingenciaLote.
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
	 * Obtem o valor da propriedade tempoFormacaoLote.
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
	 * Obtem o valor da propriedade tipoAmbiente.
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
		// Null is accepted and leaves the environment unset; the element is then omitted when
		// marshalled.
		this.tipoAmbiente = value;
	}

	/**
	 * Obtem o valor da propriedade tipoDocumentoCancelamentoEdi.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getTipoDocumentoCancelamentoEdi() {
		return tipoDocumentoCancelamentoEdi;
	}

	/**
	 * Define o valor da propriedade tipoDocumentoCancelamentoEdi.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setTipoDocumentoCancelamentoEdi(String value) {
		this.tipoDocumentoCancelamentoEdi = value;
	}

	/**
	 * Obtem o valor da propriedade tipoDocumentoEmissaoEdi.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getTipoDocumentoEmissaoEdi() {
		return tipoDocumentoEmissaoEdi;
	}

	/**
	 * Define o valor da propriedade tipoDocumentoEmissaoEdi.
	 *
	 * @param value
	 *            allowed object is {@link String }
	 *
	 */
	public void setTipoDocumentoEmissaoEdi(String value) {
		this.tipoDocumentoEmissaoEdi = value;
	}

	/**
	 * Obtem o valor da propriedade urlConexao.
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
	 * Obtem o valor da propriedade urlErroGeracaoArquivoCancelamento.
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
	 * Obtem o valor da propriedade urlErroGeracaoArquivoEnvio.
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
	 * Obtem o valor da propriedade urlErroGeracaoEvento.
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
	 * Obtem o valor da propriedade urlErroInutilizacao.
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
	 * Obtem o valor da propriedade urlNotaEntrada.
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
	 * Obtem o valor da propriedade urlRetornoAutorizada.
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
	 * Obtem o valor da propriedade urlRetornoCancelada.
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
	 * Obtem o valor da propriedade urlRetornoContingencia.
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
	 * Obtem o valor da propriedade urlRetornoDenegada.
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
	 * Obtem o valor da propriedade urlRetornoEventoAutorizado.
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
	 * Obtem o valor da propriedade urlRetornoEventoRejeitado.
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
	 * Obtem o valor da propriedade urlRetornoInutilizacao.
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
	 * Obtem o valor da propriedade urlRetornoRejeitada.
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
	 * Obtem o valor da propriedade usaExportacaoRemota.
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
	 * Obtem o valor da propriedade usuarioConexao.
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
	 * Obtem o valor da propriedade usuarioContingenciaForcada.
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
	 * Obtem o valor da propriedade usuarioUrl.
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
