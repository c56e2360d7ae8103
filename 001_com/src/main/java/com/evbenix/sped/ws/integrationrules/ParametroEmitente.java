package com.evbenix.sped.ws.integrationrules;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Binds this class to the schema type parametroEmitente with field access. JAXB reads and writes
 * the fields directly, so the getters and setters below are skipped during unmarshalling, and any
 * check added to a setter would not run for incoming XML. The propOrder list fixes the element
 * order in marshalled XML and must name every bound field exactly once. Adding, renaming or
 * removing a field without updating the list makes JAXBContext creation fail with an annotation
 * error. The list is kept alphabetical by field name.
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

    // Primitive fields like this boolean can never be null. An element missing from the incoming
    // XML leaves it at false, and marshalling always writes it. A caller cannot tell an explicit
    // false from an absent value. The same holds for every boolean and int field in this class.
    protected boolean alteracaoManual;
    // Integer rather than int, so this stays null when the element is absent, and a null value is
    // left out of the marshalled XML instead of being sent as 0. Unboxing it without a null check
    // throws NullPointerException.
    protected Integer bancoRetorno;
    protected boolean certificadoDigital;
    // String fields, this one included, are stored and returned exactly as given, with no trimming
    // or format check. A null leaves the element out of the XML, while an empty string is sent as
    // an empty element, so the two reach the other side differently.
    protected String chavePrivada;
    protected String cnpjEdi;
    // Because this is an int, an absent element reads as 0. A code of 0 therefore cannot be told
    // apart from a missing one, and lookups keyed on this value should not treat 0 as a valid
    // match without that in mind.
    protected int codigoEmitente;
    // The contingency fields are independent of one another. Nothing in this class requires
    // dataEntradaContingencia, motivoContingencia or usuarioContingenciaForcada to be set when
    // this flag is true, or cleared when it is false.
    protected boolean contingenciaForcadaHabilitada;
    // The dateTime schema type makes the calendar marshal as xs:dateTime, carrying both date and
    // time and a timezone offset only when one is set on the calendar. Null omits the element.
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar dataEntradaContingencia;
    // Directory paths are plain strings. This class does not check that they exist, are absolute,
    // or end with a separator, so code that joins file names onto them must handle each case.
    protected String diretorioExportacaoOffLine;
    protected String diretorioRetorno;
    protected boolean dpec;
    protected boolean envia0;
    protected boolean envioSincrono;
    // Held as a free-form String rather than an enum, so any text is accepted here and unknown
    // values pass through unchanged.
    protected String formaIntegracao;
    protected String hostBanco;
    protected String instanciaBanco;
    protected boolean integracaoOffLine;
    protected boolean limparLotesAutomaticamente;
    // Null when the element is absent. Code that switches on this value must check for null first,
    // because switching on a null enum throws NullPointerException.
    protected MetodoRequisicaoHTTP metodoRequisicaoHttp;
    protected String motivoContingencia;
    protected String motivoContingenciaDpec;
    protected boolean notificarEmitenteQuandoInativo;
    protected boolean notificarNotaSequencial;
    protected boolean notificarProblemaEnvioDocumentos;
    // Integer, so null means no port was received. Unlike the int tempo fields, 0 here is a value
    // that was actually sent and is distinct from absent.
    protected Integer portaBanco;
    protected boolean scan;
    protected String schemaPackage;
    // The script and url fields come in pairs with matching suffixes, one pair per outcome. Each
    // is an independent nullable String, and nothing here requires either member of a pair to be
    // set or keeps the two consistent.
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
    // Returned by the getter as stored and written to the marshalled XML whenever it is non-null,
    // in the same way as every other String field.
    protected String senhaConexao;
    protected String senhaUrl;
    // The four tempo fields are plain ints with no unit stated in this class and no range check.
    // Absent elements read as 0, and negative values are stored and sent unchanged.
    protected int tempoConsultaStatus;
    protected int tempoContingencia;
    protected int tempoContingenciaLote;
    protected int tempoFormacaoLote;
    // Holds PRODUCAO, HOMOLOGACAO or SIMULACAO, or null when the element is absent. The XML text
    // is the constant name as returned by TipoAmbiente.value().
    protected TipoAmbiente tipoAmbiente;
    // The two EDI document type fields are separate strings. Setting one has no effect on the
    // other.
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
    // Like the other booleans, this reads as false when the element is missing, so a default of
    // false applies to any sender that omits it.
    protected boolean usaExportacaoRemota;
    // The usuario and senha fields are independent strings. Nothing here requires a user to be set
    // whenever the matching password is, or the reverse.
    protected String usuarioConexao;
    protected String usuarioContingenciaForcada;
    protected String usuarioUrl;

    /**
     * Obtém o valor da propriedade alteracaoManual.
     * 
     */
    public boolean isAlteracaoManual() {
        // Boolean getters use the is prefix because their fields are primitive. The result is
        // false both for an explicit false and for a missing element.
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
        // May return null. Assigning the result to an int unboxes it and throws
        // NullPointerException when no value was received.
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
        // Null is accepted and removes the element from the marshalled XML.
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
        // Returns 0 both for a real code 0 and for an element missing from the XML.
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
        // Returns the stored calendar itself, not a copy, so changes made through the returned
        // object also change this parameter.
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
        // Keeps the reference passed in, so later changes to that calendar by the caller show up
        // here. Null clears the date and omits the element.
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
        // Null when the element was absent or not set.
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
        // Null when no port was received. Check before unboxing.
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
        // No range check is done. Returns 0 when the element was absent.
        return tempoConsultaStatus;
    }

    /**
     * Define o valor da propriedade tempoConsultaStatus.
     * 
     */
    public void setTempoConsultaStatus(int value) {
        // Any int is stored, including zero and negative values.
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
        // May be null when the element was absent.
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
        // Null is accepted and leaves the element out on marshalling.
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
