/*
 * Holds one emitter's configuration as a JAXB data object that maps to and from the
 * "parametroEmitente" XML type. Each value sits in a protected field and is reached through a
 * matching getter and setter that only read or assign it, with no validation, conversion or side
 * effects. Callers share state only through the object itself. Because access is by field, JAXB
 * moves the values straight in and out of the fields, and the accessors serve Java callers only.
 * The element order on the wire follows the propOrder list, which is alphabetical by field name.
 */
package com.evbenix.sped.ws.emitente;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * With field access, JAXB reads and writes the protected fields directly, so the getters and
 * setters never run during marshalling or unmarshalling, and any logic added to them is skipped
 * for values arriving as XML. The propOrder list fixes the element sequence and must name every
 * mapped field exactly. Adding a field without listing it, or listing a name that has no field,
 * makes JAXB reject the class when its context is built.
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

    // Primitive boolean fields such as this one hold false in a new object and when the element is
    // missing from incoming XML. Because they cannot be null, they are always written on output,
    // so a value that was never set and an explicit false look the same.
    protected boolean alteracaoManual;
    // Declared as Integer rather than int, so it stays null until set. A null value leaves the
    // element out of the marshalled XML, whereas the int fields always carry a number.
    protected Integer bancoRetorno;
    protected boolean certificadoDigital;
    protected String chavePrivada;
    protected String cnpjEdi;
    // A new object holds 0 here, and 0 cannot be told apart from an emitter code that was never
    // supplied.
    protected int codigoEmitente;
    protected boolean contingenciaForcadaHabilitada;
    // Mapped to xs:dateTime, so the calendar is written in that lexical form, including any
    // timezone it carries. A null reference omits the element.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataEntradaContingencia;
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
    // A reference field, so it is null until set. Its XML text form comes from the binding of its
    // own type.
    protected MetodoRequisicaoHTTP metodoRequisicaoHttp;
    protected String motivoContingencia;
    protected String motivoContingenciaDpec;
    protected boolean notificarEmitenteQuandoInativo;
    protected boolean notificarNotaSequencial;
    protected boolean notificarProblemaEnvioDocumentos;
    // Nullable like bancoRetorno, and omitted from the XML while null.
    protected Integer portaBanco;
    protected boolean scan;
    protected String schemaPackage;
    // Each of the thirteen script fields here has a url field further down with the same suffix.
    // Nothing in this class links a pair or requires either member of a pair to be set.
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
    // Kept and marshalled as a plain String like every other text field; the accessors apply no
    // masking.
    protected String senhaConexao;
    protected String senhaUrl;
    // This field and the next three are plain ints that default to 0. Nothing here checks their
    // sign, range or unit, so whatever a caller sets is sent as is.
    protected int tempoConsultaStatus;
    protected int tempoContingencia;
    protected int tempoContingenciaLote;
    protected int tempoFormacaoLote;
    // Null until set and left out of the XML while null.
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
    protected boolean usaExportacaoRemota;
    protected String usuarioConexao;
    protected String usuarioContingenciaForcada;
    protected String usuarioUrl;

    
    // Returns the stored flag, which is false both when set that way and when never set.
    public boolean isAlteracaoManual() {
        return alteracaoManual;
    }

    
    // Assigns the value unconditionally; the later boolean setters work the same way.
    public void setAlteracaoManual(boolean value) {
        this.alteracaoManual = value;
    }

    
    // May return null. Assigning the result to an int auto-unboxes it and throws
    // NullPointerException when the element was absent, so test for null first.
    public Integer getBancoRetorno() {
        return bancoRetorno;
    }

    
    // Accepts null, which clears the value and removes the element from later marshalled XML.
    public void setBancoRetorno(Integer value) {
        this.bancoRetorno = value;
    }

    
    public boolean isCertificadoDigital() {
        return certificadoDigital;
    }

    
    public void setCertificadoDigital(boolean value) {
        this.certificadoDigital = value;
    }

    
    public String getChavePrivada() {
        return chavePrivada;
    }

    
    // Stores the reference as given, with no trimming or checks. An empty string is still written
    // as an empty element, while null drops the element entirely.
    public void setChavePrivada(String value) {
        this.chavePrivada = value;
    }

    
    public String getCnpjEdi() {
        return cnpjEdi;
    }

    
    public void setCnpjEdi(String value) {
        this.cnpjEdi = value;
    }

    
    public int getCodigoEmitente() {
        return codigoEmitente;
    }

    
    // Any int is accepted, including 0 and negative numbers.
    public void setCodigoEmitente(int value) {
        this.codigoEmitente = value;
    }

    
    public boolean isContingenciaForcadaHabilitada() {
        return contingenciaForcadaHabilitada;
    }

    
    public void setContingenciaForcadaHabilitada(boolean value) {
        this.contingenciaForcadaHabilitada = value;
    }

    
    // Returns the stored calendar itself, not a copy. Because XMLGregorianCalendar is mutable,
    // changing the returned object changes this object's state.
    public XMLGregorianCalendar getDataEntradaContingencia() {
        return dataEntradaContingencia;
    }

    
    // Keeps the caller's reference, so later edits the caller makes to that calendar show through
    // here.
    public void setDataEntradaContingencia(XMLGregorianCalendar value) {
        this.dataEntradaContingencia = value;
    }

    
    public String getDiretorioExportacaoOffLine() {
        return diretorioExportacaoOffLine;
    }

    
    public void setDiretorioExportacaoOffLine(String value) {
        this.diretorioExportacaoOffLine = value;
    }

    
    public String getDiretorioRetorno() {
        return diretorioRetorno;
    }

    
    public void setDiretorioRetorno(String value) {
        this.diretorioRetorno = value;
    }

    
    public boolean isDpec() {
        return dpec;
    }

    
    public void setDpec(boolean value) {
        this.dpec = value;
    }

    
    public boolean isEnvia0() {
        return envia0;
    }

    
    public void setEnvia0(boolean value) {
        this.envia0 = value;
    }

    
    public boolean isEnvioSincrono() {
        return envioSincrono;
    }

    
    public void setEnvioSincrono(boolean value) {
        this.envioSincrono = value;
    }

    
    // The value is free text rather than an enum, so any string, or null, is accepted, and
    // comparisons made on it must handle null.
    public String getFormaIntegracao() {
        return formaIntegracao;
    }

    
    public void setFormaIntegracao(String value) {
        this.formaIntegracao = value;
    }

    
    public String getHostBanco() {
        return hostBanco;
    }

    
    public void setHostBanco(String value) {
        this.hostBanco = value;
    }

    
    public String getInstanciaBanco() {
        return instanciaBanco;
    }

    
    public void setInstanciaBanco(String value) {
        this.instanciaBanco = value;
    }

    
    public boolean isIntegracaoOffLine() {
        return integracaoOffLine;
    }

    
    public void setIntegracaoOffLine(boolean value) {
        this.integracaoOffLine = value;
    }

    
    public boolean isLimparLotesAutomaticamente() {
        return limparLotesAutomaticamente;
    }

    
    public void setLimparLotesAutomaticamente(boolean value) {
        this.limparLotesAutomaticamente = value;
    }

    
    public MetodoRequisicaoHTTP getMetodoRequisicaoHttp() {
        return metodoRequisicaoHttp;
    }

    
    public void setMetodoRequisicaoHttp(MetodoRequisicaoHTTP value) {
        this.metodoRequisicaoHttp = value;
    }

    
    // Returned exactly as set; it may be null or empty.
    public String getMotivoContingencia() {
        return motivoContingencia;
    }

    
    public void setMotivoContingencia(String value) {
        this.motivoContingencia = value;
    }

    
    public String getMotivoContingenciaDpec() {
        return motivoContingenciaDpec;
    }

    
    public void setMotivoContingenciaDpec(String value) {
        this.motivoContingenciaDpec = value;
    }

    
    public boolean isNotificarEmitenteQuandoInativo() {
        return notificarEmitenteQuandoInativo;
    }

    
    public void setNotificarEmitenteQuandoInativo(boolean value) {
        this.notificarEmitenteQuandoInativo = value;
    }

    
    public boolean isNotificarNotaSequencial() {
        return notificarNotaSequencial;
    }

    
    public void setNotificarNotaSequencial(boolean value) {
        this.notificarNotaSequencial = value;
    }

    
    public boolean isNotificarProblemaEnvioDocumentos() {
        return notificarProblemaEnvioDocumentos;
    }

    
    public void setNotificarProblemaEnvioDocumentos(boolean value) {
        this.notificarProblemaEnvioDocumentos = value;
    }

    
    // Same null caution as getBancoRetorno: unboxing a null result throws NullPointerException.
    public Integer getPortaBanco() {
        return portaBanco;
    }

    
    public void setPortaBanco(Integer value) {
        this.portaBanco = value;
    }

    
    public boolean isScan() {
        return scan;
    }

    
    public void setScan(boolean value) {
        this.scan = value;
    }

    
    // Returned unchanged; this class never reads or interprets it.
    public String getSchemaPackage() {
        return schemaPackage;
    }

    
    public void setSchemaPackage(String value) {
        this.schemaPackage = value;
    }

    
    public String getScriptErroGeracaoArquivoCancelamento() {
        return scriptErroGeracaoArquivoCancelamento;
    }

    
    public void setScriptErroGeracaoArquivoCancelamento(String value) {
        this.scriptErroGeracaoArquivoCancelamento = value;
    }

    
    public String getScriptErroGeracaoArquivoEnvio() {
        return scriptErroGeracaoArquivoEnvio;
    }

    
    public void setScriptErroGeracaoArquivoEnvio(String value) {
        this.scriptErroGeracaoArquivoEnvio = value;
    }

    
    public String getScriptErroGeracaoEvento() {
        return scriptErroGeracaoEvento;
    }

    
    public void setScriptErroGeracaoEvento(String value) {
        this.scriptErroGeracaoEvento = value;
    }

    
    public String getScriptErroInutilizacao() {
        return scriptErroInutilizacao;
    }

    
    public void setScriptErroInutilizacao(String value) {
        this.scriptErroInutilizacao = value;
    }

    
    public String getScriptNotaEntrada() {
        return scriptNotaEntrada;
    }

    
    public void setScriptNotaEntrada(String value) {
        this.scriptNotaEntrada = value;
    }

    
    public String getScriptRetornoAutorizada() {
        return scriptRetornoAutorizada;
    }

    
    public void setScriptRetornoAutorizada(String value) {
        this.scriptRetornoAutorizada = value;
    }

    
    public String getScriptRetornoCancelada() {
        return scriptRetornoCancelada;
    }

    
    public void setScriptRetornoCancelada(String value) {
        this.scriptRetornoCancelada = value;
    }

    
    public String getScriptRetornoContingencia() {
        return scriptRetornoContingencia;
    }

    
    public void setScriptRetornoContingencia(String value) {
        this.scriptRetornoContingencia = value;
    }

    
    public String getScriptRetornoDenegada() {
        return scriptRetornoDenegada;
    }

    
    public void setScriptRetornoDenegada(String value) {
        this.scriptRetornoDenegada = value;
    }

    
    public String getScriptRetornoEventoAutorizado() {
        return scriptRetornoEventoAutorizado;
    }

    
    public void setScriptRetornoEventoAutorizado(String value) {
        this.scriptRetornoEventoAutorizado = value;
    }

    
    public String getScriptRetornoEventoRejeitado() {
        return scriptRetornoEventoRejeitado;
    }

    
    public void setScriptRetornoEventoRejeitado(String value) {
        this.scriptRetornoEventoRejeitado = value;
    }

    
    public String getScriptRetornoInutilizacao() {
        return scriptRetornoInutilizacao;
    }

    
    public void setScriptRetornoInutilizacao(String value) {
        this.scriptRetornoInutilizacao = value;
    }

    
    public String getScriptRetornoRejeitada() {
        return scriptRetornoRejeitada;
    }

    
    public void setScriptRetornoRejeitada(String value) {
        this.scriptRetornoRejeitada = value;
    }

    
    public String getSenhaConexao() {
        return senhaConexao;
    }

    
    // Overwrites any earlier value with no checks, and null removes the element from the XML.
    public void setSenhaConexao(String value) {
        this.senhaConexao = value;
    }

    
    public String getSenhaUrl() {
        return senhaUrl;
    }

    
    public void setSenhaUrl(String value) {
        this.senhaUrl = value;
    }

    
    public int getTempoConsultaStatus() {
        return tempoConsultaStatus;
    }

    
    // No clamping: a negative or zero interval is stored as given.
    public void setTempoConsultaStatus(int value) {
        this.tempoConsultaStatus = value;
    }

    
    public int getTempoContingencia() {
        return tempoContingencia;
    }

    
    public void setTempoContingencia(int value) {
        this.tempoContingencia = value;
    }

    
    public int getTempoContingenciaLote() {
        return tempoContingenciaLote;
    }

    
    public void setTempoContingenciaLote(int value) {
        this.tempoContingenciaLote = value;
    }

    
    public int getTempoFormacaoLote() {
        return tempoFormacaoLote;
    }

    
    public void setTempoFormacaoLote(int value) {
        this.tempoFormacaoLote = value;
    }

    
    // May return null, and a switch statement on a null enum result throws NullPointerException.
    public TipoAmbiente getTipoAmbiente() {
        return tipoAmbiente;
    }

    
    public void setTipoAmbiente(TipoAmbiente value) {
        this.tipoAmbiente = value;
    }

    
    public String getTipoDocumentoCancelamentoEdi() {
        return tipoDocumentoCancelamentoEdi;
    }

    
    public void setTipoDocumentoCancelamentoEdi(String value) {
        this.tipoDocumentoCancelamentoEdi = value;
    }

    
    public String getTipoDocumentoEmissaoEdi() {
        return tipoDocumentoEmissaoEdi;
    }

    
    public void setTipoDocumentoEmissaoEdi(String value) {
        this.tipoDocumentoEmissaoEdi = value;
    }

    
    // The text is returned exactly as set; no URL parsing or format check happens in this class.
    public String getUrlConexao() {
        return urlConexao;
    }

    
    public void setUrlConexao(String value) {
        this.urlConexao = value;
    }

    
    public String getUrlErroGeracaoArquivoCancelamento() {
        return urlErroGeracaoArquivoCancelamento;
    }

    
    public void setUrlErroGeracaoArquivoCancelamento(String value) {
        this.urlErroGeracaoArquivoCancelamento = value;
    }

    
    public String getUrlErroGeracaoArquivoEnvio() {
        return urlErroGeracaoArquivoEnvio;
    }

    
    public void setUrlErroGeracaoArquivoEnvio(String value) {
        this.urlErroGeracaoArquivoEnvio = value;
    }

    
    public String getUrlErroGeracaoEvento() {
        return urlErroGeracaoEvento;
    }

    
    public void setUrlErroGeracaoEvento(String value) {
        this.urlErroGeracaoEvento = value;
    }

    
    public String getUrlErroInutilizacao() {
        return urlErroInutilizacao;
    }

    
    public void setUrlErroInutilizacao(String value) {
        this.urlErroInutilizacao = value;
    }

    
    public String getUrlNotaEntrada() {
        return urlNotaEntrada;
    }

    
    public void setUrlNotaEntrada(String value) {
        this.urlNotaEntrada = value;
    }

    
    // Returned unchanged, independent of scriptRetornoAutorizada.
    public String getUrlRetornoAutorizada() {
        return urlRetornoAutorizada;
    }

    
    public void setUrlRetornoAutorizada(String value) {
        this.urlRetornoAutorizada = value;
    }

    
    public String getUrlRetornoCancelada() {
        return urlRetornoCancelada;
    }

    
    public void setUrlRetornoCancelada(String value) {
        this.urlRetornoCancelada = value;
    }

    
    public String getUrlRetornoContingencia() {
        return urlRetornoContingencia;
    }

    
    public void setUrlRetornoContingencia(String value) {
        this.urlRetornoContingencia = value;
    }

    
    public String getUrlRetornoDenegada() {
        return urlRetornoDenegada;
    }

    
    public void setUrlRetornoDenegada(String value) {
        this.urlRetornoDenegada = value;
    }

    
    public String getUrlRetornoEventoAutorizado() {
        return urlRetornoEventoAutorizado;
    }

    
    public void setUrlRetornoEventoAutorizado(String value) {
        this.urlRetornoEventoAutorizado = value;
    }

    
    public String getUrlRetornoEventoRejeitado() {
        return urlRetornoEventoRejeitado;
    }

    
    public void setUrlRetornoEventoRejeitado(String value) {
        this.urlRetornoEventoRejeitado = value;
    }

    
    public String getUrlRetornoInutilizacao() {
        return urlRetornoInutilizacao;
    }

    
    public void setUrlRetornoInutilizacao(String value) {
        this.urlRetornoInutilizacao = value;
    }

    
    public String getUrlRetornoRejeitada() {
        return urlRetornoRejeitada;
    }

    
    public void setUrlRetornoRejeitada(String value) {
        this.urlRetornoRejeitada = value;
    }

    
    // Defaults to false when the element is absent, like the other primitive flags.
    public boolean isUsaExportacaoRemota() {
        return usaExportacaoRemota;
    }

    
    public void setUsaExportacaoRemota(boolean value) {
        this.usaExportacaoRemota = value;
    }

    
    public String getUsuarioConexao() {
        return usuarioConexao;
    }

    
    public void setUsuarioConexao(String value) {
        this.usuarioConexao = value;
    }

    
    public String getUsuarioContingenciaForcada() {
        return usuarioContingenciaForcada;
    }

    
    public void setUsuarioContingenciaForcada(String value) {
        this.usuarioContingenciaForcada = value;
    }

    
    public String getUsuarioUrl() {
        return usuarioUrl;
    }

    
    // Like every setter here, it only assigns. A new setting therefore needs its field, its
    // propOrder entry and its accessor pair added together.
    public void setUsuarioUrl(String value) {
        this.usuarioUrl = value;
    }

}
