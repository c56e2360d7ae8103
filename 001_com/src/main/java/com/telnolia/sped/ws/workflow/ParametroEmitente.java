package com.telnolia.sped.ws.workflow;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java de parametroEmitente complex type.
 * 
 * <p>O seguinte fragmento do schema especifica o conteúdo esperado contido dentro desta classe.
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
@XmlType(name = "parametroEmitente", propOrder = {
    "alteracaoManual",
    "bancoRetorno",
    "certificadoDigital",
    "chavePrivada",
    "cnpjEdi",
    "codigoEmitente",
    "contingenciaForcadaHabilitada",
    "dataEntradaContingencia",
    "diretorioExportacaoOffLine",
    "diretorioRetorno",
    "dpec",
    "envia0",
    "envioSincrono",
    "formaIntegracao",
    "hostBanco",
    "instanciaBanco",
    "integracaoOffLine",
    "limparLotesAutomaticamente",
    "metodoRequisicaoHttp",
    "motivoContingencia",
    "motivoContingenciaDpec",
    "notificarEmitenteQuandoInativo",
    "notificarNotaSequencial",
    "notificarProblemaEnvioDocumentos",
    "portaBanco",
    "scan",
    "schemaPackage",
    "scriptErroGeracaoArquivoCancelamento",
    "scriptErroGeracaoArquivoEnvio",
    "scriptErroGeracaoEvento",
    "scriptErroInutilizacao",
    "scriptNotaEntrada",
    "scriptRetornoAutorizada",
    "scriptRetornoCancelada",
    "scriptRetornoContingencia",
    "scriptRetornoDenegada",
    "scriptRetornoEventoAutorizado",
    "scriptRetornoEventoRejeitado",
    "scriptRetornoInutilizacao",
    "scriptRetornoRejeitada",
    "senhaConexao",
    "senhaUrl",
    "tempoConsultaStatus",
    "tempoContingencia",
    "tempoContingenciaLote",
    "tempoFormacaoLote",
    "tipoAmbiente",
    "tipoDocumentoCancelamentoEdi",
    "tipoDocumentoEmissaoEdi",
    "urlConexao",
    "urlErroGeracaoArquivoCancelamento",
    "urlErroGeracaoArquivoEnvio",
    "urlErroGeracaoEvento",
    "urlErroInutilizacao",
    "urlNotaEntrada",
    "urlRetornoAutorizada",
    "urlRetornoCancelada",
    "urlRetornoContingencia",
    "urlRetornoDenegada",
    "urlRetornoEventoAutorizado",
    "urlRetornoEventoRejeitado",
    "urlRetornoInutilizacao",
    "urlRetornoRejeitada",
    "usaExportacaoRemota",
    "usuarioConexao",
    "usuarioContingenciaForcada",
    "usuarioUrl"
})
public class ParametroEmitente {

    // AccessType FIELD makes JAXB read and write these fields directly, so logic added to the
    // accessors is bypassed on marshal and unmarshal. Every mapped field must appear exactly once
    // in propOrder, in the schema sequence order, or building the JAXB context fails. This
    // required boolean is primitive, so a missing element unmarshals as false and the element is
    // always written.
    protected boolean alteracaoManual;
    // Optional elements (minOccurs 0) use wrapper types so null can mean absent. A null field is
    // left out when marshalling, while 0 is written as a value.
    protected Integer bancoRetorno;
    // Required booleans cannot express absence: a missing element and an explicit false read the
    // same.
    protected boolean certificadoDigital;
    // Optional string. Null omits the element, but an empty string is written as an empty element,
    // so the two differ on the wire.
    protected String chavePrivada;
    // Kept as free text. No format or length check is made in this class, so any value passes
    // through as given.
    protected String cnpjEdi;
    // Required int. A message without this element unmarshals to 0, so 0 cannot be told apart from
    // a missing value.
    protected int codigoEmitente;
    protected boolean contingenciaForcadaHabilitada;
    // XmlSchemaType pins the lexical form to xs:dateTime, so the value is written with both date
    // and time parts. Null omits the element.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataEntradaContingencia;
    // Stored as given. Nothing in this class checks the text as a path.
    protected String diretorioExportacaoOffLine;
    protected String diretorioRetorno;
    // Required boolean; it reads as false when the element is absent.
    protected boolean dpec;
    protected boolean envia0;
    protected boolean envioSincrono;
    // Plain string rather than an enum, so any value is accepted here.
    protected String formaIntegracao;
    protected String hostBanco;
    protected String instanciaBanco;
    protected boolean integracaoOffLine;
    protected boolean limparLotesAutomaticamente;
    // Typed by the MetodoRequisicaoHTTP enum, so only its constants can be held. Null when the
    // element is absent.
    protected MetodoRequisicaoHTTP metodoRequisicaoHttp;
    protected String motivoContingencia;
    protected String motivoContingenciaDpec;
    protected boolean notificarEmitenteQuandoInativo;
    protected boolean notificarNotaSequencial;
    protected boolean notificarProblemaEnvioDocumentos;
    // Integer rather than int, so an absent element stays null. There is no range check, so
    // negatives and 0 are kept as sent.
    protected Integer portaBanco;
    protected boolean scan;
    protected String schemaPackage;
    // The script and url fields come in parallel sets, one per outcome. Each is an independent
    // optional string, and nothing here keeps a script and its matching url in step.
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
    // Held as a plain String and written as is whenever it is non-null.
    protected String senhaConexao;
    protected String senhaUrl;
    // These four timing values are required ints. Absent elements unmarshal to 0, and this class
    // enforces no unit or range.
    protected int tempoConsultaStatus;
    protected int tempoContingencia;
    protected int tempoContingenciaLote;
    protected int tempoFormacaoLote;
    // Null when absent. Otherwise it is one of the TipoAmbiente constants, written by its name.
    protected TipoAmbiente tipoAmbiente;
    protected String tipoDocumentoCancelamentoEdi;
    protected String tipoDocumentoEmissaoEdi;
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
    // Required boolean; it reads as false when the element is absent.
    protected boolean usaExportacaoRemota;
    protected String usuarioConexao;
    protected String usuarioContingenciaForcada;
    protected String usuarioUrl;

    /**
     * Obtém o valor da propriedade alteracaoManual.
     * 
     */
    public boolean isAlteracaoManual() {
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
     * Obtém o valor da propriedade bancoRetorno.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getBancoRetorno() {
        return bancoRetorno;
    }

    /**
     * Define o valor da propriedade bancoRetorno.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setBancoRetorno(Integer value) {
        // No validation. Null clears the value, so the element is left out on the next marshal.
        this.bancoRetorno = value;
    }

    /**
     * Obtém o valor da propriedade certificadoDigital.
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
     * Obtém o valor da propriedade chavePrivada.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChavePrivada() {
        return chavePrivada;
    }

    /**
     * Define o valor da propriedade chavePrivada.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setChavePrivada(String value) {
        this.chavePrivada = value;
    }

    /**
     * Obtém o valor da propriedade cnpjEdi.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCnpjEdi() {
        return cnpjEdi;
    }

    /**
     * Define o valor da propriedade cnpjEdi.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCnpjEdi(String value) {
        this.cnpjEdi = value;
    }

    /**
     * Obtém o valor da propriedade codigoEmitente.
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
        // Any int is accepted, including 0 and negatives.
        this.codigoEmitente = value;
    }

    /**
     * Obtém o valor da propriedade contingenciaForcadaHabilitada.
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
     * Obtém o valor da propriedade dataEntradaContingencia.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataEntradaContingencia() {
        // Returns the held calendar itself, not a copy. Changing that object changes this one.
        return dataEntradaContingencia;
    }

    /**
     * Define o valor da propriedade dataEntradaContingencia.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setDataEntradaContingencia(XMLGregorianCalendar value) {
        // Stores the caller's mutable XMLGregorianCalendar reference, so later changes the caller
        // makes to it show up here.
        this.dataEntradaContingencia = value;
    }

    /**
     * Obtém o valor da propriedade diretorioExportacaoOffLine.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDiretorioExportacaoOffLine() {
        return diretorioExportacaoOffLine;
    }

    /**
     * Define o valor da propriedade diretorioExportacaoOffLine.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDiretorioExportacaoOffLine(String value) {
        this.diretorioExportacaoOffLine = value;
    }

    /**
     * Obtém o valor da propriedade diretorioRetorno.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDiretorioRetorno() {
        return diretorioRetorno;
    }

    /**
     * Define o valor da propriedade diretorioRetorno.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDiretorioRetorno(String value) {
        this.diretorioRetorno = value;
    }

    /**
     * Obtém o valor da propriedade dpec.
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
     * Obtém o valor da propriedade envia0.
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
     * Obtém o valor da propriedade envioSincrono.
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
     * Obtém o valor da propriedade formaIntegracao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFormaIntegracao() {
        return formaIntegracao;
    }

    /**
     * Define o valor da propriedade formaIntegracao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFormaIntegracao(String value) {
        this.formaIntegracao = value;
    }

    /**
     * Obtém o valor da propriedade hostBanco.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHostBanco() {
        return hostBanco;
    }

    /**
     * Define o valor da propriedade hostBanco.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHostBanco(String value) {
        this.hostBanco = value;
    }

    /**
     * Obtém o valor da propriedade instanciaBanco.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getInstanciaBanco() {
        return instanciaBanco;
    }

    /**
     * Define o valor da propriedade instanciaBanco.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setInstanciaBanco(String value) {
        this.instanciaBanco = value;
    }

    /**
     * Obtém o valor da propriedade integracaoOffLine.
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
     * Obtém o valor da propriedade limparLotesAutomaticamente.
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
     * Obtém o valor da propriedade metodoRequisicaoHttp.
     * 
     * @return
     *     possible object is
     *     {@link MetodoRequisicaoHTTP }
     *     
     */
    public MetodoRequisicaoHTTP getMetodoRequisicaoHttp() {
        return metodoRequisicaoHttp;
    }

    /**
     * Define o valor da propriedade metodoRequisicaoHttp.
     * 
     * @param value
     *     allowed object is
     *     {@link MetodoRequisicaoHTTP }
     *     
     */
    public void setMetodoRequisicaoHttp(MetodoRequisicaoHTTP value) {
        // Null clears the value, and the element is omitted on the next marshal.
        this.metodoRequisicaoHttp = value;
    }

    /**
     * Obtém o valor da propriedade motivoContingencia.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMotivoContingencia() {
        return motivoContingencia;
    }

    /**
     * Define o valor da propriedade motivoContingencia.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMotivoContingencia(String value) {
        this.motivoContingencia = value;
    }

    /**
     * Obtém o valor da propriedade motivoContingenciaDpec.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMotivoContingenciaDpec() {
        return motivoContingenciaDpec;
    }

    /**
     * Define o valor da propriedade motivoContingenciaDpec.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMotivoContingenciaDpec(String value) {
        this.motivoContingenciaDpec = value;
    }

    /**
     * Obtém o valor da propriedade notificarEmitenteQuandoInativo.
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
     * Obtém o valor da propriedade notificarNotaSequencial.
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
     * Obtém o valor da propriedade notificarProblemaEnvioDocumentos.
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
     * Obtém o valor da propriedade portaBanco.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPortaBanco() {
        return portaBanco;
    }

    /**
     * Define o valor da propriedade portaBanco.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPortaBanco(Integer value) {
        // Null leaves the element out, while 0 is written as a real value.
        this.portaBanco = value;
    }

    /**
     * Obtém o valor da propriedade scan.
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
     * Obtém o valor da propriedade schemaPackage.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSchemaPackage() {
        return schemaPackage;
    }

    /**
     * Define o valor da propriedade schemaPackage.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSchemaPackage(String value) {
        this.schemaPackage = value;
    }

    /**
     * Obtém o valor da propriedade scriptErroGeracaoArquivoCancelamento.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getScriptErroGeracaoArquivoCancelamento() {
        return scriptErroGeracaoArquivoCancelamento;
    }

    /**
     * Define o valor da propriedade scriptErroGeracaoArquivoCancelamento.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setScriptErroGeracaoArquivoCancelamento(String value) {
        this.scriptErroGeracaoArquivoCancelamento = value;
    }

    /**
     * Obtém o valor da propriedade scriptErroGeracaoArquivoEnvio.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getScriptErroGeracaoArquivoEnvio() {
        return scriptErroGeracaoArquivoEnvio;
    }

    /**
     * Define o valor da propriedade scriptErroGeracaoArquivoEnvio.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setScriptErroGeracaoArquivoEnvio(String value) {
        this.scriptErroGeracaoArquivoEnvio = value;
    }

    /**
     * Obtém o valor da propriedade scriptErroGeracaoEvento.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getScriptErroGeracaoEvento() {
        return scriptErroGeracaoEvento;
    }

    /**
     * Define o valor da propriedade scriptErroGeracaoEvento.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setScriptErroGeracaoEvento(String value) {
        this.scriptErroGeracaoEvento = value;
    }

    /**
     * Obtém o valor da propriedade scriptErroInutilizacao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getScriptErroInutilizacao() {
        return scriptErroInutilizacao;
    }

    /**
     * Define o valor da propriedade scriptErroInutilizacao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setScriptErroInutilizacao(String value) {
        this.scriptErroInutilizacao = value;
    }

    /**
     * Obtém o valor da propriedade scriptNotaEntrada.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getScriptNotaEntrada() {
        return scriptNotaEntrada;
    }

    /**
     * Define o valor da propriedade scriptNotaEntrada.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setScriptNotaEntrada(String value) {
        this.scriptNotaEntrada = value;
    }

    /**
     * Obtém o valor da propriedade scriptRetornoAutorizada.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getScriptRetornoAutorizada() {
        return scriptRetornoAutorizada;
    }

    /**
     * Define o valor da propriedade scriptRetornoAutorizada.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setScriptRetornoAutorizada(String value) {
        this.scriptRetornoAutorizada = value;
    }

    /**
     * Obtém o valor da propriedade scriptRetornoCancelada.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getScriptRetornoCancelada() {
        return scriptRetornoCancelada;
    }

    /**
     * Define o valor da propriedade scriptRetornoCancelada.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setScriptRetornoCancelada(String value) {
        this.scriptRetornoCancelada = value;
    }

    /**
     * Obtém o valor da propriedade scriptRetornoContingencia.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getScriptRetornoContingencia() {
        return scriptRetornoContingencia;
    }

    /**
     * Define o valor da propriedade scriptRetornoContingencia.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setScriptRetornoContingencia(String value) {
        this.scriptRetornoContingencia = value;
    }

    /**
     * Obtém o valor da propriedade scriptRetornoDenegada.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getScriptRetornoDenegada() {
        return scriptRetornoDenegada;
    }

    /**
     * Define o valor da propriedade scriptRetornoDenegada.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setScriptRetornoDenegada(String value) {
        this.scriptRetornoDenegada = value;
    }

    /**
     * Obtém o valor da propriedade scriptRetornoEventoAutorizado.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getScriptRetornoEventoAutorizado() {
        return scriptRetornoEventoAutorizado;
    }

    /**
     * Define o valor da propriedade scriptRetornoEventoAutorizado.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setScriptRetornoEventoAutorizado(String value) {
        this.scriptRetornoEventoAutorizado = value;
    }

    /**
     * Obtém o valor da propriedade scriptRetornoEventoRejeitado.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getScriptRetornoEventoRejeitado() {
        return scriptRetornoEventoRejeitado;
    }

    /**
     * Define o valor da propriedade scriptRetornoEventoRejeitado.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setScriptRetornoEventoRejeitado(String value) {
        this.scriptRetornoEventoRejeitado = value;
    }

    /**
     * Obtém o valor da propriedade scriptRetornoInutilizacao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getScriptRetornoInutilizacao() {
        return scriptRetornoInutilizacao;
    }

    /**
     * Define o valor da propriedade scriptRetornoInutilizacao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setScriptRetornoInutilizacao(String value) {
        this.scriptRetornoInutilizacao = value;
    }

    /**
     * Obtém o valor da propriedade scriptRetornoRejeitada.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getScriptRetornoRejeitada() {
        return scriptRetornoRejeitada;
    }

    /**
     * Define o valor da propriedade scriptRetornoRejeitada.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setScriptRetornoRejeitada(String value) {
        this.scriptRetornoRejeitada = value;
    }

    /**
     * Obtém o valor da propriedade senhaConexao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSenhaConexao() {
        return senhaConexao;
    }

    /**
     * Define o valor da propriedade senhaConexao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSenhaConexao(String value) {
        // Stored exactly as given, with no trimming or encoding applied.
        this.senhaConexao = value;
    }

    /**
     * Obtém o valor da propriedade senhaUrl.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSenhaUrl() {
        return senhaUrl;
    }

    /**
     * Define o valor da propriedade senhaUrl.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSenhaUrl(String value) {
        this.senhaUrl = value;
    }

    /**
     * Obtém o valor da propriedade tempoConsultaStatus.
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
        // Stored without bounds; zero or negative values are kept as given.
        this.tempoConsultaStatus = value;
    }

    /**
     * Obtém o valor da propriedade tempoContingencia.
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
     * Obtém o valor da propriedade tempoContingenciaLote.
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
     * Obtém o valor da propriedade tempoFormacaoLote.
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
     * Obtém o valor da propriedade tipoAmbiente.
     * 
     * @return
     *     possible object is
     *     {@link TipoAmbiente }
     *     
     */
    public TipoAmbiente getTipoAmbiente() {
        return tipoAmbiente;
    }

    /**
     * Define o valor da propriedade tipoAmbiente.
     * 
     * @param value
     *     allowed object is
     *     {@link TipoAmbiente }
     *     
     */
    public void setTipoAmbiente(TipoAmbiente value) {
        // Null removes the element from the next marshal; any constant is accepted.
        this.tipoAmbiente = value;
    }

    /**
     * Obtém o valor da propriedade tipoDocumentoCancelamentoEdi.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTipoDocumentoCancelamentoEdi() {
        return tipoDocumentoCancelamentoEdi;
    }

    /**
     * Define o valor da propriedade tipoDocumentoCancelamentoEdi.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTipoDocumentoCancelamentoEdi(String value) {
        this.tipoDocumentoCancelamentoEdi = value;
    }

    /**
     * Obtém o valor da propriedade tipoDocumentoEmissaoEdi.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTipoDocumentoEmissaoEdi() {
        return tipoDocumentoEmissaoEdi;
    }

    /**
     * Define o valor da propriedade tipoDocumentoEmissaoEdi.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTipoDocumentoEmissaoEdi(String value) {
        this.tipoDocumentoEmissaoEdi = value;
    }

    /**
     * Obtém o valor da propriedade urlConexao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlConexao() {
        return urlConexao;
    }

    /**
     * Define o valor da propriedade urlConexao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlConexao(String value) {
        this.urlConexao = value;
    }

    /**
     * Obtém o valor da propriedade urlErroGeracaoArquivoCancelamento.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlErroGeracaoArquivoCancelamento() {
        return urlErroGeracaoArquivoCancelamento;
    }

    /**
     * Define o valor da propriedade urlErroGeracaoArquivoCancelamento.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlErroGeracaoArquivoCancelamento(String value) {
        this.urlErroGeracaoArquivoCancelamento = value;
    }

    /**
     * Obtém o valor da propriedade urlErroGeracaoArquivoEnvio.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlErroGeracaoArquivoEnvio() {
        return urlErroGeracaoArquivoEnvio;
    }

    /**
     * Define o valor da propriedade urlErroGeracaoArquivoEnvio.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlErroGeracaoArquivoEnvio(String value) {
        this.urlErroGeracaoArquivoEnvio = value;
    }

    /**
     * Obtém o valor da propriedade urlErroGeracaoEvento.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlErroGeracaoEvento() {
        return urlErroGeracaoEvento;
    }

    /**
     * Define o valor da propriedade urlErroGeracaoEvento.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlErroGeracaoEvento(String value) {
        this.urlErroGeracaoEvento = value;
    }

    /**
     * Obtém o valor da propriedade urlErroInutilizacao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlErroInutilizacao() {
        return urlErroInutilizacao;
    }

    /**
     * Define o valor da propriedade urlErroInutilizacao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlErroInutilizacao(String value) {
        this.urlErroInutilizacao = value;
    }

    /**
     * Obtém o valor da propriedade urlNotaEntrada.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlNotaEntrada() {
        return urlNotaEntrada;
    }

    /**
     * Define o valor da propriedade urlNotaEntrada.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlNotaEntrada(String value) {
        this.urlNotaEntrada = value;
    }

    /**
     * Obtém o valor da propriedade urlRetornoAutorizada.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlRetornoAutorizada() {
        return urlRetornoAutorizada;
    }

    /**
     * Define o valor da propriedade urlRetornoAutorizada.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlRetornoAutorizada(String value) {
        this.urlRetornoAutorizada = value;
    }

    /**
     * Obtém o valor da propriedade urlRetornoCancelada.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlRetornoCancelada() {
        return urlRetornoCancelada;
    }

    /**
     * Define o valor da propriedade urlRetornoCancelada.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlRetornoCancelada(String value) {
        this.urlRetornoCancelada = value;
    }

    /**
     * Obtém o valor da propriedade urlRetornoContingencia.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlRetornoContingencia() {
        return urlRetornoContingencia;
    }

    /**
     * Define o valor da propriedade urlRetornoContingencia.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlRetornoContingencia(String value) {
        this.urlRetornoContingencia = value;
    }

    /**
     * Obtém o valor da propriedade urlRetornoDenegada.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlRetornoDenegada() {
        return urlRetornoDenegada;
    }

    /**
     * Define o valor da propriedade urlRetornoDenegada.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlRetornoDenegada(String value) {
        this.urlRetornoDenegada = value;
    }

    /**
     * Obtém o valor da propriedade urlRetornoEventoAutorizado.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlRetornoEventoAutorizado() {
        return urlRetornoEventoAutorizado;
    }

    /**
     * Define o valor da propriedade urlRetornoEventoAutorizado.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlRetornoEventoAutorizado(String value) {
        this.urlRetornoEventoAutorizado = value;
    }

    /**
     * Obtém o valor da propriedade urlRetornoEventoRejeitado.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlRetornoEventoRejeitado() {
        return urlRetornoEventoRejeitado;
    }

    /**
     * Define o valor da propriedade urlRetornoEventoRejeitado.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlRetornoEventoRejeitado(String value) {
        this.urlRetornoEventoRejeitado = value;
    }

    /**
     * Obtém o valor da propriedade urlRetornoInutilizacao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlRetornoInutilizacao() {
        return urlRetornoInutilizacao;
    }

    /**
     * Define o valor da propriedade urlRetornoInutilizacao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlRetornoInutilizacao(String value) {
        this.urlRetornoInutilizacao = value;
    }

    /**
     * Obtém o valor da propriedade urlRetornoRejeitada.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlRetornoRejeitada() {
        return urlRetornoRejeitada;
    }

    /**
     * Define o valor da propriedade urlRetornoRejeitada.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUrlRetornoRejeitada(String value) {
        this.urlRetornoRejeitada = value;
    }

    /**
     * Obtém o valor da propriedade usaExportacaoRemota.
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
     * Obtém o valor da propriedade usuarioConexao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUsuarioConexao() {
        return usuarioConexao;
    }

    /**
     * Define o valor da propriedade usuarioConexao.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUsuarioConexao(String value) {
        this.usuarioConexao = value;
    }

    /**
     * Obtém o valor da propriedade usuarioContingenciaForcada.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUsuarioContingenciaForcada() {
        return usuarioContingenciaForcada;
    }

    /**
     * Define o valor da propriedade usuarioContingenciaForcada.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUsuarioContingenciaForcada(String value) {
        this.usuarioContingenciaForcada = value;
    }

    /**
     * Obtém o valor da propriedade usuarioUrl.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUsuarioUrl() {
        return usuarioUrl;
    }

    /**
     * Define o valor da propriedade usuarioUrl.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUsuarioUrl(String value) {
        this.usuarioUrl = value;
    }

}
