package com.evbenix.entrada.ws;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java de parametroEmitente complex type.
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

    // JAXB reads and writes these fields directly, not through the accessors, so logic placed in a
    // getter or setter does not run during marshalling or unmarshalling. Each field name is its
    // element name and must also appear in propOrder, which fixes element order; a field added or
    // renamed without updating that list makes JAXBContext creation fail.
    protected boolean alteracaoManual;
    // Integer rather than int, so it can be null: a null value is left out of the marshalled XML,
    // and a missing element leaves it null.
    protected Integer bancoRetorno;
    // Like every primitive boolean here, a missing element reads as false, so absent and explicit
    // false look the same, and marshalling always writes it, even when never set.
    protected boolean certificadoDigital;
    // Stored and returned exactly as set; this class applies no encoding or conversion, so the
    // value's form is whatever the code that sets it supplies.
    protected String chavePrivada;
    // No format or length check is made here; digits with or without punctuation, empty text and
    // null all pass through unchanged.
    protected String cnpjEdi;
    // Primitive int: a message without this element yields 0, and 0 is written out when never set.
    // The request types in this package hold codigoEmitente as a nullable Integer, so copying from
    // them needs a null check before unboxing.
    protected int codigoEmitente;
    // Nothing in this class ties this flag to dataEntradaContingencia, motivoContingencia or
    // usuarioContingenciaForcada; enabling it does not set them, and disabling it does not clear
    // them.
    protected boolean contingenciaForcadaHabilitada;
    // Written in xs:dateTime lexical form; a timezone appears only if one is set on the calendar,
    // and fractional seconds only if present. The stored value is marshalled as is, with no
    // conversion to local time.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataEntradaContingencia;
    // A path string kept as given; no check is made that the directory exists or that the text
    // ends with a separator.
    protected String diretorioExportacaoOffLine;
    // Separate from diretorioExportacaoOffLine; nothing here keeps the two paths distinct, so both
    // may point to the same place.
    protected String diretorioRetorno;
    // Independent of motivoContingenciaDpec: setting either one leaves the other untouched.
    protected boolean dpec;
    // Independent flag with the same primitive rules: false when absent, always written on output.
    protected boolean envia0;
    protected boolean envioSincrono;
    // Free text with no list of allowed values enforced here; a misspelt value is stored and
    // marshalled without error.
    protected String formaIntegracao;
    // Host, instance and port are held separately and none is required; a combination with some
    // set and others null is accepted.
    protected String hostBanco;
    protected String instanciaBanco;
    // Not linked to diretorioExportacaoOffLine or usaExportacaoRemota; any combination of the
    // three can be set.
    protected boolean integracaoOffLine;
    // Only a flag carried in this object; the class itself removes nothing.
    protected boolean limparLotesAutomaticamente;
    // Null when the element is absent or never set, and null omits the element on output. A switch
    // over a null enum throws NullPointerException, so check for null first.
    protected MetodoRequisicaoHTTP metodoRequisicaoHttp;
    // Free text with no length limit applied here; null leaves the element out.
    protected String motivoContingencia;
    protected String motivoContingenciaDpec;
    // The three notificar flags are independent of one another and of any url or script field.
    protected boolean notificarEmitenteQuandoInativo;
    protected boolean notificarNotaSequencial;
    protected boolean notificarProblemaEnvioDocumentos;
    // Nullable like bancoRetorno; no range check is applied, so zero or negative values are kept
    // as given.
    protected Integer portaBanco;
    // This class enforces no exclusivity among scan, dpec and contingenciaForcadaHabilitada; all
    // three may be true at once.
    protected boolean scan;
    // Kept as plain text; nothing here checks that it names an existing package.
    protected String schemaPackage;
    // Each scriptX field pairs with a urlX field of the same suffix; neither member of a pair is
    // required here, and each stays null until set or received. Values are carried unchanged;
    // nothing here runs a script or calls a URL.
    protected String scriptErroGeracaoArquivoCancelamento;
    protected String scriptErroGeracaoArquivoEnvio;
    protected String scriptErroGeracaoEvento;
    protected String scriptErroInutilizacao;
    // Paired with urlNotaEntrada; either may be set, both, or neither.
    protected String scriptNotaEntrada;
    protected String scriptRetornoAutorizada;
    protected String scriptRetornoCancelada;
    protected String scriptRetornoContingencia;
    protected String scriptRetornoDenegada;
    protected String scriptRetornoEventoAutorizado;
    protected String scriptRetornoEventoRejeitado;
    protected String scriptRetornoInutilizacao;
    protected String scriptRetornoRejeitada;
    // Same handling as the other String fields: marshalled as element text exactly as held, and
    // returned unchanged by its getter.
    protected String senhaConexao;
    // Independent of usuarioUrl; this class accepts either without the other.
    protected String senhaUrl;
    // The four tempo fields are primitive int: a missing element reads as 0, 0 is written when
    // never set, and the setters store zero or negative values without complaint.
    protected int tempoConsultaStatus;
    protected int tempoContingencia;
    // Unrelated in this class to tempoContingencia; neither value is checked against the other.
    protected int tempoContingenciaLote;
    protected int tempoFormacaoLote;
    // Nullable enum: null when absent, omitted when marshalled; check for null before switching on
    // it.
    protected TipoAmbiente tipoAmbiente;
    // Free text, unchecked; the cancellation and emission types are independent and may hold the
    // same value.
    protected String tipoDocumentoCancelamentoEdi;
    protected String tipoDocumentoEmissaoEdi;
    // Stored as text, not as java.net.URL, so a malformed address is accepted here and only fails
    // when some other code parses it. The same holds for every url field below.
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
    // Independent of senhaConexao; each may be null while the other is set.
    protected String usuarioConexao;
    // Kept even when contingenciaForcadaHabilitada is false; clearing the flag does not null this
    // field.
    protected String usuarioContingenciaForcada;
    protected String usuarioUrl;

    /**
     * Obtém o valor da propriedade alteracaoManual.
     * 
     */
    public boolean isAlteracaoManual() {
        // The is prefix lets java.beans introspection treat this as the getter, which holds only
        // because the type is primitive boolean.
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
        // May return null; assigning the result to an int unboxes it and throws
        // NullPointerException when null.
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
        // Accepts null, which drops the element from the next marshalled output.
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
        // A plain flag; setting it true does not check that chavePrivada is present.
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
        // Null removes the element from output; an empty string is written as an empty element.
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
        // Any int is accepted, including 0 and negatives; 0 is also what an unset or absent value
        // reads as, so it cannot mark a missing code.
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
        // Returns the stored mutable instance, not a copy, so changes made through it alter this
        // object.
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
        // Keeps the caller's instance without copying; later changes to it show up here. Null
        // drops the element when marshalling.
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
        // Null when unset; passing that straight to new File throws NullPointerException.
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
        // Setting this true leaves scan unchanged and does not fill motivoContingenciaDpec.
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
        // May return null, so calling equals on the result needs a null check first.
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
        // Null when the element was absent from the received XML.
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
        // Null is accepted and omits the element when marshalled.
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
        // Same null rule as getBancoRetorno: check before unboxing.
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
        // Setting this true leaves dpec and contingenciaForcadaHabilitada unchanged.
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
        // Returns the stored text itself; null means the element was absent or never set.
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
        // No lower bound is enforced; 0 and negative values are stored as passed.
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
        // Returns 0 for a missing element, the same as an explicit 0.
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
        // Null when absent or never set.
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
        // Stored verbatim; surrounding whitespace and trailing slashes are kept.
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
