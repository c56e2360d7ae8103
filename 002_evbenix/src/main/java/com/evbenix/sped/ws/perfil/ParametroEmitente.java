package com.evbenix.sped.ws.perfil;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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

    // JAXB binds these fields directly because access is FIELD. The getters and setters below are
    // never called during marshalling or unmarshalling, so any check added to them is skipped
    // there. Every field must appear exactly once in the propOrder list, spelled exactly as
    // declared. A field added here without a propOrder entry, or an entry with no matching field,
    // makes JAXBContext creation fail. The propOrder sequence is also the element order written to
    // XML. It currently follows alphabetical field order, so a new entry placed elsewhere changes
    // where its element appears. No constructor is declared, so the implicit no-argument
    // constructor JAXB needs exists. Adding a constructor with parameters means a no-argument one
    // must be kept as well.
    protected boolean alteracaoManual;
    // Boxed, unlike codigoEmitente and the tempo fields. It stays null when the element is absent,
    // so callers can tell "not sent" from 0. Unboxing it into an int without a null check throws
    // NullPointerException.
    protected Integer bancoRetorno;
    // Primitive boolean. An absent element leaves it false, so absent and an explicit false cannot
    // be told apart. Every boolean field of this class behaves the same way, including dpec,
    // envia0 and scan.
    protected boolean certificadoDigital;
    // Held as plain text exactly as set. Nothing in this class encodes, validates or masks it, and
    // marshalling writes it into its element as is.
    protected String chavePrivada;
    // Primitive int, so an absent element leaves it at 0. That cannot be told apart from an
    // explicit 0, and no range is checked.
    protected int codigoEmitente;
    protected boolean contingenciaForcadaHabilitada;
    // Mutable, and stored by reference. It is null when the element is absent. A caller that
    // changes the instance it passed in, or the one it got back, changes this object too. Its
    // timezone may be undefined, in which case the XMLGregorianCalendar timezone field holds
    // DatatypeConstants.FIELD_UNDEFINED.
    protected XMLGregorianCalendar dataEntradaContingencia;
    protected String diretorioExportacaoOffLine;
    protected String diretorioRetorno;
    protected boolean dpec;
    protected boolean envia0;
    protected boolean envioSincrono;
    // A free String, not an enum, so any value, including an empty string, is accepted and stored.
    // Nothing here rejects an unexpected value.
    protected String formaIntegracao;
    // hostBanco, instanciaBanco and portaBanco are independent fields. Nothing in this class
    // requires them to be set together or checks that they agree.
    protected String hostBanco;
    protected String instanciaBanco;
    protected boolean integracaoOffLine;
    protected boolean limparLotesAutomaticamente;
    // Enum-typed and null when the element is absent. A switch on it needs a null guard, because
    // switching on a null enum reference throws NullPointerException.
    protected MetodoRequisicaoHTTP metodoRequisicaoHttp;
    // motivoContingencia and motivoContingenciaDpec are separate Strings. This class does not tie
    // either one to contingenciaForcadaHabilitada, dpec or dataEntradaContingencia, so any
    // combination can be stored.
    protected String motivoContingencia;
    protected String motivoContingenciaDpec;
    protected boolean notificarEmitenteQuandoInativo;
    protected boolean notificarNotaSequencial;
    protected boolean notificarProblemaEnvioDocumentos;
    // Boxed like bancoRetorno, so null means the value was not sent. No range is enforced, so any
    // int, including negative values, is stored unchanged.
    protected Integer portaBanco;
    protected boolean scan;
    protected String schemaPackage;
    // Each scriptX field has a urlX counterpart with the same suffix further down. This class
    // keeps them as separate, independent Strings. It does not require one, both or neither of a
    // pair to be set.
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
    // Held and marshalled as plain text, exactly like senhaUrl and chavePrivada. No encoding or
    // masking happens anywhere in this class.
    protected String senhaConexao;
    protected String senhaUrl;
    // The four tempo fields are primitive ints. Each is 0 when the element is absent. No unit and
    // no lower or upper bound is checked here, so negative values pass through unchanged.
    protected int tempoConsultaStatus;
    protected int tempoContingencia;
    protected int tempoContingenciaLote;
    protected int tempoFormacaoLote;
    // Enum-typed like metodoRequisicaoHttp, so it is null when absent and needs the same null
    // guard before a switch.
    protected TipoAmbiente tipoAmbiente;
    // urlConexao, usuarioConexao and senhaConexao are stored independently. The same holds for
    // usuarioUrl and senhaUrl. Setting one never fills or clears another.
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
    // Independent of contingenciaForcadaHabilitada. A value can be present while the flag is
    // false, and the reverse.
    protected String usuarioContingenciaForcada;
    protected String usuarioUrl;

    /**
     * Recupera o valor da propriedade alteracaoManual.
     * 
     */
    public boolean isAlteracaoManual() {
        // Boolean accessors use the is prefix. JAXB does not depend on that here because it binds
        // the fields. Renaming an accessor leaves the XML unchanged, while renaming the field
        // changes the element name and requires the matching propOrder edit.
        return alteracaoManual;
    }

    /**
     * Define o valor da propriedade alteracaoManual.
     * 
     */
    public void setAlteracaoManual(boolean value) {
        // Setters assign directly, with no validation, copying or change notification. The last
        // call wins.
        this.alteracaoManual = value;
    }

    /**
     * Recupera o valor da propriedade bancoRetorno.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getBancoRetorno() {
        // May return null when the element was absent or setBancoRetorno(null) was called. Check
        // before unboxing.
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
        // Null is accepted. A null value is left out of the marshalled XML, because the element is
        // not declared nillable.
        this.bancoRetorno = value;
    }

    /**
     * Recupera o valor da propriedade certificadoDigital.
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
     * Recupera o valor da propriedade chavePrivada.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getChavePrivada() {
        // Returns the stored text unchanged. No masking is applied on the way out.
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
     * Recupera o valor da propriedade codigoEmitente.
     * 
     */
    public int getCodigoEmitente() {
        // Returns 0 when never set or when the element was absent. This is the same result as an
        // explicit 0.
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
     * Recupera o valor da propriedade contingenciaForcadaHabilitada.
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
     * Recupera o valor da propriedade dataEntradaContingencia.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getDataEntradaContingencia() {
        // Returns the held instance itself, not a copy, so changes made through it affect this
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
        // Keeps the caller's reference. Later changes made by the caller through that reference
        // show up here. Passing null removes the element from the marshalled XML.
        this.dataEntradaContingencia = value;
    }

    /**
     * Recupera o valor da propriedade diretorioExportacaoOffLine.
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
     * Recupera o valor da propriedade diretorioRetorno.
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
     * Recupera o valor da propriedade dpec.
     * 
     */
    public boolean isDpec() {
        // Same semantics as every other boolean here: false when never set or absent.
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
     * Recupera o valor da propriedade envia0.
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
     * Recupera o valor da propriedade envioSincrono.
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
     * Recupera o valor da propriedade formaIntegracao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFormaIntegracao() {
        // Any String may come back, including null or empty. No set of allowed values is enforced
        // here.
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
     * Recupera o valor da propriedade hostBanco.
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
     * Recupera o valor da propriedade instanciaBanco.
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
     * Recupera o valor da propriedade integracaoOffLine.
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
     * Recupera o valor da propriedade limparLotesAutomaticamente.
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
     * Recupera o valor da propriedade metodoRequisicaoHttp.
     * 
     * @return
     *     possible object is
     *     {@link MetodoRequisicaoHTTP }
     *     
     */
    public MetodoRequisicaoHTTP getMetodoRequisicaoHttp() {
        // Null when never set or absent from the XML.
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
     * Recupera o valor da propriedade motivoContingencia.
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
     * Recupera o valor da propriedade motivoContingenciaDpec.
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
     * Recupera o valor da propriedade notificarEmitenteQuandoInativo.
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
     * Recupera o valor da propriedade notificarNotaSequencial.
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
     * Recupera o valor da propriedade notificarProblemaEnvioDocumentos.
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
     * Recupera o valor da propriedade portaBanco.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPortaBanco() {
        // May return null. No range was checked when it was stored.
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
     * Recupera o valor da propriedade scan.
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
     * Recupera o valor da propriedade schemaPackage.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSchemaPackage() {
        // A plain String, null when absent. Nothing here checks its format.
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
     * Recupera o valor da propriedade scriptErroGeracaoArquivoCancelamento.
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
     * Recupera o valor da propriedade scriptErroGeracaoArquivoEnvio.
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
     * Recupera o valor da propriedade scriptErroGeracaoEvento.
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
     * Recupera o valor da propriedade scriptErroInutilizacao.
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
     * Recupera o valor da propriedade scriptNotaEntrada.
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
     * Recupera o valor da propriedade scriptRetornoAutorizada.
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
     * Recupera o valor da propriedade scriptRetornoCancelada.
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
     * Recupera o valor da propriedade scriptRetornoContingencia.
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
     * Recupera o valor da propriedade scriptRetornoDenegada.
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
     * Recupera o valor da propriedade scriptRetornoEventoAutorizado.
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
     * Recupera o valor da propriedade scriptRetornoEventoRejeitado.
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
     * Recupera o valor da propriedade scriptRetornoInutilizacao.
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
     * Recupera o valor da propriedade scriptRetornoRejeitada.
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
     * Recupera o valor da propriedade senhaConexao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSenhaConexao() {
        // Returns the stored value as set. Nothing in this class masks or transforms it.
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
     * Recupera o valor da propriedade senhaUrl.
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
     * Recupera o valor da propriedade tempoConsultaStatus.
     * 
     */
    public int getTempoConsultaStatus() {
        // Returns 0 when never set or when the element was absent, the same as an explicit 0.
        // Negative values are returned as they were stored.
        return tempoConsultaStatus;
    }

    /**
     * Define o valor da propriedade tempoConsultaStatus.
     * 
     */
    public void setTempoConsultaStatus(int value) {
        this.tempoConsultaStatus = value;
    }

    /**
     * Recupera o valor da propriedade tempoContingencia.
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
     * Recupera o valor da propriedade tempoContingenciaLote.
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
     * Recupera o valor da propriedade tempoFormacaoLote.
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
     * Recupera o valor da propriedade tipoAmbiente.
     * 
     * @return
     *     possible object is
     *     {@link TipoAmbiente }
     *     
     */
    public TipoAmbiente getTipoAmbiente() {
        // May return null, so guard before a switch.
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
     * Recupera o valor da propriedade urlConexao.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUrlConexao() {
        // Null when absent. Nothing in this class validates the text as a URL.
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
     * Recupera o valor da propriedade urlErroGeracaoArquivoCancelamento.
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
     * Recupera o valor da propriedade urlErroGeracaoArquivoEnvio.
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
     * Recupera o valor da propriedade urlErroGeracaoEvento.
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
     * Recupera o valor da propriedade urlErroInutilizacao.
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
     * Recupera o valor da propriedade urlNotaEntrada.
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
     * Recupera o valor da propriedade urlRetornoAutorizada.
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
     * Recupera o valor da propriedade urlRetornoCancelada.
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
     * Recupera o valor da propriedade urlRetornoContingencia.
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
     * Recupera o valor da propriedade urlRetornoDenegada.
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
     * Recupera o valor da propriedade urlRetornoEventoAutorizado.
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
     * Recupera o valor da propriedade urlRetornoEventoRejeitado.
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
     * Recupera o valor da propriedade urlRetornoInutilizacao.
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
     * Recupera o valor da propriedade urlRetornoRejeitada.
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
     * Recupera o valor da propriedade usaExportacaoRemota.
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
     * Recupera o valor da propriedade usuarioConexao.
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
     * Recupera o valor da propriedade usuarioContingenciaForcada.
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
     * Recupera o valor da propriedade usuarioUrl.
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
