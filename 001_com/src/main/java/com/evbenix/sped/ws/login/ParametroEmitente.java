package com.evbenix.sped.ws.login;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Classe Java de parametroEmitente complex type.
 * 
 * <p>
 * O seguinte fragmento do esquema especifica o conte√∫do especificado nesta
 * classe.
 * 
 * <pre>
 * &lt;complexType name="parametroEmitente">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="alteracaoManual" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="bancoRetorno" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="certificadoDigital" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="chavePrivada" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="cnpjEdi" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="codigoEmitente" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="contingenciaForcadaHabilitada" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="dataEntradaContingencia" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="diretorioExportacaoOffLine" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="diretorioRetorno" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="dpec" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="envia0" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="envioSincrono" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="formaIntegracao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="hostBanco" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="instanciaBanco" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="integracaoOffLine" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="limparLotesAutomaticamente" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="metodoRequisicaoHttp" type="metodoRequisicaoHTTP" minOccurs="0"/>
 *         &lt;element name="motivoContingencia" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="motivoContingenciaDpec" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="notificarEmitenteQuandoInativo" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="notificarNotaSequencial" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="notificarProblemaEnvioDocumentos" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="portaBanco" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="scan" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="schemaPackage" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="scriptErroGeracaoArquivoCancelamento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="scriptErroGeracaoArquivoEnvio" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="scriptErroGeracaoEvento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="scriptErroInutilizacao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="scriptNotaEntrada" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="scriptRetornoAutorizada" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="scriptRetornoCancelada" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="scriptRetornoContingencia" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="scriptRetornoDenegada" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="scriptRetornoEventoAutorizado" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="scriptRetornoEventoRejeitado" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="scriptRetornoInutilizacao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="scriptRetornoRejeitada" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="senhaConexao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="senhaUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tempoConsultaStatus" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="tempoContingencia" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="tempoContingenciaLote" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="tempoFormacaoLote" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="tipoAmbiente" type="tipoAmbiente" minOccurs="0"/>
 *         &lt;element name="tipoDocumentoCancelamentoEdi" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="tipoDocumentoEmissaoEdi" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlConexao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlErroGeracaoArquivoCancelamento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlErroGeracaoArquivoEnvio" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlErroGeracaoEvento" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlErroInutilizacao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlNotaEntrada" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlRetornoAutorizada" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlRetornoCancelada" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlRetornoContingencia" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlRetornoDenegada" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlRetornoEventoAutorizado" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlRetornoEventoRejeitado" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlRetornoInutilizacao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="urlRetornoRejeitada" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="usaExportacaoRemota" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="usuarioConexao" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="usuarioContingenciaForcada" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="usuarioUrl" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parametroEmitente", propOrder = { "alteracaoManual", "bancoRetorno", "certificadoDigital", "chavePrivada", "cnpjEdi",
		"codigoEmitente", "contingenciaForcadaHabilitada", "dataEntradaContingencia", "diretorioExportacaoOffLine", "diretorioRetorno",
		"dpec", "envia0", "envioSincrono", "formaIntegracao", "hostBanco", "instanciaBanco", "integracaoOffLine",
		"limparLotesAutomaticamente", "metodoRequisicaoHttp", "motivoContingencia", "motivoContingenciaDpec",
		"notificarEmitenteQuandoInativo", "notificarNotaSequencial", "notificarProblemaEnvioDocumentos", "portaBanco", "scan",
		"schemaPackage", "scriptErroGeracaoArquivoCancelamento", "scriptErroGeracaoArquivoEnvio", "scriptErroGeracaoEvento",
		"scriptErroInutilizacao", "scriptNotaEntrada", "scriptRetornoAutorizada", "scriptRetornoCancelada", "scriptRetornoContingencia",
		"scriptRetornoDenegada", "scriptRetornoEventoAutorizado", "scriptRetornoEventoRejeitado", "scriptRetornoInutilizacao",
		"scriptRetornoRejeitada", "senhaConexao", "senhaUrl", "tempoConsultaStatus", "tempoContingencia", "tempoContingenciaLote",
		"tempoFormacaoLote", "tipoAmbiente", "tipoDocumentoCancelamentoEdi", "tipoDocumentoEmissaoEdi", "urlConexao",
		"urlErroGeracaoArquivoCancelamento", "urlErroGeracaoArquivoEnvio", "urlErroGeracaoEvento", "urlErroInutilizacao", "urlNotaEntrada",
		"urlRetornoAutorizada", "urlRetornoCancelada", "urlRetornoContingencia", "urlRetornoDenegada", "urlRetornoEventoAutorizado",
		"urlRetornoEventoRejeitado", "urlRetornoInutilizacao", "urlRetornoRejeitada", "usaExportacaoRemota", "usuarioConexao",
		"usuarioContingenciaForcada", "usuarioUrl" })
public class ParametroEmitente {

	// Fields are bound directly because of XmlAccessType.FIELD, so each element name is taken from
	// the field name and the getters and setters play no part in marshalling. Renaming, adding or
	// removing a field must be mirrored in propOrder, which has to list every bound field exactly
	// once, or the JAXB context fails to build. The propOrder order is the element order written,
	// and it follows the schema sequence, which is sorted by element name.
	protected boolean alteracaoManual;
	// Integer rather than int because the element is optional. Null means the element was absent
	// when reading, and it makes the marshaller leave the element out. Unboxing a null into an int
	// throws NullPointerException, so check for null first.
	protected Integer bancoRetorno;
	// Primitive booleans like this one map required elements. An absent element reads as false,
	// and marshalling always writes the element, so false and never-set cannot be told apart.
	protected boolean certificadoDigital;
	// Optional string. Null leaves the element out, while an empty string still writes an empty
	// element, so the receiver sees the two differently. The same rule holds for every optional
	// String field below.
	protected String chavePrivada;
	protected String cnpjEdi;
	// Required int. A new instance holds 0 until set, and 0 is marshalled like any other value, so
	// an unset code looks the same as code 0.
	protected int codigoEmitente;
	protected boolean contingenciaForcadaHabilitada;
	// The annotation fixes the schema type as xs:dateTime. The field itself is a mutable
	// XMLGregorianCalendar and may be null, in which case the element is omitted.
	@XmlSchemaType(name = "dateTime")
	protected XMLGregorianCalendar dataEntradaContingencia;
	// Plain strings for directory paths. Nothing here checks that the path exists or is well
	// formed; whatever was set is sent as is.
	protected String diretorioExportacaoOffLine;
	protected String diretorioRetorno;
	protected boolean dpec;
	protected boolean envia0;
	protected boolean envioSincrono;
	// Free text, not an enum, so any value, including one the receiver does not know, is stored
	// and marshalled without complaint.
	protected String formaIntegracao;
	protected String hostBanco;
	protected String instanciaBanco;
	protected boolean integracaoOffLine;
	protected boolean limparLotesAutomaticamente;
	// Optional enum element; null omits it. The field spells Http while the type spells HTTP, and
	// since the element name comes from the field, the name written is metodoRequisicaoHttp.
	protected MetodoRequisicaoHTTP metodoRequisicaoHttp;
	protected String motivoContingencia;
	protected String motivoContingenciaDpec;
	protected boolean notificarEmitenteQuandoInativo;
	protected boolean notificarNotaSequencial;
	protected boolean notificarProblemaEnvioDocumentos;
	// Optional like bancoRetorno. The setter stores any Integer, including null, zero or
	// negatives, with no range check.
	protected Integer portaBanco;
	protected boolean scan;
	protected String schemaPackage;
	// First of the script* strings. Each one has a url* counterpart with the same suffix further
	// down. All of them are optional and independent: setting one never clears or fills its
	// counterpart.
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
	// Required int: an absent element and a never-set field both read as 0. No unit or bound is
	// enforced in this class, so zero and negative values are stored and sent. The same holds for
	// the three tempo fields that follow.
	protected int tempoConsultaStatus;
	protected int tempoContingencia;
	protected int tempoContingenciaLote;
	protected int tempoFormacaoLote;
	// Optional enum element whose XML text is the constant name of TipoAmbiente; null omits the
	// element.
	protected TipoAmbiente tipoAmbiente;
	protected String tipoDocumentoCancelamentoEdi;
	protected String tipoDocumentoEmissaoEdi;
	// Not parsed or checked as a URL; any string, including an empty one, is kept and marshalled
	// unchanged.
	protected String urlConexao;
	// The url* strings mirror the script* strings above. Like them, null omits the element and an
	// empty string writes an empty one.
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
	// Required boolean that sorts after the url* block in the schema sequence. Its slot in
	// propOrder must stay there for the output to match the sequence.
	protected boolean usaExportacaoRemota;
	protected String usuarioConexao;
	protected String usuarioContingenciaForcada;
	protected String usuarioUrl;

	/**
	 * Obtm o valor da propriedade alteracaoManual.
	 * 
	 */
	public boolean isAlteracaoManual() {
		// Named isX because the field is a primitive boolean. Switching the field to Boolean would
		// also call for a getX accessor under JavaBeans naming.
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
		// May return null when the element was absent. The caller decides what a missing value
		// means.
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
	 * Obtm o valor da propriedade cnpjEdi.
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
		// Returns the stored calendar itself, not a copy. Changes made through the returned object
		// alter this instance and anything marshalled from it later.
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
		// Stores the reference as given. A caller that mutates its calendar afterwards changes
		// this field too. Null is accepted and drops the element.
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
		// May return null. A switch on the result throws NullPointerException in that case, so
		// test for null before switching.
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
		// No check is made here; null, zero and negative values are all stored unchanged.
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
	 * Obtm o valor da propriedade scriptErroGeracaoArquivoCancelamento.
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
		// Any int is accepted. Validation, if any, has to happen before this call.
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
		// May return null when the element was absent. Switching on or calling methods of the
		// result without a null check throws NullPointerException.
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
		// Accepts null, which leaves the element out on the next marshal.
		this.tipoAmbiente = value;
	}

	/**
	 * Obtm o valor da propriedade tipoDocumentoCancelamentoEdi.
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
	 * Obtm o valor da propriedade tipoDocumentoEmissaoEdi.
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
