package com.evbenix.sped.ws.parametroemitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Classe Java de parametroEmitente complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "parametroEmitente", propOrder = {
    "alteracaoManual",
    "bancoRetorno",
    "certificadoDigital",
    "chavePrivada",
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

    // With XmlAccessType.FIELD, JAXB reads and writes these fields directly. The getters and
    // setters below are never called while marshalling or unmarshalling, so any check added to a
    // setter is bypassed by XML input. Subclasses can also assign these protected fields directly.
    // Each field name doubles as its XML element name, since no annotation overrides it. Renaming
    // or adding a field means updating propOrder to match, or JAXBContext creation fails with an
    // annotation error. propOrder also fixes the element order on output. JAXB needs the implicit
    // no-argument constructor, so adding a constructor with parameters requires declaring an empty
    // one as well. equals and hashCode are not overridden, so two instances holding identical
    // values are unequal and count as distinct keys in hash collections. A primitive boolean like
    // this one is always written, and it reads as false when its element is absent.
    protected boolean alteracaoManual;
    // Integer rather than int, so null marks an absent element and is left out on marshalling;
    // null is distinct from 0.
    protected Integer bancoRetorno;
    // Primitive: an absent element and an explicit false both read as false.
    protected boolean certificadoDigital;
    // Held and marshalled as plain element text like any other String; null leaves the element
    // out.
    protected String chavePrivada;
    // Primitive int: always written, and 0 when the element is missing, so a missing code cannot
    // be told apart from code 0.
    protected int codigoEmitente;
    protected boolean contingenciaForcadaHabilitada;
    // Mutable XMLGregorianCalendar held by reference. Its timezone or time fields may be
    // undefined, depending on the incoming text, and null means no element.
    protected XMLGregorianCalendar dataEntradaContingencia;
    // Stored as given; no path or existence check is made here.
    protected String diretorioExportacaoOffLine;
    protected String diretorioRetorno;
    protected boolean dpec;
    protected boolean envia0;
    protected boolean envioSincrono;
    // Free-form String; no set of allowed values is enforced here.
    protected String formaIntegracao;
    protected String hostBanco;
    protected String instanciaBanco;
    protected boolean integracaoOffLine;
    protected boolean limparLotesAutomaticamente;
    // Null when the element is absent; which text values are accepted is decided by the
    // MetodoRequisicaoHTTP type.
    protected MetodoRequisicaoHTTP metodoRequisicaoHttp;
    protected String motivoContingencia;
    protected String motivoContingenciaDpec;
    protected boolean notificarEmitenteQuandoInativo;
    protected boolean notificarNotaSequencial;
    protected boolean notificarProblemaEnvioDocumentos;
    // Nullable like bancoRetorno; unboxing it into an int without a check throws
    // NullPointerException when absent.
    protected Integer portaBanco;
    protected boolean scan;
    protected String schemaPackage;
    // None of the script and url Strings that follow is checked for format; each may be null or
    // empty and is stored and marshalled unchanged.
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
    // Kept as a plain String both in memory and in the marshalled XML; null omits the element.
    protected String senhaConexao;
    protected String senhaUrl;
    // The four tempo values are plain ints with no unit, range or sign check here. Zero or
    // negative values are stored and marshalled as given, and an absent element reads as 0.
    protected int tempoConsultaStatus;
    protected int tempoContingencia;
    protected int tempoContingenciaLote;
    protected int tempoFormacaoLote;
    // Null when absent; written as the constant name, so renaming a TipoAmbiente constant changes
    // the XML.
    protected TipoAmbiente tipoAmbiente;
    // No URL parsing happens here, so a malformed value is accepted and marshalled unchanged.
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
        // Stores the value with no validation; like every setter here, it runs only for Java
        // callers, never during unmarshalling.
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
        // May return null; assigning the result straight to an int unboxes it and throws
        // NullPointerException.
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
        // Accepts null, which removes the element from the next marshalled output.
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
     * Obtém o valor da propriedade codigoEmitente.
     * 
     */
    public int getCodigoEmitente() {
        // Returns 0 both for an explicit 0 and for a document that lacked the element.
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
        // Changes only this flag; dataEntradaContingencia, motivoContingencia and
        // usuarioContingenciaForcada keep whatever values they had.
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
        // Returns the stored instance itself, not a copy, so changing it changes this object's
        // state.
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
        // Keeps the caller's reference; later changes the caller makes to that calendar show up
        // here and in the marshalled XML.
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
        // Independent of motivoContingenciaDpec, which keeps its current value.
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
        // Does not alter diretorioExportacaoOffLine or usaExportacaoRemota; those fields are set
        // separately.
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
        // Null when the element was absent or never set.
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
        // May be null; check before unboxing, as with getBancoRetorno.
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
        // Independent of the dpec flag; nothing here stops both being true at once.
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
        // No lower bound: 0 or negative values are stored as given.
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
        // May be null; a switch on a null result throws NullPointerException.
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
        // Null is accepted and drops the element on the next marshal.
        this.tipoAmbiente = value;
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
