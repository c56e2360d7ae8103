/*
 * Carries one emitente's configuration as a JAXB-bound bean that does nothing but store values.
 * With field access, JAXB reads and fills the fields directly when marshalling and unmarshalling,
 * and the getters and setters serve only Java callers. None of the accessors validates, converts
 * or copies anything. Output elements follow the propOrder sequence, which lists the field names
 * alphabetically. A missing element leaves a primitive field at false or 0 and an object field at
 * null, so callers must handle nulls for the object-typed values. No state is shared between
 * instances, and no call order is required.
 */
package com.evbenix.sped.ws.login;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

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

    // Primitive boolean: when the element is absent the field stays false, so callers can't tell a
    // missing flag from an explicit false; the same holds for every boolean field below.
    protected boolean alteracaoManual;
    // Boxed Integer rather than int, so an absent element leaves null here, whereas the plain int
    // fields default to 0.
    protected Integer bancoRetorno;
    protected boolean certificadoDigital;
    protected String chavePrivada;
    // Plain int: an instance built without this element reports 0, which callers can't distinguish
    // from a real code of 0.
    protected int codigoEmitente;
    protected boolean contingenciaForcadaHabilitada;
    // Held as an XMLGregorianCalendar so the XML date-time text maps straight onto it; null when
    // the element is absent.
    protected XMLGregorianCalendar dataEntradaContingencia;
    // Stored and returned exactly as given, like every String field here; this class does no
    // trimming, encoding or null check.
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
    // Object-typed field whose XML form is defined by MetodoRequisicaoHTTP itself; it stays null
    // unless the element is present.
    protected MetodoRequisicaoHTTP metodoRequisicaoHttp;
    protected String motivoContingencia;
    protected String motivoContingenciaDpec;
    protected boolean notificarEmitenteQuandoInativo;
    protected boolean notificarNotaSequencial;
    protected boolean notificarProblemaEnvioDocumentos;
    // Boxed like bancoRetorno, so null means the element was absent rather than port 0.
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
    protected String senhaConexao;
    protected String senhaUrl;
    // The four tempo fields are plain ints with no unit or range enforced here; negative values
    // pass through the setters unchanged, and an absent element yields 0.
    protected int tempoConsultaStatus;
    protected int tempoContingencia;
    protected int tempoContingenciaLote;
    protected int tempoFormacaoLote;
    // Bound through the TipoAmbiente enum, so it is marshalled as the constant's name, for example
    // PRODUCAO; null when the element is absent.
    protected TipoAmbiente tipoAmbiente;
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

    // The boolean accessors use the is-prefix, but with field access these method names have no
    // effect on the XML mapping.
    public boolean isAlteracaoManual() {
        return alteracaoManual;
    }

    public void setAlteracaoManual( boolean value ) {
        this.alteracaoManual = value;
    }

    // May return null; unboxing the result straight into an int throws NullPointerException when
    // the element was missing.
    public Integer getBancoRetorno() {
        return bancoRetorno;
    }

    // Accepts null, which clears the value and leaves the element out when the object is
    // marshalled.
    public void setBancoRetorno( Integer value ) {
        this.bancoRetorno = value;
    }

    public boolean isCertificadoDigital() {
        return certificadoDigital;
    }

    // Each setter changes only its own field; no setter reads, updates or checks any other field,
    // so flags are never kept consistent with one another here.
    public void setCertificadoDigital( boolean value ) {
        this.certificadoDigital = value;
    }

    public String getChavePrivada() {
        return chavePrivada;
    }

    public void setChavePrivada( String value ) {
        this.chavePrivada = value;
    }

    // Returns 0 for an instance whose element was never set.
    public int getCodigoEmitente() {
        return codigoEmitente;
    }

    public void setCodigoEmitente( int value ) {
        this.codigoEmitente = value;
    }

    public boolean isContingenciaForcadaHabilitada() {
        return contingenciaForcadaHabilitada;
    }

    public void setContingenciaForcadaHabilitada( boolean value ) {
        this.contingenciaForcadaHabilitada = value;
    }

    // Returns the stored calendar itself, not a copy, so changing it through the returned
    // reference changes this instance.
    public XMLGregorianCalendar getDataEntradaContingencia() {
        return dataEntradaContingencia;
    }

    // Keeps the caller's object by reference; later changes the caller makes to it show up here
    // and in marshalled output.
    public void setDataEntradaContingencia( XMLGregorianCalendar value ) {
        this.dataEntradaContingencia = value;
    }

    public String getDiretorioExportacaoOffLine() {
        return diretorioExportacaoOffLine;
    }

    public void setDiretorioExportacaoOffLine( String value ) {
        this.diretorioExportacaoOffLine = value;
    }

    public String getDiretorioRetorno() {
        return diretorioRetorno;
    }

    public void setDiretorioRetorno( String value ) {
        this.diretorioRetorno = value;
    }

    public boolean isDpec() {
        return dpec;
    }

    public void setDpec( boolean value ) {
        this.dpec = value;
    }

    public boolean isEnvia0() {
        return envia0;
    }

    public void setEnvia0( boolean value ) {
        this.envia0 = value;
    }

    public boolean isEnvioSincrono() {
        return envioSincrono;
    }

    public void setEnvioSincrono( boolean value ) {
        this.envioSincrono = value;
    }

    public String getFormaIntegracao() {
        return formaIntegracao;
    }

    public void setFormaIntegracao( String value ) {
        this.formaIntegracao = value;
    }

    public String getHostBanco() {
        return hostBanco;
    }

    public void setHostBanco( String value ) {
        this.hostBanco = value;
    }

    public String getInstanciaBanco() {
        return instanciaBanco;
    }

    public void setInstanciaBanco( String value ) {
        this.instanciaBanco = value;
    }

    public boolean isIntegracaoOffLine() {
        return integracaoOffLine;
    }

    public void setIntegracaoOffLine( boolean value ) {
        this.integracaoOffLine = value;
    }

    public boolean isLimparLotesAutomaticamente() {
        return limparLotesAutomaticamente;
    }

    public void setLimparLotesAutomaticamente( boolean value ) {
        this.limparLotesAutomaticamente = value;
    }

    // The XML element name comes from the field metodoRequisicaoHttp, not from this method name.
    public MetodoRequisicaoHTTP getMetodoRequisicaoHttp() {
        return metodoRequisicaoHttp;
    }

    public void setMetodoRequisicaoHttp( MetodoRequisicaoHTTP value ) {
        this.metodoRequisicaoHttp = value;
    }

    public String getMotivoContingencia() {
        return motivoContingencia;
    }

    public void setMotivoContingencia( String value ) {
        this.motivoContingencia = value;
    }

    public String getMotivoContingenciaDpec() {
        return motivoContingenciaDpec;
    }

    public void setMotivoContingenciaDpec( String value ) {
        this.motivoContingenciaDpec = value;
    }

    public boolean isNotificarEmitenteQuandoInativo() {
        return notificarEmitenteQuandoInativo;
    }

    public void setNotificarEmitenteQuandoInativo( boolean value ) {
        this.notificarEmitenteQuandoInativo = value;
    }

    public boolean isNotificarNotaSequencial() {
        return notificarNotaSequencial;
    }

    public void setNotificarNotaSequencial( boolean value ) {
        this.notificarNotaSequencial = value;
    }

    public boolean isNotificarProblemaEnvioDocumentos() {
        return notificarProblemaEnvioDocumentos;
    }

    public void setNotificarProblemaEnvioDocumentos( boolean value ) {
        this.notificarProblemaEnvioDocumentos = value;
    }

    // May return null in the same way as getBancoRetorno.
    public Integer getPortaBanco() {
        return portaBanco;
    }

    public void setPortaBanco( Integer value ) {
        this.portaBanco = value;
    }

    public boolean isScan() {
        return scan;
    }

    public void setScan( boolean value ) {
        this.scan = value;
    }

    public String getSchemaPackage() {
        return schemaPackage;
    }

    public void setSchemaPackage( String value ) {
        this.schemaPackage = value;
    }

    public String getScriptErroGeracaoArquivoCancelamento() {
        return scriptErroGeracaoArquivoCancelamento;
    }

    public void setScriptErroGeracaoArquivoCancelamento( String value ) {
        this.scriptErroGeracaoArquivoCancelamento = value;
    }

    public String getScriptErroGeracaoArquivoEnvio() {
        return scriptErroGeracaoArquivoEnvio;
    }

    public void setScriptErroGeracaoArquivoEnvio( String value ) {
        this.scriptErroGeracaoArquivoEnvio = value;
    }

    public String getScriptErroGeracaoEvento() {
        return scriptErroGeracaoEvento;
    }

    public void setScriptErroGeracaoEvento( String value ) {
        this.scriptErroGeracaoEvento = value;
    }

    public String getScriptErroInutilizacao() {
        return scriptErroInutilizacao;
    }

    public void setScriptErroInutilizacao( String value ) {
        this.scriptErroInutilizacao = value;
    }

    public String getScriptNotaEntrada() {
        return scriptNotaEntrada;
    }

    public void setScriptNotaEntrada( String value ) {
        this.scriptNotaEntrada = value;
    }

    public String getScriptRetornoAutorizada() {
        return scriptRetornoAutorizada;
    }

    public void setScriptRetornoAutorizada( String value ) {
        this.scriptRetornoAutorizada = value;
    }

    public String getScriptRetornoCancelada() {
        return scriptRetornoCancelada;
    }

    public void setScriptRetornoCancelada( String value ) {
        this.scriptRetornoCancelada = value;
    }

    public String getScriptRetornoContingencia() {
        return scriptRetornoContingencia;
    }

    public void setScriptRetornoContingencia( String value ) {
        this.scriptRetornoContingencia = value;
    }

    public String getScriptRetornoDenegada() {
        return scriptRetornoDenegada;
    }

    public void setScriptRetornoDenegada( String value ) {
        this.scriptRetornoDenegada = value;
    }

    public String getScriptRetornoEventoAutorizado() {
        return scriptRetornoEventoAutorizado;
    }

    public void setScriptRetornoEventoAutorizado( String value ) {
        this.scriptRetornoEventoAutorizado = value;
    }

    public String getScriptRetornoEventoRejeitado() {
        return scriptRetornoEventoRejeitado;
    }

    public void setScriptRetornoEventoRejeitado( String value ) {
        this.scriptRetornoEventoRejeitado = value;
    }

    public String getScriptRetornoInutilizacao() {
        return scriptRetornoInutilizacao;
    }

    public void setScriptRetornoInutilizacao( String value ) {
        this.scriptRetornoInutilizacao = value;
    }

    public String getScriptRetornoRejeitada() {
        return scriptRetornoRejeitada;
    }

    public void setScriptRetornoRejeitada( String value ) {
        this.scriptRetornoRejeitada = value;
    }

    public String getSenhaConexao() {
        return senhaConexao;
    }

    public void setSenhaConexao( String value ) {
        this.senhaConexao = value;
    }

    public String getSenhaUrl() {
        return senhaUrl;
    }

    public void setSenhaUrl( String value ) {
        this.senhaUrl = value;
    }

    // Returns the raw int with no unit conversion; 0 when unset.
    public int getTempoConsultaStatus() {
        return tempoConsultaStatus;
    }

    public void setTempoConsultaStatus( int value ) {
        this.tempoConsultaStatus = value;
    }

    public int getTempoContingencia() {
        return tempoContingencia;
    }

    public void setTempoContingencia( int value ) {
        this.tempoContingencia = value;
    }

    public int getTempoContingenciaLote() {
        return tempoContingenciaLote;
    }

    public void setTempoContingenciaLote( int value ) {
        this.tempoContingenciaLote = value;
    }

    public int getTempoFormacaoLote() {
        return tempoFormacaoLote;
    }

    public void setTempoFormacaoLote( int value ) {
        this.tempoFormacaoLote = value;
    }

    // May return null when the element was absent; a switch on that result throws
    // NullPointerException.
    public TipoAmbiente getTipoAmbiente() {
        return tipoAmbiente;
    }

    // Null is accepted and makes marshalling omit the element.
    public void setTipoAmbiente( TipoAmbiente value ) {
        this.tipoAmbiente = value;
    }

    public String getUrlConexao() {
        return urlConexao;
    }

    // Like the other String setters, this accepts both null and an empty string: null drops the
    // element from the output, while "" writes an empty element such as <urlConexao></urlConexao>.
    public void setUrlConexao( String value ) {
        this.urlConexao = value;
    }

    public String getUrlErroGeracaoArquivoCancelamento() {
        return urlErroGeracaoArquivoCancelamento;
    }

    public void setUrlErroGeracaoArquivoCancelamento( String value ) {
        this.urlErroGeracaoArquivoCancelamento = value;
    }

    public String getUrlErroGeracaoArquivoEnvio() {
        return urlErroGeracaoArquivoEnvio;
    }

    public void setUrlErroGeracaoArquivoEnvio( String value ) {
        this.urlErroGeracaoArquivoEnvio = value;
    }

    public String getUrlErroGeracaoEvento() {
        return urlErroGeracaoEvento;
    }

    public void setUrlErroGeracaoEvento( String value ) {
        this.urlErroGeracaoEvento = value;
    }

    public String getUrlErroInutilizacao() {
        return urlErroInutilizacao;
    }

    public void setUrlErroInutilizacao( String value ) {
        this.urlErroInutilizacao = value;
    }

    public String getUrlNotaEntrada() {
        return urlNotaEntrada;
    }

    public void setUrlNotaEntrada( String value ) {
        this.urlNotaEntrada = value;
    }

    public String getUrlRetornoAutorizada() {
        return urlRetornoAutorizada;
    }

    public void setUrlRetornoAutorizada( String value ) {
        this.urlRetornoAutorizada = value;
    }

    public String getUrlRetornoCancelada() {
        return urlRetornoCancelada;
    }

    public void setUrlRetornoCancelada( String value ) {
        this.urlRetornoCancelada = value;
    }

    public String getUrlRetornoContingencia() {
        return urlRetornoContingencia;
    }

    public void setUrlRetornoContingencia( String value ) {
        this.urlRetornoContingencia = value;
    }

    public String getUrlRetornoDenegada() {
        return urlRetornoDenegada;
    }

    public void setUrlRetornoDenegada( String value ) {
        this.urlRetornoDenegada = value;
    }

    public String getUrlRetornoEventoAutorizado() {
        return urlRetornoEventoAutorizado;
    }

    public void setUrlRetornoEventoAutorizado( String value ) {
        this.urlRetornoEventoAutorizado = value;
    }

    public String getUrlRetornoEventoRejeitado() {
        return urlRetornoEventoRejeitado;
    }

    public void setUrlRetornoEventoRejeitado( String value ) {
        this.urlRetornoEventoRejeitado = value;
    }

    public String getUrlRetornoInutilizacao() {
        return urlRetornoInutilizacao;
    }

    public void setUrlRetornoInutilizacao( String value ) {
        this.urlRetornoInutilizacao = value;
    }

    public String getUrlRetornoRejeitada() {
        return urlRetornoRejeitada;
    }

    public void setUrlRetornoRejeitada( String value ) {
        this.urlRetornoRejeitada = value;
    }

    // Like the other boolean getters, this returns false both for an explicit false and for a
    // missing element.
    public boolean isUsaExportacaoRemota() {
        return usaExportacaoRemota;
    }

    public void setUsaExportacaoRemota( boolean value ) {
        this.usaExportacaoRemota = value;
    }

    public String getUsuarioConexao() {
        return usuarioConexao;
    }

    public void setUsuarioConexao( String value ) {
        this.usuarioConexao = value;
    }

    public String getUsuarioContingenciaForcada() {
        return usuarioContingenciaForcada;
    }

    public void setUsuarioContingenciaForcada( String value ) {
        this.usuarioContingenciaForcada = value;
    }

    public String getUsuarioUrl() {
        return usuarioUrl;
    }

    // JAXB needs only the field and its propOrder entry to map a value; accessor pairs such as
    // this one exist purely for Java callers.
    public void setUsuarioUrl( String value ) {
        this.usuarioUrl = value;
    }

}
