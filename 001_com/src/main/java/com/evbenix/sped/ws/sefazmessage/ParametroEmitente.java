package com.evbenix.sped.ws.sefazmessage;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>
 * Java class for parametroEmitente complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parametroEmitente", propOrder = { "alteracaoManual", "bancoRetorno", "certificadoDigital",
        "chavePrivada", "cnpjEdi", "codigoEmitente", "contingenciaForcadaHabilitada", "dataEntradaContingencia",
        "diretorioExportacaoOffLine", "diretorioRetorno", "dpec", "envia0", "envioSincrono", "formaIntegracao",
        "hostBanco", "instanciaBanco", "integracaoOffLine", "limparLotesAutomaticamente", "metodoRequisicaoHttp",
        "motivoContingencia", "motivoContingenciaDpec", "notificarEmitenteQuandoInativo", "notificarNotaSequencial",
        "notificarProblemaEnvioDocumentos", "portaBanco", "scan", "schemaPackage",
        "scriptErroGeracaoArquivoCancelamento", "scriptErroGeracaoArquivoEnvio", "scriptErroGeracaoEvento",
        "scriptErroInutilizacao", "scriptNotaEntrada", "scriptRetornoAutorizada", "scriptRetornoCancelada",
        "scriptRetornoContingencia", "scriptRetornoDenegada", "scriptRetornoEventoAutorizado",
        "scriptRetornoEventoRejeitado", "scriptRetornoInutilizacao", "scriptRetornoRejeitada", "senhaConexao",
        "senhaUrl", "tempoConsultaStatus", "tempoContingencia", "tempoContingenciaLote", "tempoFormacaoLote",
        "tipoAmbiente", "tipoDocumentoCancelamentoEdi", "tipoDocumentoEmissaoEdi", "urlConexao",
        "urlErroGeracaoArquivoCancelamento", "urlErroGeracaoArquivoEnvio", "urlErroGeracaoEvento",
        "urlErroInutilizacao", "urlNotaEntrada", "urlRetornoAutorizada", "urlRetornoCancelada",
        "urlRetornoContingencia", "urlRetornoDenegada", "urlRetornoEventoAutorizado", "urlRetornoEventoRejeitado",
        "urlRetornoInutilizacao", "urlRetornoRejeitada", "usaExportacaoRemota", "usuarioConexao",
        "usuarioContingenciaForcada", "usuarioUrl" })
public class ParametroEmitente {

    // With field access, JAXB reads and writes these fields directly and skips the getters and
    // setters. Each field name is therefore also its XML element name. Every bound field must
    // appear, spelled the same, in the propOrder list on the type. If a field is renamed or added
    // without updating that list, or the list names a field that no longer exists, JAXB context
    // creation fails. Elements are written in propOrder sequence, which is alphabetical, not in
    // declaration order.
    protected boolean alteracaoManual;
    // Integer rather than int, so an absent element unmarshals to null and the getter can return
    // null. Callers that unbox it to int get a NullPointerException in that case.
    protected Integer bancoRetorno;
    // Primitive boolean: an absent element and an explicit false look the same after
    // unmarshalling. On marshal it is always written, since it has no null state.
    protected boolean certificadoDigital;
    // Kept as plain text and returned exactly as set. Nothing in this class encodes, copies or
    // clears it, and marshalling writes it out like any other element.
    protected String chavePrivada;
    protected String cnpjEdi;
    // Primitive int, so a missing element leaves 0 rather than null. Treat 0 as possibly meaning
    // the value was never sent.
    protected int codigoEmitente;
    // Independent of dpec, scan and the other contingency fields. Nothing in this class keeps
    // these flags consistent with one another.
    protected boolean contingenciaForcadaHabilitada;
    // Marshalled as xs:dateTime. XMLGregorianCalendar is mutable, and this field holds whatever
    // instance was set, not a copy.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataEntradaContingencia;
    protected String diretorioExportacaoOffLine;
    protected String diretorioRetorno;
    protected boolean dpec;
    // Like every primitive boolean here, it defaults to false when the element is missing and is
    // always emitted on marshal.
    protected boolean envia0;
    protected boolean envioSincrono;
    protected String formaIntegracao;
    protected String hostBanco;
    protected String instanciaBanco;
    protected boolean integracaoOffLine;
    protected boolean limparLotesAutomaticamente;
    // Null when the element is absent. A null here is omitted from the output on marshal rather
    // than written as an empty element.
    protected MetodoRequisicaoHTTP metodoRequisicaoHttp;
    // Free text with no length or content check in this class; motivoContingenciaDpec below is a
    // separate value and is not kept in step with this one.
    protected String motivoContingencia;
    protected String motivoContingenciaDpec;
    protected boolean notificarEmitenteQuandoInativo;
    protected boolean notificarNotaSequencial;
    protected boolean notificarProblemaEnvioDocumentos;
    // Integer like bancoRetorno: null when absent. The setter does no range check, so null, zero
    // or negative values are all stored.
    protected Integer portaBanco;
    protected boolean scan;
    protected String schemaPackage;
    // The script and url fields come in matching pairs per outcome, but this class never requires
    // both, either, or a consistent pair to be set.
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
    // senhaConexao, senhaUrl, usuarioConexao and usuarioUrl are stored as given. This class never
    // pairs them or checks that a user comes with its password.
    protected String senhaConexao;
    protected String senhaUrl;
    // The four tempo fields are primitive ints with no unit or range check here. An absent element
    // gives 0, and the setters accept negative values.
    protected int tempoConsultaStatus;
    protected int tempoContingencia;
    protected int tempoContingenciaLote;
    protected int tempoFormacaoLote;
    // Null when the element is absent, and then omitted again on the next marshal.
    protected TipoAmbiente tipoAmbiente;
    protected String tipoDocumentoCancelamentoEdi;
    protected String tipoDocumentoEmissaoEdi;
    // URL fields are plain Strings. Nothing here parses or checks them, so a malformed value only
    // surfaces where it is used.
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
    // Primitive boolean: false both when the element is missing and when it is sent as false.
    protected boolean usaExportacaoRemota;
    protected String usuarioConexao;
    // Independent of contingenciaForcadaHabilitada; setting one does not set or clear the other.
    protected String usuarioContingenciaForcada;
    protected String usuarioUrl;

    /**
     * Gets the value of the alteracaoManual property.
     *
     */
    public boolean isAlteracaoManual() {
        // Returns the field as is. JAXB bypasses this accessor under field access, so logic added
        // here would not run during marshalling or unmarshalling.
        return alteracaoManual;
    }

    /**
     * Sets the value of the alteracaoManual property.
     *
     */
    public void setAlteracaoManual(boolean value) {
        // No setter in this class validates its input; the value is stored verbatim. Unmarshalling
        // sets the field directly without calling this method.
        this.alteracaoManual = value;
    }

    /**
     * Gets the value of the bancoRetorno property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getBancoRetorno() {
        // May return null when the element was absent or null was set.
        return bancoRetorno;
    }

    /**
     * Sets the value of the bancoRetorno property.
     *
     * @param value
     *            allowed object is {@link Integer }
     *
     */
    public void setBancoRetorno(Integer value) {
        // Accepts null. A null value makes the element absent on the next marshal.
        this.bancoRetorno = value;
    }

    /**
     * Gets the value of the certificadoDigital property.
     *
     */
    public boolean isCertificadoDigital() {
        return certificadoDigital;
    }

    /**
     * Sets the value of the certificadoDigital property.
     *
     */
    public void setCertificadoDigital(boolean value) {
        this.certificadoDigital = value;
    }

    /**
     * Gets the value of the chavePrivada property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getChavePrivada() {
        // Returns the stored value with no decoding; whatever form the caller set is what comes
        // back.
        return chavePrivada;
    }

    /**
     * Sets the value of the chavePrivada property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setChavePrivada(String value) {
        this.chavePrivada = value;
    }

    /**
     * Gets the value of the cnpjEdi property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getCnpjEdi() {
        return cnpjEdi;
    }

    /**
     * Sets the value of the cnpjEdi property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setCnpjEdi(String value) {
        this.cnpjEdi = value;
    }

    /**
     * Gets the value of the codigoEmitente property.
     *
     */
    public int getCodigoEmitente() {
        // Returns 0 both for an explicit 0 and for a missing element.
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
        // Not a defensive copy: callers that modify the returned calendar change this object's
        // date as well.
        return dataEntradaContingencia;
    }

    /**
     * Sets the value of the dataEntradaContingencia property.
     *
     * @param value
     *            allowed object is {@link XMLGregorianCalendar }
     *
     */
    public void setDataEntradaContingencia(XMLGregorianCalendar value) {
        // Keeps the given instance, so later changes the caller makes to it show through here.
        // Null removes the element on marshal.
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
     * Gets the value of the envia0 property.
     *
     */
    public boolean isEnvia0() {
        return envia0;
    }

    /**
     * Sets the value of the envia0 property.
     *
     */
    public void setEnvia0(boolean value) {
        this.envia0 = value;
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
        // May return null when no method was supplied.
        return metodoRequisicaoHttp;
    }

    /**
     * Sets the value of the metodoRequisicaoHttp property.
     *
     * @param value
     *            allowed object is {@link MetodoRequisicaoHTTP }
     *
     */
    public void setMetodoRequisicaoHttp(MetodoRequisicaoHTTP value) {
        // Null is accepted and leads to the element being left out when marshalling.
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setMotivoContingenciaDpec(String value) {
        this.motivoContingenciaDpec = value;
    }

    /**
     * Gets the value of the notificarEmitenteQuandoInativo property.
     *
     */
    public boolean isNotificarEmitenteQuandoInativo() {
        return notificarEmitenteQuandoInativo;
    }

    /**
     * Sets the value of the notificarEmitenteQuandoInativo property.
     *
     */
    public void setNotificarEmitenteQuandoInativo(boolean value) {
        this.notificarEmitenteQuandoInativo = value;
    }

    /**
     * Gets the value of the notificarNotaSequencial property.
     *
     */
    public boolean isNotificarNotaSequencial() {
        return notificarNotaSequencial;
    }

    /**
     * Sets the value of the notificarNotaSequencial property.
     *
     */
    public void setNotificarNotaSequencial(boolean value) {
        this.notificarNotaSequencial = value;
    }

    /**
     * Gets the value of the notificarProblemaEnvioDocumentos property.
     *
     */
    public boolean isNotificarProblemaEnvioDocumentos() {
        return notificarProblemaEnvioDocumentos;
    }

    /**
     * Sets the value of the notificarProblemaEnvioDocumentos property.
     *
     */
    public void setNotificarProblemaEnvioDocumentos(boolean value) {
        this.notificarProblemaEnvioDocumentos = value;
    }

    /**
     * Gets the value of the portaBanco property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getPortaBanco() {
        // May be null; unbox with care.
        return portaBanco;
    }

    /**
     * Sets the value of the portaBanco property.
     *
     * @param value
     *            allowed object is {@link Integer }
     *
     */
    public void setPortaBanco(Integer value) {
        // Stored without any range check; the value is written out exactly as given.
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
        // Returned exactly as stored; this class keeps no other copy or form of it.
        return senhaConexao;
    }

    /**
     * Sets the value of the senhaConexao property.
     *
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
        // 0 when the element was absent, since the field is primitive.
        return tempoConsultaStatus;
    }

    /**
     * Sets the value of the tempoConsultaStatus property.
     *
     */
    public void setTempoConsultaStatus(int value) {
        // Negative values and zero are stored without complaint.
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
     * @return possible object is {@link TipoAmbiente }
     *
     */
    public TipoAmbiente getTipoAmbiente() {
        // May return null when the element was absent.
        return tipoAmbiente;
    }

    /**
     * Sets the value of the tipoAmbiente property.
     *
     * @param value
     *            allowed object is {@link TipoAmbiente }
     *
     */
    public void setTipoAmbiente(TipoAmbiente value) {
        // Setting null removes the element on the next marshal.
        this.tipoAmbiente = value;
    }

    /**
     * Gets the value of the tipoDocumentoCancelamentoEdi property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTipoDocumentoCancelamentoEdi() {
        return tipoDocumentoCancelamentoEdi;
    }

    /**
     * Sets the value of the tipoDocumentoCancelamentoEdi property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setTipoDocumentoCancelamentoEdi(String value) {
        this.tipoDocumentoCancelamentoEdi = value;
    }

    /**
     * Gets the value of the tipoDocumentoEmissaoEdi property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTipoDocumentoEmissaoEdi() {
        return tipoDocumentoEmissaoEdi;
    }

    /**
     * Sets the value of the tipoDocumentoEmissaoEdi property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setTipoDocumentoEmissaoEdi(String value) {
        this.tipoDocumentoEmissaoEdi = value;
    }

    /**
     * Gets the value of the urlConexao property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getUrlConexao() {
        // Returned unparsed; may be null.
        return urlConexao;
    }

    /**
     * Sets the value of the urlConexao property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setUrlConexao(String value) {
        // Stored as is, with no URL syntax check.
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setUrlRetornoRejeitada(String value) {
        this.urlRetornoRejeitada = value;
    }

    /**
     * Gets the value of the usaExportacaoRemota property.
     *
     */
    public boolean isUsaExportacaoRemota() {
        // false when the element was absent.
        return usaExportacaoRemota;
    }

    /**
     * Sets the value of the usaExportacaoRemota property.
     *
     */
    public void setUsaExportacaoRemota(boolean value) {
        this.usaExportacaoRemota = value;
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
     * @param value
     *            allowed object is {@link String }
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
        // May be null even when contingenciaForcadaHabilitada is true; nothing here ties the two
        // together.
        return usuarioContingenciaForcada;
    }

    /**
     * Sets the value of the usuarioContingenciaForcada property.
     *
     * @param value
     *            allowed object is {@link String }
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
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setUsuarioUrl(String value) {
        this.usuarioUrl = value;
    }

}
