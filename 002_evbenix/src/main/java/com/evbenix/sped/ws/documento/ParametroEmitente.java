/*
 * Holds one emitter's settings as a flat JAXB-bound bean that a web-service layer turns into XML
 * and reads back element by element. Each field is a protected member with a plain getter and
 * setter that do no checks, conversion or side effects, so whatever a caller sets is exactly what
 * gets marshalled. Access is FIELD-based, so JAXB reads and writes the fields directly and never
 * calls the accessors; logic added to a getter or setter would not run during XML binding. Whether
 * a field is a primitive or a wrapper decides whether a missing element reads back as a default
 * value or as null.
 */
package com.evbenix.sped.ws.documento;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * FIELD access binds every non-static, non-transient field, and propOrder fixes the order of the
 * child elements on output. The list must name each bound field exactly once, so adding, renaming
 * or removing a field without updating it makes JAXB reject the class when the context is built.
 * Both the list and the field declarations below are in alphabetical order, which makes a missing
 * entry easy to spot.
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

    // A primitive boolean reads back as false when its element is missing from the incoming XML,
    // so false cannot be told apart from "not sent". The same holds for every boolean field below,
    // and a freshly constructed bean starts with all of them false.
    protected boolean alteracaoManual;
    // Declared as Integer rather than int, so a missing element leaves it null instead of 0, and
    // code that unboxes it must handle null first. portaBanco is declared the same way, while
    // codigoEmitente and the four tempo fields are primitives that default to 0.
    protected Integer bancoRetorno;
    protected boolean certificadoDigital;
    // chavePrivada, senhaConexao and senhaUrl are ordinary String elements like the rest. The
    // class applies no masking or encoding, so their values appear in the marshalled XML exactly
    // as set, and a null value leaves the element out.
    protected String chavePrivada;
    // Primitive int, so an emitter code that is unset or missing from the XML becomes 0.
    // ReceberManualmente declares its codigoEmitente as Integer, so the same kind of value can be
    // null there.
    protected int codigoEmitente;
    protected boolean contingenciaForcadaHabilitada;
    // XMLGregorianCalendar is mutable, and the getter and setter pass the same instance in and
    // out. Changing the object a caller holds therefore changes the value this bean will marshal.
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
    // Reference-typed field: null leaves the element out of the marshalled XML, and a missing
    // element unmarshals to null rather than to any default constant.
    protected MetodoRequisicaoHTTP metodoRequisicaoHttp;
    protected String motivoContingencia;
    protected String motivoContingenciaDpec;
    protected boolean notificarEmitenteQuandoInativo;
    protected boolean notificarNotaSequencial;
    protected boolean notificarProblemaEnvioDocumentos;
    protected Integer portaBanco;
    protected boolean scan;
    protected String schemaPackage;
    // The script fields here and the url fields further down share the same thirteen suffixes,
    // from ErroGeracaoArquivoCancelamento to RetornoRejeitada, with one field of each kind per
    // suffix. This class keeps every field independent and never checks that both members of a
    // pair are set, or either of them.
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
    // senhaConexao pairs with usuarioConexao and urlConexao by name, and senhaUrl with usuarioUrl.
    // Nothing here requires a password when a user name is present, or the reverse.
    protected String senhaConexao;
    protected String senhaUrl;
    // The four tempo values are plain ints with no unit or range check. Zero and negative numbers
    // are stored and marshalled as given, and a missing element yields 0, so for example an empty
    // request leaves tempoFormacaoLote at 0.
    protected int tempoConsultaStatus;
    protected int tempoContingencia;
    protected int tempoContingenciaLote;
    protected int tempoFormacaoLote;
    // Like metodoRequisicaoHttp, this reference-typed field stays null when its element is
    // missing, so code that switches on it must handle null.
    protected TipoAmbiente tipoAmbiente;
    // urlConexao is the only url field without a script counterpart; the thirteen fields after it
    // each match one script field by suffix.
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
    // The last boolean in propOrder; like the others, it reads back as false when the element is
    // missing.
    protected boolean usaExportacaoRemota;
    protected String usuarioConexao;
    protected String usuarioContingenciaForcada;
    protected String usuarioUrl;

    public boolean isAlteracaoManual() {
        return alteracaoManual;
    }

    public void setAlteracaoManual(boolean value) {
        this.alteracaoManual = value;
    }

    // Returns the wrapper as stored, which may be null; no default is substituted.
    public Integer getBancoRetorno() {
        return bancoRetorno;
    }

    // Accepts null, which clears the value so that the element is dropped on the next marshal.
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

    public void setChavePrivada(String value) {
        this.chavePrivada = value;
    }

    public int getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente(int value) {
        this.codigoEmitente = value;
    }

    public boolean isContingenciaForcadaHabilitada() {
        return contingenciaForcadaHabilitada;
    }

    public void setContingenciaForcadaHabilitada(boolean value) {
        this.contingenciaForcadaHabilitada = value;
    }

    // Returns the live calendar instance rather than a copy, so a caller's changes to it also
    // change this bean's value.
    public XMLGregorianCalendar getDataEntradaContingencia() {
        return dataEntradaContingencia;
    }

    // Stores the reference as passed; a later change to the caller's object also changes what this
    // bean holds.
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

    // May return null, both when the value was never set and when the incoming XML had no such
    // element.
    public MetodoRequisicaoHTTP getMetodoRequisicaoHttp() {
        return metodoRequisicaoHttp;
    }

    public void setMetodoRequisicaoHttp(MetodoRequisicaoHTTP value) {
        this.metodoRequisicaoHttp = value;
    }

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

    // Null and 0 mean different things here: null means the element was missing, while 0 is a
    // value that was actually sent.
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

    public void setSenhaConexao(String value) {
        this.senhaConexao = value;
    }

    public String getSenhaUrl() {
        return senhaUrl;
    }

    public void setSenhaUrl(String value) {
        this.senhaUrl = value;
    }

    // Returns 0 both for a value that was never set and for an explicit 0, since an int field has
    // no "not sent" state.
    public int getTempoConsultaStatus() {
        return tempoConsultaStatus;
    }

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

    // Returns whatever reference was set or unmarshalled, possibly null; the getter does no lookup
    // or fallback.
    public TipoAmbiente getTipoAmbiente() {
        return tipoAmbiente;
    }

    public void setTipoAmbiente(TipoAmbiente value) {
        this.tipoAmbiente = value;
    }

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

    // Returns false both when the flag was explicitly false and when it was never set or sent.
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

    // Like every other setter here, it stores the value without validation; an empty string is
    // kept and marshalled as an empty element, while null removes the element.
    public void setUsuarioUrl(String value) {
        this.usuarioUrl = value;
    }

}
